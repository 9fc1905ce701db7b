/*
 * Push attribute key names; the em_push_title field name equals PUSH_MESSAGE_TITLE's value.
 */
package com.zalronor.super_warehouse.ui.im.model;

public class PushModel {

    public static final String PUSH_MESSAGE_TITLE = "em_push_title";
    public static final String PUSH_ATTRIBUTTE = "em_apns_ext";

    public String em_push_title = null;


}
