/*
 * Stand-in for the mobad ad SDK, which no registry here serves (see README): not the SDK itself.
 * The native ad's callbacks.
 */
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeAdListener {
    void onAdSuccess(List<INativeAdData> ads);

    void onAdFailed(NativeAdError error);

    void onAdError(NativeAdError error, INativeAdData ad);
}
