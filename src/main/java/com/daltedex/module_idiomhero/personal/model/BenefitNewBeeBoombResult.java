/*
 * Gson model for the new-user welfare response: the prize list, the remaining time, a flag for the
 * real prizes being used up, and the remaining win count. hasReward tells whether any prize entry
 * arrived, and mock builds a fixed sample response after a short pause.
 */
package com.daltedex.module_idiomhero.personal.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BenefitNewBeeBoombResult {

    @SerializedName(value = "prize_list")
    public List<BenefitNewBeeBoomb> list;

    /**
     * Gson fills this from either key name; if neither is present it stays 0.
     */
    @SerializedName(value = "remaining_time", alternate = "activity_left_time")
    public long remainingTime;

    @SerializedName(value = "is_shiwu_done")
    public boolean isRewardRealNone; // 三个真实奖品都领完了

    @SerializedName(value = "left_award_times")
    public long leftAwardTimes; // 剩余中奖次数



    /**
     * False both when prize_list was missing, which leaves the field null, and when it was an
     * empty array.
     */
    public boolean hasReward() {
        return list != null && list.size() > 0;
    }


    public static BenefitNewBeeBoombResult mock() {
        // Blocks the calling thread for 200 ms; an interrupt is printed and building continues.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Five entries follow, all with prizeId 1 and totalCount 10, and with counts 3, 9, 3, 3
        // and 0, so both partial and empty progress appear.
        List<BenefitNewBeeBoomb> list = new ArrayList<>();
        BenefitNewBeeBoomb info1 = new BenefitNewBeeBoomb();
        info1.title = "华为P40碎片";
        info1.imgUrl = "http://cdn.example/matrix/idiom_master/zero/zero_iphone11.png";
        info1.prizeId = 1;
        info1.count = 3;
        info1.totalCount = 10;
        list.add(info1);

        BenefitNewBeeBoomb info2 = new BenefitNewBeeBoomb();
        info2.title = "iPhone11碎片";
        info2.imgUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1591681402587&di" +
                "=0359f0207221b32d4a44dca2ad473c5a&imgtype=0&src=http%3A%2F%2Fa2.att.hudong.com%2F36%2F48%2F19300001357258133412489354717.jpg";
        info2.prizeId = 1;
        info2.count = 9;
        info2.totalCount = 10;
        list.add(info2);

        BenefitNewBeeBoomb info3 = new BenefitNewBeeBoomb();
        info3.title = "iPhone11碎片";
        info3.imgUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1591681402587&di" +
                "=0359f0207221b32d4a44dca2ad473c5a&imgtype=0&src=http%3A%2F%2Fa2.att.hudong.com%2F36%2F48%2F19300001357258133412489354717.jpg";
        info3.prizeId = 1;
        info3.count = 3;
        info3.totalCount = 10;
        list.add(info3);

        BenefitNewBeeBoomb info4 = new BenefitNewBeeBoomb();
        info4.title = "华为P40碎片";
        info4.imgUrl = "http://cdn.example/matrix/idiom_master/zero/zero_iphone11.png";
        info4.prizeId = 1;
        info4.count = 3;
        info4.totalCount = 10;
        list.add(info4);

        BenefitNewBeeBoomb info5 = new BenefitNewBeeBoomb();
        info5.title = "华为P40碎片";
        info5.imgUrl = "http://cdn.example/matrix/idiom_master/zero/zero_iphone11.png";
        info5.prizeId = 1;
        info5.count = 0;
        info5.totalCount = 10;
        list.add(info5);


        // leftAwardTimes 0 with isRewardRealNone false describes a state where no wins are left
        // while real prizes remain.
        BenefitNewBeeBoombResult result = new BenefitNewBeeBoombResult();
        result.list = list;
        result.remainingTime = 259200;
        result.isRewardRealNone = false;
        result.leftAwardTimes = 0;
        return result;
    }
}
