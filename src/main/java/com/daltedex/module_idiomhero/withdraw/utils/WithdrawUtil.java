package com.daltedex.module_idiomhero.withdraw.utils;

public class WithdrawUtil {

    /**
     * True when the text holds an emoji or other symbol outside the basic plane (a surrogate
     * pair), or one of the emoji ranges of the basic plane.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0x2B50 || c == 0x2B55) {
                return true;
            }
        }
        return false;
    }
}
