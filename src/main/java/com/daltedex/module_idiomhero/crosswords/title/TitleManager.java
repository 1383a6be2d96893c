/*
 * Maps game levels to hero titles read once from a JSON list on external storage, where each entry
 * has a starting level_index, a nickname and a Lottie path; the range lookups assume ascending
 * level_index. The player's title is stored in preferences as a list position under
 * CURRENT_TITLE_INDEX, and canUpgrade and upgrade compare it with the position from
 * getTitleIndexByLevelIndex before moving it forward. The other methods turn a position into a
 * nickname or animation path, count the levels left to the next title, or tell whether a level
 * starts a title.
 */
package com.daltedex.module_idiomhero.crosswords.title;

import android.text.TextUtils;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.title.datasource.TitleBean;
import com.daltedex.module_idiomhero.utils.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class TitleManager {
    public static final int DEFAULT_TITLE = 0;
    public static final String CURRENT_TITLE_INDEX = "CURRENT_TITLE_INDEX";
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile TitleManager sInstance;

    private ArrayList<TitleBean> mTitleListBean;
    /**
     * Set of level_index values that start a title, filled by the constructor; every value is
     * true.
     */
    private HashMap<Integer, Boolean> mPromLevel = new HashMap<>();

    /**
     * Any read or parse failure is caught and printed, leaving mTitleListBean null; the lookups
     * below check for that null, and getTitleList returns it as is.
     */
    private TitleManager() {
        try {
            //读取文件内容
            String jsonSource = FileUtil.readFromExternalFile(IdiomConstants.EXTERNAL_FILES_DIR +
                    File.separator + "hero/lottie_json_data.json");
            TLog.i(TitleManager.class, "jsonSource = %s", jsonSource);
            if (!TextUtils.isEmpty(jsonSource)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<TitleBean>>() {
                }.getType();
                mTitleListBean = gson.fromJson(jsonSource, type);
                //记录晋级关卡
                if(mTitleListBean != null){
                    for(TitleBean bean: mTitleListBean){
                        if(bean != null){
                            mPromLevel.put(bean.getLevel_index(),true);
                        }
                    }
                }
            }
            TLog.i(TitleManager.class, "title list = %s", mTitleListBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TitleManager getInstance() {
        if (null == sInstance) {
            synchronized (TitleManager.class) {
                if (null == sInstance) {
                    sInstance = new TitleManager();
                }
            }
        }
        return sInstance;
    }

    //获取称号列表
    public ArrayList<TitleBean> getTitleList() {
        return mTitleListBean;
    }

    //根据关卡获取称号
    private String getTitleByLevel(int levelIndex) {
        TLog.i(TitleManager.class, "getTitleByLevel, levelIndex  = [%s]", levelIndex);
        if (mTitleListBean != null) {
            for (int i = 0; i < mTitleListBean.size(); i++) {
                TitleBean titleBean = mTitleListBean.get(i);
                if (titleBean != null) {
                    int nextLevelIndex = -1;
                    if (i < mTitleListBean.size() - 2) {
                        nextLevelIndex = mTitleListBean.get(i + 1).getLevel_index();
                    } else if (i == mTitleListBean.size() - 1) {
                        nextLevelIndex = titleBean.getLevel_index();
                    }
                    // Entry i covers levels from its own level_index up to the next bound, and a
                    // non-positive bound never matches.
                    if (levelIndex >= titleBean.getLevel_index() && levelIndex < nextLevelIndex
                            && nextLevelIndex > 0) {
                        return titleBean.getNick_name();
                    }
                }
            }
        }
        return null;
    }

    //根据关卡获取称号下标
    private int getTitleIndexByLevelIndex(int levelIndex) {
        TLog.i(TitleManager.class, "getTitleIndexByLevelIndex, levelIndex  = [%s]", levelIndex);
        if (mTitleListBean != null) {
            for (int i = 0; i < mTitleListBean.size(); i++) {
                TitleBean titleBean = mTitleListBean.get(i);
                if (titleBean != null) {
                    int nextLevelIndex = -1;
                    // Each entry but the last takes the next entry's level_index as its exclusive
                    // upper bound; the last takes its own, so it matches only through the equality
                    // clause below.
                    if (i <= mTitleListBean.size() - 2) {
                        nextLevelIndex = mTitleListBean.get(i + 1).getLevel_index();
                    } else if (i == mTitleListBean.size() - 1) {
                        nextLevelIndex = titleBean.getLevel_index();
                    }
                    // Example with level_index values 1, 10, 30: level 15 returns 1, level 30
                    // returns 2, and level 35 or 0 returns -1, as does a null or empty list.
                    if (((levelIndex >= titleBean.getLevel_index() && levelIndex < nextLevelIndex)
                            || (i == mTitleListBean.size() - 1 && levelIndex == titleBean.getLevel_index()))
                            && nextLevelIndex > 0) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Resolves the stored title's nickname back to its path; if no entry has that nickname the
     * last entry's path is used, and a missing title or an empty list gives null.
     */
    public String getHeroImagePath() {
        ArrayList<TitleBean> identities = getTitleList();
        String currentTitle = getCurrentTitle();
        if (TextUtils.isEmpty(currentTitle)) {
            return null;
        }
        if (identities != null && identities.size() != 0) {
            for (TitleBean titleBean : identities) {
                if (currentTitle.equals(titleBean.getNick_name())) {
                    return titleBean.getLottie_path();
                }
            }
        } else {
            return null;
        }
        return identities.get(identities.size() - 1).getLottie_path();
    }

    //根据称号下标获取lottie地址
    public String getHeroImagePathByIndex(int indexOfTitle) {
        String title = "";
        if (mTitleListBean == null || mTitleListBean.isEmpty()) {
            return "";
        }
        // The position wraps around the list, e.g. 7 on a five-entry list gives 2; a negative
        // input keeps a negative remainder, so the lookup is skipped.
        int index = indexOfTitle % mTitleListBean.size();
        if (index >= 0 && mTitleListBean != null && mTitleListBean.size() > index) {
            TitleBean titleBean = mTitleListBean.get(index);
            if (titleBean != null) {
                title = titleBean.getNick_name();
                TLog.i(TitleManager.class, "title = [%s]", title);
            }
        }
        // The path is found again by nickname, so with duplicate nicknames the first matching
        // entry's path is returned.
        ArrayList<TitleBean> identities = getTitleList();
        for (TitleBean titleBean : identities) {
            if (title.equals(titleBean.getNick_name())) {
                return titleBean.getLottie_path();
            }
        }
        return "";
    }

    public boolean canUpgrade(int levelIndex) {
        TLog.i(TitleManager.class, "canUpgrade, levelIndex  = [%s]", levelIndex);
        // With no stored value the current position is DEFAULT_TITLE (0), and an unmatched level
        // gives -1, so levels in entry 0 and unknown levels never upgrade from there.
        int currentTitleIndex = PrefUtil.getKeyInt(CURRENT_TITLE_INDEX, DEFAULT_TITLE);
        int titleIndex = getTitleIndexByLevelIndex(levelIndex);
        TLog.i(TitleManager.class, "titleIndex  =[%s], currentTitleIndex = [%s]", titleIndex, currentTitleIndex);
        return titleIndex > currentTitleIndex;
    }

    public int getToNextCount(int levelIndex) {
        // An unmatched level gives -1, so the first entry is then treated as the next title.
        int currentTitleIndex = getTitleIndexByLevelIndex(levelIndex);
        TLog.i(TitleManager.class, "getToNextCount, levelIndex  = [%s]", levelIndex);
        if (mTitleListBean != null && mTitleListBean.size() > currentTitleIndex + 1) {
            TitleBean titleBean = mTitleListBean.get(currentTitleIndex + 1);
            if (titleBean != null) {
                // Levels left until the next title, e.g. with 1, 10, 30 level 15 gives 30 - 15 =
                // 15; on the last title the size check fails and -1 is returned.
                return titleBean.getLevel_index() - levelIndex;
            }
        }
        return -1;
    }

    //获取当前title
    public String getCurrentTitle() {
        String title = null;
        TLog.i(TitleManager.class, "get title");
        int currentTitleIndex = PrefUtil.getKeyInt(CURRENT_TITLE_INDEX, DEFAULT_TITLE);
        // The stored position is range-checked, so a value past a shorter list or a failed load
        // gives null rather than an exception.
        if (currentTitleIndex >= 0 && mTitleListBean != null && mTitleListBean.size() > currentTitleIndex) {
            TitleBean titleBean = mTitleListBean.get(currentTitleIndex);
            if (titleBean != null) {
                title = titleBean.getNick_name();
                TLog.i(TitleManager.class, "title = [%s]", title);
            }
        }
        return title;
    }

    //升级
    public boolean upgrade(int levelIndex) {
        TLog.i(TitleManager.class, "levelIndex  = [%s]", levelIndex);

        if (canUpgrade(levelIndex)) {
            // canUpgrade has already ensured this position is above the stored one, so the saved
            // value only moves forward.
            int targetTitle = getTitleIndexByLevelIndex(levelIndex);
            TLog.i(TitleManager.class, "targetTitle  = [%s]", targetTitle);
            if (targetTitle >= 0) {
                PrefUtil.setKey(CURRENT_TITLE_INDEX, targetTitle);
                return true;
            }
        }
        return false;
    }

    public HashMap<Integer, Boolean> getPromotionLevelArr() {
        return mPromLevel;
    }

    /**
     * True only for a level equal to some entry's level_index, the level where a new title begins;
     * the map is created with the instance, so the null check never fails.
     */
    public boolean isUpgradeLevel(int levelIndex) {
        if(mPromLevel != null){
            if(mPromLevel.containsKey(levelIndex)){
                return true;
            }
        }
        return false;
    }

}
