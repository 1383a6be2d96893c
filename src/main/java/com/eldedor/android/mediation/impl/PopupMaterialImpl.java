package com.eldedor.android.mediation.impl;

/**
 * A material that shows itself over the screen. The platform reports what happens while it
 * shows through the notify methods; a presenter hears them through its {@link PopupEventListener}.
 */
public abstract class PopupMaterialImpl extends MaterialImpl {

    public interface PopupEventListener {
        void onShow();

        void onClick();

        void onVideoComplete();

        void onReward();

        void onClose();
    }

    private PopupEventListener mEventListener;

    /**
     * Shows the ad; false when it could not be shown.
     */
    public abstract boolean showAsPopup();

    public void setPopupEventListener(PopupEventListener listener) {
        mEventListener = listener;
    }

    public void notifyShow() {
        if (mEventListener != null) mEventListener.onShow();
    }

    public void notifyClick() {
        if (mEventListener != null) mEventListener.onClick();
    }

    public void notifyVideoComplete() {
        if (mEventListener != null) mEventListener.onVideoComplete();
    }

    public void notifyReward() {
        if (mEventListener != null) mEventListener.onReward();
    }

    public void notifyClose() {
        if (mEventListener != null) mEventListener.onClose();
    }
}
