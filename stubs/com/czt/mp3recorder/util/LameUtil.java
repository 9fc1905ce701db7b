// Stand-in for LameUtil of the MP3 recorder library, the JNI bridge to the LAME MP3 encoder. No
// served package encodes MP3, so this one passes the samples through: the "encoded" bytes are the
// left channel's 16-bit PCM samples, little-endian, and the recording file holds raw PCM.
package com.czt.mp3recorder.util;

public class LameUtil {

    /**
     * The encoder's settings; raw PCM needs none of them.
     */
    public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
    }

    /**
     * Writes the first samples of bufferLeft to mp3buf and answers the number of bytes written.
     */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        for (int i = 0; i < samples; i++) {
            mp3buf[2 * i] = (byte) bufferLeft[i];
            mp3buf[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        return 2 * samples;
    }

    /**
     * Nothing is held back between calls, so nothing is left to write.
     */
    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
    }
}
