/*
 * Gson model of a yes/no server reply: the flag res and its reason text.
 */
package com.daltedex.dialer.base.baseutil.net.model;

import com.google.gson.annotations.SerializedName;

public class BooleanResult {
    @SerializedName("res")
    public boolean res;
    @SerializedName("reason")
    public String reason;
}
