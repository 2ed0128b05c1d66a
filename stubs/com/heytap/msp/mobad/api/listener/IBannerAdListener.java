/*
 * Stand-in for the mobad ad SDK, which no registry here serves (see README): not the SDK itself.
 * The banner ad's callbacks.
 */
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(String errMsg);

    void onAdFailed(int code, String errMsg);

    void onAdClick();

    void onAdClose();
}
