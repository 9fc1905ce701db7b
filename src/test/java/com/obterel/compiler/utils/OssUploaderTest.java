/*
 * Uploads a five-byte temp file through OssUploader to the object-storage endpoint served by
 * ShopServer. It reads the file back over HTTP, then deletes it and expects a 404. Both callbacks
 * write fields that the test polls while draining the main looper. The server is stopped in
 * finally even when an assertion fails.
 */
package com.obterel.compiler.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import server.ShopServer;

/** A picked file must reach the OSS bucket, be served at domain/objectKey, and go away on delete. */
@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {
    /**
     * Null until a callback runs. onFailed stores a failed: message, so the later assertion shows
     * why.
     */
    private String uploadedKey;
    private boolean deleted;

    @Test
    public void uploadReachesBucketAndDeleteRemovesIt() throws Exception {
        ShopServer server = ShopServer.start();
        try {
            File file = File.createTempFile("pic", ".jpg");
            byte[] content = {1, 2, 3, 4, 5};
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content);
            }
            OssUploader uploader = new OssUploader();
            // The endpoint is the server's /oss path, and the bucket name appears again in the
            // read-back URL.
            uploader.init(RuntimeEnvironment.getApplication(), "stand-in-key", "stand-in-secret", "",
                    server.baseUrl() + "/oss", "super-warehouse");
            // goods/ is the key prefix the assertion expects; this test does not inspect the third
            // argument.
            uploader.upload(file, "goods/", "0,100,100", new OssUploader.UploadCallback() {
                @Override
                public void onUploaded(String objectKey, String extra) {
                    uploadedKey = objectKey;
                }

                @Override
                public void onFailed(String message) {
                    uploadedKey = "failed: " + message;
                }
            });
            // Waits at most 250 × 20 ms = 5 s. Sleeping gives the upload thread time, and idle
            // runs any callback posted to the main looper.
            for (int i = 0; uploadedKey == null && i < 250; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // This also fails with the failure text if onFailed ran. A timeout leaves uploadedKey
            // null, and startsWith then throws NullPointerException.
            assertTrue(uploadedKey, uploadedKey.startsWith("goods/"));
            // Objects are served at endpoint/bucket/objectKey.
            String url = server.baseUrl() + "/oss/super-warehouse/" + uploadedKey;
            HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = get.getInputStream()) {
                byte[] served = new byte[content.length];
                // A single read is expected to return all five bytes.
                assertEquals(content.length, in.read(served));
                assertArrayEquals(content, served);
            }

            // deleteFile takes the full served URL, not the object key.
            uploader.deleteFile(url, new OssUploader.OssUploadCallback() {
                @Override
                public void onComplete() {
                    deleted = true;
                }
            });
            for (int i = 0; !deleted && i < 250; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // This runs even if the wait ended without onComplete; the 404 alone proves the object
            // is gone.
            assertEquals(404, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        } finally {
            server.stop();
        }
    }
}
