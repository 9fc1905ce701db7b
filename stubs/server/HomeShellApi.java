// Part of the shop backend stand-in (see ShopServer): the main tabs — home feed (banners, activity
// tiles, categories, the agent's goods, the goods list), super purchase, daily lottery, the cart, and
// the Mine > 关注 pages (collections, footprints, followed shops).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class HomeShellApi {

    static void register(ShopServer server) {
        server.route(ApiPath.HOME_BANNER, HomeShellApi::homeBanner);
        server.route(ApiPath.HOME_SORT, HomeShellApi::homeSort);
        server.route(ApiPath.AGENT_GOODS, HomeShellApi::agentGoods);
        server.route(ApiPath.HOME_LIST_ITEM, HomeShellApi::homeList);
        server.route(ApiPath.SUPER_PURCHASE_ITEM, HomeShellApi::superPurchase);
        server.route(ApiPath.DAILY_LOTTERY_ITEM_LIST, HomeShellApi::dailyLottery);
        server.route(ApiPath.LOTTERY_NUM, HomeShellApi::lotteryNum);
        server.route(ApiPath.DAILY_LOTTERY_MARQUEE, HomeShellApi::lotteryMarquee);
        server.route(ApiPath.ADD_CART_ITEM, HomeShellApi::addCartItem);
        server.route(ApiPath.SHOPPING_CART_LIST, HomeShellApi::cartList);
        server.route(ApiPath.UPDATE_CART_ITEM, HomeShellApi::updateCartItem);
        server.route(ApiPath.GET_BY_PATH, HomeShellApi::deleteCartItem);
        server.route(ApiPath.COLLECTION_LIST, HomeShellApi::collections);
        server.route(ApiPath.FOOTPRINT_LIST, HomeShellApi::footprints);
        server.route(ApiPath.COLLECT, HomeShellApi::collect);
        server.route(ApiPath.FOLLOW_LIST, HomeShellApi::follows);
        server.route(ApiPath.FOLLOW, HomeShellApi::follow);
        server.route(ApiPath.SET_FOLLOW_TOP, HomeShellApi::setFollowTop);
    }

    /** Banners and the activity tiles (ids 27, 7, 8, 10 in the grid, 9 the lottery strip). */
    static JSONObject homeBanner(Req req) {
        JSONObject data = new JSONObject();
        data.put("bannerBeans", req.server.db.table("banners"));
        data.put("activityBean", req.server.db.table("homeActivities"));
        return Reply.ok(data);
    }

    static JSONObject homeSort(Req req) {
        JSONArray sorts = new JSONArray();
        for (Object o : req.server.db.table("categories")) {
            JSONObject category = (JSONObject) o;
            JSONObject sort = new JSONObject();
            sort.put("id", category.getString("id"));
            sort.put("name", category.getString("name"));
            sort.put("icon", category.getString("icon"));
            sorts.add(sort);
        }
        return Reply.ok(page(req, sorts));
    }

    /** The goods the logged-in user's agent offers (seed "agentGoods"), with the agent's name. */
    static JSONObject agentGoods(Req req) {
        JSONArray rows = new JSONArray();
        JSONObject user = req.user();
        if (user != null) {
            for (JSONObject agentGoods : req.server.db.where("agentGoods", "userId", user.getString("id"))) {
                JSONObject item = listItem(req, req.server.db.find("goods", "goodsId", agentGoods.getString("goodsId")));
                item.put("nickname", agentGoods.getString("agentName"));
                rows.add(item);
            }
        }
        return Reply.ok(page(req, rows));
    }

    /** Every goods on sale, as HomeListItemModel "infos". */
    static JSONObject homeList(Req req) {
        JSONArray rows = new JSONArray();
        for (Object o : req.server.db.table("goods")) {
            JSONObject goods = (JSONObject) o;
            if ("1".equals(goods.getString("status"))) {
                rows.add(listItem(req, goods));
            }
        }
        JSONObject reply = Reply.ok(null);
        reply.put("infos", page(req, rows));
        return reply;
    }

    static JSONObject superPurchase(Req req) {
        JSONArray rows = new JSONArray();
        for (Object o : req.server.db.table("superPurchases")) {
            JSONObject purchase = (JSONObject) o;
            JSONObject item = listItem(req, req.server.db.find("goods", "goodsId", purchase.getString("goodsId")));
            item.put("id", purchase.getString("id"));
            JSONObject user = req.user();
            item.put("follow", user != null && findFollow(req.server.db, user, item.getString("shopUri")) != null);
            rows.add(item);
        }
        return Reply.ok(page(req, rows));
    }

    /**
     * The running lotteries (a drawn one is among the winners) with the server time in result.timestamp
     * (the countdowns run from it).
     */
    static JSONObject dailyLottery(Req req) {
        JSONArray rows = new JSONArray();
        for (Object o : req.server.db.table("lotteries")) {
            JSONObject lottery = (JSONObject) o;
            if (HomeGoodsApi.drawn(lottery)) {
                continue;
            }
            JSONObject goods = req.server.db.find("goods", "goodsId", lottery.getString("goodsId"));
            JSONObject item = new JSONObject();
            item.put("id", lottery.getString("id"));
            item.put("goodsId", goods.getString("goodsId"));
            item.put("title", goods.getString("title"));
            item.put("firstPic", goods.getString("firstPic"));
            item.put("shopUri", goods.getString("shopUri"));
            item.put("price", goods.getString("price"));
            item.put("startTime", lottery.getLongValue("startTime"));
            item.put("activeNum", lottery.getString("activeNum"));
            item.put("activedNum", lottery.getString("activedNum"));
            rows.add(item);
        }
        JSONObject reply = Reply.ok(page(req, rows));
        reply.getJSONObject("result").put("timestamp", System.currentTimeMillis());
        return reply;
    }

    /** The user's free and prize draws (seed "lotteryNums"). */
    static JSONObject lotteryNum(Req req) {
        JSONObject user = req.requireUser();
        JSONObject nums = req.server.db.find("lotteryNums", "userId", user.getString("id"));
        JSONObject data = new JSONObject();
        data.put("userAccountId", user.getIntValue("id"));
        data.put("freeNum", nums == null ? 0 : nums.getIntValue("freeNum"));
        data.put("prizeNum", nums == null ? 0 : nums.getIntValue("prizeNum"));
        return Reply.ok(data);
    }

    static JSONObject lotteryMarquee(Req req) {
        return Reply.ok(req.server.db.table("lotteryMarquee"));
    }

    /** Adds num of a goods to the cart of the given type (1 the cart, 2 the live cart), or raises its count. */
    static JSONObject addCartItem(Req req) {
        JSONObject user = req.requireUser();
        String type = req.param("type") == null ? "1" : req.param("type");
        JSONObject goods = req.server.db.find("goods", "goodsId", req.param("goodsId"));
        if (goods == null) {
            throw new ShopServer.Fail(4001, "商品不存在");
        }
        for (JSONObject cart : req.server.db.where("carts", "userId", user.getString("id"))) {
            if (goods.getString("goodsId").equals(cart.getString("goodsId")) && type.equals(cartType(cart))) {
                cart.put("num", cart.getIntValue("num") + Integer.parseInt(req.param("num")));
                return Reply.ok(null);
            }
        }
        JSONObject cart = new JSONObject();
        cart.put("userId", user.getString("id"));
        cart.put("goodsId", goods.getString("goodsId"));
        cart.put("shopUri", goods.getString("shopUri"));
        cart.put("num", Integer.parseInt(req.param("num")));
        cart.put("type", type);
        cart.put("createTime", today());
        req.server.db.insert("carts", cart);
        return Reply.ok(null);
    }

    /** The user's cart of the given type, one group per shop. */
    static JSONObject cartList(Req req) {
        JSONObject user = req.requireUser();
        String type = req.param("type") == null ? "1" : req.param("type");
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject cart : req.server.db.where("carts", "userId", user.getString("id"))) {
            if (!type.equals(cartType(cart))) {
                continue;
            }
            JSONObject goods = req.server.db.find("goods", "goodsId", cart.getString("goodsId"));
            JSONObject group = null;
            for (JSONObject g : groups) {
                if (g.getString("shopUri").equals(goods.getString("shopUri"))) {
                    group = g;
                }
            }
            if (group == null) {
                JSONObject shop = req.server.db.find("shops", "shopUri", goods.getString("shopUri"));
                group = new JSONObject();
                group.put("cartId", cart.getString("id"));
                group.put("shopUri", shop.getString("shopUri"));
                group.put("supplierId", shop.getString("supplierId"));
                group.put("nickname", shop.getString("name"));
                group.put("headImg", shop.getString("logo"));
                group.put("createTime", cart.getString("createTime"));
                group.put("items", new JSONArray());
                groups.add(group);
            }
            JSONObject item = new JSONObject();
            item.put("cartItemId", cart.getString("id"));
            item.put("goodsId", goods.getString("goodsId"));
            item.put("title", goods.getString("title"));
            item.put("firstPic", goods.getString("firstPic"));
            item.put("price", goods.getString("price"));
            item.put("goodsPrice", goods.getString("price"));
            item.put("num", cart.getIntValue("num"));
            item.put("stock", goods.getIntValue("stock"));
            item.put("freeShip", goods.getBooleanValue("freeShip"));
            item.put("toPay", goods.getBooleanValue("toPay"));
            // 00A 可购买，其余（下架）不能勾选
            item.put("status", "1".equals(goods.getString("status")) ? "00A" : "00B");
            group.getJSONArray("items").add(item);
        }
        return Reply.ok(page(req, new JSONArray(new ArrayList<Object>(groups))));
    }

    /** One more / one less ("plus" true / false), or the typed quantity ("num"). */
    static JSONObject updateCartItem(Req req) {
        JSONObject cart = ownCart(req, req.param("cartItemId"));
        int stock = req.server.db.find("goods", "goodsId", cart.getString("goodsId")).getIntValue("stock");
        int num;
        if (req.param("num") != null && !req.param("num").isEmpty()) {
            num = Integer.parseInt(req.param("num"));
        } else {
            num = cart.getIntValue("num") + ("true".equals(req.param("plus")) ? 1 : -1);
        }
        if (num < 1 || num > stock) {
            throw new ShopServer.Fail(4001, "数量超出范围");
        }
        cart.put("num", num);
        return Reply.ok(null);
    }

    /** GET_BY_PATH/{cartItemId}: removes that cart item. */
    static JSONObject deleteCartItem(Req req) {
        JSONObject cart = ownCart(req, req.rest.replace("/", ""));
        req.server.db.table("carts").remove(cart);
        return Reply.ok(null);
    }

    /** The user's collected goods, newest first, with the collect date as createTime. */
    static JSONObject collections(Req req) {
        JSONObject user = req.requireUser();
        JSONArray rows = new JSONArray();
        List<JSONObject> collections = req.server.db.where("collections", "userId", user.getString("id"));
        for (int i = collections.size() - 1; i >= 0; i--) {
            JSONObject collection = collections.get(i);
            JSONObject item = goodsRow(req.server.db.find("goods", "goodsId", collection.getString("goodsId")));
            item.put("collectId", collection.getIntValue("id"));
            item.put("createTime", collection.getString("createTime"));
            rows.add(item);
        }
        return Reply.ok(page(req, rows));
    }

    /** The goods the user looked at, newest first, with lookTime and whether each is collected. */
    static JSONObject footprints(Req req) {
        JSONObject user = req.requireUser();
        JSONArray rows = new JSONArray();
        List<JSONObject> footprints = req.server.db.where("footprints", "userId", user.getString("id"));
        for (int i = footprints.size() - 1; i >= 0; i--) {
            JSONObject footprint = footprints.get(i);
            JSONObject item = goodsRow(req.server.db.find("goods", "goodsId", footprint.getString("goodsId")));
            item.put("lookTime", footprint.getString("lookTime"));
            item.put("collect", findCollection(req.server.db, user, item.getString("goodsId")) != null);
            rows.add(item);
        }
        return Reply.ok(page(req, rows));
    }

    /** type 1 collects the goods, 0 removes it; a new collection earns no coins here (rewardNum 0). */
    static JSONObject collect(Req req) {
        JSONObject user = req.requireUser();
        String goodsId = req.param("goodsId");
        JSONObject existing = findCollection(req.server.db, user, goodsId);
        if ("1".equals(req.param("type"))) {
            if (existing == null) {
                JSONObject collection = new JSONObject();
                collection.put("userId", user.getString("id"));
                collection.put("goodsId", goodsId);
                collection.put("createTime", today());
                req.server.db.insert("collections", collection);
            }
        } else if (existing != null) {
            req.server.db.table("collections").remove(existing);
        }
        JSONObject data = new JSONObject();
        data.put("rewardNum", "0");
        return Reply.ok(data);
    }

    /** Followed shops, pinned ones (status 00B) first; keyword filters by shop name. */
    static JSONObject follows(Req req) {
        JSONObject user = req.requireUser();
        String keyword = req.param("keyword");
        List<JSONObject> pinned = new ArrayList<>();
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject follow : req.server.db.where("follows", "userId", user.getString("id"))) {
            JSONObject shop = req.server.db.find("shops", "shopUri", follow.getString("shopUri"));
            if (keyword != null && !shop.getString("name").contains(keyword)) {
                continue;
            }
            JSONObject owner = req.server.db.find("users", "id", shop.getString("userId"));
            JSONObject item = new JSONObject();
            item.put("followId", follow.getString("id"));
            item.put("shopUri", shop.getString("shopUri"));
            item.put("supplierId", shop.getString("supplierId"));
            item.put("nickname", shop.getString("name"));
            item.put("headimg", shop.getString("logo"));
            item.put("level", shop.getString("level"));
            item.put("status", follow.getString("status"));
            item.put("userAccountId", owner.getString("userId"));
            item.put("dialogConnect", owner.getBooleanValue("dialogConnect"));
            ("00B".equals(follow.getString("status")) ? pinned : others).add(item);
        }
        pinned.addAll(others);
        return Reply.ok(page(req, new JSONArray(new ArrayList<Object>(pinned))));
    }

    /** type 1 follows the shop, 0 unfollows it; the shop's fans count follows. */
    static JSONObject follow(Req req) {
        JSONObject user = req.requireUser();
        JSONObject shop = req.server.db.find("shops", "shopUri", req.param("shopUri"));
        if (shop == null) {
            throw new ShopServer.Fail(4001, "店铺不存在");
        }
        JSONObject existing = findFollow(req.server.db, user, shop.getString("shopUri"));
        if ("1".equals(req.param("type"))) {
            if (existing == null) {
                JSONObject follow = new JSONObject();
                follow.put("userId", user.getString("id"));
                follow.put("shopUri", shop.getString("shopUri"));
                follow.put("status", "00A");
                req.server.db.insert("follows", follow);
                shop.put("fans", shop.getIntValue("fans") + 1);
            }
        } else if (existing != null) {
            req.server.db.table("follows").remove(existing);
            shop.put("fans", shop.getIntValue("fans") - 1);
        }
        return Reply.ok(null);
    }

    /** Pins (top "true", status 00B) or unpins (00A) one followed shop. */
    static JSONObject setFollowTop(Req req) {
        JSONObject user = req.requireUser();
        JSONObject follow = req.server.db.find("follows", "id", req.param("followId"));
        if (follow == null || !user.getString("id").equals(follow.getString("userId"))) {
            throw new ShopServer.Fail(4001, "关注不存在");
        }
        follow.put("status", "true".equals(req.param("top")) ? "00B" : "00A");
        return Reply.ok(null);
    }

    /** A goods as a list item (HomeListItemModel.InfosBean): shop name, images and the user's collect flag. */
    static JSONObject listItem(Req req, JSONObject goods) {
        JSONObject item = goodsRow(goods);
        JSONObject shop = req.server.db.find("shops", "shopUri", goods.getString("shopUri"));
        item.put("id", goods.getString("goodsId"));
        item.put("nickname", shop == null ? "" : shop.getString("name"));
        item.put("stock", goods.getIntValue("stock"));
        item.put("sales", goods.getIntValue("sales"));
        item.put("intime", Timestamp.valueOf(goods.getString("createTime")).getTime());
        JSONArray images = new JSONArray();
        images.add(goods.getString("firstPic"));
        item.put("images", images);
        JSONObject user = req.user();
        item.put("collect", user != null && findCollection(req.server.db, user, goods.getString("goodsId")) != null);
        return item;
    }

    private static JSONObject goodsRow(JSONObject goods) {
        JSONObject item = new JSONObject();
        item.put("goodsId", goods.getString("goodsId"));
        item.put("title", goods.getString("title"));
        item.put("firstPic", goods.getString("firstPic"));
        item.put("price", goods.getString("price"));
        item.put("agentPrice", goods.getString("agentPrice"));
        item.put("shopUri", goods.getString("shopUri"));
        item.put("freeShip", goods.getBooleanValue("freeShip"));
        item.put("toPay", goods.getBooleanValue("toPay"));
        return item;
    }

    private static JSONObject findCollection(Db db, JSONObject user, String goodsId) {
        for (JSONObject collection : db.where("collections", "userId", user.getString("id"))) {
            if (collection.getString("goodsId").equals(goodsId)) {
                return collection;
            }
        }
        return null;
    }

    private static JSONObject findFollow(Db db, JSONObject user, String shopUri) {
        for (JSONObject follow : db.where("follows", "userId", user.getString("id"))) {
            if (follow.getString("shopUri").equals(shopUri)) {
                return follow;
            }
        }
        return null;
    }

    private static JSONObject ownCart(Req req, String cartItemId) {
        JSONObject user = req.requireUser();
        JSONObject cart = req.server.db.find("carts", "id", cartItemId);
        if (cart == null || !user.getString("id").equals(cart.getString("userId"))) {
            throw new ShopServer.Fail(4001, "购物车商品不存在");
        }
        return cart;
    }

    private static String cartType(JSONObject cart) {
        return cart.getString("type") == null ? "1" : cart.getString("type");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The page the request asks for (page.pageNum from 1, page.pageSize). */
    static JSONArray page(Req req, JSONArray rows) {
        JSONObject page = req.body.getJSONObject("page");
        int num = page == null ? 1 : page.getIntValue("pageNum");
        int size = page == null ? rows.size() : page.getIntValue("pageSize");
        JSONArray out = new JSONArray();
        for (int i = (num - 1) * size; i < rows.size() && i < num * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
