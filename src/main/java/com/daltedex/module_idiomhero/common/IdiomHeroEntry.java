package com.daltedex.module_idiomhero.common;

import android.content.Intent;
import android.net.Uri;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class IdiomHeroEntry {

    /**
     * Opens the page in whatever app views web links, as a new task of the app context.
     */
    public static void launchWebActivity(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseUtil.getAppContext().startActivity(intent);
    }
}
