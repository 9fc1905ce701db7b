/*
 * init stores the credentials, endpoint and bucket in fields that signed reads for every request,
 * so it has to run before upload or deleteFile. upload makes a random object key and streams the
 * file as a PUT body. deleteFile works out the object key from a URL and sends a DELETE. Both
 * share one static OkHttp client and report through a main-looper Handler, and a failed upload
 * also shows a toast.
 */
package com.obterel.compiler.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.obterel.compiler.widget.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 把文件传到 OSS、从 OSS 删除文件。请求发往 endPoint/bucketName/objectKey，
 * 按 OSS 的方式用 accessKeyId/secret 签名；文件的访问地址是 OSS 配置里的 domain + "/" + objectKey。
 * 回调都在主线程。
 */
public class OssUploader {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String accessKeyId;
    private String secret;
    private String securityToken;
    private String endPoint;
    private String bucketName;

    public void init(Context context, String accessKeyId, String secret, String securityToken, String endPoint, String bucketName) {
        this.accessKeyId = accessKeyId;
        this.secret = secret;
        this.securityToken = securityToken;
        this.endPoint = endPoint;
        this.bucketName = bucketName;
    }

    /**
     * 上传到 folder 下，文件名随机，保留原扩展名
     *
     * @param extra 原样交回给 callback（如图片的序号和宽高）
     */
    public void upload(File file, String folder, final String extra, final UploadCallback callback) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // folder is prefixed with no separator, so it needs its own trailing slash: "img/" and
        // "a.png" give "img/" plus 32 hex digits plus ".png", and a name with no dot gets no
        // extension.
        final String objectKey = folder + UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : name.substring(dot));
        // The same type goes into both the string to sign and the body's Content-Type, and the two
        // must match for the signature to verify.
        String contentType = "application/octet-stream";
        CLIENT.newCall(signed("PUT", objectKey, contentType)
                .put(RequestBody.create(MediaType.parse(contentType), file)).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        fail(callback, e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // The status is read before the response is closed, and a non-2xx answer
                        // is reported as, for example, "HTTP 403".
                        final boolean ok = response.isSuccessful();
                        final int code = response.code();
                        response.close();
                        if (!ok) {
                            fail(callback, "HTTP " + code);
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The callback receives the object key, not the full access URL.
                                callback.onUploaded(objectKey, extra);
                            }
                        });
                    }
                });
    }

    /**
     * 删除文件；url 为访问地址（或 objectKey）。不论删除是否成功都回调，以便页面把它从列表中移除。
     */
    public void deleteFile(String url, final OssUploadCallback callback) {
        String marker = "/" + bucketName + "/";
        int at = url.indexOf(marker);
        String objectKey = at < 0 ? url : url.substring(at + marker.length());
        int scheme = objectKey.indexOf("://");
        int path = scheme < 0 ? -1 : objectKey.indexOf('/', scheme + 3);
        if (at < 0 && path >= 0) {
            objectKey = objectKey.substring(path + 1);
        }
        int query = objectKey.indexOf('?');
        // Any query string is cut off so it is not signed as part of the key.
        if (query >= 0) {
            objectKey = objectKey.substring(0, query);
        }
        CLIENT.newCall(signed("DELETE", objectKey, "").delete().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors and every HTTP status alike end in onComplete, so the caller
                // cannot tell whether the object was removed.
                complete();
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                complete();
            }

            private void complete() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete();
                    }
                });
            }
        });
    }

    /**
     * OSS 请求签名：VERB、Content-MD5（空）、Content-Type、Date、x-oss- 头和 /bucket/objectKey，
     * 以 secret 做 HMAC-SHA1
     */
    private Request.Builder signed(String verb, String objectKey, String contentType) {
        // Locale.US and GMT keep the day names, month names and zone in the HTTP date form that
        // the signature uses.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        boolean hasToken = !StringUtils2.isEmpty(securityToken);
        // The lines come in a fixed order: verb, empty Content-MD5, content type, date, optional
        // token header, then resource; a delete without a token signs
        // "DELETE\n\n\n<date>\n/b/img/x.jpg".
        String stringToSign = verb + "\n\n" + contentType + "\n" + date + "\n"
                + (hasToken ? "x-oss-security-token:" + securityToken + "\n" : "")
                + "/" + bucketName + "/" + objectKey;
        Request.Builder builder = new Request.Builder()
                .url(endPoint + "/" + bucketName + "/" + objectKey)
                .header("Date", date)
                .header("Authorization", "OSS " + accessKeyId + ":" + hmacSha1(secret, stringToSign));
        if (hasToken) {
            // The token header is sent only when it was also part of the signed string.
            builder.header("x-oss-security-token", securityToken);
        }
        return builder;
    }

    private static String hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            // NO_WRAP keeps the Base64 digest on one line so it can go into the Authorization
            // header.
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // The failure is rethrown unchecked on the calling thread, before any request is
            // queued.
            throw new IllegalStateException(e);
        }
    }

    private void fail(final UploadCallback callback, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("上传失败，请重试");
                callback.onFailed(message);
            }
        });
    }

    public interface UploadCallback {
        /**
         * @param objectKey 文件在 OSS 中的名字（含目录）
         * @param extra     上传时给的 extra
         */
        void onUploaded(String objectKey, String extra);

        /**
         * A default no-op, so callers can handle success alone.
         */
        default void onFailed(String message) {
        }
    }

    public interface OssUploadCallback {
        void onComplete();
    }
}
