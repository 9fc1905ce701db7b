/*
 * Static request builders for the app's server calls: each method packs its arguments into a
 * fastjson JSONObject or a HashMap and passes the result, with an ApiPath constant, the caller's
 * tag and a callback, to JsonRequestData or RequestData. None of them returns anything; the
 * outcome reaches the caller only through the CustomerJsonCallBack_v1<BaseModel> it passes in.
 * Several methods leave a key out when StringUtils2.isEmpty reports its value empty, so the server
 * sees the key absent rather than blank. The static methods share no state; the only instance
 * state is the RequestResult held by each BaseModel.
 */
package com.zalronor.super_warehouse.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;
import com.zalronor.super_warehouse.net.RequestData;
import com.zalronor.super_warehouse.ui.order.model.CommitEvaluationModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as a namespace for the static request methods and as the response type every callback
 * here is parameterized with, which is why each callback is CustomerJsonCallBack_v1<BaseModel>.
 */
public class BaseModel {


    /**
     * 通过地址的ID查询地址
     */
    public static void queryAddress(String tag, String addressId, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack) {
        // The tag is forwarded unchanged; this method only decides the body, a one-key map
        // serialized by JSON.toJSONString, e.g. addressId "12" gives {"addressId":"12"}.
        HashMap<String, String> params = new HashMap<>();
        params.put("addressId", addressId);
        JsonRequestData.requesNetWork(tag, ApiPath.QUERY_ADDRESS, JSON.toJSONString(params), customerJsonCallBack);

    }

    /**
     * 中奖订单发货
     */
    public static void shipPrizeOrder(String tag, String prizeOrderId, String shippingName, String shippingCode, String shippingNo, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // JSONObject is itself a Map, so building the body this way or with a HashMap, as other
        // methods do, yields the same flat JSON object.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("prizeOrderId", prizeOrderId);
        jsonObject.put("shippingName", shippingName);
        jsonObject.put("shippingCode", shippingCode);
        jsonObject.put("shippingNo", shippingNo);

        JsonRequestData.requesNetWork(tag, ApiPath.SHIP_PRIZE_ORDER, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 发货订单
     */
    public static void shipOrder(String tag, String orderId, String shippingName, String shippingCode, String expressCode, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        JSONObject jsonObject = new JSONObject();
        // Each key is sent exactly as written; here the tracking value goes under expressCode,
        // while shipPrizeOrder and shipOrderByType send theirs under shippingNo, so renaming a key
        // changes what the endpoint receives.
        jsonObject.put("orderId", orderId);
        jsonObject.put("shippingName", shippingName);
        jsonObject.put("shippingCode", shippingCode);
        jsonObject.put("expressCode", expressCode);

        JsonRequestData.requesNetWork(tag, ApiPath.SHIP_ORDER, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 更新用户信息(头像，手机，昵称）
     */
    public static void updateUserInfo(String tag, String headimg, String phone, String nickname, String code, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Only non-empty fields are added, so one call can change a single value: headimg and
        // phone empty, nickname "Tom" and code empty give {"nickname":"Tom"}, and all four empty
        // sends {}.
        HashMap<String, String> params = new HashMap<>();
        if (!StringUtils2.isEmpty(headimg))
            params.put("headimg", headimg);
        if (!StringUtils2.isEmpty(phone))
            params.put("phone", phone);
        if (!StringUtils2.isEmpty(nickname))
            params.put("nickname", nickname);
        if (!StringUtils2.isEmpty(code))
            params.put("code", code);


        JsonRequestData.requesNetWork(tag, ApiPath.UPDATE_USER_INFO, JSON.toJSONString(params), customerJsonCallBack_v1);

    }

    /**
     * 修改支付密码
     */
    public static void changePayPwd(String tag, String payPwd, String newPwd, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // The current and the new password travel in the same body; neither is checked or compared
        // locally before sending.
        HashMap<String, String> params = new HashMap<>();
        params.put("payPwd", payPwd);
        params.put("newPwd", newPwd);

        JsonRequestData.requesNetWork(tag, ApiPath.UPDATE_PAY_PWD, JSON.toJSONString(params), customerJsonCallBack_v1);

    }

    /**
     * 提现
     */
    public static void withdraw(String tag, String withdrawNum, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // withdrawNum is sent as the caller's string, with no parsing or range check here.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("withdrawNum", withdrawNum);

        JsonRequestData.requesNetWork(tag, ApiPath.WITHDRAW, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 根据退款单ID查询退款单
     */
    public static void queryRefund(String tag, String refundId, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Same {"refundId":...} body as queryRefundProgress and cancelRefund; only the ApiPath
        // constant tells the three calls apart.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("refundId", refundId);

        JsonRequestData.requesNetWork(tag, ApiPath.QUERY_REFUND, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * Identical body to queryRefund; the QUERY_REFUND_PROGRESS path alone selects the progress
     * endpoint.
     */
    public static void queryRefundProgress(String tag, String refundId, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("refundId", refundId);

        JsonRequestData.requesNetWork(tag, ApiPath.QUERY_REFUND_PROGRESS, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 取消申请退款
     */
    public static void cancelRefund(String tag, String refundId, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("refundId", refundId);

        JsonRequestData.requesNetWork(tag, ApiPath.CANCEL_REFUND, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 上传文件路径
     */
    public static void uploadFile(String tag, String filePath, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Sends only the path string in the JSON body; this method reads no file contents and
        // attaches no bytes.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("filePath", filePath);

        JsonRequestData.requesNetWork(tag, ApiPath.UPLOAD_FILE, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 验证支付密码是否正确
     */
    public static void verifyPayPwd(String tag, String payPwd, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Single-key body holding the password to be checked; the verdict comes back through the
        // callback.
        HashMap<String, String> params = new HashMap<>();
        params.put("payPwd", payPwd);

        JsonRequestData.requesNetWork(tag, ApiPath.VERIFY_PAY_PWD, JSON.toJSONString(params), customerJsonCallBack_v1);

    }

    /**
     * 根据类型类查询
     */
    public static void queryByType(String tag, String type, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // type is forwarded as given; no value is validated here.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);

        JsonRequestData.requesNetWork(tag, ApiPath.QUERY_BY_TYPE, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 根据手机查询用户
     */
    public static void queryUserByPhone(String tag, String phone, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // The only GET here: phone is concatenated into the query string, so there is no body, and
        // a null phone would put the literal text null into the URL.
        JsonRequestData.requesNetWork_Get(tag, ApiPath.QUERY_USER_BY_PHONE + "?phone=" + phone, customerJsonCallBack_v1);

    }

    /**
     * 发货
     */
    public static void shipOrderByType(String tag, String orderId, String shippingNo, String shippingName, String code, String type, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Carries the tracking number under shippingNo together with a separate code and type, all
        // put unconditionally.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        jsonObject.put("shippingNo", shippingNo);
        jsonObject.put("shippingName", shippingName);
        jsonObject.put("code", code);
        jsonObject.put("type", type);

        JsonRequestData.requesNetWork(tag, ApiPath.SHIP_ORDER_BY_TYPE, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 通过手机重置密码
     */
    public static void resetPwdByPhone(String tag, String newPwd, String phone, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // The body has newPwd and phone but no current password, unlike changePayPwd.
        HashMap<String, String> params = new HashMap<>();
        params.put("newPwd", newPwd);
        params.put("phone", phone);

        JsonRequestData.requesNetWork(tag, ApiPath.UPDATE_PAY_PWD, JSON.toJSONString(params), customerJsonCallBack_v1);

    }

    /**
     * 删除
     */
    public static void removeItem(String tag, String id, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Generic id-only body; what kind of item is removed is decided by the REMOVE_ITEM
        // endpoint, not by this code.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);

        JsonRequestData.requesNetWork(tag, ApiPath.REMOVE_ITEM, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 根据店铺筛选商品
     */
    public static void queryShop(String tag, String shopUri, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Only the shop identifier is sent; no paging or filter keys are added.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopUri", shopUri);

        JsonRequestData.requesNetWork(tag, ApiPath.QUERY_SHOP, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 创建订单
     */
    public static void createExpressOrder(String tag,
                                          String orderId,
                                          String senderText,
                                          String senderMobile,
                                          String senderCode,
                                          String sender,
                                          String senderAreaName,
                                          String receiverMobile,
                                          String receiverCode,
                                          String receiver,
                                          String receiverAreaName,
                                          String type,
                                          CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // orderId, the four receiver fields and type are always put, while each sender field is
        // put only when non-empty; e.g. senderMobile "" leaves senderMobile out entirely, and a
        // null among the always-put values is omitted by fastjson's default serialization.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        if (!StringUtils2.isEmpty(senderText)) {
            jsonObject.put("senderText", senderText);
        }
        if (!StringUtils2.isEmpty(senderMobile)) {
            jsonObject.put("senderMobile", senderMobile);
        }
        if (!StringUtils2.isEmpty(senderCode)) {
            jsonObject.put("senderCode", senderCode);
        }
        if (!StringUtils2.isEmpty(sender)) {
            jsonObject.put("sender", sender);
        }
        if (!StringUtils2.isEmpty(senderAreaName)) {
            jsonObject.put("senderAreaName", senderAreaName);
        }
        jsonObject.put("receiverMobile", receiverMobile);
        jsonObject.put("receiverCode", receiverCode);
        jsonObject.put("receiver", receiver);
        jsonObject.put("receiverAreaName", receiverAreaName);
        jsonObject.put("type", type);

        JsonRequestData.requesNetWork(tag, ApiPath.CREATE_EXPRESS_ORDER, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 提现
     */
    public static void withdrawCoin(String tag, String payPwd, String withdrawCoinNum, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // The coin amount and the pay password go together in one body, with no local check on
        // either.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("payPwd", payPwd);
        jsonObject.put("withdrawCoinNum", withdrawCoinNum);

        JsonRequestData.requesNetWork(tag, ApiPath.WITHDRAW_COIN, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 发布中奖活动，activeNum 为空时不传
     */
    public static void publishPrizeActivity(String tag, String goodsId, String startTime, String activeNum, String prizeNum, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // startTime and prizeNum are forwarded as the caller's strings; no format or range is
        // imposed here.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goodsId", goodsId);
        jsonObject.put("startTime", startTime);
        if (!StringUtils2.isEmpty(activeNum)) {
            jsonObject.put("activeNum", activeNum);
        }
        jsonObject.put("prizeNum", prizeNum);

        JsonRequestData.requesNetWork(tag, ApiPath.PUBLISH_PRIZE_ACTIVITY, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 通过ID查询详情
     */
    public static void getDetailById(String tag, String id, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Generic id-only body sent to GET_DETAIL_BY_ID.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);

        JsonRequestData.requesNetWork(tag, ApiPath.GET_DETAIL_BY_ID, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 发送消息
     */
    public static void sendMessage(String tag, String toUser, String content, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Unlike the JSON methods, the map itself is handed to RequestData.requesNetWork instead
        // of a serialized string, so how toUser and content are encoded is left to RequestData.
        HashMap<String, String> params = new HashMap<>();
        params.put("toUser", toUser);
        params.put("content", content);

        RequestData.requesNetWork(tag, ApiPath.SEND_MESSAGE, params, customerJsonCallBack_v1);

    }

    /**
     * 删除消息
     */
    public static void deleteMessages(String tag, String ids, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // ids is one string; joining several message ids into it is the caller's job before this
        // call.
        HashMap<String, String> params = new HashMap<>();

        params.put("ids", ids);

        RequestData.requesNetWork(tag, ApiPath.DELETE_MESSAGES, params, customerJsonCallBack_v1);

    }

    /**
     * 商品上下架接口
     */
    public static void updateShopGoodsCancel(String tag, String shopUri, String goodsId, String cancel, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Same body as updateShopGoods, with cancel left out when empty; the two methods differ
        // only in the ApiPath constant they use.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopUri", shopUri);
        jsonObject.put("goodsId", goodsId);
        if (!StringUtils2.isEmpty(cancel)) {
            jsonObject.put("cancel", cancel);
        }
        JsonRequestData.requesNetWork(tag, ApiPath.UPDATE_SHOP_GOODS_CANCEL, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 添加到购物车
     */
    public static void addCartItem(String tag, String goodsId, String num, String type, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // type is read with equals, so a null type throws NullPointerException before any request
        // is made; only the value "2" is forwarded, e.g. type "1" sends just goodsId and num.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goodsId", goodsId);
        jsonObject.put("num", num);
        if (type.equals("2")) {
            jsonObject.put("type", type);
        }
        JsonRequestData.requesNetWork(tag, ApiPath.ADD_CART_ITEM, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 取消订单
     */
    public static void cancelOrder(String tag, String orderId, String type, String cancelReason, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // All three keys are put unconditionally, including cancelReason.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        jsonObject.put("type", type);
        jsonObject.put("cancelReason", cancelReason);

        JsonRequestData.requesNetWork(tag, ApiPath.CANCEL_ORDER, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 提交评论
     */
    public static void commitEvaluation(String tag, CommitEvaluationModel commitEvaluationModel, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // fastjson serializes the whole model through its getters, so every property
        // CommitEvaluationModel exposes becomes part of the body.
        JsonRequestData.requesNetWork(tag, ApiPath.COMMIT_EVALUATION, JSON.toJSONString(commitEvaluationModel), customerJsonCallBack_v1);

    }

    /**
     * Posts a single DataBean on its own to the item-level endpoint, serialized the same way as
     * the full model in commitEvaluation.
     */
    public static void commitEvaluationItem(String tag, CommitEvaluationModel.DataBean dataBean, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        JsonRequestData.requesNetWork(tag, ApiPath.COMMIT_EVALUATION_ITEM, JSON.toJSONString(dataBean), customerJsonCallBack_v1);

    }

    /**
     * 申请退款
     */
    public static void applyRefund(String tag,
                                   String orderId,
                                   String type,
                                   String money,
                                   String comment,
                                   String refundReason,
                                   ArrayList<String> credence,
                                   CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // credence serializes to a JSON array of strings, e.g. ["a.jpg","b.jpg"], and the money
        // amount stays a string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        jsonObject.put("type", type);
        jsonObject.put("money", money);
        jsonObject.put("comment", comment);
        jsonObject.put("refundReason", refundReason);
        jsonObject.put("credence", credence);


        JsonRequestData.requesNetWork(tag, ApiPath.APPLY_REFUND, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 用户意见反馈
     */
    public static void submitFeedback(String tag, String content, String type, String phone, ArrayList<String> images, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // images becomes a JSON array in the body, the same way credence does in applyRefund.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        jsonObject.put("type", type);
        jsonObject.put("phone", phone);
        jsonObject.put("images", images);


        JsonRequestData.requesNetWork(tag, ApiPath.SUBMIT_FEEDBACK, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 更新中奖订单的收货地址
     */
    public static void updateReceiver(String tag,
                                      String prizeOrderId,
                                      String receiverMobile,
                                      String receiverCode,
                                      String receiver,
                                      String receiverAreaName,
                                      CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Same receiver keys as createExpressOrder, but keyed by prizeOrderId and with every field
        // put unconditionally.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("prizeOrderId", prizeOrderId);
        jsonObject.put("receiverMobile", receiverMobile);
        jsonObject.put("receiverCode", receiverCode);
        jsonObject.put("receiver", receiver);
        jsonObject.put("receiverAreaName", receiverAreaName);

        JsonRequestData.requesNetWork(tag, ApiPath.UPDATE_RECEIVER, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 同意退款
     */
    public static void agreeRefund(String tag,
                                   String refundId,
                                   String receiverMobile,
                                   String receiverCode,
                                   String receiver,
                                   String receiverAreaName, String agreeComment,
                                   CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // The four receiver fields are always put; only agreeComment is dropped when empty.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("refundId", refundId);
        jsonObject.put("receiverMobile", receiverMobile);
        jsonObject.put("receiverCode", receiverCode);
        jsonObject.put("receiver", receiver);
        jsonObject.put("receiverAreaName", receiverAreaName);
        if (!StringUtils2.isEmpty(agreeComment)) {
            jsonObject.put("agreeComment", agreeComment);
        }
        JsonRequestData.requesNetWork(tag, ApiPath.AGREE_REFUND, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 拒绝退款
     */
    public static void rejectRefund(String tag, String refundId, String sellerRejectReason, ArrayList<String> sellerRejectCredence, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // The reason is dropped when empty, but the credence list only when null, so an empty list
        // is still sent as [].
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("refundId", refundId);
        if (!StringUtils2.isEmpty(sellerRejectReason)) {
            jsonObject.put("sellerRejectReason", sellerRejectReason);
        }
        if (sellerRejectCredence != null)
            jsonObject.put("sellerRejectCredence", sellerRejectCredence);

        JsonRequestData.requesNetWork(tag, ApiPath.REJECT_REFUND, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 发布商品
     */
    public static void publishGoods(String tag,
                                    String title,
                                    String content,
                                    String price,
                                    String supplierId,
                                    String shopUri,
                                    ArrayList<String> images,
                                    ArrayList<String> videos,
                                    String cutPic,
                                    CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Every field is put unconditionally; images and videos become JSON arrays and cutPic
        // stays a single string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("content", content);
        jsonObject.put("price", price);
        jsonObject.put("supplierId", supplierId);
        jsonObject.put("shopUri", shopUri);
        jsonObject.put("images", images);
        jsonObject.put("videos", videos);
        jsonObject.put("cutPic", cutPic);

        JsonRequestData.requesNetWork(tag, ApiPath.PUBLISH_GOODS, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 更新商品
     */
    public static void updateGoods(String tag,
                                   String id,
                                   String title,
                                   String content,
                                   String price,
                                   String supplierId,
                                   String shopUri,
                                   ArrayList<String> images,
                                   ArrayList<String> videos,
                                   String cutPic,
                                   ArrayList<String> old,
                                   CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Same fields as publishGoods plus id, which names the goods being updated, and old, a
        // further list sent alongside images and videos.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);

        jsonObject.put("title", title);
        jsonObject.put("content", content);
        jsonObject.put("price", price);
        jsonObject.put("supplierId", supplierId);
        jsonObject.put("shopUri", shopUri);
        jsonObject.put("images", images);
        jsonObject.put("videos", videos);
        jsonObject.put("cutPic", cutPic);
        jsonObject.put("old", old);

        JsonRequestData.requesNetWork(tag, ApiPath.UPDATE_GOODS, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 按路径获取
     */
    public static void getByPath(String tag, String path, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // path is joined to GET_BY_PATH with a slash, e.g. "home" gives GET_BY_PATH + "/home"; the
        // body is an empty object, serialized as {}.
        JSON jsonObject = new JSONObject();
        JsonRequestData.requesNetWork(tag, ApiPath.GET_BY_PATH + "/" + path, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 默认风格设置
     */
    public static void queryDefault(String tag, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Takes no parameters, so the body is always {}.
        JSON jsonObject = new JSONObject();
        JsonRequestData.requesNetWork(tag, ApiPath.QUERY_DEFAULT, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 提现服务
     */
    public static void withdrawMoney(String tag, String money, String payPwd, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // The amount and the pay password are sent together; money is not parsed or checked here.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("money", money);
        jsonObject.put("payPwd", payPwd);
        JsonRequestData.requesNetWork(tag, ApiPath.WITHDRAW_MONEY, jsonObject.toJSONString(), customerJsonCallBack_v1);
    }

    /**
     * 设置加价规则
     */
    public static void setPriceMarkRule(String tag, boolean prefix, String prefixContent,
                                        boolean suffix, String suffixContent,
                                        boolean price, String priceType, String operation, String range, String position, String unit, String paperwork,
                                        CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Builds a nested body: the three flags and the prefix and suffix texts sit at the top
        // level, and the price settings are grouped under priceContent, with priceType, operation
        // and range one level deeper under markUp.
        JSONObject jsonObject = new JSONObject();
        // The boolean arguments serialize as JSON true or false, not as strings like the other
        // values.
        jsonObject.put("prefix", prefix);
        jsonObject.put("prefixContent", prefixContent);
        jsonObject.put("suffix", suffix);
        jsonObject.put("suffixContent", suffixContent);
        jsonObject.put("price", price);

        JSONObject priceContent = new JSONObject();

        JSONObject markUp = new JSONObject();
        markUp.put("priceType", priceType);
        markUp.put("operation", operation);
        markUp.put("range", range);

        // Final shape: {prefix, prefixContent, suffix, suffixContent, price,
        // priceContent:{markUp:{priceType, operation, range}, position, unit, paperwork}}.
        priceContent.put("markUp", markUp);
        priceContent.put("position", position);
        priceContent.put("unit", unit);
        priceContent.put("paperwork", paperwork);

        jsonObject.put("priceContent", priceContent);

        JsonRequestData.requesNetWork(tag, ApiPath.SET_PRICE_MARK_RULE, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 事件统计上报
     */
    public static void reportEvent(String channelType, String actionType, String goodsId, String shopUri, String status, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Has no tag parameter and calls requesNetWork_notag, unlike every other method here,
        // which all pass a tag.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channelType", channelType);
        jsonObject.put("actionType", actionType);
        jsonObject.put("goodsId", goodsId);
        jsonObject.put("shopUri", shopUri);
        jsonObject.put("status", status);
        JsonRequestData.requesNetWork_notag( ApiPath.REPORT_EVENT, jsonObject.toJSONString(), customerJsonCallBack_v1);


    }

    /**
     * Returns null until setResult has been called; no code in this class calls setResult.
     */
    public RequestResult getResult() {
        return result;
    }

    private RequestResult result;

    public void setResult(RequestResult result) {
        this.result = result;
    }

    /**
     * Holds a success flag and a message; success defaults to false and message to null until they
     * are set.
     */
    public static class RequestResult {
        private boolean success;

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }

        private String message;

        @Override
        public String toString() {
            // Prints under the label ResultBean, e.g. success true with message "ok" gives
            // ResultBean{success=true, message='ok'}.
            return "ResultBean{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    '}';
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * 用户添加地址
     */
    public static void saveAddress(String tag, String id, String linkman, String addr1, String addr2, String addr3, String phone, String address, String code, String defaultAddress, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // All nine fields, including id and defaultAddress, are put with no emptiness checks, and
        // the map is serialized with JSON.toJSONString.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("linkman", linkman);
        params.put("addr1", addr1);
        params.put("addr2", addr2);
        params.put("addr3", addr3);
        params.put("phone", phone);
        params.put("address", address);
        params.put("code", code);
        params.put("defaultAddress", defaultAddress);

        JsonRequestData.requesNetWork(tag, ApiPath.SAVE_ADDRESS, JSON.toJSONString(params), customerJsonCallBack_v1);

    }

    /**
     * 主页置顶的关注
     */
    public static void setFollowTop(String tag, String followId, String top, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // top is sent as a string, not as a JSON boolean.
        HashMap<String, String> params = new HashMap<>();

        params.put("followId", followId);
        params.put("top", top);

        JsonRequestData.requesNetWork(tag, ApiPath.SET_FOLLOW_TOP, JSON.toJSONString(params), customerJsonCallBack_v1);
    }

    /**
     * Sends warrantSuccessId together with payPwd in one JSON body.
     */
    public static void confirmWarrant(String tag, String warrantSuccessId, String payPwd, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1
    ) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("warrantSuccessId", warrantSuccessId);
        jsonObject.put("payPwd", payPwd);

        JsonRequestData.requesNetWork(tag, ApiPath.CONFIRM_WARRANT, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 发货
     */
    public static void shipRefund(String tag, String refundId, String shippingCode, String shippingName, String shippingNum, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1
    ) {
        // The tracking number goes under shippingNum here, where the order shipping methods use
        // shippingNo or expressCode.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("refundId", refundId);
        jsonObject.put("shippingCode", shippingCode);
        jsonObject.put("shippingName", shippingName);
        jsonObject.put("shippingNum", shippingNum);
        JsonRequestData.requesNetWork(tag, ApiPath.SHIP_REFUND, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 卖家确认收到退货
     */
    public static void confirmRefundReceipt(String tag, String refundId, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // refundId-only body; the CONFIRM_REFUND_RECEIPT path is what makes this a receipt
        // confirmation.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("refundId", refundId);

        JsonRequestData.requesNetWork(tag, ApiPath.CONFIRM_REFUND_RECEIPT, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 上报用户的聊天账号已开通
     */
    public static void sendDialogConnectRequest(String tag, String userId, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // Sends only userId to the DIALOG_CONNECT path.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);

        JsonRequestData.requesNetWork(tag, ApiPath.DIALOG_CONNECT, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 修改购物车中的商品数量，数量为空时按 plus 增减
     */
    public static void updateCartItem(String tag, String cartItemId, String num, String plus, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // At most one of num and plus is sent: num "3" gives {"cartItemId":...,"num":"3"} and plus
        // is ignored, while num "" with plus "1" gives {"cartItemId":...,"plus":"1"}.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("cartItemId", cartItemId);
        if (!StringUtils2.isEmpty(num)) {
            jsonObject.put("num", num);
        }
        if (StringUtils2.isEmpty(num)) {
            jsonObject.put("plus", plus);
        }

        JsonRequestData.requesNetWork(tag, ApiPath.UPDATE_CART_ITEM, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }

    /**
     * 商品上下架接口
     */
    public static void updateShopGoods(String tag, String shopUri, String goodsId, String cancel, CustomerJsonCallBack_v1<BaseModel> customerJsonCallBack_v1) {
        // cancel is optional; when it is empty, only shopUri and goodsId are sent.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("shopUri", shopUri);
        jsonObject.put("goodsId", goodsId);
        if (!StringUtils2.isEmpty(cancel)) {
            jsonObject.put("cancel", cancel);
        }

        JsonRequestData.requesNetWork(tag, ApiPath.UPDATE_SHOP_GOODS, jsonObject.toJSONString(), customerJsonCallBack_v1);

    }
}
