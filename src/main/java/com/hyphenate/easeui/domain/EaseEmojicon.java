/*
 * Immutable holder for one emoji's text; getEmojiText returns the string given to the constructor
 * unchanged.
 */
package com.hyphenate.easeui.domain;

/**
 * 一个表情：显示和发送的都是它的文字（Unicode 表情符号）
 */
public class EaseEmojicon {
    private final String emojiText;

    public EaseEmojicon(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
