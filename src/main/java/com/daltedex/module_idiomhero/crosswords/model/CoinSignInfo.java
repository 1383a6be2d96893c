/*
 * Serializable Gson model of daily sign-in status: the number of signed days from signed_days,
 * whether today is already signed, and a show flag.
 */
package com.daltedex.module_idiomhero.crosswords.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoinSignInfo implements Serializable {

    /**
     * Holds the signed-day count from signed_days, not a yes/no flag.
     */
    @SerializedName("signed_days")
    public int signin;
    @SerializedName("has_signin")
    public boolean hasSignToday;
    @SerializedName("show")
    public boolean isShow;

    @Override
    public String toString() {
        return "CoinSignInfo{" +
                "signin=" + signin +
                ", hasSignToday=" + hasSignToday +
                ", isShow=" + isShow +
                '}';
    }
}
