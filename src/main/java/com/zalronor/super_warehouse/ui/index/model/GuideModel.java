/*
 * A banner item whose url is a drawable resource id; getBannerUrl hands that Integer to the banner
 * loader unchanged.
 */
package com.zalronor.super_warehouse.ui.index.model;

import com.obterel.compiler.widget.banner.loader.BannerData;

/**
 * 引导页的一张图片（图片资源id）
 */
public class GuideModel implements BannerData {

    private Integer url;

    public Integer getUrl() {
        return url;
    }

    public void setUrl(Integer url) {
        this.url = url;
    }

    @Override
    public Object getBannerUrl() {
        return url;
    }
}
