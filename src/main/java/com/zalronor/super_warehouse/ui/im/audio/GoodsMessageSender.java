package com.zalronor.super_warehouse.ui.im.audio;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.chatrow.bean.MsgFrom;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.ui.im.item.ImItemConstants;
import com.zalronor.super_warehouse.ui.im.model.IMProductModel;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;

/**
 * Sends product cards, only ever as one-to-one chat messages.
 */
public class GoodsMessageSender extends BaseMessageSender {

    private static GoodsMessageSender instance;

    public static GoodsMessageSender getInstance() {
        if (instance == null) {
            synchronized (GoodsMessageSender.class) {
                if (instance == null) {
                    instance = new GoodsMessageSender();
                }
            }
        }
        return instance;
    }

    @Override
    protected MyMsg.Type getMessageType() {
        return MyMsg.Type.goods;
    }

    /**
     * chatType is always single chat, so a group id passed as chatId is still sent as a single
     * chat. Send success and failure are both ignored, and the caller gets no result.
     */
    public void sendGoods(IMProductModel IMProductModel, String chatId) {
        MyMsg message = new MyMsg();
        message.setId(java.util.UUID.randomUUID().toString());
        message.type = getMessageType().toString();
        message.data = IMProductModel;

        setNotificationKey(forceNotificationKey);

        MsgFrom sendUser = new MsgFrom();
        sendUser.loginName = UserInfoProvider.getInstance().getUserId();
        sendUser.remarkName = UserInfoProvider.getInstance().getNickname();
        sendUser.headUrl = UserInfoProvider.getInstance().getHeadImage();
        // Receiver fields come from the shared ItemKeys values, not from chatId.
        sendUser.singleReceiveUserId = ImItemConstants.ItemKeys.firstKey;
        sendUser.singleReceiveRemark = ImItemConstants.ItemKeys.secondKey;
        sendUser.singleReceiveHeadPic = ImItemConstants.ItemKeys.thirdKey;

        message.sendUser = sendUser;
        sendPushMessageWithCallback(EaseConstant.CHATTYPE_SINGLE, JSON.toJSONString(message), chatId, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        }, true);
    }
}
