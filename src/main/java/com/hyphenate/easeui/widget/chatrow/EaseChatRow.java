/*
 * Base for chat message rows. The constructor inflates the shared row layout and lets the subclass
 * add its bubble, and setUpView rebinds the same row to a message each time the list shows it.
 * Binding looks up the parsed MyMsg and sets the header, the failure mark and the withdrawn state.
 * It then lets the subclass fill its bubble and installs click handlers that ask the list's
 * listener first. Subclasses supply the bubble view, the view lookup, binding, refresh and the
 * bubble actions. Delete, withdraw and copy are passed to the listener when one is set.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.CMDWithDraw;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.hyphenate.easeui.widget.chatrow.cache.MyMsgCache;

/**
 * 一条聊天消息的行：头部（新消息分隔）、内容（子类的气泡）、尾部（撤回提示）。
 * 行在构造时建好视图，列表每次显示时调 setUpView 填上这条消息。
 */
public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected Activity activity;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    /**
     * Parsed payload of the bound message, looked up through MyMsgCache on each bind; the withdraw
     * notice reads the sender's remark name from it.
     */
    protected MyMsg mMyMsg;

    protected LinearLayout viewHeader;
    protected LinearLayout viewBody;
    protected LinearLayout viewFooter;
    /**
     * 气泡（各行布局里 id 为 rl_content 的视图）
     */
    protected View rlContent;
    protected TextView readStatus;

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        // The context must be an Activity, or this cast fails. The activity is used to get back to
        // the UI thread after send callbacks.
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.ease_row_chat, this);
        // Runs inside the constructor, so a subclass's onInflateView and onFindViewById run before
        // that subclass's own field initialisers and constructor body.
        initView();
    }

    protected void initView() {
        viewHeader = (LinearLayout) findViewById(R.id.ll_chat_row_header);
        viewBody = (LinearLayout) findViewById(R.id.ll_chat_row_body);
        viewFooter = (LinearLayout) findViewById(R.id.ll_chat_row_footer);
        viewHeader.addView(onInflateHeaderView());
        viewBody.addView(onInflateView());
        viewFooter.addView(onInflateFooterView());
        // Looked up after the body is added so that the bubble's rl_content can be found; it stays
        // null when the subclass layout has no such id.
        rlContent = findViewById(R.id.rl_content);
        onFindViewById();
    }

    protected View onInflateHeaderView() {
        return hintView("以下为新消息");
    }

    protected View onInflateFooterView() {
        // Starts blank; setUpBaseView writes the withdraw notice into this view as the footer's
        // first child.
        return hintView("");
    }

    private TextView hintView(String text) {
        TextView hint = new TextView(context);
        hint.setText(text);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(0xFF999999);
        hint.setPadding(0, 16, 0, 16);
        return hint;
    }

    /**
     * 用这条消息填充行
     */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        // Group messages are keyed by their recipient, the group id, and single-chat messages by
        // getUserName.
        String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getUserName();
        mMyMsg = MyMsgCache.getInstance().getMyMsg(conversationId, message);
        // The base views are set before the subclass binds its bubble, and the click handlers are
        // installed last.
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    /**
     * 未读分隔标记显示头部；撤回过的消息只显示尾部的撤回提示；发送失败的消息显示重发标记
     */
    protected void setUpBaseView() {
        viewHeader.setVisibility(message.getBooleanAttribute("attrbute_unread_message_for_chat", false) ? VISIBLE : GONE);
        findViewById(R.id.msg_status).setVisibility(message.direct() == EMMessage.Direct.SEND && message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        // A missing withdrawMessageId attribute is passed on as an empty string. The code treats a
        // null result as not withdrawn, so the body is shown and the footer is hidden.
        CMDWithDraw withDraw = CMDWithDraw.newIntant(message.getStringAttribute("withDrawMessageId", ""));
        viewBody.setVisibility(withDraw == null ? VISIBLE : GONE);
        viewFooter.setVisibility(withDraw == null ? GONE : VISIBLE);
        if (withDraw != null) {
            // Uses the remark name carried in the withdraw record and falls back to the payload's
            // sender remark name. Messages the user sent show the fixed "you" text instead.
            String name = TextUtils.isEmpty(withDraw.getSendRemarkName()) ? mMyMsg.sendUser.remarkName : withDraw.getSendRemarkName();
            ((TextView) viewFooter.getChildAt(0)).setText(message.direct() == EMMessage.Direct.SEND
                    ? "你 撤回一条消息" : "\"" + name + "\"" + " 撤回一条消息");
        }
    }

    /**
     * 点气泡先交给列表的监听，监听没处理时由行自己处理；长按由行处理；点重发标记交给列表的监听
     */
    protected void setClickListener() {
        findViewById(R.id.msg_status).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onResendMessage(message);
                }
            }
        });
        // Rows without a bubble still get the resend handler, but no bubble click handlers.
        if (rlContent == null) {
            return;
        }
        rlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the listener returns true, handling stops here. With no listener, or a
                // false return, the row's own onBubbleClick runs.
                if (itemClickListener != null && itemClickListener.onMessageBubbleClick(message)) {
                    return;
                }
                onBubbleClick();
            }
        });
        rlContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener == null || !itemClickListener.onMessageBubbleLongClick(message)) {
                    onBubbleLongClick();
                }
                // Always returns true, so the long press is consumed and no normal click follows
                // it.
                return true;
            }
        });
    }

    /**
     * 发送结果回来时刷新这一行
     */
    protected void setMessageSendCallback() {
        // Both success and failure redraw the row; progress updates are ignored.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateView();
            }

            @Override
            public void onError(int code, String error) {
                updateView();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void updateView() {
        // The redraw is posted to the UI thread, because views may only be changed there;
        // onUpdateView always gets true from this path.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUpdateView(true);
            }
        });
    }

    protected void onDeleteMessage() {
        if (itemClickListener != null) {
            itemClickListener.onDeleteMessage(message);
        }
    }

    protected void onWithdrawMessage() {
        if (itemClickListener != null) {
            itemClickListener.onWithdrawMessage(message);
        }
    }

    protected void onCopyMessage(String text) {
        if (itemClickListener != null) {
            itemClickListener.onCopyMessage(text);
        }
    }

    /**
     * 气泡的视图
     */
    protected abstract View onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected abstract void onUpdateView(boolean refresh);

    protected abstract void onBubbleClick();

    protected abstract void onBubbleLongClick();
}
