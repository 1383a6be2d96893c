package com.daltedex.module_idiomhero.commercial;

/**
 * Ad TUs. A reward TU is also the KS position id it loads; an embedded TU is the ZG config id.
 */
public class AdConstants {
    public static final int TU_ZG_TEST = 321316;
    public static final int TU_AD_CLICK_FIRST = 301;
    public static final int TU_AD_CLICK_SECOND = 302;
    public static final int AD_HOME_NAGA_ICON_TU = 321330;

    /**
     * The reward TU of the daily withdraw page.
     */
    public static int getZGTU() {
        return TU_ZG_TEST;
    }
}
