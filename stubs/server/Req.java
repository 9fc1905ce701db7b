// Part of the shop backend stand-in (see ShopServer): one request as a handler sees it.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public final class Req {
    public final ShopServer server;
    public final String method;
    /** The registered path that matched. */
    public final String path;
    /** What followed the registered path, e.g. "/12" for GET_BY_PATH + "/12"; "" if nothing. */
    public final String rest;
    public final Map<String, String> query;
    /** The logged-in user's token (request header "token"), or null. */
    public final String token;
    /** A JSON body as an object; a form body or the query string as the same kind of object. */
    public final JSONObject body;

    Req(ShopServer server, String method, String path, String rest, Map<String, String> query,
        String token, String contentType, String text) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.rest = rest;
        this.query = query;
        this.token = token == null || token.isEmpty() ? null : token;
        JSONObject parsed = new JSONObject();
        parsed.putAll(query);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parsed.putAll(ShopServer.query(text));
        } else if (text.trim().startsWith("{")) {
            parsed.putAll(JSON.parseObject(text));
        }
        this.body = parsed;
    }

    public String param(String key) {
        return body.getString(key);
    }

    /** The user the token belongs to, or null. */
    public JSONObject user() {
        return token == null ? null : server.db.find("users", "token", token);
    }

    /** The logged-in user; without a token answers 5004, with an unknown one 5002. */
    public JSONObject requireUser() {
        if (token == null) {
            throw new ShopServer.Fail(5004, "请先登录");
        }
        JSONObject user = user();
        if (user == null) {
            throw new ShopServer.Fail(5002, "登录已失效，请重新登录");
        }
        return user;
    }
}
