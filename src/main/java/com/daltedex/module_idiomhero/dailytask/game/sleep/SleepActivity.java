package com.daltedex.module_idiomhero.dailytask.game.sleep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Plain screen of the sleep task; the task itself is not part of this module.
 */
public class SleepActivity extends Activity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, SleepActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("睡觉任务");
        setContentView(title);
    }
}
