/*
 * Holds a user-info response: a result status and a Data block with two string fields,
 * borrowHeadImg and borrowNickname.
 */
package com.zalronor.super_warehouse.ui.mine.model;

/**
 * 获取用户信息
 *
 */

public class CommonUserModel {


    /**
     * Stays null when the response has no data object, so callers read getData() before touching
     * its fields.
     */
    private Data data;
    private ResultBean result;

    public Data getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Payload whose two fields are copied straight from the response strings.
     */
    public static class Data {
        private String borrowHeadImg;
        private String borrowNickname;

        public String getBorrowHeadImg() {
            return borrowHeadImg;
        }

        public String getBorrowNickname() {
            return borrowNickname;
        }

        public void setBorrowHeadImg(String borrowHeadImg) {
            this.borrowHeadImg = borrowHeadImg;
        }

        public void setBorrowNickname(String borrowNickname) {
            this.borrowNickname = borrowNickname;
        }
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
}
