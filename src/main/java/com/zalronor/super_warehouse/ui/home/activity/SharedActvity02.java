/*
 * Shows a share dialog for one item and carries out whichever share the user picks through the
 * OnShareListener callbacks. initData reads the model, image URLs, caption and optional video URL
 * from the launch intent, registers for Aria events, asks for a QR code for type "1" or "2", and
 * shows the dialog. Image shares load each URL through Glide at reduced size and collect the
 * bitmaps in a TreeMap keyed by position. They hand the bitmaps to WXShareMultiImageHelper only
 * when the last one arrives. A video share first downloads the file with Aria and then continues
 * in onVideoDownloaded.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.processor.IHttpFileLenAdapter;
import com.arialyy.aria.core.task.DownloadTask;
import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.FileUtils;
import com.obterel.compiler.utils.ImageUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.glide.GlideUtils;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.cameralibrary.util.LogUtil;
import com.sch.share.Options;
import com.sch.share.WXShareMultiImageHelper;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.mine.activity.AgentApplicationActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.model.GenerateQrcodeModel;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.shared_dailog.SharedDialog;
import com.zalronor.super_warehouse.utils.share.ShareHelper;
import com.zalronor.super_warehouse.utils.share.ShareListener;
import com.zalronor.super_warehouse.utils.share.ShareManager;
import com.zalronor.super_warehouse.widget.dialog.ConfirmDialog2;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.litepal.LitePal;

public class SharedActvity02 extends BaseActivity implements SharedDialog.OnShareListener {
    /**
     * Replaced by the intent's list in initData. Every share method reads it, so its order decides
     * the order of the shared pictures.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Holds the at most eight URLs chosen by shareLayoutImages. Its Glide callbacks read this
     * field, so it must stay unchanged until all of them have arrived.
     */
    private List<String> shareImages;

    /**
     * Passed as the share text, and also as the description when sharing with a title.
     */
    private String copyText = "";
    private SharedModel sharedModel;

    /**
     * Empty means no video. shareVideoOrImages then shares the images at once, and
     * loadAndShareImagesWithTitle sets a video count of 0 instead of 1.
     */
    private String videoUrl = "";

    private SharedDialog shareDialog;
    private ShareHelper shareHelper;

    /**
     * Starts an asynchronous download. The result comes back through onVideoDownloaded or
     * onVideoFailed, which match the task by this URL as its key. The file name is the current
     * time in milliseconds, so repeated downloads get distinct files.
     */
    private void downloadVideo() {
        HttpOption option = new HttpOption();
        // Makes Aria take the file size from the Content-Length header, as ContentLengthAdapter
        // reads it.
        option.setFileLenAdapter(new ContentLengthAdapter());
        Aria.download(this)
                .load(videoUrl)

                .option(option)
                .ignoreFilePathOccupy()

                .setFilePath(AppPaths.getDownloadDir() + "/" + System.currentTimeMillis() + ".mp4")
                .create();
    }

    /**
     * Used for type "2". On success the QR code goes into the dialog, so shareDialog must already
     * exist; on error the message is only shown as a toast.
     */
    private void requestQrcode() {
        GenerateQrcodeModel.sendGenerateQrcodeGoodsRequest(TAG, sharedModel.getType(), sharedModel.getSharePage(),
                sharedModel.getShareGoodsId(), sharedModel.getShareShopUri(), sharedModel.getShareAgentId(),
                sharedModel.getChannelType(), sharedModel.getSourceId(), sharedModel.getPage(), new CustomerJsonCallBack_v1<GenerateQrcodeModel>() {
                    @Override
                    public void onRequestError(GenerateQrcodeModel returnData, String msg) {
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(GenerateQrcodeModel returnData) {

                        shareDialog.setQrcode(returnData.getData().getQrcode());
                    }
                });
    }

    /**
     * Used for type "1". Unlike requestQrcode, it sends the model's id and a fixed "1" where the
     * channel type would go.
     */
    private void requestQrcodeWithId() {
        GenerateQrcodeModel.sendGenerateQrcodeGoods02Request(TAG, sharedModel.getType(), sharedModel.getSharePage(),
                sharedModel.getShareGoodsId(), sharedModel.getShareShopUri(), sharedModel.getShareAgentId(),
                sharedModel.getId(), "1", sharedModel.getSourceId(), sharedModel.getPage(), new CustomerJsonCallBack_v1<GenerateQrcodeModel>() {
                    @Override
                    public void onRequestError(GenerateQrcodeModel returnData, String msg) {
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(GenerateQrcodeModel returnData) {

                        shareDialog.setQrcode(returnData.getData().getQrcode());
                    }
                });
    }

    /**
     * Loads every image, with no cap on the count, and shares them to the timeline once all have
     * arrived. Each Glide load completes on its own, so results can come in any order; the TreeMap
     * keyed by list position restores the original order. If one load fails, the map never fills,
     * so no share happens.
     */
    private void loadAndShareImages() {
        final TreeMap<Integer, Bitmap> bitmaps = new TreeMap<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            String imageUrl = imageUrls.get(i);
            String url;
            // Adds the resize field to an existing query, or starts a query if there is none. For
            // example, "a.jpg" becomes "a.jpg?x-oss-process=…" and "a.jpg?v=2" becomes
            // "a.jpg?v=2&x-oss-process=…".
            if (imageUrl.contains("?")) {
                url = imageUrl + "&x-oss-process=image/resize,s_640";
            } else {
                url = imageUrl + "?x-oss-process=image/resize,s_640";
            }
            // Copied to a final local so the anonymous callback captures this iteration's
            // position.
            final int index = i;
            GlideUtils.with(SharedActvity02.this)
                    .asBitmap()
                    .load(url)
                    .into(new ShareImageTarget() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmaps.put(index, resource);
                            // True only for the last arriving bitmap. With 3 URLs, the third
                            // callback brings the size to 3 and starts the share.
                            if (bitmaps.size() == imageUrls.size()) {
                                List<Bitmap> list = new ArrayList<>();
                                for (Integer key : bitmaps.keySet()) {
                                    list.add(bitmaps.get(key));
                                }
                                // Drops the map's references once the ordered list holds the
                                // bitmaps.
                                bitmaps.clear();
                                final Options shareParams = new Options();
                                shareParams.setText(copyText);
                                shareParams.setAutoFill(true);
                                shareParams.setAutoPost(false);
                                shareParams.setNeedShowLoading(true);
                                // The helper calls this just before opening the share screen. It
                                // turns the loading flag off on the same Options object.
                                shareParams.setOnPrepareOpenWXListener(new Options.OnPrepareOpenWXListener() {
                                    @Override
                                    public void onPrepareOpenWX() {
                                        shareParams.setNeedShowLoading(false);
                                    }
                                });
                                // Closes the wait dialog that the calling share method opened,
                                // just before the share is handed off.
                                hideWaitDialog();
                                WXShareMultiImageHelper.shareToTimeline(SharedActvity02.this, list.toArray(new Bitmap[list.size()]), shareParams);
                            }
                        }
                    });
        }
    }

    // 带标题的分享
    private void loadAndShareImagesWithTitle() {
        // The String keys "0" to "7" are single digits, so their sort order matches their numeric
        // positions.
        final TreeMap<String, Bitmap> bitmaps = new TreeMap<>();
        int length;
        // Loads at most the first eight images. With 11 URLs, length is 8 and indices 0 to 7 are
        // loaded.
        if (imageUrls.size() > 8) {
            length = 8;
        } else {
            length = imageUrls.size();
        }
        for (int i = 0; i < length; i++) {
            String imageUrl = imageUrls.get(i);
            String url;
            if (imageUrl.contains("?")) {
                url = imageUrl + "&x-oss-process=image/resize,s_640";
            } else {
                url = imageUrl + "?x-oss-process=image/resize,s_640";
            }
            final int index = i;
            // The completion check compares against this capped count rather than the list size,
            // since only that many loads were started.
            final int finalLength = length;
            GlideUtils.with(this)
                    .asBitmap()
                    .load(url)
                    .into(new ShareImageTarget() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmaps.put(String.valueOf(index), resource);
                            if (bitmaps.size() == finalLength) {
                                List<Bitmap> list = new ArrayList<>();
                                for (String key : bitmaps.keySet()) {
                                    list.add(bitmaps.get(key));
                                }
                                bitmaps.clear();
                                final Options shareParams = new Options();
                                shareParams.setText(copyText);
                                shareParams.setAutoFill(true);
                                shareParams.setAutoPost(false);
                                shareParams.setNeedShowLoading(true);
                                shareParams.setImageCount(list.size());
                                shareParams.setTitle(sharedModel.getTitle());
                                shareParams.setDescription(copyText);
                                // Set to 1 when a video URL is present. On that path this method
                                // is called from onVideoDownloaded after the file is saved.
                                shareParams.setVideoCount(StringUtils2.isEmpty(videoUrl) ? 0 : 1);
                                shareParams.setOnPrepareOpenWXListener(new Options.OnPrepareOpenWXListener() {
                                    @Override
                                    public void onPrepareOpenWX() {
                                        shareParams.setNeedShowLoading(false);
                                    }
                                });
                                hideWaitDialog();
                                WXShareMultiImageHelper.shareWithTitle(SharedActvity02.this, list.toArray(new Bitmap[list.size()]), shareParams);
                            }
                        }
                    });
        }
    }

    // 纯图片分享
    private void loadAndShareImagesPlain() {
        // Same as loadAndShareImages, but the count is passed and the bitmaps go to shareImages.
        final TreeMap<Integer, Bitmap> bitmaps = new TreeMap<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            String imageUrl = imageUrls.get(i);
            String url;
            if (imageUrl.contains("?")) {
                url = imageUrl + "&x-oss-process=image/resize,s_640";
            } else {
                url = imageUrl + "?x-oss-process=image/resize,s_640";
            }
            final int index = i;
            GlideUtils.with(this)
                    .asBitmap()
                    .load(url)
                    .into(new ShareImageTarget() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmaps.put(index, resource);
                            if (bitmaps.size() == imageUrls.size()) {
                                List<Bitmap> list = new ArrayList<>();
                                for (Integer key : bitmaps.keySet()) {
                                    list.add(bitmaps.get(key));
                                }
                                bitmaps.clear();
                                final Options shareParams = new Options();
                                shareParams.setText(copyText);
                                shareParams.setAutoFill(true);
                                shareParams.setAutoPost(false);
                                shareParams.setNeedShowLoading(true);
                                shareParams.setImageCount(list.size());
                                shareParams.setOnPrepareOpenWXListener(new Options.OnPrepareOpenWXListener() {
                                    @Override
                                    public void onPrepareOpenWX() {
                                        shareParams.setNeedShowLoading(false);
                                    }
                                });
                                hideWaitDialog();
                                // Uses the helper's shareImages rather than shareToTimeline, after
                                // setting the image count.
                                WXShareMultiImageHelper.shareImages(SharedActvity02.this, list.toArray(new Bitmap[list.size()]), shareParams);
                            }
                        }
                    });
        }
    }

    /**
     * Has three outcomes. If the other app's package is missing, it shows a toast and offers a
     * browser chooser for its download page. If the stored user's type is not "2", it shows a
     * dialog leading to AgentApplicationActivity. Otherwise an explicit intent opens an activity
     * in that package with the item's source id.
     */
    @Override
    public void openAuctionApp() {
        // 判断APP是否安装
        if (!isAppInstalled(this, "com.leo.auction")) {
            ToastUtils.show("请先安装锤定应用");
            openInBrowser(this, "https://downloads.example/appdownpage.html");
            return;
        }
// 判断是否商家，非代理
        if (!LitePal.findFirst(UserInfoModel.class).getType().equals("2")) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("title", "提示");
            hashMap.put("content", "开通代理后可以使用该功能一键发拍");
            hashMap.put("ok", "去开通");
            hashMap.put("okColor", "#ee937d");
            ConfirmDialog2 dialog = new ConfirmDialog2(SharedActvity02.this, hashMap);
            dialog.show();
            // The listener is attached after show(). Cancel takes no further action.
            dialog.setListener(new ConfirmDialog2.WarningListener() {
                @Override
                public void onOk() {
                    AgentApplicationActivity.start(SharedActvity02.this);
                }

                @Override
                public void onCancel() {

                }
            });
            return;
        }

        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.leo.auction", "com.leo.auction.ui.main.mine.activity.AuctionUpperActivity");
        Bundle bundle = new Bundle();  // Bundle是用来传输数据的一个容器
        // String concatenation turns the source id into text; a null id would become "null".
        bundle.putString("value", sharedModel.getSourceId() + "");
        bundle.putString("type", "2");
        bundle.putString("AuctionType", "3");
        intent.putExtras(bundle);

        intent.setComponent(comp);
        intent.setAction("AuctionUpper");
        startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activiy_shared;
    }

    @Override
    public void initData() {
        // The code below uses sharedModel directly, so this activity needs an intent built by
        // launch().
        sharedModel = getIntent().getParcelableExtra("sharedModel");
        imageUrls = getIntent().getStringArrayListExtra("nineImgs");
        copyText = getIntent().getStringExtra("copyText");
        videoUrl = getIntent().getStringExtra("videoUrl");
        // The dialog is created before the QR request, because that request's success callback
        // writes into the dialog.
        shareDialog = new SharedDialog();
        shareHelper = new ShareHelper();
        super.initData();
        // 注册下载回调
        Aria.download(this).register();
        // Types other than "1" and "2" request no QR code. Registration just above comes before
        // any download, so download events reach this activity.
        if ("1".equals(sharedModel.getType())) {
            requestQrcodeWithId();
        } else if ("2".equals(sharedModel.getType())) {
            requestQrcode();
        }
        // The dialog reports the chosen action back through the OnShareListener methods of this
        // class.
        shareDialog.show(this, sharedModel, "1", this);
    }

    /**
     * 是否启用沉浸式
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        // Sets dark status-bar text over a transparent bar; init applies the settings built in
        // this chain.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.bar_transparent)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void shareNineImages() {
        // The image share runs only on Lollipop and later; older systems get a toast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reported before any image loads, so the report is sent even if loading later fails.
            ServerRequests.submitForm(sharedModel.getChannelType(), "6", sharedModel.getShareGoodsId(),
                    sharedModel.getShareShopUri(), "1");
            showWaitDialog();
            WXShareMultiImageHelper.clearTmpFile(ClickUtils.getTopActivity());
            loadAndShareImages();
        } else {
            showShortToast("系统版本太低,无法使用该功能");
        }
    }

    @Override
    public void shareVideoOrImages() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showWaitDialog();
            WXShareMultiImageHelper.clearTmpFile(ClickUtils.getTopActivity());
            // Prepares the same download directory into which downloadVideo then writes the video.
            WXShareMultiImageHelper.prepareVideoDir(ClickUtils.getTopActivity(), AppPaths.getDownloadDir());
            // Without a video the images are shared at once. With a video, sharing waits for
            // onVideoDownloaded.
            if (StringUtils2.isEmpty(videoUrl)) {
                loadAndShareImagesWithTitle();
            } else {
                downloadVideo();
            }
        } else {
            showShortToast("系统版本太低,无法使用该功能");
        }
    }

    @Override
    public void shareImagesOnly() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showWaitDialog();
            WXShareMultiImageHelper.clearTmpFile(ClickUtils.getTopActivity());
            loadAndShareImagesPlain();
        } else {
            showShortToast("系统版本太低,无法使用该功能");
        }
    }

    /**
     * 友盟回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        onActivityResult回调的intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so the Umeng share SDK receives the results of screens it opened.
        super.onActivityResult(requestCode, resultCode, data);
        // 友盟回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareCancelled() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers onDestroy running before initData has created the dialog.
        if (null != shareDialog) {
            shareDialog.release();
        }
        // Pairs with the register call in initData, so the download listener proxy stops calling
        // into this activity.
        Aria.download(this).unRegister();
    }

    /**
     * 分享小程序
     */
    @Override
    public void shareToWeixin() {

        // Reported before the picture check, so the report is sent even when the share then stops
        // for a missing picture.
        ServerRequests.submitForm(sharedModel.getChannelType(), "4", sharedModel.getShareGoodsId(),
                sharedModel.getShareShopUri(), "1");

        if (StringUtils2.isEmpty(sharedModel.getPicPath())) {
            showShortToast("图片有误");
            return;
        }
        // Type "1" builds a lottery-detail path with the item id, and type "2" a product-detail
        // path with the channel type. Any other type leaves the path empty.
        String path = "";
        if ("1".equals(sharedModel.getType())) {
            path = "/pages/package/activity/lotteryDetail/lotteryDetail?sharePage=lotteryDetail&id="
                    + sharedModel.getId() +
                    "&shopUri=" + sharedModel.getShareShopUri() +
                    "&goodsId=" + sharedModel.getShareGoodsId() +
                    "&shareAgentId=" + sharedModel.getShareAgentId();
        } else if ("2".equals(sharedModel.getType())) {

            path = "/pages/products/productdetail/productdetail?sharePage=merchantIndex" +
                    "&sharePage2=productdetail" +
                    "&shareGoodsId=" + sharedModel.getShareGoodsId() +
                    "&shareShopUri=" + sharedModel.getShareShopUri() +
                    "&shareAgentId=" + sharedModel.getShareAgentId() + "&channelType=" + sharedModel.getChannelType();
        }

        // Builds a mini-program card from the model's picture, its title and the path above, then
        // shares it to WeChat. The start and cancel callbacks do nothing.
        UMMin min = shareHelper.createMiniProgram(SharedActvity02.this, "https://www.baidu.com/",
                sharedModel.getPicPath(),
                sharedModel.getTitle(),
                "为您推荐一款精选好货",
                path, "YOUR_MINI_PROGRAM_ID");
        ShareManager.getInstance().share(SharedActvity02.this, min, SHARE_MEDIA.WEIXIN,
                new ShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Shares a screenshot of the given layout followed by up to eight item images, nine pictures
     * in all. The screenshot goes under key "0" and the images under "1" to "8". All keys are
     * single digits, so the TreeMap's string order matches position.
     */
    private void shareLayoutImages(LinearLayout llPrint) {
        Bitmap bitmap = ImageUtils.viewToBitmap(llPrint);
        // 第一张放截图
        final TreeMap<String, Bitmap> bitmaps = new TreeMap<>();
        bitmaps.put("0", bitmap);

        // 最多放8张图片，算上截图就是9张图片
        if (imageUrls.size() >= 9) {
            shareImages = imageUrls.subList(0, 8);
        } else {
            shareImages = imageUrls;
        }
        // The loop starts at 1 so image keys follow the screenshot's "0"; i - 1 maps each key back
        // to its list index.
        for (int i = 1; i < shareImages.size() + 1; i++) {
            String imageUrl = shareImages.get(i - 1);
            String url;
            if (imageUrl.contains("?")) {
                url = imageUrl + "&x-oss-process=image/resize,s_640";
            } else {
                url = imageUrl + "?x-oss-process=image/resize,s_640";
            }
            final int index = i;
            GlideUtils.with(this)
                    .asBitmap()
                    .load(url)
                    .into(new ShareImageTarget() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmaps.put(String.valueOf(index), resource);
                            // One is subtracted for the screenshot already in the map. With 8
                            // images, the share fires when the map holds 9 entries.
                            if (bitmaps.size() - 1 == shareImages.size()) {
                                List<Bitmap> list = new ArrayList<>();
                                for (String key : bitmaps.keySet()) {
                                    list.add(bitmaps.get(key));
                                }
                                bitmaps.clear();
                                final Options shareParams = new Options();
                                shareParams.setText(copyText);
                                shareParams.setAutoFill(true);
                                shareParams.setAutoPost(false);
                                shareParams.setNeedShowLoading(true);
                                shareParams.setOnPrepareOpenWXListener(new Options.OnPrepareOpenWXListener() {
                                    @Override
                                    public void onPrepareOpenWX() {
                                        shareParams.setNeedShowLoading(false);
                                    }
                                });
                                hideWaitDialog();
                                WXShareMultiImageHelper.shareToTimeline(SharedActvity02.this, list.toArray(new Bitmap[list.size()]), shareParams);
                            }
                        }
                    });
        }
    }

    @Override
    public void saveScreenshot(LinearLayout llPrint) {
        // Runs entirely on the calling thread: render, write, media scan, then toast.
        showWaitDialog();
        Bitmap bitmap = ImageUtils.viewToBitmap(llPrint);
        FileUtils.mkdirs(AppPaths.getImageDir());
        // The file name is the current time in milliseconds plus ".jpg".
        String file = AppPaths.getImageDir() + System.currentTimeMillis() + ".jpg";
        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, true);
        Uri uri = Uri.parse("file://" + file);
        // The media-scanner broadcast makes the new file appear in media listings such as the
        // gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(intent);
        hideWaitDialog();
        showShortToast("保存成功");
    }

    @Override
    public void shareScreenshot(LinearLayout llPrint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ServerRequests.submitForm(sharedModel.getChannelType(), "6", sharedModel.getShareGoodsId(),
                    sharedModel.getShareShopUri(), "1");
            showWaitDialog();
            WXShareMultiImageHelper.clearTmpFile(ClickUtils.getTopActivity());
            shareLayoutImages(llPrint);
        } else {
            showShortToast("系统版本太低,无法使用该功能");
        }
    }

    @Override
    public void finishDelayed() {
        // new Handler() binds to the calling thread's looper, and goFinish runs on it 400 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                goFinish();
            }
        }, 400);
    }

    /**
     * Opens the URL through a chooser only when some activity can handle it. Otherwise nothing
     * happens and no message is shown.
     */
    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtil.i("morgan = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    /**
     * Scans all installed packages for an exact name match. A null list counts as not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (packageName.equals(packName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reached through the download listener proxy. Only the download for the current videoUrl
     * continues: the saved file is passed to the media scanner, then the images are shared with a
     * video count of 1.
     */
    @Download.onTaskComplete
    public void onVideoDownloaded(DownloadTask task) {
        if (task.getKey().equals(videoUrl)) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getFilePath())));
            loadAndShareImagesWithTitle();
        }

    }

    /** A picture to share; one that fails to load closes the wait dialog and says so. */
    private abstract class ShareImageTarget extends SimpleTarget<Bitmap> {
        /**
         * Subclasses supply only onResourceReady. A failed load adds nothing to the map, so the
         * pending share never fires.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            hideWaitDialog();
            showShortToast("图片加载失败");
        }
    }

    @Download.onTaskFail
    public void onVideoFailed(DownloadTask task) {
        // Checks for a null task and a matching key, so a failure of another Aria task does not
        // close this screen's wait dialog.
        if (task != null && task.getKey().equals(videoUrl)) {
            hideWaitDialog();
            showShortToast("视频下载失败");
        }
    }


    /**
     * Gives Aria the file length from the first Content-Length value, looked up by that exact key.
     * It returns -1 when the header is absent or empty. A non-numeric value makes Long.parseLong
     * throw NumberFormatException.
     */
    static class ContentLengthAdapter implements IHttpFileLenAdapter {

        @Override
        public long handleFileLen(Map<String, List<String>> headers) {
            List<String> header = headers.get("Content-Length");
            return header != null && !header.isEmpty() ? Long.parseLong(header.get(0)) : -1;
        }
    }

    /**
     * Builds the intent whose four extras initData reads back; the keys here must match the keys
     * used there.
     */
    public static void launch(Context context, SharedModel sharedModel, ArrayList<String> nineImgs, String copyText, String videoUrl) {
        Intent intent = new Intent(context, SharedActvity02.class);
        intent.putExtra("sharedModel", sharedModel);
        intent.putExtra("nineImgs", nineImgs);
        intent.putExtra("copyText", copyText);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }

}
