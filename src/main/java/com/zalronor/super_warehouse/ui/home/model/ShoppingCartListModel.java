/*
 * Fetches one page of shopping-cart entries and holds the reply as a list of cart groups, each
 * with its own list of line items. sendShoppingCartListRequest nests the page number and a fixed
 * page size of 10 inside a "page" object placed next to a "type" value. It serializes this with
 * fastjson and passes it to JsonRequestData.requesNetWork, together with the caller's id, the
 * SHOPPING_CART_LIST path and a callback parameterized with this class. The reply is a result
 * object plus the data list. Both DataBean and ItemsBean carry a selected flag that stays false
 * until setSelected is called or a selected key is bound. The toString methods print the whole
 * tree.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartListModel {

    /**
     * Success flag and message for the call; null until set.
     */
    private ResultBean result;
    /**
     * One entry per cart group; it is null until set, so check for null before iterating.
     */
    private List<DataBean> data;

    /**
     * pageNum and type are copied into the body exactly as the caller gives them, as strings.
     */
    public static void sendShoppingCartListRequest(String id,String pageNum,String type, CustomerJsonCallBack_v1<ShoppingCartListModel> callBack){
        JSONObject jsonObject=new JSONObject();//申明一个JSONObject对象
        // put stores a reference to jo2, not a copy, and the text is produced only at the final
        // toJSONString, so the inner object just has to be complete by then.
        JSONObject jo2=new JSONObject();//申明一个JSONObject对象
        jo2.put("pageNum",pageNum);//添加数据
        // The page size is fixed at the text "10", not a number. Example: pageNum "3" and type "1"
        // give {"page":{"pageNum":"3","pageSize":"10"},"type":"1"}, and the key order may vary.
        jo2.put("pageSize","10");//添加数据
        jsonObject.put("page",jo2);//添加数据
        jsonObject.put("type",type);//添加数据
        JsonRequestData.requesNetWork(id, ApiPath.SHOPPING_CART_LIST,jsonObject.toJSONString(),callBack);
    }

    public ResultBean getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class ResultBean {

        private String message;
        private boolean success;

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

        /**
         * Prints success before message, for logging.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    public static class DataBean {

        /**
         * Identifiers and the creation time stay strings exactly as received; nothing parses them
         * into numbers or dates.
         */
        private String cartId;
        private String headImg;
        private String nickname;
        private String shopUri;
        private String supplierId;
        private String createTime;
        /**
         * Line items of this group; null if the reply omits them.
         */
        private List<ItemsBean> items;
        /**
         * Selection state of the whole group, false by default. It is separate from each item's
         * own selected flag, and nothing here keeps the two in step.
         */
        private boolean selected;

        public String getCartId() {
            return cartId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getShopUri() {
            return shopUri;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setShopUri(String shopUri) {
            this.shopUri = shopUri;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Includes items through List.toString, which calls each ItemsBean.toString, so the output
         * nests the full dump of every item.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "cartId='" + cartId + '\'' +
                    ", headImg='" + headImg + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", shopUri='" + shopUri + '\'' +
                    ", supplierId='" + supplierId + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", items=" + items +
                    ", selected=" + selected +
                    '}';
        }

        /**
         * Only this nested type implements Serializable. It declares no serialVersionUID, so the
         * JVM computes one from the class's shape, and adding or renaming fields changes that
         * value and stops older serialized copies from being read.
         */
        public static class ItemsBean implements Serializable {

            private String cartItemId;
            private String firstPic;
            private boolean freeShip;
            private String goodsId;
            /**
             * goodsPrice and price are both strings, so any comparison or arithmetic on them has
             * to parse them first.
             */
            private String goodsPrice;
            /**
             * num and stock are plain ints, and nothing here checks num against stock.
             */
            private int num;
            private String price;
            private String status;
            private int stock;
            private String title;
            private boolean toPay;
            /**
             * Per-item selection, false by default, and separate from toPay and from the parent
             * group's selected flag.
             */
            private boolean selected;

            public String getCartItemId() {
                return cartItemId;
            }

            public String getFirstPic() {
                return firstPic;
            }

            public boolean isFreeShip() {
                return freeShip;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public int getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getStatus() {
                return status;
            }

            public int getStock() {
                return stock;
            }

            public String getTitle() {
                return title;
            }

            public boolean isToPay() {
                return toPay;
            }

            public void setCartItemId(String cartItemId) {
                this.cartItemId = cartItemId;
            }

            public void setFirstPic(String firstPic) {
                this.firstPic = firstPic;
            }

            public void setFreeShip(boolean freeShip) {
                this.freeShip = freeShip;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setToPay(boolean toPay) {
                this.toPay = toPay;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * The field order here differs from the declaration order, starting with cartItemId
             * and title.
             */
            @Override
            public String toString() {
                return "ItemsBean{" +
                        "cartItemId='" + cartItemId + '\'' +
                        ", title='" + title + '\'' +
                        ", firstPic='" + firstPic + '\'' +
                        ", price='" + price + '\'' +
                        ", goodsPrice='" + goodsPrice + '\'' +
                        ", goodsId='" + goodsId + '\'' +
                        ", num=" + num +
                        ", toPay=" + toPay +
                        ", freeShip=" + freeShip +
                        ", stock=" + stock +
                        ", status='" + status + '\'' +
                        ", selected=" + selected +
                        '}';
            }
        }
    }
}
