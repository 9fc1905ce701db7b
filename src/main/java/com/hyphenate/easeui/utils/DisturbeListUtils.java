/*
 * Keeps a do-not-disturb list of user ids as one string in the "msg_disturbe" store, with each id
 * followed by a comma, e.g. "42,7,". Adding appends an id only when isContain misses it. isContain
 * and removeDisturbe wrap ids in commas so only whole entries match.
 */
package com.hyphenate.easeui.utils;

import com.obterel.compiler.utils.StatLogger;

/**
 * 免打扰的单聊用戶管理.
 */

public class DisturbeListUtils {

    private DisturbeListUtils() {
    }

    /**
     * 静态内部类 式的单例.
     */
    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched, which happens inside getInstance, and JVM
         * class initialization makes this creation run once.
         */
        private static DisturbeListUtils instance = new DisturbeListUtils();
    }

    public static DisturbeListUtils getInstance() {
        return SingletonHolder.instance;
    }


    public void setDisturbeList(String userId) {
        String currentDisturbeList = getDisturbeList();
        if (!isContain(userId)) {
            // Appends the id and its separator: "42," plus "7" becomes "42,7,".
            String disturbeList = currentDisturbeList + userId + ",";
            StatLogger.getStore("msg_disturbe").putString("is_single_disturbe_list", disturbeList, true);
        }
    }

    public String getDisturbeList() {
        return StatLogger.getStore("msg_disturbe").getString("is_single_disturbe_list", "");
    }

    public boolean isContain(String userId) {
        boolean contain = false;
        // The leading comma lets the first entry match and blocks partial matches: in ",42,7," the
        // id "2" finds no ",2,".
        if (("," + getDisturbeList()).contains("," + userId + ",")) {
            contain = true;
        }
        return contain;
    }

    /**
     * 从免打扰列表中删除用户id
     *
     * @param userId
     */
    public void removeDisturbe(String userId) {
        // Wrapping the id in commas removes the whole entry with its separator, e.g. removing "7" turns
        // "42,7," into "42,".
        userId = "," + userId + ",";
        String disturbeList = "," + getDisturbeList();
        if (disturbeList.contains(userId)) {
            disturbeList = disturbeList.replace(userId, ",").substring(1);
            StatLogger.getStore("msg_disturbe").putString("is_single_disturbe_list", disturbeList, true);
        }
    }

}
