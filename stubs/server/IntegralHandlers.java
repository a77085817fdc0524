/*
 * Stand-in back end, points ("液豆") part (not part of the app): answers the app's IntegralService
 * (the bean shop, exchange orders, the bean bill) and the daily sign-in
 * (app/sys/user/param/reginGetCredit). Paying an exchange order goes through OrderHandlers' pay
 * paths (balance with the pay password, Ping++ charges with payType 401).
 *
 * Tables: creditGoods (goodsName, thumbImg, goodsImg, remark, priceCredit, price, stock, sales,
 * freightId, goodsStatus (40 on sale), sortNo), creditOrders, creditHistory (the bean bill:
 * content, money (+ in, - out), realBalance, createTime), signIns. The bean balance is the
 * accounts table's creditBalance (FundsHandlers), which sign-in raises and paid exchanges lower.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.OrderHandlers.num;
import static server.OrderHandlers.now;
import static server.Store.row;
import static server.Store.str;

public final class IntegralHandlers {

    /** Beans a sign-in gives: the base plus one a day of the streak, up to the cap. */
    static final int SIGN_IN_BASE = 5, SIGN_IN_CAP = 10;

    private IntegralHandlers() {
    }

    public static void register(StubServer s) {
        Store st = s.store;

        s.on("app/sys/user/param/reginGetCredit", r -> {
            String user = OrderHandlers.uid(r);
            String today = day(new Date());
            synchronized (st) {
                Map<String, Object> last = st.where("signIns", "userId", user).stream()
                        .max(Comparator.comparing(x -> str(x.get("day")))).orElse(null);
                if (last != null && today.equals(last.get("day"))) throw new StubServer.Fail("今天已经签到过了");
                String yesterday = day(new Date(System.currentTimeMillis() - 86_400_000L));
                int days = last != null && yesterday.equals(last.get("day")) ? (int) num(last.get("continueDays"), 0) + 1 : 1;
                int add = Math.min(SIGN_IN_CAP, SIGN_IN_BASE + days - 1);
                st.insert("signIns", row("userId", user, "day", today, "continueDays", days, "addCredit", add));
                credit(st, user, add, "每日签到");
                FundsHandlers.account(st, user).put("isRegin", true);
                return row("continueDays", days, "addCredit", add);
            }
        });

        s.on("app/credit/goods/dataList", r -> {
            int status = r.num("goodsStatus", 40);
            String by = r.str("orderBy", "default");
            Comparator<Map<String, Object>> order = "sales".equals(by) || "priceCredit".equals(by) || "price".equals(by)
                    ? Comparator.comparingDouble(g -> num(g.get(by), 0))
                    : Comparator.comparingDouble(g -> num(g.get("sortNo"), num(g.get("id"), 0)));
            if ("DESC".equalsIgnoreCase(r.str("orderSort"))) order = order.reversed();
            List<Map<String, Object>> rows = st.where("creditGoods", g -> num(g.get("goodsStatus"), 40) == status)
                    .stream().sorted(order).collect(Collectors.toList());
            return OrderHandlers.page(r, rows, 20);
        });
        s.on("app/credit/goods/getId", r -> {
            Map<String, Object> g = st.first("creditGoods", "id", r.need("id"));
            if (g == null) throw new StubServer.Fail("商品不存在");
            String user = r.str("userId");
            double balance = user == null || user.isEmpty() ? 0 : num(FundsHandlers.account(st, user).get("creditBalance"), 0);
            return row("creditBalance", balance, "creditGoods", g, "freightType", (int) num(g.get("freightType"), 0));
        });

        s.on("app/credit/order/save", r -> {
            String user = OrderHandlers.uid(r);
            int amount = r.num("amount", 0);
            if (amount <= 0) throw new StubServer.Fail("请选择兑换数量");
            synchronized (st) {
                Map<String, Object> g = st.first("creditGoods", "id", r.need("goodsId"));
                if (g == null || num(g.get("goodsStatus"), 40) != 40) throw new StubServer.Fail("商品已下架");
                if (amount > num(g.get("stock"), 0)) throw new StubServer.Fail("库存不足");
                double credit = num(g.get("priceCredit"), 0) * amount;
                if (credit > num(FundsHandlers.account(st, user).get("creditBalance"), 0)) throw new StubServer.Fail("液豆不足");
                Map<String, Object> addr = OrderHandlers.address(st, r.str("addressId"), user);
                String name = r.str("receipName", addr == null ? null : str(addr.get("name")));
                String address = r.str("receipAddress", addr == null ? null : OrderHandlers.fullAddress(addr));
                if (name == null || address == null) throw new StubServer.Fail("请选择收货地址");
                double freight = Math.max(0, r.dbl("freightMoney", 0));
                String orderNo = OrderHandlers.newOrderNo(st);
                g.put("stock", (long) num(g.get("stock"), 0) - amount);
                st.insert("creditOrders", row("orderNo", orderNo, "userId", user, "orderStatus", OrderHandlers.UNPAID,
                        "goodsNum", amount, "creditGoods", new java.util.LinkedHashMap<>(g), "goodsId", g.get("id"), "totalCredit", credit,
                        "goodsMoney", OrderHandlers.round(num(g.get("price"), 0) * amount), "freightMoney", freight,
                        "totalMoney", OrderHandlers.round(num(g.get("price"), 0) * amount + freight),
                        "receipName", name, "receipPhone", r.str("receipPhone", addr == null ? null : str(addr.get("phone"))),
                        "receipAddress", address, "remark", r.str("remark"), "createTime", now(), "endTime", OrderHandlers.later(24 * 3600_000L)));
                return row("orderNo", orderNo);
            }
        });
        s.on("app/credit/order/dataList", r -> {
            String user = OrderHandlers.uid(r);
            List<String> statuses = OrderHandlers.list(r.str("orderStatusList"));
            List<Map<String, Object>> rows = st.where("creditOrders", "userId", user).stream()
                    .map(o -> view(st, o))
                    .filter(o -> statuses.isEmpty() || statuses.contains(str(o.get("orderStatus"))))
                    .sorted(Comparator.comparing((Map<String, Object> o) -> str(o.get("createTime"))).reversed())
                    .collect(Collectors.toList());
            return OrderHandlers.page(r, rows, 20);
        });
        s.on("app/credit/order/getId", r -> {
            Map<String, Object> o = view(st, order(st, r.need("orderNo"), OrderHandlers.uid(r)));
            Map<String, Object> body = StubServer.envelope(StubServer.OK, "成功", o);
            body.put("imVoipAccount", firstImAccount(st));
            return new StubServer.Raw(body);
        });
        s.on("app/credit/order/cancelOrder", r -> {
            Map<String, Object> o = order(st, r.need("orderNo"), OrderHandlers.uid(r));
            int status = (int) num(o.get("orderStatus"), 0);
            if (status != OrderHandlers.UNPAID && status != OrderHandlers.CONFIRMING) throw new StubServer.Fail("该订单不能取消");
            close(st, o);
            return null;
        });
        s.on("app/capital/credit/history/dataList", r -> {
            String user = OrderHandlers.uid(r);
            List<Map<String, Object>> rows = st.where("creditHistory", "userId", user);
            java.util.Collections.reverse(rows);
            return OrderHandlers.page(r, rows, 20);
        });
    }

    // ------------------------------------------------------------------ for OrderHandlers' pay paths

    static Map<String, Object> order(Store st, String orderNo, String user) {
        Map<String, Object> o = st.first("creditOrders", "orderNo", orderNo);
        if (o == null || !user.equals(o.get("userId"))) throw new StubServer.Fail("订单不存在");
        return o;
    }

    /** Pays an exchange order's cash part from a balance; the beans go with it. */
    static void payFromBalance(Store st, String user, String orderNo, String field, String shortMessage) {
        Map<String, Object> o = order(st, orderNo, user);
        if (num(o.get("orderStatus"), 0) != OrderHandlers.UNPAID) throw new StubServer.Fail("订单已支付");
        double credit = num(o.get("totalCredit"), 0);
        if (credit > num(FundsHandlers.account(st, user).get("creditBalance"), 0)) throw new StubServer.Fail("液豆不足");
        FundsHandlers.move(st, user, field, -num(o.get("totalMoney"), 0), shortMessage);
        markPaid(st, o);
    }

    /** The exchange is paid: its beans leave the balance and the goods count as sold. */
    static void markPaid(Store st, Map<String, Object> o) {
        synchronized (st) {
            String user = str(o.get("userId"));
            credit(st, user, -num(o.get("totalCredit"), 0), "兑换" + goodsName(o));
            o.put("orderStatus", OrderHandlers.PAID);
            o.put("payTime", now());
            Map<String, Object> g = st.first("creditGoods", "id", o.get("goodsId"));
            if (g != null) g.put("sales", (long) num(g.get("sales"), 0) + (long) num(o.get("goodsNum"), 0));
        }
    }

    // ------------------------------------------------------------------ internals

    /** Moves the bean balance and writes the bill line. */
    private static void credit(Store st, String user, double beans, String content) {
        FundsHandlers.move(st, user, "creditBalance", beans, "液豆不足");
        double after = num(FundsHandlers.account(st, user).get("creditBalance"), 0);
        st.insert("creditHistory", row("userId", user, "content", content, "money", beans, "realBalance", after, "createTime", now()));
    }

    /** Exchange orders shipped by the platform (a shipment stored for them) read as sent; an unpaid one closes when its time is over. */
    private static Map<String, Object> view(Store st, Map<String, Object> o) {
        Map<String, Object> ship = st.where("shipments", x -> String.valueOf(o.get("orderNo")).equals(str(x.get("orderId")))).stream().findFirst().orElse(null);
        if (ship != null) {
            if (num(o.get("orderStatus"), 0) == OrderHandlers.PAID) {
                o.put("orderStatus", OrderHandlers.SENT);
                o.put("sendTime", ship.get("createTime") != null ? ship.get("createTime") : now());
            }
            o.put("expressInfo", row("orderNo", o.get("orderNo"), "expressCode", ship.get("expressCode"), "expressNo", ship.get("expressNo"),
                    "expressCompany", ship.get("expressCompany")));
        }
        if (num(o.get("orderStatus"), 0) == OrderHandlers.UNPAID && str(o.get("endTime")).compareTo(now()) < 0) close(st, o);
        return o;
    }

    private static void close(Store st, Map<String, Object> o) {
        o.put("orderStatus", OrderHandlers.CLOSED);
        o.put("endTime", now());
        Map<String, Object> g = st.first("creditGoods", "id", o.get("goodsId"));
        if (g != null) g.put("stock", (long) num(g.get("stock"), 0) + (long) num(o.get("goodsNum"), 0));
    }

    private static String goodsName(Map<String, Object> o) {
        Object g = o.get("creditGoods");
        return g instanceof Map ? String.valueOf(((Map<?, ?>) g).get("goodsName")) : "";
    }

    /** The bean shop's customer-service chat account: the platform's setting "creditShopIm", if set. */
    private static Object firstImAccount(Store st) {
        Map<String, Object> p = st.first("param_dic", "name", "creditShopIm");
        return p == null ? null : p.get("value");
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }
}
