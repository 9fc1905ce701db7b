/*
 * Serializable bag of public strings that describes a message sender, the group involved and, for
 * one-to-one chats, the receiving user. It has no logic beyond a debug toString.
 */
package com.hyphenate.easeui.widget.chatrow.bean;

import java.io.Serializable;

public class MsgFrom implements Serializable {
    public String loginName; //当前登录用户
    public String remarkName;//用户备注
    public String headUrl;//用户的头像
    public String groupName; //群组名称
    public String groupId; //群组id
    /**
     * Kept as a string, so callers parse it themselves if they need a number.
     */
    public String groupMemberNum; //群成员数量
    public String singleReceiveHeadPic; //单人消息接收方头像url
    public String singleReceiveRemark; //单人消息接收备注
    public String singleReceiveUserId; //单人消息接收方id

    @Override
    public String toString() {
        // Each field is printed inside quotes, so a null field shows as null within them.
        return "MsgFrom{" +
                "loginName='" + loginName + '\'' +
                ", remarkName='" + remarkName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupMemberNum='" + groupMemberNum + '\'' +
                ", singleReceiveHeadPic='" + singleReceiveHeadPic + '\'' +
                ", singleReceiveRemark='" + singleReceiveRemark + '\'' +
                ", singleReceiveUserId='" + singleReceiveUserId + '\'' +
                '}';
    }
}
