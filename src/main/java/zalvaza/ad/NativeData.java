/*
 * Wraps one native ad slot. It loads ads, keeps the first ad returned with a small JSON summary of
 * it, and hands that JSON to a callback when asked. It reports an impression when the data is
 * handed out and a click on request. isLoad is set on success and cleared on failure. isShow is
 * set on every request and reset on the next success, so getState is true only between a
 * successful load and the first request after it.
 */
package zalvaza.ad;

import android.util.Log;
import android.webkit.ValueCallback;

import com.cocos.game.AppActivity;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NativeData implements INativeAdListener {
    public String posId = "";
    private AppActivity mainActivity;
    private NativeAd mNativeAd;
    private INativeAdData mINativeAdData;
    private boolean isShow = false;
    private boolean isLoad = false;

    public JSONObject result = null;

    public NativeData(String id, AppActivity activity) {
        mainActivity = activity;
        Log.d("zalvaza_laya_print", "NativeId : " + id);
        posId = id;

        // The slot registers itself as the listener, but no load starts here; loading waits for
        // loadAd.
        mNativeAd = new NativeAd(mainActivity, posId, this);

    }

    private void log(String str) {
        Log.d("zalvaza_laya_print", str);
    }

    public void onClick() {

        log("nativeData click : " + posId);
        // The click is reported against whichever view in the activity has focus at that moment,
        // and getCurrentFocus can return null.
        mINativeAdData.onAdClick(mainActivity.getCurrentFocus());
    }

    public void loadAd() {
        log("loadAd " + posId);
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    public boolean getState() {
        boolean ready = false;
        // Ready means loaded and not yet handed out.
        if (isLoad && !isShow) {
            ready = true;
        }
        log(" getState " + posId + " ready " + ready);
        return ready;
    }

    public void getNativeData(ValueCallback<JSONObject> cb) {
        log("nativeData getNativeData : isLoad : " + isLoad + " isShow : " + isShow + "  " + posId);
        // isShow is set before the null check, so even an empty reply marks the slot as used until
        // the next onAdSuccess.
        isShow = true;
        if (mINativeAdData == null || result == null) {
            log("getNativeData nativeData is null  result " + (result == null) + " nativedata " + (mINativeAdData == null) + "  " + posId);

            // An empty JSON object means no ad; the callback gets exactly one value on either
            // path.
            cb.onReceiveValue(new JSONObject());
            return;
        }
        // The impression is reported just before the summary is handed to the caller.
        mINativeAdData.onAdShow(mainActivity.getCurrentFocus());

        cb.onReceiveValue(result);
    }

    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        // A null or empty list leaves the flags and any earlier result unchanged.
        if (list == null || list.size() <= 0) {
        } else {
            isLoad = true;
            isShow = false;
            // Only the first ad is kept; any further ads in the list are ignored.
            mINativeAdData = list.get(0);
            log("onAdSuccess 加载原生广告成功" + posId);
            if (mINativeAdData != null) {

                // If the ad is not valid, isLoad is still true but result keeps its earlier value,
                // which may be null.
                if (mINativeAdData.isAdValid()) {

                    List<INativeAdFile> imgFiles = mINativeAdData.getImgFiles();
                    // Only the first image's URL is used; the summary holds logoUrl, desc,
                    // success=1 and unitId, and unitId matches the key NativeView uses for clicks.
                    String imgUrl = imgFiles.get(0).getUrl();
                    String desc = mINativeAdData.getDesc();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("logoUrl", imgUrl);
                        json.put("desc", desc);
                        json.put("success", 1);
                        json.put("unitId", posId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result = json;
                }
            }
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        log("nativeError onAdFailed : " + nativeAdError.toString() + "  " + posId);

        // Clearing result makes the next getNativeData reply with an empty object; mINativeAdData
        // itself is kept.
        result = null;
        isLoad = false;
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        log("nativeData onAdError : " + nativeAdError.toString() + "  " + posId);

        result = null;
        isLoad = false;
    }
}
