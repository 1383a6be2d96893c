/*
 * Plain stand-in for the KS ad SDK (not rebuilt): a loaded full-screen video ad. Showing it puts
 * a full-screen dialog on the activity, then on the main thread plays start, end (video complete,
 * reward) and closes the dialog, which reports the dismiss.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class KsFullScreenVideoAd {

    public interface InteractionListener {
        void onPlayStarted();

        void onClicked();

        void onPlayFinished();

        void onRewardEarned();

        void onDismissed();
    }

    private InteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsPlayOptions config) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View video = new View(activity);
        video.setBackgroundColor(Color.BLACK);
        dialog.setContentView(video);
        dialog.setOwnerActivity(activity);
        dialog.setOnDismissListener(d -> listener.onDismissed());
        dialog.show();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onPlayStarted();
            listener.onPlayFinished();
            listener.onRewardEarned();
            dialog.dismiss();
        });
    }
}
