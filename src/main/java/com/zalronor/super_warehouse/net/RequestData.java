/*
 * Sends a form-encoded POST through OkHttpUtils. The relative url is resolved by ApiConfig.url,
 * TAG is set as the request tag, each map entry becomes a form field, and the callback receives
 * the outcome asynchronously.
 */
package com.zalronor.super_warehouse.net;

import com.obterel.compiler.utils.LogUtils;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;

public class RequestData {

    public static void requesNetWork(String TAG, String url, HashMap<String, String> dataParams, Callback callback) {
        LogUtils.print("url:" + url);
        // dataParams must be non-null, since toString is called on it before the request is built.
        LogUtils.print("dataParams:" + dataParams.toString());
        PostFormBuilder mPostForm = OkHttpUtils.post().url(ApiConfig.url(url)).tag(TAG);
        mPostForm.params(dataParams).build().execute(callback);
    }
}
