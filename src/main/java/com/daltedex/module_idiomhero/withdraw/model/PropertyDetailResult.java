/*
 * One page of property history entries, with a flag telling whether another page can be requested.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PropertyDetailResult implements Serializable {
    @SerializedName("has_next")
    public boolean hasNext;

    @SerializedName("history_list")
    public List<PropertyDetailCell> historyList;
}
