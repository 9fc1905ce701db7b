/*
 * Base class for chat screens: refreshChat only sends the chat refresh broadcast through
 * ChatConversionReceiver, using this activity as the context.
 */
package com.zalronor.super_warehouse.ui.im;

import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.im.receiver.ChatConversionReceiver;

/**
 * 聊天相关页面的基类
 */
public abstract class BaseImActivity extends BaseActivity {

    /**
     * 刷新当前聊天页面的消息列表
     */
    public void refreshChat() {
        ChatConversionReceiver.sendRefreshBroadcast(this);
    }
}
