/*
 * Caches the logged-in user as a lazily built EaseUser. getCurrentUser2 creates it on first use
 * from the Easemob current user name, the saved nickname and the head image of the first stored
 * UserInfoModel. logout drops it and clears the saved preferences, so the next call rebuilds it.
 * The public methods are synchronized on the instance.
 */
package com.zalronor.super_warehouse.ui.im.cache;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.utils.SettingsPrefs;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CurrentUserCache {
    protected Context context = null;
    private List<DemoHelper.SyncStateListener> callbacks;
    private boolean initialized = false;
    private boolean connected = false;

    private EaseUser currentUser;

    private String getSavedAvatar() {
        return SettingsPrefs.getInstance().getCurrentUserAvatar();
    }

    private String getSavedNickname() {
        return SettingsPrefs.getInstance().getCurrentUserNick();
    }

    /**
     * Does its setup once; later calls return true without touching any state.
     */
    public synchronized boolean init(Context context) {
        if (initialized)
            return true;

        callbacks = new ArrayList<DemoHelper.SyncStateListener>();
        initialized = true;
        return true;
    }

    public synchronized void logout() {
        connected = false;
        currentUser = null;
        SettingsPrefs.getInstance().clearCurrentUser();
    }

    /**
     * Updates the cached user, building it first if needed, and saves the value so a rebuild after
     * logout or restart sees it.
     */
    private void setNickname2(String nick) {
        getCurrentUser2().setNickname(nick);
        SettingsPrefs.getInstance().setCurrentUserNick(nick);
    }

    /**
     * The nickname falls back to the login name when none is saved. The avatar comes from the
     * local database row, not from the saved avatar preference.
     */
    public synchronized EaseUser getCurrentUser2() {
        if (currentUser == null) {

            UserInfoModel findFirst = LitePal.findFirst(UserInfoModel.class);
            String loginName = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(loginName);

            String nickTemp = getSavedNickname();
            currentUser.setNickname(nickTemp != null ? nickTemp : loginName);
            currentUser.setAvatar(findFirst.getHeadimg());
        }
        return currentUser;
    }

    private void setAvatar2(String avatar) {
        getCurrentUser2().setAvatar(avatar);
        SettingsPrefs.getInstance().setCurrentUserAvatar(avatar);
    }
}
