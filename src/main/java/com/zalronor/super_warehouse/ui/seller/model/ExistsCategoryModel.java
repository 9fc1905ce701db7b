/*
 * Fetches the categories a shop already has goods in for a given status, and carries the reply as
 * a list of DataBean entries. CommodityManagementFragment adds its own 全部 entry at the front of
 * that list before showing it in the grid.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class ExistsCategoryModel {

    private List<DataBean> data;

    /**
     * 店铺已有商品的分类
     */
    public static void sendExistsCategoryRequest(String tag, String shopUri, String status, CustomerJsonCallBack_v1<ExistsCategoryModel> callBack) {
        // The body is {shopUri,status}. Callers change the returned data list in place, so it must
        // be a mutable list.
        JSONObject params = new JSONObject();
        params.put("shopUri", shopUri);
        params.put("status", status);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.EXISTS_CATEGORY, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String categoryId;
        private String name;
        private String parentId;
        /**
         * Selection flag for the category grid. It stays false for beans built with the
         * no-argument constructor, and the four-argument constructor lets a caller build a
         * preselected entry, such as the 全部 item with an empty categoryId.
         */
        private boolean select;

        public DataBean() {
        }

        public DataBean(String categoryId, String name, String parentId, boolean select) {
            this.categoryId = categoryId;
            this.name = name;
            this.parentId = parentId;
            this.select = select;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
