/*
 * A single large exchange option from the server, carrying only its amount.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BigExchangeItem implements Serializable {
    @SerializedName("amount")
    public int amount;
}
