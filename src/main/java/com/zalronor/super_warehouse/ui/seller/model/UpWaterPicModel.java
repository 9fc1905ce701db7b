/*
 * Uploads one image file as a multipart POST and describes the reply: a result object with a
 * success flag and message, plus a saved-path string. sendVersionRequest builds the request with
 * OkHttpUtils against the UPLOAD_WATER_PIC URL. It tags the request so it can be cancelled by that
 * tag, then runs it asynchronously with the given callback.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

public class UpWaterPicModel {
    private ResultBean result;
        private String savePath;

    /**
     * The file part is named "file" and keeps the local file name. A null file fails at
     * file.getName() before any request is built.
     */
    public static void sendVersionRequest(final String tag, File file, String type, CustomerJsonCallBack_v1<UpWaterPicModel> callback) {
        OkHttpUtils
                .post()
                .url(ApiConfig.url(ApiConfig.ApiPath.UPLOAD_WATER_PIC))
                .addFile("file", file.getName(),file)
                .addParams("type", type)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public ResultBean getResult() {
        return result;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSavePath(String data) {
        this.savePath = data;
    }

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
