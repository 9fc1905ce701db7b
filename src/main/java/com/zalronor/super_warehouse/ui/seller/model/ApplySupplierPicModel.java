/*
 * Plain holder that pairs an image path with a type string. Both fields stay null when the
 * no-argument constructor is used, until the setters fill them.
 */
package com.zalronor.super_warehouse.ui.seller.model;

/**
 * 入驻申请的一张证件图片
 *
 * type：1-已上传的原图，2-新上传的图片
 */
public class ApplySupplierPicModel {

    private String imgPath;
    private String type;

    public ApplySupplierPicModel() {
    }

    public ApplySupplierPicModel(String imgPath, String type) {
        this.imgPath = imgPath;
        this.type = type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
