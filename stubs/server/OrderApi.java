// Part of the shop backend stand-in (see ShopServer): the buyer's orders — postage, the default or
// chosen address, placing orders (one shop or several), paying (balance with the pay password or
// exemption; WeChat answers a prepay that never gets paid), the order list and detail for buyer
// ("type" "") and seller ("type" "1"), prize order detail, cancel, confirm receipt, change the
// delivery address, after-sale (apply, cancel, ship back, escalate, detail), evaluations.
// Order status: 1 unpaid, 2 to ship, 4 to receive, 8 to evaluate, 16 closed, 32 done, 64 after-sale;
// refund status: 1 waiting for the seller, 2 waiting for the buyer's parcel, 4 parcel sent,
// 16 refused, 64 customer service.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Answers the order routes that register binds: each handler reads the request's params or body,
 * looks rows up in the server's Db, changes the rows it finds, and answers through Reply.ok, or
 * throws ShopServer.Fail with status 400 when a row is missing, belongs to someone else or is in
 * the wrong state. newOrder makes an order with status 1, an expire time PAY_TIME_LIMIT ahead and
 * an empty cycles list. Paying, cancelling, confirming receipt, after-sale and evaluating then
 * check the order's status string, set the next one and append a step to cycles through addCycle.
 * After-sale keeps a separate refunds row tied to the order by refundId, and setRefundStatus
 * copies its status onto the order's refundStatus and logs the step in the refund's own cycles.
 * The status that applyRefund saves as statusBeforeRefund is what cancelRefund puts back. Amounts
 * are held as strings, worked out in BigDecimal and written back through money with two decimals,
 * rounded half up.
 */
final class OrderApi {

    /** An unpaid order closes this long after it was placed. */
    private static final long PAY_TIME_LIMIT = 30 * 60 * 1000L;

    static void register(ShopServer server) {
        server.route(ApiPath.COMPUTE_POSTAGE, OrderApi::computePostage);
        server.route(ApiPath.COMPUTE_POSTAGE_V, OrderApi::computePostageV);
        server.route(ApiPath.QUERY_ADDRESS_LIST, OrderApi::queryAddress);
        server.route(ApiPath.ORDER_ADD, OrderApi::orderAdd);
        server.route(ApiPath.ORDER_ADD_V, OrderApi::orderAddV);
        server.route(ApiPath.PAYMENT, OrderApi::payment);
        server.route(ApiPath.PAYMENT_V, OrderApi::paymentV);
        server.route(ApiPath.PAY_CHECK, OrderApi::payCheck);
        server.route(ApiPath.ORDER_LIST, OrderApi::orderList);
        server.route(ApiPath.ORDER_DETAIL, OrderApi::orderDetail);
        server.route(ApiPath.PRIZE_ORDER_DETAIL, OrderApi::prizeOrderDetail);
        server.route(ApiPath.CANCEL_REASON_URL, OrderApi::reasons);
        server.route(ApiPath.CANCEL_ORDER, OrderApi::cancelOrder);
        server.route(ApiPath.ORDER_CONFIRM_RECEIVE_GOODS, OrderApi::confirmReceive);
        server.route(ApiPath.PRIZE_ORDER_CONFIRM_RECEIVE_GOODS, OrderApi::confirmReceive);
        server.route(ApiPath.CREATE_EXPRESS_ORDER, OrderApi::changeReceiver);
        server.route(ApiPath.UPDATE_RECEIVER, OrderApi::changeReceiver);
        server.route(ApiPath.APPLY_REFUND, OrderApi::applyRefund);
        server.route(ApiPath.AFTER_SALE_DETAIL_URL, OrderApi::afterSaleDetail);
        server.route(ApiPath.QUERY_REFUND, OrderApi::cancelRefund);
        server.route(ApiPath.CANCEL_REFUND, OrderApi::cancelRefund);
        server.route(ApiPath.SHIP_REFUND, OrderApi::shipRefund);
        server.route(ApiPath.QUERY_REFUND_PROGRESS, OrderApi::customerService);
        server.route(ApiPath.LOGISTICS_TRAJECTORY, OrderApi::logistics);
        server.route(ApiPath.COMMIT_EVALUATION, OrderApi::commitEvaluation);
        server.route(ApiPath.COMMIT_EVALUATION_ITEM, OrderApi::commitEvaluationItem);
        server.route(ApiPath.ORDER_COMMENT_INFO, OrderApi::commentInfo);
        server.route(ApiPath.PRIZE_ORDER_COMMENT_INFO, OrderApi::commentInfo);
        // an unpaid seed order waits for its payment as a new one does, from the server's start on
        for (JSONObject order : server.db.where("orders", "status", "1")) {
            order.put("expire", System.currentTimeMillis() + PAY_TIME_LIMIT);
        }
    }

    // ---------------------------------------------------------------- settlement

    /** Postage of the goods: the highest freight among them (goods without one ship free). */
    static JSONObject computePostage(Req req) {
        JSONObject data = new JSONObject();
        data.put("postFee", money(postFee(req.server.db, req.body.getJSONArray("goodsIds"))));
        data.put("toPay", false);
        return Reply.ok(data);
    }

    /** Postage per shop for the goods of several shops, and the sum. */
    static JSONObject computePostageV(Req req) {
        Db db = req.server.db;
        List<String> shops = new ArrayList<>();
        for (Object id : req.body.getJSONArray("goodsIds")) {
            String shopUri = goods(db, String.valueOf(id)).getString("shopUri");
            if (!shops.contains(shopUri)) {
                shops.add(shopUri);
            }
        }
        JSONArray list = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (String shopUri : shops) {
            JSONArray ids = new JSONArray();
            for (Object id : req.body.getJSONArray("goodsIds")) {
                if (shopUri.equals(goods(db, String.valueOf(id)).getString("shopUri"))) {
                    ids.add(id);
                }
            }
            BigDecimal fee = postFee(db, ids);
            JSONObject row = new JSONObject();
            row.put("shopUri", shopUri);
            row.put("postFee", money(fee));
            row.put("toPay", false);
            row.put("freeShip", fee.signum() == 0);
            list.add(row);
            total = total.add(fee);
        }
        JSONObject data = new JSONObject();
        data.put("totalPostFee", total.doubleValue());
        data.put("data", list);
        return Reply.ok(data);
    }

    private static BigDecimal postFee(Db db, JSONArray goodsIds) {
        BigDecimal fee = BigDecimal.ZERO;
        for (Object id : goodsIds) {
            // the freight the product page shows (seed "goodsDetails")
            JSONObject detail = db.find("goodsDetails", "goodsId", goods(db, String.valueOf(id)).getString("goodsId"));
            String goodsFee = detail == null ? null : detail.getString("freight");
            if (goodsFee != null) {
                fee = fee.max(new BigDecimal(goodsFee));
            }
        }
        return fee;
    }

    /** One receiving address of the user by "addressId", or with none given the default one ("status" 00B); top-level "address". */
    static JSONObject queryAddress(Req req) {
        JSONObject user = req.requireUser();
        String addressId = req.param("addressId");
        JSONArray found = new JSONArray();
        for (JSONObject row : MineAccountApi.addresses(req.server.db, user, "0")) {
            boolean match = addressId == null || addressId.isEmpty()
                    ? row.getBooleanValue("isDefault")
                    : addressId.equals(row.getString("addressId"));
            if (match) {
                found.add(MineAccountApi.addressBean(row));
            }
        }
        JSONObject reply = Reply.ok(null);
        reply.put("address", found);
        return reply;
    }

    /** Places one order (OrderAddJsonModel); top-level "info" {id, orderCode}. */
    static JSONObject orderAdd(Req req) {
        JSONObject user = req.requireUser();
        JSONObject order = newOrder(req.server.db, user, req.body, req.body.getString("buyerMessage"), req.body.getJSONArray("items"));
        JSONObject info = new JSONObject();
        info.put("id", order.getString("id"));
        info.put("orderCode", order.getString("orderCode"));
        JSONObject reply = Reply.ok(null);
        reply.put("info", info);
        return reply;
    }

    /**
     * Places one order per shop (OrderAddVJsonModel "orderList"), joined by one trade number; cart rows
     * (cartItemId) no longer in the user's cart, such as rows ordered already, are refused.
     */
    static JSONObject orderAddV(Req req) {
        JSONObject user = req.requireUser();
        JSONArray orderList = req.body.getJSONArray("orderList");
        for (int i = 0; i < orderList.size(); i++) {
            JSONArray items = orderList.getJSONObject(i).getJSONArray("items");
            for (int j = 0; items != null && j < items.size(); j++) {
                String cartItemId = items.getJSONObject(j).getString("cartItemId");
                JSONObject cart = req.server.db.find("carts", "id", cartItemId);
                if (cartItemId != null && !cartItemId.isEmpty() && (cart == null || !user.getString("id").equals(cart.getString("userId")))) {
                    throw new ShopServer.Fail(400, "购物车已变动，请刷新后重新结算");
                }
            }
        }
        String tradeNo = "T" + System.currentTimeMillis();
        JSONArray orderIds = new JSONArray();
        BigDecimal payment = BigDecimal.ZERO;
        String shopUri = null;
        for (int i = 0; i < orderList.size(); i++) {
            JSONObject part = orderList.getJSONObject(i);
            JSONObject order = newOrder(req.server.db, user, req.body, part.getString("buyerMessage"), part.getJSONArray("items"));
            order.put("tradeNo", tradeNo);
            orderIds.add(order.getString("id"));
            payment = payment.add(new BigDecimal(order.getString("payment")));
            if (shopUri == null) {
                shopUri = order.getString("shopUri");
            }
        }
        JSONObject data = new JSONObject();
        data.put("buyerAccountId", user.getString("userId"));
        data.put("tradeNo", tradeNo);
        data.put("payment", money(payment));
        data.put("moreOrder", orderList.size() > 1);
        data.put("shopUri", shopUri);
        data.put("orderIds", orderIds);
        return Reply.ok(data);
    }

    /** An unpaid order of the goods at the user's price, their stock taken, the cart rows they came from removed. */
    private static JSONObject newOrder(Db db, JSONObject user, JSONObject receiver, String buyerMessage, JSONArray items) {
        if (items == null || items.isEmpty()) {
            throw new ShopServer.Fail(400, "请选择商品");
        }
        JSONArray orderItems = new JSONArray();
        JSONArray goodsIds = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        String shopUri = null;
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject goods = goods(db, item.getString("goodsId"));
            int num = item.getIntValue("num");
            if (num > goods.getIntValue("stock")) {
                throw new ShopServer.Fail(400, "商品库存不足");
            }
            // Business users (type other than 0) buy at the agent price, as the product page shows them.
            String price = "0".equals(user.getString("type")) ? goods.getString("price") : goods.getString("agentPrice");
            BigDecimal itemTotal = new BigDecimal(price).multiply(new BigDecimal(num));
            JSONObject orderItem = new JSONObject();
            orderItem.put("goodsId", goods.getString("goodsId"));
            orderItem.put("goodsTitle", goods.getString("title"));
            orderItem.put("firstPic", goods.getString("firstPic"));
            orderItem.put("picPath", item.getString("picPath"));
            orderItem.put("price", price);
            orderItem.put("num", num);
            orderItem.put("total", money(itemTotal));
            orderItems.add(orderItem);
            goodsIds.add(goods.getString("goodsId"));
            total = total.add(itemTotal);
            shopUri = goods.getString("shopUri");
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject goods = goods(db, item.getString("goodsId"));
            goods.put("stock", goods.getIntValue("stock") - item.getIntValue("num"));
            db.table("carts").remove(db.find("carts", "id", item.getString("cartItemId")));
        }
        BigDecimal postFee = postFee(db, goodsIds);
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject();
        order.put("orderType", "1");
        order.put("buyerId", user.getString("id"));
        order.put("shopUri", shopUri);
        order.put("status", "1");
        order.put("createTime", time(now));
        order.put("expire", now + PAY_TIME_LIMIT);
        order.put("payment", money(total.add(postFee)));
        order.put("postFee", money(postFee));
        order.put("transactionId", "");
        order.put("buyerMessage", buyerMessage == null ? "" : buyerMessage);
        order.put("receiver", receiver.getString("receiver"));
        order.put("receiverMobile", receiver.getString("receiverMobile"));
        order.put("receiverCode", receiver.getString("receiverCode"));
        order.put("receiverAreaName", receiver.getString("receiverAreaName"));
        order.put("sender", receiver.getString("sender") == null ? "" : receiver.getString("sender"));
        order.put("senderMobile", receiver.getString("senderMobile") == null ? "" : receiver.getString("senderMobile"));
        order.put("senderAreaName", "");
        order.put("shippingName", "");
        order.put("shippingCode", "");
        order.put("refundId", "");
        order.put("refundStatus", "");
        order.put("items", orderItems);
        order.put("cycles", new JSONArray());
        db.insert("orders", order);
        order.put("orderCode", "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%04d", order.getIntValue("id")));
        for (int i = 0; i < orderItems.size(); i++) {
            orderItems.getJSONObject(i).put("orderId", order.getString("id"));
            orderItems.getJSONObject(i).put("orderItemId", order.getString("id") + "-" + (i + 1));
        }
        addCycle(order, "1");
        return order;
    }

    // ---------------------------------------------------------------- paying

    /** Pays one order: "payType" 2 from the balance, 1 by WeChat (answers the prepay); "type" warrant is a seller's deposit. */
    static JSONObject payment(Req req) {
        if ("warrant".equals(req.param("type"))) {
            return SellerApi.payWarrant(req);
        }
        JSONObject user = req.requireUser();
        List<JSONObject> orders = new ArrayList<>();
        orders.add(buyerOrder(req, user, req.param("id")));
        return pay(req, user, orders);
    }

    /** Pays several orders at once ("ids"). */
    static JSONObject paymentV(Req req) {
        JSONObject user = req.requireUser();
        List<JSONObject> orders = new ArrayList<>();
        for (Object id : req.body.getJSONArray("ids")) {
            orders.add(buyerOrder(req, user, String.valueOf(id)));
        }
        return pay(req, user, orders);
    }

    private static JSONObject pay(Req req, JSONObject user, List<JSONObject> orders) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject order : orders) {
            if (!"1".equals(order.getString("status"))) {
                throw new ShopServer.Fail(400, "订单状态已改变");
            }
            amount = amount.add(new BigDecimal(order.getString("payment")));
        }
        if ("1".equals(req.param("payType"))) {
            JSONObject wx = new JSONObject();
            wx.put("appid", "wx-stand-in");
            wx.put("mchId", "stand-in");
            wx.put("prepayId", "prepay-" + orders.get(0).getString("orderCode"));
            wx.put("package", "Sign=WXPay");
            wx.put("nonceStr", String.valueOf(System.nanoTime()));
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("paySign", "stand-in");
            JSONObject data = new JSONObject();
            data.put("wx", wx);
            return Reply.ok(data);
        }
        String exempt = req.param("balanceExempt");
        boolean exempted = exempt != null && !exempt.isEmpty() && exempt.equals(user.getString("balanceExempt"));
        if (!exempted && !String.valueOf(req.param("payPwd")).equals(user.getString("payPassword"))) {
            throw new ShopServer.Fail(400, "支付密码错误");
        }
        BigDecimal balance = new BigDecimal(user.getString("usableBalance"));
        if (balance.compareTo(amount) < 0) {
            throw new ShopServer.Fail(400, "余额不足");
        }
        user.put("usableBalance", money(balance.subtract(amount)));
        for (JSONObject order : orders) {
            order.put("status", "2");
            order.put("transactionId", "PAY" + System.currentTimeMillis() + order.getString("id"));
            addCycle(order, "2");
            balance = balance.subtract(new BigDecimal(order.getString("payment")));
            MineAccountApi.addDetail(req.server.db, "balanceDetails", user, "2", "21", "余额支付",
                    order.getString("payment"), true, money(balance), order.getString("id"));
        }
        return Reply.ok(null);
    }

    /** Whether the order(s) of the order code or trade number are paid. */
    static JSONObject payCheck(Req req) {
        String tradeNo = req.param("tradeNo");
        List<JSONObject> orders = req.server.db.where("orders", "orderCode", tradeNo);
        orders.addAll(req.server.db.where("orders", "tradeNo", tradeNo));
        boolean paid = !orders.isEmpty();
        for (JSONObject order : orders) {
            paid = paid && !"1".equals(order.getString("status"));
        }
        JSONObject data = new JSONObject();
        data.put("checkResult", paid);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- list and detail

    /** The user's orders as buyer ("type" "") or as seller ("type" "1"), by "status" ("" all), newest first, paged. */
    static JSONObject orderList(Req req) {
        JSONObject user = req.requireUser();
        Db db = req.server.db;
        boolean seller = "1".equals(req.param("type"));
        String status = req.param("status");
        List<JSONObject> rows = seller ? db.where("orders", "shopUri", user.getString("shopUri"))
                : db.where("orders", "buyerId", user.getString("id"));
        JSONArray list = new JSONArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (status == null || status.isEmpty() || status.equals(rows.get(i).getString("status"))) {
                list.add(view(db, rows.get(i), seller));
            }
        }
        JSONObject page = req.body.getJSONObject("page");
        int size = page.getIntValue("pageSize");
        int from = Math.min(list.size(), (page.getIntValue("pageNum") - 1) * size);
        JSONArray data = new JSONArray();
        data.addAll(list.subList(from, Math.min(list.size(), from + size)));
        return withTime(Reply.ok(data));
    }

    /** data {info, cycles} of one order of the buyer or, with "type" "1", of the seller's shop. */
    static JSONObject orderDetail(Req req) {
        JSONObject order = visibleOrder(req);
        JSONObject data = new JSONObject();
        data.put("info", view(req.server.db, order, "1".equals(req.param("type"))));
        data.put("cycles", order.getJSONArray("cycles"));
        return withTime(Reply.ok(data));
    }

    /** A prize order in the fields of PrizeOrderDetailModel.DataBean. */
    static JSONObject prizeOrderDetail(Req req) {
        JSONObject order = visibleOrder(req);
        JSONObject data = view(req.server.db, order, "1".equals(req.param("type")));
        data.put("orderId", order.getString("id"));
        data.put("shippingNo", order.getString("shippingCode"));
        data.put("cycle", order.getJSONArray("cycles"));
        return withTime(Reply.ok(data));
    }

    /**
     * The order row with the shop, seller and buyer parts the list and detail show; nickname and headimg,
     * the party shown at the top of a card, are the shop's for the buyer and the buyer's for the seller.
     */
    private static JSONObject view(Db db, JSONObject order, boolean forSeller) {
        JSONObject view = order.clone();
        JSONObject shop = db.find("shops", "shopUri", order.getString("shopUri"));
        JSONObject seller = db.find("users", "id", shop.getString("userId"));
        JSONObject buyer = db.find("users", "id", order.getString("buyerId"));
        view.put("nickname", forSeller ? buyer.getString("nickname") : shop.getString("name"));
        view.put("headimg", forSeller ? buyer.getString("headimg") : shop.getString("logo"));
        view.put("sellerAccountId", seller.getString("userId"));
        view.put("sellerNickname", seller.getString("nickname"));
        view.put("sellerHeadImg", seller.getString("headimg"));
        view.put("sellerDialogConnect", seller.getBooleanValue("dialogConnect"));
        view.put("buyerAccountId", buyer.getString("userId"));
        view.put("buyerNickname", buyer.getString("nickname"));
        view.put("buyerHeadImg", buyer.getString("headimg"));
        view.put("buyerDialogConnect", buyer.getBooleanValue("dialogConnect"));
        JSONObject refund = db.find("refunds", "id", order.getString("refundId"));
        view.put("applicationNum", refund == null ? 0 : refund.getIntValue("applicationNum"));
        return view;
    }

    private static JSONObject visibleOrder(Req req) {
        JSONObject user = req.requireUser();
        JSONObject order = req.server.db.find("orders", "id", req.param("orderId"));
        if (order == null || !(user.getString("id").equals(order.getString("buyerId"))
                || "1".equals(req.param("type")) && order.getString("shopUri").equals(user.getString("shopUri")))) {
            throw new ShopServer.Fail(400, "订单不存在");
        }
        return order;
    }

    private static JSONObject buyerOrder(Req req, JSONObject user, String id) {
        JSONObject order = req.server.db.find("orders", "id", id);
        if (order == null || !user.getString("id").equals(order.getString("buyerId"))) {
            throw new ShopServer.Fail(400, "订单不存在");
        }
        return order;
    }

    // ---------------------------------------------------------------- order changes

    /** Reasons to pick from: "type" 1 cancelling an order, 2 asking for a refund. */
    static JSONObject reasons(Req req) {
        return Reply.ok(req.server.db.object("reasons").getJSONArray(req.param("type")));
    }

    /** Closes an unpaid order and gives its goods back to stock. */
    static JSONObject cancelOrder(Req req) {
        JSONObject order = buyerOrder(req, req.requireUser(), req.param("orderId"));
        if (!"1".equals(order.getString("status"))) {
            throw new ShopServer.Fail(400, "订单状态已改变");
        }
        for (Object o : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            JSONObject goods = goods(req.server.db, item.getString("goodsId"));
            goods.put("stock", goods.getIntValue("stock") + item.getIntValue("num"));
        }
        order.put("status", "16");
        order.put("cancelReason", req.param("cancelReason"));
        addCycle(order, "16");
        return Reply.ok(null);
    }

    /** The buyer has the goods: a shipped order (or one in after-sale) moves on to "to evaluate". */
    static JSONObject confirmReceive(Req req) {
        JSONObject order = buyerOrder(req, req.requireUser(), req.param("orderId"));
        String status = order.getString("status");
        if (!"4".equals(status) && !"64".equals(status)) {
            throw new ShopServer.Fail(400, "订单状态已改变");
        }
        JSONObject refund = req.server.db.find("refunds", "id", order.getString("refundId"));
        if (refund != null) {
            refund.put("status", "32");
        }
        order.put("refundStatus", "");
        order.put("status", "8");
        addCycle(order, "8");
        return Reply.ok(null);
    }

    /**
     * New receiver of an order ("orderId") not shipped yet, which can be changed once (buyerUpdate), or the
     * first receiver of a prize order ("prizeOrderId"), which the winner thereby confirms (userConfirm).
     */
    static JSONObject changeReceiver(Req req) {
        boolean prize = req.param("prizeOrderId") != null;
        JSONObject order = buyerOrder(req, req.requireUser(), prize ? req.param("prizeOrderId") : req.param("orderId"));
        if (!"1".equals(order.getString("status")) && !"2".equals(order.getString("status"))) {
            throw new ShopServer.Fail(400, "订单已发货，不能修改地址");
        }
        order.put("receiver", req.param("receiver"));
        order.put("receiverMobile", req.param("receiverMobile"));
        order.put("receiverCode", req.param("receiverCode"));
        order.put("receiverAreaName", req.param("receiverAreaName"));
        if (prize) {
            order.put("userConfirm", true);
        } else {
            order.put("buyerUpdate", "1");
        }
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- after-sale

    /** Opens (or opens again) the order's after-sale case; the order goes to status 64 until it ends. */
    static JSONObject applyRefund(Req req) {
        Db db = req.server.db;
        JSONObject order = buyerOrder(req, req.requireUser(), req.param("orderId"));
        String status = order.getString("status");
        JSONObject refund = db.find("refunds", "id", order.getString("refundId"));
        if (!"2".equals(status) && !"4".equals(status) && !"8".equals(status)
                && !("64".equals(status) && "16".equals(refund.getString("status")))) {
            throw new ShopServer.Fail(400, "该订单不能申请售后");
        }
        if (refund == null) {
            refund = new JSONObject();
            refund.put("orderId", order.getString("id"));
            refund.put("applicationNum", 0);
            refund.put("cycles", new JSONArray());
            db.insert("refunds", refund);
            refund.put("refundCode", "RF" + order.getString("orderCode"));
            order.put("refundId", refund.getString("id"));
            order.put("statusBeforeRefund", status);
        } else if (refund.getIntValue("applicationNum") >= 5) {
            throw new ShopServer.Fail(400, "申请次数已达上限");
        }
        BigDecimal money = new BigDecimal(req.param("money"));
        if (money.signum() <= 0 || money.compareTo(new BigDecimal(order.getString("payment"))) > 0) {
            throw new ShopServer.Fail(400, "退款金额有误");
        }
        refund.put("type", req.param("type"));
        refund.put("money", money(money));
        refund.put("comment", req.param("comment"));
        refund.put("refundReason", req.param("refundReason"));
        refund.put("credenceList", req.body.getJSONArray("credence"));
        refund.put("sellerRejectReason", "");
        refund.put("sellerRejectCredence", new JSONArray());
        refund.put("applicationNum", refund.getIntValue("applicationNum") + 1);
        refund.put("createTime", time(System.currentTimeMillis()));
        setRefundStatus(order, refund, "1", "买家申请售后");
        order.put("status", "64");
        addCycle(order, "64");
        return Reply.ok(null);
    }

    /** The case (top-level "info") with the address the goods go back to (the one the seller gave, else the seller's return address). */
    static JSONObject afterSaleDetail(Req req) {
        Db db = req.server.db;
        req.requireUser();
        JSONObject refund = db.find("refunds", "id", req.param("refundId"));
        if (refund == null) {
            throw new ShopServer.Fail(400, "售后单不存在");
        }
        JSONObject order = db.find("orders", "id", refund.getString("orderId"));
        JSONObject seller = db.find("users", "id", db.find("shops", "shopUri", order.getString("shopUri")).getString("userId"));
        JSONObject info = refund.clone();
        JSONObject back = seller.getJSONObject("address").getJSONObject("returnAddress");
        if (back != null && info.getString("receiver") == null) {
            info.put("receiver", back.getString("name"));
            info.put("receiverMobile", back.getString("phone"));
            info.put("receiverAreaName", back.getString("province") + back.getString("city") + back.getString("area") + back.getString("address"));
        }
        info.put("sender", order.getString("receiver"));
        info.put("senderMobile", order.getString("receiverMobile"));
        info.put("senderAreaName", order.getString("receiverAreaName"));
        JSONObject reply = Reply.ok(null);
        reply.put("info", info);
        return reply;
    }

    /** The buyer withdraws the case: the order goes back to where it was. */
    static JSONObject cancelRefund(Req req) {
        JSONObject refund = buyerRefund(req);
        JSONObject order = req.server.db.find("orders", "id", refund.getString("orderId"));
        setRefundStatus(order, refund, "0", "买家撤销售后");
        order.put("refundStatus", "");
        order.put("status", order.getString("statusBeforeRefund"));
        return Reply.ok(null);
    }

    /** The buyer has sent the goods back (courier and tracking number). */
    static JSONObject shipRefund(Req req) {
        JSONObject refund = buyerRefund(req);
        if (!"2".equals(refund.getString("status"))) {
            throw new ShopServer.Fail(400, "售后状态已改变");
        }
        refund.put("shippingCode", req.param("shippingCode"));
        refund.put("shippingName", req.param("shippingName"));
        refund.put("shippingNum", req.param("shippingNum"));
        setRefundStatus(req.server.db.find("orders", "id", refund.getString("orderId")), refund, "4", "买家已退货");
        return Reply.ok(null);
    }

    /** The buyer asks customer service to step in (after the seller refused). */
    static JSONObject customerService(Req req) {
        JSONObject refund = buyerRefund(req);
        setRefundStatus(req.server.db.find("orders", "id", refund.getString("orderId")), refund, "64", "客服介入");
        return Reply.ok(null);
    }

    private static JSONObject buyerRefund(Req req) {
        JSONObject user = req.requireUser();
        JSONObject refund = req.server.db.find("refunds", "id", req.param("refundId"));
        if (refund == null) {
            throw new ShopServer.Fail(400, "售后单不存在");
        }
        buyerOrder(req, user, refund.getString("orderId"));
        return refund;
    }

    /** Sets the case's status, mirrors it on the order, and writes it into the case's history. */
    static void setRefundStatus(JSONObject order, JSONObject refund, String status, String statusName) {
        refund.put("status", status);
        order.put("refundStatus", status);
        JSONObject cycle = new JSONObject();
        cycle.put("id", String.valueOf(refund.getJSONArray("cycles").size() + 1));
        cycle.put("orderId", order.getString("id"));
        cycle.put("refundId", refund.getString("id"));
        cycle.put("status", status);
        cycle.put("statusName", statusName);
        cycle.put("createTime", time(System.currentTimeMillis()));
        refund.getJSONArray("cycles").add(cycle);
    }

    /** The tracking history of a parcel number (seed "logistics"), which also names its courier. */
    static JSONObject logistics(Req req) {
        return Reply.ok(req.server.db.find("logistics", "shippingCode", req.param("shippingCode")));
    }

    // ---------------------------------------------------------------- evaluations

    /** Evaluations of each goods of an order ("data" of CommitEvaluationModel); the order is then done. */
    static JSONObject commitEvaluation(Req req) {
        JSONObject order = buyerOrder(req, req.requireUser(), req.param("orderId"));
        JSONArray entries = req.body.getJSONArray("data");
        for (int i = 0; i < entries.size(); i++) {
            saveComment(req.server.db, order, entries.getJSONObject(i));
        }
        return evaluated(order);
    }

    /** The evaluation of a prize order (one entry, carrying the order id). */
    static JSONObject commitEvaluationItem(Req req) {
        JSONObject order = buyerOrder(req, req.requireUser(), req.param("orderId"));
        saveComment(req.server.db, order, req.body);
        return evaluated(order);
    }

    private static JSONObject evaluated(JSONObject order) {
        order.put("status", "32");
        addCycle(order, "32");
        return Reply.ok(null);
    }

    private static void saveComment(Db db, JSONObject order, JSONObject entry) {
        if (!"8".equals(order.getString("status"))) {
            throw new ShopServer.Fail(400, "订单状态已改变");
        }
        JSONObject comment = new JSONObject();
        comment.put("orderId", order.getString("id"));
        comment.put("goodsId", entry.getString("goodsId") == null || entry.getString("goodsId").isEmpty()
                ? order.getJSONArray("items").getJSONObject(0).getString("goodsId") : entry.getString("goodsId"));
        comment.put("content", entry.getString("content"));
        comment.put("anonymous", entry.getString("anonymous"));
        comment.put("score", entry.getString("score"));
        comment.put("images", entry.getJSONArray("images") == null ? new JSONArray() : entry.getJSONArray("images"));
        // The chosen labels arrive added up (ids 1, 2, 4 …); they are kept as the list of ids.
        JSONArray labels = new JSONArray();
        int sum = Integer.parseInt(entry.getString("label"));
        for (int bit = 1; bit <= sum; bit <<= 1) {
            if ((sum & bit) != 0) {
                labels.add(bit);
            }
        }
        comment.put("labels", labels);
        comment.put("createTime", time(System.currentTimeMillis()));
        db.insert("comments", comment);
    }

    /** The evaluations of an order, one per goods, with the goods and the seller. */
    static JSONObject commentInfo(Req req) {
        Db db = req.server.db;
        JSONObject order = visibleOrder(req);
        JSONObject shop = db.find("shops", "shopUri", order.getString("shopUri"));
        JSONObject seller = db.find("users", "id", shop.getString("userId"));
        JSONArray data = new JSONArray();
        for (JSONObject comment : db.where("comments", "orderId", order.getString("id"))) {
            for (Object o : order.getJSONArray("items")) {
                JSONObject item = (JSONObject) o;
                if (item.getString("goodsId").equals(comment.getString("goodsId"))) {
                    JSONObject row = new JSONObject();
                    row.put("sellerNickname", seller.getString("nickname"));
                    row.put("sellerHeadImg", seller.getString("headimg"));
                    row.put("goodsTitle", item.getString("goodsTitle"));
                    row.put("picPath", item.getString("picPath"));
                    row.put("goodsPrice", item.getString("price"));
                    row.put("num", item.getIntValue("num"));
                    row.put("total", item.getString("total"));
                    row.put("score", comment.getString("score"));
                    row.put("content", comment.getString("content"));
                    row.put("labels", comment.getJSONArray("labels"));
                    row.put("images", comment.getJSONArray("images"));
                    data.add(row);
                }
            }
        }
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject goods(Db db, String goodsId) {
        JSONObject goods = db.find("goods", "goodsId", goodsId);
        if (goods == null) {
            throw new ShopServer.Fail(400, "商品不存在");
        }
        return goods;
    }

    /** Adds the step to the order's history (cycles), which the detail shows as its times. */
    static void addCycle(JSONObject order, String status) {
        JSONObject cycle = new JSONObject();
        cycle.put("status", status);
        cycle.put("createTime", time(System.currentTimeMillis()));
        order.getJSONArray("cycles").add(cycle);
    }

    /** The server time in result.timestamp: the unpaid countdowns run from it. */
    private static JSONObject withTime(JSONObject reply) {
        reply.getJSONObject("result").put("timestamp", System.currentTimeMillis());
        return reply;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
