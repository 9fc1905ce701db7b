/*
 * Loads paged lists of collected goods and of footprints into one shared model. Both request
 * methods build the same body, a page object with pageNum and a page size of 20, and differ only
 * in the ApiConfig path. Both replies are therefore parsed into the same result plus a list of
 * DataBean. CollectionModel itself is not Parcelable, but each DataBean is, so single rows can be
 * handed between Android components without the surrounding reply.
 */
package com.zalronor.super_warehouse.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class CollectionModel {

    private ResultBean result;
    private List<DataBean> data;

    public CollectionModel(){

    }

    /**
     * The body sent is {"page":{"pageNum":pageNum,"pageSize":"20"}}, with both values as strings.
     * This reply has no total field, so the caller has only the list length to judge paging by.
     */
    public static void sendCollectionRequest(String url, String pageNum, CustomerJsonCallBack_v1<CollectionModel> callBack){
        JSONObject params = new JSONObject();
        JSONObject page= new JSONObject();
        page.put("pageNum",pageNum);
        page.put("pageSize","20");

        params.put("page",page);
        JsonRequestData.requesNetWork(url, ApiConfig.ApiPath.COLLECTION_LIST, params.toJSONString(),callBack);
    }

    /**
     * Builds the same body as sendCollectionRequest and differs only in the FOOTPRINT_LIST path,
     * so any change to the paging format has to be made in both methods.
     */
    public static void sendFootprintRequest(String url, String pageNum, CustomerJsonCallBack_v1<CollectionModel> callBack){
        JSONObject params = new JSONObject();
        JSONObject page= new JSONObject();
        page.put("pageNum",pageNum);
        page.put("pageSize","20");

        params.put("page",page);
        JsonRequestData.requesNetWork(url, ApiConfig.ApiPath.FOOTPRINT_LIST, params.toJSONString(),callBack);
    }
    public List<DataBean> getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class DataBean implements Parcelable {

        /**
         * Both lists parse into this one bean, so any field an endpoint does not send keeps its
         * default: null for strings, 0 for ints, and false for booleans except isCollect.
         */
        private String lookTime;
        private String agentPrice;
        private int collectId;
        private String createTime;
        private String firstPic;
        /**
         * goodsId is an int here, while ActionClickModel and CollectModel send goods ids as
         * strings, so callers convert it before passing it on.
         */
        private int goodsId;
        private String price;
        private String saleCode;
        private String shopUri;
        private String title;
        private boolean freeShip;
        private boolean toPay;
        /**
         * Starts true rather than false, so a row whose reply omits the flag counts as collected.
         * setCollect can flip it locally, and the Parcel carries the current value.
         */
        private boolean isCollect =true;

        public DataBean(){

        }
        public String getAgentPrice() {
            return agentPrice;
        }

        public int getCollectId() {
            return collectId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getLookTime() {
            return lookTime;
        }

        public String getPrice() {
            return price;
        }

        public String getSaleCode() {
            return saleCode;
        }

        public String getShopUri() {
            return shopUri;
        }

        public String getTitle() {
            return title;
        }


        public boolean isCollect() {
            return isCollect;
        }

        public boolean isFreeShip() {
            return freeShip;
        }

        public boolean isToPay() {
            return toPay;
        }

        public void setAgentPrice(String agentPrice) {
            this.agentPrice = agentPrice;
        }

        public void setCollect(boolean collect) {
            isCollect = collect;
        }

        public void setCollectId(int collectId) {
            this.collectId = collectId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public void setFreeShip(boolean freeShip) {
            this.freeShip = freeShip;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setLookTime(String lookTime) {
            this.lookTime = lookTime;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSaleCode(String saleCode) {
            this.saleCode = saleCode;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToPay(boolean toPay) {
            this.toPay = toPay;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order differs from the field declarations: lookTime goes tenth, after
            // title, not first. Any new field must be added at the same position here and in the
            // Parcel constructor, or every later read shifts.
            parcel.writeString(agentPrice);
            parcel.writeInt(collectId);
            parcel.writeString(createTime);
            parcel.writeString(firstPic);
            parcel.writeInt(goodsId);
            parcel.writeString(price);
            parcel.writeString(saleCode);
            parcel.writeString(shopUri);
            parcel.writeString(title);
            parcel.writeString(lookTime);
            // Each boolean is stored as one byte, 1 for true and 0 for false.
            parcel.writeByte((byte) (freeShip ? 1 : 0));
            parcel.writeByte((byte) (toPay ? 1 : 0));
            parcel.writeByte((byte) (isCollect ? 1 : 0));
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Mirrors writeToParcel: ten fields and then three flags, in that order.
         */
        protected DataBean(Parcel in) {
            agentPrice=in.readString();
            collectId=in.readInt();
            createTime=in.readString();
            firstPic=in.readString();
            goodsId=in.readInt();
            price=in.readString();
            saleCode=in.readString();
            shopUri=in.readString();
            title=in.readString();
            lookTime=in.readString();
            freeShip=in.readByte()!=0;
            toPay=in.readByte()!=0;
            isCollect=in.readByte()!=0;
        }
    }

    public static class ResultBean {

        private String message;
        private boolean success;

        public ResultBean(){

        }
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
