/*
 * A plain VideoView that adds no behaviour. Its only constructor takes attributes, so it is built
 * from layout XML.
 */
package com.zalronor.super_warehouse.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频播放页的播放器
 */
public class MyJzvdStd extends VideoView {

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
