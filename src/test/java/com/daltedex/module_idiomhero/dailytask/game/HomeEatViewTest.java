/*
 * Robolectric tests for HomeEatView, a card with eat, drink and sleep entries driven by a list of
 * CoinTask. Each test builds the view on an activity that is already set up. updateView receives
 * the task list plus a number, and the tests check which coin labels show and whether the card
 * itself shows. Taps on the entries are checked through the next started activity and the event
 * names logged under StatRecorder.
 */
package com.daltedex.module_idiomhero.dailytask.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.dailytask.game.drink.DrinkActivity;
import com.daltedex.module_idiomhero.dailytask.game.eat.TaskEatActivity;
import com.daltedex.module_idiomhero.dailytask.game.sleep.SleepActivity;
import com.daltedex.module_idiomhero.dailytask.model.bean.CoinTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeEatViewTest {
    private Activity activity;
    private HomeEatView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new HomeEatView(activity);
    }

    /**
     * Sets only the id, the cap flag, the next coin and today's remaining coins; every other field
     * keeps its default.
     */
    private static CoinTask task(String id, boolean max, int next, int remain) {
        CoinTask task = new CoinTask();
        task.taskId = id;
        task.isMaxCoins = max;
        task.nextCoin = next;
        task.todayRemainCoin = remain;
        return task;
    }

    private TextView label(int id) {
        return view.findViewById(id);
    }

    @Test
    public void updateViewShowsCoinLabelsOnlyWithCoinsLeft() {
        // Eat shows its nextCoin (+30), sleep shows its remainder (+50) even though its nextCoin
        // is 0, and drink, with nothing left today, is hidden.
        view.updateView(Arrays.asList(task("eat", false, 30, 100), task("drink", false, 20, 0),
                task("sleep", false, 0, 50)), 1000);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("+30", label(R.id.tv_eat_coins).getText().toString());
        assertEquals(View.VISIBLE, label(R.id.tv_eat_coins).getVisibility());
        assertEquals(View.GONE, label(R.id.tv_drink_coins).getVisibility());
        assertEquals("+50", label(R.id.tv_sleep_coins).getText().toString());
        assertEquals(View.VISIBLE, label(R.id.tv_sleep_coins).getVisibility());
    }

    @Test
    public void cappedOrOverLimitTaskHidesCardAndNullLeavesIt() {
        // A capped task hides the card, and a null list leaves it as it was, still GONE.
        view.updateView(Collections.singletonList(task("drink", true, 10, 10)), 0);
        assertEquals(View.GONE, view.getVisibility());
        view.updateView(null, 0);
        assertEquals(View.GONE, view.getVisibility());

        // An uncapped eat task shows the card again.
        view.updateView(Collections.singletonList(task("eat", false, 10, 10)), 0);
        assertEquals(View.VISIBLE, view.getVisibility());
        // A sleep task with 2000 coins left still hides the card once the second argument is 1 499
        // 000.
        view.updateView(Collections.singletonList(task("sleep", false, 0, 2000)), 1_499_000);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void tappingEntriesOpensTheirScreensAndRecordsEvents() {
        view.findViewById(R.id.iv_eat_entry).performClick();
        assertEquals(TaskEatActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.iv_drink_entry).performClick();
        assertEquals(DrinkActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.iv_sleep_entry).performClick();
        assertEquals(SleepActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The whole log list is joined into one string, so each event name only needs to appear
        // somewhere in it.
        String log = ShadowLog.getLogsForTag("StatRecorder").toString();
        for (String event : new String[]{"home_eat_task_click", "home_drink_task_click", "home_sleep_task_click"}) {
            assertEquals(event, true, log.contains(event));
        }
    }
}
