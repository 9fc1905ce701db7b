/*
 * A plain holder for one friend or group invitation: the sender, group id, name and inviter, a
 * reason, a time and a status. It has no logic, and any field never set stays null or zero.
 */
package com.zalronor.super_warehouse.ui.im.model;

/**
 * 好友、群组邀请消息
 */
public class InviteMessage {

    /**
     * Defaults to 0 until set. The fields line up with the columns of the new_friends_msgs table
     * in DbOpenHelper.
     */
    private int id;
    private String from;
    private String groupId;
    private String groupName;
    private String groupInviter;
    private String reason;
    private long time;
    /**
     * Null until set; there is no default status.
     */
    private InviteMessageStatus status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    public enum InviteMessageStatus {
        /** 收到邀请 */
        BEINVITED,
        /** 已同意 */
        AGREED,
        /** 已拒绝 */
        REFUSED
    }
}
