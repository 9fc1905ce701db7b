package com.zalronor.super_warehouse.ui.im.audio;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.GroupBean;
import com.hyphenate.easeui.widget.chatrow.bean.MsgFrom;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.item.ImItemConstants;
import com.zalronor.super_warehouse.ui.im.model.ImgModel;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;

/**
 * Builds image chat messages as JSON and sends them through the base class push path.
 */
public class ImageMessageSender extends BaseMessageSender {

    private static ImageMessageSender instance;

    /**
     * Lazily creates one shared sender; the null check is repeated inside the lock so two racing
     * callers still end up with one instance.
     */
    public static ImageMessageSender getInstance() {
        if (instance == null) {
            synchronized (ImageMessageSender.class) {
                if (instance == null) {
                    instance = new ImageMessageSender();
                }
            }
        }
        return instance;
    }

    @Override
    protected MyMsg.Type getMessageType() {
        return MyMsg.Type.img;
    }

    /**
     * Width and height pass through as strings; isExpression is fixed at "0" for every image sent
     * here.
     */
    public void sendImage(int chatType, String picUrl, String width,String height,String chatId) {
        ImgModel data = new ImgModel();
        data.height=height;
        data.width=width;
        data.isExpression="0";
        data.content=picUrl;
        sendImageInternal(chatId, data, null, chatType, null);
    }

    /**
     * If atChatId is non-empty, it is sent as a second text message once the image succeeds, and
     * callBack then reports that text's outcome, not the image's.
     */
    private void sendImageInternal(String chatId, ImgModel dataModel, String atChatId, int chatType, EMCallBack callBack) {
        MyMsg msg = new MyMsg();
        msg.setId(java.util.UUID.randomUUID().toString());
        msg.type = getMessageType().toString();
        msg.data = dataModel;

        setNotificationKey(forceNotificationKey);

        MsgFrom sendUser = new MsgFrom();
        sendUser.loginName = UserInfoProvider.getInstance().getUserId();
        sendUser.remarkName = UserInfoProvider.getInstance().getNickname();
        sendUser.headUrl = UserInfoProvider.getInstance().getHeadImage();

        // In a group, the sender's display name is the group nickname when one is set, and the own
        // nickname otherwise. If the group is not known locally, a fixed group name is used and
        // chatId becomes the group id.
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
            // Receiver fields come from the shared ItemKeys values, not from chatId.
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
