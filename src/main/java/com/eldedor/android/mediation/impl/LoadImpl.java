package com.eldedor.android.mediation.impl;

import android.content.Context;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.eldedor.android.mediation.api.IMaterial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The loader of one request. {@link #load} runs {@link #requestMediation}; the platform answers
 * with onLoadSucceed / onLoadFailed from any thread, and the first answer (or the time-out, when
 * {@link #supportTimeOut()}) reaches the {@link LoadListener} on the main thread. Later answers
 * are dropped.
 */
public abstract class LoadImpl {
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_TIME_OUT = -2;

    /**
     * How whoever asked hears back, on the main thread, once.
     */
    public interface LoadListener {
        void onLoaded(List<IMaterial> materials);

        void onFailed(int code, String message);
    }

    protected final int mId;
    protected final String mPlacement;
    protected final IMaterialLoaderType mLoaderType;
    private LoadListener mListener;
    private boolean mAnswered;

    private final Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAnswered) {
                return;
            }
            onTimeOut();
            answerFailed(ERROR_TIME_OUT, "time out after " + getMaxTimeOutTime() + "ms");
        }
    };

    public LoadImpl(int id, String placement, IMaterialLoaderType loaderType) {
        mId = id;
        mPlacement = placement;
        mLoaderType = loaderType;
    }

    /**
     * Asks for up to count materials. Call on the main thread.
     */
    public void load(Context context, int count, LoadListener listener) {
        mListener = listener;
        mAnswered = false;
        if (supportTimeOut()) {
            UiThreadExecutor.execute(mTimeOutRunnable, getMaxTimeOutTime());
        }
        requestMediation(context, count);
    }

    public abstract long getMaxTimeOutTime();

    public abstract int getSSPId();

    public abstract void onTimeOut();

    public abstract boolean supportTimeOut();

    public abstract void requestMediation(Context context, int count);

    public void onLoadSucceed(MaterialImpl material) {
        onLoadSucceed(Collections.singletonList(material));
    }

    public void onLoadSucceed(final List<? extends MaterialImpl> materials) {
        UiThreadExecutor.execute(() -> {
            if (mAnswered) {
                return;
            }
            mAnswered = true;
            UiThreadExecutor.removeCallbacks(mTimeOutRunnable);
            List<IMaterial> out = new ArrayList<>(materials.size());
            for (MaterialImpl material : materials) {
                material.placement = mPlacement;
                out.add(material);
            }
            TLog.i(LoadImpl.class, "loaded %d from ssp %d for %s", out.size(), getSSPId(), mPlacement);
            mListener.onLoaded(out);
        }, 0);
    }

    public void onLoadFailed(String message) {
        onLoadFailed(ERROR_UNKNOWN, message);
    }

    public void onLoadFailed(final int code, final String message) {
        UiThreadExecutor.execute(() -> {
            if (!mAnswered) {
                answerFailed(code, message);
            }
        }, 0);
    }

    /**
     * For helpers outside the loader that end its request.
     */
    public void notifyLoadFailed(String message) {
        onLoadFailed(message);
    }

    private void answerFailed(int code, String message) {
        mAnswered = true;
        UiThreadExecutor.removeCallbacks(mTimeOutRunnable);
        TLog.i(LoadImpl.class, "failed from ssp %d for %s: %d %s", getSSPId(), mPlacement, code, message);
        mListener.onFailed(code, message);
    }
}
