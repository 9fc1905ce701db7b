/*
 * Base for emoji panels; it holds the one listener that panel subclasses notify.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * 表情面板的基类，持有面板的点击监听
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {
    /**
     * Stays null until setEmojiconMenuListener is called; EaseEmojiconMenu checks for null before
     * each callback.
     */
    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        // A new listener replaces the old one, and null turns the callbacks off.
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        /**
         * 点了一个表情
         */
        void onExpressionClicked(EaseEmojicon emojicon);

        /**
         * 点了删除键
         */
        void onDeleteImageClicked();

        /**
         * 点了添加表情
         */
        void onClickAddExpression();

        /**
         * 点了表情设置
         */
        void onClickSetExpression();
    }
}
