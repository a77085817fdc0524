/*
 * Stand-in back end, cart and orders part (not part of the app): answers the app's
 * ShoppingCartService, OrderService (buyer side, refunds, reviews, express traces: kuaidi100's
 * poll/query.do and autonumber/auto, reached through the app's express address setting),
 * InvoiceService, and the order pay paths of PayService (balance with the pay password, special
 * balance, bank transfer, Ping++ charges of orders (payType 301) and bean orders (401)).
 *
 * Tables: cartLines (userId, mainGoodsId, amount, smallCart, shopId), orders (the OrderBean
 * fields, plus userId of the buyer and userDeleted/shopDeleted), refunds and refundLogs,
 * comments and shopComments, bills (invoicing companies). Read from other parts: users, accounts
 * (FundsHandlers: balance, specialBalance, sellPending, shopBalance), goods / goodsModels (a
 * goods item or model by id: goodsName, price, stock, shopId, subImg, attrValue, ...), shops,
 * addresses, shipments (the seller's "ship an order": orderId, expressCode, expressNo, trace).
 * expressForms (comCode, form: the pattern of a courier's waybill numbers) answers autonumber/auto.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static server.Store.row;
import static server.Store.str;

public final class OrderHandlers {

    static final int UNPAID = 10, CONFIRMING = 11, PAID = 20, SENT = 30, RECEIVED = 40, DONE = 50, CLOSED = 400;
    static final int PAY_ORDER = 301, PAY_CREDIT_ORDER = 401;

    private OrderHandlers() {
    }

    public static void register(StubServer s) {
        Store st = s.store;
        store = st;

        // ---------------------------------------------------------------- cart
        s.on("app/goods/shopping/cart/save", r -> {
            String user = uid(r);
            String goodsId = r.need("mainGoodsId");
            int amount = r.num("amount", 0);
            if (amount <= 0) throw new StubServer.Fail("请选择商品数量");
            Map<String, Object> g = goods(st, goodsId);
            if (g == null || num(g.get("goodsStatus"), 40) != 40) throw new StubServer.Fail("商品已下架");
            int smallCart = r.num("smallCart", 1);
            synchronized (st) {
                Map<String, Object> line = st.where("cartLines", l -> user.equals(l.get("userId"))
                        && goodsId.equals(l.get("mainGoodsId")) && num(l.get("smallCart"), 1) == smallCart)
                        .stream().findFirst().orElse(null);
                long total = amount + (line == null ? 0 : (long) num(line.get("amount"), 0));
                if (g.get("stock") != null && total > num(g.get("stock"), 0)) throw new StubServer.Fail("库存不足");
                if (line == null) {
                    st.insert("cartLines", row("userId", user, "mainGoodsId", goodsId, "amount", total,
                            "smallCart", smallCart, "shopId", firstNonNull(g.get("shopId"), r.str("shopId"))));
                } else {
                    line.put("amount", total);
                }
            }
            return null;
        });
        s.on("app/goods/shopping/cart/dataList", r -> {
            String user = uid(r);
            int smallCart = r.num("smallCart", 1);
            String shopId = r.str("shopId");
            Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
            for (Map<String, Object> line : st.where("cartLines", "userId", user)) {
                if (smallCart != 1 && num(line.get("smallCart"), 1) != smallCart) continue;
                Map<String, Object> g = goods(st, str(line.get("mainGoodsId")));
                String sid = str(firstNonNull(g == null ? null : g.get("shopId"), line.get("shopId")));
                if (shopId != null && !shopId.isEmpty() && !shopId.equals(sid)) continue;
                Map<String, Object> shop = shops.computeIfAbsent(sid, k -> cartShop(st, k));
                @SuppressWarnings("unchecked") List<Object> arr = (List<Object>) shop.get("arr");
                arr.add(cartGoods(line, g, shop));
            }
            return new ArrayList<>(shops.values());
        });
        s.on("app/goods/shopping/cart/update", r -> {
            String user = uid(r);
            for (JsonNode n : StubServer.JSON.readTree(r.need("cartList"))) {
                String id = n.path("id").asText();
                long amount = n.path("amount").asLong();
                Map<String, Object> line = st.first("cartLines", "id", id);
                if (line == null || !user.equals(line.get("userId"))) continue;
                if (amount <= 0) {
                    st.remove("cartLines", l -> l == line);
                } else {
                    Map<String, Object> g = goods(st, str(line.get("mainGoodsId")));
                    if (g != null && g.get("stock") != null && amount > num(g.get("stock"), 0)) {
                        throw new StubServer.Fail("库存不足");
                    }
                    line.put("amount", amount);
                }
            }
            return null;
        });
        s.on("app/order/main/toSave", r -> {
            // the nearest lead warehouse (shop type 7) that has every ordered goods item's base goods
            double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
            return st.where("shops", x -> num(x.get("shopType"), 0) == 7).stream()
                    .min(Comparator.comparingDouble(x -> Math.hypot(num(x.get("lat"), 0) - lat, num(x.get("lng"), 0) - lng)))
                    .map(x -> row("id", x.get("id"), "taxRate", num(x.get("taxRate"), 0), "agentTaxRate", num(x.get("agentTaxRate"), 0)))
                    .orElse(null);
        });

        // ---------------------------------------------------------------- create and list orders
        s.on("app/order/main/save", r -> createOrder(st, r));
        s.on("app/order/main/dataList", r -> {
            String user = uid(r);
            boolean asShop = "shop".equals(r.str("orderType"));
            String shopId = asShop ? shopIdOf(st, user) : null;
            List<String> statuses = list(r.str("orderStatusList"));
            String keyword = r.str("keyword", "");
            List<Map<String, Object>> rows = st.where("orders", o -> (asShop
                    ? Objects.equals(str(o.get("shopId")), shopId) && !truthy(o.get("shopDeleted"))
                    : user.equals(o.get("userId")) && !truthy(o.get("userDeleted"))))
                    .stream().map(o -> view(st, o))
                    .filter(o -> statuses.isEmpty() || statuses.contains(str(o.get("orderStatus"))))
                    .filter(o -> keyword.isEmpty() || matches(o, keyword))
                    .sorted(Comparator.comparing((Map<String, Object> o) -> str(o.get("createTime"))).reversed())
                    .collect(Collectors.toList());
            return page(r, rows, 20);
        });
        s.on("app/order/main/getId", r -> {
            String user = uid(r);
            Map<String, Object> o = st.first("orders", "orderNo", r.need("orderNo"));
            if (o == null || !user.equals(o.get("userId")) && !Objects.equals(str(o.get("shopId")), shopIdOf(st, user))) {
                throw new StubServer.Fail("订单不存在");
            }
            view(st, o).put("sysTime", System.currentTimeMillis());
            return o;
        });
        s.on("app/order/info/getId", r -> {
            String id = r.need("id");
            for (Map<String, Object> o : st.table("orders")) {
                for (Map<String, Object> item : items(o)) {
                    if (id.equals(str(item.get("orderInfoId")))) {
                        return row("baseGoodsId", item.get("baseGoodsId"), "shopId", o.get("shopId"),
                                "goodsName", item.get("goodsName"), "subImg", item.get("subImg"), "remark", item.get("remark"),
                                "goodsPrice", item.get("goodsPrice"), "attrValue", item.get("attrValue"));
                    }
                }
            }
            throw new StubServer.Fail("商品快照不存在");
        });
        s.on("app/order/main/orderUnHandle", r -> {
            String user = uid(r);
            String shopId = r.str("shopId");
            boolean asShop = shopId != null && !shopId.isEmpty();
            List<Map<String, Object>> rows = st.where("orders", o -> asShop ? shopId.equals(str(o.get("shopId")))
                    : user.equals(o.get("userId")) && !truthy(o.get("userDeleted")));
            int[] counts = new int[5];
            for (Map<String, Object> o : rows) {
                int status = (int) num(view(st, o).get("orderStatus"), 0);
                if (status == UNPAID || status == CONFIRMING) counts[0]++;
                else if (status == PAID) counts[1]++;
                else if (status == SENT) counts[2]++;
                else if (status == RECEIVED) counts[3]++;
            }
            counts[4] = (int) st.where("refunds", f -> (asShop ? shopId.equals(str(f.get("shopId"))) : user.equals(f.get("userId")))
                    && num(f.get("refundStatus"), 0) != 50 && num(f.get("refundStatus"), 0) != 400).size();
            return Arrays.stream(counts).boxed().collect(Collectors.toList());
        });

        // ---------------------------------------------------------------- status moves
        s.on("app/order/main/cancelOrder", r -> {
            Map<String, Object> o = order(st, r.need("orderNo"), uid(r));
            int status = (int) num(o.get("orderStatus"), 0);
            if (status == UNPAID || status == CONFIRMING) {
                close(st, o, "买家取消订单");
            } else if (status == PAID) {
                // a paid order not yet sent: a refund of the whole order, for the seller to agree
                for (Map<String, Object> item : items(o)) {
                    if (num(item.get("refundStatus"), 0) == 0) {
                        newRefund(st, o, item, 1, num(item.get("paid"), 0), (int) num(item.get("goodsNum"), 1), "买家取消订单", "", "");
                    }
                }
            } else {
                throw new StubServer.Fail("该订单不能取消");
            }
            return null;
        });
        s.on("app/order/main/subCancelOrder", r -> {
            Map<String, Object> o = shopOrder(st, r.need("orderNo"), uid(r));
            if (num(o.get("orderStatus"), 0) == 21 && r.num("orderStatus", 0) == PAID) {
                // the buyer's cancellation refused: the order waits for shipping again, with the reason
                o.put("orderStatus", PAID);
                o.put("reason", r.str("reason"));
                return null;
            }
            if (num(o.get("orderStatus"), 0) == 21 && r.num("orderStatus", 0) == 401) {
                // the buyer's cancellation agreed: what the buyer paid goes back and the order closes as refunded
                double money = num(o.get("totalMoney"), 0);
                FundsHandlers.move(st, str(o.get("userId")), "balance", money, "");
                String seller = sellerOf(st, o);
                if (seller != null) FundsHandlers.move(st, seller, "sellPending", -Math.min(money, num(FundsHandlers.account(st, seller).get("sellPending"), 0)), "");
                close(st, o, "卖家同意取消订单");
                o.put("orderStatus", 401);
                return null;
            }
            if (num(o.get("orderStatus"), 0) != UNPAID && num(o.get("orderStatus"), 0) != CONFIRMING) {
                throw new StubServer.Fail("该订单不能取消");
            }
            close(st, o, r.str("reason", "卖家取消订单"));
            return null;
        });
        s.on("app/order/main/updateOrder", r -> {
            Map<String, Object> o = shopOrder(st, r.need("orderNo"), uid(r));
            if (num(o.get("orderStatus"), 0) != UNPAID) throw new StubServer.Fail("只能修改待付款订单");
            o.put("freightMoney", r.dbl("freightMoney", num(o.get("freightMoney"), 0)));
            o.put("taxMoney", r.dbl("taxMoney", num(o.get("taxMoney"), 0)));
            o.put("totalMoney", round(num(o.get("goodsMoney"), 0) - num(o.get("couponMoney"), 0)
                    + num(o.get("freightMoney"), 0) + num(o.get("taxMoney"), 0)));
            return null;
        });
        s.on("app/order/main/delOrder", r -> {
            String user = uid(r);
            boolean asShop = "shop".equals(r.str("orderType"));
            for (String no : list(r.need("orderNo"))) {
                Map<String, Object> o = asShop ? shopOrder(st, no, user) : order(st, no, user);
                int status = (int) num(view(st, o).get("orderStatus"), 0);
                if (status != RECEIVED && status != DONE && status != CLOSED && status != 401 && status != 404) {
                    throw new StubServer.Fail("进行中的订单不能删除");
                }
                o.put(asShop ? "shopDeleted" : "userDeleted", true);
            }
            return null;
        });
        s.on("app/order/main/subReceiveOrder", r -> {
            String user = uid(r);
            JsonNode d = FundsHandlers.secret(r.need("data"));
            FundsHandlers.checkPayPassword(st, user, d.path("payPassword").asText(null));
            Map<String, Object> o = order(st, d.path("orderNo").asText(), user);
            if (num(view(st, o).get("orderStatus"), 0) != SENT) throw new StubServer.Fail("订单未发货");
            o.put("orderStatus", RECEIVED);
            o.put("subTime", now());
            // the seller's pending sale becomes shop balance
            String seller = sellerOf(st, o);
            if (seller != null) {
                double money = num(o.get("totalMoney"), 0);
                FundsHandlers.move(st, seller, "sellPending", -Math.min(money, num(FundsHandlers.account(st, seller).get("sellPending"), 0)), "");
                FundsHandlers.move(st, seller, "shopBalance", money, "");
                FundsHandlers.record(st, "shopHistory", seller, "订单收入", "订单" + o.get("orderNo"), money, str(o.get("orderNo")), PAY_ORDER, "success");
            }
            return null;
        });

        // ---------------------------------------------------------------- pay
        s.on("app/pay/order", r -> payFromBalance(st, r, "balance", "余额不足"));
        s.on("app/pay/orderBySpecialBalance", r -> payFromBalance(st, r, "specialBalance", "专项资金不足"));
        s.on("app/order/main/payByUnline", r -> {
            Map<String, Object> o = order(st, r.need("orderNo"), uid(r));
            if (num(o.get("orderStatus"), 0) != UNPAID) throw new StubServer.Fail("订单状态已变更");
            o.put("orderStatus", CONFIRMING);
            o.put("payChannel", "unline");
            return null;
        });
        s.on("app/pay/charge/order/payChargeOrder", r -> {
            int payType = r.num("payType", 0);
            if (payType != PAY_ORDER && payType != PAY_CREDIT_ORDER) return funds("charge", st, r);
            String user = uid(r);
            String orderNo = r.need("orderNo");
            Map<String, Object> o = payType == PAY_ORDER ? order(st, orderNo, user) : IntegralHandlers.order(st, orderNo, user);
            if (num(o.get("orderStatus"), 0) != UNPAID) throw new StubServer.Fail("订单已支付");
            // The charge is only written to the local store and is never sent to Ping++. The real
            // service creates the charge and marks it paid once the buyer pays. Here it always
            // starts with paid false and livemode false.
            Map<String, Object> ch = st.insert("charges", row("object", "charge", "order_no", orderNo,
                    "amount", Math.round(num(o.get("totalMoney"), 0) * 100), "channel", channelName(r.num("payChannel", 0)),
                    "currency", "cny", "paid", false, "livemode", false, "userId", user, "payType", payType,
                    "credit", r.str("totalCredit"), "created", System.currentTimeMillis() / 1000));
            ch.put("id", "ch_" + ch.get("id"));
            Map<String, Object> out = new LinkedHashMap<>(ch);
            out.remove("userId");
            return row("data", out);
        });
        s.on("app/pay/appPaySuccess", r -> {
            int payType = r.num("payType", 0);
            // the app reports every Ping++ payment as 301; an order number that is no shopping order is a funds one
            if (payType != PAY_ORDER && payType != PAY_CREDIT_ORDER
                    || payType == PAY_ORDER && st.first("orders", "orderNo", r.str("orderNo")) == null) return funds("paySuccess", st, r);
            String user = uid(r);
            String orderNo = r.need("orderNo");
            // only a charge that Ping++ reported paid moves the order
            boolean paid = st.where("charges", c -> orderNo.equals(c.get("order_no")) && user.equals(c.get("userId"))
                    && truthy(c.get("paid"))).size() > 0;
            if (!paid) throw new StubServer.Fail("订单未支付");
            if (payType == PAY_ORDER) markPaid(st, order(st, orderNo, user), "pingpp");
            else IntegralHandlers.markPaid(st, IntegralHandlers.order(st, orderNo, user));
            return null;
        });

        // ---------------------------------------------------------------- reviews
        s.on("app/goods/comment/save", r -> {
            String user = uid(r);
            Map<String, Object> o = order(st, r.need("orderNo"), user);
            if (num(o.get("orderStatus"), 0) != RECEIVED) throw new StubServer.Fail("该订单不能评价");
            int[] shopScores = {r.num("describeScore", 0), r.num("serverScore", 0), r.num("expressScore", 0)};
            for (int score : shopScores) if (score < 1 || score > 5) throw new StubServer.Fail("请为卖家评分");
            for (JsonNode n : StubServer.JSON.readTree(r.need("orderInfoList"))) {
                String content = n.path("content").asText("");
                if (content.length() > 60) throw new StubServer.Fail("评价内容不能超过60字");
                String infoId = n.path("orderInfoId").asText(null);
                Map<String, Object> item = items(o).stream().filter(i -> Objects.equals(str(i.get("orderInfoId")), infoId))
                        .findFirst().orElse(new LinkedHashMap<>());
                st.insert("comments", row("orderNo", o.get("orderNo"), "userId", user, "shopId", o.get("shopId"),
                        "orderInfoId", infoId, "mainGoodsId", item.get("mainGoodsId"), "baseGoodsId", item.get("baseGoodsId"),
                        "attrValue", item.get("attrValue"), "subImg", item.get("subImg"), "score", n.path("score").asInt(),
                        "content", content, "image", n.path("image").asText(null), "sellerReply", null, "createTime", now()));
            }
            st.insert("shopComments", row("orderNo", o.get("orderNo"), "shopId", o.get("shopId"), "describeScore", shopScores[0],
                    "serverScore", shopScores[1], "expressScore", shopScores[2]));
            o.put("orderStatus", DONE);
            return null;
        });
        s.on("app/goods/comment/info", r -> {
            String no = r.need("orderNo");
            return row("goodsComment", st.where("comments", "orderNo", no), "shopComment", st.first("shopComments", "orderNo", no));
        });
        s.on("app/goods/comment/sellerReply", r -> {
            String user = uid(r);
            Map<String, Object> c = st.first("comments", "id", r.need("id"));
            if (c == null) throw new StubServer.Fail("评价不存在");
            if (!Objects.equals(str(c.get("shopId")), shopIdOf(st, user))) throw new StubServer.Fail("无权回复");
            if (c.get("sellerReply") != null) throw new StubServer.Fail("已回复");
            c.put("sellerReply", r.need("sellerReply"));
            return null;
        });

        // ---------------------------------------------------------------- refunds
        s.on("app/order/refund/save", r -> {
            String user = uid(r);
            double money = r.dbl("refundMoney", 0);
            int num = r.num("refundNum", 1);
            if (money <= 0) throw new StubServer.Fail("请输入退款金额");
            String id = r.str("id");
            if (id != null && !id.isEmpty()) {
                Map<String, Object> f = refund(st, id, user, false);
                int status = (int) num(f.get("refundStatus"), 0);
                if (status != 10 && status != 11 && status != 21) throw new StubServer.Fail("当前状态不能修改");
                if (money > num(f.get("paid"), 0) + 1e-9) throw new StubServer.Fail("退款金额不能超过实付金额");
                f.putAll(row("refundMoney", money, "refundType", r.num("refundType", 1), "refundNum", num,
                        "refundReason", r.str("refundReason"), "refundExplain", r.str("refundExplain"), "refundProof", r.str("refundProof"),
                        "refundStatus", 11, "updateTime", now()));
                log(st, f, 11, null);
                return null;
            }
            String infoId = r.need("orderInfoId");
            for (Map<String, Object> o : st.where("orders", "userId", user)) {
                for (Map<String, Object> item : items(o)) {
                    if (!infoId.equals(str(item.get("orderInfoId")))) continue;
                    int status = (int) num(view(st, o).get("orderStatus"), 0);
                    if (status < PAID || status > DONE) throw new StubServer.Fail("该订单不能申请退款");
                    if (num(item.get("refundStatus"), 0) != 0) throw new StubServer.Fail("该商品已申请退款");
                    if (money > num(item.get("paid"), 0) + 1e-9) throw new StubServer.Fail("退款金额不能超过实付金额");
                    if (num > num(item.get("goodsNum"), 1)) throw new StubServer.Fail("退货数量超过购买数量");
                    newRefund(st, o, item, r.num("refundType", 1), money, num, r.str("refundReason"), r.str("refundExplain"), r.str("refundProof"));
                    return null;
                }
            }
            throw new StubServer.Fail("订单商品不存在");
        });
        s.on("app/order/refund/getId", r -> {
            Map<String, Object> f = refund(st, r.need("id"), uid(r), false);
            Map<String, Object> d = new LinkedHashMap<>(f);
            d.put("price", f.get("price"));
            return d;
        });
        s.on("app/order/refund/dataList", r -> {
            String user = uid(r);
            boolean asShop = "shop".equals(r.str("orderType"));
            String shopId = asShop ? shopIdOf(st, user) : null;
            List<Map<String, Object>> rows = st.where("refunds", f -> asShop ? Objects.equals(shopId, str(f.get("shopId"))) : user.equals(f.get("userId")))
                    .stream().map(f -> {
                        Map<String, Object> o = st.first("orders", "orderNo", f.get("orderNo"));
                        if (o != null) f.put("orderStatus", view(st, o).get("orderStatus"));
                        return f;
                    }).sorted(Comparator.comparing((Map<String, Object> f) -> str(f.get("updateTime"))).reversed())
                    .collect(Collectors.toList());
            return page(r, rows, 10);
        });
        s.on("app/order/refund/log/dataList", r -> {
            Map<String, Object> f = refund(st, r.need("orderRefundId"), uid(r), true);
            List<Map<String, Object>> logs = st.where("refundLogs", "orderRefundId", f.get("id"));
            List<Map<String, Object>> out = new ArrayList<>(logs);
            java.util.Collections.reverse(out);
            return out;
        });
        s.on("app/order/refund/cancel", r -> {
            Map<String, Object> f = refund(st, r.need("id"), uid(r), false);
            int status = (int) num(f.get("refundStatus"), 0);
            if (status == 50 || status == 400) throw new StubServer.Fail("退款已结束");
            endRefund(st, f, 400, "买家撤销了退款申请");
            return null;
        });
        s.on("app/order/refund/log/setExpress", r -> {
            Map<String, Object> f = refund(st, r.need("orderRefundId"), uid(r), false);
            if (num(f.get("refundStatus"), 0) != 23 && num(f.get("refundStatus"), 0) != 20) throw new StubServer.Fail("卖家尚未同意退货");
            Map<String, Object> l = log(st, f, 30, null);
            l.putAll(row("expressNo", r.need("expressNo"), "expressCompany", r.need("expressCompany"),
                    "expressTel", r.str("expressTel"), "expressImage", r.str("expressImage")));
            f.put("refundStatus", 30);
            return null;
        });
        s.on("app/order/refund/agree", r -> {
            String user = uid(r);
            JsonNode d = FundsHandlers.secret(r.need("data"));
            FundsHandlers.checkPayPassword(st, user, d.path("payPassword").asText(null));
            for (String id : list(d.path("id").asText())) {
                Map<String, Object> f = shopRefund(st, id, user);
                if (num(f.get("refundStatus"), 0) != 10 && num(f.get("refundStatus"), 0) != 11) throw new StubServer.Fail("当前状态不能同意");
                if (num(f.get("refundType"), 1) == 2) {
                    f.put("refundStatus", 23);
                    log(st, f, 23, null);
                } else {
                    log(st, f, 20, null);
                    payBack(st, f);
                }
            }
            return null;
        });
        s.on("app/order/refund/goodsAgree", r -> {
            Map<String, Object> f = shopRefund(st, r.need("id"), uid(r));
            f.put("refundStatus", 23);
            f.put("refundAddress", r.str("refundAddress"));
            log(st, f, 23, r.str("refundExplain")).put("refundAddress", r.str("refundAddress"));
            return null;
        });
        s.on("app/order/refund/refuse", r -> {
            Map<String, Object> f = shopRefund(st, r.need("id"), uid(r));
            f.put("refundStatus", 21);
            log(st, f, 21, r.str("refundExplain")).put("refundProof", r.str("refundProof"));
            return null;
        });
        s.on("app/order/refund/receive/goods", r -> {
            Map<String, Object> f = shopRefund(st, r.need("id"), uid(r));
            if (num(f.get("refundStatus"), 0) != 30) throw new StubServer.Fail("买家尚未退货");
            log(st, f, 40, null);
            payBack(st, f);
            return null;
        });
        s.on("app/order/refund/user/apply/platform", r -> {
            Map<String, Object> f = refund(st, r.need("id"), uid(r), false);
            f.put("refundStatus", 500);
            log(st, f, 500, null);
            return null;
        });
        s.on("app/order/refund/shop/apply/platform", r -> {
            Map<String, Object> f = shopRefund(st, r.need("id"), uid(r));
            f.put("refundStatus", 501);
            log(st, f, 501, null);
            return null;
        });

        // ---------------------------------------------------------------- chat order records
        s.on("app/chat/order/record/buyList", r -> chatOrders(st, r, o -> Objects.equals(uid(r), o.get("userId"))
                && Objects.equals(r.str("shopId"), str(o.get("shopId")))));
        s.on("app/chat/order/record/sellList", r -> chatOrders(st, r, o -> Objects.equals(r.str("userId"), o.get("buyerIm"))
                && Objects.equals(shopIdOf(st, uid(r)), str(o.get("shopId")))));

        // ---------------------------------------------------------------- invoicing companies
        s.on("app/order/bill/dataList", r -> row("list", st.where("bills", "userId", uid(r)), "isLastPage", true));
        s.on("app/order/bill/save", r -> {
            String user = uid(r);
            int type = r.num("type", 2);
            Map<String, Object> b = row("userId", user, "type", type, "name", r.need("name"), "taxNo", r.need("taxNo"),
                    "bankName", r.str("bankName"), "bankNo", r.str("bankNo"), "companyAddress", r.str("companyAddress"), "phone", r.str("phone"));
            if (type == 2) for (String f : new String[]{"bankName", "bankNo", "companyAddress", "phone"}) r.need(f);
            Map<String, Object> old = r.str("billId") == null ? null : st.first("bills", "id", r.str("billId"));
            if (old != null && user.equals(old.get("userId"))) old.putAll(b);
            else st.insert("bills", b);
            return null;
        });
        s.on("app/order/bill/delete", r -> {
            String user = uid(r);
            List<String> ids = list(r.need("ids"));
            st.remove("bills", b -> user.equals(b.get("userId")) && ids.contains(str(b.get("id"))));
            return null;
        });

        // ---------------------------------------------------------------- kuaidi100 (the express address setting)
        s.on("poll/query.do", r -> {
            JsonNode p = StubServer.JSON.readTree(r.need("param"));
            String com = p.path("com").asText(), num = p.path("num").asText();
            // A waybill is looked up only among the shipments stored here, not with any courier,
            // unlike kuaidi100, which returns the courier's own tracking records. A number that no
            // stored shipment carries always gets the same "no result" answer with returnCode 500.
            Map<String, Object> ship = st.where("shipments", x -> num.equals(str(x.get("expressNo")))
                    && (com.isEmpty() || com.equals(str(x.get("expressCode"))))).stream().findFirst().orElse(null);
            if (ship == null) return new StubServer.Raw(row("result", false, "returnCode", "500", "message", "查询无结果，请隔段时间再查"));
            Map<String, Object> o = orderOf(st, str(ship.get("orderId")));
            return new StubServer.Raw(row("message", "ok", "nu", num, "ischeck", o != null && num(view(st, o).get("orderStatus"), 0) >= RECEIVED ? "1" : "0",
                    "com", ship.get("expressCode"), "status", "200",
                    "state", o != null && num(view(st, o).get("orderStatus"), 0) >= RECEIVED ? "3" : "0", "data", trace(ship)));
        });
        if (st.table("expressForms").isEmpty()) {
            // the waybill number forms of the couriers in the app's express list (a seed file may bring its own)
            String[][] forms = {{"shunfeng", "SF\\d{12,13}"}, {"yuantong", "YT\\d{13}"}, {"jtexpress", "JT\\d{13}"},
                    {"jd", "JD[0-9A-Z]{11,15}"}, {"debangwuliu", "DPK\\d{12}"}, {"ems", "[A-Z]{2}\\d{9}CN|1\\d{12}"},
                    {"zhongtong", "7\\d{11}|7\\d{13}"}, {"shentong", "77\\d{11}"}, {"yunda", "[34]\\d{12}"},
                    {"huitongkuaidi", "5\\d{12}"}, {"youzhengguonei", "9\\d{12}"}};
            for (String[] f : forms) st.insert("expressForms", row("comCode", f[0], "form", f[1]));
        }
        s.on("autonumber/auto", r -> {
            String num = r.need("num").trim();
            // the couriers that already carry this number, then every courier whose numbers take its form
            List<Object> codes = st.where("shipments", "expressNo", num).stream().map(x -> x.get("expressCode")).collect(Collectors.toList());
            st.where("expressForms", f -> num.toUpperCase().matches(str(f.get("form")))).forEach(f -> codes.add(f.get("comCode")));
            return new StubServer.Raw(codes.stream().filter(c -> c != null && !str(c).isEmpty()).distinct()
                    .map(c -> row("comCode", c, "noPre", num.substring(0, Math.min(4, num.length()))))
                    .collect(Collectors.toList()));
        });
    }

    // ==================================================================== helpers for the integral part too

    private static Store store;

    /** The user of a request: its token (a user id), else what the funds part reads (token headers, sessions, userId). */
    static String uid(StubServer.Req r) {
        String token = r.str("token") != null ? r.str("token") : r.headers.get("token");
        if (token != null && store.first("users", "id", token) != null) return token;
        return FundsHandlers.uid(r);
    }

    static Map<String, Object> userRow(Store st, String user) {
        Map<String, Object> u = st.first("users", "id", user);
        if (u == null) throw new StubServer.Fail(StubServer.TOKEN_OVERTIME, "登录已过期，请重新登录");
        return u;
    }

    /** A shipping address of the user (mine part's table), as an order writes it down. */
    static Map<String, Object> address(Store st, String id, String user) {
        for (String table : new String[]{"addresses", "address", "shippingAddresses"}) {
            Map<String, Object> a = st.first(table, "id", id);
            if (a != null && (a.get("userId") == null || user.equals(str(a.get("userId"))))) return a;
        }
        return null;
    }

    static String fullAddress(Map<String, Object> a) {
        if (a.get("fullAreaName") != null || a.get("address") != null) {
            return (a.get("fullAreaName") == null ? "" : str(a.get("fullAreaName"))) + (a.get("address") == null ? "" : str(a.get("address")));
        }
        return str(a.get("receipAddress"));
    }

    /** An ordered page of rows as the app's lists read it: {list, isLastPage}. */
    static Map<String, Object> page(StubServer.Req r, List<Map<String, Object>> rows, int size) {
        List<Map<String, Object>> part = r.page(rows, "pageNum", "pageSize", size);
        int pageSize = Math.max(1, r.num("pageSize", size));
        return row("list", part, "isLastPage", Math.max(1, r.num("pageNum", 1)) * pageSize >= rows.size());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String later(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + millis));
    }

    static String newOrderNo(Store st) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.nextId();
    }

    static double num(Object o, double def) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? def : Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static boolean truthy(Object o) {
        return o != null && (Boolean.TRUE.equals(o) || "true".equals(str(o)) || "1".equals(str(o)));
    }

    static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String x : csv.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static Object firstNonNull(Object a, Object b) {
        return a != null ? a : b;
    }

    /** Ping++ channel names of the app's channel numbers (PayChannelListView). */
    static String channelName(int channel) {
        switch (channel) {
            case 1: return "alipay";
            case 2: return "wx";
            case 3: return "upacp";
            default: return "channel" + channel;
        }
    }

    // ==================================================================== goods and shops

    /** A goods model or goods item by id, with the base goods' fields it lacks. */
    static Map<String, Object> goods(Store st, String id) {
        if (id == null) return null;
        for (String table : new String[]{"goodsModels", "mainGoods", "goods"}) {
            Map<String, Object> g = st.first(table, "id", id);
            if (g == null) continue;
            Map<String, Object> out = new LinkedHashMap<>(g);
            if (out.get("price") == null && out.get("priceCommon") != null) out.put("price", out.get("priceCommon"));
            Object baseId = g.get("baseGoodsId");
            Map<String, Object> base = baseId == null || baseId.equals(id) ? null : st.first("goods", "id", baseId);
            if (base != null) base.forEach(out::putIfAbsent);
            out.putIfAbsent("baseGoodsId", id);
            if (out.get("price") == null) out.put("price", firstNonNull(out.get("priceCommon"), 0));
            for (String f : new String[]{"priceCommon", "priceShop", "priceVip", "priceAgent"}) out.putIfAbsent(f, out.get("price"));
            out.putIfAbsent("attr", out.get("attrValue"));
            if (out.get("subImg") == null) out.put("subImg", out.get("thumbImg"));
            return out;
        }
        return null;
    }

    private static Map<String, Object> cartShop(Store st, String shopId) {
        Map<String, Object> shop = shopId == null ? null : st.first("shops", "id", shopId);
        Map<String, Object> out = row("shopId", shopId, "shopName", shop == null ? "" : shop.get("shopName"),
                "shopType", shop == null ? 0 : (int) num(shop.get("shopType"), 0), "supplierId", shop == null ? null : shop.get("supplierId"),
                "taxRate", shop == null ? 0 : num(shop.get("taxRate"), 0), "freightType", shop == null ? 0 : (int) num(shop.get("freightType"), 0),
                "mandatoryBill", shop == null ? 0 : (int) num(shop.get("mandatoryBill"), 0), "isBill", shop == null ? 0 : (int) num(shop.get("isBill"), 0));
        out.put("arr", new ArrayList<>());
        return out;
    }

    private static Map<String, Object> cartGoods(Map<String, Object> line, Map<String, Object> g, Map<String, Object> shop) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (g != null) {
            for (String f : new String[]{"baseGoodsId", "goodsName", "subImg", "attr", "attrValue", "freightId", "groupbuySupplierId",
                    "priceAgent", "priceCommon", "priceShop", "priceVip", "syncType", "isCenterCoupon"}) {
                out.put(f, g.get(f));
            }
            out.put("price", num(g.get("price"), 0));
            out.put("stock", (long) num(g.get("stock"), 0));
            out.put("buyMin", (long) num(g.get("buyMin"), 1));
            out.put("buyMax", (long) num(g.get("buyMax"), num(g.get("stock"), 0)));
            out.put("kg", num(g.get("kg"), 0));
            out.put("goodsStatus", (int) num(g.get("goodsStatus"), 40));
            out.put("taxRate", num(g.get("taxRate"), num(shop.get("taxRate"), 0)));
            out.put("agentTaxRate", num(g.get("agentTaxRate"), 0));
            out.put("mandatoryBill", (int) num(g.get("mandatoryBill"), 0));
            out.put("isBill", (int) num(g.get("isBill"), 0));
        } else {
            out.put("goodsStatus", 0);
        }
        out.put("id", line.get("id"));
        out.put("amount", (long) num(line.get("amount"), 0));
        out.put("mainGoodsId", line.get("mainGoodsId"));
        out.put("shopId", shop.get("shopId"));
        out.put("shopType", shop.get("shopType"));
        return out;
    }

    // ==================================================================== orders

    private static Object createOrder(Store st, StubServer.Req r) throws Exception {
        String user = uid(r);
        Map<String, Object> buyer = userRow(st, user);
        Map<String, Object> addr = address(st, r.need("addressId"), user);
        if (addr == null) throw new StubServer.Fail("请选择收货地址");
        JsonNode list = StubServer.JSON.readTree(r.need("mainGoodsList"));
        if (!list.isArray() || list.size() == 0) throw new StubServer.Fail("请选择商品");
        String shopId = r.str("shopId");
        String orderNo = newOrderNo(st);
        List<Map<String, Object>> items = new ArrayList<>();
        List<String> cartIds = new ArrayList<>();
        double goodsMoney = 0;
        synchronized (st) {
            for (JsonNode n : list) {
                Map<String, Object> g = goods(st, n.path("mainGoodsId").asText());
                if (g == null || num(g.get("goodsStatus"), 40) != 40) throw new StubServer.Fail("商品已下架");
                long amount = n.path("amount").asLong();
                if (amount <= 0) throw new StubServer.Fail("商品数量不能为0");
                if (g.get("stock") != null && amount > num(g.get("stock"), 0)) throw new StubServer.Fail(g.get("goodsName") + "库存不足");
                if (shopId == null || shopId.isEmpty()) shopId = str(g.get("shopId"));
                double price = num(g.get("price"), 0);
                goodsMoney += price * amount;
                items.add(row("orderInfoId", String.valueOf(st.nextId()), "mainGoodsId", n.path("mainGoodsId").asText(),
                        "baseGoodsId", g.get("baseGoodsId"), "attrValue", g.get("attrValue"), "subImg", g.get("subImg"),
                        "goodsName", g.get("goodsName"), "remark", g.get("remark"), "goodsNum", (int) amount, "goodsPrice", price,
                        "paid", round(price * amount), "orderNo", orderNo, "refundStatus", 0, "taxMoney", 0.0,
                        "syncType", g.get("syncType"), "shopType", g.get("shopType")));
                if (!n.path("cartId").asText("").isEmpty()) cartIds.add(n.path("cartId").asText());
            }
        }
        String sellerShop = shopId;
        Map<String, Object> shop = shopId == null ? null : st.first("shops", "id", shopId);
        double couponMoney = 0;
        String couponId = r.str("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            // a coupon the user holds (mine part: userCoupons, status 1 usable) of a shop or the platform (centre)
            Map<String, Object> held = st.first("userCoupons", "id", couponId);
            if (held == null || !user.equals(str(held.get("userId"))) || num(held.get("status"), 0) != 1) {
                throw new StubServer.Fail("优惠券不可用");
            }
            Map<String, Object> c = st.first(num(held.get("isCenter"), 0) == 1 ? "centerCoupons" : "shopCoupons", "id", held.get("couponId"));
            if (c == null || goodsMoney < num(c.get("pushMoney"), 0)) throw new StubServer.Fail("未达到优惠券使用条件");
            couponMoney = Math.min(goodsMoney, num(c.get("discountoffMoney"), 0));
            held.put("status", 2);
        }
        double taxMoney = round(Math.max(0, r.dbl("taxMoney", 0)));
        Map<String, Object> bill = r.str("billId") == null ? null : st.first("bills", "id", r.str("billId"));
        double total = round(goodsMoney - couponMoney + taxMoney);
        String sellerId = sellerOf(st, row("shopId", sellerShop));
        Map<String, Object> seller = sellerId == null ? null : st.first("users", "id", sellerId);
        // the stock is held by the order
        for (Map<String, Object> item : items) {
            for (String table : new String[]{"goodsModels", "mainGoods", "goods"}) {
                Map<String, Object> g = st.first(table, "id", item.get("mainGoodsId"));
                if (g != null && g.get("stock") != null) {
                    g.put("stock", (long) num(g.get("stock"), 0) - (int) item.get("goodsNum"));
                    break;
                }
            }
        }
        st.insert("orders", row("orderNo", orderNo, "userId", user, "orderStatus", UNPAID, "shopId", shopId,
                "shopType", shop == null ? 0 : (int) num(shop.get("shopType"), 0),
                "sellerName", firstNonNull(shop == null ? null : shop.get("shopName"), r.str("sellerName")),
                "sellerIm", seller == null ? null : seller.get("imVoipaccount"),
                "buyerName", buyer.get("nickName"), "buyerIm", buyer.get("imVoipaccount"), "userType", buyer.get("userType"),
                "goodsMoney", round(goodsMoney), "couponMoney", round(couponMoney), "taxMoney", taxMoney, "freightMoney", 0.0,
                "distributionMoney", 0.0, "totalMoney", total, "receipName", firstNonNull(addr.get("receipName"), addr.get("name")),
                "receipPhone", firstNonNull(addr.get("receipPhone"), addr.get("phone")), "receipAddress", fullAddress(addr),
                "remark", r.str("remark"), "createTime", now(), "endTime", later(24 * 3600_000L),
                "isBilling", bill == null ? 0 : 1, "billId", bill == null ? null : bill.get("id"), "billInfo", bill,
                "billType", bill == null ? 0 : bill.get("type"), "billName", bill == null ? null : bill.get("name"),
                "taxNo", bill == null ? null : bill.get("taxNo"), "bankName", bill == null ? null : bill.get("bankName"),
                "bankNo", bill == null ? null : bill.get("bankNo"), "companyAddress", bill == null ? null : bill.get("companyAddress"),
                "phone", bill == null ? null : bill.get("phone"), "deliverShopId", r.str("deliverShopId"), "agentShopId", r.str("agentShopId"),
                "orderGoods", items));
        // the ordered cart lines leave the cart
        st.remove("cartLines", l -> user.equals(l.get("userId")) && (cartIds.contains(str(l.get("id")))
                || items.stream().anyMatch(i -> Objects.equals(i.get("mainGoodsId"), l.get("mainGoodsId")))) && !cartIds.isEmpty());
        return row("orderNo", orderNo, "totalMoney", total);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Map<String, Object> o) {
        Object l = o.get("orderGoods");
        return l instanceof List ? (List<Map<String, Object>>) l : new ArrayList<>();
    }

    /** The order as the app reads it: shipped once a shipment is stored for it, with its express info. */
    static Map<String, Object> view(Store st, Map<String, Object> o) {
        Map<String, Object> ship = shipment(st, o);
        if (ship != null) {
            if (num(o.get("orderStatus"), 0) == PAID) {
                o.put("orderStatus", SENT);
                o.putIfAbsent("sendTime", firstNonNull(ship.get("createTime"), now()));
            }
            o.put("expressInfo", row("id", ship.get("id"), "orderNo", o.get("orderNo"), "expressCode", ship.get("expressCode"),
                    "expressNo", ship.get("expressNo"), "expressCompany", ship.get("expressCompany"),
                    "expressTel", ship.get("expressTel"), "expressImg", ship.get("expressImg")));
        }
        // an unpaid order closes when its pay time is over
        if (num(o.get("orderStatus"), 0) == UNPAID && str(o.get("endTime")) != null && str(o.get("endTime")).compareTo(now()) < 0) {
            close(st, o, "超时未付款");
        }
        return o;
    }

    private static Map<String, Object> shipment(Store st, Map<String, Object> o) {
        return st.where("shipments", x -> Objects.equals(str(x.get("orderId")), str(o.get("orderNo")))
                || Objects.equals(str(x.get("orderId")), str(o.get("id")))).stream().findFirst().orElse(null);
    }

    private static Map<String, Object> orderOf(Store st, String orderId) {
        Map<String, Object> o = st.first("orders", "orderNo", orderId);
        return o != null ? o : st.first("orders", "id", orderId);
    }

    /** The shipment's trace, newest first, as the server keeps it (or its one "sent" step). */
    @SuppressWarnings("unchecked")
    private static List<Object> trace(Map<String, Object> ship) {
        Object t = ship.get("trace");
        if (t instanceof List && !((List<Object>) t).isEmpty()) return (List<Object>) t;
        List<Object> out = new ArrayList<>();
        out.add(row("context", "卖家已发货，" + (ship.get("expressCompany") == null ? "" : ship.get("expressCompany")) + "已揽收",
                "ftime", firstNonNull(ship.get("createTime"), now()), "time", firstNonNull(ship.get("createTime"), now())));
        return out;
    }

    static Map<String, Object> order(Store st, String orderNo, String user) {
        Map<String, Object> o = st.first("orders", "orderNo", orderNo);
        if (o == null || !user.equals(o.get("userId"))) throw new StubServer.Fail("订单不存在");
        return o;
    }

    private static Map<String, Object> shopOrder(Store st, String orderNo, String user) {
        Map<String, Object> o = st.first("orders", "orderNo", orderNo);
        if (o == null || !Objects.equals(str(o.get("shopId")), shopIdOf(st, user))) throw new StubServer.Fail("订单不存在");
        return o;
    }

    /** The user who keeps the order's shop. */
    private static String sellerOf(Store st, Map<String, Object> o) {
        Map<String, Object> shop = o.get("shopId") == null ? null : st.first("shops", "id", o.get("shopId"));
        if (shop != null && shop.get("userId") != null) return str(shop.get("userId"));
        return st.where("users", u -> Objects.equals(str(u.get("shopId")), str(o.get("shopId")))).stream()
                .map(u -> str(u.get("id"))).findFirst().orElse(null);
    }

    /** The shop the user keeps (the shop part's shops.userId, or the user's shopId). */
    static String shopIdOf(Store st, String user) {
        Map<String, Object> shop = st.first("shops", "userId", user);
        return shop != null ? str(shop.get("id")) : str(userRow(st, user).get("shopId"));
    }

    private static boolean matches(Map<String, Object> o, String keyword) {
        if (str(o.get("orderNo")).contains(keyword) || String.valueOf(o.get("sellerName")).contains(keyword)) return true;
        return items(o).stream().anyMatch(i -> String.valueOf(i.get("goodsName")).contains(keyword));
    }

    private static void close(Store st, Map<String, Object> o, String reason) {
        o.put("orderStatus", CLOSED);
        o.put("reason", reason);
        o.put("endTime", now());
        // the held stock goes back
        for (Map<String, Object> item : items(o)) {
            for (String table : new String[]{"goodsModels", "mainGoods", "goods"}) {
                Map<String, Object> g = st.first(table, "id", item.get("mainGoodsId"));
                if (g != null && g.get("stock") != null) {
                    g.put("stock", (long) num(g.get("stock"), 0) + (int) num(item.get("goodsNum"), 0));
                    break;
                }
            }
        }
    }

    /** The order is paid: it waits for shipping and the money waits with the seller until receipt. */
    static void markPaid(Store st, Map<String, Object> o, String channel) {
        o.put("orderStatus", PAID);
        o.put("payTime", now());
        o.put("payChannel", channel);
        String seller = sellerOf(st, o);
        if (seller != null) FundsHandlers.move(st, seller, "sellPending", num(o.get("totalMoney"), 0), "");
    }

    /** app/pay/order and app/pay/orderBySpecialBalance: RSA data {orderNo, totalMoney, payPassword, totalCredit}. */
    private static Object payFromBalance(Store st, StubServer.Req r, String field, String shortMessage) throws Exception {
        String user = uid(r);
        JsonNode d = FundsHandlers.secret(r.need("data"));
        FundsHandlers.checkPayPassword(st, user, d.path("payPassword").asText(null));
        String orderNo = d.path("orderNo").asText();
        synchronized (st) {
            if (st.first("orders", "orderNo", orderNo) == null) {
                IntegralHandlers.payFromBalance(st, user, orderNo, field, shortMessage);
                return null;
            }
            Map<String, Object> o = order(st, orderNo, user);
            if (num(o.get("orderStatus"), 0) != UNPAID) throw new StubServer.Fail("订单已支付");
            double money = num(o.get("totalMoney"), 0);
            FundsHandlers.move(st, user, field, -money, shortMessage);
            markPaid(st, o, field);
        }
        return null;
    }

    /** A payment path that belongs to the funds part (pay orders, marketing), answered there. */
    private static Object funds(String what, Store st, StubServer.Req r) throws Exception {
        String user = uid(r);
        if (what.equals("paySuccess")) {
            FundsHandlers.paid(st, user, r.need("orderNo"), r.num("payType", 0), "pingpay");
            return null;
        }
        return FundsHandlers.charge(st, user, r.need("orderNo"), r.dbl("totalMoney", 0), r.num("payChannel", 0), r.num("payType", 0), r.str("totalCredit"));
    }

    private static Object chatOrders(Store st, StubServer.Req r, java.util.function.Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> rows = st.where("orders", test).stream()
                .map(o -> row("orderNo", o.get("orderNo"), "createTime", o.get("createTime"),
                        "orderName", items(o).isEmpty() ? "" : items(o).get(0).get("goodsName")))
                .sorted(Comparator.comparing((Map<String, Object> o) -> str(o.get("createTime"))).reversed())
                .collect(Collectors.toList());
        return page(r, rows, 10);
    }

    // ==================================================================== refunds

    private static void newRefund(Store st, Map<String, Object> o, Map<String, Object> item, int type, double money, int num,
                                  String reason, String explain, String proof) {
        Map<String, Object> f = st.insert("refunds", row("orderNo", o.get("orderNo"), "orderInfoId", item.get("orderInfoId"),
                "userId", o.get("userId"), "userName", o.get("buyerName"), "buyerIm", o.get("buyerIm"), "sellerIm", o.get("sellerIm"),
                "shopId", o.get("shopId"), "shopName", o.get("sellerName"), "shopType", o.get("shopType"),
                "mainGoodsId", item.get("mainGoodsId"), "baseGoodsId", item.get("baseGoodsId"), "goodsName", item.get("goodsName"),
                "attrValue", item.get("attrValue"), "subImg", item.get("subImg"), "goodsNum", item.get("goodsNum"),
                "price", item.get("goodsPrice"), "paid", item.get("paid"), "refundType", type, "refundMoney", round(money),
                "refundNum", num, "refundReason", reason, "refundExplain", explain, "refundProof", proof, "refundStatus", 10,
                "orderStatus", o.get("orderStatus"), "createTime", now(), "updateTime", now(), "endTime", later(7 * 24 * 3600_000L), "deleted", 0));
        item.put("refundStatus", 10);
        log(st, f, 10, explain);
    }

    private static Map<String, Object> log(Store st, Map<String, Object> f, int status, String explain) {
        f.put("refundStatus", status);
        f.put("updateTime", now());
        return st.insert("refundLogs", row("orderRefundId", f.get("id"), "refundStatus", status, "refundType", f.get("refundType"),
                "refundMoney", f.get("refundMoney"), "refundNum", f.get("refundNum"), "refundReason", f.get("refundReason"),
                "refundExplain", explain != null ? explain : f.get("refundExplain"), "refundProof", f.get("refundProof"),
                "refundAddress", f.get("refundAddress"), "createTime", now(), "endTime", f.get("endTime"), "deleted", 0));
    }

    /** The refund is agreed: the money goes back to the buyer's balance and the refund ends. */
    private static void payBack(Store st, Map<String, Object> f) {
        double money = num(f.get("refundMoney"), 0);
        Map<String, Object> o = st.first("orders", "orderNo", f.get("orderNo"));
        FundsHandlers.move(st, str(f.get("userId")), "balance", money, "");
        if (o != null) {
            String seller = sellerOf(st, o);
            if (seller != null) {
                double pending = num(FundsHandlers.account(st, seller).get("sellPending"), 0);
                FundsHandlers.move(st, seller, "sellPending", -Math.min(pending, money), "");
            }
        }
        endRefund(st, f, 50, null);
        if (o != null && items(o).stream().allMatch(i -> num(i.get("refundStatus"), 0) == 50)) {
            o.put("orderStatus", 401);
            o.put("endTime", now());
        }
    }

    private static void endRefund(Store st, Map<String, Object> f, int status, String explain) {
        log(st, f, status, explain);
        Map<String, Object> o = st.first("orders", "orderNo", f.get("orderNo"));
        if (o != null) {
            for (Map<String, Object> item : items(o)) {
                if (Objects.equals(str(item.get("orderInfoId")), str(f.get("orderInfoId")))) item.put("refundStatus", status == 50 ? 50 : 0);
            }
        }
    }

    private static Map<String, Object> refund(Store st, String id, String user, boolean sellerToo) {
        Map<String, Object> f = st.first("refunds", "id", id);
        boolean mine = f != null && (user.equals(f.get("userId"))
                || sellerToo && Objects.equals(str(f.get("shopId")), shopIdOf(st, user)));
        if (!mine) throw new StubServer.Fail("退款单不存在");
        return f;
    }

    private static Map<String, Object> shopRefund(Store st, String id, String user) {
        Map<String, Object> f = st.first("refunds", "id", id);
        if (f == null || !Objects.equals(str(f.get("shopId")), shopIdOf(st, user))) throw new StubServer.Fail("退款单不存在");
        return f;
    }
}
