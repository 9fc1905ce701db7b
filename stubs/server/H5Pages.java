// Part of the shop backend stand-in (see ShopServer): the web pages the app opens under the base URL
// (/h5/…): the rule description (规则说明) and the 《用户协议》 / 《隐私政策》 links of the login screens.
// Each is a plain page with its title and a line saying what it is; the texts themselves are the
// operator's and are not made up here.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class H5Pages {

    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        TITLES.put("/h5/ruleDescription.html", "规则说明");
        TITLES.put("/h5/userAgreement.html", "用户协议");
        TITLES.put("/h5/privacyPolicy.html", "隐私政策");
    }

    static void attach(HttpServer http) {
        http.createContext("/h5/", exchange -> {
            String title = TITLES.get(exchange.getRequestURI().getPath());
            byte[] page = title == null ? new byte[0] : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>"
                    + "<h3>" + title + "</h3><p>这里是超级货仓的" + title + "页面。</p>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(title == null ? 404 : 200, page.length == 0 ? -1 : page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
    }
}
