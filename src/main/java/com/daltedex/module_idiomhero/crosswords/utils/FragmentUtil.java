package com.daltedex.module_idiomhero.crosswords.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtil {

    /**
     * Puts the fragment in the container in place of whatever it held. Replies may land after the
     * state is saved, so the state loss is allowed.
     */
    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
