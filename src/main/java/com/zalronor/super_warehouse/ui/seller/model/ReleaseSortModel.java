/*
 * Fetches commodity categories for publishing, with their attributes when asked. The reply is held
 * as a three-level tree: categories, each category's attributes, and each attribute's tags.
 * Categories and tags carry select flags that only a caller sets. AttributesBean is also the
 * element type of the attributes list that CommodityReleaseModel sends, so attribute beans go back
 * to the server in the same shape.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.ArrayList;
import java.util.List;

public class ReleaseSortModel {

    private List<DataBean> data;

    /**
     * 发布商品的分类
     *
     * @param parentId   上级分类，-1 为一级分类
     * @param categoryId 二级分类
     * @param attribute  1-同时返回分类的属性
     */
    public static void sendReleaseSortRequest(String tag, String parentId, String categoryId, String attribute, CustomerJsonCallBack_v1<ReleaseSortModel> callBack) {
        // The body is {parentId,categoryId,attribute}, and all three are sent as strings.
        JSONObject params = new JSONObject();
        params.put("parentId", parentId);
        params.put("categoryId", categoryId);
        params.put("attribute", attribute);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.RELEASE_SORT, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Category-level selection flag kept beside the server fields; it stays false until a
         * caller sets it.
         */
        private boolean select;
        /**
         * Declared as ArrayList because sendCommodityEditRequest takes an ArrayList of
         * AttributesBean, so this list can be passed straight through.
         */
        private ArrayList<AttributesBean> attributes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public ArrayList<AttributesBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(ArrayList<AttributesBean> attributes) {
            this.attributes = attributes;
        }

        /**
         * When fastjson serializes this for the edit request, each getter becomes a key. Renaming
         * a getter therefore changes the submitted JSON.
         */
        public static class AttributesBean {

            private String title;
            private String tab;
            private String option;
            private String length;
            private String value;
            /**
             * Tags sit inside each attribute and are sent in the edit request body along with it,
             * select flags included.
             */
            private ArrayList<TagsBean> tags;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTab() {
                return tab;
            }

            public void setTab(String tab) {
                this.tab = tab;
            }

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public ArrayList<TagsBean> getTags() {
                return tags;
            }

            public void setTags(ArrayList<TagsBean> tags) {
                this.tags = tags;
            }

            public static class TagsBean {

                private String attributeId;
                private String tagId;
                private String name;
                /**
                 * False with the no-argument constructor; the four-argument constructor lets a
                 * caller build a tag that is already selected.
                 */
                private boolean select;

                public TagsBean() {
                }

                public TagsBean(String attributeId, String tagId, String name, boolean select) {
                    this.attributeId = attributeId;
                    this.tagId = tagId;
                    this.name = name;
                    this.select = select;
                }

                public String getAttributeId() {
                    return attributeId;
                }

                public void setAttributeId(String attributeId) {
                    this.attributeId = attributeId;
                }

                public String getTagId() {
                    return tagId;
                }

                public void setTagId(String tagId) {
                    this.tagId = tagId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
