/*
 * Group chat data: the group id, the viewing member's token, names and avatar, the member list,
 * and a list of setting strings. classfyMemberVos reorders the member list in place so the member
 * with a given token comes first. isShowNickName checks the settings list for the SHOW_NICK
 * string.
 */
package com.zalronor.super_warehouse.ui.im.model;

import java.util.ArrayList;
import java.util.List;

public class GroupChatModel implements IModel {


    private String groupId;
    private String imToken;
    private String nickName;
    private String groupNick;
    private String userId;
    private String headPic;
    private ArrayList<GroupMemberVo> memberVos;
    private ArrayList<String> setting;

    /**
     * Moves the first member whose imToken equals im_token to index 0 and keeps the others in
     * their order, so tokens [a, b, c] with "c" become [c, a, b]. Nothing changes when the list or
     * the token is null, or when no member matches. Each member checked before the match needs a
     * non-null imToken.
     */
    public void classfyMemberVos(String im_token) {
        if (memberVos == null) {
            return;
        }
        if (im_token == null) {
            return;
        }

        for (int index = 0; index < memberVos.size(); index++) {
            GroupMemberVo groupMemberVo = memberVos.get(index);
            if (groupMemberVo.imToken.equals(im_token)) {
                // Removing and inserting during the loop is fine only because the loop breaks
                // right after.
                memberVos.remove(index);
                memberVos.add(0, groupMemberVo);
                break;
            }
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImToken() {
        return imToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public String getUserId() {
        return userId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public ArrayList<GroupMemberVo> getMemberVos() {
        return memberVos;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes affect isShowNickName.
     */
    public List<String> getSetting() {
        return setting;
    }

    public boolean isShowNickName() {
        return setting != null && setting.contains(SettingVo.SHOW_NICK);
    }

    /**
     * Non-static inner class that here serves only to hold the setting string constants.
     */
    public class SettingVo {
        public static final String SHOW_NICK = "SHOW_NICK";
        public static final String SETTING_ENABLE = "ENABLE";
        public static final String SETTING_DISABLE = "DISABLE";
    }

    public static class GroupMemberVo implements IModel {
        private String imToken;
        private String nickName;
        private String headPic;
        private String role;
        private String showName;
        private String userId;

        public String getImToken() {
            return imToken;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getRole() {
            return role;
        }

        public String getShowName() {
            return showName;
        }

        public String getUserId() {
            return userId;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }
}
