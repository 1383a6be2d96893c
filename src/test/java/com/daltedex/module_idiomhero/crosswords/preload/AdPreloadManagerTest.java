/*
 * Tests AdPreloadManager's preload window and the preloads that follow from it. The log lines
 * under the tag preload_ad serve as the record of each fetch. setUp initializes KSPlatform for the
 * application and clears the static sInstance by reflection, so each test gets a new manager with
 * empty maps. logged counts exact messages such as "preLoadAd success:321317".
 */
package com.daltedex.module_idiomhero.crosswords.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.eldedor.android.mediation.impl.ks.KSPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdPreloadManagerTest {
    private AdPreloadManager manager;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseUtil.setAppContext(app);
        new KSPlatform().initialize(app, null);
        // Without this reset, the singleton would keep preload times from an earlier test, and
        // calls inside that window would skip fetching.
        Field instance = AdPreloadManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = AdPreloadManager.getInstance();
    }

    private static int logged(String message) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("preload_ad")) {
            if (item.msg.equals(message)) n++;
        }
        return n;
    }

    @Test
    public void preLoadAdFetchesOnceInsideTheWindowAndConsumeFetchesAgain() {
        // The second preLoadAd for the same tu logs nothing new, so the count stays at 1;
        // consumePreload then fetches again, making it 2.
        manager.preLoadAd(321317);
        ShadowLooper.idleMainLooper();
        manager.preLoadAd(321317);
        ShadowLooper.idleMainLooper();
        assertEquals(1, logged("preLoadAd success:321317"));

        manager.consumePreload(321317);
        ShadowLooper.idleMainLooper();
        assertEquals(2, logged("preLoadAd success:321317"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void isPreloadTuOnlyForAListedTuPreloadedInsideTheWindow() throws Exception {
        assertFalse(manager.isPreloadTu(321318));
        manager.preLoadAd(321318);
        manager.preLoadAd(AdConstants.TU_AD_CLICK_SECOND);
        ShadowLooper.idleMainLooper();
        assertTrue(manager.isPreloadTu(321318));
        // TU_AD_CLICK_SECOND was also preloaded but still reports false, so isPreloadTu also
        // depends on which tu is asked about.
        assertFalse(manager.isPreloadTu(AdConstants.TU_AD_CLICK_SECOND));

        Field times = AdPreloadManager.class.getDeclaredField("mPreLoadTimeMap");
        times.setAccessible(true);
        ((Map<Integer, Long>) times.get(manager)).put(321318, System.currentTimeMillis() - 56 * 60 * 1000);
        assertFalse(manager.isPreloadTu(321318));
    }

    @Test
    public void failedFirstClickPreloadPreloadsTheSecondClickTu() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is missing only during the call, so the check inside preLoadAd sees no
        // network and fails. The network is back before the looper runs, so the follow-up preload
        // of the second-click tu succeeds.
        shadowOf(cm).setActiveNetworkInfo(null);
        manager.preLoadAd(AdConstants.TU_AD_CLICK_FIRST);
        shadowOf(cm).setActiveNetworkInfo(online);
        ShadowLooper.idleMainLooper();

        assertEquals(1, logged("preLoadAd fail:" + AdConstants.TU_AD_CLICK_FIRST));
        assertEquals(1, logged("preLoadAd success:" + AdConstants.TU_AD_CLICK_SECOND));
    }

    @Test
    public void preloadHighLevelAdTusFetchesAllFiveEvenInsideTheWindow() {
        manager.preLoadAd(321317);
        ShadowLooper.idleMainLooper();
        manager.preloadHighLevelAdTus();
        ShadowLooper.idleMainLooper();

        // 321317 counts 2 because preloadHighLevelAdTus fetched it again despite its recent
        // preload; each of the other four tus counts 1.
        assertEquals(2, logged("preLoadAd success:321317"));
        for (int tu : new int[]{321318, 321319, 321320, 321321}) {
            assertEquals(1, logged("preLoadAd success:" + tu));
        }
    }
}
