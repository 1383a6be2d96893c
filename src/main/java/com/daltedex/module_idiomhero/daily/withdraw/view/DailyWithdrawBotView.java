/*
 * Layout showing overall level completion as a percentage text and a progress bar. The value comes
 * from GamePlayManager.getCurLevelDone measured against a fixed 6000. Every constructor inflates
 * the layout and binds once. bind is public so callers can refresh the view later.
 */
package com.daltedex.module_idiomhero.daily.withdraw.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.GamePlayManager;

public class DailyWithdrawBotView extends ConstraintLayout {
    private TextView mProgressNum;
    private ProgressBar mProgressbar;

    public DailyWithdrawBotView(Context context) {
        super(context);
        init();
    }

    public DailyWithdrawBotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DailyWithdrawBotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating into this view attaches the layout's children, so the findViewById calls below
        // resolve.
        inflate(getContext(), R.layout.daily_withdraw_bot_view_layout, this);
        mProgressNum = findViewById(R.id.bot_progress_num);
        mProgressbar = findViewById(R.id.bot_progressbar);
        bind();
    }

    public void bind() {
        // Integer math truncates: 1500 levels give 150000 / 6000 = 25, and 6000 or more give 100
        // or above.
        int progressInt = (GamePlayManager.getCurLevelDone() * 100 / 6000);
        mProgressNum.setText(progressInt + "%");
        // The bar never shows as full, even when the text reaches 100%.
        if (progressInt>=100){
            progressInt=99;
        }
        mProgressbar.setProgress(progressInt);
        mProgressbar.setMax(100);
    }
}
