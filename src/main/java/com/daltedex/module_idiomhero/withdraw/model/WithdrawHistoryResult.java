/*
 * Wraps the withdrawal history list parsed from the 'history_list' key; the list stays null when
 * that key is absent.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WithdrawHistoryResult implements Serializable {
    @SerializedName("history_list")
    public List<WithdrawHistoryCell> mCells;
}
