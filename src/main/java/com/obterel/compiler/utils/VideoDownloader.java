/*
 * Streams a URL's response body into dir/fileName through a shared OkHttp client, copying on
 * OkHttp's callback thread. Every outcome is posted to a main-looper Handler: success passes the
 * written file and the caller's tag, and a non-2xx status or any I/O error passes a message to
 * onError.
 */
package com.obterel.compiler.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载视频到 dir/fileName，结果在主线程回调，成功时带回调用方给的 tag
 */
public class VideoDownloader {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface VideoDownloadCallback {
        void onSuccess(File file, String tag);

        void onError(String msg);
    }

    private VideoDownloader() {
    }

    public static void download(String url, final String tag, final String dir, final String fileName, final VideoDownloadCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The target path is set before the status check, but nothing is written unless
                // the response succeeded.
                final File file = new File(dir, fileName);
                try {
                    if (!response.isSuccessful()) {
                        fail(callback, "视频下载失败");
                        return;
                    }
                    // The directory is created first so FileOutputStream can open the file; an
                    // existing file with that name is overwritten.
                    FileUtils.createOrExistsDir(dir);
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // Copies 8 KB at a time, so the whole video is never held in memory.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        // Closing in the inner finally releases the file even when a read or write
                        // throws.
                        out.close();
                    }
                } catch (IOException e) {
                    // The early return skips the success post, while the outer finally still
                    // closes the response.
                    fail(callback, e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                // Success is posted only after both the file stream and the response are closed.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(file, tag);
                    }
                });
            }
        });
    }

    private static void fail(final VideoDownloadCallback callback, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(msg);
            }
        });
    }
}
