/*
 * Builds a TaskScreenActivity with the sleep task's label; start takes an Activity and hands it to
 * the parent's start with this class.
 */
package com.daltedex.module_idiomhero.dailytask.game.sleep;

import android.app.Activity;

import com.daltedex.module_idiomhero.dailytask.game.TaskScreenActivity;

public class SleepActivity extends TaskScreenActivity {

    public SleepActivity() {
        super("睡觉任务");
    }

    public static void start(Activity activity) {
        start(activity, SleepActivity.class);
    }
}
