// Stand-in for Umeng U-Share's UMImage: an image to share, from bytes or from a URL or file path.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private byte[] bytes;
    private String url;

    public UMImage(Context context, byte[] bytes) {
        this.bytes = bytes;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
