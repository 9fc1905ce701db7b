/*
 * Holds one promotion center entry. The no-argument constructor leaves icon at 0 and title null,
 * so an entry with no icon needs -1 set explicitly.
 */
package com.zalronor.super_warehouse.ui.seller.model;

/**
 * 推广中心的一个入口，icon 为 -1 时不显示图标
 */
public class PromotionCenterModel {

    private int icon;
    private String title;

    public PromotionCenterModel() {
    }

    public PromotionCenterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
