/*
 * Builds the entries of a message action menu, each one a fixed type code paired with a Chinese
 * display label. newInstants turns an array of codes into entries in the same order, and leaves
 * out the withdraw entry when isShowRecallMessage rejects the message. isShowRecallMessage allows
 * recall only for the current user's own message within three minutes of its send time. When it
 * refuses, it marks the message with a disable attribute and pushes the update through
 * ChatCommandSender, so later checks return early.
 */
package com.zalronor.super_warehouse.ui.im.model;

import com.hyphenate.chat.EMMessage;
import com.zalronor.super_warehouse.ui.im.audio.ChatCommandSender;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class FunctionModel {
    public static final int TYPE_DELETE = 1;
    public static final int TYPE_COPY = 2;
    public static final int TYPE_WITHDRAW = 3;
    public static final int TYPE_COLLECTION = 4;
    public static final int TYPE_FORWARDING = 5;
    public static final int TYPE_EDIT_IMAGE = 6;
    public static final int TYPE_VIDEO_SILENT = 7;

    public int getType() {
        return type;
    }

    /**
     * -1 is only the field's starting value; every instance is made through newInstant, which
     * passes in one of the listed codes.
     */
    private int type = -1;

    public String getTypeName() {
        return typeName;
    }

    private String typeName = null;

    private FunctionModel(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    /**
     * Returns null for any code outside 1 to 7, for example newInstant(0) or newInstant(8).
     */
    public static FunctionModel newInstant(int type) {
        FunctionModel functionModel = null;
        switch (type) {
            case TYPE_COPY:
                functionModel = new FunctionModel(type, "复制");
                break;
            case TYPE_DELETE:
                functionModel = new FunctionModel(type, "删除");
                break;
            case TYPE_WITHDRAW:
                functionModel = new FunctionModel(type, "撤回");
                break;
            case TYPE_COLLECTION:
                functionModel = new FunctionModel(type, "收藏");
                break;
            case TYPE_FORWARDING:
                functionModel = new FunctionModel(type, "转发");
                break;
            case TYPE_EDIT_IMAGE:
                functionModel = new FunctionModel(type, "编辑");
                break;
            case TYPE_VIDEO_SILENT:
                functionModel = new FunctionModel(type, "静音播放");
                break;
            default:
                break;
        }
        return functionModel;
    }

    /**
     * Entries keep the order of types, and a code that newInstant does not know adds a null entry.
     * Checking a withdraw code may change the message itself through isShowRecallMessage.
     */
    public static List<FunctionModel> newInstants(int[] types, EMMessage message) {
        List<FunctionModel> lst = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            if (types[i] == TYPE_WITHDRAW) {
                if (!isShowRecallMessage(message)) continue;
            }
            lst.add(FunctionModel.newInstant(types[i]));
        }
        return lst;
    }

    public static boolean isShowRecallMessage(EMMessage message) {
        boolean isShowRevoke = false;

        boolean disableRevoke = message.getBooleanAttribute("attrbute_disable_withdraw", false);
        if (disableRevoke) return false;

        long msgTime = message.getMsgTime();
        long currentTimeMillis = System.currentTimeMillis();
        // A send time ahead of the local clock returns false without setting the disable flag, so
        // the check runs again on the next call.
        if (currentTimeMillis - msgTime < 0) {
            return false;
        }

        /**
         * 转换分钟 ：(currentTimeMillis-msgTime)/1000/60
         * 来自自己 ：message.getFrom().equals(UserInfoProvider.getInstance().getUserId())
         */
        if ((currentTimeMillis - msgTime) / 1000 / 60 < 3 && message.getFrom().equals(UserInfoProvider.getInstance().getUserId())) {
            // Integer division floors the minutes, so 179,999 ms gives 2 and passes, while 180,000
            // ms gives 3 and fails.
            isShowRevoke = true;
        } else {
            isShowRevoke = false;
        }
        if (!isShowRevoke) {
            // Storing the flag makes the early return above end every later call for this message,
            // so once the withdraw option is hidden it stays hidden.
            message.setAttribute("attrbute_disable_withdraw", true);
            ChatCommandSender.getInstance().updateMessage2(message);
        }
        return isShowRevoke;
    }


}
