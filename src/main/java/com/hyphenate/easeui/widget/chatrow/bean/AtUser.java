/*
 * Plain holder pairing a remark name with a login name, plus two shared string constants.
 */
package com.hyphenate.easeui.widget.chatrow.bean;

public class AtUser {

    public static final String MUC_ALL_MEMBERS = "所有成员";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

    public String remarkName;

    public String loginName;
}
