package com.daltedex.module_idiomhero.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.daltedex.dialer.base.activity.BaseFragmentActivity;
import com.daltedex.module_idiomhero.R;

/**
 * The withdraw account setup page. WeChat sign-in belongs to the host app and is not in this
 * module, so the page only says so.
 */
public class WithdrawAdActivity extends BaseFragmentActivity {
    public static final String EXTRA_FROM = "from";

    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, WithdrawAdActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_ad_activity_layout);
    }
}
