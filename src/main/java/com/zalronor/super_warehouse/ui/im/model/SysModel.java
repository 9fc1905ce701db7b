/*
 * Serializable system message payload holding a string type code, whose known values are the TYPE_
 * constants, plus packedId, content and a ProhibitedModel.
 */
package com.zalronor.super_warehouse.ui.im.model;

public class SysModel implements IModel {

    public static final String TYPE_RISK_WARNING = "0";

    public static final String TYPE_GROUP_MEMBER_INVITATION_OR_DELETE = "1";
    public static final String TYPE_GROUP_NICK_MODIFY = "3";
    public static final String TYPE_GROUP_MEMBER_PERHIBITED = "4";

    public String systemType;
    public String packedId;
    public String content;
    public ProhibitedModel prohibited;


}
