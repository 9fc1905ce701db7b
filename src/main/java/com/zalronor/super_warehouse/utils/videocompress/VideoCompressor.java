/*
 * Runs VideoController.convertVideo in an AsyncTask and passes start, progress and outcome to a
 * CompressListener on the UI thread. Each public method starts a new task with a mode value and
 * returns it: 1 for compressFast, 2 for the other two. desPath plays no part in the conversion; it
 * is only carried along and handed back in onSuccess.
 */
package com.zalronor.super_warehouse.utils.videocompress;

import android.os.AsyncTask;

import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.utils.compressorVideo.videocompression.VideoController;

public class VideoCompressor {

    private static final String TAG = "a";

    /**
     * Arguments go to execute as source then target, which doInBackground reads as strings[0] and
     * strings[1].
     */
    public static CompressTask compressFast(String sourcePath, String targetPath, String desPath, CompressListener listener) {
        CompressTask task = new CompressTask(listener, 1, desPath);
        task.execute(sourcePath, targetPath);
        return task;
    }

    public static CompressTask compressBalanced(String sourcePath, String targetPath, String desPath, CompressListener listener) {
        CompressTask task = new CompressTask(listener, 2, desPath);
        task.execute(sourcePath, targetPath);
        return task;
    }
    /**
     * Identical to compressBalanced: same mode and same argument handling.
     */
    public static CompressTask compressBalancedAlt(String sourcePath, String targetPath,String desPath, CompressListener listener) {
        CompressTask task = new CompressTask(listener, 2, desPath);
        task.execute(sourcePath, targetPath);
        return task;
    }

    public static class CompressTask extends AsyncTask<String, Float, String> {
        private int mode;
        private CompressListener listener;
        private String desPath;

        public CompressTask(CompressListener listener, int mode, String desPath) {
            this.listener = listener;
            this.mode = mode;
            this.desPath = desPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }

        /**
         * Blocks on the background thread. Each progress value from the controller goes through
         * publishProgress, so onProgressUpdate delivers it on the UI thread.
         */
        @Override
        protected String doInBackground(String... strings) {
            String path = VideoController.getInstance().convertVideo(strings[0], strings[1], mode, new VideoController.CompressProgressListener() {
                @Override
                public void onProgress(float percent) {
                    publishProgress(percent);
                }
            });
            return path;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            if (listener != null) {
                listener.onProgress(values[0]);
            }
        }

        /**
         * A null or empty path from convertVideo counts as failure; otherwise the returned path
         * and the stored desPath go to onSuccess. Every listener call is skipped when listener is
         * null.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (listener != null) {
                if (!StringUtils2.isEmpty(s)) {
                    listener.onSuccess(s, desPath);
                } else {
                    listener.onFailure();
                }
            }
        }
    }

    public interface CompressListener {
        void onStart();

        void onSuccess(String path, String desPath);

        void onFailure();

        void onProgress(float percent);

    }

}
