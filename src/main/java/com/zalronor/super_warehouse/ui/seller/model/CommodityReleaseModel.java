/*
 * Sends the publish-or-edit request for one commodity. A single static method flattens all of its
 * arguments into one JSON object, posts it to COMMODITY_EDIT and reports back through the given
 * callback.
 */
package com.zalronor.super_warehouse.ui.seller.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.ArrayList;

public class CommodityReleaseModel {

    /**
     * 发布或修改商品
     *
     * @param id          商品id，新发布时为空
     * @param agentPrice  供货价
     * @param freeShip    1-包邮
     * @param toPay       1-到付
     * @param publish     1-发布，0-修改
     * @param removeFiles 删除的原有图片、视频
     */
    public static void sendCommodityEditRequest(String tag, String id, String categoryId, String shopUri, String title, String content,
                                                String price, String stock, String agentPrice, String freeShip, String toPay, String freight,
                                                ArrayList<String> images, ArrayList<String> videos, String cutPic,
                                                ArrayList<ReleaseSortModel.DataBean.AttributesBean> attributes, String publish, String comment,
                                                ArrayList<String> removeFiles, CustomerJsonCallBack_v1<CommodityReleaseModel> callBack) {
        // Each argument becomes a top-level key of the same name. The list arguments become JSON
        // arrays, and each AttributesBean becomes an object built from its getters, select flags
        // included.
        JSONObject params = new JSONObject();
        params.put("id", id);
        params.put("categoryId", categoryId);
        params.put("shopUri", shopUri);
        params.put("title", title);
        params.put("content", content);
        params.put("price", price);
        params.put("stock", stock);
        params.put("agentPrice", agentPrice);
        params.put("freeShip", freeShip);
        params.put("toPay", toPay);
        params.put("freight", freight);
        params.put("images", images);
        params.put("videos", videos);
        params.put("cutPic", cutPic);
        params.put("attributes", attributes);
        params.put("publish", publish);
        params.put("comment", comment);
        params.put("removeFiles", removeFiles);
        // By default fastjson omits null-valued keys, so a null id or a null images, videos or
        // removeFiles list is left out of the body instead of being sent as null.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.COMMODITY_EDIT, params.toJSONString(), callBack);
    }
}
