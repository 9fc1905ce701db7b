/*
 * Sends a grouped add-order request and holds the server's reply. sendOrderAddRequestV serializes
 * an OrderAddVJsonModel with fastjson and posts it to the ORDER_ADD_V path through
 * JsonRequestData.requesNetWork, with a callback typed to receive this class. The reply holds a
 * ResultBean status and a Data block with trade number, payment, shop and the ids of the created
 * orders. toString methods at each level produce a nested debug string.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.ArrayList;
import java.util.List;

public class OrderAddVModel
{

    private Data data;
    private ResultBean result;

    public Data getData()
    {
        return data;
    }

    public ResultBean getResult()
    {
        return result;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    public void setResult(ResultBean result)
    {
        this.result = result;
    }

    public static class Data
    {

        private String buyerAccountId;
        private String tradeNo;
        private String payment;
        private boolean moreOrder;
        private String shopUri;
        /**
         * Starts as an empty list, so getOrderIds() is not null unless setOrderIds stores null.
         */
        private List<String> orderIds = new ArrayList<>();

        public String getBuyerAccountId()
        {
            return buyerAccountId;
        }

        /**
         * The boolean's getter is named getMoreOrder rather than isMoreOrder.
         */
        public boolean getMoreOrder()
        {
            return moreOrder;
        }

        public List<String> getOrderIds()
        {
            return orderIds;
        }

        public String getPayment()
        {
            return payment;
        }

        public String getShopUri()
        {
            return shopUri;
        }

        public String getTradeNo()
        {
            return tradeNo;
        }

        public void setBuyerAccountId(String buyerAccountId)
        {
            this.buyerAccountId = buyerAccountId;
        }

        public void setMoreOrder(boolean moreOrder)
        {
            this.moreOrder = moreOrder;
        }

        public void setOrderIds(List<String> orderIds)
        {
            this.orderIds = orderIds;
        }

        public void setPayment(String payment)
        {
            this.payment = payment;
        }

        public void setShopUri(String shopUri)
        {
            this.shopUri = shopUri;
        }

        public void setTradeNo(String tradeNo)
        {
            this.tradeNo = tradeNo;
        }

        @Override
        public String toString()
        {
            // orderIds prints through the list's own toString, e.g. [a, b]; String fields print as
            // null when unset.
            return "Data{" +
                    "buyerAccountId='" + buyerAccountId + '\'' +
                    ", tradeNo='" + tradeNo + '\'' +
                    ", payment='" + payment + '\'' +
                    ", moreOrder=" + moreOrder +
                    ", shopUri='" + shopUri + '\'' +
                    ", orderIds=" + orderIds +
                    '}';
        }
    }

    public static class ResultBean
    {

        private String code;
        private String message;
        private boolean success;
        private long timestamp;

        public String getCode()
        {
            return code;
        }

        public String getMessage()
        {
            return message;
        }

        public long getTimestamp()
        {
            return timestamp;
        }

        public boolean isSuccess()
        {
            return success;
        }

        public void setCode(String code)
        {
            this.code = code;
        }

        public void setMessage(String message)
        {
            this.message = message;
        }

        public void setSuccess(boolean success)
        {
            this.success = success;
        }

        public void setTimestamp(long timestamp)
        {
            this.timestamp = timestamp;
        }

        @Override
        public String toString()
        {
            // Prints the status fields for logging; timestamp prints as its raw long value.
            return "ResultBean{" +
                    "code='" + code + '\'' +
                    ", message='" + message + '\'' +
                    ", success=" + success +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }


    /**
     * 保存订单请求
     * @param paramsJsonModel 请求参数
     */
    public static void sendOrderAddRequestV(String postUrl,
                                           OrderAddVJsonModel paramsJsonModel,
                                           CustomerJsonCallBack_v1<OrderAddVModel> callBack)
    {
        // fastjson builds the body from the model's getters, so the nested OrderList groups and
        // their items become JSON arrays inside one object.
        String jsonStr = JSON.toJSONString(paramsJsonModel);
        // postUrl is passed in the first position, where the compute-postage senders pass their
        // token.
        JsonRequestData.requesNetWork(postUrl, ApiConfig.ApiPath.ORDER_ADD_V, jsonStr, callBack);
    }


    @Override
    public String toString()
    {
        // Nests the Data and ResultBean strings; a null block prints as null.
        return "OrderAddVModel{" +
                "data=" + data +
                ", result=" + result +
                '}';
    }
}
