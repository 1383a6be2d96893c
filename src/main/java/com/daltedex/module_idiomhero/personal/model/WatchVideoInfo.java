/*
 * Gson model for video-watching progress: total_times maps to totalTimes and watched_times to
 * watchedTimes.
 */
package com.daltedex.module_idiomhero.personal.model;

import com.google.gson.annotations.SerializedName;

public class WatchVideoInfo {
    @SerializedName(value = "total_times")
    public int totalTimes;
    @SerializedName(value = "watched_times")
    public int watchedTimes;
}
