/*
 * Stand-in for the mobad ad SDK, which no registry here serves (see README): not the SDK itself.
 * The rewarded video ad's callbacks.
 */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String errMsg);

    void onAdFailed(int code, String errMsg);

    void onAdClick(long playedSeconds);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String errMsg);

    void onVideoPlayClose(long playedSeconds);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
