/*
 * Controls that VoicePlayer implements: start, stop, pause, resume and seek, plus queries for play
 * state, position and duration.
 */
package com.zalronor.super_warehouse.ui.im.widget.voice;

public interface PlaybackController {
    void start();

    void stop();

    void pause();

    void release();

    boolean isPlaying();

    boolean isPause();

    boolean isBufferingPaused();

    boolean isIdle();

    int getCurrentPosition();

    int getDuration();

    void seekTo(int position);

    void resume();
}
