/*
 * Displays one web page in a WebView with JavaScript enabled, loading the address passed in the
 * "url" intent extra.
 */
package zalvaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.cssw.gsds.nearme.gamecenter.R;

public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coco_web_layout);
        Intent intent = getIntent();
        WebView wv_webview = findViewById(R.id.wv_webview);
        wv_webview.getSettings().setJavaScriptEnabled(true);
        // A missing extra becomes an empty string, so loadUrl is never given null.
        wv_webview.loadUrl(intent.getStringExtra("url") ==null? "":intent.getStringExtra("url"));

    }
}
