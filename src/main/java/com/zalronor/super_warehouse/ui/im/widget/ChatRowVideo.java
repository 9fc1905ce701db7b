/*
 * Shows a video chat message as a thumbnail with a play mark and opens a player on tap.
 * onSetUpView parses the payload into videoModel and picks the thumbnail source. It uses a local
 * image file when one exists, and otherwise a snapshot requested from the video address. The tap,
 * the download button and the long-press menu then act on that model. A tap stops voice playback
 * if VoicePlayer reports playing, then starts the player.
 */
package com.zalronor.super_warehouse.ui.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperButton;
import com.obterel.compiler.utils.ColorUtils;
import com.obterel.compiler.utils.FileUtils;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.VideoPlayerActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatRowLongClickFunctionPopActivity;
import com.zalronor.super_warehouse.ui.im.model.FunctionModel;
import com.zalronor.super_warehouse.ui.im.model.VideoModel;
import com.zalronor.super_warehouse.ui.im.widget.voice.VoicePlayer;

public class ChatRowVideo extends EaseChatRow {

    /**
     * Parsed payload shared by setup, the tap and the download button; stays null when parsing
     * yields nothing, and the row is then hidden.
     */
    private VideoModel videoModel;

    private View playView;
    private ProgressBar progressBar;
    private ImageView thumbView;
    private SuperButton downloadButton;

    public ChatRowVideo(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_item_left_vidio : R.layout.chat_item_right_vidio, null);
    }

    @Override
    protected void onFindViewById() {
        playView = findViewById(R.id.v_play);
        progressBar = (ProgressBar) findViewById(R.id.progress_playing);
        thumbView = (ImageView) findViewById(R.id.img);
        downloadButton = (SuperButton) findViewById(R.id.stb_download);
    }

    @Override
    protected void onSetUpView() {
        videoModel = JSON.parseObject(JSON.
                toJSONString(mMyMsg.getData()), VideoModel.class);
        if (videoModel == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // Each bind resets the play mark to visible and the progress bar to hidden.
        playView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

        // The local thumbnail is used only when its path is non-empty and the file still exists;
        // otherwise the remote snapshot is loaded.
        if (!TextUtils.isEmpty(videoModel.imageLocalPath) && FileUtils.exists(videoModel.imageLocalPath)) {
            ImageLoader.loadImage(videoModel.imageLocalPath, thumbView, R.drawable.ic_translate, R.drawable.ic_translate);
        } else {
            // The appended query sets width and height to half the screen width, so a 1080-pixel
            // screen gives w_540,h_540.
            ImageLoader.loadImage(videoModel.content + String.format("?x-oss-process=video/snapshot,t_1,f_jpg,w_%s,h_%s,m_fast,ar_auto",
                    ColorUtils.screenWidth() / 2, ColorUtils.screenWidth() / 2), thumbView, R.drawable.ic_translate, R.drawable.ic_translate);
        }
        rlContent.setVisibility(VISIBLE);

        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }

    }

    @Override
    protected void onBubbleClick() {
        if (VoicePlayer.getInstance().isPlaying()) {
            VoicePlayer.getInstance().resetPlayer();//播放视频时关闭音频播放
        }

        // Launches the player with the remote video address and a fixed false flag.
        VideoPlayerActivity.launch(context, videoModel.content, false);
    }

    @Override
    protected void onBubbleLongClick() {
        int[] location = new int[2];
        rlContent.getLocationOnScreen(location);

        // Bounds as left, top, right, bottom; a 240 by 180 bubble at (50, 600) gives {50, 600,
        // 290, 780}.
        int[] bounds = {location[0], location[1], location[0] + rlContent.getWidth(), location[1] + rlContent.getHeight()};
        // 1 = delete, 3 = withdraw
        ChatRowLongClickFunctionPopActivity.start(getContext(), message, bounds, new int[]{1,
                        3},
                new ChatRowLongClickFunctionPopActivity.FunctionClickListener() {
                    @Override
                    public void onFunctionSelected(FunctionModel functionModel) {
                        switch (functionModel.getType()) {
                            case 1:
                                onDeleteMessage();
                                break;
                            case 3:
                                onWithdrawMessage();
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onUpdateView(boolean refresh) {
        // Rebinding via the adapter refreshes every visible row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setClickListener() {
        // super keeps the base listeners in place; the download button forwards the video address
        // only when an itemClickListener is set.
        super.setClickListener();
        downloadButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onVideoDownLoad(videoModel.content);
                }
            }
        });
    }
}
