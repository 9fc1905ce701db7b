/*
 * Requests one product's full details by goodsId and holds them as an InfoBean. The InfoBean
 * covers text, prices, stock, category, media, shipping flags, seller data and a list of attribute
 * pairs. sendProductDetailHeadRequest sends only the goodsId to the PRODUCT_DETAIL_HEAD path, with
 * a callback typed to this class. The reply is a single object, not a paged list.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailHeadModel {

    /**
     * The whole product sits under info. It is null until set, so every field access goes through
     * a null check on getInfo.
     */
    private InfoBean info;

    /**
     * 商品详情
     */
    public static void sendProductDetailHeadRequest(String tag, String goodsId, CustomerJsonCallBack_v1<ProductDetailHeadModel> callBack) {
        // The body has just one key; goodsId "123" gives {"goodsId":"123"}. With fastjson's
        // default of omitting nulls, a null goodsId sends an empty object.
        JSONObject params = new JSONObject();
        params.put("goodsId", goodsId);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PRODUCT_DETAIL_HEAD, params.toJSONString(), callBack);
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * The detail record for a single product. The getters and setters map one to one onto its
     * fields, with no derived values.
     */
    public static class InfoBean {

        /**
         * id is an int here, while list items carry their ids as strings. Converting is the
         * caller's job when linking a list entry to its details.
         */
        private int id;
        private String title;
        private String content;
        private String comment;
        /**
         * Both prices are strings, as in the list model, so any comparison or sum has to parse
         * them first.
         */
        private String price;
        private String agentPrice;
        /**
         * A primitive int, so a missing stock value is indistinguishable from zero.
         */
        private int stock;
        private String status;
        private String goodsType;
        /**
         * originGoodsId is a separate string from id. This class never compares or fills one from
         * the other.
         */
        private String originGoodsId;
        private String categoryId;
        private String categoryName;
        /**
         * The category is described by three independent strings; nothing here checks that the
         * name matches the id.
         */
        private String categoryParentId;
        /**
         * Declared as ArrayList rather than List, so the setter needs an ArrayList and the getter
         * can be passed directly where ArrayList<String> is required, as Bundle.putStringArrayList
         * does. videos uses plain List.
         */
        private ArrayList<String> images;
        private List<String> videos;
        private String cutPic;
        /**
         * freight is a string that sits alongside the freeShip and toPay flags. This class stores
         * all three as given and does not reconcile them.
         */
        private String freight;
        private boolean freeShip;
        private boolean toPay;
        private String heat;
        /**
         * thresholdValue and thresholdEnable are stored independently; this class does not tie the
         * value to the flag.
         */
        private String thresholdValue;
        private boolean thresholdEnable;
        /**
         * shopUri, supplierId and sellerAccountId are three separate identifiers, each passed
         * through unchanged.
         */
        private String shopUri;
        private String supplierId;
        private String sellerAccountId;
        private String nickname;
        private String headimg;
        private boolean dialogConnect;
        /**
         * Kept as a string, with no parsing into a number or duration.
         */
        private String avgResponseConsignTime;
        /**
         * Product attributes as an ordered list of title and value pairs. Null if the reply has
         * none.
         */
        private List<AttributesBean> attributes;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getOriginGoodsId() {
            return originGoodsId;
        }

        public void setOriginGoodsId(String originGoodsId) {
            this.originGoodsId = originGoodsId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryParentId() {
            return categoryParentId;
        }

        public void setCategoryParentId(String categoryParentId) {
            this.categoryParentId = categoryParentId;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public List<String> getVideos() {
            return videos;
        }

        public void setVideos(List<String> videos) {
            this.videos = videos;
        }

        public String getCutPic() {
            return cutPic;
        }

        public void setCutPic(String cutPic) {
            this.cutPic = cutPic;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public boolean isFreeShip() {
            return freeShip;
        }

        public void setFreeShip(boolean freeShip) {
            this.freeShip = freeShip;
        }

        public boolean isToPay() {
            return toPay;
        }

        public void setToPay(boolean toPay) {
            this.toPay = toPay;
        }

        public String getHeat() {
            return heat;
        }

        public void setHeat(String heat) {
            this.heat = heat;
        }

        public String getThresholdValue() {
            return thresholdValue;
        }

        public void setThresholdValue(String thresholdValue) {
            this.thresholdValue = thresholdValue;
        }

        public boolean isThresholdEnable() {
            return thresholdEnable;
        }

        public void setThresholdEnable(boolean thresholdEnable) {
            this.thresholdEnable = thresholdEnable;
        }

        public String getShopUri() {
            return shopUri;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public String getSellerAccountId() {
            return sellerAccountId;
        }

        public void setSellerAccountId(String sellerAccountId) {
            this.sellerAccountId = sellerAccountId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public boolean isDialogConnect() {
            return dialogConnect;
        }

        public void setDialogConnect(boolean dialogConnect) {
            this.dialogConnect = dialogConnect;
        }

        public String getAvgResponseConsignTime() {
            return avgResponseConsignTime;
        }

        public void setAvgResponseConsignTime(String avgResponseConsignTime) {
            this.avgResponseConsignTime = avgResponseConsignTime;
        }

        public List<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        /**
         * One attribute line: two strings, with no type or unit information.
         */
        public static class AttributesBean {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
