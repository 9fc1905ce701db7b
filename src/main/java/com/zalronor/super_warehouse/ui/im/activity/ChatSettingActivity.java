/*
 * Shows two switches for one chat conversation, identified by the user id passed in the launch
 * intent. One toggles the id's entry in DisturbeListUtils' list, and the other pins the chat by
 * writing a marker into the conversation's ext field. initData loads the current state with
 * setCheckedImmediatelyNoEvent, which fires no listener. initEvent attaches the listeners after
 * that, so loading the initial state writes nothing back.
 */
package com.zalronor.super_warehouse.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.DisturbeListUtils;
import com.hyphenate.easeui.utils.StringUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;

public class ChatSettingActivity extends BaseActivity {
    @BindView(R.id.sb_message_free)
    SwitchButton sbMessageFree;
    @BindView(R.id.sb_list_top)
    SwitchButton sbListTop;
    private String userId;

    @Override
    public void initData() {
        super.initData();
        // The id comes only from the intent extra that start sets. Launching another way leaves it
        // null.
        userId = getIntent().getStringExtra("extra_user_id");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        // With no conversation for this id, only the pin switch is cleared, and the other switch
        // keeps its layout default.
        if (null != conversation) {
            if (DisturbeListUtils.getInstance().isContain(userId)) {
                sbMessageFree.setCheckedImmediatelyNoEvent(true);
            } else {
                sbMessageFree.setCheckedImmediatelyNoEvent(false);
            }
            String extField = conversation.getExtField();
            // The chat counts as pinned when the ext field contains the marker anywhere, not only
            // when the field equals it.
            if (extField.contains("attribute_message_attr_is_top")) {
                sbListTop.setCheckedImmediatelyNoEvent(true);
            } else {
                sbListTop.setCheckedImmediatelyNoEvent(false);
            }
        } else {
            sbListTop.setCheckedImmediatelyNoEvent(false);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        sbMessageFree.setOnCheckedChangeListener(messageFreeListener);
        sbListTop.setOnCheckedChangeListener(listTopListener);
    }

    /**
     * Puts the user id under the same extra key that initData reads.
     */
    public static void start(Context context, String userID) {
        Intent intent = new Intent(context, ChatSettingActivity.class);
        intent.putExtra("extra_user_id", userID);
        context.startActivity(intent);
    }

    /**
     * Runs on user toggles only. Turning on adds userId to the list and turning off removes it.
     */
    private CompoundButton.OnCheckedChangeListener messageFreeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                DisturbeListUtils.getInstance().setDisturbeList(userId);
            } else {
                DisturbeListUtils.getInstance().removeDisturbe(userId);
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener listTopListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
            if (null != conversation) {
                if (isChecked) {
                    // Pinning replaces the whole ext field with the string built around the
                    // marker. Unpinning sets the field to empty, which drops any other content it
                    // held.
                    conversation.setExtField(StringUtils.getChatConverstation("attribute_message_attr_is_top"));
                } else {
                    conversation.setExtField("");
                }
            } else {
                // With no conversation to store the flag in, the switch is flipped back off
                // silently, so it never shows pinned for a missing chat.
                sbListTop.setCheckedImmediatelyNoEvent(false);
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
