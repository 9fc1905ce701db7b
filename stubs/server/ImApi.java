// Part of the shop backend stand-in (see ShopServer): what the chat screens call — the peer's
// account and shop (decides the shop button and the goods menu), the message centre's system
// messages and announcements (each also sent through the chat stand-in), the report of each sent
// text, and making a fan an agent from the chat fans page. At start it makes the chat accounts of
// the seed users whose account the vendor's cloud already holds (dialogConnect).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.zalronor.super_warehouse.constant.ApiConfig.ApiPath;
import com.zalronor.super_warehouse.utils.login.LoginHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

    /**
     * The user's notices of one type (1 system messages, 2 announcements: those for all users and those kept
     * for the user in userId), newest first, a page at a time; the detail link is on this server.
     */
    static JSONObject systemMessages(Req req) {
        String userId = req.requireUser().getString("userId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject notice : req.server.db.where("systemMessages", "type", req.param("type"))) {
            if (!isFor(notice, userId)) {
                continue;
            }
            JSONObject row = notice.clone();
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

    /**
     * The vendor's cloud holds the chat account of each user whose account was made (seed users marked
     * dialogConnect log straight in), with the password the app logs in with.
     */
    static void createChatAccounts(ShopServer server) {
        for (JSONObject user : server.db.where("users", "dialogConnect", true)) {
            try {
                EMClient.getInstance().createAccount(user.getString("userId"), LoginHelper.DEFAULT_PASSWORD);
            } catch (HyphenateException madeBefore) {
                // made by an earlier start in this process
            }
        }
    }

    /** Hands on the notices of each chat account that logs in while the server runs (ShopServer adds it at start). */
    static EMConnectionListener noticeDelivery(final ShopServer server) {
        return new EMConnectionListener() {
            @Override
            public void onConnected() {
                deliverNotices(server, EMClient.getInstance().getCurrentUser());
            }

            @Override
            public void onDisconnected(int error) {
            }
        };
    }

    /** Keeps a new notice for one user and hands it on at once when that user's chat account is logged in. */
    static void addNotice(ShopServer server, String userId, String type, String title, String content) {
        JSONObject notice = new JSONObject();
        notice.put("noticeId", String.valueOf(server.db.table("systemMessages").size() + 1));
        notice.put("type", type);
        notice.put("title", title);
        notice.put("content", content);
        notice.put("pic", "");
        notice.put("skipUrl", "");
        notice.put("status", "1");
        notice.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        notice.put("userId", userId);
        server.db.table("systemMessages").add(notice);
        deliverNotices(server, userId);
    }

    /**
     * The real service sends each system message through the chat service from the account messagebox and
     * each announcement from rechargeassistant; the message centre shows those conversations as its
     * 消息盒子 and 充值助手 rows. Sends the user's notices not sent yet (a text carrying the title, at the
     * notice's time) when the user's chat account is the one logged in.
     */
    static void deliverNotices(ShopServer server, String userId) {
        List<EMMessage> messages = new ArrayList<>();
        synchronized (server.db) {
            if (userId == null || !userId.equals(EMClient.getInstance().getCurrentUser())
                    || server.db.find("users", "userId", userId) == null) {
                return;
            }
            List<String> sent = new ArrayList<>();
            for (JSONObject row : server.db.where("sentNotices", "userId", userId)) {
                sent.add(row.getString("noticeId"));
            }
            JSONArray notices = server.db.table("systemMessages");
            for (int i = 0; i < notices.size(); i++) {
                JSONObject notice = notices.getJSONObject(i);
                String account = "1".equals(notice.getString("type")) ? "messagebox"
                        : "2".equals(notice.getString("type")) ? "rechargeassistant" : null;
                if (account == null || sent.contains(notice.getString("noticeId")) || !isFor(notice, userId)) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("userId", userId);
                row.put("noticeId", notice.getString("noticeId"));
                server.db.insert("sentNotices", row);
                messages.add(noticeMessage(account, notice));
            }
        }
        for (EMMessage message : messages) {
            EMClient.getInstance().chatManager().saveMessage(message);
        }
    }

    /** A notice is for all users, or kept for one user (userId). */
    private static boolean isFor(JSONObject notice, String userId) {
        return !notice.containsKey("userId") || notice.getString("userId").equals(userId);
    }

    /** The chat text of a notice (the app's MyMsg JSON); one notice keeps one message id. */
    private static EMMessage noticeMessage(String account, JSONObject notice) {
        JSONObject text = new JSONObject();
        text.put("content", notice.getString("title"));
        JSONObject sender = new JSONObject();
        sender.put("loginName", account);
        JSONObject msg = new JSONObject();
        msg.put("id", "notice" + notice.getString("noticeId"));
        msg.put("type", "text");
        msg.put("data", text);
        msg.put("sendUser", sender);
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setMsgId(msg.getString("id"));
        message.setFrom(account);
        message.addBody(new EMTextMessageBody(msg.toJSONString()));
        try {
            message.setMsgTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(notice.getString("createTime")).getTime());
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        return message;
    }
}
