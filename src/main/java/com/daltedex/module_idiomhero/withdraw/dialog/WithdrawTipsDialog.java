/*
 * A DialogFragment whose text comes from its arguments and whose confirm listener sits in a field.
 * Both getInstance here and subclass factories go through withText, which builds the argument
 * bundle. Only getInstance sets the listener, and it is not stored in the bundle.
 */
package com.daltedex.module_idiomhero.withdraw.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

/**
 * A hint with one OK button. OK tells the listener, when there is one, and closes the dialog.
 */
public class WithdrawTipsDialog extends DialogFragment {
    private static final String KEY_TEXT = "text";
    private OnConfirmListener mListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static WithdrawTipsDialog getInstance(String text, OnConfirmListener listener) {
        WithdrawTipsDialog dialog = withText(new WithdrawTipsDialog(), text);
        dialog.mListener = listener;
        return dialog;
    }

    /**
     * Generic so that a subclass factory such as WithdrawNotFinishDialog.getInstance gets its own
     * type back without a cast.
     */
    static <T extends WithdrawTipsDialog> T withText(T dialog, String text) {
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.withdraw_tips_dialog, container, false);
        TextView text = root.findViewById(R.id.tips_text);
        // A missing bundle shows empty text instead of failing.
        text.setText(getArguments() == null ? "" : getArguments().getString(KEY_TEXT));
        root.findViewById(R.id.tips_ok).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onConfirm();
            }
            // The listener runs before the dismiss, while the dialog is still attached.
            dismissAllowingStateLoss();
        });
        return root;
    }
}
