/*
 * Sends free text to the server's address recognition endpoint and maps the reply into a list of
 * parsed address entries. sendOneKeyFillingRequest posts the text under the content key. The
 * callback's model holds data, a list in which each entry carries a contact name and mobile, an id
 * and name pair for province, city and county, and a detail line.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class OneKeyFillingModel {

    /**
     * Null until parsed, or when the reply has no data key; a JSON array under data becomes one
     * DataBean per element.
     */
    private List<DataBean> data;

    /**
     * 一键识别地址
     */
    public static void sendOneKeyFillingRequest(String tag, String content, CustomerJsonCallBack_v1<OneKeyFillingModel> callBack) {
        JSONObject params = new JSONObject();
        // The whole text goes into one field with no trimming or length check here, so an empty
        // string is sent as it is.
        params.put("content", content);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.ONE_KEY_FILLING, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One recognised address; each region level keeps its id and its display name side by side as
     * strings, and detail holds the remaining street-level text.
     */
    public static class DataBean {

        private String name;
        private String mobile;
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String countyId;
        private String countyName;
        private String detail;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
