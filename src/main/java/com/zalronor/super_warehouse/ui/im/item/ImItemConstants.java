/*
 * Extends EaseConstant with four item identifier strings and a holder of three assignable static
 * keys.
 */
package com.zalronor.super_warehouse.ui.im.item;

import com.hyphenate.easeui.EaseConstant;

// 这里定义常量
public class ImItemConstants extends EaseConstant {
    // 全局定义这四个值
    public static final String newFriendsItem = "item_new_friends";
    public static final String groupsItem = "item_groups";
    public static final String chatroomItem = "item_chatroom";
    public static final String robotsItem = "item_robots";

    public static class ItemKeys {
        /**
         * Mutable and shared across the process; each is null until some code assigns it.
         */
        public static String firstKey;
        public static String secondKey;
        public static String thirdKey;

    }
}
