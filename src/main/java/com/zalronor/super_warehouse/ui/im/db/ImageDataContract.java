/*
 * Names the table and columns that DatabaseManager uses to store chat image records by message and
 * chat partner.
 */
package com.zalronor.super_warehouse.ui.im.db;

/**
 * 聊天图片数据表
 */
public class ImageDataContract {
    public static final String TABLE_IMAGE_DATA = "imagedata";
    public static final String COLUMN_MESSAGE_ID = "message_id";
    public static final String COLUMN_IMAGE_URL = "image_url";
    public static final String COLUMN_USER_ID = "userid";
    public static final String COLUMN_TO_CHAT_USERNAME = "tochatusername";

}
