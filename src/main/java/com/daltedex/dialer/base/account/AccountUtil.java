package com.daltedex.dialer.base.account;

import android.content.pm.PackageManager;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.pref.PrefUtil;

/**
 * The signed-in account. Sign-in itself belongs to the host app: it stores the token under
 * KEY_AUTH_TOKEN, and this class reads it.
 */
public class AccountUtil {
    public static final String KEY_AUTH_TOKEN = "key_auth_token";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static String getAuthToken() {
        return PrefUtil.getKeyString(KEY_AUTH_TOKEN, "");
    }

    public static boolean isWeixinInstalled() {
        try {
            BaseUtil.getAppContext().getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Called when the server rejects the token: the stored token is dropped, so the host app
     * signs in again.
     */
    public static void validateCookie() {
        TLog.i("AccountUtil", "token rejected, cleared");
        PrefUtil.setKey(KEY_AUTH_TOKEN, "");
    }
}
