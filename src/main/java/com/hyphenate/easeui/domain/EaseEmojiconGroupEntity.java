/*
 * Pairs a group icon value with its emoji list; the list reference is stored and returned as
 * given, so the caller's later changes show through.
 */
package com.hyphenate.easeui.domain;

import java.util.List;

/**
 * 一组表情及其分组图标
 */
public class EaseEmojiconGroupEntity {
    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
