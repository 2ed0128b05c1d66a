/*
 * Stand-in for the mobad ad SDK, which no registry here serves (see README): not the SDK itself.
 * Each loadAd answers later on the main looper, as a network reply would, with one valid ad that
 * names its posId and the number of its load. The ad logs its impression and its clicks.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private static final String TAG = "mobad";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final INativeAdListener listener;
    private int loads;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        String name = posId + " #" + ++loads;
        INativeAdData ad = new INativeAdData() {
            @Override
            public boolean isAdValid() {
                return true;
            }

            @Override
            public String getDesc() {
                return "Ad " + name;
            }

            @Override
            public List<INativeAdFile> getImgFiles() {
                INativeAdFile image = () -> "https://ad.example/img/" + posId + ".png";
                return Collections.singletonList(image);
            }

            @Override
            public void onAdShow(View view) {
                Log.d(TAG, "impression " + name);
            }

            @Override
            public void onAdClick(View view) {
                Log.d(TAG, "click " + name);
            }
        };
        handler.post(() -> listener.onAdSuccess(Collections.singletonList(ad)));
    }
}
