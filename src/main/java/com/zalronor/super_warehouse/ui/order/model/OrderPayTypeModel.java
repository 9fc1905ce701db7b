/*
 * Holds one payment option for display: an int icon value, a name, a description text and two
 * flags. choose and chooseEnable are stored independently. Any rule tying them together, or
 * keeping a single chosen option in a list, lives outside this class.
 */
package com.zalronor.super_warehouse.ui.order.model;

/**
 * 支付方式
 */
public class OrderPayTypeModel {

    private int payIcon;
    private String payName;
    private String payDescribe;
    private boolean choose;
    private boolean chooseEnable;

    public OrderPayTypeModel() {
    }

    /**
     * Arguments map one-to-one onto the fields in declaration order.
     */
    public OrderPayTypeModel(int payIcon, String payName, String payDescribe, boolean choose, boolean chooseEnable) {
        this.payIcon = payIcon;
        this.payName = payName;
        this.payDescribe = payDescribe;
        this.choose = choose;
        this.chooseEnable = chooseEnable;
    }

    public int getPayIcon() {
        return payIcon;
    }

    public void setPayIcon(int payIcon) {
        this.payIcon = payIcon;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayDescribe() {
        return payDescribe;
    }

    public void setPayDescribe(String payDescribe) {
        this.payDescribe = payDescribe;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isChooseEnable() {
        return chooseEnable;
    }

    public void setChooseEnable(boolean chooseEnable) {
        this.chooseEnable = chooseEnable;
    }
}
