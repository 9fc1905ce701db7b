/*
 * Wraps either a date header or a viewed item as one row of a multi-type list. tag doubles as the
 * item type that the adapter uses to pick a layout.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 足迹列表的一行：按 tag 区分日期头和商品
 */
public class FootprintRealModel implements MultiItemEntity {

    private int tag;
    private String time;
    private FootprintModel.DataBean footprintModel;

    /**
     * Header row: footprintModel stays null, so only time is meaningful.
     */
    public FootprintRealModel(int tag, String time) {
        this.tag = tag;
        this.time = time;
    }

    /**
     * Item row: time stays null, and the data comes from the wrapped DataBean.
     */
    public FootprintRealModel(int tag, FootprintModel.DataBean footprintModel) {
        this.tag = tag;
        this.footprintModel = footprintModel;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public FootprintModel.DataBean getFootprintModel() {
        return footprintModel;
    }

    public void setFootprintModel(FootprintModel.DataBean footprintModel) {
        this.footprintModel = footprintModel;
    }

    @Override
    public int getItemType() {
        return tag;
    }
}
