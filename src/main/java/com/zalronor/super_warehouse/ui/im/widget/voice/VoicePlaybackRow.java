/*
 * Drives one voice row's icon for VoicePlayer: the playing and buffering states start the speaker
 * animation, and every other state shows the static frame. It holds the activity, message, view
 * and audio model until release, and attachView can move its icon and unread dot onto a newly
 * bound view of the same message. Starting the animation also marks the message read and hides the
 * dot.
 */
package com.zalronor.super_warehouse.ui.im.widget.voice;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.im.model.AudioModel;

public class VoicePlaybackRow implements PlaybackRow
{
    private VoicePlayer player;

    private ImageView voiceIcon;
    private TextView readStatus;

    private AnimationDrawable animation = null;
    private Activity activity;
    private EMMessage message;
    private View view;
    private AudioModel audioModel;

    public VoicePlaybackRow(Activity activity, View view, EMMessage message, AudioModel audioModel)
    {
        this.activity = activity;
        this.view = view;
        this.message = message;
        this.audioModel = audioModel;

        // Both views are found by id inside the given row view, so its layout must contain aud and
        // read_status.
        voiceIcon = (ImageView) view.findViewById(R.id.aud);
        readStatus = (TextView) view.findViewById(R.id.read_status);
    }

    private void startAnimation()
    {

        if (message.direct() == EMMessage.Direct.RECEIVE) {

            voiceIcon.setImageResource(R.drawable.voice_left);
        } else {

            voiceIcon.setImageResource(R.drawable.voice_right);
        }
        // The cast relies on voice_left and voice_right being animation drawables.
        animation = (AnimationDrawable) voiceIcon.getDrawable();
        animation.start();

        // Playback counts as reading: the message is marked not unread and its dot hidden on each
        // start.
        message.setUnread(false);
        readStatus.setVisibility(View.GONE);
    }

    private void stopAnimation()
    {
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceIcon.setImageResource(R.drawable.voice_left_13);
        } else {
            voiceIcon.setImageResource(R.drawable.voice_right_13);
        }
    }

    @Override
    public void setPlayer(VoicePlayer player)
    {
        this.player = player;
    }

    @Override
    public void stopPlayback()
    {
        // Relies on setPlayer having been called first; VoicePlayer.play does so before calling
        // this.
        player.stop();
    }

    @Override
    public String getMessageId()
    {
        return message.getMsgId();
    }

    @Override
    public Activity getActivity()
    {
        return activity;
    }

    @Override
    public void release()
    {
        // Clears the references so a released row holds no activity or row view; VoicePlayer calls
        // this when it drops its callback.
        activity = null;
        view = null;
        message = null;
        audioModel = null;
        animation = null;
        voiceIcon = null;
    }

    @Override
    public void onPlayStateChanged(int state)
    {
        switch (state) {
            case VoicePlayer.STATE_BUFFERING:
                startAnimation();
                break;
            case VoicePlayer.STATE_COMPLETED:
                stopAnimation();
                break;
            case VoicePlayer.STATE_ERROR:
                stopAnimation();
                break;
            case VoicePlayer.STATE_IDLE:
                stopAnimation();
                break;
            // PREPARING, PREPARED and PAUSED show the static frame.
            case VoicePlayer.STATE_PLAYING: //播放中
                startAnimation();
                break;
            default:
                stopAnimation();
                break;
        }
    }

    @Override
    public String getContent()
    {
        // Used by VoicePlayer as the playback URI string; play refuses empty content.
        return audioModel.content;
    }

    @Override
    public void attachView(View view)
    {
        // Moves the animation and readStatus to another view for the same message.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        this.view = view;
        voiceIcon = (ImageView) view.findViewById(R.id.aud);
        readStatus = (TextView) view.findViewById(R.id.read_status);
        // Restarting on the new icon also hides that view's unread dot.
        startAnimation();
    }
}
