/*
 * Fetches one page of daily lottery items. sendDailyLotteryItemRequest posts a page object with
 * pageNum and a fixed page size of 20 to the DAILY_LOTTERY_ITEM_LIST path. The reply fills result,
 * a total count and the page's list of DataBean entries. Unlike the other ResultBean classes in
 * this package, this one also carries a numeric timestamp, next to each item's long startTime.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class DailyLotteryItemModel{

    private ResultBean result;
    private int total;
    private List<DataBean> data;
    public DailyLotteryItemModel(){

    }

    /**
     * The body sent is {"page":{"pageNum":pageNum,"pageSize":"20"}}. If the server fills pages
     * fully, a total of 45 at 20 per page takes three requests, and the third returns 5 items.
     */
    public static void sendDailyLotteryItemRequest(String url, String pageNum, CustomerJsonCallBack_v1<DailyLotteryItemModel> callBack){
        JSONObject params = new JSONObject();
        JSONObject page= new JSONObject();
        page.put("pageNum",pageNum);
        page.put("pageSize","20");

        params.put("page",page);
        JsonRequestData.requesNetWork(url, ApiConfig.ApiPath.DAILY_LOTTERY_ITEM_LIST,params.toJSONString(),callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ResultBean {

        private String message;
        private boolean success;
        /**
         * A long, unlike the string time fields elsewhere in these models. This class does not fix
         * its unit, so compare it with startTime only when both come from the same source.
         */
        private long timestamp;

        public ResultBean(){

        }

        public String getMessage() {
            return message;
        }

        public long getTimestamp() {
            return timestamp;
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

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public static class DataBean {

        private String id;
        private String title;
        private String goodsId;
        private String firstPic;
        private String shopUri;
        private String price;
        /**
         * startTime is a long, while id, goodsId and price are strings. When the reply omits them,
         * startTime stays 0 and the strings stay null.
         */
        private long startTime;
        /**
         * activeNum and activedNum are both strings, so comparing them needs parsing first;
         * compared as strings, "9" sorts after "10".
         */
        private String activeNum;
        private String activedNum;

        public DataBean(){

        }

        public String getActiveNum() {
            return activeNum;
        }

        public String getActivedNum() {
            return activedNum;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getShopUri() {
            return shopUri;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setActiveNum(String activeNum) {
            this.activeNum = activeNum;
        }

        public void setActivedNum(String activedNum) {
            this.activedNum = activedNum;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
