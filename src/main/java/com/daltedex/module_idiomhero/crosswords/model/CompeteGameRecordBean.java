/*
 * Gson model with one integer from the res key, the same shape as AddCompeteCountResult.
 */
package com.daltedex.module_idiomhero.crosswords.model;

import com.google.gson.annotations.SerializedName;

public class CompeteGameRecordBean {

    @SerializedName("res")
    public int res;

    @Override
    public String toString() {
        return "CompeteGameRecordBean{" +
                "res=" + res +
                '}';
    }
}
