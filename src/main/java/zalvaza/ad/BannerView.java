/*
 * Shows a bottom banner ad from the mobad SDK above the game's content. The constructor adds a
 * full-width container to the activity and creates the BannerAd with one of two posids picked at
 * random. It then starts the first load and hides the container. The listener callbacks log
 * results, and once an ad is ready they place its view at the bottom of the physical screen.
 * ShowBanner makes the container visible and starts another load, and HideBanner makes the
 * container and the current ad view invisible.
 */
package zalvaza.ad;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos.game.AppActivity;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerView implements IBannerAdListener {
    private static final  String TAG= "zalvaza_laya_print";
    private  BannerAd   mBannerAd = null ;
    private AppActivity mActivity;

    public BannerView(AppActivity activity){
        mActivity = activity;
        adContainer = new FrameLayout(activity);
        // Full width and wrap-content height; addContentView layers the container above the
        // content already in the activity.
        adLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        activity.addContentView(adContainer,adLp);
        // init must run before HideBanner, because HideBanner dereferences mBannerAd, which init
        // creates.
        init();

        HideBanner();

    }

    public void ShowBanner(){
        Log.e(TAG,"showBanner");
        adContainer.setVisibility(View.VISIBLE);

        if(mBannerAd != null){
            Log.e(TAG,"loadAd");
            mBannerAd.loadAd();
        }else {
            Log.d(TAG,"mbannerAd is null");
        }

    }

    public void HideBanner(){
        Log.e(TAG,"HideBanner");
        // INVISIBLE rather than GONE, so the container keeps its place in the layout.
        adContainer.setVisibility(View.INVISIBLE);
        View adView = mBannerAd.getAdView();
        if (adView!=null){
            adView.setVisibility(View.INVISIBLE);
        }
    }

    public int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The added 0.5f rounds positive results to the nearest pixel: 57 dp at density 2.75 gives
        // 156.75 + 0.5 = 157.25, which becomes 157 px.
        return (int) (dp * density + 0.5f);
    }
    public int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 2400 px at density 3.0 gives 800 + 0.5, which becomes 800 dp.
        return (int) (px / density+ 0.5f);
    }

    public void init(){
        Log.e(TAG,"初始化banner");
        String posid;

        // Math.random() is in [0, 1), so each posid is picked about half the time, and the choice
        // lasts for the life of this instance.
        if (Math.random()>0.5){
            posid="570557";
        }else {
            posid="570558";
        }
        mBannerAd = new BannerAd(mActivity,posid);

        Log.e(TAG,"banner 创建成功");

        // The listener is set before the first loadAd, so every callback from that load reaches
        // this object.
        mBannerAd.setAdListener(this);
        mBannerAd.loadAd();
    }

    @Override
    public void onAdShow() {
        Log.e(TAG,"banner onAdShow");
        if (mBannerAd!=null){

            if(mBannerAd.getAdView()!=null){
                mBannerAd.getAdView().setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onAdFailed(String errMsg) {
        if(errMsg == null){
            errMsg = "";
        }
        Log.e(TAG,"banner onAdFailed:errMsg="+errMsg);

    }
    private FrameLayout.LayoutParams adLp;
    private FrameLayout adContainer;
    @Override
    public void onAdReady() {
        Log.e(TAG,"banner onAdReady");
        if (mBannerAd!=null){

            if(mBannerAd.getAdView()!=null){
                mBannerAd.getAdView().setVisibility(View.VISIBLE);
            }
        }


        View adView = mBannerAd.getAdView();
        if (adView != null) {
            // The banner height is fixed at 57 dp and converted to pixels for the layout params.
            int bannerHeight = dp2px(mActivity.getBaseContext(), 57);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight);

            // Place the banner at the bottom of the real screen
            Point p = new Point();
            // getRealSize counts the full physical display, including areas used by system bars.
            mActivity.getWindowManager().getDefaultDisplay().getRealSize(p);
            int screenHeight = p.y;
            // This dp value is used only in the log line below.
            int screenHeightDp = px2dp(mActivity.getBaseContext(), screenHeight);
            // The top margin puts the banner's bottom edge on the bottom of the real screen: a
            // 2400 px screen height and a 171 px banner give a margin of 2229.
            lp.topMargin = screenHeight - bannerHeight;
            Log.e(TAG,"!!!!!!!!!2222!!!!!!!!!!!" + bannerHeight + "@@@@@@@@@@@" + screenHeight + "###########" + screenHeightDp);
            adContainer.addView(adView, lp);
        }




    }

    @Override
    public void onAdFailed(int code, String msg) {
        Log.e(TAG,"banner onAdFailed  code "+code+" msg: " + msg);
    }

    @Override
    public void onAdClick() {
        Log.e(TAG,"banner onAdClick");
    }

    @Override
    public void onAdClose() {
        Log.e(TAG,"banner onAdClose");
    }
}
