/*
 * Holds a sales and lending summary response: a result status and one DataBean of six totals, each
 * kept as a String as received.
 */
package com.zalronor.super_warehouse.ui.mine.model;

public class LiveSaleCountModel {

    /**
     * Stays null if the response has no data object.
     */
    private DataBean data;
    private ResultBean result;

    public DataBean getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Status block; success defaults to false when absent.
     */
    public static class ResultBean {
        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * All six totals are Strings, so sums or comparisons between them need parsing first, and each
     * stays null if its key is missing.
     */
    public static class DataBean {
        /**
         * borrowedNum : 汇总出借库存
         * borrowedMoney : 出借总额
         * borrowIngNum : 在达人库存
         * borrowIngMoney : 在达人库存成本价
         * balanceNum : 总出售库存
         * balanceMoney : 总出售额
         */

        private String borrowedNum;
        private String borrowedMoney;
        private String borrowIngNum;
        private String borrowIngMoney;
        private String balanceNum;
        private String balanceMoney;

        public String getBalanceMoney() {
            return balanceMoney;
        }

        public String getBalanceNum() {
            return balanceNum;
        }

        public String getBorrowIngMoney() {
            return borrowIngMoney;
        }

        public String getBorrowIngNum() {
            return borrowIngNum;
        }

        public String getBorrowedMoney() {
            return borrowedMoney;
        }

        public String getBorrowedNum() {
            return borrowedNum;
        }

        public void setBalanceMoney(String balanceMoney) {
            this.balanceMoney = balanceMoney;
        }

        public void setBalanceNum(String balanceNum) {
            this.balanceNum = balanceNum;
        }

        public void setBorrowIngMoney(String borrowIngMoney) {
            this.borrowIngMoney = borrowIngMoney;
        }

        public void setBorrowIngNum(String borrowIngNum) {
            this.borrowIngNum = borrowIngNum;
        }

        public void setBorrowedMoney(String borrowedMoney) {
            this.borrowedMoney = borrowedMoney;
        }

        public void setBorrowedNum(String borrowedNum) {
            this.borrowedNum = borrowedNum;
        }
    }
}
