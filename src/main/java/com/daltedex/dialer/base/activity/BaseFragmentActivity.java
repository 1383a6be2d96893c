/*
 * Common base for the module's fragment-hosting activities; it adds nothing to FragmentActivity.
 */
package com.daltedex.dialer.base.activity;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
