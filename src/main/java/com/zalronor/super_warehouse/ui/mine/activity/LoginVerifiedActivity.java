/*
 * Shows a verification page in a WebView and returns its result by broadcast. The page is loaded
 * from ApiConfig.url("/super-store/hd.html") with JavaScript enabled. When it navigates to a URL
 * containing the marker checked below, the client parses the data parameter as JSON into
 * LoginVerModel, broadcasts it under LOGIN_VERIFIED_ACTION with the extra "loginVerModel", and
 * closes the screen.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.AppLogger;
import com.zalronor.super_warehouse.ui.mine.model.LoginVerModel;

public class LoginVerifiedActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView testWebview;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_verified;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginVerifiedActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();


        testWebview.getSettings().setUseWideViewPort(true);
        testWebview.getSettings().setLoadWithOverviewMode(true);
        // Caching is off, so each launch fetches the page fresh.
        testWebview.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        testWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView webview, final String url) {
                AppLogger.log("xxxxxxxxxxxxxxxshouldOverrideUrlLoading  -------" + url);
                // 验证结果通过跳转地址中的 data 参数带回
                if (url.contains("protocol://android?code=hdyz&data=")) {
                    // Worked example: for "...&data=X", indexOf finds "data=", substring(start)
                    // yields "data=X", and substring(5) strips the five-character key, leaving X
                    // as the JSON.
                    int start = url.indexOf("data=");
                    String  LoginVerModelString = url.substring(start).substring(5);
                    LoginVerModel result = JSON.parseObject(LoginVerModelString, LoginVerModel.class);
                    Intent intent = new Intent(AppConstants.BroadcastActions.LOGIN_VERIFIED_ACTION);
                    intent.putExtra("loginVerModel", result);
                    BroadCastReceiveUtils.sendBroadcast(LoginVerifiedActivity.this, intent);
                    finish();
                    // Returning true keeps the WebView from loading the marker URL; any other URL
                    // returns false and loads normally.
                    return true;
                }
                return false;

            }


        });
        testWebview.getSettings().setJavaScriptEnabled(true);
        // Exposed to page script as testInterface; getSlideData only prints what it receives.
        testWebview.addJavascriptInterface(new SlideJsBridge(), "testInterface");
        testWebview.loadUrl(ApiConfig.url("/super-store/hd.html"));

    }

    public class SlideJsBridge {
        @JavascriptInterface
        public void getSlideData(String data) {
            System.out.println(data);
        }
    }
}
