/*
 * Stand-in back end, "mine" part (not part of the app): answers the app's AddressService (shipping
 * and return addresses, the province/city/district list from regions.json next to this file or a
 * seed's "regionTree" table), the buyer side of CouponService (claiming platform and shop coupons, my
 * coupons, the coupons usable on an order, the shop coupons on offer), MarkService (marked goods
 * and shops), AccountCenterService (log out), MoneyService's shopping-money paths (its records and
 * a top-up from the shop balance), and the web pages under view/ (a seed's "pages" rows). The
 * Ping++ top-up itself goes through the funds part's pay orders (app/pay/add, payType 204), which
 * answer unpaid until a test pays them.
 *
 * Tables: addresses (userId, name, phone, provinceCode, regionCode, fullAreaName, address,
 * isdefault, isType, lng, lat); centerCoupons (platform coupons, from a seed: couponName, pushMoney,
 * discountoffMoney, couponNum, userdNum, couponUpnum, beginTime, endTime, useScope, isIndex);
 * shopCoupons (the funds part's shop coupons); userCoupons (a coupon a user holds: userId,
 * couponId, isCenter, status 1 usable / 2 used); goodsCollections, shopCollections (marks, read
 * with the "goods" and "shops" tables); balanceHistory (shopping-money records); pages (path, html).
 */
package server;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static server.Store.row;
import static server.Store.str;

public final class MineHandlers {

    private MineHandlers() {
    }

    public static void register(StubServer s) {
        Store db = s.store;

        // ---- addresses (isType 0 shipping, 1 return)
        s.on("app/myAddressList", r -> {
            String user = uid(s, r);
            int type = r.num("isType", 0);
            List<Map<String, Object>> rows = db.where("addresses", a -> user.equals(str(a.get("userId"))) && num(a.get("isType")) == type);
            rows.sort(Comparator.comparing((Map<String, Object> a) -> -num(a.get("isdefault"))).thenComparing(a -> -num(a.get("id"))));
            return rows;
        });
        s.on("app/newEditAddress", r -> {
            String user = uid(s, r);
            for (String f : new String[]{"name", "phone", "fullAreaName", "address"}) r.need(f);
            if (!r.need("phone").matches("1\\d{10}")) throw new StubServer.Fail("请输入正确的手机号");
            Map<String, Object> a;
            String id = r.str("id");
            if (id == null || id.isEmpty()) {
                a = db.insert("addresses", row("userId", user));
            } else {
                a = db.first("addresses", "id", id);
                if (a == null || !user.equals(str(a.get("userId")))) throw new StubServer.Fail("地址不存在");
            }
            for (String f : new String[]{"name", "phone", "provinceCode", "regionCode", "fullAreaName", "address", "lng", "lat"}) {
                if (r.str(f) != null) a.put(f, r.str(f));
            }
            a.put("isType", r.num("isType", 0));
            a.put("isdefault", r.num("isdefault", 0));
            if (num(a.get("isdefault")) == 1) makeDefault(db, a);
            return null;
        });
        s.on("app/showDetailAddress", r -> {
            Map<String, Object> a = db.first("addresses", "id", r.need("id"));
            if (a == null) throw new StubServer.Fail("地址不存在");
            return a;
        });
        s.on("app/delAddress", r -> {
            String id = r.need("id");
            if (!db.remove("addresses", a -> id.equals(str(a.get("id"))))) throw new StubServer.Fail("地址不存在");
            return null;
        });
        s.on("app/setDefAddress", r -> {
            String user = uid(s, r);
            Map<String, Object> a = db.first("addresses", "id", r.need("id"));
            if (a == null || !user.equals(str(a.get("userId")))) throw new StubServer.Fail("地址不存在");
            makeDefault(db, a);
            return null;
        });
        s.on("app/showDefAddress", r -> {
            String user = uid(s, r);
            int type = r.num("isType", 0);
            List<Map<String, Object>> rows = db.where("addresses", a -> user.equals(str(a.get("userId")))
                    && num(a.get("isType")) == type && num(a.get("isdefault")) == 1);
            return rows.isEmpty() ? null : rows.get(0);
        });
        s.on("app/sys/region/dataList", r -> row("menuList", regions(db)));

        // ---- coupons, the buyer's side
        s.on("app/shop/coupon/dataList", r -> {
            // the coupons a shop offers (isIndex "1": those it promotes in the coupon centre)
            String shopId = r.str("shopId");
            boolean promoted = "1".equals(r.str("isIndex"));
            List<Map<String, Object>> rows = db.where("shopCoupons", c -> (isEmpty(shopId) || shopId.equals(str(c.get("shopId"))))
                    && num(c.get("status")) == 0 && !expired(c) && (!promoted || num(c.get("isIndex")) == 1));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : newestFirst(rows)) {
                Map<String, Object> b = new LinkedHashMap<>(c);
                b.put("couponId", c.get("id"));
                b.put("isCenter", 0);
                b.put("tmpstatus", "1");
                out.add(b);
            }
            return page(r, out);
        });
        s.on("app/center/coupon/homePageCouponList", r -> {
            // logged out, the app sends an empty userId: the home coupons are listed for anyone
            String user = isEmpty(r.str("userId")) ? null : uid(s, r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("centerCoupons", c -> num(c.get("isIndex")) == 1 && !expired(c))) {
                if (user == null || held(db, user, c, true) == 0) out.add(centerBean(c, true));
            }
            return out;
        });
        s.on("app/center/coupon/unReceiveList", r -> {
            String user = uid(s, r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : db.where("centerCoupons", c -> !expired(c))) {
                out.add(centerBean(c, held(db, user, c, true) < Math.max(1, num(c.get("couponUpnum")))));
            }
            return out;
        });
        s.on("app/center/coupon/getCenterCoupon", r -> {
            String user = uid(s, r);
            int got = 0;
            for (String id : r.need("ids").split(",")) {
                Map<String, Object> c = db.first("centerCoupons", "id", id.trim());
                if (c == null || expired(c) || held(db, user, c, true) >= Math.max(1, num(c.get("couponUpnum")))) continue;
                take(db, user, c, true);
                got++;
            }
            if (got == 0) throw new StubServer.Fail("优惠券已领取或已领完");
            return null;
        });
        s.on("app/myCoupon/getShopCoupon", r -> {
            String user = uid(s, r);
            String id = r.need("id");
            Map<String, Object> c = db.first("shopCoupons", "id", id);
            boolean center = false;
            if (c == null) {
                c = db.first("centerCoupons", "id", id);
                center = true;
            }
            if (c == null || num(c.get("status")) != 0 || str(c.get("endTime")) != null && str(c.get("endTime")).compareTo(now()) < 0) {
                throw new StubServer.Fail("优惠券不存在或已失效");
            }
            if (num(c.get("userdNum")) >= num(c.get("couponNum"))) throw new StubServer.Fail("优惠券已领完");
            if (num(c.get("couponUpnum")) > 0 && held(db, user, c, center) >= num(c.get("couponUpnum"))) {
                throw new StubServer.Fail("已达领取上限");
            }
            take(db, user, c, center);
            return null;
        });
        s.on("app/myCoupon/getMyCouponList", r -> {
            String user = uid(s, r);
            boolean usable = r.num("status", 1) == 1;
            String shopId = r.str("shopId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : db.where("userCoupons", "userId", user)) {
                Map<String, Object> b = heldBean(db, h);
                if (b == null) continue;
                if (!isEmpty(shopId) && num(b.get("isCenter")) == 0 && !shopId.equals(str(b.get("shopId")))) continue;
                boolean ok = num(h.get("status")) == 1 && str(b.get("endTime")).compareTo(now()) >= 0;
                if (ok == usable) out.add(b);
            }
            return page(r, out);
        });
        s.on("app/myCoupon/getGoodsCouponList", r -> {
            String user = uid(s, r);
            String shopId = r.str("shopId");
            double amount = 0;
            for (String p : r.str("price", "").split(",")) amount += num(p.trim());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : db.where("userCoupons", h -> user.equals(str(h.get("userId"))) && num(h.get("status")) == 1)) {
                Map<String, Object> b = heldBean(db, h);
                if (b == null || str(b.get("endTime")).compareTo(now()) < 0) continue;
                if (num(b.get("isCenter")) == 0 && !Objects.equals(shopId, str(b.get("shopId")))) continue;
                boolean started = str(b.get("beginTime")) == null || str(b.get("beginTime")).compareTo(now()) <= 0;
                b.put("isUseable", started && num(b.get("pushMoney")) <= amount ? 1 : 0);
                out.add(b);
            }
            return page(r, out);
        });

        // ---- marked goods and shops (saving one marked again takes the mark off)
        s.on("app/user/collection/save", r -> {
            String user = uid(s, r);
            String goodsId = r.need("baseGoodsId");
            if (!db.remove("goodsCollections", m -> user.equals(str(m.get("userId"))) && goodsId.equals(str(m.get("baseGoodsId"))))) {
                db.insert("goodsCollections", row("userId", user, "baseGoodsId", goodsId, "shopId", r.str("shopId"), "createTime", now()));
            }
            return null;
        });
        s.on("app/shop/collection/save", r -> {
            String user = uid(s, r);
            String shopId = r.need("shopId");
            if (!db.remove("shopCollections", m -> user.equals(str(m.get("userId"))) && shopId.equals(str(m.get("shopId"))))) {
                db.insert("shopCollections", row("userId", user, "shopId", shopId, "createTime", now()));
            }
            return null;
        });
        s.on("app/user/collection/MydataList", r -> {
            String user = uid(s, r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : newestFirst(db.where("goodsCollections", "userId", user))) {
                Map<String, Object> g = db.first("goods", "id", m.get("baseGoodsId"));
                Map<String, Object> b = new LinkedHashMap<>();
                if (g != null) {
                    for (String f : new String[]{"goodsName", "goodsImg", "sales", "syncType", "priceCommonSee", "priceCommon",
                            "priceShop", "priceVip", "priceAgent", "shopType"}) {
                        if (g.get(f) != null) b.put(f, g.get(f));
                    }
                }
                b.put("id", m.get("id"));
                b.put("baseGoodsId", m.get("baseGoodsId"));
                b.put("shopId", g != null && g.get("shopId") != null ? g.get("shopId") : m.get("shopId"));
                out.add(b);
            }
            return collectionPage(r, out);
        });
        s.on("app/shop/collection/getMyCollectionShopList", r -> {
            String user = uid(s, r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : newestFirst(db.where("shopCollections", "userId", user))) {
                Map<String, Object> shop = db.first("shops", "id", m.get("shopId"));
                List<Map<String, Object>> goods = db.where("goods", "shopId", m.get("shopId"));
                double sales = 0;
                for (Map<String, Object> g : goods) sales += num(g.get("sales"));
                Map<String, Object> b = row("id", m.get("id"), "shopId", m.get("shopId"), "goodsAmount", goods.size(), "sales", (long) sales);
                if (shop != null) {
                    for (String f : new String[]{"shopName", "logo", "shopType"}) {
                        if (shop.get(f) != null) b.put(f, shop.get(f));
                    }
                }
                out.add(b);
            }
            return collectionPage(r, out);
        });
        StubServer.Handler unmark = r -> {
            String table = r.path.startsWith("app/shop/") ? "shopCollections" : "goodsCollections";
            List<String> ids = Arrays.asList(r.need("ids").split(","));
            if (!db.remove(table, m -> ids.contains(str(m.get("id"))))) throw new StubServer.Fail("收藏不存在");
            return null;
        };
        s.on("app/user/collection/delete", unmark);
        s.on("app/shop/collection/delete", unmark);

        // ---- account centre
        s.on("app/loginOut", r -> null);

        // ---- the web pages the app opens on its server ("about us", the user agreement): the
        // "pages" rows of the store (path, html), as a run's seed gives them
        s.on("view/*", r -> {
            Map<String, Object> page = db.first("pages", "path", r.path);
            if (page == null) throw new StubServer.Fail(404, "no such page: " + r.path);
            return new StubServer.Raw(str(page.get("html")), "text/html;charset=utf-8");
        });

        // ---- shopping money (the user's "balance")
        s.on("app/capital/balance/history/dataList", r -> {
            String user = uid(s, r);
            boolean paid = "paid".equals(r.str("recordType"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> h : db.where("balanceHistory", "userId", user)) {
                if (num(h.get("money")) < 0 == paid) rows.add(h);
            }
            if (!paid) {
                // top-ups through Ping++ are listed from their pay orders, paid or not
                for (Map<String, Object> o : db.where("payOrders", o -> user.equals(str(o.get("userId"))) && num(o.get("payType")) == 204)) {
                    rows.add(row("id", o.get("id"), "content", "购物金充值", "money", o.get("payMoney"), "createTime", o.get("createTime"),
                            "status", o.get("status")));
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> h) -> str(h.getOrDefault("createTime", ""))).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> h : r.page(rows, "pageNum", "pageSize", 20)) {
                list.add(row("content", h.get("content"), "money", h.get("money"), "createTime", h.get("createTime"), "status", h.get("status")));
            }
            return row("balance", num(FundsHandlers.account(db, user).get("balance")), "data", row("list", list));
        });
        s.on("app/pay/user/balance", r -> {
            // shopping money bought with the shop balance: {payMoney, payPassword} RSA-encrypted in "data"
            String user = uid(s, r);
            JsonNode d = FundsHandlers.secret(r.need("data"));
            double money = d.hasNonNull("payMoney") ? d.get("payMoney").asDouble() : 0;
            if (money <= 0) throw new StubServer.Fail("充值金额必须大于0");
            FundsHandlers.checkPayPassword(db, user, d.hasNonNull("payPassword") ? d.get("payPassword").asText() : null);
            synchronized (db) {
                FundsHandlers.move(db, user, "shopBalance", -money, "店铺余额不足");
                FundsHandlers.move(db, user, "balance", money, "");
            }
            FundsHandlers.record(db, "shopHistory", user, "充值购物金", "店铺余额充值购物金", -money, null, 204, "success");
            db.insert("balanceHistory", row("userId", user, "content", "店铺余额充值", "money", money, "createTime", now(), "status", "success"));
            return null;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The user of a request: a "token" header naming a user, else its token/userId/id parameter. */
    private static String uid(StubServer s, StubServer.Req r) {
        String token = r.headers.get("token");
        if (token != null && s.store.first("users", "id", token) != null) return token;
        return str(CoreHandlers.userOf(s, r).get("id"));
    }

    private static void makeDefault(Store db, Map<String, Object> a) {
        for (Map<String, Object> o : db.where("addresses", "userId", a.get("userId"))) {
            if (num(o.get("isType")) == num(a.get("isType"))) o.put("isdefault", o == a ? 1 : 0);
        }
    }

    /** The region tree: a seed's "regionTree" rows, else regions.json beside this file. */
    private static List<Map<String, Object>> regions(Store db) throws IOException {
        if (!db.table("regionTree").isEmpty()) return db.table("regionTree");
        File f = new File(System.getProperty("stub.regions", "stubs/server/regions.json"));
        return StubServer.JSON.readValue(f, new TypeReference<List<Map<String, Object>>>() { });
    }

    /** How many of this coupon the user has claimed. */
    private static int held(Store db, String user, Map<String, Object> c, boolean center) {
        return db.where("userCoupons", h -> user.equals(str(h.get("userId"))) && str(c.get("id")).equals(str(h.get("couponId")))
                && num(h.get("isCenter")) == (center ? 1 : 0)).size();
    }

    private static void take(Store db, String user, Map<String, Object> c, boolean center) {
        synchronized (db) {
            if (num(c.get("userdNum")) >= num(c.get("couponNum"))) throw new StubServer.Fail("优惠券已领完");
            c.put("userdNum", (int) num(c.get("userdNum")) + 1);
            db.insert("userCoupons", row("userId", user, "couponId", c.get("id"), "isCenter", center ? 1 : 0, "status", 1,
                    "createTime", now()));
        }
    }

    private static Map<String, Object> centerBean(Map<String, Object> c, boolean notReceived) {
        Map<String, Object> b = new LinkedHashMap<>(c);
        b.put("couponId", c.get("id"));
        b.put("isCenter", 1);
        b.put("beginUseTime", c.getOrDefault("beginUseTime", c.get("beginTime")));
        b.put("endUseTime", c.getOrDefault("endUseTime", c.get("endTime")));
        b.put("notReceived", notReceived);
        return b;
    }

    /** A held coupon as the app shows it: the coupon's fields, with the holding's id and status. */
    private static Map<String, Object> heldBean(Store db, Map<String, Object> h) {
        boolean center = num(h.get("isCenter")) == 1;
        Map<String, Object> c = db.first(center ? "centerCoupons" : "shopCoupons", "id", h.get("couponId"));
        if (c == null) return null;
        Map<String, Object> b = center ? centerBean(c, false) : new LinkedHashMap<>(c);
        if (!center) {
            Map<String, Object> shop = db.first("shops", "id", c.get("shopId"));
            if (shop != null) {
                b.put("shopName", shop.get("shopName"));
                b.put("shopType", shop.get("shopType"));
            }
        }
        b.put("id", h.get("id"));
        b.put("couponId", c.get("id"));
        b.put("isCenter", center ? 1 : 0);
        b.put("status", num(h.get("status")) == 2 ? 2 : 1);
        return b;
    }

    private static boolean expired(Map<String, Object> c) {
        return str(c.get("endTime")) != null && str(c.get("endTime")).compareTo(now()) < 0
                || num(c.get("userdNum")) >= num(c.get("couponNum"));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> x) -> -num(x.get("id"))));
        return rows;
    }

    /** {list, lastPage} of one page (pageNum/pageSize), as CouponListResponse reads it. */
    private static Map<String, Object> page(StubServer.Req r, List<Map<String, Object>> rows) {
        int size = Math.max(1, r.num("pageSize", 20));
        boolean last = Math.max(1, r.num("pageNum", 1)) * size >= rows.size();
        return row("list", r.page(rows, "pageNum", "pageSize", 20), "lastPage", last);
    }

    /** {list, isLastPage} of one page (page/pageSize), as the marked lists read it. */
    private static Map<String, Object> collectionPage(StubServer.Req r, List<Map<String, Object>> rows) {
        int size = Math.max(1, r.num("pageSize", 20));
        boolean last = Math.max(1, r.num("page", 1)) * size >= rows.size();
        return row("list", r.page(rows, "page", "pageSize", 20), "isLastPage", last);
    }

    private static double num(Object o) {
        return FundsHandlers.num(o);
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
