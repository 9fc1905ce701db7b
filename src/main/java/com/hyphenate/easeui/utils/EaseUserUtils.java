/*
 * Gives the chat UI group data: group info comes from the DemoHelper singleton's getGroup2, and
 * the avatar URL template comes back as null.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.GroupBean;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;

/**
 * 群信息的取用
 */
public class EaseUserUtils {

    /**
     * 群头像地址模板（"{}" 处填群 id）。模板由聊天服务的后台下发，这里没有，所以是 null，群头像为空。
     */
    public static String getGroupExpressionUrl() {
        return null;
    }

    /**
     * 已知的群，没有时为 null
     */
    public static GroupBean getGroupInfo(String groupId) {
        return DemoHelper.getInstance().getGroup2(groupId);
    }
}
