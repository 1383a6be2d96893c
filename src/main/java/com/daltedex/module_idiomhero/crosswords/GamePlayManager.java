package com.daltedex.module_idiomhero.crosswords;

import com.daltedex.dialer.base.pref.PrefUtil;

/**
 * The game's progress as this module sees it. The game itself is not in this module: it stores
 * the number of levels done under KEY_CUR_LEVEL_DONE, and this class reads it.
 */
public class GamePlayManager {
    public static final String KEY_CUR_LEVEL_DONE = "key_cur_level_done";

    public static int getCurLevelDone() {
        return PrefUtil.getKeyInt(KEY_CUR_LEVEL_DONE, 0);
    }
}
