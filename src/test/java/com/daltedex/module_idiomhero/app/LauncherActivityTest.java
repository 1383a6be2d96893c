/*
 * Builds the launcher activity through its full lifecycle under Robolectric and checks its home
 * screen. The test checks that the running application is IdiomHeroApplication and that it records
 * the launcher as its activity context. It checks that the naga slot and the eat-entry card exist,
 * with the card inside a visible HomeEatView. It then clicks the daily-withdraw and withdraw
 * entries in turn and checks which activity each one starts.
 */
package com.daltedex.module_idiomhero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.daily.withdraw.DailyWithdrawActivity;
import com.daltedex.module_idiomhero.dailytask.game.HomeEatView;
import com.daltedex.module_idiomhero.withdraw.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void launcherShowsCardAndNagaSlotAndOpensBothPages() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IdiomHeroApplication);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(activity, ((IdiomHeroApplication) RuntimeEnvironment.getApplication()).getActivityContext());
        assertNotNull(activity.findViewById(R.id.home_naga));
        View card = activity.findViewById(R.id.iv_eat_entry);
        // The card is checked three parents up, so a change in how deeply the card is nested
        // breaks this check even when a HomeEatView still encloses it.
        assertTrue(card.getParent().getParent().getParent() instanceof HomeEatView);
        assertEquals(View.VISIBLE, ((View) card.getParent().getParent().getParent()).getVisibility());

        // getNextStartedActivity takes the intent off the queue, so each check sees only the start
        // caused by the click just before it.
        activity.findViewById(R.id.entry_daily_withdraw).performClick();
        assertEquals(DailyWithdrawActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.entry_withdraw).performClick();
        assertEquals(WithdrawActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
