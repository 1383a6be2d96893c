/*
 * Stand-in for the string hider the module calls: it returns its argument unchanged.
 * It decodes nothing.
 */
package com.game.matrix_idiomjianghu;

public class StringDecoder {
    public static String decode(String value) {
        return value;
    }
}
