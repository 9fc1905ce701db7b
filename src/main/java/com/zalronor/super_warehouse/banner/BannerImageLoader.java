/*
 * Builds an ImageView for each banner item and starts an asynchronous Glide load into it. String
 * URLs containing "http" get a resize query parameter appended. Non-string sources are loaded
 * unchanged. One placeholder drawable covers loading, error and null cases, and disk caching is
 * off.
 */
package com.zalronor.super_warehouse.banner;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obterel.compiler.widget.banner.loader.BannerData;
import com.obterel.compiler.widget.banner.loader.BannerImageCreator;
import com.obterel.compiler.widget.glide.GlideUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalronor.super_warehouse.R;

public class BannerImageLoader<T extends BannerData> implements BannerImageCreator<T> {
    /**
     * Shared by every load as the default request options, so each banner image is center-cropped
     * to fill its view.
     */
    private final RequestOptions options = new RequestOptions().centerCrop();

    public BannerImageLoader() {
    }

    @NonNull
    @Override
    public ImageView createImageView(@NonNull ViewGroup view, T data) {
        ImageView imageView = new ImageView(view.getContext());
        Object url = data.getBannerUrl();
        if (url instanceof String) {
            String urlString = (String) url;
            if (urlString.contains("http") || urlString.contains("https")) {
                // The separator depends on an existing query string: "a.jpg" becomes
                // "a.jpg?x-oss-process=…", while "a.jpg?v=2" becomes "a.jpg?v=2&x-oss-process=…".
                if (urlString.contains("?")) {
                    url = url + "&x-oss-process=image/resize,s_640";
                } else {
                    url = url + "?x-oss-process=image/resize,s_640";
                }
            }
        }
        GlideUtils.getRetriever(imageView.getContext())
                .applyDefaultRequestOptions(options).load(url)
                .placeholder(R.drawable.ic_rectangle_placeholder_horizontal)
                .error(R.drawable.ic_rectangle_placeholder_horizontal)
                .fallback(R.drawable.ic_rectangle_placeholder_horizontal)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        // The view is returned at once and the image fills in later.
        return imageView;
    }
}
