/*
 * Lists the chats that have at least one message, built from the SDK's conversation map on each
 * refresh. refresh filters and sorts into a new list and swaps it in, and the adapter reads that
 * list for every count and row. Each row is a reusable frame whose content is rebuilt on every
 * bind. Fixed conversations get their view from CustomEMConversationHelper; all others get a view
 * inflated here from the last message's JSON payload. The helper set through
 * setConversationListHelper gives the second line of ordinary rows and is passed on to fixed rows,
 * so it must be set before rows are drawn.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.CustomEMConversationHelper;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.TimeUtils;
import com.hyphenate.easeui.widget.chatrow.bean.MsgFrom;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.obterel.compiler.widget.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表：置顶的在前，其余按最后一条消息的时间从新到旧。
 * 消息盒子、充值助手等固定会话用 CustomEMConversationHelper 的行。
 */
public class EaseConversationList extends ListView {
    private List<EMConversation> conversations = new ArrayList<>();
    private EaseConversationListHelper helper;
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setConversationListHelper(EaseConversationListHelper helper) {
        this.helper = helper;
    }

    /**
     * 重新读取有消息的会话
     */
    public void refresh() {
        List<EMConversation> list = new ArrayList<>();
        // Conversations with no last message are skipped, so the comparator below can read the
        // last message's time without a null check.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Pinned conversations come first, and within each group newer last messages come
                // first. For example, two unpinned chats with times 100 and 200 give
                // Long.compare(200, 100) = 1, so the chat at 100 sorts after the chat at 200.
                if (isTop(a) != isTop(b)) {
                    return isTop(a) ? -1 : 1;
                }
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        conversations = list;
        adapter.notifyDataSetChanged();
    }

    private static boolean isTop(EMConversation conversation) {
        // A conversation counts as pinned when its ext field text contains this key anywhere; the
        // text is not parsed as JSON.
        return conversation.getExtField().contains("attribute_message_attr_is_top");
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The frame is reused but emptied, and its click is reset on each bind. This way
            // neither the views nor a click set for the conversation shown here before carry over
            // to this one.
            FrameLayout container = convertView == null ? new FrameLayout(getContext()) : (FrameLayout) convertView;
            container.removeAllViews();
            container.setOnClickListener(null);
            container.setClickable(false);
            EMConversation conversation = getItem(position);
            if (CustomEMConversationHelper.isCustomConversation(conversation.conversationId())) {
                container.addView(CustomEMConversationHelper.createCustomConversationView(getContext(), container, conversation, helper));
            } else {
                container.addView(createConversationView(conversation, container));
            }
            return container;
        }

        private View createConversationView(EMConversation conversation, ViewGroup parent) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            EMMessage lastMessage = conversation.getLastMessage();
            // The last message must have a text body that holds a MyMsg JSON string; its sendUser
            // block supplies the name and the avatar.
            MyMsg myMsg = JSON.parseObject(((EMTextMessageBody) lastMessage.getBody()).getMessage(), MyMsg.class);
            MsgFrom from = myMsg.sendUser;
            String name;
            String headUrl;
            // 群聊显示群名；单聊显示对方：收到的消息里是发送人，发出的消息里是接收人
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                name = from.groupName;
                headUrl = null;
            } else if (lastMessage.direct() == EMMessage.Direct.RECEIVE) {
                name = from.remarkName;
                headUrl = from.headUrl;
            } else {
                name = from.singleReceiveRemark;
                headUrl = from.singleReceiveHeadPic;
            }
            ((TextView) itemView.findViewById(R.id.name)).setText(TextUtils.isEmpty(name) ? conversation.conversationId() : name);
            ImageLoader.loadImage(headUrl, (ImageView) itemView.findViewById(R.id.avatar));
            ((TextView) itemView.findViewById(R.id.message)).setText(helper.onSetItemSecondaryText(conversation));
            ((TextView) itemView.findViewById(R.id.time)).setText(TimeUtils.getRecentChatTime(lastMessage.getMsgTime()));
            TextView unreadLabel = (TextView) itemView.findViewById(R.id.unread_msg_number);
            int unread = conversation.getUnreadMsgCount();
            unreadLabel.setText(String.valueOf(unread));
            // A count of zero hides the badge; for example, 3 unread messages show "3".
            unreadLabel.setVisibility(unread > 0 ? VISIBLE : GONE);
            return itemView;
        }
    }

    /**
     * 由会话列表页提供：会话的第二行文字，以及固定会话的点击
     */
    public interface EaseConversationListHelper {
        CharSequence onSetItemSecondaryText(EMConversation conversation);

        void onItemCustomConversationListener(CustomEMConversationHelper.Type type);
    }
}
