/*
 * Turns Hyphenate messages whose text body holds a JSON MyMsg envelope into app data.
 * handleReceivedMessage runs on a background executor and acts by envelope type: it saves image
 * data, applies system notices to the group model, marks notices read when their chat is not on
 * screen, and sets an @-me flag for mentions of the current user. buildConversationPreview
 * chooses, in order, a saved draft, a withdrawal notice, or a digest from buildMessagePreview, and
 * colours parts of the result with em_color_c82226.
 */
package com.zalronor.super_warehouse.ui.im.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.ExecutorHelper;
import com.obterel.compiler.utils.activity.ActivityStack;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.CMDWithDraw;
import com.hyphenate.easeui.domain.GroupBean;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.SharepreferenceUtil;
import com.hyphenate.easeui.widget.chatrow.bean.MsgFrom;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.im.activity.ChatActivity;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.db.DatabaseManager;
import com.zalronor.super_warehouse.ui.im.model.ImgModel;
import com.zalronor.super_warehouse.ui.im.model.ProhibitedModel;
import com.zalronor.super_warehouse.ui.im.model.SysModel;
import com.zalronor.super_warehouse.ui.im.model.TxtModel;
import com.zalronor.super_warehouse.ui.im.model.VideoModel;

public class MessageHelper {
    /**
     * Returns (type, model) only for text messages whose MyMsg type is img, video or text. Their
     * data is re-serialised to JSON and parsed as ImgModel, VideoModel or TxtModel. Any other
     * type, a non-text message, or a null conversion returns null instead of a pair.
     */
    public static Pair<String, Object> parseMessageModel(EMMessage message){
        String key = null;
        Object value = null;
        if (message.getType().equals(EMMessage.Type.TXT)){
            MyMsg myMsg=JSON.parseObject(((EMTextMessageBody) message.getBody()).getMessage(),MyMsg.class);
            key = myMsg.getType();
            if(MyMsg.Type.img.toString().equals(myMsg.getType())){
                value = JSON.parseObject(JSON.toJSONString(myMsg.data), ImgModel.class);
            }else if(MyMsg.Type.video.toString().equals(myMsg.getType())){
                value = JSON.parseObject(JSON.toJSONString(myMsg.data), VideoModel.class);
            }else if(MyMsg.Type.text.toString().equals(myMsg.getType())){
                value = JSON.parseObject(JSON.toJSONString(myMsg.data), TxtModel.class);
            }
        }
        if (value == null) return null;
        return new Pair<String, Object>(key, value);
    }
    public static void handleReceivedMessage(final EMMessage message) {
        //这个是耗时操作。放到子线程里执行
        ExecutorHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //消息是文本 环信默认的消息数据
                    if (EMMessage.Type.TXT.toString().equals(message.getType().toString())){
                        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                        if (body == null) return;
                        final String str = body.getMessage();
                        if (TextUtils.isEmpty(str)){
                            return;
                        }
                        MyMsg myMsg= JSON.parseObject(str,MyMsg.class);
                        checkActiveChat(message);
                        //消息内容是图片
                        if(MyMsg.Type.img.toString().equals(myMsg.getType())){
                            ImgModel imgModel = JSON.parseObject(JSON.toJSONString(myMsg.getData()), ImgModel.class);
                            // A group message is keyed by the group id in getTo(), a one-to-one
                            // message by the sender in getFrom(). The image is saved under the
                            // envelope id and the sender's loginName.
                            String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();

                            DatabaseManager.getInstance().saveImageData(myMsg.id,imgModel.content,conversationId,myMsg.sendUser.loginName);
                        }else if(MyMsg.Type.system.toString().equals(myMsg.getType())){//系统通知消息
                            SysModel sysModel = JSON.parseObject(JSON.toJSONString(myMsg.getData()), SysModel.class);
                            // systemType "3" sets the group name for getTo() to the sender's
                            // groupName, and systemType "1" removes the group getTo() from the
                            // model.
                            if(sysModel!=null&&"3".equals(sysModel.systemType)){
                                String currentUserId = message.getTo();
                                DemoHelper.getInstance().getModel().updateGroupName(currentUserId,myMsg.sendUser.groupName);
                            }else if(sysModel!=null&&"4".equals(sysModel.systemType)){//禁言
                                if("4".equals(sysModel.systemType)){
                                    ProhibitedModel prohibitedModel = sysModel.prohibited;
                                }
                            }else if(sysModel!=null&&"1".equals(sysModel.systemType)){
                                String currentUserId = message.getTo();

                                DemoHelper.getInstance().getModel().removeGroup(currentUserId);
                            }

                            String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
                            // A notice counts as seen only when the top activity is ChatActivity
                            // and its chatUserId equals this conversation's id. Otherwise the
                            // message is marked read so system notices do not raise the unread
                            // count. For example, a notice in group G that arrives while a chat
                            // with U is open is marked read in conversation G.
                            boolean isActiveChatPage =  ActivityStack.getInstance().getTopActivity() instanceof ChatActivity && conversationId != null && ChatActivity.instance != null && conversationId.equals(ChatActivity.instance.chatUserId);
                            if(!isActiveChatPage){
                                //防止未读条数增加
                                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                                    EMClient.getInstance().chatManager().getConversation(message.getTo()).markMessageAsRead(message.getMsgId());
                                } else {
                                    EMClient.getInstance().chatManager().getConversation(message.getFrom()).markMessageAsRead(message.getMsgId());
                                }
                            }
                        }else if(MyMsg.Type.text.toString().equals(myMsg.getType())){
                            TxtModel model = JSON.parseObject(JSON.toJSONString(myMsg.getData()), TxtModel.class);
                            if (model.atUser != null && !TextUtils.isEmpty(model.atUser.loginName)) {
                                // loginName can hold several comma-separated ids. A match with the
                                // current user's id, or the literal ALL, sets the @-me flag for
                                // conversation getTo() and stops the loop. For example, "a,ALL"
                                // sets the flag for every receiver.
                                String[] ids = model.atUser.loginName.split(",");
                                for (String id : ids) {
                                    if (UserInfoProvider.getInstance().getUserId().equals(id) || "ALL".equals(id)) {
                                        PreferenceManager.getInstance().setChatAtMessageAtMe(message.getTo(), true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private static void checkActiveChat(EMMessage message) {
        String conversationId;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            GroupBean groupBean = DemoHelper.getInstance().getGroup2(message.getTo());
            if (groupBean != null && groupBean.isgIsOpenDisturbe()) {
                conversationId = message.getTo();
            } else {
                conversationId = message.getTo();
            }
        } else {
            conversationId = message.getFrom();
        }

        boolean isActiveChatPage =  ActivityStack.getInstance().getTopActivity() instanceof ChatActivity && conversationId != null && ChatActivity.instance != null && conversationId.equals(ChatActivity.instance.chatUserId);

    }

    /**
     * 生成某个会话的最后一条消息的预览
     */
    public static Spannable buildConversationPreview(EMConversation conversation, Context context) {
        // A null conversation or context gives an empty preview.
        if (conversation == null || context == null) return  new SpannableString("");

        String conversationId = conversation.conversationId();
        // A non-empty draft saved for this conversation id takes priority over everything else.
        // The first four characters, the "[草稿]" label, are coloured; for example, the draft "hi"
        // becomes "[草稿]hi" with indices 0 to 4 coloured.
        String drafOrHistory = SharepreferenceUtil.getSharePreString(context, "EaseChatFragment.draft", "" + conversationId, "");
        if (!TextUtils.isEmpty(drafOrHistory)) {
            StringBuilder sb = new StringBuilder();
            sb.delete(0, sb.length());
            sb.append("[草稿]").append(drafOrHistory);
            SpannableString spannable = new SpannableString(sb.toString());
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.em_color_c82226)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        EMMessage lastMessage = conversation.getLastMessage();
        SpannableString spannableString= null;
        // A non-empty withDrawMessageId attribute marks the last message as withdrawn. The notice
        // says "你" for messages this user sent, uses the CMDWithDraw sender remark name in groups,
        // and uses the MyMsg sender remark name in one-to-one chats, with no colour span.
        String withDraw = lastMessage.getStringAttribute("withDrawMessageId","");
        if (!TextUtils.isEmpty(withDraw)){
            CMDWithDraw message = new Gson().fromJson(withDraw,CMDWithDraw.class);
            String  showStr = "";
            if (lastMessage.direct() == EMMessage.Direct.SEND){
                showStr = "你 撤回一条消息";

            }else if (conversation.getType() == EMConversation.EMConversationType.GroupChat){
                showStr = "\""+message.getSendRemarkName()+"\""+" 撤回一条消息";
            }else {
                MyMsg myMsg =  JSON.parseObject(((EMTextMessageBody)lastMessage.getBody()).getMessage(),MyMsg.class);
                showStr = "\""+myMsg.sendUser.remarkName+"\""+" 撤回一条消息";
            }
            spannableString = new SpannableString(showStr);
            return spannableString;
        }
        EMMessageBody body = lastMessage.getBody();
        // From here the last message must have a text body holding a MyMsg JSON envelope. Gson
        // reads it here for its type and sender.
        String messageJson = ((EMTextMessageBody) body).getMessage();
        MyMsg myMsg = new Gson().fromJson(messageJson, MyMsg.class);
        String digest = buildMessagePreview(conversation.getLastMessage(), context);
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            MsgFrom from = myMsg.sendUser;
            String groupId = from.groupId;
            // An empty sender groupId falls back to the conversation id for the group lookup and
            // the @-me flag.
            if(TextUtils.isEmpty(groupId)) groupId = conversation.conversationId();
            GroupBean groupBean = EaseUserUtils.getGroupInfo(groupId);
            // The "[有人@我]" prefix appears only when the group is found, isgIsOpenDisturbe() is
            // false and the @-me flag is set. Its 6 characters are coloured, and for an unread
            // envelope message the colour extends over the digest too. For example, a received
            // group envelope has digest "Tom: ", so 6+5=11 characters are coloured.
            if (groupBean != null && !groupBean.isgIsOpenDisturbe() && PreferenceManager.getInstance().getChatAtMessageAtMe(groupId)) {
                StringBuilder sb = new StringBuilder();
                sb.delete(0, sb.length());
                sb.append("[有人@我]").append(digest);
                spannableString = new SpannableString(sb.toString());
                int atLength = 6;
                if(lastMessage.isUnread() && MyMsg.Type.envelope.toString().equals(myMsg.getType())){//未读的 envelope 类型消息
                    atLength += digest.length();
                }
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.em_color_c82226)), 0, atLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // When isgIsOpenDisturbe() is true the stored @-me flag is cleared, so the prefix
                // stays gone even if that setting later turns false.
                if (groupBean != null && groupBean.isgIsOpenDisturbe()) {
                    PreferenceManager.getInstance().setChatAtMessageAtMe(groupId, false);
                }
                spannableString = new SpannableString(digest);
                // A length of 0 makes an empty span, so only an unread envelope message gets its
                // digest coloured.
                int digestLen = 0;
                if(lastMessage.isUnread() && MyMsg.Type.envelope.toString().equals(myMsg.getType())){//未读的 envelope 类型消息
                    digestLen = digest.length();
                }
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.em_color_c82226)), 0, digestLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            // One-to-one chats never get the @ prefix; colouring follows the same unread-envelope
            // rule.
            spannableString = new SpannableString(digest);
            int digestLen = 0;
            if(lastMessage.isUnread() && MyMsg.Type.envelope.toString().equals(myMsg.getType())){//未读的 envelope 类型消息
                digestLen = digest.length();
            }
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.em_color_c82226)), 0, digestLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * Maps a text message's MyMsg type to a short label. For img it is "[表情]" when isExpression is
     * "1" and "[图片]" otherwise; aud, video, videoUploadPreview and goods get fixed labels; text
     * uses its content; any other type gives an empty string. A null or non-text message gives an
     * empty string.
     */
    private static String buildMessagePreview(EMMessage message, Context context) {
        if(message == null) return "";
        String digest = "";
        if (message.getType().equals(EMMessage.Type.TXT)){
            MyMsg myMsg=JSON.parseObject(((EMTextMessageBody) message.getBody()).getMessage(),MyMsg.class);
            if(MyMsg.Type.img.toString().equals(myMsg.getType())){
                ImgModel model = JSON.parseObject(JSON.toJSONString(myMsg.data), ImgModel.class);
                if("1".equals(model.isExpression))
                    digest = "[表情]";
                else
                    digest = "[图片]";
            }else if(MyMsg.Type.aud.toString().equals(myMsg.getType())){//语音
                digest = "[语音]";
            }
            else if(MyMsg.Type.video.toString().equals(myMsg.getType())){
                digest = "[视频]";
            }else if(MyMsg.Type.text.toString().equals(myMsg.getType())){
                TxtModel model = JSON.parseObject(JSON.toJSONString(myMsg.data), TxtModel.class);
                if(model!=null)
                    digest = model.content;
            }else if(MyMsg.Type.videoUploadPreview.toString().equals(myMsg.getType())){
                digest = "[视频上传中...]";
            }else if(MyMsg.Type.goods.toString().equals(myMsg.getType())){
                digest = "["+"商品"+"]";
            }
            // In group chats, a received message that is not a system notice is prefixed with the
            // sender's remark name, for example "Tom: [图片]". The prefix is added even when the
            // label is empty.
            if (message.getChatType() == EMMessage.ChatType.GroupChat && message.direct() == EMMessage.Direct.RECEIVE
                    && !MyMsg.Type.system.toString().equals(myMsg.getType())) {

                digest = myMsg.sendUser.remarkName + ": " + digest;
            }

        }
        return digest;
    }

}
