/*
 * Plain holder for a chosen sender's name and phone number, which its class comment says is kept
 * as JSON.
 */
package com.zalronor.super_warehouse.ui.order.model;

/**
 * 指定的发件人，存为 JSON
 */
public class SpecifySenderModel {

    private String senderName;
    private String senderPhone;

    /**
     * The no-argument constructor lets reflective JSON mappers build an empty instance and then
     * fill it through the setters.
     */
    public SpecifySenderModel() {
    }

    public SpecifySenderModel(String senderName, String senderPhone) {
        this.senderName = senderName;
        this.senderPhone = senderPhone;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }
}
