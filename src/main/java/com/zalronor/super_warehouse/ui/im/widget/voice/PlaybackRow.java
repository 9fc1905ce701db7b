/*
 * Row-side callback for VoicePlayer: it receives the player and state changes, supplies message
 * id, activity and content, and moves between views.
 */
package com.zalronor.super_warehouse.ui.im.widget.voice;

import android.app.Activity;
import android.view.View;

public interface PlaybackRow {

    void setPlayer(VoicePlayer player);

    void stopPlayback();

    void onPlayStateChanged(int what);

    void attachView(View view);

    String getMessageId();

    Activity getActivity();

    void release();

    String getContent();
}
