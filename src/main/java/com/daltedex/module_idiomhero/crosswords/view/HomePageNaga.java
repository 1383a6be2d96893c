/*
 * Shows one icon ad in a home-page container and refreshes it every five minutes while its
 * lifecycle owner is resumed. bind stores the activity, requests an ad at once and starts a timer
 * whose task hops onto the Handler's thread and re-requests only when isVisible is true, a flag
 * flipped by the ON_RESUME and ON_PAUSE callbacks. Each request hides the view, and a successful
 * embedded material replaces the previous one and has its icon loaded with Glide. ON_DESTROY stops
 * the timer and releases the presenter and the material.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltedex.base.tplog.TLog;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RiskControlUtil;
import com.daltedex.module_idiomhero.commercial.ads.listener.IAdListener;
import com.daltedex.module_idiomhero.commercial.ads.presenter.EmbededAdPresenter;
import com.daltedex.module_idiomhero.commercial.ads.view.AdContainer;
import com.daltedex.module_idiomhero.commercial.ads.view.AdCustomMaterialView;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IMaterial;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class HomePageNaga extends AdContainer implements LifecycleObserver {

    private static final String TAG = "HomePageNaga";

    private Activity mAttachedActivity;
    private IEmbeddedMaterial mMaterial;

    private Timer adTimer = new Timer();
    private IconAdTask adTask = new IconAdTask();
    /**
     * Created with the constructing thread's Looper, so timer ticks are handed back to that thread
     * before any view work.
     */
    private Handler iconHandler = new Handler();

    /**
     * Starts false, so timer ticks before the first ON_RESUME do nothing.
     */
    private boolean isVisible = false;

    private AdCustomMaterialView adCustomMaterialView;
    private EmbededAdPresenter embededAdPresenter;

    public HomePageNaga(Context context) {
        super(context);
    }

    public HomePageNaga(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public HomePageNaga(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a delay of 0 the first tick fires at once, then every 5 * 60 * 1000 = 300000 ms. The
     * same TimerTask can be scheduled only once, so a second call throws. After onDestroy the
     * timer is null and scheduling is skipped.
     */
    public void bind(Activity activity) {
        mAttachedActivity = activity;
        showNagaIconAd();

        if (adTimer != null) {
            adTimer.schedule(adTask, 0, 5 * 60 * 1000);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(@NotNull LifecycleOwner owner) {
        isVisible = true;
        TLog.i(TAG, "onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause(@NotNull LifecycleOwner owner) {
        isVisible = false;
        TLog.i(TAG, "onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@NonNull LifecycleOwner owner) {
        // The timer and task are cancelled and nulled so no further refresh is posted after
        // destroy, and the material on show is released.
        TLog.i(TAG, "onDestroy");
        mAttachedActivity = null;

        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }

        if (adTask != null) {
            adTask.cancel();
            adTask = null;
        }

        if (embededAdPresenter != null) {
            embededAdPresenter.onDestroy();
            embededAdPresenter = null;
        }

        if (mMaterial != null) {
            mMaterial.destroy();
            mMaterial = null;
        }
    }

    /**
     * Each guard returns early: no bound activity, a dead activity, or risk control closing this
     * ad unit. The view and presenter are created on the first call and reused by every refresh.
     */
    private void showNagaIconAd() {
        if (mAttachedActivity == null) return;
        if (!ContextUtil.activityIsAlive(mAttachedActivity)) {
            return;
        }
        if (RiskControlUtil.closeNagaIcon(AdConstants.AD_HOME_NAGA_ICON_TU)) {
            return;
        }
        if (adCustomMaterialView == null) {
            adCustomMaterialView = new AdCustomMaterialView(R.layout.ad_naga_icon);
        }
        if (embededAdPresenter == null) {
            embededAdPresenter = new EmbededAdPresenter(AdConstants.AD_HOME_NAGA_ICON_TU);
        }

        // The view stays hidden unless an embedded material arrives, so a failure or any other
        // material type leaves nothing on screen.
        setVisibility(GONE);
        embededAdPresenter.showEmbededAd(this, adCustomMaterialView, new IAdListener() {
            @Override
            public void onFetchAdSuccess(IMaterial material) {
                // The old material is destroyed before the liveness check, so it is released even
                // when this result is dropped.
                if (mMaterial != null) {
                    mMaterial.destroy();
                    mMaterial = null;
                }
                if (!ContextUtil.activityIsAlive(mAttachedActivity)) {
                    return;
                }
                if (material instanceof IEmbeddedMaterial) {
                    setVisibility(VISIBLE);
                    mMaterial = (IEmbeddedMaterial) material;

                    ImageView customIV = adCustomMaterialView.getCustomIV();
                    if (customIV != null) {
                        // The default icon serves both as the placeholder during loading and as
                        // the fallback if the URL fails.
                        Glide.with(mAttachedActivity)
                                .load(mMaterial.getIconUrl())
                                .placeholder(R.drawable.ic_naga_default)
                                .error(R.drawable.ic_naga_default)
                                .into(customIV);
                    }
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onFetchAdFailed() {
                setVisibility(GONE);
            }

            @Override
            public void onAdDisable() {

            }
        });
    }

    /**
     * Runs on the Timer's background thread and only posts. Both the isVisible check and the
     * request run on the Handler's thread.
     */
    private class IconAdTask extends TimerTask {

        @Override
        public void run() {
            iconHandler.post(() -> {
                if (isVisible) {
                    showNagaIconAd();
                }
            });
        }
    }

}
