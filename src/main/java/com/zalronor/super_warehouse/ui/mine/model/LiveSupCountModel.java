/*
 * Holds one summary object with a borrow count and a borrow money amount. Both are Strings, so a
 * sum or comparison needs parsing, and a missing value reads null rather than zero.
 */
package com.zalronor.super_warehouse.ui.mine.model;

public class LiveSupCountModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String borrowNum;
        private String borrowMoney;

        public String getBorrowNum() {
            return borrowNum;
        }

        public void setBorrowNum(String borrowNum) {
            this.borrowNum = borrowNum;
        }

        public String getBorrowMoney() {
            return borrowMoney;
        }

        public void setBorrowMoney(String borrowMoney) {
            this.borrowMoney = borrowMoney;
        }
    }
}
