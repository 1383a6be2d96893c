/*
 * One withdrawal record: the amount as a long, the withdraw type, the time as the server's string,
 * and a numeric status.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawHistoryCell implements Serializable {
    @SerializedName("amount")
    public long amount;

    @SerializedName("withdraw_type")
    public String type;

    @SerializedName("time")
    public String time;

    @SerializedName("status")
    public int status;
}
