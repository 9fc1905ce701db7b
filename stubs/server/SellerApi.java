// Part of the shop backend stand-in (see ShopServer): the seller's side. Commodities (release
// categories with their attributes, publish / save / edit, the shop's lists by status, take off the
// shelf), the agreements, the consumer-protection deposit (warrant: create, pay from the balance,
// list, withdraw, movements), shipping and the seller's after-sale answers, the supplier
// application, shop settings, the promotion tools (super-purchase and best-goods recommendations,
// QR codes) and prizes (add, edit, enter into a draw).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class SellerApi {

    static void register(ShopServer server) {
        server.route(ApiPath.RELEASE_SORT, SellerApi::releaseSort);
        server.route(ApiPath.COMMODITY_EDIT, SellerApi::commodityEdit);
        server.route(ApiPath.COMMODITY_MANAGEMENT, SellerApi::commodities);
        server.route(ApiPath.EXISTS_CATEGORY, SellerApi::existsCategory);
        server.route(ApiPath.GET_DETAIL_BY_ID, SellerApi::takeOffShelf);
        server.route(ApiPath.PROTOCOL_INFO, SellerApi::protocol);
        server.route(ApiPath.ADD_WARRANT, SellerApi::addWarrant);
        server.route(ApiPath.WARRANT_LIST, SellerApi::warrantList);
        server.route(ApiPath.CONFIRM_WARRANT, SellerApi::withdrawWarrant);
        server.route(ApiPath.WARRANT_CATEGORY, SellerApi::warrantCategories);
        server.route(ApiPath.CANCELLATION_DEPOSIT_DETAILS, SellerApi::warrantDetails);
        server.route(ApiPath.RECEIVER_SHIP, SellerApi::receiverShip);
        server.route(ApiPath.SHIP_ORDER, SellerApi::shipOrder);
        server.route(ApiPath.SHIP_PRIZE_ORDER, SellerApi::shipPrizeOrder);
        server.route(ApiPath.SHIP_ORDER_BY_TYPE, SellerApi::updateCourierNumber);
        server.route(ApiPath.AGREE_REFUND, SellerApi::agreeRefund);
        server.route(ApiPath.REJECT_REFUND, SellerApi::rejectRefund);
        server.route(ApiPath.CONFIRM_REFUND_RECEIPT, SellerApi::confirmRefundReceipt);
        server.route(ApiPath.APPLY_SUPPLIER, SellerApi::applySupplier);
        server.route(ApiPath.SUPPLIER_APPLICATION_INFO, SellerApi::supplierApplication);
        server.route(ApiPath.QUERY_BY_TYPE, SellerApi::fixedSupplier);
        server.route(ApiPath.QUERY_DEFAULT, SellerApi::logout);
        server.route(ApiPath.SUPER_PURCHASE, SellerApi::superPurchaseGoods);
        server.route(ApiPath.UPDATE_SHOP_GOODS_CANCEL, SellerApi::recommendSuperPurchase);
        server.route(ApiPath.CHOOSE_BEST_GOODS, SellerApi::bestGoods);
        server.route(ApiPath.UPDATE_SHOP_GOODS, SellerApi::recommendBestGoods);
        server.route(ApiPath.GENERATE_QRCODE, SellerApi::generateQrcode);
        server.route(ApiPath.PRIZE_LIST, SellerApi::prizeList);
        server.route(ApiPath.PUBLISH_GOODS, SellerApi::publishPrize);
        server.route(ApiPath.MY_PRIZE_INFO, SellerApi::prizeInfo);
        server.route(ApiPath.UPDATE_GOODS, SellerApi::updatePrize);
        server.route(ApiPath.PUBLISH_PRIZE_ACTIVITY, SellerApi::publishPrizeActivity);
    }

    // ---------------------------------------------------------------- commodities

    /**
     * parentId "-1": the first-level categories; otherwise the second-level ones under parentId;
     * with attribute "1" the second-level category categoryId with its attributes.
     */
    static JSONObject releaseSort(Req req) {
        Db db = req.server.db;
        JSONArray data = new JSONArray();
        if ("-1".equals(req.param("parentId"))) {
            for (Object o : db.table("categories")) {
                JSONObject category = (JSONObject) o;
                data.add(sort(category, null));
            }
        } else if ("1".equals(req.param("attribute"))) {
            JSONObject category = db.find("subCategories", "id", req.param("categoryId"));
            if (category != null) {
                data.add(sort(category, category.getJSONArray("attributes")));
            }
        } else {
            for (JSONObject category : db.where("subCategories", "parentId", req.param("parentId"))) {
                data.add(sort(category, null));
            }
        }
        return Reply.ok(data);
    }

    private static JSONObject sort(JSONObject category, JSONArray attributes) {
        JSONObject sort = new JSONObject();
        sort.put("id", category.getString("id"));
        sort.put("name", category.getString("name"));
        if (attributes != null) {
            sort.put("attributes", attributes);
        }
        return sort;
    }

    /**
     * Publishes (publish "1": on sale) or saves a new commodity (empty id; saved ones wait off the
     * shelf), or changes one of the shop's commodities (saving keeps its state).
     */
    static JSONObject commodityEdit(Req req) {
        JSONObject user = shopUser(req);
        Db db = req.server.db;
        JSONObject category = db.find("subCategories", "id", req.param("categoryId"));
        if (category == null) {
            throw new ShopServer.Fail(400, "请选择商品分类");
        }
        JSONObject goods;
        if (isEmpty(req.param("id"))) {
            goods = new JSONObject();
            goods.put("shopUri", user.getString("shopUri"));
            goods.put("supplierId", user.getString("supplierId"));
            goods.put("sales", 0);
            goods.put("status", "0");
            goods.put("createTime", now());
            db.insert("goods", goods);
            goods.put("goodsId", goods.getString("id"));
        } else {
            goods = ownGoods(req, user, req.param("id"));
        }
        JSONArray images = req.body.getJSONArray("images");
        JSONObject detail = detail(db, goods);
        goods.put("categoryId", category.getString("id"));
        goods.put("categoryParentId", category.getString("parentId"));
        goods.put("categoryName", category.getString("name"));
        goods.put("title", req.param("title"));
        detail.put("content", req.param("content"));
        goods.put("price", OrderApi.money(new BigDecimal(req.param("price"))));
        goods.put("agentPrice", OrderApi.money(new BigDecimal(req.param("agentPrice"))));
        goods.put("stock", Integer.parseInt(req.param("stock")));
        goods.put("freeShip", "1".equals(req.param("freeShip")));
        goods.put("toPay", "1".equals(req.param("toPay")));
        detail.put("freight", isEmpty(req.param("freight")) ? "0.00" : OrderApi.money(new BigDecimal(req.param("freight"))));
        detail.put("images", images);
        goods.put("firstPic", images == null || images.isEmpty() ? "" : images.getString(0));
        detail.put("videos", req.body.getJSONArray("videos"));
        detail.put("cutPic", req.param("cutPic"));
        detail.put("comment", req.param("comment"));
        JSONArray attributes = new JSONArray();
        JSONArray sent = req.body.getJSONArray("attributes");
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject attribute = new JSONObject();
            attribute.put("title", sent.getJSONObject(i).getString("title"));
            attribute.put("value", sent.getJSONObject(i).getString("value"));
            attributes.add(attribute);
        }
        detail.put("attributes", attributes);
        if ("1".equals(req.param("publish"))) {
            goods.put("status", "1");
        }
        return Reply.ok(null);
    }

    /** The shop's commodities by status ("" all, 00A on sale, 00B off the shelf), keyword, category and sort, paged. */
    static JSONObject commodities(Req req) {
        String status = req.param("status");
        String keyword = req.param("keyword") == null ? "" : req.param("keyword");
        String categoryId = req.param("categoryId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : shopGoods(req, status)) {
            if (!goods.getString("title").contains(keyword)
                    || !isEmpty(categoryId) && !categoryId.equals(goods.getString("categoryId"))) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.put("id", goods.getString("goodsId"));
            row.put("goodsTitle", goods.getString("title"));
            row.put("url", goods.getString("firstPic"));
            row.put("price", goods.getString("price"));
            row.put("agentPrice", goods.getString("agentPrice"));
            row.put("stock", goods.getIntValue("stock"));
            row.put("sales", goods.getIntValue("sales"));
            row.put("createTime", goods.getString("createTime"));
            rows.add(row);
        }
        JSONObject page = req.body.getJSONObject("page");
        final String field = page.getString("sortField");
        Comparator<JSONObject> order = new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                if ("price".equals(field)) {
                    return new BigDecimal(a.getString("price")).compareTo(new BigDecimal(b.getString("price")));
                } else if ("sales".equals(field)) {
                    return Integer.compare(a.getIntValue("sales"), b.getIntValue("sales"));
                }
                return String.valueOf(a.getString("createTime")).compareTo(String.valueOf(b.getString("createTime")));
            }
        };
        Collections.sort(rows, "1".equals(page.getString("sort")) ? Collections.reverseOrder(order) : order);
        return Reply.ok(LiveSupplyApi.page(rows, page.getIntValue("pageNum"), page.getIntValue("pageSize")));
    }

    /** The categories the shop's commodities of a status are in. */
    static JSONObject existsCategory(Req req) {
        JSONArray data = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject goods : shopGoods(req, req.param("status"))) {
            String id = goods.getString("categoryId");
            if (seen.contains(id)) {
                continue;
            }
            seen.add(id);
            JSONObject category = req.server.db.find("subCategories", "id", id);
            if (category == null) {
                category = req.server.db.find("categories", "id", id);
            }
            JSONObject row = new JSONObject();
            row.put("categoryId", id);
            row.put("name", category == null ? "" : category.getString("name"));
            row.put("parentId", category == null ? "" : category.getString("parentId"));
            data.add(row);
        }
        return Reply.ok(data);
    }

    /** Takes one of the shop's commodities off the shelf. */
    static JSONObject takeOffShelf(Req req) {
        JSONObject goods = ownGoods(req, shopUser(req), req.param("id"));
        goods.put("status", "0");
        return Reply.ok(null);
    }

    /** The commodities (no prizes) of the logged-in seller's shop in a status. */
    private static List<JSONObject> shopGoods(Req req, String status) {
        JSONObject user = shopUser(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : req.server.db.where("goods", "shopUri", user.getString("shopUri"))) {
            boolean onSale = "1".equals(goods.getString("status"));
            if ("2".equals(goods.getString("goodsType"))
                    || "00A".equals(status) && !onSale || "00B".equals(status) && onSale) {
                continue;
            }
            rows.add(goods);
        }
        return rows;
    }

    /** An agreement by type (1 publishing goods, 5 settling orders). */
    static JSONObject protocol(Req req) {
        JSONObject protocol = req.server.db.find("protocols", "type", req.param("type"));
        if (protocol == null) {
            throw new ShopServer.Fail(400, "协议不存在");
        }
        return Reply.ok(protocol);
    }

    // ---------------------------------------------------------------- deposit (warrant)

    /** Opens a deposit payment; answers its log id (paid through PAYMENT type "warrant") and number. */
    static JSONObject addWarrant(Req req) {
        JSONObject user = shopUser(req);
        JSONObject log = new JSONObject();
        log.put("userId", user.getString("id"));
        log.put("status", "00A");
        req.server.db.insert("warrantLogs", log);
        log.put("warrantLogId", log.getString("id"));
        log.put("warrantNo", "WR" + System.currentTimeMillis() + log.getString("id"));
        JSONObject data = new JSONObject();
        data.put("warrantLogId", log.getString("warrantLogId"));
        data.put("warrantNo", log.getString("warrantNo"));
        return Reply.ok(data);
    }

    /**
     * PAYMENT with type "warrant": payType 2 pays the opened deposit from the balance (pay password);
     * WeChat (1) answers the prepay parameters and leaves it unpaid.
     */
    static JSONObject payWarrant(Req req) {
        JSONObject user = shopUser(req);
        Db db = req.server.db;
        JSONObject log = db.find("warrantLogs", "warrantLogId", req.param("id"));
        if (log == null || !user.getString("id").equals(log.getString("userId")) || log.containsKey("changeNum")) {
            throw new ShopServer.Fail(400, "保证金订单有误");
        }
        BigDecimal money = new BigDecimal(req.param("money"));
        if ("1".equals(req.param("payType"))) {
            JSONObject wx = new JSONObject();
            wx.put("appid", "wx-stand-in");
            wx.put("mchId", "stand-in");
            wx.put("prepayId", "prepay-" + log.getString("warrantNo"));
            wx.put("package", "Sign=WXPay");
            wx.put("nonceStr", String.valueOf(System.nanoTime()));
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("paySign", "stand-in");
            JSONObject data = new JSONObject();
            data.put("wx", wx);
            return Reply.ok(data);
        }
        checkPayPassword(user, req.param("payPwd"));
        BigDecimal balance = new BigDecimal(user.getString("usableBalance"));
        if (money.signum() <= 0 || balance.compareTo(money) < 0) {
            throw new ShopServer.Fail(400, "余额不足");
        }
        user.put("usableBalance", OrderApi.money(balance.subtract(money)));
        user.put("warrantBalance", OrderApi.money(new BigDecimal(user.getString("warrantBalance")).add(money)));
        MineAccountApi.addDetail(db, "balanceDetails", user, "2", "21", "缴纳保证金", OrderApi.money(money), true,
                user.getString("usableBalance"), "");
        JSONObject warrant = new JSONObject();
        warrant.put("userId", user.getString("id"));
        warrant.put("warrantId", log.getString("warrantNo"));
        warrant.put("money", OrderApi.money(money));
        warrant.put("status", "00A");
        warrant.put("createTime", now());
        db.insert("warrants", warrant);
        warrant.put("warrantSuccessId", warrant.getString("id"));
        movement(log, "1", "11", "缴纳保证金", OrderApi.money(money), false, warrant.getString("warrantId"));
        return Reply.ok(null);
    }

    /** The seller's paid deposits (00A paid, 00B being withdrawn). */
    static JSONObject warrantList(Req req) {
        JSONObject user = shopUser(req);
        JSONArray data = new JSONArray();
        for (JSONObject warrant : req.server.db.where("warrants", "userId", user.getString("id"))) {
            if (!"00C".equals(warrant.getString("status"))) {
                data.add(warrant);
            }
        }
        return Reply.ok(data);
    }

    /** Withdraws one paid deposit (pay password): it leaves the deposit balance and goes to 提现中. */
    static JSONObject withdrawWarrant(Req req) {
        JSONObject user = shopUser(req);
        Db db = req.server.db;
        JSONObject warrant = db.find("warrants", "warrantSuccessId", req.param("warrantSuccessId"));
        if (warrant == null || !user.getString("id").equals(warrant.getString("userId"))) {
            throw new ShopServer.Fail(400, "保证金不存在");
        }
        if (!"00A".equals(warrant.getString("status"))) {
            throw new ShopServer.Fail(400, "该保证金正在提现中");
        }
        checkPayPassword(user, req.param("payPwd"));
        BigDecimal money = new BigDecimal(warrant.getString("money"));
        user.put("warrantBalance", OrderApi.money(new BigDecimal(user.getString("warrantBalance")).subtract(money)));
        warrant.put("status", "00B");
        JSONObject log = new JSONObject();
        log.put("userId", user.getString("id"));
        db.insert("warrantLogs", log);
        log.put("warrantLogId", log.getString("id"));
        movement(log, "2", "21", "提取保证金", OrderApi.money(money), true, warrant.getString("warrantId"));
        return Reply.ok(null);
    }

    /** Completes a movement of the deposit; flag marks money leaving it. */
    private static void movement(JSONObject log, String parentType, String changeType, String name, String num, boolean flag, String warrantId) {
        log.put("parentType", parentType);
        log.put("changeType", changeType);
        log.put("changeName", name);
        log.put("changeNum", num);
        log.put("changeTime", now());
        log.put("flag", flag);
        log.put("status", "00A");
        log.put("warrantId", warrantId);
    }

    static JSONObject warrantCategories(Req req) {
        return Reply.ok(req.server.db.table("warrantCategories"));
    }

    /** The deposit movements by category (parentType, changeType) and days (startTime, endTime), newest first, paged. */
    static JSONObject warrantDetails(Req req) {
        JSONObject user = shopUser(req);
        String parentType = req.param("parentType");
        String changeType = req.param("changeType");
        String start = req.param("startTime");
        String end = req.param("endTime");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject log : req.server.db.where("warrantLogs", "userId", user.getString("id"))) {
            if (!log.containsKey("changeNum")) {
                continue;
            }
            String day = log.getString("changeTime").substring(0, 10);
            if (!isEmpty(parentType) && !parentType.equals(log.getString("parentType"))
                    || !isEmpty(changeType) && !changeType.equals(log.getString("changeType"))
                    || !isEmpty(start) && day.compareTo(start) < 0
                    || !isEmpty(end) && day.compareTo(end) > 0) {
                continue;
            }
            rows.add(log);
        }
        Collections.reverse(rows);
        JSONObject page = req.body.getJSONObject("page");
        return Reply.ok(LiveSupplyApi.page(rows, page.getIntValue("pageNum"), page.getIntValue("pageSize")));
    }

    // ---------------------------------------------------------------- orders: shipping and after-sale

    /** The shop's orders waiting to be shipped (shipping) and on their way (receive). */
    static JSONObject receiverShip(Req req) {
        JSONObject user = shopUser(req);
        int shipping = 0;
        int receive = 0;
        for (JSONObject order : req.server.db.where("orders", "shopUri", user.getString("shopUri"))) {
            if ("2".equals(order.getString("status"))) {
                shipping++;
            } else if ("4".equals(order.getString("status"))) {
                receive++;
            }
        }
        JSONObject data = new JSONObject();
        data.put("shipping", String.valueOf(shipping));
        data.put("receive", String.valueOf(receive));
        data.put("shopUri", user.getString("shopUri"));
        return Reply.ok(data);
    }

    /** Ships a paid order: courier name (shippingName) and code (shippingCode), tracking number (expressCode). */
    static JSONObject shipOrder(Req req) {
        return ship(req, req.param("orderId"), req.param("shippingName"), req.param("shippingCode"), req.param("expressCode"));
    }

    /** Ships a prize order: courier name and code, tracking number (shippingNo). */
    static JSONObject shipPrizeOrder(Req req) {
        return ship(req, req.param("prizeOrderId"), req.param("shippingName"), req.param("shippingCode"), req.param("shippingNo"));
    }

    private static JSONObject ship(Req req, String orderId, String courier, String courierCode, String number) {
        JSONObject order = shopOrder(req, orderId);
        if (!"2".equals(order.getString("status"))) {
            throw new ShopServer.Fail(400, "订单状态已改变");
        }
        if (isEmpty(number)) {
            throw new ShopServer.Fail(400, "请输入快递单号");
        }
        JSONObject seller = shopUser(req);
        JSONObject back = seller.getJSONObject("address").getJSONObject("returnAddress");
        order.put("shippingName", courier);
        order.put("expressCode", courierCode);
        order.put("shippingCode", number);
        if (back != null) {
            order.put("sender", back.getString("name"));
            order.put("senderMobile", back.getString("phone"));
            order.put("senderAreaName", back.getString("province") + back.getString("city") + back.getString("area") + back.getString("address"));
        }
        order.put("status", "4");
        OrderApi.addCycle(order, "4");
        // the buyer's message box hears of the shipping
        ImApi.addNotice(req.server, req.server.db.find("users", "id", order.getString("buyerId")).getString("userId"), "1", "订单发货提醒",
                "您购买的" + order.getJSONArray("items").getJSONObject(0).getString("goodsTitle") + "已发货，请留意物流信息。");
        return Reply.ok(null);
    }

    /** Changes the tracking number (shippingNo) and courier of a shipped order. */
    static JSONObject updateCourierNumber(Req req) {
        JSONObject order = shopOrder(req, req.param("orderId"));
        if (!"4".equals(order.getString("status"))) {
            throw new ShopServer.Fail(400, "订单状态已改变");
        }
        order.put("shippingName", req.param("shippingName"));
        order.put("expressCode", req.param("code"));
        order.put("shippingCode", req.param("shippingNo"));
        return Reply.ok(null);
    }

    /**
     * The seller agrees: a refund (type 1) is paid back at once; a return (type 2) waits for the
     * goods, sent to the address given here.
     */
    static JSONObject agreeRefund(Req req) {
        JSONObject refund = shopRefund(req, "1");
        JSONObject order = req.server.db.find("orders", "id", refund.getString("orderId"));
        if ("2".equals(refund.getString("type"))) {
            refund.put("receiver", req.param("receiver"));
            refund.put("receiverMobile", req.param("receiverMobile"));
            refund.put("receiverCode", req.param("receiverCode"));
            refund.put("receiverAreaName", req.param("receiverAreaName"));
            refund.put("agreeComment", req.param("agreeComment"));
            OrderApi.setRefundStatus(order, refund, "2", "卖家同意退货");
        } else {
            refundDone(req, order, refund);
        }
        return Reply.ok(null);
    }

    /** The seller refuses (reason and evidence pictures). */
    static JSONObject rejectRefund(Req req) {
        JSONObject refund = shopRefund(req, "1");
        refund.put("sellerRejectReason", req.param("sellerRejectReason"));
        JSONArray credence = req.body.getJSONArray("sellerRejectCredence");
        refund.put("sellerRejectCredence", credence == null ? new JSONArray() : credence);
        OrderApi.setRefundStatus(req.server.db.find("orders", "id", refund.getString("orderId")), refund, "16", "卖家拒绝");
        return Reply.ok(null);
    }

    /** The returned goods arrived: the refund is paid back. */
    static JSONObject confirmRefundReceipt(Req req) {
        JSONObject refund = shopRefund(req, "4");
        refundDone(req, req.server.db.find("orders", "id", refund.getString("orderId")), refund);
        return Reply.ok(null);
    }

    /** The money goes back to the buyer's balance and the order is closed. */
    private static void refundDone(Req req, JSONObject order, JSONObject refund) {
        JSONObject buyer = req.server.db.find("users", "id", order.getString("buyerId"));
        buyer.put("usableBalance", OrderApi.money(new BigDecimal(buyer.getString("usableBalance")).add(new BigDecimal(refund.getString("money")))));
        MineAccountApi.addDetail(req.server.db, "balanceDetails", buyer, "1", "11", "订单退款", refund.getString("money"), false,
                buyer.getString("usableBalance"), order.getString("id"));
        OrderApi.setRefundStatus(order, refund, "8", "退款成功");
        order.put("status", "16");
        OrderApi.addCycle(order, "16");
    }

    private static JSONObject shopOrder(Req req, String orderId) {
        JSONObject order = req.server.db.find("orders", "id", orderId);
        if (order == null || !order.getString("shopUri").equals(shopUser(req).getString("shopUri"))) {
            throw new ShopServer.Fail(400, "订单不存在");
        }
        return order;
    }

    /** The shop's after-sale case of refundId, which must be in the given status. */
    private static JSONObject shopRefund(Req req, String status) {
        JSONObject refund = req.server.db.find("refunds", "id", req.param("refundId"));
        if (refund == null) {
            throw new ShopServer.Fail(400, "售后单不存在");
        }
        shopOrder(req, refund.getString("orderId"));
        if (!status.equals(refund.getString("status"))) {
            throw new ShopServer.Fail(400, "售后状态已改变");
        }
        return refund;
    }

    // ---------------------------------------------------------------- supplier application, shop settings

    /**
     * Files (or files again) the user's application to become a supplier with the SMS code sent to
     * its phone (type 1); it waits for review (00B).
     */
    static JSONObject applySupplier(Req req) {
        JSONObject user = req.requireUser();
        if ("00A".equals(user.getString("supplierStatus")) || "00B".equals(user.getString("supplierStatus"))) {
            throw new ShopServer.Fail(400, "已提交过入驻申请");
        }
        Db db = req.server.db;
        MineAccountApi.useCode(db, req.param("phone"), "1", req.param("code"));
        JSONObject application = db.find("supplierApplications", "userId", user.getString("id"));
        if (application == null) {
            application = new JSONObject();
            application.put("userId", user.getString("id"));
            db.insert("supplierApplications", application);
        }
        for (String key : new String[]{"username", "nickname", "phone", "idCard", "idCard1", "idCard2", "handCard", "businessLicence", "foodLicence"}) {
            application.put(key, req.param(key));
        }
        application.put("reason", "");
        user.put("supplierStatus", "00B");
        return Reply.ok(null);
    }

    /** The user's application as filed, with the review's reason. */
    static JSONObject supplierApplication(Req req) {
        JSONObject application = req.server.db.find("supplierApplications", "userId", req.requireUser().getString("id"));
        if (application == null) {
            throw new ShopServer.Fail(400, "暂无入驻信息");
        }
        JSONObject reply = Reply.ok(null);
        reply.put("info", application);
        return reply;
    }

    /** The shop's "fixed supplier" switch (type 1 on, 0 off). */
    static JSONObject fixedSupplier(Req req) {
        shopUser(req).put("fixedSupplier", req.param("type"));
        return Reply.ok(null);
    }

    static JSONObject logout(Req req) {
        req.requireUser();
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- promotion

    /** The shop's goods on sale, each with whether it is recommended to super purchase. */
    static JSONObject superPurchaseGoods(Req req) {
        return recommendable(req, "superPurchases");
    }

    /** Recommends a goods to super purchase (cancel empty) or withdraws it (cancel "true"). */
    static JSONObject recommendSuperPurchase(Req req) {
        return recommend(req, "superPurchases");
    }

    /** The shop's goods on sale, each with whether it is among the best goods (精选好货, seed "selectedGoods"). */
    static JSONObject bestGoods(Req req) {
        return recommendable(req, "selectedGoods");
    }

    static JSONObject recommendBestGoods(Req req) {
        return recommend(req, "selectedGoods");
    }

    private static JSONObject recommendable(Req req, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : shopGoods(req, "00A")) {
            JSONObject row = new JSONObject();
            row.put("goodsId", goods.getString("goodsId"));
            row.put("title", goods.getString("title"));
            row.put("firstPic", goods.getString("firstPic"));
            row.put("price", goods.getString("price"));
            row.put("agentPrice", goods.getString("agentPrice"));
            row.put("stock", goods.getString("stock"));
            row.put("sales", goods.getString("sales"));
            row.put("shopUri", goods.getString("shopUri"));
            row.put("createTime", goods.getString("createTime"));
            row.put("joined", req.server.db.find(table, "goodsId", goods.getString("goodsId")) != null);
            rows.add(row);
        }
        JSONObject page = req.body.getJSONObject("page");
        return Reply.ok(LiveSupplyApi.page(rows, page.getIntValue("pageNum"), page.getIntValue("pageSize")));
    }

    private static JSONObject recommend(Req req, String table) {
        JSONObject goods = ownGoods(req, shopUser(req), req.param("goodsId"));
        JSONObject row = req.server.db.find(table, "goodsId", goods.getString("goodsId"));
        if ("true".equals(req.param("cancel"))) {
            req.server.db.table(table).remove(row);
        } else if (row == null) {
            row = new JSONObject();
            row.put("goodsId", goods.getString("goodsId"));
            req.server.db.table(table).add(row);
        }
        return Reply.ok(null);
    }

    /**
     * The mini-program code of a page with its scene (value), kept per type and scene: the
     * address of its picture in the bucket.
     */
    static JSONObject generateQrcode(Req req) {
        req.requireUser();
        Db db = req.server.db;
        JSONObject code = null;
        for (JSONObject row : db.where("qrcodes", "value", req.param("value"))) {
            if (row.getString("type").equals(req.param("type")) && !req.body.getBooleanValue("refresh")) {
                code = row;
            }
        }
        if (code == null) {
            code = new JSONObject();
            code.put("type", req.param("type"));
            code.put("page", req.param("page"));
            code.put("value", req.param("value"));
            db.insert("qrcodes", code);
            code.put("qrcode", req.server.baseUrl() + db.object("oss").getString("domain") + "/qrcode/"
                    + req.param("type") + "-" + code.getString("id") + ".png");
        }
        JSONObject data = new JSONObject();
        data.put("qrcode", code.getString("qrcode"));
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- prizes

    /** The shop's prizes; one entered into a draw that has not been drawn yet is 00A with its time. */
    static JSONObject prizeList(Req req) {
        JSONObject user = shopUser(req);
        Db db = req.server.db;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : db.where("goods", "shopUri", user.getString("shopUri"))) {
            if (!"2".equals(goods.getString("goodsType"))) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.put("id", goods.getString("goodsId"));
            row.put("title", goods.getString("title"));
            row.put("firstPic", goods.getString("firstPic"));
            row.put("price", goods.getString("price"));
            row.put("status", "00B");
            for (JSONObject lottery : db.where("lotteries", "goodsId", goods.getString("goodsId"))) {
                if (lottery.getLongValue("startTime") > System.currentTimeMillis()) {
                    row.put("status", "00A");
                    row.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lottery.getLongValue("startTime"))));
                }
            }
            rows.add(row);
        }
        Collections.reverse(rows);
        JSONObject page = req.body.getJSONObject("page");
        return Reply.ok(LiveSupplyApi.page(rows, page.getIntValue("pageNum"), page.getIntValue("pageSize")));
    }

    /** Adds a prize: a goods of the shop kept for draws (goodsType 2, not on sale). */
    static JSONObject publishPrize(Req req) {
        JSONObject user = shopUser(req);
        JSONObject goods = new JSONObject();
        goods.put("shopUri", user.getString("shopUri"));
        goods.put("supplierId", user.getString("supplierId"));
        goods.put("goodsType", "2");
        goods.put("status", "0");
        goods.put("stock", 1);
        goods.put("sales", 0);
        goods.put("agentPrice", "0.00");
        goods.put("createTime", now());
        req.server.db.insert("goods", goods);
        goods.put("goodsId", goods.getString("id"));
        prizeFields(req, goods);
        return Reply.ok(null);
    }

    static JSONObject prizeInfo(Req req) {
        JSONObject goods = ownGoods(req, shopUser(req), req.param("goodsId"));
        JSONObject detail = detail(req.server.db, goods);
        JSONObject data = new JSONObject();
        for (String key : new String[]{"goodsId", "title", "price", "shopUri", "supplierId"}) {
            data.put(key, goods.get(key));
        }
        for (String key : new String[]{"content", "cutPic", "images", "videos"}) {
            data.put(key, detail.get(key));
        }
        return Reply.ok(data);
    }

    /** Changes a prize; "old" names the pictures and videos removed from it. */
    static JSONObject updatePrize(Req req) {
        prizeFields(req, ownGoods(req, shopUser(req), req.param("id")));
        return Reply.ok(null);
    }

    private static void prizeFields(Req req, JSONObject goods) {
        JSONArray images = req.body.getJSONArray("images");
        JSONObject detail = detail(req.server.db, goods);
        goods.put("title", req.param("title"));
        detail.put("content", req.param("content"));
        goods.put("price", OrderApi.money(new BigDecimal(req.param("price"))));
        detail.put("images", images);
        goods.put("firstPic", images == null || images.isEmpty() ? "" : images.getString(0));
        detail.put("videos", req.body.getJSONArray("videos"));
        detail.put("cutPic", req.param("cutPic"));
    }

    /**
     * Enters a prize into a draw opening at startTime (yyyy-MM-dd HH:mm:ss) with activeNum awards
     * (empty: one) over prizeNum periods.
     */
    static JSONObject publishPrizeActivity(Req req) {
        JSONObject goods = ownGoods(req, shopUser(req), req.param("goodsId"));
        long start;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(req.param("startTime")).getTime();
        } catch (ParseException e) {
            throw new ShopServer.Fail(400, "开奖时间有误");
        }
        for (JSONObject lottery : req.server.db.where("lotteries", "goodsId", goods.getString("goodsId"))) {
            if (lottery.getLongValue("startTime") > System.currentTimeMillis()) {
                throw new ShopServer.Fail(400, "该奖品已在抽奖中");
            }
        }
        JSONObject lottery = new JSONObject();
        lottery.put("goodsId", goods.getString("goodsId"));
        lottery.put("startTime", start);
        lottery.put("activeNum", isEmpty(req.param("activeNum")) ? "1" : req.param("activeNum"));
        lottery.put("activedNum", "0");
        lottery.put("periods", req.param("prizeNum"));
        req.server.db.insert("lotteries", lottery);
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- helpers

    /** The logged-in user, who must have a shop. */
    private static JSONObject shopUser(Req req) {
        JSONObject user = req.requireUser();
        if (isEmpty(user.getString("shopUri"))) {
            throw new ShopServer.Fail(400, "您还不是供应商");
        }
        return user;
    }

    private static JSONObject ownGoods(Req req, JSONObject user, String id) {
        JSONObject goods = req.server.db.find("goods", "goodsId", id);
        if (goods == null || !user.getString("shopUri").equals(goods.getString("shopUri"))) {
            throw new ShopServer.Fail(400, "商品不存在");
        }
        return goods;
    }

    /** The goods' details row (content, freight, attributes, pictures and videos; seed "goodsDetails"), made if missing. */
    private static JSONObject detail(Db db, JSONObject goods) {
        JSONObject detail = db.find("goodsDetails", "goodsId", goods.getString("goodsId"));
        if (detail == null) {
            detail = new JSONObject();
            detail.put("goodsId", goods.getString("goodsId"));
            db.table("goodsDetails").add(detail);
        }
        return detail;
    }

    private static void checkPayPassword(JSONObject user, String payPwd) {
        if (payPwd == null || !payPwd.equals(user.getString("payPassword"))) {
            throw new ShopServer.Fail(400, "支付密码错误");
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }


    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
