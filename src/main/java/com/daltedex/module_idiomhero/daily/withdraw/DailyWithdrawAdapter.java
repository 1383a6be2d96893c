/*
 * Shows each task of a DailyItemInfo as a list row with a cash amount, a percentage progress bar
 * and a withdraw button styled by the task's status and progress. bindData swaps in new data and
 * redraws every row. Rows exist only while res is true and taskList is non-null. Each bound row
 * gets a WithdrawClickListener holding its item and computed percentage. That listener reads
 * mContext and mListener from this adapter when the button is clicked.
 */
package com.daltedex.module_idiomhero.daily.withdraw;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.widget.StrokeTextView;
import com.daltedex.module_idiomhero.withdraw.utils.PropertyExchangeUtil;

public class DailyWithdrawAdapter extends RecyclerView.Adapter<DailyWithdrawAdapter.DailyHolder> {

    /**
     * Null until bindData is first called, so a new adapter shows no rows.
     */
    private DailyItemInfo mDailyInfo;
    /**
     * Package-visible because WithdrawClickListener reads it to show its toast.
     */
    Context mContext;
    /**
     * May be null; WithdrawClickListener checks for that before calling it.
     */
    IDailyWithdrawListener mListener;

    public DailyWithdrawAdapter(Context context, IDailyWithdrawListener listener) {
        mContext = context;
        this.mListener = listener;
    }

    /**
     * A null dailyInfo is allowed and empties the list. notifyDataSetChanged rebinds every row
     * rather than diffing old and new data.
     */
    public void bindData(DailyItemInfo dailyInfo) {
        mDailyInfo = dailyInfo;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DailyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_withdraw_list_item_layout, parent, false);
        return new DailyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyHolder holder, final int position) {
        // getItemCount counts no rows unless res is set, so these returns leave no row unbound.
        if (mDailyInfo == null) {
            return;
        }
        if (!mDailyInfo.res) {
            return;
        }

        // position indexes taskList directly; it is in range because getItemCount returned that
        // list's size.
        DailyItemInfo.TaskListItem dailyItemInfo = mDailyInfo.taskList.get(position);


        // The same formatted string feeds both the amount label and the progress caption.
        String cashName = PropertyExchangeUtil.getCashStringNoSuffixZero(dailyItemInfo.cash);

        holder.mCashName.setTextContent(cashName + "元");

        // Multiplying before dividing keeps the integer percentage: progress 3 of total 7 gives
        // 300 / 7 = 42. Progress above total yields more than 100.
        int progressInt = (dailyItemInfo.progress * 100 / dailyItemInfo.total);
        holder.mProgressbar.setProgress(progressInt);
        holder.mProgressNum.setText(progressInt + "%");
        holder.mProgressContent.setText(cashName + "元提现进度");

        // Status 1 at exactly 100 gets the active look. Status 1 below 100 gets the same
        // background at 0.7 alpha. Anything else, including status 1 above 100, gets the done
        // background. Every branch sets alpha because holders are recycled and would otherwise
        // keep an old value.
        if (dailyItemInfo.status == 1 && progressInt == 100) {
            holder.mWithdrawBtn.setBackgroundResource(R.drawable.daily_withdraw_item_btn_bg);
            holder.mWithdrawBtn.setText("立即提现");
            holder.mWithdrawBtn.setAlpha(1f);
        } else if (dailyItemInfo.status == 1 && progressInt < 100) {
            holder.mWithdrawBtn.setBackgroundResource(R.drawable.daily_withdraw_item_btn_bg);
            holder.mWithdrawBtn.setText("未达标");
            holder.mWithdrawBtn.setAlpha(0.7f);
        } else {
            holder.mWithdrawBtn.setBackgroundResource(R.drawable.daily_withdraw_item_btn_done_bg);
            holder.mWithdrawBtn.setText("已提现");
            holder.mWithdrawBtn.setAlpha(1f);
        }

        // A new listener on every bind captures this row's item and percentage, so a recycled
        // holder never acts on a previous row.
        holder.mWithdrawBtn.setOnClickListener(new WithdrawClickListener(this, dailyItemInfo, progressInt));
    }

    @Override
    public int getItemCount() {
        // A null info, res false or a null taskList counts as zero rows.
        if (mDailyInfo != null && mDailyInfo.res && mDailyInfo.taskList != null) {
            return mDailyInfo.taskList.size();
        } else {
            return 0;
        }
    }

    public class DailyHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mItemView;
        private TextView mProgressNum;
        private ProgressBar mProgressbar;
        private TextView mProgressContent;
        private TextView mWithdrawBtn;
        private StrokeTextView mCashName;

        /**
         * View lookups run once per holder, not on every bind.
         */
        public DailyHolder(View itemView) {
            super(itemView);
            mItemView = itemView.findViewById(R.id.item_view);
            mCashName = itemView.findViewById(R.id.cash_name);
            mProgressbar = itemView.findViewById(R.id.progress_bar);
            mProgressNum = itemView.findViewById(R.id.progress_num);
            mProgressContent = itemView.findViewById(R.id.progress_content);
            mWithdrawBtn = itemView.findViewById(R.id.withdraw_btn);

        }
    }
}
