package com.daltedex.module_idiomhero.dailytask.game.eat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Plain screen of the eat task; the task itself is not part of this module.
 */
public class TaskEatActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskEatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("吃饭任务");
        setContentView(title);
    }
}
