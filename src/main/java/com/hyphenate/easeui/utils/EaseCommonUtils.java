/*
 * Works out a user's index letter and stores it on the user.
 */
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import java.util.List;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.HanziToPinyin;

/**
 * 聊天用户的公共工具
 */
public class EaseCommonUtils {

    /**
     * 按昵称（没有昵称时用用户名）的首字取索引字母，数字和 a-z 以外的归到 "#"
     */
    public static void setUserInitialLetter(EaseUser user) {
        String letter = "#";
        // An empty nickname counts as missing, and the username is used instead.
        String name = !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getUsername();
        // A leading digit or an empty name keeps "#"; for example, "7up" gets "#".
        if (!TextUtils.isEmpty(name) && !Character.isDigit(name.charAt(0))) {
            // Only the first character is converted to pinyin.
            List<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
            String pinyin = tokens.isEmpty() ? "" : tokens.get(0).target;
            char header = TextUtils.isEmpty(pinyin) ? '#' : pinyin.toLowerCase().charAt(0);
            // A pinyin result that starts outside a-z, or no pinyin at all, also keeps "#".
            if (header >= 'a' && header <= 'z') {
                letter = pinyin.substring(0, 1).toUpperCase();
            }
        }
        user.setInitialLetter(letter);
    }
}
