/*
 * Singleton voice player wrapping one MediaPlayer and one PlaybackRow callback. play decides per
 * tap: a tap on the message already playing or paused swaps in the new row and stops, while any
 * other tap releases the player and old row, records the message id and starts. start sets up the
 * MediaPlayer, points it at the row's content and prepares asynchronously, and the prepared
 * listener then starts playback. Each state change is pushed to the current row through
 * notifyStateChanged, and reattachView lets a rebound chat row take over the running animation.
 */
package com.zalronor.super_warehouse.ui.im.widget.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.obterel.compiler.widget.toast.ToastUtils;
import com.hyphenate.chat.EMMessage;

import java.io.IOException;

public class VoicePlayer implements PlaybackController
{

    /**
     * Play states kept in state and passed to PlaybackRow.onPlayStateChanged; the two buffering
     * values record whether buffering began while playing or while paused.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;// 播放中的流量缓冲
    public static final int STATE_BUFFERING_PAUSED = 7;// 暂停中的流量缓冲

    private MediaPlayer mediaPlayer = null;

    private static VoicePlayer instance;
    private PlaybackRow callback;
    private int state = STATE_IDLE;

    /**
     * Message id of the row last started through play; cleared on release and compared by play and
     * reattachView.
     */
    private String currentMessageId;


    public static VoicePlayer getInstance()
    {
        // Created lazily on the first call and then shared by every voice row.
        if (instance == null) {
            synchronized (VoicePlayer.class) {
                if (instance == null) {
                    instance = new VoicePlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Needs callback to be set, because its activity supplies the AudioManager. An existing
     * MediaPlayer is reused, and the speaker and media stream are forced on every call.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null){
            Log.e("initMediaPlayer ","initMediaPlayer");
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setScreenOnWhilePlaying(true);

        AudioManager audioManager = (AudioManager) callback.getActivity()
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completionListener);
    }

    private boolean isPlayerReady()
    {
        // Ready means a MediaPlayer exists and state is none of ERROR (the literal -1), IDLE or
        // PREPARING; position and duration read 0 otherwise.
        return !(mediaPlayer == null || state == -1 || state == STATE_IDLE || state == STATE_PREPARING);
    }

    private boolean isRingerNotNormal()
    {
        AudioManager audioManager = (AudioManager) callback.getActivity()
                .getSystemService(Context.AUDIO_SERVICE);
        // 类AudioManager 的成员常量 RINGER_MODE_NORMAL｜RINGER_MODE_SILENT｜RINGER_MODE_VIBRATE
        return audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    public void clearCallback()
    {
        // Releasing the old row frees its activity and views before the reference is dropped.
        if (this.callback != null) {
            this.callback.release();
            this.callback = null;
        }
    }

    public void resetPlayer()
    {
        // Full release: the MediaPlayer is destroyed and the current row and message id are
        // dropped, so the next start builds a new player.
        release();
    }

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener()
    {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra)
        {
            Log.e("wxplayer", " what = " + what + " - - extra = " + extra);
            state = STATE_ERROR;
            notifyStateChanged();
            // Returning false makes MediaPlayer also call the completion listener, so the row sees
            // ERROR followed by COMPLETED.
            return false;
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(MediaPlayer mp)
        {
            state = STATE_COMPLETED;
            notifyStateChanged();
        }
    };

    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener()
    {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra)
        {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // Buffering that begins while paused is kept as BUFFERING_PAUSED, so the end
                    // event can return to PAUSED rather than PLAYING.
                    if (state != STATE_PAUSED && state != STATE_BUFFERING_PAUSED) {
                        state = STATE_BUFFERING;
                    } else {
                        state = STATE_BUFFERING_PAUSED;
                    }
                    notifyStateChanged();
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (state == STATE_BUFFERING) {
                        state = STATE_PLAYING;
                    }
                    if(state == STATE_BUFFERING_PAUSED){
                        state = STATE_PAUSED;
                    }
                    notifyStateChanged();
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: // 开始渲染画面
                    state = STATE_PLAYING;
                    notifyStateChanged();
                    break;
            }
            return false;
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener()
    {
        @Override
        public void onPrepared(MediaPlayer mp)
        {
            // The row sees PREPARED and PLAYING back to back, since playback starts as soon as
            // preparation ends.
            state = STATE_PREPARED;
            notifyStateChanged();
            if (mediaPlayer != null) {
                mediaPlayer.start();
                state = STATE_PLAYING;
                notifyStateChanged();
            }
        }
    };

    public void notifyStateChanged()
    {
        if(callback != null)
            callback.onPlayStateChanged(state);
    }

    // //////////////////////////////////////////////////////////
    // PlaybackController接口实现
    // //////////////////////////////////////////////////////////


    @Override
    public void start()
    {
        // Acts only from ERROR, IDLE or COMPLETED; the row set as callback must supply the content
        // used as the data source.
        if (state == STATE_ERROR || state == STATE_IDLE || state == STATE_COMPLETED) {
            initMediaPlayer();
            prepareDataSource(callback.getContent());
        }
    }

    @Override
    public void stop()
    {
        // Acts only while PLAYING or BUFFERING. It sets IDLE but does not reset the MediaPlayer.
        if (state == STATE_PLAYING || state == STATE_BUFFERING) {
            mediaPlayer.stop();
            state = STATE_IDLE;
            notifyStateChanged();
        }
    }

    @Override
    public void pause()
    {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            notifyStateChanged();
        }
    }

    @Override
    public void release()
    {
        // IDLE is announced before the row is cleared, so the current row shows its static frame
        // before it is released.
        state = STATE_IDLE;
        notifyStateChanged();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        clearCallback();
        currentMessageId = null;
    }

    @Override
    public boolean isPlaying()
    {
        return state == STATE_PLAYING || state == STATE_BUFFERING;
    }

    @Override
    public boolean isPause()
    {
        return state == STATE_PAUSED;
    }

    @Override
    public boolean isBufferingPaused()
    {
        return state == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isIdle()
    {
        return state == STATE_IDLE;
    }

    @Override
    public int getCurrentPosition()
    {
        if (isPlayerReady()){
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration()
    {
        if (isPlayerReady()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void seekTo(int position)
    {
        if (isPlayerReady()) {
            mediaPlayer.seekTo(position);
        }
        if (state == STATE_COMPLETED) {
            // Seeking after completion restarts playback from the new position.
            mediaPlayer.start();
            state = STATE_PLAYING;
            notifyStateChanged();
        }
    }

    @Override
    public void resume()
    {
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            notifyStateChanged();
        }
    }

    public boolean reattachView(EMMessage message,View view)
    {
        // Hands the view over only if this message is the one playing or paused and a row is still
        // attached.
        if ((isPlaying()||isPause()) && message.getMsgId().equals(currentMessageId)){
            if (callback == null){
                return false;
            }
            callback.attachView(view);
            return true;
        }else
            return false;
    }

    public void play(PlaybackRow row)
    {
        // Empty content shows a toast asking to tap again later and leaves the current playback
        // untouched.
        if (TextUtils.isEmpty(row.getContent()))
        {
            ToastUtils.show("正在下载语音，稍后点击");
            return;
        }

        // A second tap on the current message swaps in the new row and stops playback. When
        // paused, stopPlayback has no effect, because stop only acts on PLAYING or BUFFERING.
        if ((isPlaying() || isPause()) && row.getMessageId().equals(currentMessageId))
        {
            clearCallback();
            this.callback = row;
            this.callback.setPlayer(this);
            callback.stopPlayback();
        }else
        {
            // Example: while message A plays, tapping B releases A's row and the player, so A's
            // icon goes static before B starts preparing.
            resetPlayer();
            this.callback = row;
            this.callback.setPlayer(this);
            currentMessageId = row.getMessageId();
            start();
        }
    }

    private void prepareDataSource(String path) {
        Log.e("setVideoPath", "---- . proxyUrl = "+path);

        // The content string is parsed as a URI and loaded with no extra headers; prepareAsync
        // returns at once and the prepared listener continues.
        Uri uri = Uri.parse(path);
        try {
            mediaPlayer.setDataSource(callback.getActivity().getApplicationContext(), uri, null);
            mediaPlayer.prepareAsync();
            state = STATE_PREPARING;
            notifyStateChanged();
        } catch (IOException e) {
            Log.e("wxplayer", "打开播放器错误 msg = " + e.getMessage());
            state = STATE_ERROR;
            notifyStateChanged();
            e.printStackTrace();
        }
    }
}
