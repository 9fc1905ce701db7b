/*
 * Static helpers that load images into ImageView targets through GlideUtils.getRetriever, and skip
 * the request when the view has no context or when its FragmentActivity is finishing or destroyed.
 * Each short loadImage overload passes its own defaults to one of the two full versions. Both full
 * versions first run the model through resized, then centre-crop it and set placeholder and error
 * drawables. getImageSize loads a URL as a Bitmap and passes its width, height and rounded
 * width-to-height ratio to a SizeCallback.
 */
package com.obterel.compiler.widget.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.obterel.compiler.R;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.math.BigDecimal;
import java.util.UUID;

public class ImageLoader {

    /**
     * Uses the same colour resource as both the placeholder and the error image.
     */
    public static void loadImage(Object url, ImageView imageView) {
        loadImage(url, imageView, R.color.color_f0f0f0, R.color.color_f0f0f0);
    }

    /**
     * Defaults to RESOURCE disk caching, normal cache keys and no extra transformation.
     */
    public static void loadImage(Object url, ImageView imageView, int defaultId, int errorId) {
        loadImage(url, imageView, defaultId, errorId, DiskCacheStrategy.RESOURCE, false, null);
    }

    /**
     * The single drawable id serves as both the placeholder and the error image.
     */
    public static void loadImage(Object url, ImageView imageView, int defaultId, Transformation transformation) {
        loadImage(url, imageView, defaultId, defaultId, DiskCacheStrategy.RESOURCE, false, transformation);
    }

    public static void loadImage(Object url, ImageView imageView, int defaultId, int errorId, DiskCacheStrategy strategy, Transformation transformation) {
        loadImage(url, imageView, defaultId, errorId, strategy, false, transformation);
    }

    public static void loadImage(Object url, ImageView imageView, int defaultId, int errorId, DiskCacheStrategy strategy, boolean crossFlag, Transformation transformation) {
        url = resized(url);
        // Returns without loading when the view has no context. It also returns when the context
        // is a FragmentActivity that isActivityDestroyed reports as gone. A context of any other
        // type always goes on to load.
        if (imageView == null || imageView.getContext() == null) {
            return;
        }
        if (imageView.getContext() instanceof FragmentActivity &&
                isActivityDestroyed((FragmentActivity) imageView.getContext())) {
            return;
        }
        if (crossFlag) {
            // 每次使用随机签名，不复用缓存
            if (transformation == null) {
                GlideUtils.getRetriever(imageView.getContext()).load(url).centerCrop().signature(new ObjectKey(UUID.randomUUID())).diskCacheStrategy(strategy).placeholder(defaultId).error(errorId).into(imageView);
            } else {
                // CenterCrop comes first in the transformation array, so the caller's
                // transformation is applied to the cropped bitmap.
                GlideUtils.getRetriever(imageView.getContext()).load(url).centerCrop().signature(new ObjectKey(UUID.randomUUID())).diskCacheStrategy(strategy).placeholder(defaultId).error(errorId).transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), transformation}).into(imageView);
            }
        } else {
            if (transformation == null) {
                GlideUtils.getRetriever(imageView.getContext()).load(url).centerCrop().diskCacheStrategy(strategy).placeholder(defaultId).error(errorId).into(imageView);
            } else {
                GlideUtils.getRetriever(imageView.getContext()).load(url).centerCrop().diskCacheStrategy(strategy).placeholder(defaultId).error(errorId).transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), transformation}).into(imageView);
            }
        }
    }

    /**
     * Sends load results to the listener. It always uses RESOURCE disk caching and uses defaultId
     * for both the placeholder and the error image.
     */
    public static void loadImage(Object url, ImageView imageView, int defaultId, RequestListener<Drawable> listener) {
        url = resized(url);
        if (imageView == null || imageView.getContext() == null) {
            return;
        }
        if (imageView.getContext() instanceof FragmentActivity &&
                isActivityDestroyed((FragmentActivity) imageView.getContext())) {
            return;
        }
        GlideUtils.getRetriever(imageView.getContext()).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultId).error(defaultId).listener(listener).into(imageView);
    }

    /**
     * 网络图片追加缩放参数；其他 model 原样返回
     */
    private static Object resized(Object url) {
        // Only String models change. Any string containing "http" gets the resize parameter,
        // joined with "&" when the string already holds a "?" and with "?" otherwise. Other model
        // types are returned untouched.
        if (url instanceof String) {
            String str = (String) url;
            if (str.contains("http") || str.contains("https")) {
                if (str.contains("?")) {
                    return url + "&x-oss-process=image/resize,s_320";
                } else {
                    return url + "?x-oss-process=image/resize,s_320";
                }
            }
        }
        return url;
    }

    /**
     * Returns silently on a null or finished context. Otherwise the callback runs only from
     * onResourceReady, so a failed load never reaches it.
     */
    public static void getImageSize(Context context, String url, SizeCallback callback) {
        if (context == null) {
            return;
        }
        if (context instanceof FragmentActivity &&
                isActivityDestroyed((FragmentActivity) context)) {
            return;
        }
        GlideUtils.getRetriever(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Width divided by height, kept to two decimal places with rounding mode 4
                // (ROUND_HALF_UP). For example, 1920 by 1080 gives 1.777…, which becomes 1.78.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(resource.getWidth())).divide(new BigDecimal(resource.getHeight()), 2, 4);
                callback.onSizeKnown(resource.getWidth(), resource.getHeight(), bigDecimal.doubleValue());
            }
        });
    }

    public interface SizeCallback {

        void onSizeKnown(int width, int height, double whRatio);

    }

    /**
     * && binds tighter than ||, so the SDK check guards only isDestroyed, which needs API 17.
     * Below that level, an activity that is not finishing counts as alive.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null
                || activity.isFinishing()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed();
    }
}
