/*
 * Serializable text message payload holding content and a mentioned user.
 */
package com.zalronor.super_warehouse.ui.im.model;

import com.hyphenate.easeui.widget.chatrow.bean.AtUser;

public class TxtModel implements IModel {

    public String content;
    public AtUser atUser;//该条消息是否@该用户

}
