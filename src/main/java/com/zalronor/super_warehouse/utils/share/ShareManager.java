/*
 * Sends a UMMin card to one platform through Umeng's ShareAction and turns Umeng's callbacks into
 * ShareListener calls, showing a toast on success or error. It is reached through a single
 * instance created when the class loads.
 */
package com.zalronor.super_warehouse.utils.share;

import android.app.Activity;

import com.obterel.compiler.widget.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

/**
 * 通过友盟分享小程序卡片；失败时提示原因
 */
public class ShareManager {

    /**
     * Created eagerly; the class holds no fields, so the shared instance carries no state between
     * shares.
     */
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, UMMin min, SHARE_MEDIA platform, final ShareListener listener) {
        new ShareAction(activity)
                .withMedia(min)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        listener.onStart(platform);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Success and error both end in onFinish, so the page gets a single
                        // completion call either way; cancel goes to onCancel instead.
                        ToastUtils.showToast("分享成功");
                        listener.onFinish();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // The toast shows the throwable's message, which reads as "null" when
                        // there is none.
                        ToastUtils.showToast("分享失败：" + t.getMessage());
                        listener.onFinish();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        listener.onCancel();
                    }
                })
                .share();
    }
}
