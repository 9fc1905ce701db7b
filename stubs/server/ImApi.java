// Part of the shop backend stand-in (see ShopServer): what the chat screens call — the peer's
// account and shop (decides the shop button and the goods menu), the message centre's system
// messages and announcements, the report of each sent text, and making a fan an agent from the
// chat fans page.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;

import java.util.ArrayList;
import java.util.List;

final class ImApi {

    static void register(ShopServer server) {
        server.route(ApiPath.IS_SUPPLIER, ImApi::isSupplier);
        server.route(ApiPath.CHAT_SYSTEM_MESSAGE, ImApi::systemMessages);
        server.route(ApiPath.SEND_MESSAGE, ImApi::sendMessage);
        server.route(ApiPath.EXCLUSIVE_FANS_AGENT, MineSocialApi::openAgent);
    }

    /** The account behind an IM id (query userAccountId): name, avatar, type and, for a shop owner, its shopUri. */
    static JSONObject isSupplier(Req req) {
        JSONObject user = req.server.db.find("users", "userId", req.param("userAccountId"));
        if (user == null) {
            throw new ShopServer.Fail(4001, "用户不存在");
        }
        JSONObject data = new JSONObject();
        data.put("userAccountId", user.getString("userId"));
        data.put("nickname", user.getString("nickname"));
        data.put("headimg", user.getString("headimg"));
        data.put("type", user.getString("type"));
        if (!user.getString("shopUri").isEmpty()) {
            data.put("shopUri", user.getString("shopUri"));
        }
        return Reply.ok(data);
    }

    /** Notices of one type (1 system messages, 2 announcements), newest first, a page at a time; the detail link is on this server. */
    static JSONObject systemMessages(Req req) {
        req.requireUser();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject notice : req.server.db.where("systemMessages", "type", req.param("type"))) {
            JSONObject row = (JSONObject) notice.clone();
            if (!row.getString("skipUrl").isEmpty()) {
                row.put("skipUrl", req.server.baseUrl() + row.getString("skipUrl"));
            }
            rows.add(0, row);
        }
        JSONObject page = req.body.getJSONObject("page");
        JSONArray data = LiveSupplyApi.page(rows, page.getIntValue("pageNum"), page.getIntValue("pageSize"));
        return Reply.ok(data);
    }

    /** A sent chat text (form toUser, content; the app sends no token with it), kept for review. */
    static JSONObject sendMessage(Req req) {
        JSONObject row = new JSONObject();
        row.put("toUser", req.param("toUser"));
        row.put("content", req.param("content"));
        req.server.db.insert("sentMessages", row);
        return Reply.ok(null);
    }
}
