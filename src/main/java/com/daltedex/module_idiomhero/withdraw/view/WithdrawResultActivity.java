/*
 * Screen reached through start, which packs the outcome into three intent extras. onCreate reads
 * those extras back to fill the title, account and reason views, and it wires the close button.
 */
package com.daltedex.module_idiomhero.withdraw.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daltedex.dialer.base.activity.BaseFragmentActivity;
import com.daltedex.module_idiomhero.R;

/**
 * The outcome of a withdrawal request: whether it was accepted, the account it goes to (pay type
 * 1 is WeChat, any other Alipay) and the server's reason, when there is one.
 */
public class WithdrawResultActivity extends BaseFragmentActivity {
    private static final String EXTRA_RES = "res";
    private static final String EXTRA_PAY_TYPE = "pay_type";
    private static final String EXTRA_REASON = "reason";

    /**
     * The extra keys are private constants, so this is the one shown place that writes what
     * onCreate reads; a caller that builds its own intent must use the same keys.
     */
    public static void start(Context context, boolean res, int payType, String reason) {
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        intent.putExtra(EXTRA_RES, res);
        intent.putExtra(EXTRA_PAY_TYPE, payType);
        intent.putExtra(EXTRA_REASON, reason);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_result_activity);
        Intent intent = getIntent();
        // Missing extras fall back to defaults: without res the failure title shows, without a pay
        // type the value reads 0 and so selects the non-1 account, and without a reason the value
        // is null.
        String reason = intent.getStringExtra(EXTRA_REASON);
        ((TextView) findViewById(R.id.result_title)).setText(intent.getBooleanExtra(EXTRA_RES, false) ? "提现申请成功" : "提现失败");
        ((TextView) findViewById(R.id.result_account)).setText(intent.getIntExtra(EXTRA_PAY_TYPE, 0) == 1 ? "到账账户：微信" : "到账账户：支付宝");
        TextView reasonView = findViewById(R.id.result_reason);
        reasonView.setText(reason);
        // A null or empty reason hides the view rather than leaving a blank gap, e.g. "" gives
        // GONE and "limit" gives VISIBLE.
        reasonView.setVisibility(TextUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);
        // Closing only finishes this activity; no result goes back to the caller.
        findViewById(R.id.result_close).setOnClickListener(v -> finish());
    }
}
