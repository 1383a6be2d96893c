package com.daltedex.module_idiomhero.commercial;

import com.daltedex.dialer.base.pref.PrefUtil;

/**
 * Risk switches of the ads. Each is a plain setting, off unless set.
 */
public class RiskControlUtil {
    public static final String KEY_CLOSE_NAGA_ICON = "risk_close_naga_icon_";

    /**
     * Whether the naga icon of this TU is closed (setting {@link #KEY_CLOSE_NAGA_ICON} + tu).
     */
    public static boolean closeNagaIcon(int tu) {
        return PrefUtil.getKeyBoolean(KEY_CLOSE_NAGA_ICON + tu, false);
    }
}
