/*
 * Withdraw page state parsed from JSON: bound account names, status, cash, coins, coupon count,
 * activation days, small and big exchange options, and the embedded task list. The nested
 * ExchangeInfo describes one small exchange option with a countdown and a coupon cost. Two static
 * builders return hard-coded ExchangeInfo lists for testing. toString expands the small list while
 * leaving the big list out.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithdrawInfoModel implements Serializable {
    @SerializedName("alipay_account_name")
    public String alipayName;

    @SerializedName("weipay_account_name")
    public String weipayName;

    @SerializedName("withdraw_status")
    public int status;

    /**
     * Read from the JSON key 'cash'.
     */
    @SerializedName("cash")
    public int allCash;

    @SerializedName("coins")
    public int coins;

    /**
     * Parsed as float, so fractional coupon counts from the server are kept.
     */
    @SerializedName("coupon_cnt")
    public float couponNum;

    @SerializedName("activate_days")
    public int activateDays;

    @SerializedName("small_exchange_list")
    public List<ExchangeInfo> smallExchangeList;

    /**
     * Entries here are BigExchangeItem, which carries only an amount, unlike the richer small-list
     * entries.
     */
    @SerializedName("big_exchange_list")
    public List<BigExchangeItem> bigExchangeList;

    /**
     * Raw task list; day numbers and the highlight are only set once one of its parseData methods
     * has run.
     */
    @SerializedName("task_list_info")
    public TaskListInfo taskListInfo;

    /**
     * Fixture: one option worth 30 with id 10001, 15 seconds left, status 1 and a cost of 5
     * coupons.
     */
    public static List<ExchangeInfo> mockSmallList() {
        List<ExchangeInfo> mockSmallList = new ArrayList<>();
        ExchangeInfo exchangeInfo = new ExchangeInfo();
        exchangeInfo.amount = 30;
        exchangeInfo.id = 10001;
        exchangeInfo.leftSeconds = 15;
        exchangeInfo.riskStatus = 1;
        exchangeInfo.needCouponNum = 5;
        mockSmallList.add(exchangeInfo);
        return mockSmallList;
    }

    /**
     * Fixture: five identical options worth 100, each with id 10001, 15 seconds left, status 1 and
     * a cost of 5 coupons.
     */
    public static List<ExchangeInfo> mockBigList() {
        List<ExchangeInfo> mockBigList = new ArrayList<>();
        ExchangeInfo exchangeInfo1 = new ExchangeInfo();
        exchangeInfo1.amount = 100;
        exchangeInfo1.id = 10001;
        exchangeInfo1.leftSeconds = 15;
        exchangeInfo1.riskStatus = 1;
        exchangeInfo1.needCouponNum = 5;
        mockBigList.add(exchangeInfo1);

        ExchangeInfo exchangeInfo2 = new ExchangeInfo();
        exchangeInfo2.amount = 100;
        exchangeInfo2.id = 10001;
        exchangeInfo2.leftSeconds = 15;
        exchangeInfo2.riskStatus = 1;
        exchangeInfo2.needCouponNum = 5;
        mockBigList.add(exchangeInfo2);

        ExchangeInfo exchangeInfo3 = new ExchangeInfo();
        exchangeInfo3.amount = 100;
        exchangeInfo3.id = 10001;
        exchangeInfo3.leftSeconds = 15;
        exchangeInfo3.riskStatus = 1;
        exchangeInfo3.needCouponNum = 5;
        mockBigList.add(exchangeInfo3);

        ExchangeInfo exchangeInfo4 = new ExchangeInfo();
        exchangeInfo4.amount = 100;
        exchangeInfo4.id = 10001;
        exchangeInfo4.leftSeconds = 15;
        exchangeInfo4.riskStatus = 1;
        exchangeInfo4.needCouponNum = 5;
        mockBigList.add(exchangeInfo4);

        ExchangeInfo exchangeInfo5 = new ExchangeInfo();
        exchangeInfo5.amount = 100;
        exchangeInfo5.id = 10001;
        exchangeInfo5.leftSeconds = 15;
        exchangeInfo5.riskStatus = 1;
        exchangeInfo5.needCouponNum = 5;
        mockBigList.add(exchangeInfo5);


        return mockBigList;
    }

    /**
     * One small exchange option; the server's 'status' key is stored in riskStatus.
     */
    public static class ExchangeInfo implements Serializable {

        @SerializedName("amount")
        public int amount;
        @SerializedName("id")
        public int id;
        // 用于计时相关
        @SerializedName("left_seconds")
        public int leftSeconds;

        @SerializedName("status")
        public int riskStatus;

        //所需的卡券数量
        @SerializedName("need_coupon_cnt")
        public int needCouponNum;

        @Override
        public String toString() {
            // Field dump used by the outer toString.
            return "ExchangeInfo{" +
                "amount=" + amount +
                ", id=" + id +
                ", leftSeconds=" + leftSeconds +
                ", riskStatus=" + riskStatus +
                ", needCouponNum=" + needCouponNum +
                '}';
        }
    }

    @Override
    public String toString() {
        // Each small option is appended through its own toString with no separator. The big list
        // is omitted, and taskListInfo prints only its task count.
        StringBuilder smallString = new StringBuilder("[");
        if (smallExchangeList != null) {
            for (ExchangeInfo info : smallExchangeList) {
                smallString.append(info);
            }
        }
        smallString.append("]");
        return "WithdrawInfoModel{" +
            "alipayName=" + alipayName +
            ", weipayName=" + weipayName +
            ", status=" + status +
            ", cash=" + allCash +
            ", coin=" + coins +
            ", couponNum=" + couponNum +
            ", smallExchangeList=" + smallString.toString() +
            ", taskListInfo=" + taskListInfo +
            '}';
    }
}
