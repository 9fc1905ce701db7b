/*
 * Records mono PCM from the microphone at 44100 Hz and passes each block read to an EncodeThread,
 * posting volume and failure messages to an optional Handler. startRecording calls prepareRecorder
 * to build a fresh AudioRecord, initialise LameUtil and start the encoder, then starts a read loop
 * on its own thread that runs while the volatile recording flag holds. stopRecording clears that
 * flag and joins the encoder. The loop then stops and releases the AudioRecord and ends the
 * encoder through stopOnError or stopNormally. While paused is set, blocks are still read but
 * dropped.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder extends VolumeMeter {
  private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
  //=======================AudioRecord Default Settings=======================
  private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
  private static final PCMFormat PCM_FORMAT = PCMFormat.PCM_16BIT;
  public static final int MSG_VOLUME = 0x0011;
  public static final int MSG_ERROR = 0x0012;
  public static final int MSG_NO_PERMISSION = 0x0013;
  public static final int MSG_COMPLETE = 0x0014;
  private static final int MAX_VOLUME = 2000; //超过2000都统一显示7

  private final static int SAMPLE_RATE = 44100;

  private AudioRecord audioRecord = null;
  private EncodeThread encoder;
  private volatile boolean recording = false;
  private int bufferSize;
  private short[] buffer;

  private Handler handler;

  private File outputFile;

  private boolean paused;
  /**
   * Set the first time a read fails while a handler is attached, and never cleared in this class,
   * so one instance posts MSG_NO_PERMISSION at most once.
   */
  private boolean stopped;

  public Mp3Recorder(File outputFile) {
    this.outputFile = outputFile;
  }

  private static final int CHANNELS = 1;

  private static final int MP3_QUALITY = 7;
  private static final int BITRATE = 32;
  private static final int FRAME_SIZE = 160;

  private void prepareRecorder() throws IOException {
    bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG,
        PCM_FORMAT.getAudioFormat());

    // 缓冲区帧数向上取整为 FRAME_SIZE 的倍数
    int bytesPerFrame = PCM_FORMAT.getBytesPerFrame();
    // Example: 1792 frames gives 1792 % 160 = 32, so 128 are added to reach 1920, and bufferSize
    // becomes 1920 times bytesPerFrame.
    int frameSize = bufferSize / bytesPerFrame;
    if (frameSize % FRAME_SIZE != 0) {
      frameSize += (FRAME_SIZE - frameSize % FRAME_SIZE);
      bufferSize = frameSize * bytesPerFrame;
    }

    audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG,
        PCM_FORMAT.getAudioFormat(), bufferSize);
    // The read loop asks for bufferSize shorts, which matches this array's length.
    buffer = new short[bufferSize];
    LameUtil.init(SAMPLE_RATE, CHANNELS, SAMPLE_RATE, BITRATE, MP3_QUALITY);

    encoder = new EncodeThread(outputFile, bufferSize);
    encoder.start();
    // Position callbacks every FRAME_SIZE frames are delivered through the handler the encoder
    // returns, not on the caller's thread.
    audioRecord.setRecordPositionUpdateListener(encoder, encoder.getHandler());
    audioRecord.setPositionNotificationPeriod(FRAME_SIZE);
  }

  public int getMaxVolume() {
    return MAX_VOLUME;
  }
  @Override
  public int getVolume() {
    return volume;
  }

  /**
   * Clamps the RMS volume to MAX_VOLUME: 3500 gives 2000, while 1200 stays 1200.
   */
  public int getDisplayVolume() {
    if (volume >= MAX_VOLUME) {
      return MAX_VOLUME;
    }
    return volume;
  }

  public File getOutputFile() {
    return outputFile;
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public boolean isPaused() {
    return paused;
  }

  public boolean isRecording() {
    return recording;
  }

  /**
   * Returns at once if already recording. An IOException from prepareRecorder propagates with
   * recording still false; a failure in audioRecord.startRecording is only printed, and the read
   * loop still starts.
   */
  public void startRecording() throws IOException {
    if (recording) return;
    prepareRecorder();
    recording = true;

    try {
      audioRecord.startRecording();
    } catch (Exception e) {
      e.printStackTrace();
    }
    new Thread() {
      boolean hadError = false;

      @Override
      public void run() {
        //设置线程优先级
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        while (recording) {
          int read = audioRecord.read(buffer, 0, bufferSize);
          // Both error codes and any other non-positive count end the loop: recording is cleared
          // so the continue falls out at the while test, and hadError picks stopOnError later.
          if (read == AudioRecord.ERROR_INVALID_OPERATION
              || read == AudioRecord.ERROR_BAD_VALUE) {
            if (handler != null && !stopped) {
              stopped = true;
              handler.sendEmptyMessage(MSG_NO_PERMISSION);
            }
            recording = false;
            hadError = true;
            continue;
          }

          if (read <= 0) {
            if (handler != null && !stopped) {
              stopped = true;
              handler.sendEmptyMessage(MSG_NO_PERMISSION);
            }
            recording = false;
            hadError = true;
            continue;
          }

          // Paused blocks are read but neither encoded nor measured, and no volume message is
          // sent.
          if (paused) {
            continue;
          }

          // The block goes to the encoder first, then its RMS sets volume, and the clamped value
          // travels in arg1 of a MSG_VOLUME message.
          encoder.addData(buffer, read);
          updateVolume(buffer, read);
          Message m = new Message();
          m.what = MSG_VOLUME;
          m.arg1 = getDisplayVolume();
          if (handler != null) {
            handler.sendMessage(m);
          }
        }
        // Runs once the flag clears, from stopRecording or a failed read; audioRecord is nulled,
        // so the next startRecording rebuilds it in prepareRecorder.
        try {
          audioRecord.stop();
          audioRecord.release();
          audioRecord = null;
        } catch (Exception e) {
          e.printStackTrace();
        }

        if (hadError) {
          encoder.stopOnError();
        } else {
          encoder.stopNormally();
        }
      }
    }.start();
  }

  /**
   * Clears the flags. The read thread notices after its current read returns, then releases the
   * recorder and stops the encoder; this returns once the encoder has written and closed the file.
   */
  public void stopRecording() {
    paused = false;
    recording = false;
    // encoder is null before the first start; restoring the interrupt flag keeps an interruption
    // visible to the caller.
    if (encoder != null) {
      try {
        encoder.join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public void setOutputFile(File outputFile) {
    this.outputFile = outputFile;
  }

  public void setHandler(Handler handler) {
    this.handler = handler;
  }

  /**
   * Deletes children depth first, then the directory itself; a null listing goes straight to the
   * delete, and every delete result is ignored.
   */
  public static void deleteRecursively(String filePath) {
    File file = new File(filePath);
    if (file.exists()) {
      if (file.isFile()) {
        file.delete();
      } else {
        String[] children = file.list();
        if (children != null) {
          for (String child : children) {
            deleteRecursively(filePath + File.separator + child);
          }
        }
        file.delete();
      }
    }
  }
}
