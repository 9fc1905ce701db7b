package com.zalronor.super_warehouse.ui.im.audio;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.ClickUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.GroupBean;
import com.hyphenate.easeui.widget.chatrow.bean.MsgFrom;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.item.ImItemConstants;
import com.zalronor.super_warehouse.ui.im.model.VideoLoadPreviewModel;
import com.zalronor.super_warehouse.ui.im.receiver.ChatConversionReceiver;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;

/**
 * Manages the placeholder message shown while a video uploads; its message id always equals the
 * preview model's id.
 */
public class VideoPreviewMessageSender extends BaseMessageSender {

    private static VideoPreviewMessageSender instance;

    public static VideoPreviewMessageSender getInstance() {
        if (instance == null) {
            synchronized (VideoPreviewMessageSender.class) {
                if (instance == null) {
                    instance = new VideoPreviewMessageSender();
                }
            }
        }
        return instance;
    }

    @Override
    protected MyMsg.Type getMessageType() {
        return MyMsg.Type.videoUploadPreview;
    }

    /**
     * Null is a no-op. Errors are swallowed so the caller, which sends the real video right after,
     * is never interrupted. The refresh broadcast still goes out when the conversation is missing.
     */
    public void removeVideoPreview(VideoLoadPreviewModel previewModel) {
        if (previewModel == null) {
            return;
        }
        try {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(previewModel.toChatUsername);
            if (conversation != null) {
                conversation.removeMessage(previewModel.id);
            }

            ChatConversionReceiver.sendRefreshBroadcast(ClickUtils.getContext());
        } catch (Exception ex) {
        }
    }

    public void sendVideoPreview(int chatType, String chatId, VideoLoadPreviewModel dataModel) {
        MyMsg message = new MyMsg();
        message.type = getMessageType().toString();
        message.id = dataModel.id;
        message.data = dataModel;

        MsgFrom sendUser = new MsgFrom();
        sendUser.loginName = UserInfoProvider.getInstance().getUserId();
        sendUser.remarkName = UserInfoProvider.getInstance().getNickname();
        sendUser.headUrl = UserInfoProvider.getInstance().getHeadImage();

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

        message.sendUser = sendUser;
        // Passing dataModel.id keeps the local message id equal to the preview id, so getMessage
        // and removeMessage can find the message later.
        sendTextMessage(chatType, JSON.toJSONString(message), chatId, dataModel.id);
    }

    /**
     * success is set on the model even when no message is found; in that case only the attribute
     * update and the refresh are skipped.
     */
    public void setPreviewPending(VideoLoadPreviewModel previewModel) {
        if (previewModel == null) {
            return;
        }
        previewModel.success = "0";
        EMMessage message = EMClient.getInstance().chatManager().getMessage(previewModel.id);
        if (message == null) {
            return;
        }
        // The attribute holds the whole model as JSON, so later readers see the new success value.
        message.setAttribute("attrbute_video_upload_preview", JSON.toJSONString(previewModel));
        updateMessage2(message);

        ChatConversionReceiver.sendRefreshBroadcast(ClickUtils.getContext());
    }

    /**
     * Same steps as setPreviewPending, but writes "2" instead of "0".
     */
    public void setPreviewDone(VideoLoadPreviewModel previewModel) {
        if (previewModel == null) {
            return;
        }
        previewModel.success = "2";
        EMMessage message = EMClient.getInstance().chatManager().getMessage(previewModel.id);
        if (message == null) {
            return;
        }
        message.setAttribute("attrbute_video_upload_preview", JSON.toJSONString(previewModel));
        updateMessage2(message);

        ChatConversionReceiver.sendRefreshBroadcast(ClickUtils.getContext());
    }
}
