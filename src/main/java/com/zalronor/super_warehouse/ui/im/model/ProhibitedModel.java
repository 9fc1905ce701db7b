/*
 * Serializable record of a prohibited member's nickname, login name and integer state.
 */
package com.zalronor.super_warehouse.ui.im.model;

public class ProhibitedModel implements IModel {

    public String nickNameProhibited;
    public String loginNameProhibited;
    public int prohibited;
}
