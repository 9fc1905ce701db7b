/*
 * Abstract base with empty callbacks, so a page overrides only the share events it needs.
 */
package com.zalronor.super_warehouse.utils.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享过程的回调，页面只重写关心的几个
 */
public abstract class ShareListener {

    public void onStart(SHARE_MEDIA platform) {
    }

    /**
     * 分享结束（成功或失败）
     */
    public void onFinish() {
    }

    public void onCancel() {
    }
}
