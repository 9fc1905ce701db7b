/*
 * Builds Umeng mini-program share objects from either a thumbnail URL or raw image bytes. Both
 * public overloads wrap the image in a UMImage and delegate to one private builder that fills in
 * the remaining fields.
 */
package com.zalronor.super_warehouse.utils.share;

import android.content.Context;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

/**
 * 组装分享到微信的小程序卡片
 *
 * @see ShareManager
 */
public class ShareHelper {

    /**
     * @param webUrl   低版本微信打开的网页
     * @param thumbUrl 卡片图片的地址
     * @param path     小程序里打开的页面
     * @param userName 小程序原始 id
     */
    public UMMin createMiniProgram(Context context, String webUrl, String thumbUrl, String title, String description, String path, String userName) {
        return createMiniProgram(webUrl, new UMImage(context, thumbUrl), title, description, path, userName);
    }

    /**
     * 卡片图片为图片数据（如页面截图）
     */
    public UMMin createMiniProgram(Context context, String webUrl, byte[] thumb, String title, String description, String path, String userName) {
        return createMiniProgram(webUrl, new UMImage(context, thumb), title, description, path, userName);
    }

    /**
     * Sets the thumbnail, title, description, page path and user name on a UMMin whose fallback
     * web page is webUrl.
     */
    private UMMin createMiniProgram(String webUrl, UMImage thumb, String title, String description, String path, String userName) {
        UMMin min = new UMMin(webUrl);
        min.setThumb(thumb);
        min.setTitle(title);
        min.setDescription(description);
        min.setPath(path);
        min.setUserName(userName);
        return min;
    }
}
