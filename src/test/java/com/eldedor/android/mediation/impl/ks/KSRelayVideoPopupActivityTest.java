/*
 * Checks that the KS full-screen popup ad can be shown when no activity is in front. The platform
 * is initialized, the first popup type's loader produces a material, and a dynamic proxy records
 * the name of each listener method called. showAsPopup must start KSRelayVideoPopupActivity in a
 * new task. The relay must own the shown dialog, the events must arrive in a fixed order, and the
 * relay must finish afterwards.
 */
package com.eldedor.android.mediation.impl.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.eldedor.android.mediation.api.IMaterial;
import com.eldedor.android.mediation.impl.LoadImpl;
import com.eldedor.android.mediation.impl.PopupMaterialImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KSRelayVideoPopupActivityTest {

    @Test
    public void withNoActivityInFrontTheAdShowsOnARelayActivityInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        KSPlatform platform = new KSPlatform();
        platform.initialize(app, null);
        final List<IMaterial> loaded = new ArrayList<>();
        platform.getPopupType().get(0).createLoadImpl(1, "7", null).load(app, 1, new LoadImpl.LoadListener() {
            @Override
            public void onLoaded(List<IMaterial> materials) {
                loaded.addAll(materials);
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
        // Draining the main looper delivers the loaded materials, and the first one is cast to the
        // KS popup type.
        ShadowLooper.idleMainLooper();
        KsFullScreenPopupMaterial material = (KsFullScreenPopupMaterial) loaded.get(0);
        List<String> events = new ArrayList<>();
        // The proxy answers every listener method at once, so the event list holds method names
        // without overriding each method by hand.
        material.setPopupEventListener((PopupMaterialImpl.PopupEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PopupMaterialImpl.PopupEventListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                }));

        assertTrue(material.showAsPopup());
        // The relay is started from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK, so the flag bit must be set.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(KSRelayVideoPopupActivity.class.getName(), intent.getComponent().getClassName());
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // setup takes the relay through create, start and resume, after which the latest dialog's
        // owner must be the relay itself.
        KSRelayVideoPopupActivity relay = Robolectric.buildActivity(KSRelayVideoPopupActivity.class, intent).setup().get();
        assertSame(relay, ShadowDialog.getLatestDialog().getOwnerActivity());
        // After another drain, the events read show, video complete, reward and close, and the
        // relay is finishing.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onShow", "onVideoComplete", "onReward", "onClose"), events);
        assertTrue(relay.isFinishing());
    }
}
