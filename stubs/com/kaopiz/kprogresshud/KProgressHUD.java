/*
 * Small working replacement for the progress HUD library, under the obfuscated member names the
 * module calls: a dialog with a spinner and a label.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final TextView label;
    private float dimAmount;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(40, 40, 40, 40);
        box.setBackgroundColor(Color.argb(204, 0, 0, 0));
        box.addView(new ProgressBar(context));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        box.addView(label);
        dialog.setContentView(box);
    }

    public static KProgressHUD a(Context context) {
        return new KProgressHUD(context);
    }

    /** Sets the style; the only one is an indeterminate spinner. */
    public KProgressHUD a(Style style) {
        return this;
    }

    /** Sets the label under the spinner. */
    public KProgressHUD a(String text) {
        label.setText(text);
        return this;
    }

    /** Sets whether back cancels the HUD. */
    public KProgressHUD a(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** Sets the spinner's speed; the platform spinner keeps its own. */
    public KProgressHUD a(int speed) {
        return this;
    }

    /** Sets how much the window behind is dimmed. */
    public KProgressHUD a(float dim) {
        dimAmount = dim;
        return this;
    }

    /** Shows the HUD. */
    public KProgressHUD a() {
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(dimAmount);
            }
        }
        return this;
    }

    public boolean b() {
        return dialog.isShowing();
    }

    /** Dismisses the HUD. */
    public void c() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
