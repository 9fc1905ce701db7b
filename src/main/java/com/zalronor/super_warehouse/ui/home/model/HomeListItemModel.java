/*
 * Sends the product-list queries (home list, shop goods, search, category, recommendations,
 * popular goods) and holds their common reply. Each sender builds a fresh JSONObject with a nested
 * "page" object and adds any filters at the top level. It serializes the object and passes it,
 * with its own path constant and a callback typed to HomeListItemModel, to
 * JsonRequestData.requesNetWork. So every one of these endpoints is read into the same shape: an
 * infos list of InfosBean. InfosBean and ResultBean implement Parcelable by writing and reading
 * their fields in one matching order, so they can travel inside Android Intents and Bundles.
 */
package com.zalronor.super_warehouse.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class HomeListItemModel {

    /**
     * Holds the items of the current page. It is replaced, not appended to, when set again, so any
     * paging accumulation happens in the caller.
     */
    private List<InfosBean> infos;

    /**
     * 首页商品列表
     */
    public static void sendHomeListItemRequest(String tag, String pageNum, CustomerJsonCallBack_v1<HomeListItemModel> callBack) {
        // Paging goes in a nested object. For example, pageNum "2" yields
        // {"page":{"pageNum":"2","pageSize":"20"}}, with both values as quoted strings, not
        // numbers.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "20");
        params.put("page", page);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.HOME_LIST_ITEM, params.toJSONString(), callBack);
    }

    /**
     * 店铺的商品列表
     */
    public static void sendProductDetailRequest(String tag, String pageNum, String pageSize, String shopUri, CustomerJsonCallBack_v1<HomeListItemModel> callBack) {
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        params.put("page", page);
        params.put("shopUri", shopUri);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PRODUCT_DETAIL, params.toJSONString(), callBack);
    }

    /**
     * 店铺的商品列表（排序、分类、关键字）
     */
    public static void sendProductDetail2Request(String tag, String pageNum, String sortField, String sortOrder, String categoryId, String keyword, String shopUri, CustomerJsonCallBack_v1<HomeListItemModel> callBack) {
        // The sort settings go inside page, and sortOrder is sent under the key "sort", not
        // "sortOrder". categoryId, keyword and shopUri sit at the top level. By default fastjson
        // leaves null entries out of the text, so an unused filter is simply absent from the body.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "20");
        page.put("sortField", sortField);
        page.put("sort", sortOrder);
        params.put("page", page);
        params.put("categoryId", categoryId);
        params.put("keyword", keyword);
        params.put("shopUri", shopUri);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PRODUCT_DETAIL_2, params.toJSONString(), callBack);
    }

    /**
     * 搜索商品
     */
    public static void sendSortSearchRequest(String tag, String pageNum, String sortField, String sortOrder, String categoryId, String keyword, String minPrice, String maxPrice, CustomerJsonCallBack_v1<HomeListItemModel> callBack) {
        // The same layout as the shop search, but with no shopUri and with minPrice and maxPrice
        // added as strings. Nothing here checks that min is not above max.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "20");
        page.put("sortField", sortField);
        page.put("sort", sortOrder);
        params.put("page", page);
        params.put("categoryId", categoryId);
        params.put("keyword", keyword);
        params.put("minPrice", minPrice);
        params.put("maxPrice", maxPrice);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.SORT_SEARCH, params.toJSONString(), callBack);
    }

    /**
     * 按分类查询商品
     */
    public static void sendSortSearchRequestV(String tag, String pageNum, String sortField, String sortOrder, String categoryId, String keyword, String minPrice, String maxPrice, CustomerJsonCallBack_v1<HomeListItemModel> callBack) {
        // The body is built exactly as in sendSortSearchRequest. Only the path differs
        // (SORT_SEARCH_V), so a change to the field layout must be made in both methods.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "20");
        page.put("sortField", sortField);
        page.put("sort", sortOrder);
        params.put("page", page);
        params.put("categoryId", categoryId);
        params.put("keyword", keyword);
        params.put("minPrice", minPrice);
        params.put("maxPrice", maxPrice);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.SORT_SEARCH_V, params.toJSONString(), callBack);
    }

    /**
     * 推荐商品（第一页）
     */
    public static void sendSortSearchRequestV(String tag, CustomerJsonCallBack_v1<HomeListItemModel> callBack) {
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", "1");
        page.put("pageSize", "20");
        params.put("page", page);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.SORT_SEARCH_V, params.toJSONString(), callBack);
    }

    /**
     * 超级人气商品
     */
    public static void sendSuperPopularityRequest(String tag, String pageNum, CustomerJsonCallBack_v1<HomeListItemModel> callBack) {
        // The same body shape as the home list request, with only the pageNum chosen by the
        // caller, sent to the SUPER_POPULARITY path.
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "20");
        params.put("page", page);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.SUPER_POPULARITY, params.toJSONString(), callBack);
    }

    public List<InfosBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }

    /**
     * A single product entry in a list reply. It is Parcelable so an item can be handed to another
     * screen inside an Intent or Bundle.
     */
    public static class InfosBean implements Parcelable {

        /**
         * id and goodsId are two separate strings, and both are carried. Code that opens a product
         * must pick the right one.
         */
        private String id;
        private String goodsId;
        private String title;
        private String firstPic;
        private List<String> images;
        /**
         * price and agentPrice are kept as strings, so this class does no rounding or arithmetic;
         * callers must parse them before comparing.
         */
        private String price;
        private String agentPrice;
        private String shopUri;
        private String nickname;
        private String heat;
        private String thresholdValue;
        private boolean thresholdEnable;
        /**
         * stock is a primitive int and reads 0 when the reply omits it, the same as a real stock
         * of zero.
         */
        private int stock;
        private String saleCode;
        /**
         * The only long field. It is written with writeLong and read back with readLong at the
         * same position.
         */
        private long intime;
        private boolean freeShip;
        private boolean toPay;
        private boolean collect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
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

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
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

        public String getShopUri() {
            return shopUri;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getSaleCode() {
            return saleCode;
        }

        public void setSaleCode(String saleCode) {
            this.saleCode = saleCode;
        }

        public long getIntime() {
            return intime;
        }

        public void setIntime(long intime) {
            this.intime = intime;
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

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        /**
         * An explicit no-arg constructor is needed: declaring the Parcel constructor removes
         * Java's implicit default, and bean-style JSON binding creates instances through it.
         */
        public InfosBean() {
        }

        /**
         * Reads must follow writeToParcel exactly. Most fields are strings, so swapping two
         * readString lines compiles and runs but shifts values into the wrong fields.
         */
        protected InfosBean(Parcel in) {
            id = in.readString();
            goodsId = in.readString();
            title = in.readString();
            firstPic = in.readString();
            // Pairs with writeStringList. A null list written on one side comes back as null here,
            // not as an empty list.
            images = in.createStringArrayList();
            price = in.readString();
            agentPrice = in.readString();
            shopUri = in.readString();
            nickname = in.readString();
            heat = in.readString();
            thresholdValue = in.readString();
            // Booleans travel as one byte, 1 or 0. Any nonzero byte reads back as true.
            thresholdEnable = in.readByte() != 0;
            stock = in.readInt();
            saleCode = in.readString();
            intime = in.readLong();
            freeShip = in.readByte() != 0;
            toPay = in.readByte() != 0;
            collect = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the object holds no file descriptors that need special handling
            // when parcelled.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(goodsId);
            parcel.writeString(title);
            parcel.writeString(firstPic);
            parcel.writeStringList(images);
            parcel.writeString(price);
            parcel.writeString(agentPrice);
            parcel.writeString(shopUri);
            parcel.writeString(nickname);
            parcel.writeString(heat);
            parcel.writeString(thresholdValue);
            parcel.writeByte((byte) (thresholdEnable ? 1 : 0));
            parcel.writeInt(stock);
            parcel.writeString(saleCode);
            parcel.writeLong(intime);
            parcel.writeByte((byte) (freeShip ? 1 : 0));
            parcel.writeByte((byte) (toPay ? 1 : 0));
            parcel.writeByte((byte) (collect ? 1 : 0));
        }

        /**
         * Android's Parcelable machinery finds this static field by the name CREATOR, so the name
         * and the static final modifiers must stay.
         */
        public static final Creator<InfosBean> CREATOR = new Creator<InfosBean>() {
            @Override
            public InfosBean createFromParcel(Parcel in) {
                return new InfosBean(in);
            }

            @Override
            public InfosBean[] newArray(int size) {
                return new InfosBean[size];
            }
        };
    }

    /**
     * A message and success pair. It follows the same Parcelable pattern: the string first, then
     * the flag as one byte.
     */
    public static class ResultBean implements Parcelable {

        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public ResultBean() {
        }

        /**
         * Read order is message, then the success byte, matching writeToParcel.
         */
        protected ResultBean(Parcel in) {
            message = in.readString();
            success = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(message);
            parcel.writeByte((byte) (success ? 1 : 0));
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
