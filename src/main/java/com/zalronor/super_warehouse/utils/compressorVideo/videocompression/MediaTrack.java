/*
 * Records, for one audio or video track, its id, format and one entry per sample written to an
 * output file; addSample is the only way entries are added.
 */
package com.zalronor.super_warehouse.utils.compressorVideo.videocompression;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.util.ArrayList;

//一个视频/音频轨道：轨道序号、格式，以及写入的每个样本在输出文件中的位置、大小和时间
public class MediaTrack {

    private final int trackId;
    private final MediaFormat mediaFormat;
    private final boolean isAudio;
    /**
     * Each entry is a three-element long array in the order offset, size, presentation time, as
     * filled by addSample.
     */
    private final ArrayList<long[]> samples = new ArrayList<>();

    public MediaTrack(int trackId, MediaFormat mediaFormat, boolean isAudio) {
        this.trackId = trackId;
        this.mediaFormat = mediaFormat;
        this.isAudio = isAudio;
    }

    //记录一个样本：偏移、大小、显示时间(微秒)
    public void addSample(long offset, MediaCodec.BufferInfo bufferInfo) {
        // The int size is widened to long so all three values fit in one long array.
        samples.add(new long[]{offset, bufferInfo.size, bufferInfo.presentationTimeUs});
    }
}
