/*
 * Builds a TaskScreenActivity with the eat task's label; start passes the context and this class
 * to the parent's start method.
 */
package com.daltedex.module_idiomhero.dailytask.game.eat;

import android.content.Context;

import com.daltedex.module_idiomhero.dailytask.game.TaskScreenActivity;

public class TaskEatActivity extends TaskScreenActivity {

    public TaskEatActivity() {
        super("吃饭任务");
    }

    public static void start(Context context) {
        start(context, TaskEatActivity.class);
    }
}
