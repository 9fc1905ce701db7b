/*
 * Holds a group chat's data: id, name, owner, member count and members, avatar, the current user's
 * name in the group, two flags, a letter and a state code. Four string getters return "" instead
 * of null (name, owner, avatar and current-user name); getgId and getInitialLetter can return
 * null. getHeadPic builds an avatar URL from a template that it reads through EaseUserUtils.
 */
package com.hyphenate.easeui.domain;

import com.hyphenate.easeui.utils.EaseUserUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupBean implements Serializable{
    /**
     * Template with one %s slot, to be filled through String.format.
     */
    public final static String HEADPIC_URL_FORMAT = "http://assets.example/groupchat/%s.png";
    public static final int MEMBER_STATE_USER_IN_LIST = 1;   //成员状态-用户在列表中
    public static final int UN_MEMBER_STATE_USER_IN_LIST = 2;   //非成员状态-用户在列表中

    protected String initialLetter;

    protected String gId; // gId 存储群id
    protected String gNick; //gNick 存储群主给群起的名称
    protected String gCurrentUserGName;
    protected boolean gIsShowNick;
    protected boolean gIsOpenDisturbe;
    /**
     * Public and also exposed through a setter, so it can be written directly without going
     * through setgMemberNum.
     */
    public long gMemberNum; //gMemberNum 存储群的总人数
    protected String gOwner; //gOwner 存储群主 id
    protected String gHeadPic; //gHeadPic 存储群头像的连接地址
    /**
     * Because of the wildcard element type, callers read elements only as Object and must cast
     * them, and through this reference nothing but null can be added.
     */
    public ArrayList<? extends Object> gMembers; //gMembers 存储群成员的集合
    /**
     * Meant to hold MEMBER_STATE_USER_IN_LIST or UN_MEMBER_STATE_USER_IN_LIST, but any int is
     * accepted without a check.
     */
    public int groupState;  //群成员的状态

    public int getGroupState() {
        return groupState;
    }

    public void setGroupState(int groupState) {
        this.groupState = groupState;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getgCurrentUserGName() {
        return gCurrentUserGName == null ? "" : gCurrentUserGName;
    }

    public String getgHeadPic() {
        return gHeadPic == null ? "" : gHeadPic;
    }

    public String getgId() {
        return gId;
    }

    public long getgMemberNum() {
        return gMemberNum;
    }

    public ArrayList<? extends Object> getgMembers() {
        return gMembers;
    }

    public String getgNick() {
        return gNick == null ? "" : gNick;
    }

    public String getgOwner() {
        return gOwner == null ? "" : gOwner;
    }

    public boolean isgIsOpenDisturbe() {
        return gIsOpenDisturbe;
    }

    public boolean isgIsShowNick() {
        return gIsShowNick;
    }

    public void setgCurrentUserGName(String gCurrentUserGName) {
        this.gCurrentUserGName = gCurrentUserGName;
    }

    public void setgHeadPic(String gHeadPic) {
        this.gHeadPic = gHeadPic;
    }

    public void setgId(String gId) {
        this.gId = gId;
    }

    public void setgIsOpenDisturbe(boolean gIsOpenDisturbe) {
        this.gIsOpenDisturbe = gIsOpenDisturbe;
    }

    public void setgIsShowNick(boolean gIsShowNick) {
        this.gIsShowNick = gIsShowNick;
    }

    public void setgMemberNum(long gMemberNum) {
        this.gMemberNum = gMemberNum;
    }

    public void setgMembers(ArrayList<? extends Object> gMembers) {
        this.gMembers = gMembers;
    }

    public void setgNick(String gNick) {
        this.gNick = gNick;
    }

    public void setgOwner(String gOwner) {
        this.gOwner = gOwner;
    }

    public static String getHeadPic(String groupId){
        // Replaces every "{}" in the template with groupId, so "g/{}.png" with id "42" gives
        // "g/42.png". Returns "" when no template is set, and a null groupId makes replace throw
        // NullPointerException once a template exists.
        return EaseUserUtils.getGroupExpressionUrl() == null ? "" : EaseUserUtils.getGroupExpressionUrl().replace("{}", groupId);
    }

}
