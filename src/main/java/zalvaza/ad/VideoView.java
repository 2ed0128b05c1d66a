/*
 * Plays rewarded video ads and reports the result to a callback as the string "true" or "false".
 * The constructor picks one of two posids at random, creates the ad and starts a load. PlayVideo
 * shows the ad at once if it is ready; otherwise it sets bPlayAfterLoad and loads, so that
 * onAdSuccess plays the ad. Every playback start begins loading the next ad.
 */
package zalvaza.ad;

import android.util.Log;
import android.webkit.ValueCallback;

import com.cocos.game.AppActivity;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class VideoView implements IRewardVideoAdListener {
    private static final String TAG = "zalvaza_laya_print";
    // 声明mRewardVideoAd对象
    private RewardVideoAd mRewardVideoAd;
    //私有变量定义
    private AppActivity mainActivity;
    private boolean bPlayAfterLoad = false;
    private boolean bRewarded = false;
    /**
     * Replaced on each PlayVideo call, so later SDK callbacks report to the most recent caller.
     */
    ValueCallback<String> callback;

    //构造函数
    public VideoView(AppActivity activity){

        mainActivity = activity;
        initData();
        loadVideo();

    }

    //播放视频广告
    public  void  PlayVideo(ValueCallback<String> cb){
        // Reset first, so a pending flag from an earlier call does not linger when the ad is
        // already ready.
        bPlayAfterLoad = false;
        bRewarded = false;
        callback = cb;
        if (mRewardVideoAd.isReady()) {
            playVideo();
        }else{
            bPlayAfterLoad = true;
            loadVideo();
        }
    }

    //初始化视频广告
    private void initData() {
        String posid = "";
        if (Math.random()>0.5){
            posid="570561";
        }else {
            posid="570562";
        }
        printStatusMsg("初始化视频广告?????? : " + posid);
        mRewardVideoAd = new RewardVideoAd(mainActivity, posid, this);
        printStatusMsg("初始化视频广告!!!!!!!");
    }

    //获取视频
    private void loadVideo() {
        // Each load request has a fetch timeout of 3000 ms.
        RewardVideoAdParams videoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();

        mRewardVideoAd.loadAd(videoAdParams);
        printStatusMsg("请求加载视频广告.");
    }

    //播放视频
    private void  playVideo(){
        // Checked again because this path is also reached from onAdSuccess.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
            printStatusMsg("播放视频广告.");
        }
    }

    //销毁
    private void destroyVideo(){
        mRewardVideoAd.destroyAd();
        printStatusMsg("释放视频广告资源.");
    }

    private  void printStatusMsg(String statusMsg){
        Log.e(TAG, statusMsg);
    }

    /*****************广告状态回调***********************************/
    @Override
    public void onAdSuccess() {
        // Plays only when a PlayVideo call is waiting; loads started by the constructor or by
        // onVideoPlayStart just leave the ad ready.
        if (bPlayAfterLoad){
            bPlayAfterLoad = false;
            playVideo();
        }
        printStatusMsg("请求视频广告成功.");
    }

    @Override
    public void onAdFailed(String errmsg) {
        printStatusMsg("请求视频广告失败,msg:" + errmsg);
    }

    @Override
    public void onAdFailed(int code, String msg) {
        printStatusMsg("请求视频广告失败. code:" + code + ",msg:" + msg);
        // A failure reaches the caller only when the code is not -1 and a requested play is
        // waiting for its load.
        if (code!=-1){
            if (bPlayAfterLoad) {
                callback.onReceiveValue("false");
            }
        }
    }

    @Override
    public void onAdClick(long playedtime) {
        printStatusMsg("视频广告被点击，当前播放进度 = " + (playedtime) + " 秒");
    }
    @Override
    public void onVideoPlayStart() {
        printStatusMsg("视频开始播放.");
        // Loading the next ad as soon as playback starts lets a later PlayVideo usually find
        // isReady true.
        loadVideo();
    }

    @Override
    public void onVideoPlayComplete() {
        printStatusMsg("视频广告播放完成.");
    }

    @Override
    public void onVideoPlayError(String errMsg) {

        printStatusMsg("视频播放错误，错误信息=" + errMsg);
        callback.onReceiveValue("false");
    }

    @Override
    public void onVideoPlayClose(long playedTime) {
        printStatusMsg("视频广告被关闭，当前播放进度 = " + (playedTime) + " 秒");

        // Closing sends "false" only when no reward was given; a rewarded view has already sent
        // "true".
        if (!bRewarded) {
            callback.onReceiveValue("false");
        }



    }
    @Override
    public void onLandingPageOpen() {
        printStatusMsg("视频广告落地页打开.");

    }

    @Override
    public void onLandingPageClose() {
        printStatusMsg("视频广告落地页关闭.");
    }

    @Override
    public void onReward(Object... args) {
        printStatusMsg("给用户发放奖励.");
        // "true" is the only success value the callback ever receives.
        bRewarded = true;
        callback.onReceiveValue("true");

    }

}
