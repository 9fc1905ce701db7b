/*
 * Non-cancellable dialog that starts downloading an APK from a URL with OkHttp as soon as it is
 * created and shows the progress as a percentage. The file is written to a fixed name in the
 * download directory. Network work runs on OkHttp's background thread, and each UI change is
 * posted to the main-thread handler. On success the dialog closes and the package installer is
 * opened for the file; on an HTTP error, network failure or write error it shows a toast and
 * closes.
 */
package com.zalronor.super_warehouse.utils.version;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants;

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
 * 下载新版本安装包并显示进度，下载完打开安装界面；失败时提示并关闭
 */
public class DownloadDialog extends Dialog {

    private final String url;
    /**
     * Bound to the main looper so posts from OkHttp's callback thread can update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar progressBar;
    private TextView progressText;

    public DownloadDialog(Context context, String url) {
        super(context);
        this.url = url;
        // Back press and outside touches cannot close it while the download runs.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        progressBar = findViewById(R.id.pb_download);
        progressText = findViewById(R.id.tv_progress);
        // Started only after the views exist, because progress posts write to progressBar and
        // progressText.
        download();
    }

    private void download() {
        // Fixed file name, so each download overwrites the previous APK.
        final File apk = new File(AppPaths.getDownloadDir(), "super_warehouse.apk");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx statuses are treated as failure, and the response is closed because its
                // body is not read.
                if (!response.isSuccessful()) {
                    response.close();
                    onDownloadFailed();
                    return;
                }
                apk.getParentFile().mkdirs();
                // contentLength is -1 when the server sends no length; the loop then skips
                // progress updates.
                long total = response.body().contentLength();
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // Multiplying before dividing keeps small fractions from truncating to
                            // zero: 524288 bytes done of 2097152 gives 524288*100/2097152 = 25. A
                            // post is made for every buffer read, even when the percentage has not
                            // changed.
                            showProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // Read and write errors take the same failure path as network errors.
                    onDownloadFailed();
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismisses first, then hands the file to the installer.
                        dismiss();
                        install(apk);
                    }
                });
            }
        });
    }

    private void showProgress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                progressText.setText(percent + "%");
            }
        });
    }

    private void onDownloadFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("下载失败，请稍后重试");
                dismiss();
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(), AppConstants.ImagePickerConfig.FILE_PROVIDER_AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start when the dialog's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
