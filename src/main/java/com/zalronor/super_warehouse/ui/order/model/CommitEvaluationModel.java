/*
 * Collects evaluations for one order so they can be sent together. The outer object holds the
 * orderId and a list of DataBean entries, one per evaluated goods item, each with its content,
 * score, anonymity flag, images and label. Entries are added through getData, which returns the
 * live list.
 */
package com.zalronor.super_warehouse.ui.order.model;

import java.util.ArrayList;
import java.util.List;

public class CommitEvaluationModel {

    private String orderId;
    /**
     * Starts as an empty ArrayList, so getData().add works without calling setData; setData
     * replaces the list outright and may set it to null.
     */
    private List<DataBean> data = new ArrayList<>();

    public CommitEvaluationModel(String orderId) {
        this.orderId = orderId;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * One evaluation entry. Every field except images is a String, score and anonymous included,
     * so their format is decided by whoever fills them.
     */
    public static class DataBean {
        private String goodsId;
        private String orderId;
        private String nickname;
        private String content;
        private String anonymous;
        private String score;
        private List<String> images;
        private String label;


        /**
         * Seven of the eight parameters are Strings, so swapping two of them still compiles;
         * argument order must follow this signature. orderId is stored here as well as on the
         * parent.
         */
        public DataBean(String goodsId, String orderId, String nickname, String content, String anonymous, String score, List<String> images, String label) {
            this.goodsId = goodsId;
            this.orderId = orderId;
            this.nickname = nickname;
            this.content = content;
            this.anonymous = anonymous;
            this.score = score;
            this.images = images;
            this.label = label;
        }

        public String getAnonymous() {
            return anonymous;
        }

        public String getContent() {
            return content;
        }

        public String getGoodsId() {
            return goodsId;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<String> getImages() {
            return images;
        }

        public String getLabel() {
            return label;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getScore() {
            return score;
        }

        public void setAnonymous(String anonymous) {
            this.anonymous = anonymous;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
