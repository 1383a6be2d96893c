/*
 * Gson-mapped user profile with avatar, nickname, coin and red-package counts, three task-progress
 * counters and the coupon total, each bound to its JSON key by @SerializedName.
 */
package com.daltedex.module_idiomhero.crosswords.net.bean;

import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("coins")
    public int coins;

    @SerializedName("red_package")
    public int redPackageNum;

    //抽奖进度
    @SerializedName("icon_task_times")
    public int nagaIconTaskTimes;

    //旧主页Naga有效次数 新版上方icon
    @SerializedName("icon2_task_times")
    public int homeNagaTimes;

    //新版中心Naga 有效次数
    @SerializedName("icon_v2_task_times")
    public int homeNagaTimesV2;

    // 用户申请的代金券总额(元)
    @SerializedName("coupon_cnt")
    public float couponCnt;

    @SerializedName("nick_name")
    public String nickName;


    /**
     * Builds a sample instance with fixed coins, red-package count, zero draw progress, a nickname
     * and an avatar URL; the other counters stay 0 and couponCnt stays 0f.
     */
    public static UserData mock() {
        UserData data = new UserData();
        data.coins = 84918;
        data.redPackageNum = 3888;
        data.nagaIconTaskTimes = 0;
        data.nickName = "张三";
        data.avatarUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1592569062767&di=430f917b7de43c0e11c67765841bd5b3&imgtype=0&src=http%3A%2F%2Fa2.att.hudong.com%2F36%2F48%2F19300001357258133412489354717.jpg";
        return data;
    }
}
