/*
 * Fetches one page of a shop's prizes and holds the reply as a list of DataBean entries. Every
 * field in those entries is kept as a string exactly as received.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class PrizeListModel {

    private List<DataBean> data;

    /**
     * 店铺的奖品列表
     */
    public static void sendPrizeListRequest(String tag, String pageNum, String shopUri, CustomerJsonCallBack_v1<PrizeListModel> callBack) {
        // The body is {page:{pageNum,pageSize},shopUri}. Unlike the commodity list request it has
        // no sort fields, and its page size is fixed at 10 rather than 20.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "10");
        params.put("page", page);
        params.put("shopUri", shopUri);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PRIZE_LIST, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String firstPic;
        private String price;
        private String startTime;
        /**
         * Kept as the raw string from the reply; nothing in this class interprets it.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
