// Part of the shop backend stand-in (see ShopServer): the envelope CustomerJsonCallBack_v1 reads,
// {"result": {"success", "message", "code"}, "data": ...}.
package server;

import com.alibaba.fastjson.JSONObject;

public final class Reply {

    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject();
        reply.put("result", result(true, 200, "成功"));
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    public static JSONObject fail(int code, String message) {
        JSONObject reply = new JSONObject();
        reply.put("result", result(false, code, message));
        return reply;
    }

    private static JSONObject result(boolean success, int code, String message) {
        JSONObject result = new JSONObject();
        result.put("success", success);
        result.put("code", code);
        result.put("message", message);
        return result;
    }
}
