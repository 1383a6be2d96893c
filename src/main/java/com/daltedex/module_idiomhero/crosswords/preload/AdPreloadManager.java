/*
 * Keeps reward ads ready by prefetching them per ad unit id (tu) and recording when each prefetch
 * last succeeded. preLoadAd fetches only if that record is more than 55 minutes old, while
 * forcePreloadTu and preloadHighLevelAdTus fetch regardless; all of them end in doPreload, which
 * stamps mPreLoadTimeMap on success. isPreloadTu reports a listed unit with a fresh stamp as
 * ready, and consumePreload clears the stamp so the unit is fetched again at once.
 */
package com.daltedex.module_idiomhero.crosswords.preload;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.ads.listener.IFetchAdListener;
import com.daltedex.module_idiomhero.commercial.ads.listener.IRewardPopListener;
import com.daltedex.module_idiomhero.commercial.ads.presenter.RewardAdPresenter;
import com.eldedor.android.mediation.api.IMaterial;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告预加载管理器
 */
public class AdPreloadManager {
    private static AdPreloadManager sInstance;
    public static Integer[] PRELOAD_AD_TUS = new Integer[]{321317, 321318,
            321319, 321320, 321321, AdConstants.TU_ZG_TEST};
    /**
     * The first five ids of PRELOAD_AD_TUS, without the test unit.
     */
    public static Integer[] PRELOAD_HIGH_LEVEL_AD_TUS = new Integer[]{321317, 321318,
            321319, 321320, 321321};
    /**
     * Time in ms of the last successful prefetch per unit, created lazily by whichever method
     * touches it first; 0 marks a consumed entry.
     */
    private HashMap<Integer, Long> mPreLoadTimeMap;

    private RewardAdPresenter rewardAdPresenter;

    private AdPreloadManager() {
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static AdPreloadManager getInstance() {
        if (null == sInstance) {
            synchronized (AdPreloadManager.class) {
                if (null == sInstance) {
                    sInstance = new AdPreloadManager();
                }
            }
        }
        return sInstance;
    }

    public void preloadHighLevelAdTus() {
        for (int tu: PRELOAD_HIGH_LEVEL_AD_TUS) {
            forcePreloadTu(tu);
        }
    }

    public void forcePreloadTu(int tu) {
        doPreload(tu);
    }

    /**
     * 预加载广告
     */
    public void preLoadAd(int tu) {
        TLog.i("preload_ad", "preLoadAd:" + tu);
        if (!isTimeValidForPreload(tu)) {
            return;
        }
        doPreload(tu);
    }

    /**
     * Each call replaces rewardAdPresenter with a new presenter for this unit; its pop listener
     * only records ad_show and ad_fetch_success stats.
     */
    private void doPreload(int tu) {
        rewardAdPresenter = new RewardAdPresenter(BaseUtil.getAppContext(), tu, new IRewardPopListener() {
            @Override
            public void onAdShow() {
                Map<String, Object> map = new HashMap<>(); map.put("event", "ad_show"); map.put("tu", tu);
                StatRecorder.record("path_preload_ad", map);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdDisable() {

            }

            @Override
            public void onFetchAdSuccess(IMaterial material) {
                Map<String, Object> map = new HashMap<>(); map.put("event", "ad_fetch_success"); map.put("tu", tu);
                StatRecorder.record("path_preload_ad", map);
            }

            @Override
            public void onFetchAdFailed() {

            }

            @Override
            public void onReward() {

            }
        });
        // The timestamp is written only on success, so a failed fetch leaves the unit eligible for
        // the next preLoadAd.
        rewardAdPresenter.prefetchTu(tu, new IFetchAdListener() {
            @Override
            public void onFetchAdSuccess(IMaterial material) {
                TLog.i("preload_ad", "preLoadAd success:" + tu);
                long currentTimeMillis = System.currentTimeMillis();
                if (null == mPreLoadTimeMap) {
                    mPreLoadTimeMap = new HashMap<>();
                }
                mPreLoadTimeMap.put(tu, currentTimeMillis);
            }

            @Override
            public void onFetchAdFailed() {
                TLog.i("preload_ad", "preLoadAd fail:" + tu);
                Map<String, Object> map = new HashMap<>(); map.put("event", "preload_fail"); map.put("tu", tu);
                StatRecorder.record("path_preload_ad", map);
                // A failed first click unit falls back to the second one through preLoadAd, so the
                // fallback still obeys the 55-minute gate.
                if (tu == AdConstants.TU_AD_CLICK_FIRST) {
                    TLog.i("preload_ad", "preLoadAd fail preload:" + AdConstants.TU_AD_CLICK_SECOND);
                    preLoadAd(AdConstants.TU_AD_CLICK_SECOND);
                }
            }
        });
    }

    private boolean isTimeValidForPreload(int tu) {
        if (null == mPreLoadTimeMap) {
            mPreLoadTimeMap = new HashMap<>();
        }
        // A unit with no entry counts as loaded at 0 ms, which is always older than the window.
        long lastPreloadTime = mPreLoadTimeMap.containsKey(tu)? mPreLoadTimeMap.get(tu): 0;
        long currentTimeMillis = System.currentTimeMillis();
        // The window is 55 * 60 * 1000 = 3,300,000 ms; e.g. a success 30 minutes ago gives
        // 1,800,000, which is not greater, so the result is false.
        return currentTimeMillis - lastPreloadTime > 55 * 60 * 1000;
    }

    /**
     * 是否预加载广告
     */
    public boolean isPreloadTu(int tu) {
        // Ready means listed in PRELOAD_AD_TUS and loaded within the last 55 minutes, the inverse
        // of the preload gate.
        if (!getPreloadTuList().contains(tu)) {
            return false;
        }
        return !isTimeValidForPreload(tu);
    }

    /**
     * Resetting the stamp to 0 makes the gate pass, so the following preLoadAd always refetches
     * this unit.
     */
    public void consumePreload(int tu) {
        if (null == mPreLoadTimeMap) {
            mPreLoadTimeMap = new HashMap<>();
        }
        mPreLoadTimeMap.put(tu, 0L);
        TLog.i("preload_ad", "consumePreload preLoadAd");
        preLoadAd(tu);
    }

    /**
     * Wraps the array as a fixed-size list view so contains can test boxed Integer ids.
     */
    public List<Integer> getPreloadTuList() {
        return Arrays.asList(PRELOAD_AD_TUS);
    }
}
