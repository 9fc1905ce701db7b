package com.hyphenate.easeui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.TimeUtils;
import com.hyphenate.easeui.widget.EaseConversationList;

/**
 * Builds rows for conversations whose id matches one of the fixed Type entries, in place of the
 * normal conversation row.
 */
public class CustomEMConversationHelper {

    /**
     * Returns null for an empty conversation id. The row shows the matched Type's icon and label,
     * the last message's time, and an unread dot driven by that message's attribute.
     */
    public static View createCustomConversationView(Context context, View convertView, final EMConversation conversation, final EaseConversationList.EaseConversationListHelper listener){
        if(TextUtils.isEmpty(conversation.conversationId())){
            return null;
        }
        // Exact, case-sensitive match of the conversation id against each Type's toUserName; the
        // first match wins.
        Type targetType = null;
        Type[] values = Type.values();
        for(Type type : values){
            if(type.getToUserName().equals(conversation.conversationId())){
                targetType = type;
                break;
            }
        }

        // a fresh row is always inflated; the click listener goes on the view passed in
        View itemView = LayoutInflater.from(context).inflate(R.layout.ease_row_chat_custom_conversion, null);
        ImageView avatar = (ImageView) itemView.findViewById(R.id.avatar);
        TextView userName = (TextView) itemView.findViewById(R.id.name);
        TextView unreadLabel = (TextView) itemView.findViewById(R.id.time);

        // Both branches differ only in the Type they use, and they compare the int codes rather
        // than the enum constants.
        if(targetType.getType() == Type.MESSAGEAGEBOX.getType()){
            // A missing unread attribute counts as true, so an unmarked last message shows the
            // dot; INVISIBLE keeps the dot's space in the layout.
            itemView.findViewById(R.id.unread_msg_number)
                    .setVisibility(conversation.getLastMessage().getBooleanAttribute("attrbute_text_message_unread", true) ? View.VISIBLE : View.INVISIBLE);

            avatar.setImageResource(Type.MESSAGEAGEBOX.getImageScr());
            userName.setText(Type.MESSAGEAGEBOX.getLabelName());
            unreadLabel.setText(TimeUtils.getRecentChatTime(conversation.getLastMessage().getMsgTime()));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a click does nothing and the unread flag stays set.
                    if(listener == null){
                        return;
                    }
                    listener.onItemCustomConversationListener(Type.MESSAGEAGEBOX);
                    //刷新未读状态为已读
                    conversation.getLastMessage().setAttribute("attrbute_text_message_unread", false);
                    // Writes the changed attribute back through the chat manager so the flag is
                    // kept beyond this in-memory message.
                    EMClient.getInstance().chatManager().updateMessage(conversation.getLastMessage());
                }
            });
        }else if(targetType.getType() == Type.RECHARGEASSISTANT.getType()){
            itemView.findViewById(R.id.unread_msg_number)
                    .setVisibility(conversation.getLastMessage().getBooleanAttribute("attrbute_text_message_unread", true) ? View.VISIBLE : View.INVISIBLE);
            avatar.setImageResource(Type.RECHARGEASSISTANT.getImageScr());
            userName.setText(Type.RECHARGEASSISTANT.getLabelName());
            unreadLabel.setText(TimeUtils.getRecentChatTime(conversation.getLastMessage().getMsgTime()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener == null){
                        return;
                    }
                    listener.onItemCustomConversationListener(Type.RECHARGEASSISTANT);
                    //刷新未读状态为已读
                    conversation.getLastMessage().setAttribute("attrbute_text_message_unread", false);
                    EMClient.getInstance().chatManager().updateMessage(conversation.getLastMessage());
                }
            });
        }
        return itemView;
    }

    /**
     * Uses the same matching rule as the row builder, so both agree on which conversations are
     * custom. Null or empty names are never custom.
     */
    public static boolean isCustomConversation(String conversationName){
        if(TextUtils.isEmpty(conversationName)){
            return false;
        }

        Type[] values = Type.values();
        for(Type type : values){
            if(type.getToUserName().equals(conversationName)){
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry links a numeric code, the conversation id it matches, a display label and an
     * icon. The setters change the single shared constant for the whole process.
     */
    public enum Type {
        MESSAGEAGEBOX(1, "messagebox", "消息盒子", R.drawable.msg_icon_system),
        RECHARGEASSISTANT(2, "rechargeassistant", "充值助手", R.drawable.msg_icon_pay);

        private int type;
        private String toUserName;
        private String labelName;
        private int imageScr;

        Type(int type, String toUserName, String labelName, int imageScr) {
            this.type = type;
            this.toUserName = toUserName;
            this.labelName = labelName;
            this.imageScr = imageScr;
        }

        public int getImageScr() {
            return imageScr;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getToUserName() {
            return toUserName;
        }

        public int getType() {
            return type;
        }

        public void setImageScr(int imageScr) {
            this.imageScr = imageScr;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
