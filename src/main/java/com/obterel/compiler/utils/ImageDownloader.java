/*
 * One shared OkHttp client queues the request, and the body is decoded to a full-size Bitmap on
 * OkHttp's callback thread. The success path and both failure paths post through one static
 * main-looper Handler. ImageDownloadCallback only requires onSuccess; onError and onFailure
 * default to no-ops, and fail calls them in that order, so subclasses override whichever one they
 * want.
 */
package com.obterel.compiler.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载网络图片为 Bitmap，结果在主线程回调（失败时 onError 与 onFailure 都会收到原因）
 */
public class ImageDownloader {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class ImageDownloadCallback {
        public abstract void onSuccess(Bitmap bitmap, String tag);

        public void onError(String msg) {
        }

        public void onFailure(String msg) {
        }
    }

    private ImageDownloader() {
    }

    public static void download(String url, final String tag, final ImageDownloadCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors pass the exception's message, which can be null.
                fail(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Bitmap bitmap;
                try {
                    // A non-2xx status and an undecodable body both leave bitmap null and end in
                    // the same failure message. The response is closed in finally before any
                    // callback is posted.
                    bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                } finally {
                    response.close();
                }
                if (bitmap == null) {
                    fail(callback, "图片下载失败");
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(bitmap, tag);
                    }
                });
            }
        });
    }

    private static void fail(final ImageDownloadCallback callback, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(msg);
                callback.onFailure(msg);
            }
        });
    }
}
