/*
 * Restores the chat title five seconds after the last typing signal. All timers share one
 * restoreTitle runnable on a main-looper handler. detach cancels any pending run and clears view,
 * and the runnable checks for null, so a late run does nothing.
 */
package com.zalronor.super_warehouse.ui.im.chat;

import android.os.Handler;
import android.os.Looper;

/**
 * 聊天页的标题：对方正在输入的提示显示一会儿后恢复原标题
 */
public class ChatPresenter {
    private static final long TYPING_SHOW_TIME = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ChatView view;

    private final Runnable restoreTitle = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.refreshTitle();
            }
        }
    };

    public ChatPresenter(ChatView view) {
        this.view = view;
    }

    /**
     * 收到对方正在输入；每次收到都重新计时
     */
    public void onTyping() {
        // Removing the runnable before posting it keeps only one restore pending. For example,
        // signals at 0 s and 3 s restore the title at 8 s, not at 5 s.
        handler.removeCallbacks(restoreTitle);
        handler.postDelayed(restoreTitle, TYPING_SHOW_TIME);
    }

    public void detach() {
        handler.removeCallbacks(restoreTitle);
        view = null;
    }

    public interface ChatView {
        /**
         * 恢复聊天页的标题
         */
        void refreshTitle();
    }
}
