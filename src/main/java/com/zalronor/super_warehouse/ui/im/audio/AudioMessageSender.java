/*
 * Sends a voice message in three asynchronous steps. sendAudio creates a fresh uploader and asks
 * OssConfigLoader for storage settings. OssDataCallback then initialises that uploader and uploads
 * the recorded file at the model's savePath. FileUploadCallback writes the resulting address into
 * the model, and sendAudioMessage builds the message and pushes it. The callbacks read the shared
 * ossUploader field when they fire, not when they are created. Conversation type 2 is handled as a
 * group and type 1 as a single chat.
 */
package com.zalronor.super_warehouse.ui.im.audio;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.OssUploader;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.hyphenate.easeui.domain.GroupBean;
import com.hyphenate.easeui.widget.chatrow.bean.MsgFrom;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.item.ImItemConstants;
import com.zalronor.super_warehouse.ui.im.model.AudioModel;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel_table;
import com.zalronor.super_warehouse.utils.photoupload.OssConfigLoader;

import java.io.File;
import java.util.UUID;

public class AudioMessageSender extends BaseMessageSender {
    /**
     * Replaced on each sendAudio call; OssDataCallback.onSuccess reads it later through the sender
     * reference.
     */
    OssUploader ossUploader;

    private void fetchOssData(Context ctx, int convType, AudioModel audio, String targetId) {
        OssConfigLoader.getInstance().load(new OssDataCallback(this, ctx, audio, targetId, convType));
    }

    @Override
    protected MyMsg.Type getMessageType() {
        return MyMsg.Type.aud;
    }

    /**
     * Returns before anything is sent. The message goes out only after both the config load and
     * the upload have called back; if the config load fails, only a toast is shown.
     */
    public void sendAudio(Context ctx, int convType, AudioModel audio, String targetId) {
        ossUploader = new OssUploader();
        fetchOssData(ctx, convType, audio, targetId);
    }

    /**
     * Builds the MyMsg with a random UUID id, the type string of MyMsg.Type.aud and the audio
     * model as payload. It then serialises the message with fastjson and passes the JSON to
     * sendPushMessage.
     */
    private void sendAudioMessage(String targetId, AudioModel audio, int convType) {
        MyMsg msg = new MyMsg();
        msg.setId(UUID.randomUUID().toString());
        msg.type = getMessageType().toString();
        msg.data = audio;
        setNotificationKey(forceNotificationKey);

        // Determine group name / sender display info
        MsgFrom sender = new MsgFrom();
        sender.loginName = UserInfoProvider.getInstance().getUserId();
        sender.remarkName = UserInfoProvider.getInstance().getNickname();
        sender.headUrl = UserInfoProvider.getInstance().getHeadImage();
        // For groups, the sender carries the cached group's nickname and id. The user's per-group
        // name replaces the nickname unless that name is empty.
        if (convType == 2) {
            GroupBean g = DemoHelper.getInstance().getGroup2(targetId);
            if (g != null) {
                sender.groupName = g.getgNick();
                String localRemark = g.getgCurrentUserGName();
                sender.remarkName = TextUtils.isEmpty(localRemark) ? UserInfoProvider.getInstance().getNickname() : g.getgCurrentUserGName();
                sender.groupId = String.valueOf(g.getgId());
            } else {
                sender.groupName = "群聊";
                sender.remarkName = UserInfoProvider.getInstance().getNickname();
                sender.groupId = String.valueOf(targetId);
            }
        } else if (convType == 1) {
            sender.singleReceiveUserId = ImItemConstants.ItemKeys.firstKey;
            sender.singleReceiveRemark = ImItemConstants.ItemKeys.secondKey;
            sender.singleReceiveHeadPic = ImItemConstants.ItemKeys.thirdKey;
        }
        msg.sendUser = sender;
        sendPushMessage(convType, JSON.toJSONString(msg), targetId);
    }

    /**
     * Keeps the send arguments so they survive the asynchronous config load and can be handed on
     * to the upload callback.
     */
    class OssDataCallback implements OssConfigLoader.OssCallback {
        final AudioMessageSender sender;
        final Context context;
        final AudioModel model;
        final String toUser;
        final int chatType;

        OssDataCallback(AudioMessageSender sender, Context context, AudioModel model, String toUser, int chatType) {
            this.sender = sender;
            this.context = context;
            this.model = model;
            this.toUser = toUser;
            this.chatType = chatType;
        }

        @Override
        public void onError() {
            ToastUtils.show("oss数据有误");
        }

        @Override
        public void onSuccess(DecryOssDataModel_table cfg) {
            // The uploader has to be initialised with these credentials before upload is called on
            // it.
            sender.ossUploader.init(context, cfg.getAccessKeyId(), cfg.getSecret(), "", cfg.getEndPoint(), cfg.getBucketName());
            String domain = cfg.getDomain();
            // The domain is captured now because the upload callback needs it to build the stored
            // file's address.
            sender.ossUploader.upload(new File(model.savePath), AppConstants.ImagePickerConfig.AUDIO_DIR, "", new FileUploadCallback(this, domain));
        }

        class FileUploadCallback implements OssUploader.UploadCallback {
            final OssDataCallback callback;
            final String domain;

            FileUploadCallback(OssDataCallback callback, String domain) {
                this.callback = callback;
                this.domain = domain;
            }

            @Override
            public void onUploaded(String fileName, String url) {
                // Joins the domain and the uploaded file name with File.separator. For example,
                // domain "cdn" and name "a.amr" give "cdn/a.amr" on Android.
                callback.model.content = domain + File.separator + fileName;
                callback.sender.sendAudioMessage(callback.toUser, callback.model, callback.chatType);
            }
        }
    }
}
