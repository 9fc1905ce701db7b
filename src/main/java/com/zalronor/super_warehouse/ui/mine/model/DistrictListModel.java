/*
 * Loads one level of the province, city and district hierarchy. The sender posts the parent code
 * and level to the district-list API path, and the reply lists child regions. Each child region
 * carries an addr code and a name, and the name is also its display text.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class DistrictListModel {

    private List<DistrictsBean> districts;

    /**
     * 省市区列表
     *
     * @param parentAddr 上级地区编码
     * @param level      1-省，2-市，3-区
     */
    public static void sendDistrictListRequest(String tag, String parentAddr, String level, CustomerJsonCallBack_v1<DistrictListModel> callBack) {
        JSONObject params = new JSONObject();
        // fastjson leaves null values out of toJSONString by default, so a null parentAddr or
        // level drops that key instead of sending null.
        params.put("parentAddr", parentAddr);
        params.put("level", level);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.DISTRICT_LIST, params.toJSONString(), callBack);
    }

    public List<DistrictsBean> getDistricts() {
        return districts;
    }

    public void setDistricts(List<DistrictsBean> districts) {
        this.districts = districts;
    }

    public static class DistrictsBean {

        private String addr;
        private String name;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /** 滚轮显示的文字 */
        @Override
        public String toString() {
            // Returns name unchanged, so a bean with no name gives null here.
            return name;
        }
    }
}
