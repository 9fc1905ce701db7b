/*
 * Plain holder of object-storage connection settings: access key id, secret, endpoint, domain and
 * bucket name. It does no checks; the DecryOssDataModel_table constructor copies each of its
 * values into a LitePal row for storage.
 */
package com.zalronor.super_warehouse.ui.seller.model;

public class DecryOssDataModel {
    private String accessKeyId;
    /**
     * Kept as plain text in memory; only the table copy is marked for encryption.
     */
    private String secret;
    private String endPoint;
    private String domain;
    private String bucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getSecret() {
        return secret;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getDomain() {
        return domain;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
