/*
 * Supplies the built-in emoji set as EaseEmojicon objects, one for each string in a fixed array.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * 默认表情：常用的 Unicode 表情符号
 */
public class EaseDefaultEmojiconDatas {
    /**
     * Entries are escaped UTF-16 strings; their order here is the order of getData's result.
     */
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C",
            "\uD83D\uDE0E", "\uD83D\uDE0F", "\uD83D\uDE12", "\uD83D\uDE14", "\uD83D\uDE22", "\uD83D\uDE2D",
            "\uD83D\uDE20", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDE37", "\uD83D\uDC4D", "\uD83D\uDC4E",
            "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89"
    };

    /**
     * Each call builds a fresh array of fresh objects, so changing the result does not affect
     * later calls.
     */
    public static EaseEmojicon[] getData() {
        EaseEmojicon[] emojicons = new EaseEmojicon[EMOJIS.length];
        for (int i = 0; i < EMOJIS.length; i++) {
            emojicons[i] = new EaseEmojicon(EMOJIS[i]);
        }
        return emojicons;
    }
}
