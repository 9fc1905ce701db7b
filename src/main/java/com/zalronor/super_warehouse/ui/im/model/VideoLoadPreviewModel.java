/*
 * State of one video message: chat target, record time, id, load path, preview and size, with
 * success defaulting to "0".
 */
package com.zalronor.super_warehouse.ui.im.model;

public class VideoLoadPreviewModel {

    public int chatType;
    public String toChatUsername;
    public String recordTime;
    public String id;
    public String loadPath;
    public String preview;
    public String width;
    public String height;
    public String success = "0";

}
