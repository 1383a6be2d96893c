/*
 * The drink task's screen: a TaskScreenActivity with a fixed title, opened through its own start
 * helper.
 */
package com.daltedex.module_idiomhero.dailytask.game.drink;

import android.content.Context;

import com.daltedex.module_idiomhero.dailytask.game.TaskScreenActivity;

public class DrinkActivity extends TaskScreenActivity {

    /**
     * A public no-argument constructor lets the system create the activity.
     */
    public DrinkActivity() {
        super("喝水任务");
    }

    public static void start(Context context) {
        start(context, DrinkActivity.class);
    }
}
