/*
 * Small working replacement for the image loader, under the obfuscated names the first commit
 * calls: c_2.a(activity).load_4(url) gives a request (f).
 */
package com.bumptech.glide;

import android.app.Activity;

public class c_2 {
    private final Activity activity;

    private c_2(Activity activity) {
        this.activity = activity;
    }

    public static c_2 a(Activity activity) {
        return new c_2(activity);
    }

    public f load_4(String url) {
        return new f(activity, url);
    }
}
