/*
 * Pools two native slots keyed by posid and serves one of them per request. ShowNative sorts the
 * slots into ready and not ready. It answers the callback from a randomly chosen ready slot, or
 * with an empty JSON object if none is ready, and asks every slot that is not ready to load again.
 * Clicks are passed on to the slot named by the posid.
 */
package zalvaza.ad;

import android.util.Log;
import android.webkit.ValueCallback;

import com.cocos.game.AppActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class NativeView {
    private static final  String TAG= "zalvaza_laya_print";

    private Map<String, NativeData> nativeDataMap = new HashMap<>();
    /**
     * Scratch lists that are filled during each ShowNative call and emptied at its end.
     */
    private ArrayList<String> usArr = new ArrayList<String>();
    private ArrayList<String> noArr = new ArrayList<String>();

    public NativeView(AppActivity activity){
        NativeData mNativeData = new NativeData("570559",activity);
        NativeData mNativeData2 = new NativeData("570560",activity);
        nativeDataMap.put("570559", mNativeData);
        nativeDataMap.put("570560", mNativeData2);

        // Loading starts for every slot as soon as the pool is built.
        checkNative();
    }

    public void ShowNative(ValueCallback<JSONObject> cb){
        Log.d(TAG,"ShowNative");

        Iterator<String> iterator = nativeDataMap.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            NativeData nativeData = nativeDataMap.get(next);
            Log.d(TAG,"ShowNative key "+next);
            // Slots already handed out also count as not ready, so they get reloaded below.
            if (nativeData.getState()) {
                usArr.add(next);
            } else {
                noArr.add(next);
            }

        }
        boolean replyEmpty = false;
        int length = usArr.size();
        if (length > 0) {
            // The index falls in [0, length): with two ready slots, Math.random()*2 truncates to 0
            // or 1.
            int index = (int) (Math.random() * length);

            String nativeid = usArr.get(index);
            NativeData nativeData = nativeDataMap.get(nativeid);
            nativeData.getNativeData(cb);
        } else {
            // The empty reply is held back until after the reloads have been requested.
            replyEmpty = true;
        }

        Log.d(TAG,"Native view noArr "+noArr.size());
        for (int i = 0; i < noArr.size(); i++) {
            String id = noArr.get(i);
            NativeData mnativeData = nativeDataMap.get(id);
            mnativeData.loadAd();

        }

        if (replyEmpty) {
            Log.d(TAG,"ShowNative  跑完了 下一个");
            cb.onReceiveValue(new JSONObject());
        }

        // Cleared so the next call starts with empty lists.
        noArr.clear();
        usArr.clear();
    }

    public void checkNative() {

        Iterator<String> iterator = nativeDataMap.keySet().iterator();

        while (iterator.hasNext()) {
            String next = iterator.next();
            NativeData mnativeData = nativeDataMap.get(next);
            Log.d(TAG,"checkNative key "+next);
           mnativeData.loadAd();

        }
    }

    public void reportNativeAdClick(String adid) {
        Log.d(TAG,"reportNativeAdClick  点击上报");
        // Unknown ids are ignored.
        if (nativeDataMap.containsKey(adid)) {
            nativeDataMap.get(adid).onClick();
        }
    }
}
