/*
 * Stand-in back end, seller funds and marketing part (not part of the app): answers the app's
 * MoneyService and PayService (the shop side: funds overview, shop/invoice/special balances and
 * their logs, withdrawals, bank cards, Alipay accounts, bond and technical-service-fee payments,
 * pay orders and their charges), the marketing applications (recommend slots, rush sales, ads)
 * and the shop coupons (CouponService app/shop/coupon/*, app/coupon/conf/getData).
 *
 * Tables: accounts (one row per userId: shopBalance, billBalance, specialBalance, balance,
 * creditBalance, depositBalance, sellPending, distributionMoney, joinEndTime), shopHistory,
 * billBalanceLog, specialHistory (money records: title, content, money (+ in, - out), createTime,
 * orderNo, payType, status, recordType), bankCards, alipayAccounts, payOrders, shopDeposits,
 * shopJoins, agentProfitLog, shopCoupons, marketingApplies; platform settings (a seed file may
 * replace them): payTypes, couponConf, adPositions, rushCategories, recommendCates.
 * Paths another part registered first are left to it.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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

public final class FundsHandlers {

    /** Pay types of a payOrder / marketing application, as the app sends them. */
    static final int PAY_AD = 201, PAY_JOIN = 202, PAY_DEPOSIT = 203, PAY_RECHARGE = 204, PAY_RECOMMEND = 205, PAY_RUSH = 206;
    /** payType of a withdrawal record (CashLogFragment asks for 700). */
    static final int CASH = 700;

    private static StubServer server;

    private FundsHandlers() {
    }

    public static void register(StubServer s) {
        server = s;
        settings(s.store);
        Store st = s.store;

        // ---- overview and balances
        on(s, "app/capital/account/index", r -> {
            Map<String, Object> a = account(st, uid(r));
            Map<String, Object> d = new LinkedHashMap<>(a);
            d.put("bindBankNum", st.where("bankCards", "userId", uid(r)).size() + st.where("alipayAccounts", "userId", uid(r)).size());
            return d;
        });
        on(s, "app/capital/account/balance", r -> account(st, uid(r)));

        // ---- pay types, sums and logs of the three balances
        on(s, "app/capital/shop/history/getPayType", r -> payTypes(st, "shop"));
        on(s, "app/capital/bill/balance/log/getPayType", r -> payTypes(st, "bill"));
        on(s, "app/capital/special/history/getPayType", r -> payTypes(st, "special"));
        on(s, "app/capital/shop/history/sumMoney", r -> sums(st, "shopHistory", uid(r), r.str("monthTime")));
        on(s, "app/capital/bill/balance/log/sumMoney", r -> sums(st, "billBalanceLog", uid(r), r.str("monthTime")));
        on(s, "app/capital/special/history/sumMoney", r -> sums(st, "specialHistory", uid(r), r.str("monthTime")));
        on(s, "app/capital/shop/history/dataList", r -> logs(st, "shopHistory", r));
        on(s, "app/capital/bill/balance/log/dataList", r -> logs(st, "billBalanceLog", r));
        on(s, "app/capital/special/history/dataList", r -> logs(st, "specialHistory", r));

        // ---- withdrawals: the shop balance to a personal card, the invoice balance to a corporate card
        on(s, "app/capital/shop/history/save", r -> cash(st, r, "shopBalance", "shopHistory", 0));
        on(s, "app/capital/bill/balance/log/save", r -> cash(st, r, "billBalance", "billBalanceLog", 1));

        // ---- bank cards
        on(s, "app/capital/bank/dataList", r -> {
            List<Map<String, Object>> cards = st.where("bankCards", c -> Objects.equals(c.get("userId"), uid(r))
                    && (r.str("accountType") == null || str(c.get("accountType")).equals(r.str("accountType"))));
            return row("list", cards);
        });
        on(s, "app/capital/bank/normal", r -> {
            int type = r.num("accountType", 0);
            Map<String, Object> c = st.where("bankCards", x -> Objects.equals(x.get("userId"), uid(r))
                    && num(x.get("accountType")) == type).stream()
                    .sorted(Comparator.comparing(x -> -num(x.get("isNormal")))).findFirst().orElse(null);
            if (c == null) return null;
            return row("id", c.get("id"), "payNo", c.get("bankNo"), "accountInfo", c.get("accountTitle"),
                    "company", type == 1 ? c.get("accountName") : null);
        });
        on(s, "app/capital/bank/save", r -> {
            String user = uid(r);
            String bankNo = r.need("bankNo").replaceAll("\\s|-", "");
            if (!bankNo.matches("\\d{8,30}")) throw new StubServer.Fail("银行卡号格式不正确");
            String name = r.need("accountName");
            String bank = r.need("bankName");
            int type = r.num("accountType", 0);
            String title = bank + "(" + bankNo.substring(bankNo.length() - 4) + ")";
            Map<String, Object> old = r.str("id") == null ? null : mine(st, "bankCards", r.str("id"), user);
            if (old != null) {
                old.putAll(row("accountName", name, "accountType", type, "bankNo", bankNo, "bankName", bank, "accountTitle", title));
                return null;
            }
            boolean first = st.where("bankCards", c -> user.equals(c.get("userId")) && num(c.get("accountType")) == type).isEmpty();
            st.insert("bankCards", row("userId", user, "accountName", name, "accountType", type, "bankNo", bankNo,
                    "bankName", bank, "accountTitle", title, "isNormal", first ? 1 : 0));
            return null;
        });
        on(s, "app/capital/bank/normal/set", r -> setDefault(st, "bankCards", r.need("id"), uid(r), "accountType"));
        on(s, "app/capital/bank/delete", r -> {
            JsonNode d = secret(r.need("data"));
            String user = uid(r);
            checkPayPassword(st, user, text(d, "payPassword"));
            Map<String, Object> c = mine(st, "bankCards", text(d, "id"), user);
            if (c == null) throw new StubServer.Fail("银行卡不存在");
            st.remove("bankCards", x -> x == c);
            return null;
        });

        // ---- Alipay accounts
        on(s, "app/capital/alipay/dataList", r -> row("list", st.where("alipayAccounts", "userId", uid(r))));
        on(s, "app/capital/alipay/save", r -> {
            String user = uid(r);
            boolean first = st.where("alipayAccounts", "userId", user).isEmpty();
            st.insert("alipayAccounts", row("userId", user, "alipayNickname", r.need("alipayNickname"),
                    "alipayNo", r.need("alipayNo"), "alipayHeadimg", null, "isNormal", first ? 1 : 0));
            return null;
        });
        on(s, "app/capital/alipay/normal/set", r -> setDefault(st, "alipayAccounts", r.need("id"), uid(r), null));
        on(s, "app/capital/alipay/delete", r -> {
            JsonNode d = secret(r.need("data"));
            String user = uid(r);
            checkPayPassword(st, user, text(d, "payPassword"));
            Map<String, Object> a = mine(st, "alipayAccounts", text(d, "id"), user);
            if (a == null) throw new StubServer.Fail("支付宝账号不存在");
            st.remove("alipayAccounts", x -> x == a);
            return null;
        });

        // ---- pay password, pay orders, charges and their notices
        on(s, "app/checkPayPassword", r -> {
            checkPayPassword(st, uid(r), text(secret(r.need("data")), "payPassword"));
            return null;
        });
        on(s, "app/pay/add", r -> {
            double money = r.dbl("payMoney", 0);
            if (money <= 0) throw new StubServer.Fail("支付金额必须大于0");
            Map<String, Object> o = st.insert("payOrders", row("orderNo", orderNo(), "userId", uid(r), "payType", r.num("payType", 0),
                    "payMoney", money, "shopCostId", r.str("shopCostId"), "status", "pingpay", "createTime", now()));
            return row("orderNo", o.get("orderNo"), "payMoney", money, "payType", o.get("payType"));
        });
        on(s, "app/pay/charge/order/payChargeOrder", r -> charge(st, uid(r), r.need("orderNo"), r.dbl("totalMoney", 0),
                r.num("payChannel", 0), r.num("payType", 0), r.str("totalCredit")));
        on(s, "app/pay/appPaySuccess", r -> {
            paid(st, uid(r), r.need("orderNo"), r.num("payType", 0), "pingpay");
            return null;
        });
        on(s, "app/order/shop/join/appPaySuccess", r -> {
            paid(st, uid(r), r.need("id"), PAY_JOIN, "pingpay");
            return null;
        });
        on(s, "app/pay/shopDeposit", r -> payByShopBalance(st, uid(r), secret(r.need("data")), PAY_DEPOSIT));
        on(s, "app/pay/shopJoin", r -> payByShopBalance(st, uid(r), secret(r.need("data")), PAY_JOIN));

        // ---- goods of the seller's shop on shelf, to pick for a recommend slot or a rush sale
        StubServer.Handler pick = r -> {
            String shopId = shopIdOf(st, uid(r));
            String keyword = r.str("keyword");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : st.where("goods", g -> shopId != null && shopId.equals(str(g.get("shopId")))
                    && num(g.get("goodsStatus")) == 40 && !Boolean.parseBoolean(str(g.get("deleted")))
                    && (keyword == null || keyword.isEmpty() || str(g.get("goodsName")).contains(keyword)))) {
                Map<String, Object> x = new LinkedHashMap<>(g);
                x.putIfAbsent("baseGoodsId", g.get("id"));
                rows.add(x);
            }
            Map<String, Object> page = page(r, newestFirst(rows));
            page.put("hasNextPage", !Boolean.TRUE.equals(page.get("isLastPage")));
            return page;
        };
        on(s, "app/goods/base/choose/list", pick);
        on(s, "app/goods/base/category/choose/list", pick);
        // the shop's invoicing details (the shop part's shops row), shown for a transfer
        on(s, "app/shop/center/setup/getByShopId", r -> {
            Map<String, Object> shop = st.first("shops", "id", r.need("shopId"));
            if (shop == null) throw new StubServer.Fail("店铺不存在");
            return row("billCompanyName", shop.get("billCompanyName"), "billBankName", shop.get("billBankName"),
                    "billBankNo", shop.get("billBankNo"), "billRemark", shop.get("billRemark"));
        });

        // ---- money of paid orders not yet received (OrderHandlers' orders of the seller's shop)
        on(s, "app/order/main/inTrading", r -> {
            Object shopId = shopIdOf(st, uid(r));
            int billing = r.num("isBilling", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : st.where("orders", o -> shopId != null && Objects.equals(str(o.get("shopId")), str(shopId))
                    && (num(o.get("orderStatus")) == 20 || num(o.get("orderStatus")) == 30) && num(o.get("isBilling")) == billing)) {
                Map<String, Object> buyer = st.first("users", "id", o.get("userId"));
                rows.add(row("orderNo", o.get("orderNo"), "createTime", o.get("createTime"), "totalMoney", o.get("totalMoney"),
                        "nickname", buyer == null ? null : buyer.get("nickName"), "headImg", buyer == null ? null : buyer.get("headImg")));
            }
            return page(r, newestFirst(rows));
        });

        // ---- bond and technical service fee
        on(s, "app/order/shop/deposit/dataList", r -> {
            Map<String, Object> a = account(st, uid(r));
            return row("depositBalance", a.get("depositBalance"), "pageList", page(r, newestFirst(st.where("shopDeposits", "userId", uid(r)))));
        });
        on(s, "app/order/shop/join/dataList", r -> row("list", newestFirst(st.where("shopJoins", "userId", uid(r)))));

        // ---- brand partner and agent earnings
        on(s, "app/agent/distribution/money/history/dataList", r -> earnings(st, r));
        on(s, "app/agent/distribution/money/history/toCashable", r -> {
            String user = uid(r);
            double money = r.dbl("money", 0);
            Map<String, Object> a = account(st, user);
            if (money <= 0 || money > num(a.get("distributionMoney")) + 1e-9) throw new StubServer.Fail("可提现收益不足");
            // type 1: to the shopping money (balance), 2: to the shop balance
            boolean toShop = r.num("type", 2) == 2;
            a.put("distributionMoney", round(num(a.get("distributionMoney")) - money));
            a.put(toShop ? "shopBalance" : "balance", round(num(a.get(toShop ? "shopBalance" : "balance")) + money));
            st.insert("agentProfitLog", row("userId", user, "money", -money, "status", 1, "cashable", 1, "createTime", now(),
                    "remark", toShop ? "收益提现到店铺余额" : "收益提现到购物金", "orderNo", null));
            if (toShop) record(st, "shopHistory", user, "品牌合伙人收益", "收益提现", money, null, 605, "success");
            else st.insert("balanceHistory", row("userId", user, "content", "品牌合伙人收益提现", "money", money, "createTime", now(), "status", "success"));
            return null;
        });
        on(s, "app/shop/agent/profits/set/agentProfit", r -> {
            List<Map<String, Object>> logs = st.where("agentProfitLog", "userId", uid(r));
            double done = 0, undone = 0;
            for (Map<String, Object> l : logs) {
                if (num(l.get("money")) > 0 && num(l.get("cashable")) == 1) done += num(l.get("money"));
                else if (num(l.get("money")) > 0) undone += num(l.get("money"));
            }
            return row("distributionMoney", round(done), "unDistributionMoney", round(undone), "visible", logs.isEmpty() ? 0 : 1);
        });

        // ---- shop coupons
        on(s, "app/coupon/conf/getData", r -> st.table("couponConf").get(0));
        on(s, "app/shop/coupon/save", r -> {
            double push = r.dbl("pushMoney", 0), off = r.dbl("discountoffMoney", 0);
            int count = r.num("couponNum", 0), upnum = r.num("couponUpnum", 0);
            if (push <= 0 || off <= 0 || off > push) throw new StubServer.Fail("优惠券面额应大于零且不大于使用条件金额");
            if (count <= 0) throw new StubServer.Fail("发放数量必须大于0");
            if (upnum > count) throw new StubServer.Fail("每人限领数量不能大于发放数量");
            String begin = r.need("beginTime"), end = r.need("endTime");
            if (end.compareTo(begin) < 0) throw new StubServer.Fail("结束时间不能早于开始时间");
            st.insert("shopCoupons", row("shopId", r.need("shopId"), "userId", uid(r), "pushMoney", push, "discountoffMoney", off,
                    "couponNum", count, "couponUpnum", upnum, "userdNum", 0, "beginTime", begin, "endTime", end,
                    "isIndex", r.num("isIndex", 0), "payCoupon", r.num("payCoupon", 0), "status", 0, "tmpstatus", "0",
                    "createTime", now()));
            return null;
        });
        // app/shop/coupon/dataList (the shop's live coupons) is the mine part's: buyers and sellers read the same list
        on(s, "app/shop/coupon/invalidShopDataList", r -> {
            List<Map<String, Object>> rows = st.where("shopCoupons", c -> Objects.equals(str(c.get("shopId")), r.str("shopId"))
                    && (num(c.get("status")) != 0 || expired(c)));
            for (Map<String, Object> c : rows) {
                c.put("tmpstatus", num(c.get("status")) == 1 ? "1" : num(c.get("userdNum")) >= num(c.get("couponNum")) ? "3" : "2");
            }
            return page(r, newestFirst(rows));
        });
        on(s, "app/shop/coupon/delete", r -> {
            Map<String, Object> c = st.first("shopCoupons", "id", r.need("id"));
            if (c == null || !Objects.equals(c.get("userId"), uid(r))) throw new StubServer.Fail("优惠券不存在");
            c.put("status", 1);
            c.put("tmpstatus", "1");
            return null;
        });
        on(s, "app/shop/coupon/spread", r -> {
            Map<String, Object> c = st.first("shopCoupons", "id", r.need("id"));
            if (c == null || !Objects.equals(c.get("userId"), uid(r))) throw new StubServer.Fail("优惠券不存在");
            Map<String, Object> conf = st.table("couponConf").get(0);
            String begin = r.need("beginOntime"), end = r.need("endOntime");
            long days = Math.max(1, (parse(end).getTime() - parse(begin).getTime() + 86_399_999L) / 86_400_000L);
            Map<String, Object> apply = st.insert("marketingApplies", row("kind", "coupon", "userId", uid(r), "couponId", c.get("id"),
                    "shopId", c.get("shopId"), "orderNo", orderNo(), "beginOntime", begin, "endOntime", end, "days", days,
                    "payCredit", num(conf.get("creditDay")) * days, "payMoney", round(num(conf.get("blanceDay")) * days),
                    "isCheck", 0, "isPay", 10, "createTime", now()));
            c.put("beginOntime", begin);
            c.put("payCredit", apply.get("payCredit"));
            c.put("payMoney", apply.get("payMoney"));
            c.put("spreadOrderNo", apply.get("orderNo"));
            return row("orderNo", apply.get("orderNo"));
        });
        on(s, "app/shop/coupon/payCoupon", r -> payCoupon(st, r));

        // ---- marketing applications
        on(s, "app/adver/manage/baner/set/dataList", r -> st.table("adPositions"));
        on(s, "app/goods/category/choose/list", r -> st.table("rushCategories"));
        on(s, "app/goods/recommend/cate/choose/list", r -> st.table("recommendCates"));
        on(s, "app/adver/manage/addAdver", r -> apply(st, r, "ad", "adPositions", "position", "begdate", "enddate"));
        on(s, "app/goods/recommend/add", r -> apply(st, r, "recommend", "recommendCates", "cateId", "startTime", "endTime"));
        on(s, "app/goods/main/addCategory", r -> apply(st, r, "rush", "rushCategories", "categoryId", "startTime", "endTime"));
        on(s, "app/adver/manage/dataPageList", r -> {
            List<Map<String, Object>> rows = st.where("marketingApplies", a -> "ad".equals(a.get("kind"))
                    && Objects.equals(a.get("userId"), uid(r)) && matches(a, r, "isCheck") && matches(a, r, "isPay"));
            return page(r, newestFirst(rows));
        });
        on(s, "app/adver/manage/getId", r -> {
            Map<String, Object> a = st.first("marketingApplies", "id", r.need("id"));
            if (a == null || !"ad".equals(a.get("kind"))) throw new StubServer.Fail("广告不存在");
            return row("adverMap", a, "goodsBase", num(a.get("linkType")) == 3 && a.get("linkUrl") != null ? goods(st, str(a.get("linkUrl"))) : null);
        });
        on(s, "app/goods/recommend/dataList/apply", r -> page(r, newestFirst(st.where("marketingApplies",
                a -> "recommend".equals(a.get("kind")) && Objects.equals(a.get("userId"), uid(r)) && matches(a, r, "recStatus")))));
        on(s, "app/goods/main/dataList/apply", r -> page(r, newestFirst(st.where("marketingApplies",
                a -> "rush".equals(a.get("kind")) && Objects.equals(a.get("userId"), uid(r)) && matches(a, r, "orderStatus")))));
        on(s, "app/order/goods/apply/getId", r -> st.first("marketingApplies", "id", r.need("id")));
        on(s, "app/adver/manage/payAdvShopBalance", r -> payApplyByShopBalance(st, uid(r), secret(r.need("data")), "ad"));
        on(s, "app/pay/goods/recommend/shopBalance", r -> payApplyByShopBalance(st, uid(r), secret(r.need("data")), "recommend"));
        on(s, "app/pay/goods/category/by/shopBalance", r -> payApplyByShopBalance(st, uid(r), secret(r.need("data")), "rush"));
    }

    // ------------------------------------------------------------------ who asks

    /** The user of a request, found as the core part finds it (token/userId parameter). */
    static String uid(StubServer.Req r) {
        return str(CoreHandlers.userOf(server, r).get("id"));
    }

    // ------------------------------------------------------------------ accounts and money

    static Map<String, Object> account(Store st, String user) {
        synchronized (st) {
            Map<String, Object> a = st.first("accounts", "userId", user);
            if (a == null) {
                a = st.insert("accounts", row("userId", user, "shopBalance", 0.0, "billBalance", 0.0, "specialBalance", 0.0,
                        "balance", 0.0, "creditBalance", 0.0, "depositBalance", 0.0, "sellPending", 0.0, "sellAmount", 0.0,
                        "shopBalanceUsed", 0.0, "distributionMoney", 0.0, "joinEndTime", null, "realValidTime", null));
            }
            return a;
        }
    }

    /** Adds (or with a negative amount takes) money; fails when the balance would go below 0. */
    static void move(Store st, String user, String field, double amount, String shortMessage) {
        synchronized (st) {
            Map<String, Object> a = account(st, user);
            double now = num(a.get(field));
            if (now + amount < -1e-9) throw new StubServer.Fail(shortMessage);
            a.put(field, round(now + amount));
        }
    }

    static Map<String, Object> record(Store st, String table, String user, String title, String content, double money,
                                      String orderNo, int payType, String status) {
        return st.insert(table, row("userId", user, "title", title, "content", content, "money", round(money),
                "createTime", now(), "orderNo", orderNo, "payType", payType, "status", status,
                "recordType", money < 0 ? "paid" : "income", "cwIdea", null, "cnIdea", null, "dszIdea", null));
    }

    private static Object cash(Store st, StubServer.Req r, String balance, String table, int accountType) {
        String user = uid(r);
        double money = r.dbl("money", 0);
        if (money <= 0) throw new StubServer.Fail("提现金额必须大于0");
        checkPayPassword(st, user, r.str("payPassword"));
        Map<String, Object> card = mine(st, "bankCards", r.need("bankId"), user);
        if (card == null || num(card.get("accountType")) != accountType) throw new StubServer.Fail("请选择有效的提现银行卡");
        move(st, user, balance, -money, "可提现余额不足");
        move(st, user, "shopBalanceUsed", money, "");
        Map<String, Object> rec = record(st, table, user, "提现", "提现到" + card.get("accountTitle"), -money, null, CASH, "pending");
        rec.put("bankId", card.get("id"));
        rec.put("payChannel", r.num("payChannel", 3));
        return null;
    }

    private static Object sums(Store st, String table, String user, String month) {
        double in = 0, out = 0;
        for (Map<String, Object> l : st.where(table, "userId", user)) {
            if (month != null && !month.isEmpty() && !str(l.get("createTime")).startsWith(month)) continue;
            double m = num(l.get("money"));
            if (m >= 0) in += m; else out += m;
        }
        return row("income", round(in), "cost", round(out));
    }

    private static Object logs(Store st, String table, StubServer.Req r) {
        String user = uid(r);
        String recordType = r.str("recordType"), status = r.str("status"), month = r.str("monthTime"), types = r.str("payTypes");
        int payType = r.num("payType", 0);
        List<Map<String, Object>> rows = st.where(table, l -> user.equals(l.get("userId"))
                && (recordType == null || recordType.isEmpty() || recordType.equals(l.get("recordType")))
                && (status == null || status.isEmpty() || status.equals(l.get("status")))
                && (payType == 0 || num(l.get("payType")) == payType)
                && (types == null || types.isEmpty() || (',' + types + ',').contains(',' + str(l.get("payType")) + ','))
                && (month == null || month.isEmpty() || str(l.get("createTime")).startsWith(month)));
        return page(r, newestFirst(rows));
    }

    private static Object payTypes(Store st, String book) {
        List<Object> sections = new ArrayList<>();
        for (Map<String, Object> t : st.where("payTypes", "book", book)) {
            sections.add(row("sectionName", t.get("sectionName"), "sectionValue", t.get("sectionValue")));
        }
        return sections;
    }

    private static Object setDefault(Store st, String table, String id, String user, String groupField) {
        Map<String, Object> pick = mine(st, table, id, user);
        if (pick == null) throw new StubServer.Fail("账户不存在");
        for (Map<String, Object> x : st.where(table, "userId", user)) {
            if (groupField == null || Objects.equals(str(x.get(groupField)), str(pick.get(groupField)))) x.put("isNormal", 0);
        }
        pick.put("isNormal", 1);
        return null;
    }

    private static Map<String, Object> mine(Store st, String table, String id, String user) {
        Map<String, Object> x = id == null ? null : st.first(table, "id", id);
        return x != null && Objects.equals(x.get("userId"), user) ? x : null;
    }

    // ------------------------------------------------------------------ pay password

    /** The pay password the user set (core part: users.payPassword, the MD5 the app sent). */
    static String storedPayPassword(Store st, String user) {
        Map<String, Object> u = st.first("users", "id", user);
        return u == null || u.get("payPassword") == null || str(u.get("payPassword")).isEmpty() ? null : str(u.get("payPassword"));
    }

    /** The app sends the pay password as typed or as its MD5; both are checked against the stored one. */
    static void checkPayPassword(Store st, String user, String given) {
        String stored = storedPayPassword(st, user);
        if (stored == null) throw new StubServer.Fail("请先设置支付密码");
        if (given == null || given.isEmpty()) throw new StubServer.Fail("请输入支付密码");
        if (!(stored.equalsIgnoreCase(given) || stored.equalsIgnoreCase(md5(given)))) {
            throw new StubServer.Fail(111, "支付密码错误");
        }
    }

    // ------------------------------------------------------------------ pay orders and charges

    static Object charge(Store st, String user, String orderNo, double totalMoney, int channel, int payType, String credit) {
        Map<String, Object> target = payable(st, user, orderNo);
        if (target == null) throw new StubServer.Fail("订单不存在");
        if ("success".equals(target.get("status"))) throw new StubServer.Fail("订单已支付");
        // The amount is in fen, as Ping++ counts it. Unlike a Ping++ charge, the object has no
        // credential for the client SDK to start the payment with.
        Map<String, Object> ch = st.insert("charges", row("object", "charge", "order_no", orderNo, "amount", Math.round(totalMoney * 100),
                "channel", channelName(channel), "currency", "cny", "paid", false, "livemode", false, "userId", user,
                "payType", payType, "credit", credit, "created", System.currentTimeMillis() / 1000));
        ch.put("id", "ch_" + ch.get("id"));
        Map<String, Object> out = new LinkedHashMap<>(ch);
        out.remove("userId");
        return row("data", out);
    }

    /** A pay order or a marketing application of the user, by its order number. */
    private static Map<String, Object> payable(Store st, String user, String orderNo) {
        Map<String, Object> o = st.first("payOrders", "orderNo", orderNo);
        if (o == null) o = st.first("marketingApplies", "orderNo", orderNo);
        if (o == null) o = st.first("marketingApplies", "id", orderNo);
        if (o == null) o = latestSpread(st, orderNo);
        return o != null && Objects.equals(o.get("userId"), user) ? o : null;
    }

    /** The newest promotion of a coupon (the coupon payment screen names the coupon, not the order). */
    private static Map<String, Object> latestSpread(Store st, String couponId) {
        List<Map<String, Object>> spreads = st.where("marketingApplies", a -> "coupon".equals(a.get("kind")) && Objects.equals(str(a.get("couponId")), couponId));
        return spreads.isEmpty() ? null : spreads.get(spreads.size() - 1);
    }

    /**
     * The payment of an order went through: the order is marked paid and its effect applied once.
     * A notice of a Ping++ payment ("pingpay") counts only when a charge of the order was paid.
     */
    static void paid(Store st, String user, String orderNo, int payType, String channel) {
        synchronized (st) {
            Map<String, Object> o = payable(st, user, orderNo);
            if (o == null) throw new StubServer.Fail("订单不存在");
            if ("success".equals(o.get("status")) || num(o.get("isPay")) == 20) return;
            if ("pingpay".equals(channel) && st.where("charges", c -> user.equals(c.get("userId"))
                    && (orderNo.equals(str(c.get("order_no"))) || Objects.equals(str(c.get("order_no")), str(o.get("orderNo"))))
                    && Boolean.parseBoolean(str(c.get("paid")))).isEmpty()) {
                throw new StubServer.Fail("订单未支付");
            }
            if (o.containsKey("kind")) {
                applyPaid(st, o);
                return;
            }
            o.put("status", "success");
            double money = num(o.get("payMoney"));
            int type = payType != 0 ? payType : (int) num(o.get("payType"));
            if (type == PAY_DEPOSIT) {
                move(st, user, "depositBalance", money, "");
                st.insert("shopDeposits", row("userId", user, "orderNo", orderNo, "payMoney", money, "payChannel", channelCode(channel),
                        "status", "success", "createTime", now()));
            } else if (type == PAY_JOIN) {
                Map<String, Object> a = account(st, user);
                Date from = a.get("joinEndTime") == null || parse(str(a.get("joinEndTime"))).before(new Date())
                        ? new Date() : parse(str(a.get("joinEndTime")));
                String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(from.getTime() + 365L * 86_400_000L));
                a.put("joinEndTime", end);
                a.put("realValidTime", end);
                st.insert("shopJoins", row("userId", user, "orderNo", orderNo, "payMoney", money, "payChannel", channelCode(channel),
                        "status", "success", "createTime", now(), "joinEndDate", end));
            } else if (type == PAY_RECHARGE) {
                move(st, user, "balance", money, "");
            }
        }
    }

    private static Object payByShopBalance(Store st, String user, JsonNode d, int payType) {
        checkPayPassword(st, user, text(d, "payPassword"));
        String orderNo = text(d, "orderNo") != null ? text(d, "orderNo") : text(d, "id");
        if (orderNo == null) {
            // the fee and bond screens send the fee plan (shopCostId) or the amount, not an order: the balance pays a new one
            Map<String, Object> plan = st.first("joinCosts", "shopCostId", text(d, "shopCostId"));
            if (payType == PAY_JOIN && plan == null) throw new StubServer.Fail("请先选择开店年限");
            double amount = plan != null ? num(plan.get("joinMoney")) : num(text(d, "payMoney"));
            if (amount <= 0) throw new StubServer.Fail("支付金额必须大于0");
            orderNo = str(st.insert("payOrders", row("orderNo", orderNo(), "userId", user, "payType", payType, "payMoney", amount,
                    "shopCostId", text(d, "shopCostId"), "status", "balance", "createTime", now())).get("orderNo"));
        }
        Map<String, Object> o = payable(st, user, orderNo);
        if (o == null) throw new StubServer.Fail("订单不存在");
        if ("success".equals(o.get("status"))) throw new StubServer.Fail("订单已支付");
        double money = num(o.get("payMoney"));
        move(st, user, "shopBalance", -money, "店铺余额不足");
        record(st, "shopHistory", user, payType == PAY_DEPOSIT ? "缴纳保证金" : "技术服务费", "店铺余额支付", -money, orderNo, payType, "success");
        paid(st, user, orderNo, payType, "shopBalance");
        return null;
    }

    // ------------------------------------------------------------------ marketing

    /** A marketing application: position/category from the settings, days, price, beans used and cashback. */
    private static Object apply(Store st, StubServer.Req r, String kind, String settings, String slotParam, String beginParam, String endParam) {
        String user = uid(r);
        Map<String, Object> slot = slot(st, settings, r.need(slotParam));
        if (slot == null) throw new StubServer.Fail("请选择有效的位置");
        Date begin = parse(r.need(beginParam)), end = parse(r.need(endParam));
        if (!end.after(begin)) throw new StubServer.Fail("结束时间必须晚于开始时间");
        long days = (end.getTime() - begin.getTime() + 86_399_999L) / 86_400_000L;
        if (days > num(slot.get("maxDays"))) throw new StubServer.Fail(slot.get("name") + "最长" + (int) num(slot.get("maxDays")) + "天");
        double all = round(days * num(slot.get("money")));
        double credit = Math.max(0, r.dbl("payCredit", r.dbl("priceCredit", 0)));
        if (credit > all * num(slot.get("deductionRate")) + 1e-9) throw new StubServer.Fail("液豆抵扣超过上限");
        Map<String, Object> a = new LinkedHashMap<>(r.params);
        a.remove("token");
        a.putAll(row("kind", kind, "userId", user, "slotName", slot.get("name"), "days", days, "totalMoney", all,
                "payCredit", credit, "payMoney", round(all - credit), "orderNo", orderNo(), "isCheck", 0, "isPay", 10,
                "recStatus", 10, "orderStatus", 10, "status", "pingpay", "money", slot.get("money"),
                "cateName", slot.get("name"), "categoryName", slot.get("name"), "createTime", now()));
        Map<String, Object> goods = r.str("baseGoodsId") == null ? null : goods(st, r.str("baseGoodsId"));
        if (goods != null) {
            for (String k : new String[]{"goodsName", "goodsImg", "subImg", "priceCommon", "priceShop", "priceVip", "priceAgent",
                    "sales", "stock", "syncType", "attrValue"}) a.putIfAbsent(k, goods.get(k));
        }
        if (r.str("mainGoodsList") != null) {
            try {
                a.put("specList", StubServer.JSON.readValue(r.str("mainGoodsList"), List.class));
            } catch (java.io.IOException e) {
                throw new StubServer.Fail("型号数据有误");
            }
        }
        st.insert("marketingApplies", a);
        double creditBalance = num(account(st, user).get("creditBalance"));
        return row("id", a.get("id"), "orderNo", a.get("orderNo"), "payMoney", a.get("payMoney"), "payCredit", credit,
                "priceMoney", a.get("payMoney"), "priceCredit", credit, "creditBalance", creditBalance,
                "shopBalance", account(st, user).get("shopBalance"));
    }

    private static Object payApplyByShopBalance(Store st, String user, JsonNode d, String kind) {
        checkPayPassword(st, user, text(d, "payPassword"));
        String id = text(d, "id");
        Map<String, Object> a = st.first("marketingApplies", "id", id);
        if (a == null) a = st.first("marketingApplies", "orderNo", id);
        if (a == null || !kind.equals(a.get("kind")) || !Objects.equals(a.get("userId"), user)) throw new StubServer.Fail("申请不存在");
        if (num(a.get("isPay")) == 20) throw new StubServer.Fail("已支付");
        double money = num(a.get("payMoney")), credit = num(a.get("payCredit"));
        synchronized (st) {
            Map<String, Object> acc = account(st, user);
            if (num(acc.get("shopBalance")) + 1e-9 < money) throw new StubServer.Fail("店铺余额不足");
            if (num(acc.get("creditBalance")) + 1e-9 < credit) throw new StubServer.Fail("液豆不足");
            move(st, user, "shopBalance", -money, "店铺余额不足");
            move(st, user, "creditBalance", -credit, "液豆不足");
        }
        int type = "ad".equals(kind) ? PAY_AD : "recommend".equals(kind) ? PAY_RECOMMEND : PAY_RUSH;
        record(st, "shopHistory", user, "营销推广", a.get("slotName") + "", -money, str(a.get("orderNo")), type, "success");
        applyPaid(st, a);
        return null;
    }

    /** A paid application; a paid coupon promotion puts the coupon on the home page. */
    private static void applyPaid(Store st, Map<String, Object> a) {
        a.put("isPay", 20);
        a.put("status", "success");
        a.put("recStatus", 20);
        a.put("orderStatus", 20);
        if ("coupon".equals(a.get("kind"))) {
            Map<String, Object> c = st.first("shopCoupons", "id", a.get("couponId"));
            if (c != null) c.put("isIndex", 1);
        }
    }

    /** Pays a coupon promotion: with credits (pay password) or through a charge (Ping++). */
    private static Object payCoupon(Store st, StubServer.Req r) {
        String user = uid(r);
        Map<String, Object> a = st.first("marketingApplies", "orderNo", r.need("orderNo"));
        if (a == null) a = latestSpread(st, r.str("orderNo"));
        if (a == null || !"coupon".equals(a.get("kind")) || !Objects.equals(a.get("userId"), user)) throw new StubServer.Fail("推广订单不存在");
        if (num(a.get("isPay")) == 20) throw new StubServer.Fail("已支付");
        int channel = r.num("payChannel", 0);
        // payKind 0: credits with the pay password, 1: money through a charge
        if (r.num("payKind", 0) == 0) {
            checkPayPassword(st, user, r.str("paypassword"));
            move(st, user, "creditBalance", -num(a.get("payCredit")), "液豆不足");
            applyPaid(st, a);
            return null;
        }
        return charge(st, user, str(a.get("orderNo")), num(a.get("payMoney")), channel, PAY_AD, null);
    }

    /** The seller's shop id: as kept with the user, else the shop part's shops row of the user. */
    static String shopIdOf(Store st, String user) {
        Map<String, Object> u = st.first("users", "id", user);
        if (u != null && u.get("shopId") != null) return str(u.get("shopId"));
        Map<String, Object> shop = st.first("shops", "userId", user);
        return shop == null ? null : str(shop.get("id"));
    }

    /** A goods item of the shop part's goods table, by id or base goods id. */
    private static Map<String, Object> goods(Store st, String id) {
        Map<String, Object> g = st.first("goods", "id", id);
        return g != null ? g : st.first("goods", "baseGoodsId", id);
    }

    /** A position or category of the settings by id; recommend places sit in their page's "arrays". */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> slot(Store st, String settings, String id) {
        for (Map<String, Object> x : st.table(settings)) {
            if (id.equals(str(x.get("id"))) && !x.containsKey("arrays")) return x;
            if (x.get("arrays") instanceof List) {
                for (Object o : (List<Object>) x.get("arrays")) {
                    if (o instanceof Map && id.equals(str(((Map<String, Object>) o).get("id")))) return (Map<String, Object>) o;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ earnings

    private static Object earnings(Store st, StubServer.Req r) {
        String user = uid(r);
        String month = r.str("monthTime");
        String cashable = r.str("cashable");
        List<Map<String, Object>> all = st.where("agentProfitLog", "userId", user);
        double in = 0, out = 0, can = 0, cannot = 0;
        for (Map<String, Object> l : all) {
            double m = num(l.get("money"));
            if (month == null || str(l.get("createTime")).startsWith(month)) {
                if (m >= 0) in += m; else out += m;
            }
            if (m > 0 && num(l.get("cashable")) == 1) can += m;
            else if (m > 0) cannot += m;
        }
        List<Map<String, Object>> rows = newestFirst(st.where("agentProfitLog", l -> user.equals(l.get("userId"))
                && (month == null || month.isEmpty() || str(l.get("createTime")).startsWith(month))
                && (cashable == null || cashable.isEmpty() || cashable.equals(str(l.get("cashable"))))
                // the agent's history names the same split as "type" (1 distributed, 0 not yet)
                && (r.str("type") == null || r.str("type").equals(str(l.get("cashable"))))));
        Map<String, Object> acc = account(st, user);
        Map<String, Object> pageList = page(r, rows);
        return row("allMoney", round(in + out), "income", round(in), "cost", round(out),
                "distributeBalance", acc.get("distributionMoney"), "unDistributeBalance", round(cannot),
                "pageList", pageList, "list", pageList.get("list"));
    }

    // ------------------------------------------------------------------ helpers

    /** Registers unless another part already answers the path (the first to register keeps it). */
    private static void on(StubServer s, String path, StubServer.Handler h) {
        try {
            java.lang.reflect.Field f = StubServer.class.getDeclaredField("handlers");
            f.setAccessible(true);
            if (((Map<?, ?>) f.get(s)).containsKey(path)) return;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        s.on(path, h);
    }

    /** The RSA-encrypted JSON the app sends as "data". */
    static JsonNode secret(String data) {
        try {
            return StubServer.JSON.readTree(CoreHandlers.rsaDecrypt(data));
        } catch (java.io.IOException e) {
            throw new StubServer.Fail("数据解密失败");
        }
    }

    private static String text(JsonNode d, String k) {
        return d.hasNonNull(k) ? d.get(k).asText() : null;
    }

    private static boolean matches(Map<String, Object> a, StubServer.Req r, String k) {
        String want = r.str(k);
        return want == null || want.isEmpty() || want.equals(str(a.get(k)));
    }

    private static boolean expired(Map<String, Object> c) {
        return str(c.get("endTime")) != null && str(c.get("endTime")).compareTo(now()) < 0
                || num(c.get("userdNum")) >= num(c.get("couponNum"));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> x) -> str(x.getOrDefault("createTime", ""))).reversed()
                .thenComparing(x -> -num(x.get("id"))));
        return rows;
    }

    /** {list, isLastPage, lastPage, total} of one page (pageNum/pageSize). */
    private static Map<String, Object> page(StubServer.Req r, List<Map<String, Object>> rows) {
        int size = Math.max(1, r.num("pageSize", 20));
        List<Map<String, Object>> list = r.page(rows, "pageNum", "pageSize", 20);
        boolean last = r.num("pageNum", 1) * size >= rows.size();
        return row("list", list, "isLastPage", last, "lastPage", last, "total", rows.size());
    }

    static double num(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Date parse(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(s);
            } catch (Exception ignored) {
                // next format
            }
        }
        throw new StubServer.Fail("时间格式不正确: " + s);
    }

    private static String orderNo() {
        return "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + server.store.nextId();
    }

    private static String channelName(int c) {
        switch (c) {
            case 1: return "alipay";
            case 2: return "wx";
            case 3: return "upacp";
            default: return "alipay";
        }
    }

    private static int channelCode(String channel) {
        if ("shopBalance".equals(channel)) return 5;
        return 1;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Platform settings the back office keeps; a seed file that fills these tables replaces them. */
    private static void settings(Store st) {
        if (st.table("payTypes").isEmpty()) {
            for (String book : new String[]{"shop", "bill", "special"}) {
                st.insert("payTypes", row("book", book, "sectionName", "收入", "sectionValue", List.of(
                        row("name", "订单收入", "value", "301"), row("name", "收益提现", "value", "605"))));
                st.insert("payTypes", row("book", book, "sectionName", "支出", "sectionValue", List.of(
                        row("name", "提现", "value", "700"), row("name", "营销推广", "value", "201,205,206"),
                        row("name", "保证金/服务费", "value", "202,203"))));
            }
        }
        if (st.table("couponConf").isEmpty()) {
            st.insert("couponConf", row("blanceDay", 10.0, "creditDay", 100, "moneySet", 5.0, "rateSet", 10, "totalNum", 100));
        }
        if (st.table("adPositions").isEmpty()) {
            st.insert("adPositions", row("id", "1", "name", "首页轮播", "money", 50.0, "maxDays", 30, "deductionRate", 0.2,
                    "sysSetList", List.of(row("days", 30, "backMoneyRate", 0.1, "backBeanRate", 0.05), row("days", 7, "backMoneyRate", 0.05, "backBeanRate", 0.02))));
        }
        if (st.table("rushCategories").isEmpty()) {
            st.insert("rushCategories", row("id", "1", "name", "限时抢购", "image", null, "money", 20.0, "maxDays", 15, "deductionRate", 0.2,
                    "sysSet", List.of(row("days", 7, "backMoneyRate", 0.05, "backBeanRate", 0.02))));
            st.insert("rushCategories", row("id", "2", "name", "特卖汇", "image", null, "money", 30.0, "maxDays", 30, "deductionRate", 0.2,
                    "sysSet", List.of(row("days", 7, "backMoneyRate", 0.05, "backBeanRate", 0.02))));
        }
        if (st.table("recommendCates").isEmpty()) {
            st.insert("recommendCates", row("id", "1", "name", "首页", "title", "首页", "arrays", List.of(
                    row("id", "11", "name", "首页推荐位", "title", "首页推荐位", "money", 30.0, "maxDays", 30, "deductionRate", 0.2,
                            "sysSet", List.of(row("days", 7, "backMoneyRate", 0.05, "backBeanRate", 0.02))))));
        }
    }
}
