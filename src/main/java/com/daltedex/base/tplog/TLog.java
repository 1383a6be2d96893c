package com.daltedex.base.tplog;

import android.util.Log;

/**
 * Log helper: the tag is a string or a class (its simple name), the message a format with
 * optional arguments.
 */
public class TLog {

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void i(Class<?> tag, String format, Object... args) {
        i(tag.getSimpleName(), format, args);
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public static void e(Class<?> tag, String format, Object... args) {
        e(tag.getSimpleName(), format, args);
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
