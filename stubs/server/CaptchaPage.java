// Part of the shop backend stand-in (see ShopServer): the slider captcha page that
// LoginVerifiedActivity shows in its WebView (a hosted captcha service that can't be had here).
// Sliding the bar to the end navigates to protocol://android?code=hdyz&data={sessionId, sig, token,
// scene}, the answer the screen hands on with LOGIN_VERIFIED_ACTION; the SMS_CODE endpoint asks for it.
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class CaptchaPage {

    static final String PATH = "/super-store/hd.html";

    static void attach(HttpServer http) {
        http.createContext(PATH, exchange -> {
            JSONObject answer = new JSONObject();
            answer.put("sessionId", UUID.randomUUID().toString());
            answer.put("sig", UUID.randomUUID().toString());
            answer.put("token", UUID.randomUUID().toString());
            answer.put("scene", "nc_message");
            byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                    + "<p>请按住滑块，拖动到最右边</p>"
                    + "<input type=\"range\" min=\"0\" max=\"100\" value=\"0\" style=\"width:100%\" onchange=\""
                    + "if (this.value == 100) location.href = 'protocol://android?code=hdyz&amp;data="
                    + answer.toJSONString().replace("\"", "&quot;") + "';\">"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
    }
}
