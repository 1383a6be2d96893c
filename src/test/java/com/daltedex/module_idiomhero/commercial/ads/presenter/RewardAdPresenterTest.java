/*
 * Checks that RewardAdPresenter shows a reward ad through the KS platform and reports its listener
 * callbacks in the right order. setUp builds an activity and initializes KSPlatform with a
 * provider that returns that activity. listener() builds a dynamic proxy that appends the name of
 * each called method to events. Each test starts the ad, runs the main looper so posted work
 * completes, and compares the recorded names.
 */
package com.daltedex.module_idiomhero.commercial.ads.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.daltedex.module_idiomhero.commercial.ads.listener.IRewardPopListener;
import com.eldedor.android.mediation.impl.ks.KSPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardAdPresenterTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new KSPlatform().initialize(activity, () -> activity);
    }

    private IRewardPopListener listener() {
        return (IRewardPopListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IRewardPopListener.class}, (proxy, method, args) -> {
                    // Every listener method is recorded, including unexpected ones, so an extra or
                    // missing callback makes the list comparison fail.
                    events.add(method.getName());
                    return null;
                });
    }

    @Test
    public void rewardAdShowsOnTheActivityInFrontAndReportsItsEventsInOrder() {
        new RewardAdPresenter(activity, 5, listener()).startRewardAD();
        ShadowLooper.idleMainLooper();

        assertSame(activity, ShadowDialog.getLatestDialog().getOwnerActivity());
        assertEquals(Arrays.asList("onFetchAdSuccess", "onAdShow", "onVideoComplete", "onReward", "onAdClose"), events);
    }

    @Test
    public void placementTheSdkCannotServeFailsTheFetch() {
        new RewardAdPresenter(activity, -1, listener()).startRewardAD();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("onFetchAdFailed"), events);
    }
}
