package com.daltedex.module_idiomhero.common;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class IdiomConstants {
    /**
     * The app's external files folder, where downloaded game data is kept.
     */
    public static final String EXTERNAL_FILES_DIR = String.valueOf(BaseUtil.getAppContext().getExternalFilesDir(null));
}
