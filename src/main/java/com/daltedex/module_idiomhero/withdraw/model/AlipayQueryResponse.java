/*
 * Server reply for an account lookup: the bound account name and a numeric status.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

public class AlipayQueryResponse {
    @SerializedName("account_name")
    public String alipayName;
    @SerializedName("account_status")
    public int accountStatus;
}
