/*
 * Chat row for a voice message: it sizes the bubble by clip length, shows the speaker icon and
 * unread dot, and hands taps to the shared VoicePlayer. Each tap builds a fresh VoicePlaybackRow
 * around this view, which VoicePlayer keeps as its callback and drives the icon animation through.
 * When a row is bound again, reattachView lets an ongoing playback of the same message move its
 * animation onto the new view. A long press offers delete and withdraw.
 */
package com.zalronor.super_warehouse.ui.im.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.BaseSharePreference;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.im.activity.ChatRowLongClickFunctionPopActivity;
import com.zalronor.super_warehouse.ui.im.model.AudioModel;
import com.zalronor.super_warehouse.ui.im.model.FunctionModel;
import com.zalronor.super_warehouse.ui.im.widget.voice.VoicePlaybackRow;
import com.zalronor.super_warehouse.ui.im.widget.voice.VoicePlayer;

public class ChatRowVoice extends EaseChatRow
{
    private ImageView voiceIcon;
    private TextView lengthText;
    /**
     * Bubble width limits in pixels, fixed at 40% and 15% of the screen width when the row is
     * constructed.
     */
    private int maxBubbleWidth;
    private int minBubbleWidth;
    private RelativeLayout bubbleLayout;

    private AudioModel audioModel;

    public ChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        maxBubbleWidth = (int) (width * 0.4f);
        minBubbleWidth = (int) (width * 0.15f);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    @Override
    protected View onInflateView()
    {
        // Received messages use the left layout and sent ones the right; both must hold the ids
        // looked up below and in VoicePlaybackRow.
        return inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.chat_item_left_aud : R.layout.chat_item_right_aud, null);
    }

    @Override
    protected void onFindViewById()
    {
        bubbleLayout = (RelativeLayout) findViewById(R.id.rl_content);
        lengthText = (TextView) findViewById(R.id.len);
        // readStatus is inherited rather than declared here; VoicePlaybackRow finds the same view
        // by id.
        readStatus = (TextView) findViewById(R.id.read_status);
        voiceIcon = (ImageView) findViewById(R.id.aud);
    }

    @Override
    protected void onSetUpView()
    {
        // The message data is round-tripped through JSON into an AudioModel; a null result hides
        // the whole row.
        audioModel = JSON.parseObject(JSON.toJSONString(mMyMsg.getData()), AudioModel.class);
        if (audioModel == null)
        {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // A length of zero or less leaves a blank label and does not touch the bubble width.
        lengthText.setText(" ");
        if (audioModel.len > 0)
        {
            lengthText.setText(" " + audioModel.len + "″" + "  ");
            // width = min + max/60 * len. On a 1080 px screen with len 10: 162 + 432/60*10 = 234.
            // The result is capped at maxBubbleWidth, so 60 s gives 432 rather than 594.
            bubbleLayout.getLayoutParams().width = Math.min(maxBubbleWidth, (int) (minBubbleWidth + (maxBubbleWidth / 60.f * audioModel.len)));
        }

        rlContent.setVisibility(View.VISIBLE);
        if(message.direct() == EMMessage.Direct.SEND){
            setMessageSendCallback();
        }


        BaseSharePreference.getInstance().getChatMsgNum();

        // When this message is the one playing or paused, the player re-targets its row at this
        // view and the icon keeps animating; otherwise the icon is reset to its static frame.
        if (!VoicePlayer.getInstance().reattachView(message, this))
        {
            // The icon may still hold a running AnimationDrawable from an earlier playback on this
            // view, so it is stopped before the static image replaces it.
            Drawable drawable = voiceIcon.getDrawable();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                AnimationDrawable animation = (AnimationDrawable) drawable;
                if (animation.isRunning()) {
                    animation.stop();
                }
            }

            if (message.direct() == EMMessage.Direct.RECEIVE) {
                voiceIcon.setImageResource(R.drawable.voice_left_13);
            } else {
                voiceIcon.setImageResource(R.drawable.voice_right_13);
            }
        }

        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (message.isListened()) {
                // hide the unread icon
                readStatus.setVisibility(View.GONE);
            }else
            {
                // An unlistened message shows the dot only once the current time is past the
                // stored guide time; before that the dot's visibility is left unchanged.
                if (System.currentTimeMillis() > BaseSharePreference.getInstance().getKeyGuideTime())
                {
                    readStatus.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onUpdateView(boolean isSending)
    {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick()
    {
        if (itemClickListener == null) {
            return;
        }


        // No playback starts while the listener reports a voice recording in progress.
        if (itemClickListener.onVoiceRecording()) {
            return;
        }

        if (audioModel == null) return;

        // A new row object is built per tap; VoicePlayer compares its message id with the current
        // one to choose between stopping and starting.
        VoicePlaybackRow playbackRow = new VoicePlaybackRow(activity,this,this.message,audioModel);
        VoicePlayer.getInstance().play(playbackRow);
    }

    @Override
    protected void onBubbleLongClick() {

        int[] location = new int[2];
        rlContent.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int r = x + rlContent.getWidth();
        int b = y + rlContent.getHeight();
        int[] chatMessage = new int[]{x,y,r,b};

        // Types 1 and 3 are offered, mapped below to delete and withdraw; any other type does
        // nothing.
        ChatRowLongClickFunctionPopActivity.start(getContext(), message,chatMessage,new int[]{1,3},new ChatRowLongClickFunctionPopActivity.FunctionClickListener()
        {
            @Override
            public void onFunctionSelected(FunctionModel functionModel) {

                switch (functionModel.getType())
                {
                    case 1: {
                        ChatRowVoice.this.onDeleteMessage();
                        break;
                    }
                    case 3: {
                        ChatRowVoice.this.onWithdrawMessage();
                        break;
                    }
                }


            }
        });
    }
}
