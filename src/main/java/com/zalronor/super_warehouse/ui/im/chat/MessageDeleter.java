/*
 * Cleans up after a removed message. The text body is parsed as MyMsg JSON, the image record for
 * its id is deleted when its type is img, and a refresh broadcast is sent in every case.
 */
package com.zalronor.super_warehouse.ui.im.chat;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.ui.im.db.DatabaseManager;
import com.zalronor.super_warehouse.ui.im.receiver.ChatConversionReceiver;

/**
 * 删掉一条已从会话里移除的消息留下的东西：图片消息存的图片记录；再通知会话列表刷新
 */
public class MessageDeleter {

    public static void delete(Context context, EMMessage message) {
        MyMsg myMsg = JSON.parseObject(((EMTextMessageBody) message.getBody()).getMessage(), MyMsg.class);
        // The type is compared as the enum's name string, so any other type skips the image
        // delete.
        if (MyMsg.Type.img.toString().equals(myMsg.getType())) {
            DatabaseManager.getInstance().deleteImageDataByMessageId(myMsg.id);
        }
        ChatConversionReceiver.sendRefreshBroadcast(context);
    }
}
