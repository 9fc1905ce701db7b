// Part of the shop backend stand-in (see ShopServer): what the app calls while starting — token
// re-login (the user's info), IM account report, OSS config, version check.
package server;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class StartupApi {

    static void register(ShopServer server) {
        server.route(ApiPath.DEFAULT_LOGIN, StartupApi::defaultLogin);
        server.route(ApiPath.DIALOG_CONNECT, StartupApi::dialogConnect);
        server.route(ApiPath.OSS_TOKEN, StartupApi::ossToken);
        server.route(ApiPath.VERSION_CHECK, StartupApi::versionCheck);
    }

    /** Re-login with the stored token: answers the user's login data, or 5002 for an unknown token. */
    static JSONObject defaultLogin(Req req) {
        String token = req.param("token") != null ? req.param("token") : req.token;
        JSONObject user = req.server.db.find("users", "token", token);
        if (user == null) {
            throw new ShopServer.Fail(5002, "登录已失效，请重新登录");
        }
        return Reply.ok(loginData(req.server.db, user));
    }

    /** LoginModel.DataBean: token, info (the user row), order counts as buyer and as seller, supplier info. */
    static JSONObject loginData(Db db, JSONObject user) {
        JSONObject data = new JSONObject();
        data.put("token", user.getString("token"));
        data.put("info", user);
        JSONObject orderInfo = new JSONObject();
        orderInfo.put("orderStatisticsBean01", orderCounts(db, "buyerId", user.getString("id")));
        orderInfo.put("orderStatisticsBean02", orderCounts(db, "shopUri", user.getString("shopUri")));
        data.put("orderInfo", orderInfo);
        JSONObject shop = db.find("shops", "shopUri", user.getString("shopUri"));
        if (shop != null) {
            JSONObject supplierInfo = new JSONObject();
            supplierInfo.put("qrcode", shop.getString("qrcode"));
            data.put("supplierInfo", supplierInfo);
        }
        return data;
    }

    /** Orders by status: 1 unpaid, 2 to send, 4 to receive, 64 after-sale. */
    private static JSONObject orderCounts(Db db, String key, String value) {
        int noPay = 0, send = 0, receive = 0, service = 0;
        for (JSONObject order : db.where("orders", key, value)) {
            switch (order.getString("status")) {
                case "1": noPay++; break;
                case "2": send++; break;
                case "4": receive++; break;
                case "64": service++; break;
                default: break;
            }
        }
        JSONObject counts = new JSONObject();
        counts.put("noPayNum", noPay);
        counts.put("sendNum", send);
        counts.put("receiveNum", receive);
        counts.put("serviceNum", service);
        return counts;
    }

    /** The user's IM account now exists. */
    static JSONObject dialogConnect(Req req) {
        req.requireUser().put("dialogConnect", true);
        return Reply.ok(null);
    }

    /** The newest version; the app compares its versionCode with data.version. */
    static JSONObject versionCheck(Req req) {
        JSONObject version = req.server.db.object("appVersion").clone();
        version.put("download", req.server.baseUrl() + version.getString("download"));
        return Reply.ok(version);
    }

    /**
     * The OSS account as data.encryptedData: the JSON of seed "oss" (domain and endPoint joined to this server),
     * AES/ECB/PKCS5 with the first 16 bytes of seed "ossKey", in Base64 — what CipherUtils.decrypt reads.
     */
    static JSONObject ossToken(Req req) {
        JSONObject oss = req.server.db.object("oss").clone();
        oss.put("domain", req.server.baseUrl() + oss.getString("domain"));
        oss.put("endPoint", req.server.baseUrl() + oss.getString("endPoint"));
        JSONObject data = new JSONObject();
        try {
            byte[] key = Arrays.copyOf(req.server.db.object("keys").getString("ossKey").getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            data.put("encryptedData", Base64.getEncoder().encodeToString(
                    cipher.doFinal(oss.toJSONString().getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Reply.ok(data);
    }
}
