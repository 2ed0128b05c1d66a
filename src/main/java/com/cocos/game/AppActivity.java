/*
 * The game's launcher activity. The Cocos engine that draws the game is a host and not part of this
 * project. On start the activity shows the privacy consent panel; accepting it creates the banner,
 * native and rewarded-video ads and keeps them in public fields, through which the game calls them.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import zalvaza.activity.PrivacyPolicyHelper;
import zalvaza.ad.BannerView;
import zalvaza.ad.NativeView;
import zalvaza.ad.VideoView;

public class AppActivity extends Activity {
    public BannerView bannerView;
    public NativeView nativeView;
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyPolicyHelper.show(this, () -> {
            bannerView = new BannerView(this);
            nativeView = new NativeView(this);
            videoView = new VideoView(this);
        });
    }
}
