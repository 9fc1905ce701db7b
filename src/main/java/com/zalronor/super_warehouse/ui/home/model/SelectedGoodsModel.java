/*
 * Requests a page of featured goods and holds them as a list of HomeListItemModel.InfosBean. The
 * request nests pageNum and a fixed page size of "20" in a "page" object and goes to the
 * SELECTED_GOODS path. The items have the same type as in the home list, but they sit under the
 * key data instead of infos.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class SelectedGoodsModel {

    /**
     * Reusing InfosBean means these items are Parcelable and can be shown by code written for the
     * home list.
     */
    private List<HomeListItemModel.InfosBean> data;

    /**
     * 精选商品
     */
    public static void sendSelecteGoodsRequest(String tag, String pageNum, CustomerJsonCallBack_v1<SelectedGoodsModel> callBack) {
        JSONObject params = new JSONObject();
        JSONObject page = new JSONObject();
        page.put("pageNum", pageNum);
        page.put("pageSize", "20");
        params.put("page", page);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.SELECTED_GOODS, params.toJSONString(), callBack);
    }

    public List<HomeListItemModel.InfosBean> getData() {
        return data;
    }

    public void setData(List<HomeListItemModel.InfosBean> data) {
        this.data = data;
    }
}
