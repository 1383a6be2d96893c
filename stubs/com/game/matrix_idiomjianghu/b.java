/*
 * Stand-in for the second string hider the module calls: it returns its argument unchanged.
 * It decodes nothing.
 */
package com.game.matrix_idiomjianghu;

public class b {
    public static String a(String value) {
        return value;
    }
}
