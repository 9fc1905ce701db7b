/*
 * newIntance packs title, url and showTitle into the Intent. initView reads showTitle and prepares
 * the WebView with scripts enabled, and initData sets the title and loads the url. initData uses
 * the webView field assigned in initView, so it must run after it.
 */
package com.zalronor.super_warehouse.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalronor.super_warehouse.R;

/**
 * 网页页面：标题栏加 WebView，规则说明、协议、消息详情等都在这里打开
 */
public class MyWebViewActivity extends BaseActivity {

    private WebView webView;

    /**
     * @param showTitle 是否显示标题栏
     * @param flag      调用方都传 false，页面不读
     */
    public static void newIntance(Context context, String title, String url, boolean showTitle, boolean flag) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("showTitle", showTitle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        // The default true means intents without this extra keep the title bar.
        if (!getIntent().getBooleanExtra("showTitle", true)) {
            findViewById(R.id.title_bar).setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
