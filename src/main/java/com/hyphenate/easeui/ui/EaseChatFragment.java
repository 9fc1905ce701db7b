/*
 * Sets up a chat screen for one conversation. initView reads the target id and chat type from the
 * arguments and binds the views. initData fetches the conversation, marks it read, wires the
 * message list and restores a saved draft. initEvent connects the back button, input menu, voice
 * recorder and list touches. Sending, voice results, extend-menu clicks and row rendering are
 * delegated to EaseChatFragmentHelper, which must be set before initData. While registered, the
 * fragment listens for incoming messages and refreshes the list when they belong to this
 * conversation.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.czt.mp3recorder.view.MP3RecordView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.SharepreferenceUtil;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.obterel.compiler.base.BaseFragment;
import com.obterel.compiler.utils.KeyboardUtils;

import java.util.List;

/**
 * 聊天页：标题栏、商品栏、消息列表、录音浮层和输入菜单。
 * 参数 extra_user_id 为对方（或群）id，extra_chat_type 为会话类型；行、扩展菜单和发送交给 EaseChatFragmentHelper。
 */
public class EaseChatFragment extends BaseFragment implements EMMessageListener {
    /**
     * Holds the peer's user id, or the group id in group chats; onMessageReceived compares
     * incoming messages against it.
     */
    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;

    protected LinearLayout llTitleBar;
    private ImageView ivBack;
    protected TextView tvTitle;
    protected SuperButton sbtnAdd;
    protected ImageView ivMore;
    protected LinearLayout llProductInfo;
    protected ImageView rivProductIcon;
    protected TextView tvProductTitle;
    protected TextView tvProductMoney;
    protected TextView tvSendProduct;
    protected EaseChatMessageList messageList;
    protected MP3RecordView voiceRecorderView;
    protected EaseChatInputMenu inputMenu;

    /**
     * initData and initEvent do not null-check this, so it must be set through
     * setChatFragmentHelper first; only the extend-menu listener tolerates null.
     */
    protected EaseChatFragmentHelper chatFragmentHelper;

    /**
     * 扩展菜单项的点击交给 helper
     */
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener = new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
        @Override
        public void onClick(int itemId, View view) {
            // The field exists from construction, possibly before a helper is set, so null is
            // checked here.
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onExtendMenuItemClick(itemId, view);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ease_fragment_chat;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle args = getArguments();
        // getArguments must not return null here.
        toChatUsername = args.getString("extra_user_id");
        // Falls back to single chat when no type is passed.
        chatType = args.getInt("extra_chat_type", EaseConstant.CHATTYPE_SINGLE);

        llTitleBar = (LinearLayout) view.findViewById(R.id.ll_title_bar);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        sbtnAdd = (SuperButton) view.findViewById(R.id.sbtn_add);
        ivMore = (ImageView) view.findViewById(R.id.iv_more);
        llProductInfo = (LinearLayout) view.findViewById(R.id.ll_product_info);
        rivProductIcon = (ImageView) view.findViewById(R.id.riv_product_icon);
        tvProductTitle = (TextView) view.findViewById(R.id.tv_product_title);
        tvProductMoney = (TextView) view.findViewById(R.id.tv_product_money);
        tvSendProduct = (TextView) view.findViewById(R.id.tv_send_product);
        messageList = (EaseChatMessageList) view.findViewById(R.id.message_list);
        voiceRecorderView = (MP3RecordView) view.findViewById(R.id.voice_recorder);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.input_menu);
    }

    @Override
    public void initData() {
        super.initData();
        // The group type selects a group conversation and anything else a one-to-one chat; the
        // final true asks the SDK to create the conversation if it is missing.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true);
        // 打开会话即为已读
        conversation.markAllMessagesAsRead();
        // The helper supplies the row provider and also receives list item clicks.
        messageList.init(toChatUsername, chatType, chatFragmentHelper.onSetCustomChatRowProvider());
        messageList.setItemClickListener(chatFragmentHelper);
        // Empty here; subclasses may register items, passing extendMenuItemClickListener so that
        // clicks reach the helper.
        registerExtendMenuItem();
        setImTitleData();
        // 恢复草稿
        inputMenu.getPrimaryMenu().getEditText().setText(
                SharepreferenceUtil.getSharePreString(getActivity(), "EaseChatFragment.draft", toChatUsername + "", ""));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Routes through the activity's back handling rather than finishing directly.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // The text goes to the helper unchecked.
                chatFragmentHelper.onClickSendTxtBtn(content);
            }

            @Override
            public void onClickAddExpression() {
                chatFragmentHelper.onClickAddExpression();
            }

            @Override
            public void onClickSetExpression() {
                chatFragmentHelper.onClickSetExpression();
            }
        });

        // 按住说话：按下时先告诉 helper，再交给录音控件
        View pressToSpeak = inputMenu.getPrimaryMenu().getPressToSpeakButton();
        voiceRecorderView.setRootView(pressToSpeak);
        pressToSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The helper hears the press before the recorder handles the gesture.
                    chatFragmentHelper.onVoiceRecordBtnActionDown();
                }
                // The recorder's result decides whether the touch is consumed.
                return voiceRecorderView.onTouch(v, event);
            }
        });
        voiceRecorderView.setOnRecordCompleteListener(new MP3RecordView.RecordCompleteListener() {
            // Integer division truncates: 2,999 ms becomes 2 s, and anything under 1,000 ms
            // becomes 0.
            @Override
            public void onComplete(String filePath, int duration) {
                // duration 为毫秒
                chatFragmentHelper.onClickVoiceRecorderBtn(filePath, duration / 1000);
            }
        });

        // 点消息列表时收起键盘和面板
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputMenu.hideExtendMenuContainer();
                KeyboardUtils.hideSoftInputByView(v);
                // Returning false lets the list still scroll and handle taps after the panels
                // close.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening starts in onResume and stops in onStop, so messages that arrive while the
        // fragment is stopped are not marked read here.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /**
     * 子类在这里注册扩展菜单项
     */
    protected void registerExtendMenuItem() {
    }

    /**
     * 标题：默认显示对方 id
     */
    public void setImTitleData() {
        tvTitle.setText(toChatUsername);
    }

    /**
     * Subclasses that override setImTitleData change what this redraws.
     */
    public void refreshTitleUI() {
        setImTitleData();
    }

    /**
     * 重新读取整个列表
     */
    public void onReceiverRefreshMessageList() {
        messageList.refresh();
    }

    /**
     * 有新的一条（发出或收到），刷新并滚到最后
     */
    public void onReceiverFreshLastItem() {
        messageList.refreshSelectLast();
    }

    /**
     * 有面板打开时先收起面板，否则关闭页面
     */
    public void onBackPressed() {
        // The menu returns true only when no panel was open; otherwise it has just closed the
        // panels and the page stays.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    public void goFinish() {
        // getActivity is null once the fragment is detached, so finish is skipped then.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 收到这个会话的消息时标为已读并刷新列表
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        boolean current = false;
        for (EMMessage message : messages) {
            // Group messages are matched by their recipient (the group id), and one-to-one
            // messages by sender.
            String username = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
            if (toChatUsername.equals(username)) {
                // Each matching message is marked read by id; messages for other conversations are
                // left untouched.
                conversation.markMessageAsRead(message.getMsgId());
                current = true;
            }
        }
        Activity activity = getActivity();
        // Skips the refresh when nothing matched or the fragment is detached.
        if (current && activity != null) {
            // The list is a view, so the refresh is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList.refreshSelectLast();
                }
            });
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    /**
     * 聊天页的行、菜单和输入由使用它的页面实现
     */
    public interface EaseChatFragmentHelper extends EaseChatMessageList.MessageListItemClickListener {
        /**
         * Because this interface extends the list's item-click listener, one helper object also
         * serves messageList.setItemClickListener.
         */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username, String fragId);

        void onAvatarLongClick(EMMessage message);

        /**
         * 点了扩展菜单项；返回 true 表示已处理
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * 消息行的提供者
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /**
         * 点了发送（内容未经检查）
         */
        void onClickSendTxtBtn(String content);

        /**
         * 录好一段语音：文件路径、时长（秒）
         */
        void onClickVoiceRecorderBtn(String audioSavePath, int audioSecond);

        /**
         * 按下"按住 说话"
         */
        void onVoiceRecordBtnActionDown();

        void onBigExpressionClicked(EaseEmojicon emojicon);

        void onClickAddExpression();

        void onClickSetExpression();

        void onClickTitleBarRightIcon();

        void onCollectionMessage(EMMessage message);

        void onEditImageMessage(EMMessage message);

        void onForwardMessage(EMMessage message);
    }
}
