package com.obterel.compiler.widget.banner.loader;

/**
 * 轮播图的一项
 */
public interface BannerData {

    /**
     * 图片地址或资源
     */
    Object getBannerUrl();
}
