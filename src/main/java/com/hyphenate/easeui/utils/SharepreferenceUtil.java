/*
 * Reads and writes single strings in a named private preferences file.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

/**
 * 按文件名存取字符串（如会话草稿：文件 "EaseChatFragment.draft"，键为会话 id）
 */
public class SharepreferenceUtil {

    /**
     * Returns defValue when the key is absent.
     */
    public static String getSharePreString(Context context, String fileName, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putSharePreStr(Context context, String fileName, String key, String value) {
        // apply saves asynchronously, while the in-memory value updates at once.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
