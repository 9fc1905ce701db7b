// Part of the shop backend stand-in (see ShopServer): the OSS bucket the app's uploaders write to
// (PUT/GET/DELETE endPoint/bucket/objectKey, requests signed OSS-style with the seed "oss" account),
// and the multipart picture upload of ApiPath.UPLOAD_WATER_PIC, which stamps a watermark and keeps
// the picture in the bucket. Files are kept in memory; the seed's own (placeholder pictures, one
// solid shape each, and a one-frame MP4) are read from server/oss, and so is the one picture that
// answers every video snapshot.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class OssStore {

    /** Object key → file bytes. */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final ShopServer server;

    private OssStore(ShopServer server) {
        this.server = server;
    }

    static void attach(HttpServer http, ShopServer server) {
        OssStore store = new OssStore(server);
        http.createContext("/oss/", store::object);
        http.createContext(ApiPath.UPLOAD_WATER_PIC, store::uploadWaterPic);
    }

    /** endPoint/bucket/objectKey: PUT stores, GET answers, DELETE removes; 403 when the signature is wrong. */
    private void object(HttpExchange exchange) throws IOException {
        JSONObject oss = server.db.object("oss");
        String prefix = "/oss/" + oss.getString("bucketName") + "/";
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(prefix)) {
            answer(exchange, 404, new byte[0], null);
            return;
        }
        String key = path.substring(prefix.length());
        String method = exchange.getRequestMethod();
        if ("GET".equals(method)) {
            byte[] bytes;
            synchronized (objects) {
                bytes = objects.get(key);
            }
            if (bytes == null) {
                // A key not in the map falls back to the files under server/oss. Real OSS answers
                // 404 NoSuchKey for any key it does not hold, so pictures seeded here come back
                // even when they were never uploaded to the bucket.
                bytes = placeholder(key);
            }
            // a frame of a video (x-oss-process=video/snapshot,...) can't be decoded here: a plain picture
            String query = exchange.getRequestURI().getRawQuery();
            if (bytes != null && query != null && query.startsWith("x-oss-process=video/snapshot")) {
                bytes = placeholder("snapshot.png");
            }
            // a ranged GET (bytes=first- or bytes=first-last) answers that part, as OSS does
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (bytes != null && range != null && range.matches("bytes=\\d+-\\d*")) {
                String[] ends = range.substring(6).split("-", -1);
                int first = Integer.parseInt(ends[0]);
                int last = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
                exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + bytes.length);
                answer(exchange, 206, Arrays.copyOfRange(bytes, first, last + 1), null);
                return;
            }
            answer(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, null);
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        // Unlike the OSS header signature, this string always leaves the Content-MD5 line empty,
        // even when that header is sent. Of the x-oss- headers it signs only x-oss-security-token;
        // OSS signs every x-oss- header, sorted by name.
        String stringToSign = method + "\n\n" + (contentType == null ? "" : contentType) + "\n"
                + exchange.getRequestHeaders().getFirst("Date") + "\n"
                + (token == null ? "" : "x-oss-security-token:" + token + "\n")
                + "/" + oss.getString("bucketName") + "/" + key;
        String expected = "OSS " + oss.getString("accessKeyId") + ":" + hmacSha1(oss.getString("secret"), stringToSign);
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            ShopServer.read(exchange.getRequestBody());
            answer(exchange, 403, new byte[0], null);
            return;
        }
        if ("PUT".equals(method)) {
            byte[] bytes = readBytes(exchange.getRequestBody());
            synchronized (objects) {
                objects.put(key, bytes);
            }
        } else if ("DELETE".equals(method)) {
            synchronized (objects) {
                objects.remove(key);
            }
        }
        // PUT and DELETE both answer a bare 200. Real OSS sends an ETag header with a PutObject
        // reply and answers DeleteObject with 204 No Content, also when the key does not exist.
        answer(exchange, 200, new byte[0], null);
    }

    /**
     * The seed's pictures and video (files under server/oss by object key), and for every
     * mini-program code (qrcode/...) one plain picture; null for any other key.
     */
    private static byte[] placeholder(String key) throws IOException {
        try (InputStream in = OssStore.class.getResourceAsStream("oss/" + (key.startsWith("qrcode/") ? "qrcode.png" : key))) {
            return in == null ? null : readBytes(in);
        }
    }

    /**
     * Multipart "file" and "type": a non-empty type stamps the watermark. Answers the picture's
     * address as savePath (what UpWaterPicModel reads).
     */
    private void uploadWaterPic(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = multipart(readBytes(exchange.getRequestBody()),
                contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()));
        byte[] file = parts.get("file");
        JSONObject reply;
        if (file == null) {
            reply = Reply.fail(5001, "没有图片");
        } else {
            String type = parts.containsKey("type") ? new String(parts.get("type"), StandardCharsets.UTF_8) : "";
            String key = "watermark/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
            synchronized (objects) {
                objects.put(key, type.isEmpty() ? file : watermark(file));
            }
            JSONObject oss = server.db.object("oss");
            reply = Reply.ok(null);
            reply.put("savePath", server.baseUrl() + oss.getString("domain") + "/" + key);
        }
        answer(exchange, 200, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** The picture with "超级货仓" in its lower right corner; a file that is no picture is kept as it is. */
    private static byte[] watermark(byte[] file) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
        if (image == null) {
            return file;
        }
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(image, 0, 0, null);
        int size = Math.max(12, image.getWidth() / 20);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
        g.setColor(new Color(255, 255, 255, 160));
        String text = "超级货仓";
        g.drawString(text, image.getWidth() - g.getFontMetrics().stringWidth(text) - size, image.getHeight() - size);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", bytes);
        return bytes.toByteArray();
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int dataStart = headersEnd + 4;
                byte[] data = new byte[Math.max(0, next - 2 - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                parts.put(name, data);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static void answer(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
