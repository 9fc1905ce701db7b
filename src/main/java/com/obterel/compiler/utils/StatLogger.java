/*
 * Wraps SharedPreferences files opened in private mode from the ClickUtils Application. One
 * wrapper per file name is kept in a static map for the life of the process. The static getters
 * are aliases that resolve through the synchronized getInstance(name), and the readers pass their
 * defaults straight to SharedPreferences.
 */
package com.obterel.compiler.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 存取：getInstance(name) 按文件名取，getInstance()/getDefault() 取默认文件。
 * put/save 的 boolean 为 true 时同步提交（commit），否则异步（apply）
 */
public class StatLogger {

    private static final String DEFAULT_NAME = "spUtils";
    /**
     * Guarded by the class lock in getInstance; entries are never removed.
     */
    private static final Map<String, StatLogger> INSTANCES = new HashMap<>();

    private final SharedPreferences sp;

    private StatLogger(String name) {
        sp = ClickUtils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls for one name create only one wrapper.
     */
    public static synchronized StatLogger getInstance(String name) {
        StatLogger logger = INSTANCES.get(name);
        if (logger == null) {
            logger = new StatLogger(name);
            INSTANCES.put(name, logger);
        }
        return logger;
    }

    public static StatLogger getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static StatLogger getDefault() {
        return getInstance(DEFAULT_NAME);
    }

    public static StatLogger getStore(String name) {
        return getInstance(name);
    }

    public static StatLogger getPrefs(String name) {
        return getInstance(name);
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    /**
     * commit writes to disk before it returns and blocks the caller; apply updates memory at once
     * and writes in the background.
     */
    public void put(String key, String value, boolean isCommit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public void put(String key, int value) {
        // int and float writes always use apply.
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void save(String key, String value, boolean isCommit) {
        put(key, value, isCommit);
    }

    public void putString(String key, String value, boolean isCommit) {
        put(key, value, isCommit);
    }

    /**
     * 没有时为 ""
     */
    public String getString(String key) {
        // A missing key reads as "" rather than null; a key that holds another type makes
        // SharedPreferences throw ClassCastException.
        return sp.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }
}
