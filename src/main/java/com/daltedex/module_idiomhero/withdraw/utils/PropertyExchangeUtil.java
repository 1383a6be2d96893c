package com.daltedex.module_idiomhero.withdraw.utils;

import java.math.BigDecimal;

/**
 * Money shown on the withdraw pages. Amounts from the server are in fen (hundredths of a yuan).
 */
public class PropertyExchangeUtil {

    /**
     * Yuan with no trailing zeros: 150 gives "1.5", 3000 gives "30", 5 gives "0.05".
     */
    public static String getCashStringNoSuffixZero(int cash) {
        return BigDecimal.valueOf(cash, 2).stripTrailingZeros().toPlainString();
    }

    /**
     * The breathing curve under the name the daily withdraw page uses; it is the lottery one.
     */
    public static class BraetheInterpolator extends com.daltedex.module_idiomhero.crosswords.view.lottery.BraetheInterpolator {
    }
}
