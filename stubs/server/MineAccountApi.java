// Part of the shop backend stand-in (see ShopServer): the account side of "mine" — SMS codes and
// phone / WeChat login (a phone seen for the first time registers), profile (nickname, avatar, phone),
// pay password and balance password-free pay, the address book with its region list and one-key
// filling, balance and coin movements by category, balance withdrawal and coin-to-balance conversion.
// Tables: "smsCodes" (issued codes), "addresses", "districts", "balanceCategories"/"coinCategories",
// "balanceDetails"/"coinDetails" (movements, newest last), "withdrawRule".
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MineAccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SEPARATORS = "[\\s,，;；:：]+";

    static void register(ShopServer server) {
        server.route(ApiPath.SMS_CODE, MineAccountApi::smsCode);
        server.route(ApiPath.LOGIN, MineAccountApi::login);
        server.route(ApiPath.WX_LOGIN, MineAccountApi::wxLogin);
        server.route(ApiPath.UPDATE_USER_INFO, MineAccountApi::updateUserInfo);
        server.route(ApiPath.UPDATE_PAY_PWD, MineAccountApi::updatePayPwd);
        server.route(ApiPath.VERIFY_PAY_PWD, MineAccountApi::verifyPayPwd);
        server.route(ApiPath.USER_BALANCE_EXEMPT, MineAccountApi::balanceExempt);
        server.route(ApiPath.ADDRESS_LIST, MineAccountApi::addressList);
        server.route(ApiPath.ADD_ADDRESS, MineAccountApi::addAddress);
        server.route(ApiPath.SAVE_ADDRESS, MineAccountApi::saveAddress);
        server.route(ApiPath.REMOVE_ITEM, MineAccountApi::removeAddress);
        server.route(ApiPath.DISTRICT_LIST, MineAccountApi::districtList);
        server.route(ApiPath.ONE_KEY_FILLING, MineAccountApi::oneKeyFilling);
        server.route(ApiPath.BALANCE_CATEGORY, req -> Reply.ok(req.server.db.table("balanceCategories")));
        server.route(ApiPath.KUCOIN_CATEGORY, req -> Reply.ok(req.server.db.table("coinCategories")));
        server.route(ApiPath.AMOUNT_DETAILS, req -> details(req, "balanceDetails"));
        server.route(ApiPath.COIN_DETAILS, req -> details(req, "coinDetails"));
        server.route(ApiPath.WITHDRAW_NUM, MineAccountApi::withdrawNum);
        server.route(ApiPath.WITHDRAW_MONEY, MineAccountApi::withdrawMoney);
        server.route(ApiPath.WITHDRAW, MineAccountApi::convertCoins);
    }

    // ---------------------------------------------------------------- login

    /**
     * Issues a 4-digit code for phone and type (4 login, 2 change phone) once the slider captcha's
     * answer (sessionId, sig, token, scene) is present; the code stands in for the SMS and is printed.
     */
    static JSONObject smsCode(Req req) {
        String phone = req.param("phone");
        if (isEmpty(phone) || phone.length() < 11) {
            throw new ShopServer.Fail(400, "请输入正确的手机号码");
        }
        if (isEmpty(req.param("sessionId")) || isEmpty(req.param("sig"))) {
            throw new ShopServer.Fail(400, "请先完成安全验证");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JSONObject row = new JSONObject();
        row.put("phone", phone);
        row.put("type", req.param("type"));
        row.put("code", code);
        req.server.db.table("smsCodes").removeAll(codes(req.server.db, phone, req.param("type")));
        req.server.db.insert("smsCodes", row);
        System.out.println("[SMS] " + phone + " 验证码 " + code);
        return Reply.ok(null);
    }

    /** Uses up the code issued to phone for type; a wrong or missing code answers 400. */
    static void useCode(Db db, String phone, String type, String code) {
        List<JSONObject> issued = codes(db, phone, type);
        if (issued.isEmpty() || !issued.get(0).getString("code").equals(code)) {
            throw new ShopServer.Fail(400, "验证码错误");
        }
        db.table("smsCodes").removeAll(issued);
    }

    private static List<JSONObject> codes(Db db, String phone, String type) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : db.where("smsCodes", "phone", phone)) {
            if (String.valueOf(type).equals(row.getString("type"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Phone + SMS code (type 4); an unknown phone becomes a new user. Answers LoginModel.DataBean. */
    static JSONObject login(Req req) {
        Db db = req.server.db;
        String phone = req.param("phone");
        useCode(db, phone, "4", req.param("code"));
        JSONObject user = db.find("users", "phone", phone);
        if (user == null) {
            user = newUser(db, phone, "用户" + phone.substring(phone.length() - 4), "");
        }
        return Reply.ok(StartupApi.loginData(db, user));
    }

    /** WeChat authorization data (unionid, openid, nickname, headimg); the unionid finds or makes the user. */
    static JSONObject wxLogin(Req req) {
        Db db = req.server.db;
        String unionid = req.param("unionid");
        if (isEmpty(unionid)) {
            throw new ShopServer.Fail(400, "授权失败");
        }
        JSONObject user = db.find("users", "unionid", unionid);
        if (user == null) {
            user = newUser(db, "", req.param("nickname"), req.param("headimg"));
            user.put("unionid", unionid);
            user.put("openid", req.param("openid"));
        }
        return Reply.ok(StartupApi.loginData(db, user));
    }

    private static JSONObject newUser(Db db, String phone, String nickname, String headimg) {
        JSONObject user = new JSONObject(true);
        user.put("nickname", nickname);
        user.put("phone", phone);
        user.put("headimg", headimg == null ? "" : headimg);
        user.put("type", "0");
        user.put("payPwd", "");
        user.put("payPassword", "");
        user.put("balanceExempt", "");
        user.put("usableBalance", "0.00");
        user.put("warrantBalance", "0.00");
        user.put("supplierId", "");
        user.put("shopUri", "");
        user.put("fixedSupplier", "0");
        user.put("companyAuth", false);
        user.put("partner", false);
        user.put("coinNum", 0);
        user.put("dialogConnect", false);
        JSONObject address = new JSONObject();
        address.put("shipAddress", null);
        address.put("returnAddress", null);
        user.put("address", address);
        db.insert("users", user);
        user.put("userId", "u" + (10000 + user.getIntValue("id")));
        user.put("token", "token-" + user.getString("userId") + "-" + Long.toHexString(RANDOM.nextLong()));
        return user;
    }

    // ---------------------------------------------------------------- profile and pay password

    /** Changes what is sent of headimg, nickname and phone; a new phone needs its SMS code (type 2). */
    static JSONObject updateUserInfo(Req req) {
        JSONObject user = req.requireUser();
        String phone = req.param("phone");
        if (!isEmpty(phone)) {
            JSONObject owner = req.server.db.find("users", "phone", phone);
            if (owner != null && owner != user) {
                throw new ShopServer.Fail(400, "该手机号已被绑定");
            }
            useCode(req.server.db, phone, "2", req.param("code"));
            user.put("phone", phone);
        }
        if (!isEmpty(req.param("nickname"))) {
            user.put("nickname", req.param("nickname"));
        }
        if (!isEmpty(req.param("headimg"))) {
            user.put("headimg", req.param("headimg"));
        }
        return Reply.ok(null);
    }

    /**
     * Sets the pay password to newPwd: with "phone" (forgot password) the phone must be the bound one;
     * otherwise a user who has a password must send it as payPwd.
     */
    static JSONObject updatePayPwd(Req req) {
        JSONObject user = req.requireUser();
        String newPwd = req.param("newPwd");
        if (newPwd == null || !newPwd.matches("\\d{6}")) {
            throw new ShopServer.Fail(400, "请输入6位数字支付密码");
        }
        if (req.body.containsKey("phone")) {
            if (!String.valueOf(req.param("phone")).equals(user.getString("phone"))) {
                throw new ShopServer.Fail(400, "手机号码与绑定手机号不一致");
            }
        } else if ("1".equals(user.getString("payPwd")) && !String.valueOf(req.param("payPwd")).equals(user.getString("payPassword"))) {
            throw new ShopServer.Fail(400, "原支付密码错误");
        }
        user.put("payPassword", newPwd);
        user.put("payPwd", "1");
        return Reply.ok(null);
    }

    static JSONObject verifyPayPwd(Req req) {
        JSONObject user = req.requireUser();
        if (!"1".equals(user.getString("payPwd")) || !String.valueOf(req.param("payPwd")).equals(user.getString("payPassword"))) {
            throw new ShopServer.Fail(400, "支付密码错误");
        }
        return Reply.ok(null);
    }

    /** type 1 opens balance password-free pay (a new credential the pay call sends back), 0 closes it. */
    static JSONObject balanceExempt(Req req) {
        JSONObject user = req.requireUser();
        if ("1".equals(req.param("type"))) {
            user.put("balanceExempt", "exempt-" + Long.toHexString(RANDOM.nextLong()));
        } else {
            user.put("balanceExempt", "");
        }
        JSONObject data = new JSONObject();
        data.put("balanceExempt", user.getString("balanceExempt"));
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- address book

    /**
     * The user's addresses of "type" (0 receiving, 1 return; a row without type is 0), the default
     * first, a page at a time; top-level "address" in AddressModel.AddressBean fields.
     */
    static JSONObject addressList(Req req) {
        JSONObject user = req.requireUser();
        String type = isEmpty(req.param("type")) ? "0" : req.param("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : addresses(req.server.db, user, type)) {
            if (row.getBooleanValue("isDefault")) {
                rows.add(0, addressBean(row));
            } else {
                rows.add(addressBean(row));
            }
        }
        JSONObject page = req.body.getJSONObject("page");
        JSONObject reply = Reply.ok(null);
        reply.put("address", LiveSupplyApi.page(rows, page.getIntValue("pageNum"), page.getIntValue("pageSize")));
        return reply;
    }

    /** Adds an address (AddAddressModel); the first of its type, or one sent as default, is the default. */
    static JSONObject addAddress(Req req) {
        JSONObject user = req.requireUser();
        Db db = req.server.db;
        String type = isEmpty(req.param("type")) ? "0" : req.param("type");
        JSONObject row = new JSONObject(true);
        row.put("userId", user.getString("id"));
        row.put("type", type);
        fill(db, row, req);
        boolean first = addresses(db, user, type).isEmpty();
        db.insert("addresses", row);
        row.put("addressId", row.getString("id"));
        if (first || "1".equals(req.param("defaultAddress"))) {
            makeDefault(db, user, row);
        }
        JSONObject data = new JSONObject();
        data.put("addressId", row.getString("addressId"));
        return Reply.ok(data);
    }

    /** Changes the user's address "id" to what is sent (BaseModel.saveAddress). */
    static JSONObject saveAddress(Req req) {
        JSONObject user = req.requireUser();
        JSONObject row = ownAddress(req, user);
        fill(req.server.db, row, req);
        if ("1".equals(req.param("defaultAddress"))) {
            makeDefault(req.server.db, user, row);
        }
        syncUserAddress(req.server.db, user);
        return Reply.ok(null);
    }

    /** Deletes the user's address "id"; when it was the default, the next of its type becomes default. */
    static JSONObject removeAddress(Req req) {
        JSONObject user = req.requireUser();
        Db db = req.server.db;
        JSONObject row = ownAddress(req, user);
        db.table("addresses").remove(row);
        List<JSONObject> rest = addresses(db, user, row.getString("type") == null ? "0" : row.getString("type"));
        if (row.getBooleanValue("isDefault") && !rest.isEmpty()) {
            makeDefault(db, user, rest.get(0));
        }
        syncUserAddress(db, user);
        return Reply.ok(null);
    }

    /** Regions under parentAddr at level (1 province, 2 city, 3 county); top-level "districts" {addr, name}. */
    static JSONObject districtList(Req req) {
        JSONArray districts = new JSONArray();
        for (JSONObject row : req.server.db.where("districts", "level", req.param("level"))) {
            if ("1".equals(req.param("level")) || String.valueOf(req.param("parentAddr")).equals(row.getString("parentAddr"))) {
                JSONObject district = new JSONObject();
                district.put("addr", row.getString("addr"));
                district.put("name", row.getString("name"));
                districts.add(district);
            }
        }
        JSONObject reply = Reply.ok(null);
        reply.put("districts", districts);
        return reply;
    }

    /**
     * Reads a pasted address ("content"): the mobile number, the regions named in it, what follows
     * the last region as the detail, and the first other piece as the name.
     */
    static JSONObject oneKeyFilling(Req req) {
        String content = String.valueOf(req.param("content"));
        JSONObject parsed = new JSONObject();
        Matcher mobile = Pattern.compile("1\\d{10}").matcher(content);
        if (mobile.find()) {
            parsed.put("mobile", mobile.group());
            content = content.replace(mobile.group(), " ");
        }
        String[] keys = {"province", "city", "county"};
        String parent = null;
        int start = -1;
        int end = -1;
        for (int level = 1; level <= 3; level++) {
            for (JSONObject row : req.server.db.where("districts", "level", String.valueOf(level))) {
                int at = content.indexOf(row.getString("name"));
                if (at >= 0 && (parent == null || parent.equals(row.getString("parentAddr")))) {
                    parsed.put(keys[level - 1] + "Id", row.getString("addr"));
                    parsed.put(keys[level - 1] + "Name", row.getString("name"));
                    parent = row.getString("addr");
                    start = start < 0 ? at : Math.min(start, at);
                    end = Math.max(end, at + row.getString("name").length());
                    break;
                }
            }
        }
        String rest = content;
        if (end >= 0) {
            String[] tail = content.substring(end).split("[,，;；]", 2);
            parsed.put("detail", tail[0].trim());
            rest = content.substring(0, start) + " " + (tail.length > 1 ? tail[1] : "");
        }
        for (String piece : rest.split(SEPARATORS)) {
            piece = piece.replaceAll("^(收货人|姓名|电话|手机号|手机|地址)", "");
            if (!piece.isEmpty()) {
                parsed.put("name", piece);
                break;
            }
        }
        JSONArray data = new JSONArray();
        data.add(parsed);
        return Reply.ok(data);
    }

    static List<JSONObject> addresses(Db db, JSONObject user, String type) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : db.where("addresses", "userId", user.getString("id"))) {
            if (type.equals(row.getString("type") == null ? "0" : row.getString("type"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JSONObject ownAddress(Req req, JSONObject user) {
        JSONObject row = req.server.db.find("addresses", "addressId", req.param("id"));
        if (row == null || !user.getString("id").equals(row.getString("userId"))) {
            throw new ShopServer.Fail(400, "地址不存在");
        }
        return row;
    }

    /** The request's fields into an address row; region names from "districts". */
    private static void fill(Db db, JSONObject row, Req req) {
        row.put("name", req.param("linkman"));
        row.put("phone", req.param("phone"));
        row.put("provinceCode", req.param("addr1"));
        row.put("cityCode", req.param("addr2"));
        row.put("areaCode", req.param("addr3"));
        row.put("province", districtName(db, req.param("addr1")));
        row.put("city", districtName(db, req.param("addr2")));
        row.put("area", districtName(db, req.param("addr3")));
        row.put("address", req.param("address"));
        row.put("code", req.param("code"));
    }

    private static String districtName(Db db, String addr) {
        JSONObject row = db.find("districts", "addr", addr);
        return row == null ? "" : row.getString("name");
    }

    private static void makeDefault(Db db, JSONObject user, JSONObject chosen) {
        String type = chosen.getString("type") == null ? "0" : chosen.getString("type");
        for (JSONObject row : addresses(db, user, type)) {
            row.put("isDefault", row == chosen);
        }
        syncUserAddress(db, user);
    }

    /** The user's "address": the default receiving (shipAddress) and return (returnAddress) address. */
    private static void syncUserAddress(Db db, JSONObject user) {
        JSONObject address = new JSONObject();
        address.put("shipAddress", null);
        address.put("returnAddress", null);
        for (String type : new String[]{"0", "1"}) {
            for (JSONObject row : addresses(db, user, type)) {
                if (row.getBooleanValue("isDefault")) {
                    JSONObject item = new JSONObject();
                    item.put("addressId", row.getString("addressId"));
                    item.put("name", row.getString("name"));
                    item.put("linkman", row.getString("name"));
                    item.put("phone", row.getString("phone"));
                    item.put("linkPhone", row.getString("phone"));
                    item.put("province", row.getString("province"));
                    item.put("city", row.getString("city"));
                    item.put("area", row.getString("area"));
                    item.put("address", row.getString("address"));
                    item.put("code", row.getString("code"));
                    address.put("0".equals(type) ? "shipAddress" : "returnAddress", item);
                }
            }
        }
        user.put("address", address);
    }

    static JSONObject addressBean(JSONObject row) {
        JSONObject bean = new JSONObject();
        bean.put("id", row.getString("addressId"));
        bean.put("linkman", row.getString("name"));
        bean.put("phone", row.getString("phone"));
        bean.put("addr1", row.getString("provinceCode"));
        bean.put("addr1Name", row.getString("province"));
        bean.put("addr2", row.getString("cityCode"));
        bean.put("addr2Name", row.getString("city"));
        bean.put("addr3", row.getString("areaCode"));
        bean.put("addr3Name", row.getString("area"));
        bean.put("address", row.getString("address"));
        bean.put("code", row.getString("code"));
        bean.put("status", row.getBooleanValue("isDefault") ? "00B" : "00A");
        bean.put("type", row.getString("type") == null ? "0" : row.getString("type"));
        return bean;
    }

    // ---------------------------------------------------------------- balance and coins

    /**
     * The user's movements in table, newest first, narrowed by parentType (category), changeType
     * (sub-category) and startTime/endTime (yyyy-MM-dd, both ends included), a page at a time.
     */
    static JSONObject details(Req req, String table) {
        JSONObject user = req.requireUser();
        String start = req.param("startTime");
        String end = req.param("endTime");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : req.server.db.where(table, "userId", user.getString("id"))) {
            String day = row.getString("changeTime").substring(0, 10);
            if ((isEmpty(req.param("parentType")) || req.param("parentType").equals(row.getString("parentType")))
                    && (isEmpty(req.param("changeType")) || req.param("changeType").equals(row.getString("changeType")))
                    && (isEmpty(start) || day.compareTo(start) >= 0)
                    && (isEmpty(end) || day.compareTo(end) <= 0)) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        JSONObject page = req.body.getJSONObject("page");
        return Reply.ok(LiveSupplyApi.page(rows, page.getIntValue("pageNum"), page.getIntValue("pageSize")));
    }

    /** Writes a movement: amount (coins or yuan) out (flag true) or in, with what is left after it. */
    static void addDetail(Db db, String table, JSONObject user, String parentType, String changeType,
                          String changeName, String amount, boolean out, String left, String orderId) {
        JSONObject row = new JSONObject(true);
        row.put("userId", user.getString("id"));
        row.put("parentType", parentType);
        row.put("changeType", changeType);
        row.put("changeName", changeName);
        row.put("changeNum", amount);
        row.put("flag", out);
        row.put("blanceNum", left);
        row.put("orderId", orderId);
        row.put("changeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        db.insert(table, row);
        row.put("logId", row.getString("id"));
    }

    /** Top-level "info": the balance that may be withdrawn, the most per withdrawal, withdrawals left today. */
    static JSONObject withdrawNum(Req req) {
        JSONObject user = req.requireUser();
        JSONObject rule = req.server.db.object("withdrawRule");
        JSONObject info = new JSONObject();
        info.put("money", user.getString("usableBalance"));
        info.put("maxMoney", rule.getString("maxMoney"));
        info.put("residueNum", rule.getIntValue("dailyTimes") - withdrawalsToday(req.server.db, user));
        JSONObject reply = Reply.ok(null);
        reply.put("info", info);
        return reply;
    }

    /** Withdraws "money" of the balance with the pay password (payPwd). */
    static JSONObject withdrawMoney(Req req) {
        JSONObject user = req.requireUser();
        Db db = req.server.db;
        JSONObject rule = db.object("withdrawRule");
        if (!"1".equals(user.getString("payPwd")) || !String.valueOf(req.param("payPwd")).equals(user.getString("payPassword"))) {
            throw new ShopServer.Fail(400, "支付密码错误");
        }
        if (withdrawalsToday(db, user) >= rule.getIntValue("dailyTimes")) {
            throw new ShopServer.Fail(400, "今日提现次数已用完");
        }
        BigDecimal money = new BigDecimal(req.param("money"));
        BigDecimal balance = new BigDecimal(user.getString("usableBalance"));
        if (money.signum() <= 0 || money.compareTo(new BigDecimal(rule.getString("maxMoney"))) > 0) {
            throw new ShopServer.Fail(400, "提现金额不正确");
        }
        if (money.compareTo(balance) > 0) {
            throw new ShopServer.Fail(400, "余额不足");
        }
        user.put("usableBalance", OrderApi.money(balance.subtract(money)));
        addDetail(db, "balanceDetails", user, "2", "22", "提现", OrderApi.money(money), true, user.getString("usableBalance"), "");
        return Reply.ok(null);
    }

    private static int withdrawalsToday(Db db, JSONObject user) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int times = 0;
        for (JSONObject row : db.where("balanceDetails", "userId", user.getString("id"))) {
            if ("22".equals(row.getString("changeType")) && row.getString("changeTime").startsWith(today)) {
                times++;
            }
        }
        return times;
    }

    /** Converts withdrawNum super coins (at least 1000, at most those held) to balance at 100 coins a yuan. */
    static JSONObject convertCoins(Req req) {
        JSONObject user = req.requireUser();
        Db db = req.server.db;
        int coins = new BigDecimal(req.param("withdrawNum")).intValue();
        if (coins < 1000) {
            throw new ShopServer.Fail(400, "最低1000起才能转换");
        }
        if (coins > user.getIntValue("coinNum")) {
            throw new ShopServer.Fail(400, "超级币不足");
        }
        BigDecimal yuan = new BigDecimal(coins).divide(new BigDecimal(100));
        user.put("coinNum", user.getIntValue("coinNum") - coins);
        user.put("usableBalance", OrderApi.money(new BigDecimal(user.getString("usableBalance")).add(yuan)));
        addDetail(db, "coinDetails", user, "2", "21", "转换余额", String.valueOf(coins), true, user.getString("coinNum"), "");
        addDetail(db, "balanceDetails", user, "1", "12", "超级币转换", OrderApi.money(yuan), false, user.getString("usableBalance"), "");
        return Reply.ok(null);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
