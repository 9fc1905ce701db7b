/*
 * Stores app settings as key-value pairs in one private SharedPreferences file named by prefsName,
 * behind a process-wide singleton. init must be called with a Context before getInstance, which
 * otherwise throws, and only the first init opens the file. Each getter reads its key with a fixed
 * default when nothing is stored. Each setter writes through a single shared Editor and saves at
 * once, mostly with apply and a few with commit. The preferences and editor live in static fields,
 * so every caller shares them.
 */
package com.zalronor.super_warehouse.ui.im.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
    /**
     * Set once by init and never replaced afterwards.
     */
    private static SettingsPrefs instance;

    private static SharedPreferences preferences;
    /**
     * One Editor reused for every write; each setter puts its value and saves right away, so no
     * change is left pending between calls.
     */
    private static SharedPreferences.Editor editor;

    public static final String prefsName = "saveInfo";


    /**
     * Keys for the notification, sound, vibrate and speaker toggles; all four read as true when
     * unset.
     */
    private String notificationKey  = "shared_key_setting_notification";
    private String soundKey         = "shared_key_setting_sound";
    private String vibrateKey       = "shared_key_setting_vibrate";
    private String speakerKey       = "shared_key_setting_speaker";


    /**
     * The key strings are the names values are stored under, so changing one makes previously
     * saved values unreachable under the new name.
     */
    private static String chatroomOwnerLeaveKey           = "shared_key_setting_chatroom_owner_leave";
    private static String deleteMessagesWhenExitGroupKey  = "shared_key_setting_delete_messages_when_exit_group";
    private static String transferFileByUserKey           = "shared_key_setting_transfer_file_by_user";
    private static String autodownloadThumbnailKey        = "shared_key_setting_autodownload_thumbnail";
    private static String autoAcceptGroupInvitationKey    = "shared_key_setting_auto_accept_group_invitation";
    private static String adaptiveVideoEncodeKey          = "shared_key_setting_adaptive_video_encode";
    private static String offlinePushCallKey              = "shared_key_setting_offline_push_call";
    private static String recordOnServerKey               = "shared_key_setting_record_on_server";
    private static String mergeStreamKey                  = "shared_key_setting_merge_stream";
    private static String offlineLargeConferenceModeKey   = "shared_key_setting_offline_large_conference_mode";


    /**
     * These stored names must stay exactly as written, case included, to keep reading existing
     * data.
     */
    private static String groupsSyncedKey                 = "SHARED_KEY_SETTING_GROUPS_SYNCED";
    private static String contactSyncedKey                = "SHARED_KEY_SETTING_CONTACT_SYNCED";
    private static String blacklistSyncedKey              = "SHARED_KEY_SETTING_BALCKLIST_SYNCED";
    private static String currentUserUsernameKey          = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static String currentUserNickKey              = "SHARED_KEY_CURRENTUSER_NICK";
    private static String currentUserAvatarKey            = "SHARED_KEY_CURRENTUSER_AVATAR";
    private static String customServerEnabledKey          = "SHARED_KEY_ENABLE_CUSTOM_SERVER";
    private static String customAppKeyEnabledKey          = "SHARED_KEY_ENABLE_CUSTOM_APPKEY";
    private static String customAppKeyKey                 = "SHARED_KEY_CUSTOM_APPKEY";
    private static String restServerKey                   = "SHARED_KEY_REST_SERVER";
    private static String imServerKey                     = "SHARED_KEY_IM_SERVER";


    private static String msgRoamingKey                   = "SHARED_KEY_MSG_ROAMING";

    private static String showMsgTypingKey                = "SHARED_KEY_SHOW_MSG_TYPING";

    /**
     * Call-quality integer settings; their getters return -1 when nothing has been stored.
     */
    private static String callMinVideoKbpsKey             = "SHARED_KEY_CALL_MIN_VIDEO_KBPS";
    private static String callMaxVideoKbpsKey             = "SHARED_KEY_CALL_Max_VIDEO_KBPS";
    private static String callMaxFrameRateKey             = "SHARED_KEY_CALL_MAX_FRAME_RATE";

    private static String callAudioSampleRateKey          = "SHARED_KEY_CALL_AUDIO_SAMPLE_RATE";
    private static String callBackCameraResolutionKey     = "SHARED_KEY_CALL_BACK_CAMERA_RESOLUTION";
    private static String frontCameraResolutionKey        = "SHARED_KEY_FRONT_CAMERA_RESOLUTIOIN";
    private static String callFixSampleRateKey            = "SHARED_KEY_CALL_FIX_SAMPLE_RATE";


    private static String externalInputAudioResolutionKey = "SHARED_KEY_EXTERNAL_INPUT_AUDIO_RESOLUTION";
    private static String waterMarkResolutionKey          = "SHARED_KEY_WATER_MARK_RESOLUTION";

    private static String pushUseFcmKey = "shared_key_push_use_fcm";


    /**
     * The lint suppression covers keeping preferences.edit() in a field instead of saving it at
     * once; the setters save each change themselves.
     */
    @SuppressLint("CommitPrefEdits")
    private SettingsPrefs(Context cxt) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = cxt.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Synchronized with init on the class, so no caller sees a half-set instance; throws until
     * init has run.
     */
    public synchronized static SettingsPrefs getInstance() {
        if(instance == null) {
            throw new RuntimeException("please init first!");
        }

        return instance;
    }

    /**
     * Later calls are ignored, so the Context from the first call decides which preferences are
     * used.
     */
    public synchronized static void init(Context cxt) {
        if(instance == null) {
            instance = new SettingsPrefs(cxt);
        }
    }

    /**
     * Sync flags default to false, so an unset key reads as not yet synced.
     */
    public boolean isGroupsSynced() {
        return preferences.getBoolean(groupsSyncedKey, false);
    }


    public boolean isMergeStream() {
        return preferences.getBoolean(mergeStreamKey, false);
    }


    public boolean isMsgRoaming() {
        return preferences.getBoolean(msgRoamingKey, false);
    }


    public boolean isOfflinePushCall() {
        return preferences.getBoolean(offlinePushCallKey, false);
    }

    public boolean isRecordOnServer() {
        return preferences.getBoolean(recordOnServerKey, false);
    }


    /**
     * Reads true when the key was never written.
     */
    public boolean isAutodownloadThumbnail() {
        return preferences.getBoolean(autodownloadThumbnailKey, true);
    }

    public boolean isTransferFileByUser() {
        return preferences.getBoolean(transferFileByUserKey, true);
    }

    /**
     * 是否显示消息输入状态
     *
     * @return
     */
    public boolean isShowMsgTyping() {
        return preferences.getBoolean(showMsgTypingKey, false);
    }


    public boolean isPushUseFcm() {
        return preferences.getBoolean(pushUseFcmKey, true);
    }

    public boolean isWaterMarkResolution() {
        return preferences.getBoolean(waterMarkResolutionKey, false);
    }



    /**
     * Removes only the nickname and avatar; the stored username stays in place.
     */
    public void clearCurrentUser() {
        editor.remove(currentUserNickKey);
        editor.remove(currentUserAvatarKey);

        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public void setCustomServerEnabled(boolean customServerEnabled) {
        editor.putBoolean(customServerEnabledKey, customServerEnabled);
        editor.apply();
    }

    public void setAdaptiveVideoEncode(boolean adaptiveVideoEncode) {
        editor.putBoolean(adaptiveVideoEncodeKey, adaptiveVideoEncode);
        editor.apply();
    }

    public void setAutodownloadThumbnail(boolean autodownLoadThumbnail) {
        editor.putBoolean(autodownloadThumbnailKey, autodownLoadThumbnail);
        editor.apply();
    }

    public void setAutoAcceptGroupInvitation(boolean autoAcceptGroupInvitation) {
        editor.putBoolean(autoAcceptGroupInvitationKey, autoAcceptGroupInvitation);
        // commit writes synchronously and blocks until the write finishes, unlike the apply used
        // by most setters.
        editor.commit();
    }

    public void setBlacklistSynced(boolean blacklistSynced) {
        editor.putBoolean(blacklistSyncedKey, blacklistSynced);
        editor.apply();
    }

    /**
     * Returns null when no avatar has been stored.
     */
    public String getCurrentUserAvatar() {
        return preferences.getString(currentUserAvatarKey, null);
    }

    public void setContactSynced(boolean contactSynced) {
        editor.putBoolean(contactSyncedKey, contactSynced);
        editor.apply();
    }

    public void setDeleteMessagesWhenExitGroup(boolean deleteMessagesAsExitGroup) {
        editor.putBoolean(deleteMessagesWhenExitGroupKey, deleteMessagesAsExitGroup);
        editor.apply();
    }

    /**
     * Returns an empty string, not null, when unset.
     */
    public String getCustomAppKey() {
        return preferences.getString(customAppKeyKey, "");
    }

    public void setGroupsSynced(boolean groupsSynced) {
        editor.putBoolean(groupsSyncedKey, groupsSynced);
        editor.apply();
    }

    public void setMergeStream(boolean mergeStream) {
        editor.putBoolean(mergeStreamKey, mergeStream);
        editor.apply();
    }


    /**
     * Reads true when unset.
     */
    public boolean isChatroomOwnerLeave() {
        return preferences.getBoolean(chatroomOwnerLeaveKey, true);
    }

    public boolean isNotificationEnabled() {
        return preferences.getBoolean(notificationKey, true);
    }

    public boolean isSoundEnabled() {
        return preferences.getBoolean(soundKey, true);
    }

    public boolean isSpeakerEnabled() {
        return preferences.getBoolean(speakerKey, true);
    }

    public void setNotificationEnabled(boolean ctAlwaysEnabled) {
        editor.putBoolean(notificationKey, ctAlwaysEnabled);
        editor.apply();
    }

    public void setSoundEnabled(boolean soundEnabled) {
        editor.putBoolean(soundKey, soundEnabled);
        editor.apply();
    }

    public void setSpeakerEnabled(boolean speakerEnabled) {
        editor.putBoolean(speakerKey, speakerEnabled);
        editor.apply();
    }

    public void setVibrateEnabled(boolean vibrete) {
        editor.putBoolean(vibrateKey, vibrete);
        editor.apply();
    }

    public void setTransferFileByUser(boolean transferByUser) {
        editor.putBoolean(transferFileByUserKey, transferByUser);
        editor.apply();
    }

    public boolean isContactSynced() {
        return preferences.getBoolean(contactSyncedKey, false);
    }

    public boolean isCustomAppKeyEnabled() {
        return preferences.getBoolean(customAppKeyEnabledKey, false);
    }

    public boolean isCustomServerEnabled() {
        return preferences.getBoolean(customServerEnabledKey, false);
    }

    /**
     * Reads true when unset.
     */
    public boolean isDeleteMessagesWhenExitGroup() {
        return preferences.getBoolean(deleteMessagesWhenExitGroupKey, true);
    }

    public boolean isExternalInputAudioResolution() {
        return preferences.getBoolean(externalInputAudioResolutionKey, false);
    }

    /**
     * Saved with commit, so the value is on disk before this returns.
     */
    public void setImServer(String imServer) {
        editor.putString(imServerKey, imServer);
        editor.commit();
    }

    public void setExternalInputAudioResolution(boolean externalInputAudioResolution) {
        editor.putBoolean(externalInputAudioResolutionKey, externalInputAudioResolution);
        editor.apply();
    }

    public void setMsgRoaming(boolean msgRoamingEnable) {
        editor.putBoolean(msgRoamingKey, msgRoamingEnable);
        editor.apply();
    }

    public void setOfflinePushCall(boolean offlinePushCall) {
        editor.putBoolean(offlinePushCallKey, offlinePushCall);
        editor.apply();
    }

    public void setRecordOnServer(boolean recordOnServer) {
        editor.putBoolean(recordOnServerKey, recordOnServer);
        editor.apply();
    }

    public void setChatroomOwnerLeave(boolean enabled) {
        editor.putBoolean(chatroomOwnerLeaveKey, enabled);
        editor.apply();
    }

    public void setPushUseFcm(boolean useFcm) {
        editor.putBoolean(pushUseFcmKey, useFcm);
        editor.apply();
    }

    public void setWaterMarkResolution(boolean waterMark) {
        editor.putBoolean(waterMarkResolutionKey, waterMark);
        editor.apply();
    }

    public void setShowMsgTyping(boolean showMsgTyping) {
        editor.putBoolean(showMsgTypingKey, showMsgTyping);
        editor.apply();
    }

    public void setCallMaxFrameRate(int frameRate) {
        editor.putInt(callMaxFrameRateKey, frameRate);
        editor.apply();
    }

    public void setCurrentUserAvatar(String avatar) {
        editor.putString(currentUserAvatarKey, avatar);
        editor.apply();
    }


    public void setCurrentUserUsername(String username) {
        editor.putString(currentUserUsernameKey, username);
        editor.apply();
    }


    public void setCurrentUserNick(String nick) {
        editor.putString(currentUserNickKey, nick);
        editor.apply();
    }

    public void setCustomAppKey(String appKey) {
        editor.putString(customAppKeyKey, appKey);
        editor.apply();
    }

    public String getCurrentUserNick() {
        return preferences.getString(currentUserNickKey, null);
    }

    public String getCurrentUserUsername() {
        return preferences.getString(currentUserUsernameKey, null);
    }

    /**
     * Server addresses read as null when unset, whereas the camera resolutions read as an empty
     * string.
     */
    public String getImServer() {
        return preferences.getString(imServerKey, null);
    }

    public String getRestServer() {
        return preferences.getString(restServerKey, null);
    }

    public boolean isVibrateEnabled() {
        return preferences.getBoolean(vibrateKey, true);
    }

    public boolean isAdaptiveVideoEncode() {
        return preferences.getBoolean(adaptiveVideoEncodeKey, false);
    }

    public boolean isAutoAcceptGroupInvitation() {
        // Reads true when unset.
        return preferences.getBoolean(autoAcceptGroupInvitationKey, true);
    }

    public boolean isBlacklistSynced() {
        return preferences.getBoolean(blacklistSyncedKey, false);
    }

    public boolean isFixSampleRate() {
        return preferences.getBoolean(callFixSampleRateKey, false);
    }

    public void setCustomAppKeyEnabled(boolean customAppKeyEnabled) {
        editor.putBoolean(customAppKeyEnabledKey, customAppKeyEnabled);
        editor.apply();
    }

    public void setFixSampleRate(boolean fixSampleRate) {
        editor.putBoolean(callFixSampleRateKey, fixSampleRate);
        editor.apply();
    }

    /**
     * Written synchronously with commit, as setImServer is.
     */
    public void setRestServer(String restServer) {
        editor.putString(restServerKey, restServer).commit();
        editor.commit();
    }


    public String getCallBackCameraResolution() {
        return preferences.getString(callBackCameraResolutionKey, "");
    }

    public void setCallMaxVideoKbps(int maxKbps) {
        editor.putInt(callMaxVideoKbpsKey, maxKbps);
        editor.apply();
    }

    public void setCallMinVideoKbps(int minKbps) {
        editor.putInt(callMinVideoKbpsKey, minKbps);
        editor.apply();
    }

    /**
     * -1 means no value has been stored.
     */
    public int getCallMaxVideoKbps() {
        return preferences.getInt(callMaxVideoKbpsKey, -1);
    }

    public int getCallMinVideoKbps() {
        return preferences.getInt(callMinVideoKbpsKey, -1);
    }

    public int getCallAudioSampleRate() {
        return preferences.getInt(callAudioSampleRateKey, -1);
    }


    public void setFrontCameraResolution(String frontResolution) {
        editor.putString(frontCameraResolutionKey, frontResolution);
        editor.apply();
    }


    public void setCallAudioSampleRate(int sampleRate) {
        editor.putInt(callAudioSampleRateKey, sampleRate);
        editor.apply();
    }


    public String getFrontCameraResolution() {
        return preferences.getString(frontCameraResolutionKey, "");
    }

    public int getCallMaxFrameRate() {
        return preferences.getInt(callMaxFrameRateKey, -1);
    }

    public void setCallBackCameraResolution(String backResolution) {
        editor.putString(callBackCameraResolutionKey, backResolution);
        editor.apply();
    }
}
