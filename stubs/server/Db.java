// Part of the shop backend stand-in (see ShopServer): the in-memory state, a copy of seed.json made
// at start; each top-level key of the seed is a table (an array of rows) or a single object.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests are answered holding this object's lock (ShopServer.serve), and so is each call here:
 * a reader outside a request, such as a test, sees a request's changes whole.
 */
public final class Db {
    private final JSONObject state;

    private Db(JSONObject state) {
        this.state = state;
    }

    /**
     * The seed's pictures are written from the bucket's domain on ("/oss/super-warehouse/goods/1-1.png",
     * files in server/oss, see OssStore); this server's address goes in front of them.
     */
    static Db fromSeed(String baseUrl) throws IOException {
        try (InputStream in = Db.class.getResourceAsStream("seed.json")) {
            String text = ShopServer.read(in);
            String domain = JSON.parseObject(text).getJSONObject("oss").getString("domain");
            text = text.replace("\"" + domain + "/", "\"" + baseUrl + domain + "/");
            return new Db(JSON.parseObject(text, Feature.OrderedField));
        }
    }

    public synchronized JSONArray table(String name) {
        JSONArray rows = state.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            state.put(name, rows);
        }
        return rows;
    }

    public synchronized JSONObject object(String name) {
        return state.getJSONObject(name);
    }

    /** The first row whose key equals value (compared as strings), or null. */
    public synchronized JSONObject find(String table, String key, Object value) {
        List<JSONObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (value != null && String.valueOf(value).equals(row.getString(key))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Adds a row with a new "id" one above the highest numeric id in the table. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        long max = 0;
        for (int i = 0; i < table(table).size(); i++) {
            max = Math.max(max, table(table).getJSONObject(i).getLongValue("id"));
        }
        row.put("id", String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }
}
