/*
 * Holds a reply whose nested result carries a success flag and a message. success reads false when
 * it was never set, and result stays null until setResult is called.
 */
package com.zalronor.super_warehouse.ui.mine.model;

public class LiveResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
