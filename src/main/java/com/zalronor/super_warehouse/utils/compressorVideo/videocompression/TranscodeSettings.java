/*
 * Holds the settings for one transcoded output: the frame size, a rotation matrix, the output file
 * and the list of MediaTrack objects. addTrack appends a track and returns its position.
 * writeSampleData then uses that position to route each sample's byte count and BufferInfo to that
 * track. A track must therefore be added before any samples are written to its index.
 */
package com.zalronor.super_warehouse.utils.compressorVideo.videocompression;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import com.googlecode.mp4parser.util.Matrix;

import java.io.File;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
//一个媒体文件的设置，包含的内容有大小、旋转角度、输出文件，还有一个MediaTrack（视频/音频轨道）的数组。
public class TranscodeSettings {

	private ArrayList<MediaTrack> tracks = new ArrayList<>();
	private int width;
	private int height;
	private Matrix rotation = Matrix.ROTATE_0;
	private File outputFile;



	//设置输出文件
	public void setOutputFile(File outputFile) {
		this.outputFile = outputFile;
	}

	public int getHeight() {
		return height;
	}

	public Matrix getRotation() {
		return rotation;
	}

	/**
	 * Returns the live list, so callers see tracks added later.
	 */
	public ArrayList<MediaTrack> getTracks() {
		return tracks;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Any other angle, such as 45, leaves the previous rotation in place.
	 */
	public void setRotation(int rotation) {
		if (rotation == 0) {
			this.rotation = Matrix.ROTATE_0;
		} else if (rotation == 90) {
			this.rotation = Matrix.ROTATE_90;
		} else if (rotation == 180) {
			this.rotation = Matrix.ROTATE_180;
		} else if (rotation == 270) {
			this.rotation = Matrix.ROTATE_270;
		}
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public File getOutputFile() {
		return outputFile;
	}

	public void writeSampleData(int index, long byteCount, MediaCodec.BufferInfo bufferInfo) throws Exception {
		// An index that is not valid, such as -1 or one that was never returned by addTrack, drops
		// the sample silently.
		if (index < 0 || index >= tracks.size()) {
			return;
		}
		tracks.get(index).addSample(byteCount, bufferInfo);
	}



	public int addTrack(MediaFormat inputFormat, boolean isAudio) throws Exception {
		// The track id equals the list size before the add, so the first track gets 0 and every id
		// matches its list position.
		tracks.add(new MediaTrack(tracks.size(), inputFormat, isAudio));
		return tracks.size() - 1;
	}

}
