/*
 * Requests two paged lists that share one entry shape: the prize-winner announcements and the
 * user's own participation records. Both senders nest pageNum and a fixed page size of "10" in a
 * "page" object. Each sends the serialized text to its own path with a callback typed to this
 * class. So both replies are read into the same list of DataBean.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class PublicityWinningModel {

    private List<DataBean> data;

    /**
     * 中奖公示
     */
    public static void sendPublicityWinningRequest(String tag, String pageNum, CustomerJsonCallBack_v1<PublicityWinningModel> callBack) {
        // The page size is fixed at "10". For example, pageNum "3" gives
        // {"page":{"pageNum":"3","pageSize":"10"}}.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "10");
        params.put("page", page);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PUBLICITY_WINNING, params.toJSONString(), callBack);
    }

    /**
     * 我的参与记录
     */
    public static void sendJoinListRequest(String tag, String pageNum, CustomerJsonCallBack_v1<PublicityWinningModel> callBack) {
        // The body is identical to sendPublicityWinningRequest; only the JOIN_LIST path differs.
        // Keep the two in step if the paging layout changes.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "10");
        params.put("page", page);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.JOIN_LIST, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record. Every field is a string, so an absent key reads null, never 0.
     */
    public static class DataBean {

        /**
         * logId identifies the record itself and is separate from goodsId, which names the
         * product.
         */
        private String logId;
        private String goodsId;
        private String shopUri;
        private String title;
        private String firstPic;
        private String price;
        private String nickname;
        /**
         * startTime stays as the text the reply carries; no date parsing is done here.
         */
        private String startTime;

        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getShopUri() {
            return shopUri;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
