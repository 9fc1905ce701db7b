package com.zalronor.super_warehouse.ui.im.audio;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.GroupBean;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.widget.chatrow.bean.AtUser;
import com.hyphenate.easeui.widget.chatrow.bean.MsgFrom;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.item.ImItemConstants;
import com.zalronor.super_warehouse.ui.im.model.TxtModel;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;
import com.zalronor.super_warehouse.utils.ServerRequests;

import java.util.List;

public class TextMessageSender extends BaseMessageSender {

    private static TextMessageSender instance;

    public static TextMessageSender getInstance() {
        if (instance == null) {
            synchronized (TextMessageSender.class) {
                if (instance == null) {
                    instance = new TextMessageSender();
                }
            }
        }
        return instance;
    }

    @Override
    protected MyMsg.Type getMessageType() {
        return MyMsg.Type.text;
    }

    /**
     * 发送文本消息
     *
     * @param content    消息内容
     * @param receiveUser 接受人id
     */
    public void sendText(int chatType, String content, String receiveUser,boolean callBackUnread) {
        // No @ target and no callback; the unread flag comes from the caller.
        sendTextFull(chatType,content,null,receiveUser,callBackUnread,null);
    }
    public void sendTextNoCallback(int chatType, String content, String receiveUser){
        // This goes through sendTextWithTarget, so the unread flag is always true.
        this.sendTextWithCallback(chatType, content, receiveUser, null);
    }
    /**
     * When isReceiveMsg is true, the message is stored locally as if it came from receiveUser and
     * is never sent. The sender fields stay empty if that user is not known locally. No group or
     * receiver fields are filled in either case.
     */
    public void sendTextAs(int chatType, String content, boolean isReceiveMsg,String receiveUser) {
        MyMsg message = new MyMsg();
        message.type = MyMsg.Type.text.toString();
        TxtModel data = new TxtModel();
        data.content = content;
        message.data=buildTextModel(chatType,data);

        setNotificationKey(forceNotificationKey);

        MsgFrom sendUser = new MsgFrom();
        if (!isReceiveMsg) {
            sendUser.loginName = UserInfoProvider.getInstance().getUserId();
            sendUser.remarkName = UserInfoProvider.getInstance().getNickname();
            sendUser.headUrl = UserInfoProvider.getInstance().getHeadImage();
        } else {
            EaseUser user = DemoHelper.getInstance().getUser2(receiveUser);
            if (user != null) {
                sendUser.loginName = user.getUserId();
                sendUser.remarkName = user.getAlias();
                sendUser.headUrl = user.getAvatar();
            }
        }

        message.sendUser=sendUser;
        // Returning here keeps a stored incoming message from also being sent.
        if(isReceiveMsg){
            saveReceivedMessage(chatType,JSON.toJSONString(message),receiveUser);
            return;
        }
        sendMessage2(chatType, JSON.toJSONString(message), receiveUser);
    }

    public void sendTextWithCallback(int chatType, String content, String receiveUser, EMCallBack callBack) {
        sendTextWithTarget(chatType,content,null,receiveUser,callBack);
    }

    /**
     *
     * @param content 消息内容
     * @param receiveUser 接受人id
     */
    public void sendTextWithTarget(int chatType,String content,String atUser,String receiveUser,EMCallBack callBack){
        sendTextFull(chatType,content,atUser,receiveUser,true,callBack);
    }
    /**
     *
     * @param content 消息内容
     * @param receiveUser 接受人id
     */
    public void sendTextFull(int chatType, String content, String atUser, String receiveUser, boolean isNeedCallBackUnread, EMCallBack callBack) {
        // On success with a non-empty atUser, atUser is sent as a second text whose own atUser is
        // null, so the chain stops after one extra message. callBack reports the outcome of that
        // second send.
        MyMsg message = new MyMsg();
        message.type = MyMsg.Type.text.toString();
        TxtModel data = new TxtModel();
        data.content = content;
        // Group chats get @ mentions parsed from content; single chats keep content unchanged.
        message.data=buildTextModel(chatType,data);

        setNotificationKey(forceNotificationKey);

        MsgFrom sendUser = new MsgFrom();
        sendUser.loginName = UserInfoProvider.getInstance().getUserId();
        sendUser.remarkName = UserInfoProvider.getInstance().getNickname();
        sendUser.headUrl = UserInfoProvider.getInstance().getHeadImage();

        // Group display name falls back to the own nickname. An unknown group gets a fixed name,
        // and receiveUser is used as its id.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            GroupBean group = DemoHelper.getInstance().getGroup2(receiveUser);
            if (group != null) {
                sendUser.groupName = group.getgNick();
                sendUser.remarkName = !TextUtils.isEmpty(group.getgCurrentUserGName()) ? group.getgCurrentUserGName() : UserInfoProvider.getInstance().getNickname();
                sendUser.groupId = String.valueOf(group.getgId());
            } else {
                sendUser.groupName = "群聊";
                sendUser.remarkName = UserInfoProvider.getInstance().getNickname();
                sendUser.groupId = String.valueOf(receiveUser);
            }
        } else if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            sendUser.singleReceiveUserId = ImItemConstants.ItemKeys.firstKey;
            sendUser.singleReceiveRemark = ImItemConstants.ItemKeys.secondKey;
            sendUser.singleReceiveHeadPic = ImItemConstants.ItemKeys.thirdKey;
        }

        message.sendUser=sendUser;
        sendPushMessageWithCallback(chatType, JSON.toJSONString(message), receiveUser, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (!TextUtils.isEmpty(atUser)) {
                    TextMessageSender.getInstance().sendTextWithCallback(chatType, atUser, receiveUser, callBack);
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
        }, isNeedCallBackUnread);
        // This runs right after the send is handed off, whatever its outcome. In single chats the
        // ItemKeys receiver id is reported; in other chat types that field is never set here.
        // Errors are only printed, so they cannot stop the send.
        try {
            ServerRequests.reportSensitiveChat(sendUser.singleReceiveUserId,data.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only group text is scanned for @ mentions; when there are none, atUser is left untouched.
     * Example: users u1 and u2 with aliases A and B give loginName "u1,u2" and remarkName "A,B".
     */
    private TxtModel buildTextModel(int chatType,TxtModel data) {
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            return data;
        } else if (chatType == EaseConstant.CHATTYPE_GROUP) {
            List<EaseUser> easeUsers = EaseAtMessageHelper.get().getAtMessageUsernames(data.content);

            if (easeUsers != null && easeUsers.size() > 0) {
                StringBuilder ids = new StringBuilder();
                StringBuilder gAlias = new StringBuilder();

                for (EaseUser user : easeUsers) {
                    ids.append(user.getUserId());
                    ids.append(",");

                    gAlias.append(user.getgAlias());
                    gAlias.append(",");
                }

                if (!TextUtils.isEmpty(ids.toString()) && ids.toString().length() > 0) {
                    AtUser user = new AtUser();
                    // Drops the trailing comma that each loop pass appended.
                    user.loginName=ids.substring(0,ids.length() - 1);
                    user.remarkName=gAlias.substring(0, gAlias.length() - 1);
                    data.atUser=user;
                    return data;
                }
            }
        }
        return data;
    }
}
