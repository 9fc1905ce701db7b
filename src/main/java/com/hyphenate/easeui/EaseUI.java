/*
 * Lazily creates one shared instance and one EaseNotifier on first request; both getters are
 * synchronized, so concurrent first calls get the same objects.
 */
package com.hyphenate.easeui;

import com.hyphenate.easeui.model.EaseNotifier;

/**
 * 聊天界面的全局对象，持有新消息通知
 */
public class EaseUI {
    private static EaseUI instance;

    private EaseNotifier notifier;

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public synchronized EaseNotifier getNotifier() {
        if (notifier == null) {
            notifier = new EaseNotifier();
        }
        return notifier;
    }
}
