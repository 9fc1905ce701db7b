// Part of the shop backend stand-in (see ShopServer): the goods screens — category search and keyword
// search, product detail (with the shop's other goods, collect / follow state, browse reward), shop
// homepage, super popularity and selected goods, live selection and the cart counts, the super-coin
// area (tasks, sign-in, coins to draws), lucky draws (detail, join, winners, the user's draws), share
// codes and event reports.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

final class HomeGoodsApi {

    /** Coins one draw costs (ExchangeLotteryDialog: 100 coins per draw). */
    private static final int COINS_PER_DRAW = 100;
    private static final String SIGN_IN_TASK = "1";
    private static final String BROWSE_TASK = "2";

    static void register(ShopServer server) {
        server.route(ApiPath.SORT_SEARCH, HomeGoodsApi::search);
        server.route(ApiPath.SORT_SEARCH_V, HomeGoodsApi::search);
        server.route(ApiPath.PRODUCT_DETAIL_HEAD, HomeGoodsApi::productDetailHead);
        server.route(ApiPath.PRODUCT_DETAIL, HomeGoodsApi::shopGoods);
        server.route(ApiPath.PRODUCT_DETAIL_2, HomeGoodsApi::search);
        server.route(ApiPath.SUPER_POPULARITY, HomeGoodsApi::superPopularity);
        server.route(ApiPath.SELECTED_GOODS, HomeGoodsApi::selectedGoods);
        server.route(ApiPath.IS_COLLECT, HomeGoodsApi::isCollect);
        server.route(ApiPath.IS_FOLLOW, HomeGoodsApi::isFollow);
        server.route(ApiPath.SHOP_HOMEPAGE_HEAD, HomeGoodsApi::shopHead);
        server.route(ApiPath.ACTION_CLICK, HomeGoodsApi::actionClick);
        server.route(ApiPath.REPORT_EVENT, HomeGoodsApi::reportEvent);
        server.route(ApiPath.LIVE_BROAD, HomeGoodsApi::liveBroad);
        server.route(ApiPath.LIVE_BROAD_V, HomeGoodsApi::liveBroad);
        server.route(ApiPath.GOOD_TYPES, HomeGoodsApi::goodTypes);
        server.route(ApiPath.CART_NUM, HomeGoodsApi::cartNum);
        server.route(ApiPath.LIVE_CART_NUM, HomeGoodsApi::cartNum);
        server.route(ApiPath.KUCOIN_INFO, HomeGoodsApi::coinInfo);
        server.route(ApiPath.GOLD_COIN_AREA, HomeGoodsApi::coinTasks);
        server.route(ApiPath.SIGN_IN, HomeGoodsApi::signIn);
        server.route(ApiPath.EXCHANGE_LOTTERY_TIMES, HomeGoodsApi::exchangeDraws);
        server.route(ApiPath.LUCKY_DRAW_HEAD, HomeGoodsApi::luckyDrawHead);
        server.route(ApiPath.PRIZE_JOIN, HomeGoodsApi::joinDraw);
        server.route(ApiPath.PUBLICITY_WINNING, HomeGoodsApi::winners);
        server.route(ApiPath.JOIN_LIST, HomeGoodsApi::joinedDraws);
        // the share poster's code is a mini-program code like the seller's
        server.route(ApiPath.GENERATE_QRCODE_GOODS, SellerApi::generateQrcode);
    }

    /**
     * Goods on sale as "infos", filtered by shopUri, categoryId, keyword (in the title) and
     * minPrice / maxPrice (on the price), sorted by page.sortField (intime, sales, price,
     * agent_price; "0" ascending, "1" descending; all newest first).
     */
    static JSONObject search(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : onSale(req.server.db)) {
            if (!empty(req.param("shopUri")) && !req.param("shopUri").equals(goods.getString("shopUri"))) {
                continue;
            }
            if (!empty(req.param("categoryId")) && !inCategory(goods, req.param("categoryId"))) {
                continue;
            }
            if (!empty(req.param("keyword")) && !goods.getString("title").contains(req.param("keyword"))) {
                continue;
            }
            if (!empty(req.param("minPrice")) && goods.getDoubleValue("price") < Double.parseDouble(req.param("minPrice"))) {
                continue;
            }
            if (!empty(req.param("maxPrice")) && goods.getDoubleValue("price") > Double.parseDouble(req.param("maxPrice"))) {
                continue;
            }
            rows.add(goods);
        }
        JSONObject page = req.body.getJSONObject("page");
        if (page != null && !empty(page.getString("sortField"))) {
            sort(rows, page.getString("sortField"), page.getString("sort"));
        }
        return infos(req, rows);
    }

    /** The other goods of the shop (the list under a product or a lucky draw). */
    static JSONObject shopGoods(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : onSale(req.server.db)) {
            if (empty(req.param("shopUri")) || req.param("shopUri").equals(goods.getString("shopUri"))) {
                rows.add(goods);
            }
        }
        return infos(req, rows);
    }

    /** The best sellers first. */
    static JSONObject superPopularity(Req req) {
        List<JSONObject> rows = onSale(req.server.db);
        sort(rows, "sales", "1");
        return infos(req, rows);
    }

    /** The goods picked for 精选好货 (seed "selectedGoods"), as data. */
    static JSONObject selectedGoods(Req req) {
        JSONArray rows = new JSONArray();
        for (Object o : req.server.db.table("selectedGoods")) {
            JSONObject goods = req.server.db.find("goods", "goodsId", ((JSONObject) o).getString("goodsId"));
            if (goods != null && "1".equals(goods.getString("status"))) {
                rows.add(HomeShellApi.listItem(req, goods));
            }
        }
        return Reply.ok(HomeShellApi.page(req, rows));
    }

    /**
     * ProductDetailHeadModel "info": the goods with its details (seed "goodsDetails"), category and
     * shop; status 00A on sale, 00B off the shelf. A logged-in user's view goes into the footprints.
     */
    static JSONObject productDetailHead(Req req) {
        Db db = req.server.db;
        JSONObject goods = db.find("goods", "goodsId", req.param("goodsId"));
        if (goods == null) {
            throw new ShopServer.Fail(4001, "商品不存在");
        }
        JSONObject detail = detail(db, goods);
        JSONObject shop = db.find("shops", "shopUri", goods.getString("shopUri"));
        JSONObject owner = db.find("users", "id", shop.getString("userId"));
        JSONObject category = db.find("subCategories", "id", goods.getString("categoryId"));
        if (category == null) {
            category = db.find("categories", "id", goods.getString("categoryId"));
        }
        JSONObject info = new JSONObject();
        info.put("id", goods.getIntValue("goodsId"));
        info.put("title", goods.getString("title"));
        info.put("content", detail.getString("content"));
        info.put("price", goods.getString("price"));
        info.put("agentPrice", goods.getString("agentPrice"));
        info.put("stock", goods.getIntValue("stock"));
        info.put("status", "1".equals(goods.getString("status")) ? "00A" : "00B");
        info.put("goodsType", "1");
        info.put("categoryId", goods.getString("categoryId"));
        info.put("categoryName", category == null ? "" : category.getString("name"));
        info.put("categoryParentId", goods.getString("categoryParentId"));
        info.put("comment", detail.getString("comment"));
        info.put("images", images(goods, detail));
        info.put("videos", detail.getJSONArray("videos") == null ? new JSONArray() : detail.getJSONArray("videos"));
        info.put("cutPic", detail.getString("cutPic"));
        info.put("freight", detail.getString("freight"));
        info.put("freeShip", goods.getBooleanValue("freeShip"));
        info.put("toPay", goods.getBooleanValue("toPay"));
        info.put("heat", String.valueOf(goods.getIntValue("sales")));
        info.put("thresholdValue", detail.getString("thresholdValue"));
        info.put("thresholdEnable", detail.getBooleanValue("thresholdEnable"));
        info.put("shopUri", shop.getString("shopUri"));
        info.put("supplierId", shop.getString("supplierId"));
        info.put("sellerAccountId", owner.getString("userId"));
        info.put("nickname", shop.getString("name"));
        info.put("headimg", shop.getString("logo"));
        info.put("dialogConnect", owner.getBooleanValue("dialogConnect"));
        info.put("avgResponseConsignTime", shop.getString("avgResponseConsignTime"));
        info.put("attributes", detail.getJSONArray("attributes") == null ? new JSONArray() : detail.getJSONArray("attributes"));

        JSONObject user = req.user();
        if (user != null) {
            for (JSONObject footprint : db.where("footprints", "userId", user.getString("id"))) {
                if (goods.getString("goodsId").equals(footprint.getString("goodsId"))) {
                    db.table("footprints").remove(footprint);
                }
            }
            JSONObject footprint = new JSONObject();
            footprint.put("userId", user.getString("id"));
            footprint.put("goodsId", goods.getString("goodsId"));
            footprint.put("lookTime", date("yyyy-MM-dd", System.currentTimeMillis()));
            db.insert("footprints", footprint);
        }
        JSONObject reply = Reply.ok(null);
        reply.put("info", info);
        return reply;
    }

    static JSONObject isCollect(Req req) {
        JSONObject user = req.requireUser();
        boolean collect = false;
        for (JSONObject collection : req.server.db.where("collections", "userId", user.getString("id"))) {
            collect |= collection.getString("goodsId").equals(req.param("goodsId"));
        }
        JSONObject data = new JSONObject();
        data.put("goodsId", Integer.parseInt(req.param("goodsId")));
        data.put("userAccountId", user.getIntValue("id"));
        data.put("collect", collect);
        return Reply.ok(data);
    }

    static JSONObject isFollow(Req req) {
        JSONObject user = req.requireUser();
        boolean follow = false;
        for (JSONObject row : req.server.db.where("follows", "userId", user.getString("id"))) {
            follow |= row.getString("shopUri").equals(req.param("shopUri"));
        }
        JSONObject data = new JSONObject();
        data.put("shopUri", req.param("shopUri"));
        data.put("follow", follow);
        return Reply.ok(data);
    }

    /** The shop's card; a shop that does not exist (or no longer) answers 2003. */
    static JSONObject shopHead(Req req) {
        Db db = req.server.db;
        JSONObject shop = db.find("shops", "shopUri", req.param("shopUri"));
        if (shop == null) {
            throw new ShopServer.Fail(2003, "该店铺已关闭");
        }
        JSONObject owner = db.find("users", "id", shop.getString("userId"));
        JSONObject data = new JSONObject();
        data.put("nickname", shop.getString("name"));
        data.put("headimg", shop.getString("logo"));
        data.put("level", shop.getIntValue("level"));
        data.put("rate", shop.getDoubleValue("rate"));
        data.put("fansNum", shop.getIntValue("fans"));
        data.put("exclusiveNum", db.where("fans", "supplierId", shop.getString("supplierId")).size());
        data.put("warrant", owner.getString("warrantBalance"));
        data.put("companyAuth", owner.getBooleanValue("companyAuth"));
        data.put("avgResponseConsignTime", shop.getString("avgResponseConsignTime"));
        return Reply.ok(data);
    }

    /** A product was opened: the browse task pays its coins until done today (rewardNum, else "0"). */
    static JSONObject actionClick(Req req) {
        JSONObject user = req.requireUser();
        int reward = completeTask(req.server.db, user, BROWSE_TASK);
        JSONObject data = new JSONObject();
        data.put("rewardNum", String.valueOf(reward));
        return Reply.ok(data);
    }

    /** Browse / collect / share reports (seed "events" keeps them). */
    static JSONObject reportEvent(Req req) {
        JSONObject event = new JSONObject();
        JSONObject user = req.user();
        event.put("userId", user == null ? "" : user.getString("id"));
        for (String key : new String[]{"channelType", "actionType", "goodsId", "shopUri", "status"}) {
            event.put(key, req.param(key));
        }
        req.server.db.insert("events", event);
        return Reply.ok(null);
    }

    /** The live selection: goods on sale, by category (none or -1 for all), keyword and sort. */
    static JSONObject liveBroad(Req req) {
        JSONObject user = req.user();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : onSale(req.server.db)) {
            String categoryId = req.param("categoryId");
            if (!empty(categoryId) && !"-1".equals(categoryId) && !inCategory(goods, categoryId)) {
                continue;
            }
            if (!empty(req.param("keyword")) && !goods.getString("title").contains(req.param("keyword"))) {
                continue;
            }
            rows.add(goods);
        }
        JSONObject page = req.body.getJSONObject("page");
        if (page != null && !empty(page.getString("sortField"))) {
            sort(rows, page.getString("sortField"), page.getString("sort"));
        }
        JSONArray items = new JSONArray();
        for (JSONObject goods : rows) {
            JSONObject item = HomeShellApi.listItem(req, goods);
            JSONObject detail = detail(req.server.db, goods);
            item.put("categoryId", goods.getString("categoryId"));
            item.put("heat", String.valueOf(goods.getIntValue("sales")));
            item.put("thresholdValue", detail.getString("thresholdValue"));
            item.put("thresholdEnable", detail.getBooleanValue("thresholdEnable"));
            boolean follow = false;
            if (user != null) {
                for (JSONObject row : req.server.db.where("follows", "userId", user.getString("id"))) {
                    follow |= row.getString("shopUri").equals(goods.getString("shopUri"));
                }
            }
            item.put("follow", follow);
            items.add(item);
        }
        JSONObject reply = Reply.ok(HomeShellApi.page(req, items));
        reply.getJSONObject("result").put("timestamp", System.currentTimeMillis());
        return reply;
    }

    static JSONObject goodTypes(Req req) {
        JSONArray types = new JSONArray();
        for (Object o : req.server.db.table("categories")) {
            JSONObject type = new JSONObject();
            type.put("id", ((JSONObject) o).getIntValue("id"));
            type.put("name", ((JSONObject) o).getString("name"));
            types.add(type);
        }
        return Reply.ok(types);
    }

    /** How many goods are in the user's cart of the given type (1 the cart, 2 the live cart). */
    static JSONObject cartNum(Req req) {
        // a visitor (no token) has an empty cart: no row matches a null userId
        String userId = req.token == null ? null : req.requireUser().getString("id");
        String type = empty(req.param("type")) ? "1" : req.param("type");
        int num = 0;
        for (JSONObject cart : req.server.db.where("carts", "userId", userId)) {
            if (type.equals(cart.getString("type") == null ? "1" : cart.getString("type"))) {
                num++;
            }
        }
        JSONObject data = new JSONObject();
        data.put("num", num);
        return Reply.ok(data);
    }

    /** The user's super coins (the user's coinNum) with the figures of seed "coinInfo". */
    static JSONObject coinInfo(Req req) {
        JSONObject user = req.requireUser();
        JSONObject info = req.server.db.find("coinInfo", "userId", user.getString("id"));
        JSONObject data = new JSONObject();
        data.put("coinId", user.getString("id"));
        data.put("coinNum", user.getIntValue("coinNum"));
        data.put("predict", info == null ? "0" : info.getString("predict"));
        data.put("total", info == null ? "0" : info.getString("total"));
        data.put("yesterday", info == null ? "0" : info.getString("yesterday"));
        return Reply.ok(data);
    }

    /** The coin tasks (seed "coinTasks", sign-in first) with the user's progress today. */
    static JSONObject coinTasks(Req req) {
        JSONObject user = req.requireUser();
        JSONArray tasks = new JSONArray();
        for (Object o : req.server.db.table("coinTasks")) {
            JSONObject task = ((JSONObject) o).clone();
            JSONObject progress = progress(req.server.db, user, task.getString("coinTaskId"));
            task.put("completeNum", progress.getIntValue("completeNum"));
            task.put("continueNum", progress.getIntValue("continueNum"));
            tasks.add(task);
        }
        return Reply.ok(tasks);
    }

    /** Today's sign-in: its coins go to the user, once a day. */
    static JSONObject signIn(Req req) {
        JSONObject user = req.requireUser();
        JSONObject progress = progress(req.server.db, user, SIGN_IN_TASK);
        if (progress.getIntValue("completeNum") > 0) {
            throw new ShopServer.Fail(4001, "今天已签到");
        }
        int reward = completeTask(req.server.db, user, SIGN_IN_TASK);
        progress.put("continueNum", progress.getIntValue("continueNum") + 1);
        JSONObject data = new JSONObject();
        data.put("rewardNum", reward);
        return Reply.ok(data);
    }

    /** convert draws for 100 coins each, added to the user's prize draws. */
    static JSONObject exchangeDraws(Req req) {
        JSONObject user = req.requireUser();
        int draws = Integer.parseInt(req.param("convert"));
        if (draws <= 0) {
            throw new ShopServer.Fail(4001, "请输入兑换次数");
        }
        if (user.getIntValue("coinNum") < draws * COINS_PER_DRAW) {
            throw new ShopServer.Fail(4001, "超级币不足");
        }
        user.put("coinNum", user.getIntValue("coinNum") - draws * COINS_PER_DRAW);
        MineAccountApi.addDetail(req.server.db, "coinDetails", user, "2", "22", "兑换抽奖次数",
                String.valueOf(draws * COINS_PER_DRAW), true, user.getString("coinNum"), "");
        JSONObject nums = lotteryNums(req.server.db, user);
        nums.put("prizeNum", nums.getIntValue("prizeNum") + draws);
        return Reply.ok(null);
    }

    /** One lucky draw (id) with the goods, the user's codes and, once drawn, the winner. */
    static JSONObject luckyDrawHead(Req req) {
        Db db = req.server.db;
        JSONObject lottery = db.find("lotteries", "id", req.param("id"));
        if (lottery == null) {
            throw new ShopServer.Fail(4001, "抽奖不存在");
        }
        drawIfDue(db, lottery);
        JSONObject goods = db.find("goods", "goodsId", lottery.getString("goodsId"));
        JSONObject detail = detail(db, goods);
        List<JSONObject> joins = db.where("lotteryJoins", "lotteryId", lottery.getString("id"));
        JSONObject data = new JSONObject();
        data.put("id", lottery.getString("id"));
        data.put("logId", lottery.getString("id"));
        data.put("title", goods.getString("title"));
        data.put("price", goods.getString("price"));
        data.put("content", detail.getString("content"));
        data.put("images", images(goods, detail));
        data.put("videos", detail.getJSONArray("videos") == null ? new JSONArray() : detail.getJSONArray("videos"));
        data.put("cutPic", detail.getString("cutPic"));
        data.put("startTime", lottery.getLongValue("startTime"));
        data.put("activeNum", lottery.getIntValue("activeNum"));
        data.put("activedNum", lottery.getIntValue("activedNum"));
        // the people who joined, as the daily lottery list counts them
        data.put("activeUser", lottery.getIntValue("activedNum"));
        data.put("status", drawn(lottery) ? "00B" : "00A");
        data.put("winCode", lottery.getString("winCode"));
        JSONObject user = req.user();
        if (user != null) {
            JSONArray codes = new JSONArray();
            for (JSONObject join : joins) {
                if (user.getString("id").equals(join.getString("userId"))) {
                    codes.add(join.getString("code"));
                }
            }
            JSONObject mine = new JSONObject();
            mine.put("balanceCoin", user.getIntValue("coinNum"));
            mine.put("join", !codes.isEmpty());
            mine.put("overlap", codes.size());
            mine.put("redemptionCodes", codes);
            data.put("user", mine);
        }
        if (!empty(lottery.getString("winnerId"))) {
            JSONObject winner = db.find("users", "id", lottery.getString("winnerId"));
            JSONObject win = new JSONObject();
            win.put("userAccountId", winner.getString("userId"));
            win.put("nickname", winner.getString("nickname"));
            win.put("headimg", winner.getString("headimg"));
            win.put("winTime", date("yyyy-MM-dd HH:mm", lottery.getLongValue("startTime")));
            data.put("winner", win);
        }
        return Reply.ok(data);
    }

    /**
     * Joins a running draw (logId) for one of the user's draws, free ones first; each join gets the next
     * code (codeNum, after the activedNum people of the seed), and a user's first join counts one more person.
     */
    static JSONObject joinDraw(Req req) {
        Db db = req.server.db;
        JSONObject user = req.requireUser();
        JSONObject lottery = db.find("lotteries", "id", req.param("logId"));
        if (lottery == null) {
            throw new ShopServer.Fail(4001, "抽奖不存在");
        }
        drawIfDue(db, lottery);
        if (drawn(lottery)) {
            throw new ShopServer.Fail(4001, "已开奖");
        }
        JSONObject nums = lotteryNums(db, user);
        if (nums.getIntValue("freeNum") > 0) {
            nums.put("freeNum", nums.getIntValue("freeNum") - 1);
        } else if (nums.getIntValue("prizeNum") > 0) {
            nums.put("prizeNum", nums.getIntValue("prizeNum") - 1);
        } else {
            throw new ShopServer.Fail(4001, "抽奖次数不足");
        }
        boolean joined = false;
        for (JSONObject join : db.where("lotteryJoins", "lotteryId", lottery.getString("id"))) {
            joined = joined || user.getString("id").equals(join.getString("userId"));
        }
        int code = (lottery.containsKey("codeNum") ? lottery.getIntValue("codeNum") : lottery.getIntValue("activedNum")) + 1;
        lottery.put("codeNum", code);
        if (!joined) {
            lottery.put("activedNum", lottery.getIntValue("activedNum") + 1);
        }
        JSONObject join = new JSONObject();
        join.put("lotteryId", lottery.getString("id"));
        join.put("userId", user.getString("id"));
        join.put("code", String.format("%s%06d", lottery.getString("id"), code));
        db.insert("lotteryJoins", join);
        return Reply.ok(null);
    }

    /** The draws that have a winner, latest first. */
    static JSONObject winners(Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : req.server.db.table("lotteries")) {
            JSONObject lottery = (JSONObject) o;
            drawIfDue(req.server.db, lottery);
            if (!empty(lottery.getString("winnerId"))) {
                rows.add(lottery);
            }
        }
        return drawList(req, rows);
    }

    /** The draws the user joined, latest first. */
    static JSONObject joinedDraws(Req req) {
        JSONObject user = req.requireUser();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject join : req.server.db.where("lotteryJoins", "userId", user.getString("id"))) {
            JSONObject lottery = req.server.db.find("lotteries", "id", join.getString("lotteryId"));
            if (!rows.contains(lottery)) {
                drawIfDue(req.server.db, lottery);
                rows.add(lottery);
            }
        }
        return drawList(req, rows);
    }

    private static JSONObject drawList(Req req, List<JSONObject> lotteries) {
        Collections.sort(lotteries, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("startTime"), a.getLongValue("startTime"));
            }
        });
        JSONArray rows = new JSONArray();
        for (JSONObject lottery : lotteries) {
            JSONObject goods = req.server.db.find("goods", "goodsId", lottery.getString("goodsId"));
            JSONObject winner = empty(lottery.getString("winnerId")) ? null : req.server.db.find("users", "id", lottery.getString("winnerId"));
            JSONObject row = new JSONObject();
            row.put("logId", lottery.getString("id"));
            row.put("goodsId", goods.getString("goodsId"));
            row.put("shopUri", goods.getString("shopUri"));
            row.put("title", goods.getString("title"));
            row.put("firstPic", goods.getString("firstPic"));
            row.put("price", goods.getString("price"));
            row.put("nickname", winner == null ? "" : winner.getString("nickname"));
            row.put("startTime", date("yyyy-MM-dd HH:mm", lottery.getLongValue("startTime")));
            rows.add(row);
        }
        return Reply.ok(HomeShellApi.page(req, rows));
    }

    static boolean drawn(JSONObject lottery) {
        return lottery.getLongValue("startTime") <= System.currentTimeMillis();
    }

    /** A draw whose time has come picks one of its codes at random as the win code. */
    private static void drawIfDue(Db db, JSONObject lottery) {
        if (!drawn(lottery) || lottery.containsKey("winCode")) {
            return;
        }
        List<JSONObject> joins = db.where("lotteryJoins", "lotteryId", lottery.getString("id"));
        if (joins.isEmpty()) {
            lottery.put("winCode", "");
            return;
        }
        JSONObject win = joins.get(new Random().nextInt(joins.size()));
        lottery.put("winCode", win.getString("code"));
        lottery.put("winnerId", win.getString("userId"));
    }

    private static JSONObject lotteryNums(Db db, JSONObject user) {
        JSONObject nums = db.find("lotteryNums", "userId", user.getString("id"));
        if (nums == null) {
            nums = new JSONObject();
            nums.put("userId", user.getString("id"));
            nums.put("freeNum", 0);
            nums.put("prizeNum", 0);
            db.table("lotteryNums").add(nums);
        }
        return nums;
    }

    /** The user's progress on a task today (seed "coinTaskProgress"); another day's count starts over. */
    private static JSONObject progress(Db db, JSONObject user, String taskId) {
        String today = date("yyyy-MM-dd", System.currentTimeMillis());
        for (JSONObject progress : db.where("coinTaskProgress", "userId", user.getString("id"))) {
            if (taskId.equals(progress.getString("coinTaskId"))) {
                if (!today.equals(progress.getString("day"))) {
                    progress.put("day", today);
                    progress.put("completeNum", 0);
                }
                return progress;
            }
        }
        JSONObject progress = new JSONObject();
        progress.put("userId", user.getString("id"));
        progress.put("coinTaskId", taskId);
        progress.put("day", today);
        progress.put("completeNum", 0);
        progress.put("continueNum", 0);
        db.table("coinTaskProgress").add(progress);
        return progress;
    }

    /**
     * Counts one more of the task today and pays its coins while under the task's number (a movement of the
     * coin details); the coins paid.
     */
    private static int completeTask(Db db, JSONObject user, String taskId) {
        JSONObject task = db.find("coinTasks", "coinTaskId", taskId);
        JSONObject progress = progress(db, user, taskId);
        if (task == null || progress.getIntValue("completeNum") >= task.getIntValue("taskNum")) {
            return 0;
        }
        progress.put("completeNum", progress.getIntValue("completeNum") + 1);
        user.put("coinNum", user.getIntValue("coinNum") + task.getIntValue("rewardNum"));
        MineAccountApi.addDetail(db, "coinDetails", user, "1", "11", task.getString("name"),
                task.getString("rewardNum"), false, user.getString("coinNum"), "");
        return task.getIntValue("rewardNum");
    }

    private static List<JSONObject> onSale(Db db) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : db.table("goods")) {
            if ("1".equals(((JSONObject) o).getString("status"))) {
                rows.add((JSONObject) o);
            }
        }
        return rows;
    }

    /** The goods' own (second-level) category or the first-level one above it. */
    private static boolean inCategory(JSONObject goods, String categoryId) {
        return categoryId.equals(goods.getString("categoryId")) || categoryId.equals(goods.getString("categoryParentId"));
    }

    /** intime is the order goods were added (their id); all (最新) is that order, newest first. */
    private static void sort(List<JSONObject> rows, final String field, String order) {
        if ("all".equals(field)) {
            order = "1";
        }
        final String key = "intime".equals(field) || "all".equals(field) ? "goodsId" : "agent_price".equals(field) ? "agentPrice" : field;
        Comparator<JSONObject> byField = new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(a.getDoubleValue(key), b.getDoubleValue(key));
            }
        };
        Collections.sort(rows, "1".equals(order) ? Collections.reverseOrder(byField) : byField);
    }

    private static JSONObject infos(Req req, List<JSONObject> goods) {
        JSONArray rows = new JSONArray();
        for (JSONObject row : goods) {
            rows.add(HomeShellApi.listItem(req, row));
        }
        JSONObject reply = Reply.ok(null);
        reply.put("infos", HomeShellApi.page(req, rows));
        return reply;
    }

    /** The goods' details (seed "goodsDetails"), empty when it has none. */
    private static JSONObject detail(Db db, JSONObject goods) {
        JSONObject detail = db.find("goodsDetails", "goodsId", goods.getString("goodsId"));
        return detail == null ? new JSONObject() : detail;
    }

    /** The goods' pictures; a goods always has one, its first picture. */
    private static JSONArray images(JSONObject goods, JSONObject detail) {
        if (detail.getJSONArray("images") != null) {
            return detail.getJSONArray("images");
        }
        JSONArray images = new JSONArray();
        images.add(goods.getString("firstPic"));
        return images;
    }

    private static String date(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
