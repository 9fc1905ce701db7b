/*
 * Builds the request for the home banner and activity slots, and holds the shape of the reply.
 * sendHomeBannerRequest wraps the caller's type array in a JSON object. It passes the serialized
 * text, the HOME_BANNER path and a callback typed to this class to JsonRequestData.requesNetWork.
 * The reply is one DataBean that keeps banners and activity slots in two separate lists.
 * BannerBean implements BannerData and hands its pic to banner-loading code through getBannerUrl,
 * so that code needs no knowledge of this model.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.widget.banner.loader.BannerData;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class HomeBannerModel {

    /**
     * The single wrapper around the response payload. It stays null until set, so callers must
     * check it before reaching the lists inside.
     */
    private DataBean data;

    /**
     * 首页轮播图和活动位
     *
     * @param types 位置类型
     */
    public static void sendHomeBannerRequest(String tag, Integer[] types, CustomerJsonCallBack_v1<HomeBannerModel> callBack) {
        JSONObject params = new JSONObject();
        // fastjson writes the Java array as a JSON array. For example, types {1, 2} becomes the
        // body {"types":[1,2]}.
        params.put("types", types);
        // The path constant alone selects the endpoint. Only the serialized string is sent, not
        // the JSONObject, so later changes to params have no effect on the request.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.HOME_BANNER, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Banners and activity entries come in separate lists. Either one is null if it was never
         * set, so check each before iterating.
         */
        private List<BannerBean> bannerBeans;
        private List<ActivityBean> activityBean;

        public List<BannerBean> getBannerBeans() {
            return bannerBeans;
        }

        public void setBannerBeans(List<BannerBean> bannerBeans) {
            this.bannerBeans = bannerBeans;
        }

        public List<ActivityBean> getActivityBean() {
            return activityBean;
        }

        public void setActivityBean(List<ActivityBean> activityBean) {
            this.activityBean = activityBean;
        }

        /**
         * Implements BannerData so that a bannerBeans list can feed a banner loader directly,
         * without conversion.
         */
        public static class BannerBean implements BannerData {

            private String title;
            private String pic;
            /**
             * Pairs a type string with a sourceId string. Nothing in this class checks or
             * interprets them; that is left to whoever handles the redirect.
             */
            private RedirectBean redirect;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public RedirectBean getRedirect() {
                return redirect;
            }

            public void setRedirect(RedirectBean redirect) {
                this.redirect = redirect;
            }

        /**
         * Returns pic as the image source the banner loads; title plays no part. The return type
         * is Object because BannerData declares it that way.
         */
        @Override
        public Object getBannerUrl() {
            return pic;
        }

            public static class RedirectBean {

                private String type;
                private String sourceId;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getSourceId() {
                    return sourceId;
                }

                public void setSourceId(String sourceId) {
                    this.sourceId = sourceId;
                }
            }
        }

        /**
         * Its id is a primitive int, so an entry with no id reads 0 rather than null.
         */
        public static class ActivityBean {

            private int id;
            private String title;
            private String subTitle;
            private String pic;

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

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
