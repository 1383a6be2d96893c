package com.daltedex.module_idiomhero.commercial.ads.listener;

/**
 * Hears a reward ad's fetch and, once shown, its show, click, video complete, reward and close.
 * onAdDisable: the fetched ad could not be shown.
 */
public interface IRewardPopListener extends IFetchAdListener {
    void onAdShow();

    void onAdClick();

    void onVideoComplete();

    void onReward();

    void onAdClose();

    void onAdDisable();
}
