/*
 * Generic envelope for every server reply: a result code, error message, server timestamp and
 * request id wrapped around a typed result payload.
 */
package com.daltedex.module_idiomhero.crosswords.net;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName("is_ios")
    public boolean isIos;
    /**
     * Server time in Unix seconds; the interceptor reuses it as _ts when re-signing after a 4006
     * reply.
     */
    @SerializedName("timestamp")
    public int timestamp;
    @SerializedName("err_msg")
    public String errMsg;
    /**
     * When parsed with the raw BaseResponse.class, as the interceptor does, T is erased and Gson
     * fills this with its default untyped structure.
     */
    @SerializedName("result")
    public T result;
    @SerializedName("req_id")
    public int reqId;
    @SerializedName("result_code")
    public int resultCode;

    /**
     * Only 2000 counts as success; the interceptor also reacts to 4006 (re-sign) and 4003 (cookie
     * check).
     */
    public boolean isSuccess() {
        return resultCode == 2000;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "isIos=" + isIos +
                ", timestamp='" + timestamp + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", result=" + result +
                ", reqId=" + reqId +
                ", resultCode=" + resultCode +
                '}';
    }
}
