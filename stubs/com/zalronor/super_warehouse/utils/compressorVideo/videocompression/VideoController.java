// Stand-in for the app's video transcoder (a MediaCodec decoder/encoder and MP4 writer, which would
// outgrow its one caller, VideoCompressor, and has no codecs under the Robolectric host): it copies
// the source video to the target path unchanged, reporting progress, and answers that path, or null
// when the copy fails.
package com.zalronor.super_warehouse.utils.compressorVideo.videocompression;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoController {

    private static final VideoController INSTANCE = new VideoController();

    public interface CompressProgressListener {
        void onProgress(float percent);
    }

    public static VideoController getInstance() {
        return INSTANCE;
    }

    public String convertVideo(String sourcePath, String destinationPath, int quality, CompressProgressListener listener) {
        File source = new File(sourcePath);
        long total = Math.max(1, source.length());
        long done = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destinationPath)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                listener.onProgress(100f * done / total);
            }
            return destinationPath;
        } catch (Exception e) {
            return null;
        }
    }
}
