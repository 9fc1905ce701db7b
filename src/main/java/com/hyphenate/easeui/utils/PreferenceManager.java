/*
 * Stores, per conversation, whether someone has @-mentioned the user, in one private preferences
 * file reached through a lazily created singleton.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obterel.compiler.utils.ClickUtils;

/**
 * 聊天的本地设置：哪些会话里有人 @ 了我
 */
public class PreferenceManager {
    private static final String PREFS_NAME = "ease_chat_prefs";
    /**
     * The conversation id is appended to this prefix; id g1 gives the key
     * chat_at_message_at_me_g1.
     */
    private static final String KEY_AT_ME = "chat_at_message_at_me_";

    private static PreferenceManager instance;

    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            // Uses the context from ClickUtils, which must be available by the first call.
            instance = new PreferenceManager(ClickUtils.getContext());
        }
        return instance;
    }

    public void setChatAtMessageAtMe(String conversationId, boolean atMe) {
        // apply writes to disk in the background; a following get already sees the new value.
        preferences.edit().putBoolean(KEY_AT_ME + conversationId, atMe).apply();
    }

    public boolean getChatAtMessageAtMe(String conversationId) {
        // Unknown conversations read as false.
        return preferences.getBoolean(KEY_AT_ME + conversationId, false);
    }
}
