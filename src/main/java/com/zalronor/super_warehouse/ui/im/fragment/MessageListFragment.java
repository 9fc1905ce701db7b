/*
 * The conversation list screen, built on EaseConversationList with this fragment as its helper.
 * The fragment supplies each row's preview text through MessageHelper and routes taps on the fixed
 * message box and recharge assistant rows to their activities. The list refreshes in initData and
 * again on every onResume, so unread counts and last messages stay current. A tap on an ordinary
 * row opens ChatOpener with the conversation id, plus the partner's name and avatar read from the
 * JSON body of the last message.
 */
package com.zalronor.super_warehouse.ui.im.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.CustomEMConversationHelper;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.obterel.compiler.base.BaseFragment;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.im.activity.ChatOfficialAnnouncementActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatSystemMessageActivity;
import com.zalronor.super_warehouse.ui.im.utils.ChatOpener;
import com.zalronor.super_warehouse.ui.im.utils.MessageHelper;

/**
 * 消息中心的"消息"页：会话列表，消息盒子、充值助手为固定行
 */
public class MessageListFragment extends BaseFragment implements EaseConversationList.EaseConversationListHelper {
    private EaseConversationList conversationListView;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        conversationListView = (EaseConversationList) view.findViewById(R.id.list);
        conversationListView.setConversationListHelper(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("消息");
        ImmersionBar.setTitleBarMarginTop(this, new View[]{mTitleBar});
        refresh();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 固定行自己处理点击，这里只有普通会话
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChat(conversationListView.getItem(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从聊天页回来时更新未读数和最后一条
        refresh();
    }

    public void refresh() {
        // Guards calls made before initView has found the list; in that case the refresh does
        // nothing.
        if (conversationListView != null) {
            conversationListView.refresh();
        }
    }

    /**
     * 对方的昵称和头像取自最后一条消息：收到的是发送人，发出的是接收人
     */
    private void openChat(EMConversation conversation) {
        EMMessage lastMessage = conversation.getLastMessage();
        MyMsg myMsg = JSON.parseObject(((EMTextMessageBody) lastMessage.getBody()).getMessage(), MyMsg.class);
        // For example, if the last message came in, the name is sendUser.remarkName and the avatar
        // is headUrl. If it was sent, the singleReceive fields of the same sendUser describe the
        // other side.
        boolean received = lastMessage.direct() == EMMessage.Direct.RECEIVE;
        String name = received ? myMsg.sendUser.remarkName : myMsg.sendUser.singleReceiveRemark;
        String headUrl = received ? myMsg.sendUser.headUrl : myMsg.sendUser.singleReceiveHeadPic;
        new ChatOpener().openChat(getActivity(), true, conversation.conversationId(), name, headUrl);
    }

    @Override
    public CharSequence onSetItemSecondaryText(EMConversation conversation) {
        // Called by the list for each row to build its second line.
        return MessageHelper.buildConversationPreview(conversation, getActivity());
    }

    @Override
    public void onItemCustomConversationListener(CustomEMConversationHelper.Type type) {
        // Any other type falls through with no action.
        if (type == CustomEMConversationHelper.Type.MESSAGEAGEBOX) {
            ChatSystemMessageActivity.start(getActivity());
        } else if (type == CustomEMConversationHelper.Type.RECHARGEASSISTANT) {
            ChatOfficialAnnouncementActivity.start(getActivity());
        }
    }
}
