/*
 * Stand-in for the mobad ad SDK, which no registry here serves (see README): not the SDK itself.
 * Each loadAd answers later on the main looper, as a network reply would, with a new ad view: a
 * solid-coloured label naming the posId.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private IBannerAdListener listener;
    private View adView;

    public BannerAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            TextView view = new TextView(activity);
            view.setText("Ad " + posId);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xFF2E7D32);
            adView = view;
            if (listener != null) {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
    }

    public View getAdView() {
        return adView;
    }
}
