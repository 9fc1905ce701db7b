/*
 * Configures the app-wide Glide singleton once, when it is first built. Memory and disk cache
 * sizes are fixed, and the default decode format is chosen from the device's memory state at that
 * moment. Returning false from isManifestParsingEnabled makes Glide skip manifest-declared
 * modules, so this annotated module is the only configuration used.
 */
package com.obterel.compiler.widget.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.obterel.compiler.base.AppPaths;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置内存缓存大小
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One-eighth of the maximum heap. Example: a 256 MB heap gives a 32 MB memory cache.
        int memoryCacheSize = maxMemory / 8;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        //设置磁盘缓存大小
        builder.setDiskCache(new DiskLruCacheFactory(AppPaths.getCacheDir(), 250 * 1024 * 1024));

        // If the service is unavailable, no default request options are set and Glide keeps its
        // built-in format.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // lowMemory reflects the system state only at the moment Glide initializes, not later.
            activityManager.getMemoryInfo(memoryInfo);
            //低内存设备
            if (memoryInfo.lowMemory) {
                // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, which
                // halves bitmap memory.
                builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
            } else {
                builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
            }
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide skips scanning the manifest for legacy GlideModule entries.
        return false;
    }
}
