/*
 * Serializable video message payload; size defaults to 140 by 140 and duration to "0", all kept as
 * strings.
 */
package com.zalronor.super_warehouse.ui.im.model;

public class VideoModel implements IModel {
    public String height = "140";//视频高度
    public String width = "140";//视频宽度
    public String len = "0"; //视频时长
    public String imageLocalPath;
    public String imageUrl;
    public String content;
}
