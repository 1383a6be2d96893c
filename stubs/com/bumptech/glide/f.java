/*
 * Small working replacement for the image loader's request: shows the placeholder, loads the URL
 * off the main thread, then shows the bitmap, or the error drawable when the load fails.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class f {
    private final Activity activity;
    private final String url;
    private int placeholderId;
    private int errorId;

    f(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public f placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public f error(int resId) {
        errorId = resId;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                final Bitmap loaded = bitmap;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            view.setImageBitmap(loaded);
                        } else if (errorId != 0) {
                            view.setImageResource(errorId);
                        }
                    }
                });
            }
        }).start();
    }
}
