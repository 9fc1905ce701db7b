/*
 * Returns the cached StatLogger for a file name, so both classes share a single instance per name.
 */
package com.obterel.compiler.utils;

/**
 * SharedPreferences 存取，与 StatLogger 同一套文件（同名文件读写互通）
 */
public class SpUtils {

    private SpUtils() {
    }

    public static StatLogger getInstance(String name) {
        return StatLogger.getInstance(name);
    }
}
