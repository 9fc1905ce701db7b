/*
 * Builds the chat input area from a layout: a primary input row, a grid of registered extend-menu
 * items and a single-emoji selector. The primary row's toggle callbacks control the panels, so the
 * grid and the emoji panel are not opened together by them, and each toggle also hides the soft
 * keyboard. Emoji picks go into the primary row's text. Sends and the emoji panel's add and set
 * actions are forwarded to one ChatInputMenuListener and dropped while none is set. onBackPressed
 * lets the host close open panels before leaving.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiSingleSelector;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.obterel.compiler.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页底部的输入菜单：输入栏，下面是扩展菜单（拍照、相册……）和表情面板，两者同时只显示一个
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EaseChatPrimaryMenu primaryMenu;
    private final GridView extendMenu;
    private final EaseEmojiSingleSelector emojiconMenu;
    /**
     * Registration order is grid order; the click handler indexes this list by grid position.
     */
    private final List<ExtendMenuItem> extendMenuItems = new ArrayList<>();
    private final ExtendMenuAdapter extendMenuAdapter = new ExtendMenuAdapter();
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this view, so the ids looked up below must exist in that layout.
        inflate(context, R.layout.ease_widget_chat_input_menu, this);
        primaryMenu = (EaseChatPrimaryMenu) findViewById(R.id.primary_menu);
        extendMenu = (GridView) findViewById(R.id.extend_menu);
        emojiconMenu = (EaseEmojiSingleSelector) findViewById(R.id.emojicon_menu);
        extendMenu.setAdapter(extendMenuAdapter);
        extendMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps to the item registered at that index; for example, the third
                // registered item is position 2.
                ExtendMenuItem item = extendMenuItems.get(position);
                // Items registered with a null listener are shown but ignore taps.
                if (item.clickListener != null) {
                    item.clickListener.onClick(item.id, view);
                }
            }
        });

        primaryMenu.setPrimaryMenuListener(new EaseChatPrimaryMenu.EaseChatPrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                // Sends are dropped until setChatInputMenuListener is called.
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public void onToggleVoiceBtnClicked() {
                // Switching to voice closes both panels and the keyboard.
                hideExtendMenuContainer();
                KeyboardUtils.hideSoftInputByView(primaryMenu);
            }

            @Override
            public void onToggleExtendClicked() {
                emojiconMenu.hide();
                // Tapping again while the grid is shown hides it; the emoji panel was closed just
                // before.
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
                KeyboardUtils.hideSoftInputByView(primaryMenu);
            }

            @Override
            public void onToggleEmojiconClicked() {
                // The grid is hidden first, so only the emoji panel can be open.
                extendMenu.setVisibility(GONE);
                emojiconMenu.autoChangeStatus();
                KeyboardUtils.hideSoftInputByView(primaryMenu);
            }
        });

        emojiconMenu.setEaseEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // The emoji's text is handed to the primary row to insert.
                primaryMenu.onEmojiconInputEvent(emojicon.getEmojiText());
            }

            @Override
            public void onDeleteImageClicked() {
                primaryMenu.onEmojiconDeleteEvent();
            }

            @Override
            public void onClickAddExpression() {
                if (listener != null) {
                    listener.onClickAddExpression();
                }
            }

            @Override
            public void onClickSetExpression() {
                if (listener != null) {
                    listener.onClickSetExpression();
                }
            }
        });
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    /**
     * 在扩展菜单里加一项
     *
     * @param name        显示的文字
     * @param drawableRes 图标
     * @param itemId      点击时回传的 id
     */
    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        ExtendMenuItem item = new ExtendMenuItem();
        item.name = name;
        item.image = drawableRes;
        item.id = itemId;
        item.clickListener = listener;
        extendMenuItems.add(item);
        // Redraws the grid with the new item; duplicate itemIds are allowed, and each such item
        // reports the same id.
        extendMenuAdapter.notifyDataSetChanged();
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * 收起扩展菜单和表情面板
     */
    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
        emojiconMenu.hide();
    }

    /**
     * 返回键：有面板打开时只收起面板并返回 false；没有时返回 true，页面可以退出
     */
    public boolean onBackPressed() {
        // Either panel being open counts, and both are closed together.
        if (extendMenu.getVisibility() == VISIBLE || emojiconMenu.isShow()) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    private static class ExtendMenuItem {
        String name;
        int image;
        int id;
        EaseChatExtendMenuItemClickListener clickListener;
    }

    private class ExtendMenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return extendMenuItems.size();
        }

        @Override
        public ExtendMenuItem getItem(int position) {
            return extendMenuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the adapter id; the registered itemId is only sent to click
            // listeners.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the image and the text are set on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_chat_menu_item, parent, false);
            }
            ExtendMenuItem item = getItem(position);
            ((ImageView) convertView.findViewById(R.id.image)).setImageResource(item.image);
            ((TextView) convertView.findViewById(R.id.text)).setText(item.name);
            return convertView;
        }
    }

    /**
     * Receives the itemId given at registration and the tapped grid cell view.
     */
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /**
     * Set through setChatInputMenuListener; only one listener is held at a time.
     */
    public interface ChatInputMenuListener {
        /**
         * 点了发送；content 为输入框里的文字，输入框已清空
         */
        void onSendMessage(String content);

        void onClickAddExpression();

        void onClickSetExpression();
    }
}
