/*
 * Serializable voice message payload holding content, integer length, unread flag and save path.
 */
package com.zalronor.super_warehouse.ui.im.model;

public class AudioModel implements IModel {
    public String content;
    public int len;
    public boolean unread;
    public String savePath;

}
