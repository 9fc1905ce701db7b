package com.zalronor.super_warehouse.ui.im.audio;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.GroupBean;
import com.hyphenate.easeui.widget.chatrow.bean.MsgFrom;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.item.ImItemConstants;
import com.zalronor.super_warehouse.ui.im.model.VideoLoadPreviewModel;
import com.zalronor.super_warehouse.ui.im.model.VideoModel;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel_table;
import com.obterel.compiler.utils.OssUploader;
import com.zalronor.super_warehouse.utils.photoupload.OssConfigLoader;
import com.zalronor.super_warehouse.utils.photoupload.OssConfigLoader.OssCallback;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Sends a video in two stages: a local preview message first, then the real video message once the
 * file is in OSS. AppConstants.videoPreviewMap, keyed by loadPath, tracks uploads still in
 * progress.
 */
public class VideoMessageSender extends BaseMessageSender {

    /**
     * Marks every tracked preview as done, then empties the map. Upload completions that arrive
     * later find no entry and send nothing.
     */
    public void clearVideoPreviewCache() {
        Map<String, VideoLoadPreviewModel> videoPreviewMap = AppConstants.videoPreviewMap;
        if (videoPreviewMap != null && videoPreviewMap.size() != 0) {
            Iterator<Map.Entry<String, VideoLoadPreviewModel>> itVideo = AppConstants.videoPreviewMap.entrySet().iterator();
            Log.e("zhangsan", "clearVideoPreviewCache");
            while (itVideo.hasNext()) {
                Map.Entry<String, VideoLoadPreviewModel> entry = itVideo.next();
                VideoLoadPreviewModel previewModel = entry.getValue();
                Log.e("zhangsan", "clearVideoPreviewCache:" + previewModel.id);
                //修改本地视频状态
                VideoPreviewMessageSender.getInstance().setPreviewDone(previewModel);
            }
            AppConstants.videoPreviewMap.clear();
        }
    }

    @Override
    protected MyMsg.Type getMessageType() {
        return MyMsg.Type.video;
    }

    /**
     * Replaced on each uploadVideo call; callbacks read this field when OSS data arrives rather
     * than keeping their own copy.
     */
    OssUploader uploader;

    /**
     * 上传视频
     */
    public void startVideoUpload(Context context,int chatType,ReleaseVideoModel releaseVideoModel, String videoLongStr,String chatId) {
        // The toast needs context to be an Activity. The method then returns, leaving the upload
        // already in progress for this path untouched.
        if (AppConstants.videoPreviewMap.get(releaseVideoModel.getVideoPath()) != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("该资源正在上传中,请稍后....");
                }
            });
            return;
        }
        VideoLoadPreviewModel previewModel = new VideoLoadPreviewModel();
        previewModel.preview = releaseVideoModel.getPreview();
        previewModel.recordTime = videoLongStr;
        previewModel.id = UUID.randomUUID().toString();
        previewModel.loadPath = releaseVideoModel.getVideoPath();
        previewModel.toChatUsername=chatId;
        previewModel.chatType=chatType;
        previewModel.width=releaseVideoModel.getWidth();
        previewModel.height=releaseVideoModel.getHeight();

        // The preview goes out first, with previewModel.id as its message id; removeVideoPreview
        // later uses that id to delete it.
        VideoPreviewMessageSender.getInstance().sendVideoPreview(chatType,chatId, previewModel);

        uploadVideo(context, previewModel);
    }

    /**
     * 上传视频
     */
    public void uploadVideo(Context context, VideoLoadPreviewModel previewModel) {
        uploader = new OssUploader();
        // The entry is registered before the config load starts, so both the in-progress check and
        // the completion guard can see it.
        AppConstants.videoPreviewMap.put(previewModel.loadPath, previewModel);
        OssConfigLoader.getInstance().load(new VideoUploadCallback(this, previewModel, context));
    }

    class VideoUploadCallback implements OssCallback {
        final VideoMessageSender sender;
        final VideoLoadPreviewModel previewModel;
        final Context context;

        VideoUploadCallback(VideoMessageSender sender, VideoLoadPreviewModel previewModel, Context context) {
            this.sender = sender;
            this.previewModel = previewModel;
            this.context = context;
        }

        /**
         * Marks the preview done and clears the entry, so a retry of the same file is not reported
         * as still uploading.
         */
        @Override
        public void onError() {
            ToastUtils.showToast("oss数据获取有误");
            //修改本地视频状态
            VideoPreviewMessageSender.getInstance().setPreviewDone(previewModel);
            AppConstants.videoPreviewMap.remove(previewModel.loadPath);
        }

        @Override
        public void onSuccess(DecryOssDataModel_table result) {
            sender.uploader.init(context, result.getAccessKeyId(), result.getSecret(), "",
                    result.getEndPoint(), result.getBucketName());
            String ossDomain = result.getDomain();
            sender.uploader.upload(new File(previewModel.loadPath), AppConstants.ImagePickerConfig.ossDir, "", new VideoUploadCompleteListener(this, ossDomain));
        }

        class VideoUploadCompleteListener implements OssUploader.UploadCallback {
            final VideoUploadCallback callback;
            final String domain;

            VideoUploadCompleteListener(VideoUploadCallback callback, String domain) {
                this.callback = callback;
                this.domain = domain;
            }

            @Override
            public void onUploaded(String key, String code) {
                // A missing entry means the upload was cleared or failed earlier, so no video
                // message is sent.
                if (AppConstants.videoPreviewMap.get(callback.previewModel.loadPath) == null) {
                    return;
                }
                // This must run before the map entry is removed, because it looks the preview up
                // through the map.
                VideoPreviewMessageSender.getInstance().removeVideoPreview(AppConstants.videoPreviewMap.get(callback.previewModel.loadPath));

                AppConstants.videoPreviewMap.remove(callback.previewModel.loadPath);
                VideoModel videoModel = new VideoModel();
                videoModel.height = callback.previewModel.height;
                videoModel.width = callback.previewModel.width;
                StringBuilder sb = new StringBuilder();
                sb.append(domain);
                sb.append(File.separator);
                sb.append(key);
                // Example: domain "d" and key "k" give content "d/k", since File.separator is "/"
                // on Android.
                videoModel.content = sb.toString();
                // Width 720 and height 1280 append
                // "?x-oss-process=video/snapshot,t_1,f_jpg,w_720,h_1280,m_fast" to the content URL.
                videoModel.imageUrl = videoModel.content + String.format("?x-oss-process=video/snapshot,t_1,f_jpg,w_%s,h_%s,m_fast", videoModel.width, videoModel.height);
                videoModel.imageLocalPath = callback.previewModel.preview;
                videoModel.len = callback.previewModel.recordTime;

                callback.sender.sendVideo(callback.previewModel.toChatUsername, videoModel, callback.previewModel.chatType);
            }
        }
    }

    public void sendVideo(String chatId, VideoModel dataModel, int chatType) {
        sendVideoInternal(chatId, dataModel, null, chatType, null);
    }

    /**
     * Same flow as image sending: a non-empty atChatId is sent as a follow-up text after success,
     * and callBack reports that text's outcome.
     */
    public void sendVideoInternal(String chatId, VideoModel dataModel, String atChatId, int chatType, EMCallBack callBack) {
        MyMsg msg = new MyMsg();
        msg.setId(java.util.UUID.randomUUID().toString());
        msg.type = getMessageType().toString();
        msg.data = dataModel;

        setNotificationKey(forceNotificationKey);

        MsgFrom sendUser = new MsgFrom();
        sendUser.loginName = UserInfoProvider.getInstance().getUserId();
        sendUser.remarkName = UserInfoProvider.getInstance().getNickname();
        sendUser.headUrl = UserInfoProvider.getInstance().getHeadImage();

        // Group display name falls back to the own nickname. An unknown group gets a fixed name,
        // and chatId is used as its id.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            GroupBean group = DemoHelper.getInstance().getGroup2(chatId);
            if (group != null) {
                sendUser.groupName = group.getgNick();
                sendUser.remarkName = !TextUtils.isEmpty(group.getgCurrentUserGName()) ? group.getgCurrentUserGName() : UserInfoProvider.getInstance().getNickname();
                sendUser.groupId = String.valueOf(group.getgId());
            } else {
                sendUser.groupName = "群聊";
                sendUser.remarkName = UserInfoProvider.getInstance().getNickname();
                sendUser.groupId = String.valueOf(chatId);
            }
        } else if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            sendUser.singleReceiveUserId = ImItemConstants.ItemKeys.firstKey;
            sendUser.singleReceiveRemark = ImItemConstants.ItemKeys.secondKey;
            sendUser.singleReceiveHeadPic = ImItemConstants.ItemKeys.thirdKey;
        }

        msg.sendUser = sendUser;
        EMCallBack emCallBack = new EMCallBack() {
            @Override
            public void onSuccess() {
                if (!TextUtils.isEmpty(atChatId)) {
                    TextMessageSender.getInstance().sendTextWithCallback(chatType, atChatId, chatId, callBack);
                } else if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        };
        sendPushMessageWithCallback(chatType, JSON.toJSONString(msg), chatId, emCallBack, true);
    }
}
