/*
 * A LitePal-backed row with the same storage settings as DecryOssDataModel. Each string field
 * carries LitePal's Encrypt annotation with AES, so its value is encrypted when written to the
 * database. The row is filled by copying from a DecryOssDataModel in the constructor and is
 * persisted through the methods it inherits from LitePalSupport.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import org.litepal.annotation.Encrypt;
import org.litepal.crud.LitePalSupport;

public class DecryOssDataModel_table extends LitePalSupport {
    /**
     * LitePal treats id as the row's primary key and assigns it on save, so it stays 0 until the
     * first save.
     */
    private int id;
    @Encrypt(algorithm = AES)
    private String accessKeyId;
    @Encrypt(algorithm = AES)
    private String secret;
    @Encrypt(algorithm = AES)
    private String endPoint;
    @Encrypt(algorithm = AES)
    private String domain;
    @Encrypt(algorithm = AES)
    private String bucketName;
    /**
     * Copies each reference field by field; a null argument throws NullPointerException at the
     * first getter call.
     */
    public DecryOssDataModel_table(DecryOssDataModel decryOssDataModel){
        this.accessKeyId=decryOssDataModel.getAccessKeyId();
        this.secret=decryOssDataModel.getSecret();
        this.endPoint=decryOssDataModel.getEndPoint();
        this.domain=decryOssDataModel.getDomain();
        this.bucketName=decryOssDataModel.getBucketName();
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDomain() {
        return domain;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public int getId() {
        return id;
    }

    public String getSecret() {
        return secret;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
