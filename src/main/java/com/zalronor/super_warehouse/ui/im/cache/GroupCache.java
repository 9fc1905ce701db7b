/*
 * Converts Easemob groups and server group models into GroupBean objects and keeps a list of
 * sync-state listeners. The static converters fill a bean from an EMGroup, from a GroupChatModel
 * merged with the bean already cached in DemoHelper, or from plain defaults. updateGroupNick and
 * refreshGroupFromEasemob pass their rebuilt bean to DemoHelper.handleGroupRemoved.
 * notifyListeners posts to the main looper so listeners run on the UI thread.
 */
package com.zalronor.super_warehouse.ui.im.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.GroupBean;
import com.zalronor.super_warehouse.ui.im.activity.ChatActivity;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.model.GroupChatModel;

import java.util.ArrayList;
import java.util.List;

public class GroupCache {
    private boolean active;

    private Gson gson = new Gson();

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private List<DemoHelper.SyncStateListener> listeners = new ArrayList<>();

    /**
     * Only clears the active flag.
     */
    public void getMessageType() {
        active = false;
    }

    public synchronized void syncGroups(List<EMGroup> grps, EMValueCallBack<List<GroupBean>> cb) {
    }

    public static GroupBean toGroupBean(EMGroup g) {
        return toGroupBeanWithMembers(g, null);
    }

    /**
     * Do-not-disturb is true only when persistGroups is non-null and contains the group id.
     * Passing null, as toGroupBean does, gives false. The state is set to 1 and nickname display
     * is off.
     */
    public static GroupBean toGroupBeanWithMembers(EMGroup g, List<String> persistGroups) {
        GroupBean entity = new GroupBean();
        entity.setgId(g.getGroupId());
        entity.setgHeadPic(GroupBean.getHeadPic(entity.getgId()));
        entity.setgNick(g.getGroupName());
        entity.setgIsOpenDisturbe(persistGroups != null &&
                persistGroups.contains(g.getGroupId()));
        entity.setgIsShowNick(false);
        entity.setgOwner(g.getOwner());
        entity.setgMemberNum(g.getMemberCount());
        entity.setGroupState(1);
        return entity;
    }

    /**
     * Owner and name come from the local Easemob group when it exists; otherwise the owner is
     * empty and a fixed fallback name is used. State, do-not-disturb and member count are copied
     * from the bean cached in DemoHelper. If no bean is cached, those fields keep GroupBean's
     * defaults.
     */
    public static GroupBean fromChatModel(GroupChatModel group) {
        Gson gson = new Gson();

        GroupBean groupBean = new GroupBean();

        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(group.getGroupId());

        String owner = "";
        if (emGroup != null) {
            owner = emGroup.getOwner();
        }
        groupBean.setgOwner(owner);

        groupBean.setgId(group.getGroupId());
        if (emGroup != null && !TextUtils.isEmpty(emGroup.getGroupName())) {
            groupBean.setgNick(emGroup.getGroupName());
        } else {
            groupBean.setgNick("群聊");
        }
        groupBean.setgHeadPic(GroupBean.getHeadPic(group.getGroupId()));
        groupBean.setgIsShowNick(group.isShowNickName());
        groupBean.setgCurrentUserGName(group.getGroupNick());
        groupBean.setgMembers(group.getMemberVos());

        // 从缓存的群信息中复制持久字段
        GroupBean group2 = DemoHelper.getInstance().getGroups()
                .get(group.getGroupId());
        if (group2 != null) {
            groupBean.setGroupState(group2.getGroupState());
            groupBean.setgIsOpenDisturbe(group2.isgIsOpenDisturbe());
            groupBean.setgMemberNum(group2.getgMemberNum());
        }
        return groupBean;
    }

    public static GroupBean createDefaultGroup(String groupId, String gNick, String pic) {
        GroupBean groupBean = new GroupBean();
        // Concatenating with "" turns a null id into the string "null" rather than leaving it
        // null.
        groupBean.setgId("" + groupId);

        if (TextUtils.isEmpty(gNick)) {
            groupBean.setgNick("群聊");
        } else {
            groupBean.setgNick(gNick);
        }

        groupBean.setgHeadPic(pic);
        
        groupBean.setgIsOpenDisturbe(false);
        groupBean.setgIsShowNick(false);
        groupBean.setgOwner("");
        groupBean.setgCurrentUserGName("");
        groupBean.setgMemberNum(0L);
        groupBean.setgMembers(null);
        groupBean.setGroupState(1);
        return groupBean;
    }

    public void updateGroupNick(String groupId, String nick) {
        GroupBean groupBean = DemoHelper.getInstance().getGroup2(groupId);
        if (groupBean == null)
            return;
        groupBean.setgNick(nick);
        DemoHelper.getInstance().handleGroupRemoved(groupBean);
    }

    /**
     * The runnable reads the listener list when it runs on the main thread, so adds and removes
     * made before then are reflected.
     */
    public void notifyListeners(final boolean result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DemoHelper.SyncStateListener l : listeners) {
                    l.onStateChanged(result);
                }
            }
        });
    }
    
    /**
     * message is not used. Nothing happens if the group is not known to the local Easemob group
     * manager.
     */
    public void refreshGroupFromEasemob(String groupId, String message) {
        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupId);
        if (emGroup == null)
            return;
        GroupBean groupBean = toGroupBean(emGroup);
        DemoHelper.getInstance().handleGroupRemoved(groupBean);
    }

    public void removeListener(DemoHelper.SyncStateListener l) {
        if (l == null) // do nothing
            return;
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    /**
     * Nulls and duplicates are ignored, so each listener is called once per notifyListeners.
     */
    public void addListener(DemoHelper.SyncStateListener l) {
        if (l == null) // do nothing
            return;
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    // 当前打开的聊天页面正是该会话时，刷新聊天页面
    public void setNotificationKey(String key) {
        // Compares key with the open chat's user id. key must be non-null whenever a chat screen
        // with a user id is open.
        if (ChatActivity.instance != null) {
            if (ChatActivity.instance.chatUserId != null && key.equals(ChatActivity.instance.chatUserId)) {
                ChatActivity.instance.refreshChat();
            }
        }
    }
}
