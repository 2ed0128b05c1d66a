/*
 * Stand-in for the mobad ad SDK, which no registry here serves (see README): not the SDK itself.
 * One loaded native ad, which reports its impression and its clicks.
 */
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
    boolean isAdValid();

    String getDesc();

    List<INativeAdFile> getImgFiles();

    void onAdShow(View view);

    void onAdClick(View view);
}
