/*
 * Holds a reply made only of the result envelope. Outside code can read just success and message,
 * since code and timestamp have setters but no getters.
 */
package com.zalronor.super_warehouse.net;

/**
 * 只有结果信封的回复：{"result":{"code","message","success","timestamp"}}
 */
public class ResultModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResultModel{result=" + result + '}';
    }

    /**
     * code is a string, not a number, so it must be compared as text; with no getter, it is
     * visible only through toString.
     */
    public static class ResultBean {
        private String code;
        private String message;
        private boolean success;
        private long timestamp;

        public void setCode(String code) {
            this.code = code;
        }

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

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public String toString() {
            // Prints every field, including code and timestamp, which have no getters.
            return "{code=" + code + ", message=" + message + ", success=" + success + ", timestamp=" + timestamp + '}';
        }
    }
}
