/*
 * Holds the reply of the price markup rule request. sendSharedSettingRequest posts a JSON body to
 * the PRICE_MARK_RULE path through JsonRequestData.requesNetWork, and the outcome reaches only the
 * callback, which is typed on this class. The data field nests three levels: DataBean, then
 * PriceContentBean, then MarkUpBean. Every nested class is a plain bean with getters and setters
 * and no checks, so any meaning of the flags and codes lies with the code that reads them.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class SharedSettingModel {

    /**
     * Stays null until setData is called, so readers of getData must handle a null value.
     */
    private DataBean data;

    /**
     * 查询加价规则
     */
    public static void sendSharedSettingRequest(String tag, CustomerJsonCallBack_v1<SharedSettingModel> callBack) {
        // No filters are sent: the object stays empty, so the request body is the string {}.
        JSONObject params = new JSONObject();
        // Nothing is returned here; success or failure arrives only through callBack.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.PRICE_MARK_RULE, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Three switches, each paired with its content: prefix with prefixContent, suffix with
     * suffixContent, and price with priceContent. Each flag and its content are stored
     * independently, so a flag can be true while its content is still null.
     */
    public static class DataBean {

        private boolean prefix;
        private String prefixContent;
        private boolean suffix;
        private String suffixContent;
        private boolean price;
        private PriceContentBean priceContent;

        public boolean isPrefix() {
            return prefix;
        }

        public void setPrefix(boolean prefix) {
            this.prefix = prefix;
        }

        public String getPrefixContent() {
            return prefixContent;
        }

        public void setPrefixContent(String prefixContent) {
            this.prefixContent = prefixContent;
        }

        public boolean isSuffix() {
            return suffix;
        }

        public void setSuffix(boolean suffix) {
            this.suffix = suffix;
        }

        public String getSuffixContent() {
            return suffixContent;
        }

        public void setSuffixContent(String suffixContent) {
            this.suffixContent = suffixContent;
        }

        public boolean isPrice() {
            return price;
        }

        public void setPrice(boolean price) {
            this.price = price;
        }

        public PriceContentBean getPriceContent() {
            return priceContent;
        }

        public void setPriceContent(PriceContentBean priceContent) {
            this.priceContent = priceContent;
        }

        /**
         * Details of the price part. position is a plain int, so it reads 0 when never set.
         */
        public static class PriceContentBean {

            private MarkUpBean markUp;
            private int position;
            private String unit;
            private String paperwork;

            public MarkUpBean getMarkUp() {
                return markUp;
            }

            public void setMarkUp(MarkUpBean markUp) {
                this.markUp = markUp;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPaperwork() {
                return paperwork;
            }

            public void setPaperwork(String paperwork) {
                this.paperwork = paperwork;
            }

            /**
             * The markup itself. priceType and operation are bare int codes with no checks here,
             * and range is kept as raw text and never parsed in this class.
             */
            public static class MarkUpBean {

                private int priceType;
                private int operation;
                private String range;

                public int getPriceType() {
                    return priceType;
                }

                public void setPriceType(int priceType) {
                    this.priceType = priceType;
                }

                public int getOperation() {
                    return operation;
                }

                public void setOperation(int operation) {
                    this.operation = operation;
                }

                public String getRange() {
                    return range;
                }

                public void setRange(String range) {
                    this.range = range;
                }
            }
        }
    }
}
