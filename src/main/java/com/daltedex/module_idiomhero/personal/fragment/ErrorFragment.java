/*
 * A fragment with no state: newInstance builds it without arguments, and onCreateView inflates the
 * error layout and hands the view back for the fragment manager to attach.
 */
package com.daltedex.module_idiomhero.personal.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.module_idiomhero.R;
import com.game.baseutil.pages.fragments.BaseFragment;

/**
 * Covers its container with an error text when a page fails to load.
 */
public class ErrorFragment extends BaseFragment {

    public static ErrorFragment newInstance() {
        return new ErrorFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate(R.layout.error_fragment_layout, container, false);
    }
}
