/*
 * A single shared object wrapped around the chat SDK. init must run before the rest: it keeps the
 * application context, starts EMClient with default EMOptions, sets up SettingsPrefs and registers
 * a message listener. That listener passes each received message to MessageHelper, shows
 * notifications while the app is in the background, and hands command messages to
 * ChatCommandSender. Known groups live in one concurrent map keyed by group id, shared by
 * getGroup2, getGroups, handleGroupRemoved and the inner Model. logout2 clears that map, the
 * stored username and the chat database, but only after the SDK reports a successful logout.
 */
package com.zalronor.super_warehouse.ui.im.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.GroupBean;
import com.hyphenate.easeui.utils.DisturbeListUtils;
import com.hyphenate.util.EasyUtils;
import com.zalronor.super_warehouse.ui.im.audio.ChatCommandSender;
import com.zalronor.super_warehouse.ui.im.db.DatabaseManager;
import com.zalronor.super_warehouse.ui.im.utils.MessageHelper;
import com.zalronor.super_warehouse.ui.im.utils.SettingsPrefs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天 SDK 的总入口：初始化 SDK、监听收到的消息、登出，记下当前聊天账号，持有已知的群
 */
public class DemoHelper {
    private static DemoHelper instance;

    /**
     * A concurrent map, so reads and writes from different threads need no extra lock. It rejects
     * null keys and values, so a null group id throws both in put and in get.
     */
    private final Map<String, GroupBean> groups = new ConcurrentHashMap<>();
    private final Model model = new Model();
    private Context appContext;

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 在 Application 里调用一次
     */
    public void init(Context context) {
        // The application context is kept rather than the caller's, so this long-lived object
        // holds no activity.
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext, new EMOptions());
        SettingsPrefs.init(appContext);
        // Only received messages and command messages are acted on. Read, delivered, recalled and
        // changed events are ignored.
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    // 图片存库、系统通知、@我 的标记
                    MessageHelper.handleReceivedMessage(message);
                }
                // 应用在后台时在通知栏提示，免打扰的发送人除外
                if (!EasyUtils.isAppRunningForeground(appContext)) {
                    for (EMMessage message : messages) {
                        // Matched by sender id: a muted sender's message is still handled above,
                        // but no notification is shown for it.
                        if (!DisturbeListUtils.getInstance().isContain(message.getFrom())) {
                            EaseUI.getInstance().getNotifier().notify(message);
                        }
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                // 对方撤回的消息在本地标记为已撤回
                ChatCommandSender.getInstance().processWithdrawMessages(messages, null);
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
        });
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 登出聊天服务器；成功后清掉当前账号、群和聊天数据库
     */
    public void logout2(boolean unbindDeviceToken, final EMCallBack callback) {
        // Local cleanup happens only in onSuccess. On error nothing is cleared, and the caller
        // just receives the code and text.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                groups.clear();
                setCurrentUsername(null);
                DatabaseManager.getInstance().reset();
                // The caller is told last, so by the time its onSuccess runs, the groups, username
                // and database are already reset.
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }

    public void setCurrentUsername(String username) {
        SettingsPrefs.getInstance().setCurrentUserUsername(username);
    }

    /**
     * 本地存的联系人，没有时为 null
     */
    public EaseUser getUser2(String username) {
        // Fetches the users map from DatabaseManager on every call and looks the name up in it.
        return DatabaseManager.getInstance().getUsers().get(username);
    }

    /**
     * 已知的群，没有时为 null
     */
    public GroupBean getGroup2(String groupId) {
        return groups.get(groupId);
    }

    /**
     * 已知的群，按群 id
     */
    public Map<String, GroupBean> getGroups() {
        // Returns the live map, not a copy, so changes made through it show up in getGroup2, and
        // the reverse.
        return groups;
    }

    /**
     * 存下群的最新信息（群缓存改了群名或从 SDK 刷新后调用）
     */
    public void handleGroupRemoved(GroupBean groupBean) {
        // Keyed by getgId, so an existing entry with the same id is replaced.
        groups.put(groupBean.getgId(), groupBean);
    }

    public Model getModel() {
        return model;
    }

    /**
     * 系统消息对群的改动
     */
    public class Model {
        public void updateGroupName(String groupId, String groupName) {
            // Changes the cached GroupBean in place; an unknown id is ignored and not added.
            GroupBean groupBean = groups.get(groupId);
            if (groupBean != null) {
                groupBean.setgNick(groupName);
            }
        }

        public void removeGroup(String groupId) {
            groups.remove(groupId);
        }
    }

    /**
     * 同步状态的监听
     */
    public interface SyncStateListener {
        void onStateChanged(boolean success);
    }
}
