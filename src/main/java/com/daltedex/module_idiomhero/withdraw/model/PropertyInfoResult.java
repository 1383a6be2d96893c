/*
 * User asset summary parsed from JSON: nickname and avatar, current coins, red-package balance,
 * and total and daily coin counts.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PropertyInfoResult implements Serializable {

    @SerializedName("avatar_url")
    public String avatarUrl;

    /**
     * The JSON key is 'coins', while the Java field is named coin.
     */
    @SerializedName("coins")
    public int coin;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("red_package")
    public int redPackage;

    @SerializedName("all_coins")
    public int allCoins;

    @SerializedName("daily_coins")
    public int dailyCoins;

    /**
     * Log dump in which even the numeric fields are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "PropertyInfoResult{" +
            "avatarUrl='" + avatarUrl + '\'' +
            ", coin='" + coin + '\'' +
            ", nickName='" + nickName + '\'' +
            ", redPackage='" + redPackage + '\'' +
            ", allCoins='" + allCoins + '\'' +
            ", dailyCoins='" + dailyCoins + '\'' +
            '}';
    }
}
