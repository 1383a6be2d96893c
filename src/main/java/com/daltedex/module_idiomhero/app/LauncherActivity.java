/*
 * Start screen: it inflates its layout, hands the home naga view this activity's lifecycle and
 * binds it, and routes the two entry views to the daily withdraw page and the withdraw page.
 */
package com.daltedex.module_idiomhero.app;

import android.os.Bundle;

import com.daltedex.dialer.base.activity.BaseFragmentActivity;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.view.HomePageNaga;
import com.daltedex.module_idiomhero.daily.withdraw.DailyWithdrawActivity;
import com.daltedex.module_idiomhero.withdraw.WithdrawActivity;

/**
 * The start page: the home page's ad icon, the eat/drink/sleep card and the two withdraw entries.
 */
public class LauncherActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        HomePageNaga naga = findViewById(R.id.home_naga);
        // Added as an observer before bind, so the view receives this activity's lifecycle events
        // from the start.
        getLifecycle().addObserver(naga);
        naga.bind(this);
        findViewById(R.id.entry_daily_withdraw).setOnClickListener(v -> DailyWithdrawActivity.start(this));
        findViewById(R.id.entry_withdraw).setOnClickListener(v -> WithdrawActivity.start(this));
    }
}
