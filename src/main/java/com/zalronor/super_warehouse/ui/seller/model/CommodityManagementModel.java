/*
 * Sends shop commodity list requests and carries their replies. Each request method posts a JSON
 * body to a fixed API path through JsonRequestData. The callback gets a CommodityManagementModel
 * whose data holds one DataBean per item. The two request methods build the same body and differ
 * only in the path they post to.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class CommodityManagementModel {

    private List<DataBean> data;

    /**
     * 店铺商品管理列表
     *
     * @param status 商品状态，00A-出售中
     */
    public static void sendCommodityManagementRequest(String tag, String pageNum, String sort, String sortField, String shopUri, String status, String keyword, String categoryId, CustomerJsonCallBack_v1<CommodityManagementModel> callBack) {
        // Body shape: {page:{pageNum,pageSize,sort,sortField},shopUri,status,keyword,categoryId},
        // with every value sent as a string.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        // Page size is fixed at 20, so callers choose only the page number.
        page.put("pageSize", "20");
        page.put("sort", sort);
        page.put("sortField", sortField);
        params.put("page", page);
        params.put("shopUri", shopUri);
        params.put("status", status);
        params.put("keyword", keyword);
        params.put("categoryId", categoryId);
        // toJSONString serializes the body. By default fastjson leaves out keys whose value is
        // null, so null arguments are dropped rather than sent as null.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.COMMODITY_MANAGEMENT, params.toJSONString(), callBack);
    }

    /**
     * 直播供货的商品列表（带已选件数）
     */
    public static void sendCommodityManagementRequestV(String tag, String pageNum, String sort, String sortField, String shopUri, String status, String keyword, String categoryId, CustomerJsonCallBack_v1<CommodityManagementModel> callBack) {
        // Builds the same body as sendCommodityManagementRequest field for field, page size 20
        // included; only the COMMODITY_MANAGEMENT_V path differs.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "20");
        page.put("sort", sort);
        page.put("sortField", sortField);
        params.put("page", page);
        params.put("shopUri", shopUri);
        params.put("status", status);
        params.put("keyword", keyword);
        params.put("categoryId", categoryId);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.COMMODITY_MANAGEMENT_V, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One commodity row. Prices and createTime are kept as strings as received, while stock,
     * sales, borrowNum and supNum are ints that default to 0 when unset.
     */
    public static class DataBean {

        private String id;
        private String goodsTitle;
        private String url;
        private String price;
        private String agentPrice;
        private int stock;
        private int sales;
        private int borrowNum;
        private int supNum;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAgentPrice() {
            return agentPrice;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getBorrowNum() {
            return borrowNum;
        }

        public void setBorrowNum(int borrowNum) {
            this.borrowNum = borrowNum;
        }

        public int getSupNum() {
            return supNum;
        }

        public void setSupNum(int supNum) {
            this.supNum = supNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
