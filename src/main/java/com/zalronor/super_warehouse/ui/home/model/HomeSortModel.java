/*
 * Requests the product category list and holds it as a list of DataBean, each an icon, an id and a
 * name. sendHomeSortRequest nests pageNum and a fixed page size of "100" in a "page" object. It
 * sends the serialized text to the HOME_SORT path with a callback typed to this class.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class HomeSortModel {

    private List<DataBean> data;

    /**
     * 商品分类
     */
    public static void sendHomeSortRequest(String tag, String pageNum, CustomerJsonCallBack_v1<HomeSortModel> callBack) {
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        // Asks for up to 100 categories per page. With pageNum "1" the reply covers at most the
        // first 100, and further categories need later page numbers.
        page.put("pageSize", "100");
        params.put("page", page);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.HOME_SORT, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A category entry. It has a no-arg constructor for binding, plus a full constructor for
     * building entries in code.
     */
    public static class DataBean {

        private String icon;
        private String id;
        private String name;

        public DataBean() {
        }

        /**
         * All three parameters are strings in the order icon, id, name. Swapped arguments still
         * compile, so check the order at each call.
         */
        public DataBean(String icon, String id, String name) {
            this.icon = icon;
            this.id = id;
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
