/*
 * Holds one store QR code style as two plain strings, an image value and a type, filled through
 * either constructor or the setters.
 */
package com.zalronor.super_warehouse.ui.seller.model;

/**
 * 店铺二维码的一种样式
 */
public class StoreQRCodeModel {

    private String fourImgs;
    private String qrCodeType;

    public StoreQRCodeModel() {
    }

    /**
     * Both values are stored as given, with no checks; the no-argument constructor leaves them
     * null.
     */
    public StoreQRCodeModel(String fourImgs, String qrCodeType) {
        this.fourImgs = fourImgs;
        this.qrCodeType = qrCodeType;
    }

    public String getFourImgs() {
        return fourImgs;
    }

    public void setFourImgs(String fourImgs) {
        this.fourImgs = fourImgs;
    }

    public String getQrCodeType() {
        return qrCodeType;
    }

    public void setQrCodeType(String qrCodeType) {
        this.qrCodeType = qrCodeType;
    }
}
