/*
 * Runs picking and capture through system intents instead of EasyPhotos' own album screen. start
 * adds a PickFragment that has no view, and that fragment launches the picker, the camera or a
 * chooser offering both. Its onActivityResult gathers the returned URIs and drops the unused
 * camera outputs. A worker thread then copies each file into the cache and posts the result to the
 * main thread.
 */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for EasyPhotos' AlbumBuilder: picks images (and videos) through the system picker, or
 * takes a picture or video with the system camera, copies each result to a file of the app's cache
 * and hands the files to the SelectCallback on the main thread.
 */
public class AlbumBuilder {

    private static final String TAG = "EasyPhotosStandIn";

    private final FragmentActivity activity;
    private final boolean onlyCamera;
    private boolean showCamera;
    private boolean captureVideo;
    private boolean capturePicture = true;
    private String fileProviderAuthority;
    private int count = 1;
    private int minWidth;
    private boolean useWidth = true;
    private boolean video;

    public AlbumBuilder(FragmentActivity activity, boolean onlyCamera) {
        this.activity = activity;
        this.onlyCamera = onlyCamera;
    }

    /**
     * Whether the album also offers the camera, and for pictures and/or videos. Without a
     * FileProvider authority the camera writes into the gallery.
     */
    public AlbumBuilder setCameraOptions(boolean showCamera, boolean captureVideo, boolean capturePicture, String fileProviderAuthority) {
        this.showCamera = showCamera;
        this.captureVideo = captureVideo;
        this.capturePicture = capturePicture;
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    /** The most files that can be picked. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Pictures narrower than this many pixels are left out. */
    public AlbumBuilder setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    /** Whether each picture's width and height are read; they stay 0 otherwise. */
    public AlbumBuilder setUseWidth(boolean useWidth) {
        this.useWidth = useWidth;
        return this;
    }

    /** Whether videos can be picked, or the camera records a video. */
    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public void start(SelectCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.builder = this;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.launch();
    }

    /** A fragment without a view that starts the picker or camera and receives its result. */
    public static class PickFragment extends Fragment {

        private static final int REQUEST = 0x2e6;

        AlbumBuilder builder;
        SelectCallback callback;
        private final List<Uri> cameraOutputs = new ArrayList<>();

        void launch() {
            Intent intent;
            if (builder.onlyCamera) {
                intent = cameraIntent(builder.video);
            } else {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                if (builder.video) {
                    pick.setType("*/*");
                    pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                } else {
                    pick.setType("image/*");
                }
                // The system picker is not held to count; extra items are only cut off later,
                // whereas EasyPhotos' album stops the selection at the limit.
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.count > 1);
                intent = pick;
                if (builder.showCamera) {
                    List<Intent> cameras = new ArrayList<>();
                    if (builder.capturePicture) {
                        cameras.add(cameraIntent(false));
                    }
                    if (builder.captureVideo) {
                        cameras.add(cameraIntent(true));
                    }
                    intent = Intent.createChooser(pick, null);
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameras.toArray(new Parcelable[0]));
                }
            }
            startActivityForResult(intent, REQUEST);
        }

        private Intent cameraIntent(boolean video) {
            Context context = builder.activity;
            Uri output;
            String name = (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg");
            if (!TextUtils.isEmpty(builder.fileProviderAuthority)) {
                File dir = new File(context.getCacheDir(), "camera");
                dir.mkdirs();
                output = FileProvider.getUriForFile(context, builder.fileProviderAuthority, new File(dir, name));
            } else {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
                output = context.getContentResolver().insert(video
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            cameraOutputs.add(output);
            Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST) {
                return;
            }
            final Context context = builder.activity.getApplicationContext();
            final List<Uri> picked = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK) {
                ClipData clip = data == null ? null : data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        picked.add(clip.getItemAt(i).getUri());
                    }
                } else if (data != null && data.getData() != null && !cameraOutputs.contains(data.getData())) {
                    picked.add(data.getData());
                }
            }
            // The camera that was used has written its output; the unused outputs are dropped.
            for (Uri output : cameraOutputs) {
                if (resultCode == Activity.RESULT_OK && picked.isEmpty() && hasContent(context, output)) {
                    picked.add(output);
                } else if (ContentResolver.SCHEME_CONTENT.equals(output.getScheme())
                        && MediaStore.AUTHORITY.equals(output.getAuthority())) {
                    context.getContentResolver().delete(output, null, null);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (picked.isEmpty()) {
                return;
            }
            final SelectCallback callback = this.callback;
            final AlbumBuilder builder = this.builder;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<Photo> photos = new ArrayList<>();
                    final ArrayList<String> paths = new ArrayList<>();
                    for (Uri uri : picked) {
                        if (photos.size() == builder.count) {
                            break;
                        }
                        String mime = context.getContentResolver().getType(uri);
                        boolean isPicture = mime == null || mime.startsWith("image/");
                        File file = copyToCache(context, uri, mime);
                        if (file == null) {
                            continue;
                        }
                        int width = 0;
                        int height = 0;
                        if (isPicture) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            // Pictures that are too narrow are measured and discarded only after
                            // copying, rather than being hidden from the album as in EasyPhotos.
                            if (options.outWidth < builder.minWidth) {
                                file.delete();
                                continue;
                            }
                            if (builder.useWidth) {
                                width = Math.max(options.outWidth, 0);
                                height = Math.max(options.outHeight, 0);
                            }
                        }
                        // Paths point at cache copies, not at the original media files that
                        // EasyPhotos hands back.
                        photos.add(new Photo(file.getAbsolutePath(), width, height));
                        paths.add(file.getAbsolutePath());
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // isOriginal is always false here, whereas EasyPhotos reports its
                            // original-image option.
                            callback.onResult(photos, paths, false);
                        }
                    });
                }
            }).start();
        }

        private static boolean hasContent(Context context, Uri uri) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in != null && in.read() != -1;
            } catch (Exception e) {
                return false;
            }
        }

        private static File copyToCache(Context context, Uri uri, String mime) {
            String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            File dir = new File(context.getCacheDir(), "easyphotos");
            dir.mkdirs();
            File file = new File(dir, System.nanoTime() + "." + (extension == null ? "jpg" : extension));
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return file;
            } catch (Exception e) {
                file.delete();
                return null;
            }
        }
    }
}
