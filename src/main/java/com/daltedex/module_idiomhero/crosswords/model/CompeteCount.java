/*
 * Gson model carrying the remaining count from the JSON key left_times; toString prints that
 * single field.
 */
package com.daltedex.module_idiomhero.crosswords.model;

import com.google.gson.annotations.SerializedName;

public class CompeteCount {

    @SerializedName("left_times")
    public int leftTimes;

    @Override
    public String toString() {
        return "CompeteCount{" +
                "leftTimes=" + leftTimes +
                '}';
    }
}
