/*
 * Serializable image message payload with content, message id and user id.
 */
package com.zalronor.super_warehouse.ui.im.model;

public class ImgModel implements IModel {

    public static final String TYPE_IMGE_IMAGE = "0";
    public static final String TYPE_IMGE_EXPRESSION = "1";

    public String content;
    public String messageId;
    public String userId;

    /**
     * Width and height default to "140" and isExpression to TYPE_IMGE_IMAGE; set
     * TYPE_IMGE_EXPRESSION ("1") to mark an expression image.
     */
    public String height = "140";
    public String width = "140";
    public String isExpression = TYPE_IMGE_IMAGE;

    public ImgModel(){

    }

    public ImgModel(String content, String messageId, String userId) {
        this.content = content;
        this.messageId = messageId;
        this.userId = userId;
    }
}
