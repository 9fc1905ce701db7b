/*
 * Encodes recorded PCM chunks to MP3 on its own looper thread and appends the bytes to one output
 * file. The recording side queues copies of sample buffers with addData, and each periodic
 * AudioRecord notification encodes the oldest queued chunk. A stop message either drains the queue
 * and flushes the encoder, or just closes the file. The thread must be started before getHandler,
 * stopNormally or stopOnError, because the handler is built on its looper. Once a write fails, the
 * queue is dropped and no flush happens.
 */
package com.czt.mp3recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 在自己的线程上把录到的 PCM 编码写进文件。录音每到一个通知周期编一段；停止时编完剩下的再关文件。
 */
public class EncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {
    private static final int MSG_STOP_NORMALLY = 1;
    private static final int MSG_STOP_ON_ERROR = 2;

    private final FileOutputStream outputStream;
    private final byte[] mp3Buffer;
    private final List<short[]> tasks = new ArrayList<>();
    /**
     * Set by the encoding path and read when stopping, which may run from a different call site,
     * so it is volatile.
     */
    private volatile boolean writeFailed;
    private Handler handler;

    public EncodeThread(File file, int bufferSize) throws FileNotFoundException {
        super("EncodeThread");
        outputStream = new FileOutputStream(file);
        // Example: a bufferSize of 4096 gives 7200 + 4096 * 2 * 1.25 = 17440 bytes.
        mp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_STOP_NORMALLY) {
                        // Encodes every chunk still queued before finishing, so samples queued
                        // before the stop are not lost.
                        while (encodeNext()) {
                        }
                        // Flushes the encoder's last frames only if no write has failed.
                        finish(!writeFailed);
                    } else if (msg.what == MSG_STOP_ON_ERROR) {
                        finish(false);
                    }
                }
            };
        }
        return handler;
    }

    /**
     * 录音线程交来 size 个采样
     */
    public void addData(short[] data, int size) {
        short[] samples = new short[size];
        // Copied so that later writes by the caller into data do not change the queued chunk.
        System.arraycopy(data, 0, samples, 0, size);
        synchronized (tasks) {
            tasks.add(samples);
        }
    }

    public void stopNormally() {
        getHandler().sendEmptyMessage(MSG_STOP_NORMALLY);
    }

    public void stopOnError() {
        getHandler().sendEmptyMessage(MSG_STOP_ON_ERROR);
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        encodeNext();
    }

    /**
     * 编码一段；没有待编的返回 false
     */
    private boolean encodeNext() {
        short[] samples;
        synchronized (tasks) {
            // After a failed write, clearing the queue makes every later call return at once.
            if (tasks.isEmpty() || writeFailed) {
                tasks.clear();
                return false;
            }
            samples = tasks.remove(0);
        }
        // The return value is used as the number of bytes in mp3Buffer to write.
        int encodedSize = LameUtil.encode(samples, samples, samples.length, mp3Buffer);
        try {
            outputStream.write(mp3Buffer, 0, encodedSize);
        } catch (IOException e) {
            e.printStackTrace();
            writeFailed = true;
            return false;
        }
        return true;
    }

    private void finish(boolean flush) {
        try {
            if (flush) {
                int flushSize = LameUtil.flush(mp3Buffer);
                outputStream.write(mp3Buffer, 0, flushSize);
            }
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LameUtil.close();
        // Ends the looper, so messages sent after this are not handled.
        quit();
    }
}
