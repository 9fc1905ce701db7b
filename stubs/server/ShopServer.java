// Stands in for the shop's backend (the app's ApiPath endpoints): an HTTP server on 127.0.0.1 with
// in-memory state seeded from seed.json. Endpoints are registered per area in Routes.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ShopServer {

    /** The one setting the app reads its base URL from (ApiConfig.url). */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /** Answers one endpoint; returns the whole reply (Reply.ok / Reply.fail), or null for an empty body. */
    public interface Handler {
        JSONObject handle(Req req);
    }

    /** Thrown by a handler to answer with result.success false and the given code. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    public final Db db;
    /** Sends the notices of each chat account that logs in (ImApi.deliverNotices). */
    private final EMConnectionListener noticeDelivery = ImApi.noticeDelivery(this);

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        db = Db.fromSeed(baseUrl());
        http.createContext("/", this::serve);
        OssStore.attach(http, this);
        CaptchaPage.attach(http);
        H5Pages.attach(http);
        Routes.registerAll(this);
    }

    /** Starts on a free port and points the app at it. */
    public static ShopServer start() {
        try {
            ShopServer server = new ShopServer();
            server.http.start();
            System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
            EMClient.getInstance().addConnectionListener(server.noticeDelivery);
            ImApi.createChatAccounts(server);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        EMClient.getInstance().removeConnectionListener(noticeDelivery);
        http.stop(0);
        System.clearProperty(BASE_URL_PROPERTY);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers the handler of one path (an ApiPath constant); a longer path "path/x" also reaches it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String routed = path;
        while (!routes.containsKey(routed) && routed.lastIndexOf('/') > 0) {
            routed = routed.substring(0, routed.lastIndexOf('/'));
        }
        Handler handler = routes.get(routed);
        byte[] out;
        int status = 200;
        if (handler == null) {
            status = 404;
            out = new byte[0];
        } else {
            Req req = new Req(this, exchange.getRequestMethod(), routed, path.substring(routed.length()),
                    query(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("token"),
                    exchange.getRequestHeaders().getFirst("Content-Type"), read(exchange.getRequestBody()));
            JSONObject reply;
            try {
                synchronized (db) {
                    reply = handler.handle(req);
                }
            } catch (Fail f) {
                reply = Reply.fail(f.code, f.getMessage());
            } catch (NumberFormatException e) {
                // a number parameter that is empty or no number
                reply = Reply.fail(400, "参数有误");
            }
            // a row shown twice in one reply is written out each time, not as a "$ref"
            out = reply == null ? new byte[0]
                    : JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }
}
