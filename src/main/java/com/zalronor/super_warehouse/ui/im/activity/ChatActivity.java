/*
 * Hosts one conversation. initData reads the peer id and chat type from the starting intent,
 * registers two refresh receivers and adds an ImChatFragment that gets the whole extras bundle as
 * its arguments. Both receivers pass refresh requests to that fragment. onDestroy unregisters them
 * and empties the shared chat caches. A static field points to the latest page, and onNewIntent
 * either reloads the current fragment for the same peer or restarts the page for a different one.
 */
package com.zalronor.super_warehouse.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.KeyboardUtils;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.chatrow.cache.MyMsgCache;
import com.hyphenate.util.EasyUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.im.BaseImActivity;
import com.zalronor.super_warehouse.ui.im.fragment.ImChatFragment;
import com.zalronor.super_warehouse.ui.im.permission.PermissionManager;
import com.zalronor.super_warehouse.ui.im.model.IMProductModel;
import com.zalronor.super_warehouse.ui.im.receiver.ChatConversionReceiver;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseImActivity {

    /**
     * 当前聊天的 id
     */
    public String chatUserId;
    private ImChatFragment conversationFragment;
    public int chatType;

    /**
     * Points to the page most recently run through initData; onDestroy clears it only while it
     * still points to that page.
     */
    public static ChatActivity instance;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.em_activity_chat;
    }

    @Override
    public void initData() {
        chatUserId = getIntent().getStringExtra("extra_user_id");
        // Defaults to 1, and 2 is handled as a group chat below. getExtras() is dereferenced
        // directly, so the starting intent must carry extras, which both static starters ensure.
        chatType = getIntent().getExtras().getInt("extra_chat_type", 1);

        super.initData();
        instance = ChatActivity.this;

        // 注册聊天状态的广播
        ChatConversionReceiver.register(this, conversionReceiver);
        // 注册刷新消息列表的广播
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.refreshMessageList, broadcastReceiver);

        conversationFragment = new ImChatFragment();

        conversationFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, conversationFragment).commit();

        if (chatType == 2) {//group chat
            PreferenceManager.getInstance().setChatAtMessageAtMe(chatUserId, false);
        }
    }

    private ChatConversionReceiver conversionReceiver = new ChatConversionReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before initData creates the fragment are dropped.
            if (conversationFragment == null)
                return;

            // ACTION_REFRESH reloads the whole list and ACTION_REFRESH_LAST only the last item;
            // other actions are ignored.
            if (ChatConversionReceiver.ACTION_REFRESH.equals(intent.getAction()))
                conversationFragment.onReceiverRefreshMessageList();
            else if (ChatConversionReceiver.ACTION_REFRESH_LAST.equals(intent.getAction()))
                conversationFragment.onReceiverFreshLastItem();
        }
    };
    /**
     * 收到广播后刷新所有消息
     */
    private BroadCastReceiveUtils broadcastReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (conversationFragment == null) return;
            conversationFragment.onReceiverRefreshMessageList();
        }
    };

    @Override
    public void onBackPressed() {
        conversationFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            MainActivity.launch(this, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatConversionReceiver.unregister(this, conversionReceiver);
        // 注销刷新消息列表的广播
        BroadCastReceiveUtils.unregister(this, broadcastReceiver);
        // Only the current page clears the reference and AppConstants.chatCache; if a newer chat
        // page exists, both stay.
        if (instance == this) {
            instance = null;
            // The shared chat caches are emptied when the current chat page is destroyed.
            AppConstants.chatCache.clear();
        }
        // 关闭软键盘
        KeyboardUtils.hideKeyboard(this);
        // 清除页面缓存数据
        if (instance == null) {
            MyMsgCache.getInstance().clearCache();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // 同一个聊天对象时刷新当前页面，否则重新打开页面
        String oldUserId = intent.getStringExtra("extra_user_id");

        // The id here comes from the incoming intent. The same peer keeps this page and reloads
        // its product info, while a different or missing id finishes it and starts a fresh page
        // with the new intent.
        if (chatUserId.equals(oldUserId)) {
            super.onNewIntent(intent);
            // 设置新的 intent，让 fragment 拿到新的参数
            setIntent(intent);
            // Reads the intent just set, so the fragment gets the new extras rather than the
            // original ones.
            conversationFragment.setArguments(getIntent().getExtras());
            conversationFragment.loadProductInfo();
        } else {
            finish();
            startActivity(intent);
        }
    }

    public String getChatUserId() {
        return this.chatUserId;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    public void refreshTitle() {
        if (conversationFragment == null) return;

        // Posted to the UI thread so the title refresh can be requested from any thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                conversationFragment.refreshTitleUI();
            }
        });
    }

    // 开始一个聊天
    public static void startChat(Context context, EaseUser easeUser, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_user_id", easeUser.getUsername());
        intent.putExtra("extra_chat_type", chatType);
        context.startActivity(intent);
    }
    // 开始一个聊天
    public static void startChatWithProduct(Context context, EaseUser easeUser, int chatType, IMProductModel imProductModel) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_user_id", easeUser.getUsername());
        intent.putExtra("extra_chat_type", chatType);
        // The product model reaches ImChatFragment through the arguments bundle built in initData.
        intent.putExtra("extra_product_info_id", imProductModel);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets the EaseUI notifier whenever the chat page comes back to the foreground.
        EaseUI.getInstance().getNotifier().reset();
    }

    // 空实现
    public void noop() {
    }
}
