/*
 * Factory the banner pager calls for each page; it must return a non-null ImageView for the given
 * container and item, which BannerLayout then adds to the container.
 */
package com.obterel.compiler.widget.banner.loader;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 为轮播图的每一项创建图片
 */
public interface BannerImageCreator<T extends BannerData> {

    @NonNull
    ImageView createImageView(@NonNull ViewGroup view, T data);
}
