/*
 * Stand-in for the mobad ad SDK, which no registry here serves (see README): not the SDK itself.
 * A load answers later on the main looper, as a network reply would, and leaves one ad ready;
 * showing uses that ad up and plays it through to its close.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private static final long VIDEO_SECONDS = 15;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        handler.post(() -> {
            ready = true;
            listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(() -> {
            listener.onVideoPlayStart();
            listener.onReward();
            listener.onVideoPlayComplete();
            listener.onVideoPlayClose(VIDEO_SECONDS);
        });
    }

    public void destroyAd() {
        ready = false;
    }
}
