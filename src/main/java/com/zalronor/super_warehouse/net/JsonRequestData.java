/*
 * Builds each request with OkHttpUtils. The token header value is read from the first stored
 * UserInfoModel row at the moment each request is built, so a login or logout takes effect from
 * the next request. The requesNetWork methods pass the caller's Callback straight through, while
 * httpGetString and httpPostForm adapt a HttpCallback through stringCallback.
 */
package com.zalronor.super_warehouse.net;

import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import org.litepal.LitePal;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 请求服务器：path 是 ApiConfig 里的相对路径，接在服务器地址后面；每个请求都带上登录用户的 token 头。
 */
public class JsonRequestData {

    /**
     * Used as the body content type for the JSON posts and declares UTF-8.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * 直接拿返回的字符串，回调在主线程
     */
    public interface HttpCallback {
        void httpResponse(String result);

        void httpError(Call call, Exception e);
    }

    /**
     * POST JSON 体，按 TAG 打标签，便于页面关闭时取消
     */
    public static void requesNetWork(String TAG, String path, String json, Callback<String> callback) {
        OkHttpUtils.postString().url(ApiConfig.url(path)).tag(TAG).addHeader("token", token())
                .content(json).mediaType(JSON_TYPE).build().execute(callback);
    }

    /**
     * This is the same JSON post without a tag, so it cannot be cancelled by tag and keeps running
     * after the page closes.
     */
    public static void requesNetWork_notag(String path, String json, Callback<String> callback) {
        OkHttpUtils.postString().url(ApiConfig.url(path)).addHeader("token", token())
                .content(json).mediaType(JSON_TYPE).build().execute(callback);
    }

    /**
     * GET，参数已拼在 path 里
     */
    public static void requesNetWork_Get(String TAG, String path, Callback<String> callback) {
        OkHttpUtils.get().url(ApiConfig.url(path)).tag(TAG).addHeader("token", token())
                .build().execute(callback);
    }

    /**
     * Turns every key and value into a string with String.valueOf, so a null value is sent as the
     * text null and an Integer 5 as "5". A null map throws NullPointerException.
     */
    public static void httpGetString(String path, Map<?, ?> params, HttpCallback httpCallback) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            query.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        OkHttpUtils.get().url(ApiConfig.url(path)).addHeader("token", token())
                .params(query).build().execute(stringCallback(httpCallback));
    }

    public static void httpPostForm(String path, Map<String, String> params, HttpCallback httpCallback) {
        OkHttpUtils.post().url(ApiConfig.url(path)).addHeader("token", token())
                .params(params).build().execute(stringCallback(httpCallback));
    }

    /**
     * Adapts the OkHttpUtils StringCallback to HttpCallback and drops the request id.
     */
    private static StringCallback stringCallback(final HttpCallback httpCallback) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                httpCallback.httpError(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                httpCallback.httpResponse(response);
            }
        };
    }

    /**
     * 登录用户的 token，未登录为空串
     */
    private static String token() {
        // If several user rows are stored, only the first one's token is used.
        UserInfoModel userInfo = LitePal.findFirst(UserInfoModel.class);
        return userInfo == null ? "" : userInfo.getToken();
    }
}
