/*
 * Opens a chat screen with a recipient. When the caller reports that Hyphenate registration has
 * not been done, it first calls LoginHelper.registerWithId with the recipient id. Both paths end
 * in startChat, which writes the recipient's id, name and avatar into static ImItemConstants
 * fields before launching ChatActivity, with a product attached when one is given.
 */
package com.zalronor.super_warehouse.ui.im.utils;

import android.app.Activity;

import com.obterel.compiler.widget.toast.ToastUtils;
import com.hyphenate.easeui.domain.EaseUser;
import com.zalronor.super_warehouse.ui.im.activity.ChatActivity;
import com.zalronor.super_warehouse.ui.im.item.ImItemConstants;
import com.zalronor.super_warehouse.ui.im.model.IMProductModel;
import com.zalronor.super_warehouse.utils.login.LoginHelper;

/**
 * 打开聊天页的统一入口：已注册环信则直接进入，否则先注册。
 */
public class ChatOpener {

    /**
     * Same as openChatOrRegister with no product attached.
     */
    public void openChat(final Activity activity,
                         boolean isRegisteredHx,
                         final String recipientId,
                         final String recipientName,
                         final String recipientAvatar) {
        openChatOrRegister(activity, isRegisteredHx, recipientId, recipientName, recipientAvatar, null);
    }

    public void openChatOrRegister(final Activity activity,
                                   boolean isRegisteredHx,
                                   final String recipientId,
                                   final String recipientName,
                                   final String recipientAvatar,
                                   final IMProductModel productAtAttach) {
        if (isRegisteredHx) {
            startChat(activity, recipientId, recipientName, recipientAvatar, productAtAttach);
        } else {
            // On this path the chat opens only from the onRegistered callback, so nothing starts
            // until registration reports back; onRegisterSuccess only shows a toast and opens
            // nothing.
            new LoginHelper().registerWithId(activity, recipientId, new LoginHelper.RegisterCallback() {
                @Override
                public void onRegistered(String hxId) {
                    startChat(activity, recipientId, recipientName, recipientAvatar, productAtAttach);
                }

                @Override
                public void onRegisterSuccess() {
                    ToastUtils.show("环信注册失败，请重新点击私信");
                }
            });
        }
    }

    private void startChat(Activity activity,
                           String recipientId,
                           String recipientName,
                           String recipientAvatar,
                           IMProductModel productAtAttach) {
        // These are static fields, and each call here overwrites them, so after this line they
        // hold the recipient currently being opened.
        ImItemConstants.ItemKeys.firstKey = recipientId;
        ImItemConstants.ItemKeys.secondKey = recipientName;
        ImItemConstants.ItemKeys.thirdKey = recipientAvatar;

        EaseUser easeUser = new EaseUser(recipientId);
        // A non-null product selects startChatWithProduct; otherwise the plain startChat entry
        // point is used.
        if (productAtAttach == null) {
            ChatActivity.startChat(activity, easeUser, 1);
        } else {
            ChatActivity.startChatWithProduct(activity, easeUser, 1, productAtAttach);
        }
    }
}
