/*
 * Keeps app-wide settings and cached values in one private SharedPreferences file, reached through
 * a single lazily created instance. Each getter reads one key and returns a fixed default when the
 * key is absent; each setter writes one key and calls commit(), which saves to disk before
 * returning. The keyboard-height setter is the only one that checks and adjusts its input before
 * writing. getBaseSP exposes the underlying preferences, so other code can read and write the same
 * file directly.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.MerchantFansFragment;

/**
 * 全局的SharePreference,公用的.
 */
public final class BaseSharePreference {
    /**
     * 引导页是否展示过.
     */
    private static final String KEY_GUIDE_PAGE_HAS_SHOW = "key_guide_page_has_show";
    /**
     * 首次引导的时间
     */
    private static final String KEY_GUIDE_TIME = "key_guide_time";
    /**
     * 搜索内容
     */
    private static final String KEY_SEARCH_CONTENT = "key_search_content";
    /**
     * Backs getChatMsgNum and saveChatMsgNum, which read 0 until a count is saved.
     */
    private static final String KEY_CHAT_MSG_NUM = "key_chat_msg_num";

    /**
     * 全局静态BaseSharePreference 实例
     */
    private static volatile BaseSharePreference mSharePreference;
    private static final String KEY_KEYBOARD_HEIGHT = "key_keyboard_height";
    private static final String KEY_IMSERVERPORT_POSITON = "key_imserverport_positon";
    private static final String KEY_GLOBAL_SETTING_FROM_SERVER = "key_global_setting_from_server";
    private static final String KEY_DOWNLOAD_PATH = "key_download_path";
    /**
     * 好友圈未读数的数量
     */
    private static final String KEY_FRIEND_FAN_CICLE_UNREAD_COUNT = "key_friend_fan_cicle_unread_count";

    private static final String KEY_MESSAGE_FRAGMENT_NEED_REFRESH = "key_message_fragment_need_refresh";
    /**
     * 云管理员相关的开关
     */
    private static final String KEY_YUN_MESSAGE_SYSINFO = "key_yun_message_sysinfo";
    private static final String KEY_YUN_MESSAGE_SYSMSG = "key_yun_message_sysmsg";
    private static final String KEY_YUN_MESSAGE_TOPUP = "key_yun_message_topup";
    private static final String KEY_YUN_MESSAGE_PAYMENT = "key_yun_message_payment";
    private static final String KEY_YUN_MESSAGE_REDBAG = "key_yun_message_redbag";

    private static final String KEY_LOGIN_NAME = "key_log_name";

    private static final String KEY_YUN_LOGIN_DEVICE_STATE = "key_yun_login_device_state";

    private static final String KEY_URGENT_MESSAGE_DETAIL = "key_urgent_message_detail";

    private static final String KEY_SUP_EDOT_LISTENER = "key_sup_edit_lister";

    private static final String KEY_WELCOME_JSON_AD = "key_welcome_json_ad";

    private static final String KEY_LOGIN_PASSWORD = "key_log_password";

    private static final String KEY_NEAR_PEOPLE_INFO = "key_near_people_info";

    private static final String KEY_APP_VERSION_INFO = "key_app_version_info";

    /**
     * Name of the preferences file. Every key in this class is stored in this one file.
     */
    private final String AT_PRODUCTION_SP = "at_production_sp";
    private SharedPreferences mSp;

    /**
     * Private, so getInstance is the only way to create the object, and only one SharedPreferences
     * handle is opened.
     */
    private BaseSharePreference() {
        if (mSp == null) {
            // MODE_PRIVATE limits the file to this app's own user id.
            mSp = MerchantFansFragment.getApp().getSharedPreferences(AT_PRODUCTION_SP, Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check stops two threads that both saw null from building two instances. It
     * depends on the field being volatile, so a thread never sees a partly constructed object.
     */
    public static BaseSharePreference getInstance() {
        if (mSharePreference == null) {
            synchronized (BaseSharePreference.class) {
                if (mSharePreference == null) {
                    mSharePreference = new BaseSharePreference();
                }
            }
        }
        return mSharePreference;
    }

    /**
     * 是否已经展示过引导页
     *
     * @return
     */
    public boolean getKeyGuidePageHasShowed() {
        // Reads false until setKeyGuidePageHasShow(true) has been called.
        return mSp.getBoolean(KEY_GUIDE_PAGE_HAS_SHOW, false);
    }

    public void setKeyGuidePageHasShow(boolean hasShow) {
        // commit() writes synchronously and its boolean result is discarded, so a failed write
        // goes unreported; every setter in this class does the same.
        mSp.edit().putBoolean(KEY_GUIDE_PAGE_HAS_SHOW, hasShow).commit();
    }

    public long getKeyGuideTime() {
        // Reads 0 when no guide time has been saved, so 0 means "never set".
        return mSp.getLong(KEY_GUIDE_TIME, 0);
    }

    public void setKeyGuideTime(long time) {
        mSp.edit().putLong(KEY_GUIDE_TIME, time).commit();
    }

    /**
     * 保存搜索当前记录
     *
     * @param searchContent
     */
    public void setKeySearchContent(String searchContent) {
        mSp.edit().putString(KEY_SEARCH_CONTENT, searchContent).commit();
    }

    /**
     * 搜索当前的内容
     *
     * @return
     */
    public String getKeySearchContent() {
        // Reads an empty string when no search has been saved.
        return mSp.getString(KEY_SEARCH_CONTENT, "");
    }

    public int getChatMsgNum() {
        return mSp.getInt(KEY_CHAT_MSG_NUM, 0);
    }

    public void saveChatMsgNum(int num) {
        mSp.edit().putInt(KEY_CHAT_MSG_NUM, num).commit();
    }


    public int getKeyboardHeight() {
        // Reads -1 when nothing is stored. The setter never writes 0, so -1 is the only "unset"
        // marker.
        return mSp.getInt(KEY_KEYBOARD_HEIGHT, -1);
    }

    /**
     * Stores the height minus the status bar height, e.g. 900 with a 60 status bar is saved as
     * 840. A height of 0 is never stored, and a height whose adjusted value equals the stored value
     * causes no write.
     */
    public void setKeyKeyboardHeight(int height) {
        // The check compares the stored value with the adjusted new value. Repeated calls with the
        // same raw height therefore skip the write: with a status bar of 60 and 840 stored, height
        // 900 gives 840 and returns early.
        int currentHeight = getKeyboardHeight();
        //判断是否合法
        if (height == 0 || currentHeight == height - ClickUtils.getStatusBarHeight()) return;

        // 减去状态栏高度后保存
        height = height - ClickUtils.getStatusBarHeight();

        // No lower bound is enforced. A height smaller than the status bar is stored as a negative
        // number, e.g. 40 with a 60 status bar is saved as -20.
        mSp.edit().putInt(KEY_KEYBOARD_HEIGHT, height).commit();
    }

    public void setImPotsitiom(String potsition) {
        mSp.edit().putString(KEY_IMSERVERPORT_POSITON, potsition).commit();
    }

    public String getImPotsitiom() {
        // Reads an empty string when no position has been saved.
        return mSp.getString(KEY_IMSERVERPORT_POSITON, "");

    }

    public void setKeyGlobalSettingFromServer(String globalSettingData) {
        // Stores the raw server string as given. This class does not parse it.
        mSp.edit().putString(KEY_GLOBAL_SETTING_FROM_SERVER, globalSettingData).commit();
    }

    public String getDownloadPath() {
        // Reads an empty string when no path has been saved, so callers must handle "" as "no
        // path".
        return mSp.getString(KEY_DOWNLOAD_PATH, "");
    }

    public void saveDownloadPath(String path) {
        mSp.edit().putString(KEY_DOWNLOAD_PATH, path).commit();
    }

    public SharedPreferences getBaseSP() {
        // Returns the same preferences object this class uses, so writes made through it change
        // values the getters here return.
        return mSp;
    }

    public int getFriendFanCicleUnreadCount() {
        return mSp.getInt(KEY_FRIEND_FAN_CICLE_UNREAD_COUNT, 0);
    }

    public void setFriendFanCicleUnreadCount(int friendFanCicleUnreadCount) {
        mSp.edit().putInt(KEY_FRIEND_FAN_CICLE_UNREAD_COUNT, friendFanCicleUnreadCount).commit();
    }

    public boolean getKeyMessageFragmentNeedRefresh() {
        return mSp.getBoolean(KEY_MESSAGE_FRAGMENT_NEED_REFRESH, false);
    }

    public void setKeyMessageFragmentNeedRefresh(boolean refreshOrNot) {
        mSp.edit().putBoolean(KEY_MESSAGE_FRAGMENT_NEED_REFRESH, refreshOrNot).commit();
    }

    /**
     * 保存云管理员系统消息的通知开关状态
     *
     * @param isReceive
     */
    public void setYunMessageSysinfo(int isReceive) {
        // The five cloud-admin switches are each stored as an int rather than a boolean. Their
        // getters all default to 1 until a setter writes a value.
        mSp.edit().putInt(KEY_YUN_MESSAGE_SYSINFO, isReceive).commit();
    }

    /**
     * 云管理员的系统消息的通知的开关
     *
     * @return
     */
    public int getYunMessageSysinfo() {
        // Reads 1 when the switch has never been saved.
        return mSp.getInt(KEY_YUN_MESSAGE_SYSINFO, 1);
    }

    /**
     * 保存云管理员系统消息的通知开关状态
     *
     * @param isReceive
     */
    public void setYunMessageSysmsg(int isReceive) {
        mSp.edit().putInt(KEY_YUN_MESSAGE_SYSMSG, isReceive).commit();
    }

    /**
     * 云管理员的系统消息的通知的开关
     *
     * @return
     */
    public int getYunMessageSysmsg() {
        return mSp.getInt(KEY_YUN_MESSAGE_SYSMSG, 1);
    }

    /**
     * 保存云管理员系统消息的通知开关状态
     *
     * @param isReceive
     */
    public void setKeyYunMessageTopup(int isReceive) {
        mSp.edit().putInt(KEY_YUN_MESSAGE_TOPUP, isReceive).commit();
    }

    /**
     * 云管理员的系统消息的通知的开关
     *
     * @return
     */
    public int getYunMessageTopup() {
        return mSp.getInt(KEY_YUN_MESSAGE_TOPUP, 1);
    }

    /**
     * 保存云管理员系统消息的通知开关状态
     *
     * @param isReceive
     */
    public void setYunMessagePayment(int isReceive) {
        mSp.edit().putInt(KEY_YUN_MESSAGE_PAYMENT, isReceive).commit();
    }

    /**
     * 云管理员的系统消息的通知的开关
     *
     * @return
     */
    public int getYunMessagePayment() {
        return mSp.getInt(KEY_YUN_MESSAGE_PAYMENT, 1);
    }

    /**
     * 保存云管理员系统消息的通知开关状态
     *
     * @param isReceive
     */
    public void setYunMessageRedbag(int isReceive) {
        mSp.edit().putInt(KEY_YUN_MESSAGE_REDBAG, isReceive).commit();
    }

    /**
     * 云管理员的系统消息的通知的开关
     *
     * @return
     */
    public int getYunMessageRedbag() {
        return mSp.getInt(KEY_YUN_MESSAGE_REDBAG, 1);
    }

    /**
     * 保存登录用户名
     *
     * @param name
     */
    public void saveLoginName(String name) {
        mSp.edit().putString(KEY_LOGIN_NAME, name).commit();
    }

    public String getLoginName() {
        // Reads an empty string when no login name has been saved.
        return mSp.getString(KEY_LOGIN_NAME, "");
    }


    /**
     * 保存云登录信息
     */
    public void setKeyYunLoginDeviceStateDiff(boolean needLogout) {
        // Stored as a boolean. The getter defaults to true, so "changed" is reported until false
        // is written.
        mSp.edit().putBoolean(KEY_YUN_LOGIN_DEVICE_STATE, needLogout).commit();
    }

    /**
     * 判断设备的情况是否状态有所变化
     *
     * @return
     */
    public boolean getYunLoginDeviceStateDiff() {
        // Reads true when nothing is stored, e.g. on a fresh install.
        return mSp.getBoolean(KEY_YUN_LOGIN_DEVICE_STATE, true);
    }

    public void setUrgentMessageDetail(String urgentMessageDetail) {
        mSp.edit().putString(KEY_URGENT_MESSAGE_DETAIL, urgentMessageDetail).commit();

    }

    public String getUrgentMessageDetail() {
        return mSp.getString(KEY_URGENT_MESSAGE_DETAIL, "");

    }

    public void setSupEditListener(boolean listener) {
        mSp.edit().putBoolean(KEY_SUP_EDOT_LISTENER, listener).commit();
    }

    public boolean getSupEditListener() {
        // Defaults to true when nothing has been saved.
        return mSp.getBoolean(KEY_SUP_EDOT_LISTENER, true);

    }

    public void saveWelcomeAd(String ad) {
        mSp.edit().putString(KEY_WELCOME_JSON_AD, ad).commit();
    }

    public String getWelcomeAd() {
        return mSp.getString(KEY_WELCOME_JSON_AD, "");
    }


    public void saveAutoLoginPasword(String pasword) {
        mSp.edit().putString(KEY_LOGIN_PASSWORD, pasword).commit();
    }

    public String getAutoLoginPassword() {
        // Reads an empty string when nothing is stored, so callers can test for "" to see whether
        // a saved value exists.
        return mSp.getString(KEY_LOGIN_PASSWORD, "");
    }

    public void setNearbyInfo(int state) {
        mSp.edit().putInt(KEY_NEAR_PEOPLE_INFO, state).commit();
    }

    public int getNearbyInfo() {
        // Reads 0 when no state has been saved.
        return mSp.getInt(KEY_NEAR_PEOPLE_INFO, 0);
    }

    /**
     * 设置当前App最新的版本
     */
    public void setCurrentAppVersion(int i) {
        // Writes the same key that getLastAppVersion reads. A caller comparing versions must read
        // the last version before calling this, or it will get back the value it just wrote.
        mSp.edit().putInt(KEY_APP_VERSION_INFO, i).commit();
    }

    /**
     * 获取app上次的版本
     *
     * @return
     */
    public int getLastAppVersion() {
        // Reads -1 before any version has been saved. On a first run, any real version therefore
        // compares as newer.
        return mSp.getInt(KEY_APP_VERSION_INFO, -1);
    }

}
