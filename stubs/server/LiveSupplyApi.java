// Part of the shop backend stand-in (see ShopServer): live supply, a supplier lending goods of its
// shop to a live streamer — the picked goods and quantities (seed "liveBorrows"), the streamer and
// its receiving addresses ("liveBorrowers", "liveSupAddresses"), the supply records
// ("liveInventories", status 4 sent → 8 on air → 16 return asked → 64 on the way back → 128
// returned, 1 cancelled) and the streamer's sales ("liveSales").
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.constant.ApiConfig.Url;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LiveSupplyApi {

    static void register(ShopServer server) {
        server.route(ApiPath.COMMODITY_MANAGEMENT_V, LiveSupplyApi::shopGoods);
        server.route(ApiPath.LIVE_BORROW_NUM, LiveSupplyApi::setBorrowNum);
        server.route(Url.LIVE_SUP_GOODS, LiveSupplyApi::borrowGoods);
        server.route(ApiPath.LIVE_SUP_COUNT, LiveSupplyApi::borrowCount);
        server.route(Url.LIVE_SUP_ADDRESS, LiveSupplyApi::addresses);
        server.route(ApiPath.SUP_ADDRESS_LIST, LiveSupplyApi::addresses);
        server.route(Url.COMMON_USER_INFO, LiveSupplyApi::borrower);
        server.route(ApiPath.LIVE_INVENTORY, LiveSupplyApi::inventory);
        server.route(ApiPath.LIVE_SUP_DETAIL, LiveSupplyApi::detail);
        server.route(ApiPath.LIVE_SUP_CANCEL, req -> move(req, "4", "1", false));
        server.route(ApiPath.LIVE_SUP_APPLY_RETURN, req -> move(req, "8", "16", true));
        server.route(ApiPath.LIVE_SUP_CONFIRM_RETURN, req -> move(req, "64", "128", false));
        server.route(ApiPath.LIVE_SALE_COUNT, LiveSupplyApi::saleCount);
        server.route(ApiPath.LIVE_SALE_LIST, LiveSupplyApi::saleList);
        server.route(ApiPath.EXPRESS_USUALLY, LiveSupplyApi::couriers);
    }

    /** The shop's goods (keyword in the title), each with the quantity picked for the streamer. */
    static JSONObject shopGoods(Req req) {
        JSONObject user = req.requireUser();
        String keyword = req.param("keyword") == null ? "" : req.param("keyword");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : req.server.db.where("goods", "shopUri", req.param("shopUri"))) {
            if (!goods.getString("title").contains(keyword)) {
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
            row.put("borrowNum", borrowed(req.server.db, user, goods.getString("goodsId")));
            row.put("createTime", goods.getString("createTime"));
            rows.add(row);
        }
        JSONObject page = req.body.getJSONObject("page");
        return Reply.ok(page(rows, page.getIntValue("pageNum"), page.getIntValue("pageSize")));
    }

    /** Sets the quantity of one goods (form goodsId, num); 0 takes it off, more than the stock is refused. */
    static JSONObject setBorrowNum(Req req) {
        JSONObject user = req.requireUser();
        Db db = req.server.db;
        JSONObject goods = db.find("goods", "goodsId", req.param("goodsId"));
        if (goods == null) {
            throw new ShopServer.Fail(4004, "商品不存在");
        }
        int num = Integer.parseInt(req.param("num"));
        if (num < 0 || num > goods.getIntValue("stock")) {
            throw new ShopServer.Fail(4001, "商品库存不足");
        }
        JSONObject borrow = borrowRow(db, user, goods.getString("goodsId"));
        if (borrow == null) {
            borrow = new JSONObject();
            borrow.put("userId", user.getString("id"));
            borrow.put("goodsId", goods.getString("goodsId"));
            db.insert("liveBorrows", borrow);
        }
        borrow.put("num", num);
        if (num == 0) {
            db.table("liveBorrows").remove(borrow);
        }
        return Reply.ok(null);
    }

    /** GET: the picked goods with their quantities; POST: sets one quantity like LIVE_BORROW_NUM. */
    static JSONObject borrowGoods(Req req) {
        if ("POST".equals(req.method)) {
            return setBorrowNum(req);
        }
        JSONArray rows = new JSONArray();
        for (JSONObject borrow : req.server.db.where("liveBorrows", "userId", req.requireUser().getString("id"))) {
            JSONObject goods = req.server.db.find("goods", "goodsId", borrow.getString("goodsId"));
            JSONObject row = new JSONObject();
            row.put("goodsId", goods.getString("goodsId"));
            row.put("goodsTitle", goods.getString("title"));
            row.put("url", goods.getString("firstPic"));
            row.put("agentPrice", goods.getString("agentPrice"));
            row.put("stock", goods.getString("stock"));
            row.put("borrowNum", borrow.getIntValue("num"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** How many pieces are picked and what they come to at the agent price. */
    static JSONObject borrowCount(Req req) {
        int num = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JSONObject borrow : req.server.db.where("liveBorrows", "userId", req.requireUser().getString("id"))) {
            JSONObject goods = req.server.db.find("goods", "goodsId", borrow.getString("goodsId"));
            num += borrow.getIntValue("num");
            money = money.add(new BigDecimal(goods.getString("agentPrice")).multiply(new BigDecimal(borrow.getIntValue("num"))));
        }
        JSONObject data = new JSONObject();
        data.put("borrowNum", String.valueOf(num));
        data.put("borrowMoney", yuan(money));
        return Reply.ok(data);
    }

    /** The streamer's receiving addresses, a page at a time (pageNum, pageSize). */
    static JSONObject addresses(Req req) {
        List<JSONObject> rows = req.server.db.where("liveSupAddresses", "userId", req.requireUser().getString("id"));
        return Reply.ok(page(rows, Integer.parseInt(req.param("pageNum")), Integer.parseInt(req.param("pageSize"))));
    }

    /** The streamer the goods are lent to. */
    static JSONObject borrower(Req req) {
        return Reply.ok(borrowerOf(req));
    }

    /** GET: the supply records, newest first, a page at a time; POST: supplies the picked goods. */
    static JSONObject inventory(Req req) {
        JSONObject user = req.requireUser();
        Db db = req.server.db;
        if ("GET".equals(req.method)) {
            JSONObject borrower = borrowerOf(req);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : db.where("liveInventories", "userId", user.getString("id"))) {
                JSONObject first = db.find("goods", "goodsId", record.getJSONArray("items").getJSONObject(0).getString("goodsId"));
                JSONObject row = new JSONObject();
                row.put("inventoryId", record.getString("inventoryId"));
                row.put("nickname", borrower.getString("borrowNickname"));
                row.put("headImg", borrower.getString("borrowHeadImg"));
                row.put("title", first.getString("title"));
                row.put("firstPic", first.getString("firstPic"));
                row.put("num", count(record));
                row.put("total", yuan(total(db, record)));
                row.put("statusName", statusName(record.getString("status")));
                rows.add(row);
            }
            Collections.reverse(rows);
            return Reply.ok(page(rows, Integer.parseInt(req.param("pageNum")), Integer.parseInt(req.param("pageSize"))));
        }
        JSONArray items = req.body.getJSONArray("items");
        if (items == null || items.isEmpty()) {
            throw new ShopServer.Fail(4001, "您还未选择商品");
        }
        JSONObject address = db.find("liveSupAddresses", "addressId", req.param("receiverAddressId"));
        if (address == null) {
            throw new ShopServer.Fail(4001, "请选择收货地址");
        }
        boolean courier = "1".equals(req.param("transactionType"));
        if (courier && (req.param("shippingNum") == null || req.param("shippingNum").isEmpty())) {
            throw new ShopServer.Fail(4001, "请填写快递单号");
        }
        JSONObject record = new JSONObject();
        record.put("userId", user.getString("id"));
        record.put("status", "4");
        record.put("applicationBackNum", 0);
        record.put("receiverAccountId", req.param("receiverAccountId"));
        record.put("receiverAddressId", req.param("receiverAddressId"));
        record.put("receiver", address.getString("linkman"));
        record.put("receiverMobile", address.getString("phone"));
        record.put("receiverAreaName", req.param("receiverAreaName"));
        record.put("transactionType", courier ? "1" : "2");
        record.put("shippingCode", courier ? req.param("shippingCode") : "");
        record.put("shippingName", courier ? req.param("shippingName") : "");
        record.put("shippingNum", courier ? req.param("shippingNum") : "");
        record.put("returnShippingCode", "");
        record.put("returnShippingName", "");
        record.put("returnShippingNum", "");
        JSONArray kept = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("goodsId", items.getJSONObject(i).getString("goodsId"));
            item.put("num", items.getJSONObject(i).getIntValue("num"));
            kept.add(item);
        }
        record.put("items", kept);
        db.insert("liveInventories", record).put("inventoryId", record.getString("id"));
        db.table("liveBorrows").removeAll(db.where("liveBorrows", "userId", user.getString("id")));
        return Reply.ok(null);
    }

    /** One supply record (path "/{inventoryId}") with its goods, receiver and shipments. */
    static JSONObject detail(Req req) {
        JSONObject record = record(req, req.rest.substring(1));
        Db db = req.server.db;
        JSONObject data = new JSONObject();
        for (String key : new String[]{"status", "shippingCode", "shippingName", "shippingNum", "returnShippingCode",
                "returnShippingName", "returnShippingNum", "receiver", "receiverMobile", "receiverAreaName"}) {
            data.put(key, record.getString(key));
        }
        data.put("inventoryId", record.getIntValue("inventoryId"));
        data.put("applicationBackNum", record.getIntValue("applicationBackNum"));
        data.put("statusName", statusName(record.getString("status")));
        data.put("btnName", buttonName(record.getString("status")));
        data.put("num", count(record));
        data.put("total", yuan(total(db, record)));
        JSONObject borrower = borrowerOf(req);
        data.put("nickname", borrower.getString("borrowNickname"));
        data.put("headImg", borrower.getString("borrowHeadImg"));
        JSONArray items = new JSONArray();
        for (int i = 0; i < record.getJSONArray("items").size(); i++) {
            JSONObject item = record.getJSONArray("items").getJSONObject(i);
            JSONObject goods = db.find("goods", "goodsId", item.getString("goodsId"));
            JSONObject row = new JSONObject();
            row.put("goodsId", goods.getIntValue("goodsId"));
            row.put("goodsTitle", goods.getString("title"));
            row.put("firstPic", goods.getString("firstPic"));
            row.put("agentPrice", goods.getString("agentPrice"));
            row.put("num", item.getIntValue("num"));
            row.put("total", yuan(new BigDecimal(goods.getString("agentPrice")).multiply(new BigDecimal(item.getIntValue("num")))));
            row.put("statusName", statusName(record.getString("status")));
            items.add(row);
            if (i == 0) {
                data.put("firstPic", goods.getString("firstPic"));
            }
        }
        data.put("items", items);
        return Reply.ok(data);
    }

    /** Moves the record (form inventoryId) from one status to the next; a return may be asked 3 times. */
    private static JSONObject move(Req req, String from, String to, boolean returnAsked) {
        JSONObject record = record(req, req.param("inventoryId"));
        if (!from.equals(record.getString("status"))) {
            throw new ShopServer.Fail(4001, "当前状态不能进行此操作");
        }
        if (returnAsked) {
            if (record.getIntValue("applicationBackNum") >= 3) {
                throw new ShopServer.Fail(4001, "申请退回次数已用完");
            }
            record.put("applicationBackNum", record.getIntValue("applicationBackNum") + 1);
        }
        record.put("status", to);
        return Reply.ok(null);
    }

    /** Pieces and money lent (records not cancelled nor returned), sold (settled), and what is left. */
    static JSONObject saleCount(Req req) {
        JSONObject user = req.requireUser();
        Db db = req.server.db;
        int lent = 0;
        BigDecimal lentMoney = BigDecimal.ZERO;
        for (JSONObject record : db.where("liveInventories", "userId", user.getString("id"))) {
            if (!"1".equals(record.getString("status")) && !"128".equals(record.getString("status"))) {
                lent += count(record);
                lentMoney = lentMoney.add(total(db, record));
            }
        }
        int sold = 0;
        BigDecimal soldMoney = BigDecimal.ZERO;
        for (JSONObject sale : db.where("liveSales", "userId", user.getString("id"))) {
            JSONObject goods = db.find("goods", "goodsId", sale.getString("goodsId"));
            sold += sale.getIntValue("num");
            soldMoney = soldMoney.add(new BigDecimal(goods.getString("agentPrice")).multiply(new BigDecimal(sale.getIntValue("num"))));
        }
        JSONObject data = new JSONObject();
        data.put("borrowIngNum", String.valueOf(lent));
        data.put("borrowIngMoney", yuan(lentMoney));
        data.put("borrowedNum", String.valueOf(sold));
        data.put("borrowedMoney", yuan(soldMoney));
        data.put("balanceNum", String.valueOf(lent - sold));
        data.put("balanceMoney", yuan(lentMoney.subtract(soldMoney)));
        return Reply.ok(data);
    }

    /** The streamer's sales of the lent goods, a page at a time. */
    static JSONObject saleList(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject sale : req.server.db.where("liveSales", "userId", req.requireUser().getString("id"))) {
            JSONObject goods = req.server.db.find("goods", "goodsId", sale.getString("goodsId"));
            JSONObject row = new JSONObject();
            row.put("goodsTitle", goods.getString("title"));
            row.put("firstPic", goods.getString("firstPic"));
            row.put("agentPrice", goods.getString("agentPrice"));
            row.put("num", sale.getIntValue("num"));
            row.put("statusName", sale.getString("statusName"));
            rows.add(row);
        }
        return Reply.ok(page(rows, Integer.parseInt(req.param("pageNum")), Integer.parseInt(req.param("pageSize"))));
    }

    /** The couriers one can pick (name, code). */
    static JSONObject couriers(Req req) {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < req.server.db.table("couriers").size(); i++) {
            JSONObject courier = req.server.db.table("couriers").getJSONObject(i);
            JSONObject row = new JSONObject();
            row.put("name", courier.getString("name"));
            row.put("code", courier.getString("code"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    private static JSONObject borrowerOf(Req req) {
        JSONObject borrower = req.server.db.find("liveBorrowers", "userId", req.requireUser().getString("id"));
        if (borrower == null) {
            throw new ShopServer.Fail(4004, "未绑定主播");
        }
        return borrower;
    }

    private static JSONObject record(Req req, String inventoryId) {
        JSONObject record = req.server.db.find("liveInventories", "inventoryId", inventoryId);
        if (record == null || !record.getString("userId").equals(req.requireUser().getString("id"))) {
            throw new ShopServer.Fail(4004, "供货记录不存在");
        }
        return record;
    }

    private static JSONObject borrowRow(Db db, JSONObject user, String goodsId) {
        for (JSONObject borrow : db.where("liveBorrows", "userId", user.getString("id"))) {
            if (goodsId.equals(borrow.getString("goodsId"))) {
                return borrow;
            }
        }
        return null;
    }

    private static int borrowed(Db db, JSONObject user, String goodsId) {
        JSONObject borrow = borrowRow(db, user, goodsId);
        return borrow == null ? 0 : borrow.getIntValue("num");
    }

    private static int count(JSONObject record) {
        int num = 0;
        for (int i = 0; i < record.getJSONArray("items").size(); i++) {
            num += record.getJSONArray("items").getJSONObject(i).getIntValue("num");
        }
        return num;
    }

    private static BigDecimal total(Db db, JSONObject record) {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < record.getJSONArray("items").size(); i++) {
            JSONObject item = record.getJSONArray("items").getJSONObject(i);
            JSONObject goods = db.find("goods", "goodsId", item.getString("goodsId"));
            total = total.add(new BigDecimal(goods.getString("agentPrice")).multiply(new BigDecimal(item.getIntValue("num"))));
        }
        return total;
    }

    private static String statusName(String status) {
        switch (status) {
            case "1": return "已取消";
            case "4": return "待收货";
            case "8": return "直播中";
            case "16": return "待退回";
            case "64": return "退回中";
            case "128": return "已退回";
            default: return "";
        }
    }

    /** The word on the detail's status button: the action the status allows, else the status. */
    private static String buttonName(String status) {
        switch (status) {
            case "4": return "取消供货";
            case "8": return "申请退回";
            case "64": return "确认退回";
            default: return statusName(status);
        }
    }

    static String yuan(BigDecimal money) {
        return money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Rows pageSize at a time, pageNum from 1; past the end an empty list. */
    static JSONArray page(List<JSONObject> rows, int pageNum, int pageSize) {
        JSONArray page = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < rows.size() && i < pageNum * pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }
}
