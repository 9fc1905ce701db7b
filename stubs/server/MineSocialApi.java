// Part of the shop backend stand-in (see ShopServer): the Mine tab's social side — fans of a
// supplier and a partner's exclusive fans (seed "fans"), opening agent status for a fan, the
// super partner's coins, earnings and withdrawals ("partners", "partnerCategories",
// "partnerDetails"), feedback, the share-text settings and the paid agent application.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Serves the Mine tab's social requests from the in-memory Db tables: register binds each ApiPath
 * to a handler on ShopServer, and every handler first calls requireUser before reading or changing
 * rows. Changes are made to the stored JSONObjects in place, so handlers share state through them:
 * openAgent turns a fan and the matching user into an agent, and withdrawCoin lowers the partner's
 * coins and inserts a partnerDetails row with changeType 21, which withdrawalsToday then counts
 * against dailyTimes. agentWxPay needs the order id that agentApplication creates, and when a
 * phone is sent it needs an SMS code of type 5 already stored for that phone. Rejections are
 * thrown as ShopServer.Fail with a code and a message.
 */
final class MineSocialApi {

    static void register(ShopServer server) {
        server.route(ApiPath.FANS_LIST, MineSocialApi::supplierFans);
        server.route(ApiPath.EXCLUSIVE_FANS_LIST, MineSocialApi::exclusiveFans);
        server.route(ApiPath.SET_EXCLUSIVE_FANS, MineSocialApi::openAgent);
        server.route(ApiPath.HEAD_PARTNER_INFO, MineSocialApi::partnerInfo);
        server.route(ApiPath.PARTNER_CATEGORY, MineSocialApi::partnerCategories);
        server.route(ApiPath.PARTNER_DETAILS, MineSocialApi::partnerDetails);
        server.route(ApiPath.WITHDRAW_NUM_PARTNER, MineSocialApi::withdrawNum);
        server.route(ApiPath.WITHDRAW_COIN, MineSocialApi::withdrawCoin);
        server.route(ApiPath.SUBMIT_FEEDBACK, MineSocialApi::feedback);
        server.route(ApiPath.PRICE_MARK_RULE, MineSocialApi::priceMarkRule);
        server.route(ApiPath.SET_PRICE_MARK_RULE, MineSocialApi::setPriceMarkRule);
        server.route(ApiPath.AGENT_APPLICATION_PAGER_INFO, MineSocialApi::agentApplication);
        server.route(ApiPath.AGENT_APPLICATION_WX_PAY, MineSocialApi::agentWxPay);
        server.route(ApiPath.QUERY_USER_BY_PHONE, MineSocialApi::queryUserByPhone);
    }

    /** Fans of a supplier (supplierId; none without one), 10 a page, with the totals by kind. */
    static JSONObject supplierFans(Req req) {
        req.requireUser();
        String supplierId = req.param("supplierId");
        return Reply.ok(fans(req, isEmpty(supplierId) ? new ArrayList<>() : req.server.db.where("fans", "supplierId", supplierId)));
    }

    /** The partner's exclusive fans of one kind (type 0 all, 1 agents, 2 merchants), keyword in the nickname. */
    static JSONObject exclusiveFans(Req req) {
        return Reply.ok(fans(req, req.server.db.where("fans", "partnerUserId", req.requireUser().getString("id"))));
    }

    private static JSONObject fans(Req req, List<JSONObject> all) {
        String type = req.param("type");
        String keyword = req.param("keyword") == null ? "" : req.param("keyword");
        int agents = 0;
        int suppliers = 0;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject fan : all) {
            if ("1".equals(fan.getString("type"))) {
                agents++;
            }
            if ("2".equals(fan.getString("type"))) {
                suppliers++;
            }
            if (("0".equals(type) || type.equals(fan.getString("type"))) && fan.getString("nickname").contains(keyword)) {
                rows.add(fan);
            }
        }
        JSONObject page = req.body.getJSONObject("page");
        JSONObject data = new JSONObject();
        data.put("fansNum", String.valueOf(all.size()));
        data.put("agentNum", String.valueOf(agents));
        data.put("supplierNum", String.valueOf(suppliers));
        data.put("userAccountId", req.requireUser().getString("id"));
        data.put("data", LiveSupplyApi.page(rows, page.getIntValue("pageNum"), page.getIntValue("pageSize")));
        return data;
    }

    /** A partner makes an ordinary exclusive fan (form exclusiveFans = its userAccountId) an agent. */
    static JSONObject openAgent(Req req) {
        JSONObject user = req.requireUser();
        if (!user.getBooleanValue("partner")) {
            throw new ShopServer.Fail(4001, "您还不是合伙人");
        }
        for (JSONObject fan : req.server.db.where("fans", "partnerUserId", user.getString("id"))) {
            if (fan.getString("userAccountId").equals(req.param("exclusiveFans")) && "0".equals(fan.getString("type"))) {
                fan.put("type", "1");
                fan.put("level", "代理");
                JSONObject member = req.server.db.find("users", "id", fan.getString("userAccountId"));
                if (member != null) {
                    member.put("type", "1");
                }
                return Reply.ok(null);
            }
        }
        throw new ShopServer.Fail(4001, "设置失败");
    }

    /** The partner's coins (100 to the yuan), earnings, deals and team counts. */
    static JSONObject partnerInfo(Req req) {
        JSONObject user = req.requireUser();
        JSONObject partner = partner(req);
        List<JSONObject> fans = req.server.db.where("fans", "partnerUserId", user.getString("id"));
        int agents = 0;
        for (JSONObject fan : fans) {
            if ("1".equals(fan.getString("type"))) {
                agents++;
            }
        }
        JSONObject data = new JSONObject();
        data.put("partnerCoinNum", partner.getString("partnerCoinNum"));
        data.put("partnerBalance", coinsToYuan(partner.getIntValue("partnerCoinNum")));
        data.put("expectIncome", partner.getString("expectIncome"));
        data.put("totalIncome", partner.getString("totalIncome"));
        data.put("dealOrderNum", partner.getString("dealOrderNum"));
        data.put("dealOrderMoney", partner.getString("dealOrderMoney"));
        data.put("agentNum", String.valueOf(agents));
        data.put("fansNum", String.valueOf(fans.size()));
        return Reply.ok(data);
    }

    /** The kinds of earnings rows, each with its sub-kinds. */
    static JSONObject partnerCategories(Req req) {
        req.requireUser();
        return Reply.ok(req.server.db.table("partnerCategories"));
    }

    /** Earnings rows of one kind (parentType) and sub-kind (changeType), between startTime and endTime (days), newest first. */
    static JSONObject partnerDetails(Req req) {
        JSONObject user = req.requireUser();
        String parentType = req.param("parentType");
        String changeType = req.param("changeType");
        String start = req.param("startTime");
        String end = req.param("endTime");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject detail : req.server.db.where("partnerDetails", "userId", user.getString("id"))) {
            String day = detail.getString("changeTime").substring(0, 10);
            if (!isEmpty(parentType) && !parentType.equals(detail.getString("parentType"))
                    || !isEmpty(changeType) && !changeType.equals(detail.getString("changeType"))
                    || !isEmpty(start) && day.compareTo(start) < 0
                    || !isEmpty(end) && day.compareTo(end) > 0) {
                continue;
            }
            JSONObject attach = new JSONObject();
            attach.put("changeBody", detail.getString("changeBody"));
            attach.put("changeMoney", detail.getString("changeMoney"));
            attach.put("changeTime", detail.getString("changeTime"));
            attach.put("orderId", detail.getString("orderId"));
            JSONObject row = new JSONObject();
            row.put("attach", attach);
            row.put("userAccountId", user.getString("id"));
            rows.add(row);
        }
        Collections.reverse(rows);
        JSONObject page = req.body.getJSONObject("page");
        return Reply.ok(LiveSupplyApi.page(rows, page.getIntValue("pageNum"), page.getIntValue("pageSize")));
    }

    /** Top-level "info": withdrawals left today, the coins, the per-withdrawal bounds. */
    static JSONObject withdrawNum(Req req) {
        JSONObject user = req.requireUser();
        JSONObject partner = partner(req);
        JSONObject data = new JSONObject();
        data.put("residueNum", partner.getIntValue("dailyTimes") - withdrawalsToday(req.server.db, user));
        data.put("residueCoinNum", partner.getString("partnerCoinNum"));
        data.put("maxMoney", coinsToYuan(partner.getIntValue("partnerCoinNum")));
        data.put("minCoinNum", partner.getString("minCoinNum"));
        data.put("maxCoinNum", partner.getString("maxCoinNum"));
        JSONObject reply = Reply.ok(null);
        reply.put("info", data);
        return reply;
    }

    /** Withdraws coins (withdrawCoinNum) with the pay password (payPwd): the coins leave, an expense row is written. */
    static JSONObject withdrawCoin(Req req) {
        JSONObject user = req.requireUser();
        JSONObject partner = partner(req);
        if (!String.valueOf(user.getString("payPassword")).equals(req.param("payPwd"))) {
            throw new ShopServer.Fail(4001, "支付密码错误");
        }
        if (withdrawalsToday(req.server.db, user) >= partner.getIntValue("dailyTimes")) {
            throw new ShopServer.Fail(4001, "今日提现次数已用完");
        }
        int coins = new BigDecimal(req.param("withdrawCoinNum")).intValue();
        if (coins < partner.getIntValue("minCoinNum") || coins > partner.getIntValue("maxCoinNum")
                || coins > partner.getIntValue("partnerCoinNum")) {
            throw new ShopServer.Fail(4001, "提现金币数量不正确");
        }
        partner.put("partnerCoinNum", partner.getIntValue("partnerCoinNum") - coins);
        JSONObject detail = new JSONObject();
        detail.put("userId", user.getString("id"));
        detail.put("parentType", "2");
        detail.put("changeType", "21");
        detail.put("changeBody", "提现");
        detail.put("changeMoney", "-" + coinsToYuan(coins));
        detail.put("changeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        detail.put("orderId", "");
        req.server.db.insert("partnerDetails", detail);
        return Reply.ok(null);
    }

    /** Keeps a feedback (content, type, phone, images). */
    static JSONObject feedback(Req req) {
        JSONObject user = req.requireUser();
        if (isEmpty(req.param("content"))) {
            throw new ShopServer.Fail(4001, "请输入您的建议");
        }
        JSONObject feedback = new JSONObject();
        feedback.put("userId", user.getString("id"));
        feedback.put("content", req.param("content"));
        feedback.put("type", req.param("type"));
        feedback.put("phone", req.param("phone"));
        feedback.put("images", req.body.getJSONArray("images"));
        req.server.db.insert("feedbacks", feedback);
        return Reply.ok(null);
    }

    /** The user's share-text settings; none saved yet answers all off. */
    static JSONObject priceMarkRule(Req req) {
        JSONObject rule = req.server.db.find("priceMarkRules", "userId", req.requireUser().getString("id"));
        if (rule == null) {
            rule = new JSONObject();
            rule.put("prefix", false);
            rule.put("suffix", false);
            rule.put("price", false);
        }
        return Reply.ok(rule);
    }

    /** Saves the share-text settings as sent; priceType, operation and position become numbers (empty: 0). */
    static JSONObject setPriceMarkRule(Req req) {
        JSONObject user = req.requireUser();
        Db db = req.server.db;
        JSONObject rule = db.find("priceMarkRules", "userId", user.getString("id"));
        if (rule == null) {
            rule = new JSONObject();
            rule.put("userId", user.getString("id"));
            db.insert("priceMarkRules", rule);
        }
        for (String key : new String[]{"prefix", "suffix", "price"}) {
            rule.put(key, req.body.getBooleanValue(key));
        }
        rule.put("prefixContent", req.param("prefixContent"));
        rule.put("suffixContent", req.param("suffixContent"));
        JSONObject sent = req.body.getJSONObject("priceContent");
        JSONObject markUp = new JSONObject();
        markUp.put("priceType", number(sent.getJSONObject("markUp").getString("priceType")));
        markUp.put("operation", number(sent.getJSONObject("markUp").getString("operation")));
        markUp.put("range", sent.getJSONObject("markUp").getString("range"));
        JSONObject priceContent = new JSONObject();
        priceContent.put("markUp", markUp);
        priceContent.put("position", number(sent.getString("position")));
        priceContent.put("unit", sent.getString("unit"));
        priceContent.put("paperwork", sent.getString("paperwork"));
        rule.put("priceContent", priceContent);
        return Reply.ok(null);
    }

    /** The agent fee (fen) with an unpaid application order made for it (id, tradeNo). */
    static JSONObject agentApplication(Req req) {
        JSONObject user = req.requireUser();
        Db db = req.server.db;
        JSONObject order = null;
        for (JSONObject row : db.where("agentOrders", "userId", user.getString("id"))) {
            if (!row.getBooleanValue("paid")) {
                order = row;
            }
        }
        if (order == null) {
            order = new JSONObject();
            order.put("userId", user.getString("id"));
            order.put("tradeNo", "AG" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            order.put("money", db.object("agentApplication").getString("money"));
            order.put("paid", false);
            db.insert("agentOrders", order);
        }
        JSONObject data = new JSONObject();
        data.put("id", order.getString("id"));
        data.put("tradeNo", order.getString("tradeNo"));
        data.put("money", order.getString("money"));
        return Reply.ok(data);
    }

    /**
     * WeChat pay parameters for the application order (id); a phone sent with it (no phone on
     * record) comes with the SMS code sent to it. Paying happens in WeChat, never here: the order
     * stays unpaid.
     */
    static JSONObject agentWxPay(Req req) {
        JSONObject user = req.requireUser();
        JSONObject order = req.server.db.find("agentOrders", "id", req.param("id"));
        if (order == null || !order.getString("userId").equals(user.getString("id"))) {
            throw new ShopServer.Fail(4004, "订单不存在");
        }
        if (!"0".equals(user.getString("type"))) {
            throw new ShopServer.Fail(4001, "您已成为代理");
        }
        if (!isEmpty(req.param("phone"))) {
            useSmsCode(req.server.db, req.param("phone"), req.param("code"));
        }
        // appid, mchId and paySign are fixed strings, and prepayId is built from the tradeNo. In
        // WeChat Pay, prepayId comes from the unified-order call and paySign is a signature over
        // the other fields, so these values are not ones WeChat issued or signed.
        JSONObject wx = new JSONObject();
        wx.put("appid", "wx-stand-in");
        wx.put("mchId", "stand-in-mch");
        wx.put("prepayId", "prepay-" + order.getString("tradeNo"));
        wx.put("package", "Sign=WXPay");
        wx.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("paySign", "stand-in-sign");
        JSONObject data = new JSONObject();
        data.put("wx", wx);
        return Reply.ok(data);
    }

    /** A phone (query phone) that may be taken for the logged-in user: not another user's. */
    static JSONObject queryUserByPhone(Req req) {
        JSONObject user = req.requireUser();
        JSONObject owner = req.server.db.find("users", "phone", req.param("phone"));
        if (owner != null && !owner.getString("id").equals(user.getString("id"))) {
            throw new ShopServer.Fail(4001, "该手机号已被其他账号绑定");
        }
        return Reply.ok(null);
    }

    /** Uses up the SMS code of type 5 (agent application) sent to phone (seed table "smsCodes", written by SMS_CODE). */
    private static void useSmsCode(Db db, String phone, String code) {
        for (JSONObject sent : db.where("smsCodes", "phone", phone)) {
            if ("5".equals(sent.getString("type")) && sent.getString("code").equals(code)) {
                db.table("smsCodes").remove(sent);
                return;
            }
        }
        throw new ShopServer.Fail(4001, "验证码错误");
    }

    private static JSONObject partner(Req req) {
        JSONObject partner = req.server.db.find("partners", "userId", req.requireUser().getString("id"));
        if (partner == null) {
            throw new ShopServer.Fail(4001, "您还不是合伙人");
        }
        return partner;
    }

    private static int withdrawalsToday(Db db, JSONObject user) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int times = 0;
        for (JSONObject detail : db.where("partnerDetails", "userId", user.getString("id"))) {
            if ("21".equals(detail.getString("changeType")) && detail.getString("changeTime").startsWith(today)) {
                times++;
            }
        }
        return times;
    }

    private static String coinsToYuan(int coins) {
        return LiveSupplyApi.yuan(new BigDecimal(coins).divide(new BigDecimal(100)));
    }

    private static int number(String value) {
        return isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
