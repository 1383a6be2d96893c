package com.daltedex.module_idiomhero.dailytask.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.daltedex.module_idiomhero.utils.ContextUtil;

/**
 * Plain screen of one daily task, showing its title; the tasks themselves are not part of this
 * module.
 */
public class TaskScreenActivity extends Activity {
    private final String mTitle;

    protected TaskScreenActivity(String title) {
        mTitle = title;
    }

    protected static void start(Context context, Class<? extends TaskScreenActivity> screen) {
        ContextUtil.startActivity(context, screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(mTitle);
        setContentView(title);
    }
}
