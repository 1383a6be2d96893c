/*
 * Checks LoadImpl's time-out handling. A load whose platform never answers calls onTimeOut and
 * then fails once with ERROR_TIME_OUT when getMaxTimeOutTime runs out. A platform answer that
 * arrives in time disarms the pending time-out. Robolectric's main looper is advanced by exact
 * milliseconds so the time-out fires on a known boundary, and a shared list records the callbacks
 * in the order they arrive.
 */
package com.eldedor.android.mediation.impl;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.eldedor.android.mediation.api.IMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadImplTest {
    /**
     * Holds callback names in arrival order. JUnit creates a new test instance for each test, so
     * every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /** A loader that supports a 1000 ms time-out and never answers by itself. */
    private LoadImpl silentLoader() {
        return new LoadImpl(1, "p", null) {
            @Override
            public long getMaxTimeOutTime() {
                return 1000;
            }

            @Override
            public int getSSPId() {
                return 0;
            }

            @Override
            public void onTimeOut() {
                heard.add("onTimeOut");
            }

            @Override
            public boolean supportTimeOut() {
                return true;
            }

            // This does nothing, so the only way the load can end on its own is the time-out.
            @Override
            public void requestMediation(Context context, int count) {
            }
        };
    }

    private void load(LoadImpl loader) {
        loader.load(RuntimeEnvironment.getApplication(), 1, new LoadImpl.LoadListener() {
            @Override
            public void onLoaded(List<IMaterial> materials) {
                heard.add("loaded");
            }

            @Override
            public void onFailed(int code, String message) {
                heard.add("failed " + code);
            }
        });
    }

    @Test
    public void unansweredLoadTimesOutAndFailsOnceAfterMaxTimeOutTime() {
        LoadImpl loader = silentLoader();
        load(loader);
        // At 999 ms nothing has fired; the 1 ms step after this reaches the 1000 ms limit.
        ShadowLooper.idleMainLooper(999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Collections.emptyList(), heard);

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The failure that arrives after the time-out is dropped, so each of the two time-out
        // events is heard exactly once.
        loader.onLoadFailed("late");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onTimeOut", "failed " + LoadImpl.ERROR_TIME_OUT), heard);
    }

    @Test
    public void answerInTimeDisarmsTheTimeOut() {
        LoadImpl loader = silentLoader();
        load(loader);
        // The platform's own failure code 3 goes straight to the listener, and advancing 2000 ms,
        // well past the limit, adds no time-out.
        loader.onLoadFailed(3, "no fill");
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("failed 3"), heard);
    }
}
