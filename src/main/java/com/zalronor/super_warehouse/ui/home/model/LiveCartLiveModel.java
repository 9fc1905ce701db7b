/*
 * Holds a reply whose only payload is an integer count under data.num. num reads 0 when the reply
 * leaves it out; the class sends no request itself.
 */
package com.zalronor.super_warehouse.ui.home.model;

public class LiveCartLiveModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
