/*
 * Holds one shared list of users picked for @-mention in the input box and reports which of them
 * are still mentioned in the text being sent. Every access to the list locks on the list itself.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框里待 @ 的群成员
 */
public class EaseAtMessageHelper {
    private static EaseAtMessageHelper instance;

    private final List<EaseUser> toAtUserList = new ArrayList<>();

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    /**
     * 消息发出后清空待 @ 的人
     */
    public void cleanToAtUserList() {
        synchronized (toAtUserList) {
            toAtUserList.clear();
        }
    }

    /**
     * 待 @ 的人中，"@昵称" 出现在 content 里的那些；没有时为 null
     */
    public List<EaseUser> getAtMessageUsernames(String content) {
        synchronized (toAtUserList) {
            // Stays null when nothing matches, so callers get null rather than an empty list.
            List<EaseUser> list = null;
            for (EaseUser user : toAtUserList) {
                // This is a plain substring test: for nickname Tom, both "hi @Tom" and "@Tommy"
                // match.
                if (content.contains("@" + user.getNickname())) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(user);
                }
            }
            return list;
        }
    }
}
