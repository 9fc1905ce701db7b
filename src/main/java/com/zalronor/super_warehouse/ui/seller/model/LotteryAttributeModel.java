/*
 * Holds one lottery setting option, pairing its shown text with the value to submit, plus a select
 * flag.
 */
package com.zalronor.super_warehouse.ui.seller.model;

/**
 * 抽奖设置的一个选项：data 显示的文字，relData 提交的值
 */
public class LotteryAttributeModel {

    private String data;
    private String relData;
    /**
     * The two-argument constructor does not set this, so new options start unselected until
     * setSelect is called.
     */
    private boolean select;

    public LotteryAttributeModel() {
    }

    public LotteryAttributeModel(String data, String relData) {
        this.data = data;
        this.relData = relData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRelData() {
        return relData;
    }

    public void setRelData(String relData) {
        this.relData = relData;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
