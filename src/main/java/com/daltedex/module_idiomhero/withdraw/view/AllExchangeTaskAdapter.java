/*
 * setData copies the given list into mData and redraws every row. onBindViewHolder formats each
 * row from its task and sets both click handlers for that task.
 */
package com.daltedex.module_idiomhero.withdraw.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.withdraw.interfaces.IWithDrawClickExp;
import com.daltedex.module_idiomhero.withdraw.model.TaskItemExp;
import com.daltedex.module_idiomhero.withdraw.utils.PropertyExchangeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdraw tasks after the first: cash in yuan and coupons needed. A tap on the row goes to
 * onTaskItemClick, a tap on its button to onWithDrawItemSelect.
 */
public class AllExchangeTaskAdapter extends RecyclerView.Adapter<AllExchangeTaskAdapter.TaskHolder> {
    private final IWithDrawClickExp mListener;
    /**
     * An owned copy: later changes to the caller's list do not reach the adapter until setData is
     * called again.
     */
    private final List<TaskItemExp> mData = new ArrayList<>();

    public AllExchangeTaskAdapter(IWithDrawClickExp listener) {
        mListener = listener;
    }

    public void setData(List<TaskItemExp> data) {
        mData.clear();
        // A null list empties the adapter.
        if (data != null) {
            mData.addAll(data);
        }
        // A full refresh, so all visible rows rebind without item-level animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_all_exchange_task_item, parent, false);
        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        final TaskItemExp task = mData.get(position);
        // cash is in fen, so 150 shows as "1.5元" and 3000 as "30元".
        holder.mCash.setText(PropertyExchangeUtil.getCashStringNoSuffixZero(task.cash) + "元");
        holder.mCoupon.setText("需要提现券 " + task.needCouponCnt);
        // The handlers are replaced on every bind, so a recycled row reports its current task and
        // not the one it showed before.
        holder.itemView.setOnClickListener(v -> mListener.onTaskItemClick(task));
        holder.mButton.setOnClickListener(v -> mListener.onWithDrawItemSelect(task, false));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final TextView mCash, mCoupon, mButton;

        TaskHolder(View itemView) {
            super(itemView);
            mCash = itemView.findViewById(R.id.task_cash);
            mCoupon = itemView.findViewById(R.id.task_coupon);
            mButton = itemView.findViewById(R.id.task_btn);
        }
    }
}
