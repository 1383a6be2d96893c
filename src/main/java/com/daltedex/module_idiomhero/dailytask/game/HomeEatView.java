/*
 * Home-screen panel with eat, drink and sleep entry images and a coin label for each. A click on
 * an entry goes through an AspectJ join point and HomeEatViewClosure back into onClickBody.
 * onClickBody records a stat and starts the matching activity. updateView fills the coin labels
 * from a CoinTask list. It shows the panel only when no eat, drink or sleep task in that list has
 * reached its cap.
 */
package com.daltedex.module_idiomhero.dailytask.game;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.dailytask.GameStatRecorder;
import com.daltedex.module_idiomhero.dailytask.game.drink.DrinkActivity;
import com.daltedex.module_idiomhero.dailytask.game.eat.TaskEatActivity;
import com.daltedex.module_idiomhero.dailytask.game.sleep.SleepActivity;
import com.daltedex.module_idiomhero.dailytask.model.bean.CoinTask;
import com.daltedex.module_idiomhero.utils.ContextUtil;

import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeEatView extends FrameLayout implements View.OnClickListener {
    private TextView mTvEatCoins;
    private TextView mTvDrinkCoins;
    private TextView mTvSleepCoins;

    public HomeEatView(@NonNull Context context) {
        this(context, null);
    }

    public HomeEatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Every constructor ends in the three-argument one, so init runs exactly once per
        // instance.
        this(context, attrs, -1);
    }

    public HomeEatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_home_eat_drink_sleep, this);
        mTvEatCoins = findViewById(R.id.tv_eat_coins);
        mTvDrinkCoins = findViewById(R.id.tv_drink_coins);
        mTvSleepCoins = findViewById(R.id.tv_sleep_coins);

        // This view is the single click listener for all three entries; onClickBody tells them
        // apart by view id.
        findViewById(R.id.iv_eat_entry).setOnClickListener(this);
        findViewById(R.id.iv_drink_entry).setOnClickListener(this);
        findViewById(R.id.iv_sleep_entry).setOnClickListener(this);
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * The static part describes execution of this class's onClick(View); its values are passed as
     * they stand.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("HomeEatView.java", HomeEatView.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.dailytask.game.HomeEatView", "android.view.View", "v", "", "void"), 57);
    }

    // Clicks run through the auto-track aspect, which then calls onClickBody.
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b aspect = com.cloud.autotrack.tracer.aspect.b.a();
        // Element order here must match the casts in HomeEatViewClosure.run.
        Object[] args = new Object[]{this, v, joinPoint};
        aspect.a((new HomeEatViewClosure(args)).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(HomeEatView homeEatView, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.iv_eat_entry) {
            GameStatRecorder.recordEvent("path_drink_eat_sleep", "home_eat_task_click", null);
            TaskEatActivity.start(homeEatView.getContext());
        } else if (v.getId() == R.id.iv_drink_entry) {
            GameStatRecorder.recordEvent("path_drink_eat_sleep", "home_drink_task_click", null);
            DrinkActivity.start(homeEatView.getContext());
        } else if (v.getId() == R.id.iv_sleep_entry) {
            GameStatRecorder.recordEvent("path_drink_eat_sleep", "home_sleep_task_click", null);
            // Sleep is started with the activity found from this view, while eat and drink receive
            // the view's context.
            SleepActivity.start(ContextUtil.getActivityFromView(homeEatView));
        }
    }

    /**
     * A null list leaves visibility as it was. An empty list shows the panel with its labels
     * unchanged. Unknown taskIds are skipped.
     */
    public void updateView(List<CoinTask> coinTaskList, int base) {
        if (coinTaskList == null) {
            return;
        }
        // Stays hidden if any task has hit its coin cap.
        setVisibility(View.GONE);
        for (CoinTask task : coinTaskList) {
            switch (task.taskId) {
                case "eat":
                    // The cap counts base as well: with base 1,499,900 and nextCoin 200, the sum
                    // 1,500,100 exceeds 1,500,000, so the method returns and the panel stays
                    // hidden.
                    if (!task.isMaxCoins && task.nextCoin + base <= 1500_000) {
                        // The label appears only when the next reward and today's remaining coins
                        // are both positive; otherwise it is hidden.
                        updateCoins(mTvEatCoins, task.nextCoin > 0 && task.todayRemainCoin > 0, task.nextCoin);
                    } else {
                        return;
                    }
                    break;
                case "drink":
                    if (!task.isMaxCoins && task.nextCoin + base <= 1500_000) {
                        updateCoins(mTvDrinkCoins, task.nextCoin > 0 && task.todayRemainCoin > 0, task.nextCoin);
                    } else {
                        return;
                    }
                    break;
                case "sleep":
                    // Sleep uses todayRemainCoin for both the cap check and the label, unlike eat
                    // and drink, which use nextCoin.
                    if (!task.isMaxCoins && task.todayRemainCoin + base <= 1500_000) {
                        updateCoins(mTvSleepCoins, task.todayRemainCoin > 0, task.todayRemainCoin);
                    } else {
                        return;
                    }
                    break;
            }
        }
        // Reached only when no task in the list triggered an early return.
        setVisibility(View.VISIBLE);
    }

    /**
     * When show is true the label reads, for example, "+50" for a coin value of 50; otherwise it
     * is hidden.
     */
    private void updateCoins(TextView textView, boolean show, int coin) {
        if (show) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.format(Locale.CHINA, "+%d", coin));
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
