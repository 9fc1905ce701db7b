package com.sch.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for WXShareMultiImage's helper (com.sch.share): puts the images (and videos) into the
 * gallery, copies the text to the clipboard for pasting, and hands everything to WeChat's share
 * screens, or to the system chooser where WeChat is not installed. Posting by itself needs WeChat's
 * accessibility service, which the stand-in has not: the user posts.
 */
public class WXShareMultiImageHelper {

    private static final String WECHAT = "com.tencent.mm";
    private static final String TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    private static final String SESSION_UI = "com.tencent.mm.ui.tools.ShareImgUI";

    /** Gallery entries made by the last share, removed by clearTmpFile. */
    private static final List<Uri> sShared = new ArrayList<>();
    private static String sVideoDir;

    public static void clearTmpFile(Context context) {
        for (Uri uri : sShared) {
            context.getContentResolver().delete(uri, null, null);
        }
        sShared.clear();
    }

    /** Empties the folder that the next share takes its videos from (the newest files first). */
    public static void prepareVideoDir(Context context, String dir) {
        clearTmpFile(context);
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        sVideoDir = dir;
    }

    /** Nine-image share to Moments with the text ready to paste. */
    public static void shareToTimeline(Activity activity, Bitmap[] images, Options options) {
        share(activity, images, options, TIMELINE_UI, options.getText());
    }

    /** Share to Moments whose pasted text starts with the title, with the downloaded videos. */
    public static void shareWithTitle(Activity activity, Bitmap[] images, Options options) {
        String text = TextUtils.isEmpty(options.getTitle()) ? options.getDescription()
                : options.getTitle() + "\n" + options.getDescription();
        share(activity, images, options, TIMELINE_UI, text);
    }

    /** Images only, to a chat. */
    public static void shareImages(Activity activity, Bitmap[] images, Options options) {
        share(activity, images, options, SESSION_UI, options.getText());
    }

    private static void share(Activity activity, Bitmap[] images, Options options, String wechatUi, String text) {
        ProgressDialog loading = null;
        if (options.isNeedShowLoading()) {
            loading = ProgressDialog.show(activity, null, "正在准备图片…");
        }
        ArrayList<Uri> uris = new ArrayList<>();
        int count = options.getImageCount() > 0 ? Math.min(options.getImageCount(), images.length) : images.length;
        for (int i = 0; i < count; i++) {
            String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), images[i], "share_" + i, null);
            if (url != null) {
                uris.add(Uri.parse(url));
            }
        }
        boolean withVideo = options.getVideoCount() > 0 && sVideoDir != null;
        if (withVideo) {
            uris.addAll(insertVideos(activity, options.getVideoCount()));
        }
        sShared.addAll(uris);
        if (options.isAutoFill() && !TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
        }

        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(withVideo ? "*/*" : "image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra("Kdescription", text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setComponent(new ComponentName(WECHAT, wechatUi));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setComponent(null);
            intent = Intent.createChooser(intent, null);
        }
        if (options.getOnPrepareOpenWXListener() != null) {
            options.getOnPrepareOpenWXListener().onPrepareOpenWX();
        }
        if (loading != null) {
            loading.dismiss();
        }
        activity.startActivity(intent);
    }

    private static List<Uri> insertVideos(Context context, int count) {
        List<Uri> uris = new ArrayList<>();
        File[] files = new File(sVideoDir).listFiles();
        if (files == null) {
            return uris;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (int i = 0; i < Math.min(count, files.length); i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, files[i].getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                continue;
            }
            try (InputStream in = new FileInputStream(files[i]);
                 OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                uris.add(uri);
            } catch (Exception e) {
                context.getContentResolver().delete(uri, null, null);
            }
        }
        return uris;
    }
}
