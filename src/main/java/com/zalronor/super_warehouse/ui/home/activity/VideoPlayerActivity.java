/*
 * Plays one video chosen by the starting intent. start packs the path and a local flag into
 * extras, and initData turns the path into a file URI or a parsed URI before starting playback.
 * onPause pauses and onDestroy stops the player, each skipping a null player.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.widget.video.MyJzvdStd;

import java.io.File;

/**
 * 全屏播放一个视频，打开即播放，返回关闭
 */
public class VideoPlayerActivity extends BaseActivity {

    MyJzvdStd myJzvdStd;

    /**
     * @param isLocal true 时 videoPath 是本机文件路径（还未上传的视频），否则是网络地址
     */
    public static void start(Context context, String videoPath, boolean isLocal) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // These extra keys must match the ones read in initData.
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("isLocal", isLocal);
        context.startActivity(intent);
    }

    public static void launch(Context context, String videoPath, boolean isLocal) {
        start(context, videoPath, isLocal);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public boolean hasNeedTitle() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        String videoPath = getIntent().getStringExtra("videoPath");
        // A missing flag defaults to false, so the path is then parsed as a network address.
        if (getIntent().getBooleanExtra("isLocal", false)) {
            myJzvdStd.setVideoURI(Uri.fromFile(new File(videoPath)));
        } else {
            myJzvdStd.setVideoURI(Uri.parse(videoPath));
        }
        myJzvdStd.setMediaController(new MediaController(this));
        myJzvdStd.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 启动页重进时 onCreate 未绑定视图
        if (myJzvdStd != null) {
            myJzvdStd.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myJzvdStd != null) {
            myJzvdStd.stopPlayback();
        }
    }
}
