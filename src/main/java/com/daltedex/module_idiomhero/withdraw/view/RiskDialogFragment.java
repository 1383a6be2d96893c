/*
 * Dialog fragment whose whole view comes from withdraw_risk_dialog. The only wiring is a
 * DismissClickListener built around this fragment and set on risk_dismiss.
 */
package com.daltedex.module_idiomhero.withdraw.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.module_idiomhero.R;

/**
 * Shown when the server refuses the account's withdrawals for risk reasons; its button closes it.
 */
public class RiskDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view itself, so the
        // view must not also be attached to container here.
        View root = inflater.inflate(R.layout.withdraw_risk_dialog, container, false);
        root.findViewById(R.id.risk_dismiss).setOnClickListener(new DismissClickListener(this));
        return root;
    }
}
