/*
 * Stand-in back end, chat part (not part of the app): answers the app server's chat paths
 * (app/getImAccounts, app/findImAccount, the IM privacy setting app/im/mess/set/*, the goods a chat
 * can send app/chat/goods/*, system messages app/sys/message/dataList) and the IM REST paths of
 * IMService under "im/" (friends, friend requests, friend-verify setting, avatars), which the app
 * reaches through its IM address setting. app/findImAccount finds a user by phone, or by IM account
 * (the profile screen sends the account when it knows no phone).
 *
 * Tables: imFriends (owner and friend IM accounts, friendState "1" friend / "0" deleted, remark,
 * time), imFriendRequests (from, to, message, source, dealState "0" open / "1" agreed / "2"
 * refused, not listed again; time), imVerify (useracc, addVerify), imAvatars (useracc, fileName, bytes, avatar),
 * imSettings (userId, telVisible, companyVisible, addressVisible, remark), sysMessages (userId,
 * or none for every user; type "100" order message / "10" notice; title, content, createTime),
 * imSession (the user whose IM account signed in last: requests that name no user are answered
 * for this user). Reads users, goods and shops of the other parts.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static server.Store.row;
import static server.Store.str;

public final class ImHandlers {

    /** IM REST status codes. */
    static final String IM_OK = "000000";
    static final String IM_NO_USER = "111703";
    static final String IM_ALREADY_FRIEND = "111710";
    static final String IM_NO_REQUEST = "111712";
    static final String IM_NO_AVATAR = "111720";

    private ImHandlers() {
    }

    public static void register(StubServer s) {
        Store db = s.store;

        // ---------------------------------------------------------------- app server
        s.on("app/getImAccounts", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String acc : r.str("imAccounts", "").split(",")) {
                Map<String, Object> u = acc.isEmpty() ? null : db.first("users", "imVoipaccount", acc.trim());
                if (u != null) out.add(contact(db, u, null));
            }
            return out;
        });
        s.on("app/findImAccount", r -> {
            String key = r.need("phone");
            Map<String, Object> u = db.first("users", "phone", key);
            if (u == null) u = db.first("users", "imVoipaccount", key);
            if (u == null) throw new StubServer.Fail("未找到该用户");
            Map<String, Object> me = sessionUser(s, r, false);
            return contact(db, u, me);
        });
        s.on("app/im/mess/set/getId", r -> setting(db, str(sessionUser(s, r, true).get("id"))));
        s.on("app/im/mess/set/save", r -> {
            Map<String, Object> set = db.first("imSettings", "id", r.need("id"));
            if (set == null) throw new StubServer.Fail("设置不存在");
            set.put("telVisible", visibility(r.num("telVisible", 1)));
            set.put("companyVisible", visibility(r.num("companyVisible", 1)));
            set.put("addressVisible", visibility(r.num("addressVisible", 1)));
            set.put("remark", r.str("remark", ""));
            return null;
        });

        // goods a chat can send: those on my shop's shelves, and those on the other party's
        s.on("app/chat/goods/buyList", r -> {
            Map<String, Object> shop = ShopHandlers.shopOf(db, sessionUser(s, r, true));
            return row("list", r.page(shelf(db, shop == null ? null : str(shop.get("id"))), "pageNum", "pageSize", 10));
        });
        s.on("app/chat/goods/sellList", r -> row("list", r.page(shelf(db, r.need("shopId")), "pageNum", "pageSize", 10)));

        // system messages: "100" my order messages, "10" platform notices
        s.on("app/sys/message/dataList", r -> {
            String type = r.need("type");
            Map<String, Object> me = sessionUser(s, r, false);
            String user = me == null ? null : str(me.get("id"));
            List<Map<String, Object>> list = db.where("sysMessages", m -> type.equals(str(m.get("type")))
                    && (m.get("userId") == null || Objects.equals(user, str(m.get("userId")))));
            list.sort(Comparator.comparing(m -> str(m.get("createTime")), Comparator.nullsFirst(Comparator.reverseOrder())));
            return row("list", r.page(list, "pageNum", "pageSize", 10));
        });

        // ---------------------------------------------------------------- IM REST ("im/")
        imOn(s, "im/setUserVerify", r -> {
            JsonNode b = r.json();
            String acc = imUser(db, b, "useracc");
            signIn(db, acc);
            Map<String, Object> v = db.first("imVerify", "useracc", acc);
            if (v == null) v = db.insert("imVerify", row("useracc", acc));
            v.put("addVerify", b.path("addVerify").asText("1"));
            return im(row());
        });
        imOn(s, "im/getUserVerify", r -> {
            String acc = imUser(db, r.json(), "useracc");
            Map<String, Object> v = db.first("imVerify", "useracc", acc);
            return im(row("addVerify", v == null ? "1" : v.get("addVerify")));
        });
        imOn(s, "im/getFriends", r -> {
            JsonNode b = r.json();
            String acc = imUser(db, b, "useracc");
            signIn(db, acc);
            long since = parseLong(b.path("timestamp").asText(""));
            List<Map<String, Object>> friends = new ArrayList<>();
            for (Map<String, Object> f : db.where("imFriends", f -> acc.equals(f.get("owner")))) {
                if (((Number) f.get("time")).longValue() <= since) continue;
                Map<String, Object> u = db.first("users", "imVoipaccount", f.get("friend"));
                friends.add(row("useracc", f.get("friend"), "nickName", u == null ? f.get("friend") : u.get("nickName"),
                        "friendState", f.get("friendState"), "avatar", u == null ? null : u.get("headImg"),
                        "remarkName", f.get("remark")));
            }
            return im(row("timestamp", String.valueOf(System.currentTimeMillis()), "friendsList", friends));
        });
        imOn(s, "im/addFriend", r -> {
            JsonNode b = r.json();
            String from = imUser(db, b, "useracc");
            String to = imUser(db, b, "friendUseracc");
            if (from.equals(to)) return imFail("111711", "不能添加自己为好友");
            if (isFriend(db, from, to)) return imFail(IM_ALREADY_FRIEND, "对方已是您的好友");
            db.remove("imFriendRequests", q -> from.equals(q.get("from")) && to.equals(q.get("to")) && "0".equals(q.get("dealState")));
            db.insert("imFriendRequests", row("from", from, "to", to, "message", b.path("message").asText(""),
                    "source", b.path("source").asText(""), "dealState", "0", "time", System.currentTimeMillis()));
            return im(row());
        });
        imOn(s, "im/friendMessage", r -> {
            JsonNode b = r.json();
            String acc = imUser(db, b, "useracc");
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> rows = db.where("imFriendRequests", q -> (acc.equals(q.get("to")) || acc.equals(q.get("from")))
                    && !"2".equals(q.get("dealState")));
            rows.sort(Comparator.comparing(q -> -((Number) q.get("time")).longValue()));
            for (Map<String, Object> q : rows) {
                boolean invited = acc.equals(q.get("to"));
                Object other = invited ? q.get("from") : q.get("to");
                Map<String, Object> sender = db.first("users", "imVoipaccount", q.get("from"));
                list.add(row("friendUseracc", other, "message", q.get("message"), "source", q.get("source"),
                        "avatar", sender == null ? null : sender.get("headImg"), "dealState", q.get("dealState"),
                        "isInvited", invited ? "1" : "0", "createTime", day(((Number) q.get("time")).longValue())));
            }
            return im(row("inviteList", r.page(list, "pageNum", "size", Math.max(1, b.path("size").asInt(20)))));
        });
        imOn(s, "im/friendAgree", r -> {
            JsonNode b = r.json();
            String me = imUser(db, b, "useracc");
            String other = imUser(db, b, "friendUseracc");
            Map<String, Object> q = openRequest(db, other, me);
            if (q == null) return imFail(IM_NO_REQUEST, "好友请求不存在");
            q.put("dealState", "1");
            befriend(db, me, other, "1");
            befriend(db, other, me, "1");
            return im(row());
        });
        imOn(s, "im/friendRefuse", r -> {
            JsonNode b = r.json();
            String me = imUser(db, b, "useracc");
            String other = imUser(db, b, "friendUseracc");
            Map<String, Object> q = openRequest(db, other, me);
            if (q == null) return imFail(IM_NO_REQUEST, "好友请求不存在");
            q.put("dealState", "2");
            q.put("refuseMessage", b.path("message").asText(""));
            return im(row());
        });
        imOn(s, "im/delFriend", r -> {
            JsonNode b = r.json();
            String me = imUser(db, b, "useracc");
            String other = imUser(db, b, "friendUseracc");
            if (!isFriend(db, me, other)) return imFail("111713", "对方不是您的好友");
            befriend(db, me, other, "0");
            if ("1".equals(b.path("allDel").asText("0"))) befriend(db, other, me, "0");
            return im(row());
        });
        imOn(s, "im/setFriendRemark", r -> {
            JsonNode b = r.json();
            String me = imUser(db, b, "useracc");
            String other = imUser(db, b, "friendUseracc");
            Map<String, Object> f = friendRow(db, me, other);
            if (f == null || !"1".equals(f.get("friendState"))) return imFail("111713", "对方不是您的好友");
            long now = System.currentTimeMillis();
            f.put("remark", b.path("remarkName").asText(""));
            f.put("time", now);
            return im(row("timestamp", String.valueOf(now)));
        });
        imOn(s, "im/getPersonInfo", r -> {
            JsonNode b = r.json();
            String me = imUser(db, b, "useracc");
            String other = imUser(db, b, "searchContent");
            Map<String, Object> u = db.first("users", "imVoipaccount", other);
            Map<String, Object> out = contact(db, u, db.first("users", "imVoipaccount", me));
            out.put("friendState", isFriend(db, me, other) ? "1" : "0");
            return im(out);
        });
        imOn(s, "im/uploadAvatar", r -> {
            String acc = plain(r.need("useracc"));
            if (db.first("users", "imVoipaccount", acc) == null) return imFail(IM_NO_USER, "用户不存在");
            if (r.body.length == 0) return imFail("111721", "头像为空");
            String fileName = r.str("fileName", acc + "avatar.jpg");
            db.remove("imAvatars", a -> acc.equals(a.get("useracc")));
            String url = s.baseUrl() + "im/avatar/" + fileName;
            db.insert("imAvatars", row("useracc", acc, "fileName", fileName, "bytes", r.body, "avatar", url));
            return im(row("avatar", url));
        });
        imOn(s, "im/getUserAvatar", r -> {
            String acc = imUser(db, r.json(), "useracc");
            Map<String, Object> a = db.first("imAvatars", "useracc", acc);
            if (a == null) return imFail(IM_NO_AVATAR, "未设置头像");
            return im(row("avatar", a.get("avatar")));
        });
        s.on("im/avatar/*", r -> {
            Map<String, Object> a = db.first("imAvatars", "fileName", r.path.substring("im/avatar/".length()));
            if (a == null) throw new StubServer.Fail(404, "没有该头像");
            return new StubServer.Raw(a.get("bytes"), "image/jpeg");
        });
    }

    // ---------------------------------------------------------------- helpers

    /** An IM REST answer: the fields and statusCode "000000", without the app server's envelope. */
    static StubServer.Raw im(Map<String, Object> fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", IM_OK);
        m.put("statusMsg", "成功");
        m.putAll(fields);
        return new StubServer.Raw(m);
    }

    static StubServer.Raw imFail(String code, String msg) {
        return new StubServer.Raw(row("statusCode", code, "statusMsg", msg));
    }

    /** "appKey#account" or "account" -> "account". */
    static String plain(String useracc) {
        int i = useracc == null ? -1 : useracc.indexOf('#');
        return i < 0 ? useracc : useracc.substring(i + 1);
    }

    /** The IM account in a JSON field; an unknown account fails the request with IM_NO_USER. */
    static String imUser(Store db, JsonNode body, String field) {
        String acc = plain(body.path(field).asText(""));
        if (acc.isEmpty() || db.first("users", "imVoipaccount", acc) == null) {
            throw new ImFail(IM_NO_USER, "用户不存在");
        }
        return acc;
    }

    /** An IM REST failure thrown from a helper; imOn turns it into an IM answer. */
    static final class ImFail extends RuntimeException {
        final String code;

        ImFail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Registers an IM REST path: failures are answered as IM answers, not in the envelope. */
    static void imOn(StubServer s, String path, StubServer.Handler handler) {
        s.on(path, r -> {
            try {
                return handler.handle(r);
            } catch (ImFail f) {
                return imFail(f.code, f.getMessage());
            }
        });
    }

    /** Remembers the user whose IM account is signed in: the user of requests that name none. */
    static void signIn(Store db, String acc) {
        Map<String, Object> u = db.first("users", "imVoipaccount", acc);
        db.remove("imSession", x -> true);
        db.insert("imSession", row("userId", u.get("id")));
    }

    /** The user of a request: its token/userId/id parameter, else the signed-in IM user. */
    static Map<String, Object> sessionUser(StubServer s, StubServer.Req r, boolean required) {
        for (String p : new String[]{"token", "userId"}) {
            Map<String, Object> u = r.str(p) == null ? null : s.store.first("users", "id", r.str(p));
            if (u != null) return u;
        }
        List<Map<String, Object>> session = s.store.table("imSession");
        Map<String, Object> u = session.isEmpty() ? null : s.store.first("users", "id", session.get(0).get("userId"));
        if (u == null && required) throw new StubServer.Fail(StubServer.TOKEN_OVERTIME, "登录状态过期,请重新登录");
        return u;
    }

    /** The user's privacy setting; made with everything visible on first use. */
    static Map<String, Object> setting(Store db, String userId) {
        Map<String, Object> set = db.first("imSettings", "userId", userId);
        if (set == null) {
            set = db.insert("imSettings", row("id", String.valueOf(db.nextId()), "userId", userId, "telVisible", 1,
                    "companyVisible", 1, "addressVisible", 1, "remark", ""));
        }
        return set;
    }

    /** 1 all, 2 friends only, 3 nobody. */
    static int visibility(int v) {
        return v >= 1 && v <= 3 ? v : 1;
    }

    /** A user as the app's ECContacts, with the fields its privacy setting lets the viewer see. */
    static Map<String, Object> contact(Store db, Map<String, Object> u, Map<String, Object> viewer) {
        if (u == null) return row();
        String acc = str(u.get("imVoipaccount"));
        boolean self = viewer != null && Objects.equals(viewer.get("id"), u.get("id"));
        boolean friend = viewer != null && isFriend(db, str(viewer.get("imVoipaccount")), acc);
        Map<String, Object> set = setting(db, str(u.get("id")));
        Map<String, Object> shop = u.get("shopId") == null ? null : db.first("shops", "id", u.get("shopId"));
        Map<String, Object> c = row("imVoipaccount", acc, "nickname", u.get("nickName"), "headImg", u.get("headImg"),
                "userType", num(u.get("userType")), "shopId", u.get("shopId"), "shopType", num(u.get("shopType")),
                "friendState", friend ? "1" : "0");
        if (self || visible(set.get("telVisible"), friend)) c.put("phone", u.get("phone"));
        if (self || visible(set.get("companyVisible"), friend)) {
            c.put("companyName", shop == null ? null : shop.get("shopName"));
        }
        if (self || visible(set.get("addressVisible"), friend)) {
            c.put("companyAddress", shop == null ? null : shop.get("shopAddress"));
        }
        return c;
    }

    static boolean visible(Object setting, boolean friend) {
        int v = (int) num(setting);
        return v == 1 || v == 0 || (v == 2 && friend);
    }

    static Map<String, Object> friendRow(Store db, String owner, String friend) {
        List<Map<String, Object>> rows = db.where("imFriends", f -> owner.equals(f.get("owner")) && friend.equals(f.get("friend")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    static boolean isFriend(Store db, String owner, String friend) {
        Map<String, Object> f = friendRow(db, owner, friend);
        return f != null && "1".equals(f.get("friendState"));
    }

    static void befriend(Store db, String owner, String friend, String state) {
        Map<String, Object> f = friendRow(db, owner, friend);
        if (f == null) f = db.insert("imFriends", row("owner", owner, "friend", friend, "remark", ""));
        f.put("friendState", state);
        f.put("time", System.currentTimeMillis());
    }

    static Map<String, Object> openRequest(Store db, String from, String to) {
        List<Map<String, Object>> rows = db.where("imFriendRequests", q -> from.equals(q.get("from")) && to.equals(q.get("to"))
                && "0".equals(q.get("dealState")));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** The goods on the shop's shelves (none for no shop), as the app's sendgoods GoodsBeans. */
    static List<Map<String, Object>> shelf(Store db, String shopId) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : db.where("goods", g -> shopId != null && shopId.equals(str(g.get("shopId")))
                && num(g.get("deleted")) == 0 && num(g.get("goodsStatus")) == 40)) {
            goods.add(goodsBean(g));
        }
        return goods;
    }

    /** A goods row as the app's sendgoods GoodsBean. */
    static Map<String, Object> goodsBean(Map<String, Object> g) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("baseGoodsId", g.get("baseGoodsId") != null ? g.get("baseGoodsId") : g.get("id"));
        for (String f : new String[]{"goodsName", "goodsImg", "goodsDesc", "priceCommon", "priceShop", "priceVip",
                "priceAgent", "shopId", "sales", "stock", "createTime", "collection", "shopType", "syncType"}) {
            if (g.get(f) != null) b.put(f, g.get(f));
        }
        return b;
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? 0 : Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
