/*
 * Stand-in back end, seller shop part A (not part of the app): answers the shop paths of the app's
 * ShopService (the shop dashboard and status, the opening application, shop data and settings, the
 * industry dictionary, the service-fee plans, the storefront, central warehouses and the goods a
 * shop lists there, supplier lists), GoodsManagerService (the seller's goods, shop categories and
 * groups), the freight templates (FreightServer), syncing supplier goods into a shop, and shipping
 * an order (sendOrder; the order part answers the seller's other order and refund paths).
 *
 * Tables: shops (one per seller: the application and settings; statusApply none/pending/success/
 * failure is the platform's review, frozen=true suspends the shop), goods (shared with the buyer
 * side: id = baseGoodsId, shopId, goodsName, goodsImg, prices, stock, goodsStatus 40 on shelf / -1
 * off shelf, deleted, syncType/ownerGoods/syncGoodsId for supplier copies, shopGoodsClassify,
 * shopGroupId) and goodsModels (its specs: baseGoodsId, attrValue, prices, stock, buyMin, buyMax),
 * shopGroups (a shop's categories; sortNum 0 is the default one), freightTemplates, centerJoins (a
 * shop's application to a central warehouse: joinStatus 0 pending, 1 joined), centerGoods (goods a
 * shop lists in a central warehouse), shipments (orderId = orderNo, expressCode, expressNo, ...).
 * Read from other parts: users and auth (core), accounts and payOrders (funds), orders, comments,
 * shopCollections, regions. Platform settings a seed file may replace: dataDict, joinCosts,
 * shopSettings. Paths another part registered first are left to it.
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

import static server.Store.row;
import static server.Store.str;

public final class ShopHandlers {

    /** Goods status: on shelf, pending review, off shelf. */
    static final int ON_SHELF = 40, PENDING = 20, OFF_SHELF = -1;
    /** Shop type of a central warehouse and of a supplier (manufacturer). */
    static final int CENTRAL_WAREHOUSE = 2, SUPPLIER = 7;

    private static StubServer server;

    private ShopHandlers() {
    }

    public static void register(StubServer s) {
        server = s;
        Store st = s.store;
        settings(st);

        // ---- dashboard, status, opening application
        on(s, "app/shop/base/index", r -> home(st, user(r)));
        on(s, "app/shop/base/getShopStatus", r -> status(st, user(r)));
        on(s, "app/dataDict/dic", r -> {
            List<String> cats = Arrays.asList(r.str("categorys", "").split(","));
            return st.where("dataDict", d -> cats.contains(str(d.get("category"))));
        });
        on(s, "app/shop/base/payJoin", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> a = st.first("accounts", "userId", u.get("id"));
            return row("depositBalance", a == null ? 0.0 : num(a.get("depositBalance")),
                    "shopBalance", a == null ? 0.0 : num(a.get("shopBalance")),
                    "depositInit", num(setting(st, "depositInit")), "array", st.table("joinCosts"));
        });
        on(s, "app/shop/base/save", r -> applyOpenShop(st, user(r), r));
        on(s, "app/shop/base/getShopData", r -> {
            Map<String, Object> shop = shopOf(st, user(r));
            if (shop == null || (r.str("id") != null && !r.str("id").isEmpty() && !r.str("id").equals(shop.get("id")))) {
                throw new StubServer.Fail("店铺不存在");
            }
            return shop;
        });
        on(s, "app/shop/base/updateShopData", r -> updateShopData(st, user(r), r));
        on(s, "app/shop/base/getId", r -> shopInfo(st, r));

        // ---- goods management
        on(s, "app/goods/base/manage/list", r -> manageGoodsList(st, user(r), r));
        on(s, "app/goods/base/manage/deleted", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            int status = r.num("goodsStatus", OFF_SHELF);
            boolean delete = "1".equals(r.str("deleted"));
            for (Map<String, Object> g : ownGoods(st, shop, r.need("baseGoodsId"))) {
                if (delete) g.put("deleted", 1);
                else g.put("goodsStatus", status);
            }
            return null;
        });
        on(s, "app/goods/base/manage/toUpdate", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            Map<String, Object> g = ownGoods(st, shop, r.need("baseGoodsId")).get(0);
            Map<String, Object> d = views(List.of(g)).get(0);
            Map<String, Object> group = st.first("shopGroups", "id", g.get("shopGroupId"));
            d.put("shopGroupName", group == null ? null : group.get("name"));
            Map<String, Object> freight = st.first("freightTemplates", "id", g.get("freightId"));
            d.put("freightName", freight == null ? null : freight.get("freightName"));
            d.put("mainGoodsList", specs(st, g));
            return d;
        });
        on(s, "app/goods/base/manage/update", r -> editGoods(st, user(r), r));
        on(s, "app/goods/base/manage/setShopGoodsClassify", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            String classify = r.need("shopGoodsClassify");
            if (groupOf(st, shop, classify) == null) throw new StubServer.Fail("分类不存在");
            for (Map<String, Object> g : ownGoods(st, shop, r.need("ids"))) g.put("shopGoodsClassify", classify);
            return null;
        });
        on(s, "app/goods/main/setGroup", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            String group = r.need("shopGroupId");
            if (groupOf(st, shop, group) == null) throw new StubServer.Fail("分组不存在");
            for (Map<String, Object> g : ownGoods(st, shop, r.need("ids"))) g.put("shopGroupId", group);
            return null;
        });

        // ---- shop categories (groups); the top-level categories are the shop's groups
        on(s, "app/shop/group/dataList", r -> groups(st, r.need("shopId")));
        on(s, "app/shop/goods/classify/dataList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : groups(st, r.need("shopId"))) {
                long count = st.where("goods", x -> Objects.equals(str(x.get("shopGoodsClassify")), str(g.get("id")))
                        && num(x.get("deleted")) == 0).size();
                out.add(row("id", g.get("id"), "shopId", g.get("shopId"), "name", g.get("name"), "goodsNum", count,
                        "childs", new ArrayList<>()));
            }
            return out;
        });
        on(s, "app/shop/group/save", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            String name = r.need("name").trim();
            if (name.isEmpty()) throw new StubServer.Fail("请输入分类名称");
            String id = r.str("id");
            if (id != null && !id.isEmpty()) {
                Map<String, Object> g = groupOf(st, shop, id);
                if (g == null) throw new StubServer.Fail("分类不存在");
                g.put("name", name);
                return null;
            }
            for (Map<String, Object> g : groups(st, str(shop.get("id")))) {
                if (name.equals(g.get("name"))) throw new StubServer.Fail("分类名称已存在");
            }
            int max = groups(st, str(shop.get("id"))).stream().mapToInt(g -> (int) num(g.get("sortNum"))).max().orElse(0);
            st.insert("shopGroups", row("shopId", shop.get("id"), "name", name, "sortNum", max + 1));
            return null;
        });
        on(s, "app/shop/group/delete", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            Map<String, Object> g = groupOf(st, shop, r.need("id"));
            if (g == null) throw new StubServer.Fail("分类不存在");
            if (num(g.get("sortNum")) == 0) throw new StubServer.Fail("默认分类不能删除");
            st.remove("shopGroups", x -> x == g);
            for (Map<String, Object> x : st.where("goods", "shopGoodsClassify", g.get("id"))) x.put("shopGoodsClassify", null);
            for (Map<String, Object> x : st.where("goods", "shopGroupId", g.get("id"))) x.put("shopGroupId", null);
            return null;
        });
        on(s, "app/shop/group/change/sortNum", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            String[] ids = r.need("ids").split(",");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> g = groupOf(st, shop, id.trim());
                if (g == null) throw new StubServer.Fail("分类不存在");
                rows.add(g);
            }
            // the default group keeps 0; the others are numbered in the order given
            int n = 1;
            for (Map<String, Object> g : rows) {
                if (num(g.get("sortNum")) != 0) g.put("sortNum", n++);
            }
            return null;
        });

        // ---- freight templates
        on(s, "app/freight/module/main/dataList", r -> {
            String shopId = r.str("shopId", str(openShop(st, user(r)).get("id")));
            return row("freithtModule", List.of(row("id", "def1", "freightName", "按件数"), row("id", "def2", "freightName", "按重量")),
                    "detail", st.where("freightTemplates", "shopId", shopId));
        });
        on(s, "app/freight/module/main/save", r -> saveFreight(st, user(r), r));
        on(s, "app/freight/module/main/delete", r -> {
            Map<String, Object> t = freightOf(st, user(r), r.need("id"));
            st.remove("freightTemplates", x -> x == t);
            return null;
        });
        on(s, "app/freight/module/main/deleteDetail", r -> {
            String id = r.need("id");
            Map<String, Object> shop = openShop(st, user(r));
            for (Map<String, Object> t : st.where("freightTemplates", "shopId", shop.get("id"))) {
                if (rules(t).removeIf(x -> id.equals(str(x.get("id"))))) return null;
            }
            throw new StubServer.Fail("运费规则不存在");
        });
        on(s, "app/freight/module/main/showDetail", r -> rules(freightOf(st, user(r), r.need("freightId"))));
        on(s, "app/sys/region/provinceDataList", r -> st.where("regions", x -> str(x.get("parentCode")) == null));

        // ---- central warehouses
        on(s, "app/shop/centers/dataList", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            int want = r.num("joinStatus", -1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.where("shops", x -> num(x.get("shopType")) == CENTRAL_WAREHOUSE)) {
                Map<String, Object> join = centerJoin(st, shop, c);
                int joined = join == null ? -1 : (int) num(join.get("joinStatus"));
                if (joined == want) {
                    out.add(row("shopId", c.get("id"), "shopName", c.get("shopName"), "shopAddress", c.get("address"),
                            "shopLogo", c.get("logo")));
                }
            }
            return row("list", out);
        });
        on(s, "app/shop/centers/save", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            Map<String, Object> c = st.first("shops", "id", r.need("shopId"));
            if (c == null || num(c.get("shopType")) != CENTRAL_WAREHOUSE) throw new StubServer.Fail("中心仓不存在");
            if (centerJoin(st, shop, c) != null) throw new StubServer.Fail("已申请过该中心仓");
            st.insert("centerJoins", row("shopId", shop.get("id"), "centerId", c.get("id"), "joinStatus", 0, "createTime", now()));
            return null;
        });
        on(s, "app/goods/main/joinCenter/list", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            String center = r.need("shopId");
            int status = r.num("goodsStatus", ON_SHELF);
            List<Map<String, Object>> rows = st.where("centerGoods", g -> Objects.equals(str(g.get("centerId")), center)
                    && Objects.equals(str(g.get("ownerShopId")), str(shop.get("id"))) && num(g.get("goodsStatus")) == status);
            return page(r, rows);
        });
        on(s, "app/goods/main/saveToCenter", r -> saveToCenter(st, user(r), r));
        on(s, "app/goods/main/getId", r -> centerGoodsOf(st, user(r), r.need("id")));
        on(s, "app/goods/main/delete", r -> {
            Map<String, Object> g = centerGoodsOf(st, user(r), r.need("id"));
            if (num(g.get("stock")) > 0) throw new StubServer.Fail("库存为0的商品才能删除");
            st.remove("centerGoods", x -> x == g);
            return null;
        });
        on(s, "app/goods/main/dataList/attr", r -> {
            Map<String, Object> g = goodsOf(st, r.need("baseGoodsId"));
            if (g == null) throw new StubServer.Fail("商品不存在");
            return specs(st, g);
        });

        // ---- suppliers and the goods synced from them
        on(s, "app/shop/base/getCentersSuppliers", r -> suppliers(st, r.need("shopId"), r.str("supplierName"),
                g -> str(g.get("supplierId"))));
        on(s, "app/shop/base/getCooperateShops", r -> suppliers(st, r.str("shopId", r.str("id")), r.str("shopName"),
                g -> str(g.get("supplierId"))));
        on(s, "app/goods/base/cooperate/syncDataList", r -> syncDataList(st, user(r), r));
        on(s, "app/goods/base/toSyncAgent", r -> {
            Map<String, Object> shop = openShop(st, user(r));
            for (String id : r.need("ids").split(",")) {
                Map<String, Object> src = goodsOf(st, id.trim());
                if (src == null || num(src.get("shopType")) != SUPPLIER) throw new StubServer.Fail("供应商商品不存在");
                if (syncedCopy(st, shop, src) != null) continue;
                Map<String, Object> copy = new LinkedHashMap<>(src);
                copy.remove("id");
                String newId = String.valueOf(st.nextId());
                copy.put("id", newId);
                copy.put("baseGoodsId", newId);
                copy.put("shopId", shop.get("id"));
                copy.put("shopName", shop.get("shopName"));
                copy.put("shopType", shop.get("shopType"));
                copy.put("supplierId", src.get("shopId"));
                copy.put("syncGoodsId", src.get("id"));
                copy.put("syncType", 1);
                copy.put("ownerGoods", 1);
                copy.put("goodsStatus", ON_SHELF);
                copy.put("sales", 0);
                copy.put("collection", 0);
                copy.put("shopGoodsClassify", null);
                copy.put("shopGroupId", null);
                copy.put("createTime", now());
                st.insert("goods", copy);
                for (Map<String, Object> m : st.where("goodsModels", "baseGoodsId", src.get("id"))) {
                    Map<String, Object> mc = new LinkedHashMap<>(m);
                    mc.put("id", String.valueOf(st.nextId()));
                    mc.put("baseGoodsId", newId);
                    st.insert("goodsModels", mc);
                }
            }
            return null;
        });

        // ---- the seller ships an order (the order part answers the rest of the seller's order and refund paths)
        on(s, "app/order/main/sendOrder", r -> {
            Map<String, Object> o = sellerOrder(st, user(r), r.need("orderNo"));
            if (num(o.get("orderStatus")) != 20) throw new StubServer.Fail("订单不是待发货状态");
            String expressNo = r.str("expressNo");
            if ((expressNo == null || expressNo.isEmpty()) && (r.str("expressTel") == null || r.str("expressTel").isEmpty())) {
                throw new StubServer.Fail("请填写快递单号");
            }
            st.insert("shipments", row("orderId", o.get("orderNo"), "orderNo", o.get("orderNo"), "expressCode", r.str("expressCode"),
                    "expressNo", expressNo, "expressCompany", r.str("expressCompany"), "expressTel", r.str("expressTel"),
                    "expressImg", r.str("expressImg"), "createTime", now()));
            o.put("orderStatus", 30);
            o.put("sendTime", now());
            o.put("expressNo", expressNo);
            o.put("expressCompany", r.str("expressCompany"));
            o.put("expressCode", r.str("expressCode"));
            return null;
        });
    }

    // ------------------------------------------------------------------ shop, status, dashboard

    /** The seller's shop row, or null when the user has not applied. */
    static Map<String, Object> shopOf(Store st, Map<String, Object> u) {
        return st.first("shops", "userId", u.get("id"));
    }

    /** The seller's shop; fails when there is none. */
    private static Map<String, Object> openShop(Store st, Map<String, Object> u) {
        Map<String, Object> shop = shopOf(st, u);
        if (shop == null) throw new StubServer.Fail("您还没有开店");
        return shop;
    }

    private static Map<String, Object> status(Store st, Map<String, Object> u) {
        Map<String, Object> shop = shopOf(st, u);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userType", u.get("userType"));
        d.put("servicePhone", setting(st, "servicePhone"));
        d.put("shopId", shop == null ? null : shop.get("id"));
        d.put("statusAttestation", attestation(st, u));
        d.put("statusApply", shop == null ? "none" : str(shop.get("statusApply")));
        d.put("statusJoin", paymentStatus(st, u, 202));
        d.put("statusDeposit", paymentStatus(st, u, 203));
        d.put("status", shopStatus(st, u));
        return d;
    }

    /** Enterprise verification from the user's isCheck: 0 none, 1 pending, 2 passed, 3 failed. */
    private static String attestation(Store st, Map<String, Object> u) {
        switch ((int) num(u.get("isCheck"))) {
            case 1:
                return "pending";
            case 2:
                return "success";
            case 3:
                return "failure";
            default:
                return "none";
        }
    }

    /**
     * The technical service fee (202) or the bond (203): success when paid (the fee while it runs,
     * the bond while the deposit balance holds it), pause when the fee ran out, pingpay while a
     * Ping++ order waits, else none.
     */
    private static String paymentStatus(Store st, Map<String, Object> u, int payType) {
        Map<String, Object> a = st.first("accounts", "userId", u.get("id"));
        if (payType == 202) {
            String end = a == null ? null : str(a.get("joinEndTime"));
            if (end != null) return end.compareTo(now()) > 0 ? "success" : "pause";
        } else if (a != null && num(a.get("depositBalance")) > 0) {
            return "success";
        }
        boolean waiting = !st.where("payOrders", o -> Objects.equals(str(o.get("userId")), str(u.get("id")))
                && num(o.get("payType")) == payType && "pingpay".equals(o.get("status"))).isEmpty();
        return waiting ? "pingpay" : "none";
    }

    /** success: open; failure: suspended by the platform; pause: fee ran out; pending: in review; none. */
    static String shopStatus(Store st, Map<String, Object> u) {
        Map<String, Object> shop = shopOf(st, u);
        if (shop == null) return "none";
        if (Boolean.TRUE.equals(shop.get("frozen"))) return "failure";
        String apply = str(shop.get("statusApply"));
        if (!"success".equals(apply)) return "pending".equals(apply) ? "pending" : "none";
        String join = paymentStatus(st, u, 202);
        if ("pause".equals(join)) return "pause";
        if ("success".equals(join) && "success".equals(paymentStatus(st, u, 203)) && "success".equals(attestation(st, u))) {
            return "success";
        }
        return "pending";
    }

    private static Map<String, Object> home(Store st, Map<String, Object> u) {
        Map<String, Object> shop = shopOf(st, u);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userType", u.get("userType"));
        d.put("status", shopStatus(st, u));
        d.put("statusApply", shop == null ? "none" : str(shop.get("statusApply")));
        if (shop == null) return d;
        d.put("shopId", shop.get("id"));
        d.put("shopType", shop.get("shopType"));
        d.put("shopLogo", shop.get("logo"));
        d.put("shopName", shop.get("shopName"));
        double all = 0, today = 0;
        String day = now().substring(0, 10);
        for (Map<String, Object> o : st.where("orders", "shopId", shop.get("id"))) {
            int status = (int) num(o.get("orderStatus"));
            if (status < 20 || status >= 400) continue;
            all += num(o.get("totalMoney"));
            String paid = str(o.get("payTime"));
            if (paid != null && paid.startsWith(day)) today += num(o.get("totalMoney"));
        }
        d.put("sellAmount", round(all));
        d.put("sellToday", round(today));
        d.put("collectAmount", st.where("shopCollections", "shopId", shop.get("id")).size());
        Map<String, Object> a = st.first("accounts", "userId", u.get("id"));
        String end = a == null ? null : str(a.get("joinEndTime"));
        d.put("realValidTime", end);
        if (end != null) {
            long left = (parse(end).getTime() - System.currentTimeMillis()) / 86_400_000L;
            d.put("validDays", Math.max(0, left));
        }
        return d;
    }

    private static Object applyOpenShop(Store st, Map<String, Object> u, StubServer.Req r) {
        if (!"success".equals(attestation(st, u))) throw new StubServer.Fail("请先完成企业认证");
        Map<String, Object> shop = shopOf(st, u);
        String id = r.str("id");
        if (shop != null) {
            if (id == null || !id.equals(shop.get("id"))) throw new StubServer.Fail("您已提交过开店申请");
            if (!"failure".equals(shop.get("statusApply"))) throw new StubServer.Fail("开店申请正在审核中");
        }
        String[][] required = {{"shopName", "请输入店铺名称"}, {"phone", "请输入联系电话"}, {"industryType", "请选择店铺行业"},
                {"regionCode", "请选择店铺地址"}, {"address", "请输入详细地址"}, {"logo", "请上传店铺logo"},
                {"businessImg", "请上传营业执照"}, {"idCardFront", "请上传法人身份证正面"}, {"idCardBack", "请上传法人身份证反面"}};
        for (String[] f : required) {
            if (r.str(f[0]) == null || r.str(f[0]).trim().isEmpty()) throw new StubServer.Fail(f[1]);
        }
        int shopType = r.num("shopType", 1);
        if (shopType == 3 && (r.str("brandImg") == null || r.str("brandImg").isEmpty())) throw new StubServer.Fail("请上传品牌授权书");
        for (Map<String, Object> other : st.where("shops", "shopName", r.str("shopName").trim())) {
            if (other != shop) throw new StubServer.Fail("店铺名称已存在");
        }
        if (shop == null) {
            shop = st.insert("shops", row("userId", u.get("id"), "createTime", now(), "imAccount", u.get("imVoipaccount"),
                    "product", null, "backgroundUrl", null, "isBill", 0, "taxRate", null, "agentTaxRate", null,
                    "mandatoryBill", 0, "freightType", 0, "frozen", false));
            st.insert("shopGroups", row("shopId", shop.get("id"), "name", "默认分类", "sortNum", 0));
            u.put("shopId", shop.get("id"));
        }
        for (String f : new String[]{"phone", "industryType", "regionCode", "address", "lng", "lat", "logo", "brandImg",
                "businessImg", "idCardFront", "idCardBack"}) {
            shop.put(f, r.str(f));
        }
        shop.put("shopName", r.str("shopName").trim());
        shop.put("shopType", shopType);
        shop.put("industryType", r.num("industryType", 0));
        shop.put("industryName", dictName(st, "industry", r.num("industryType", 0)));
        shop.put("cityName", regionName(st, r.str("regionCode")));
        shop.put("statusApply", "pending");
        shop.put("reason", null);
        u.put("shopType", shopType);
        return null;
    }

    private static Object updateShopData(Store st, Map<String, Object> u, StubServer.Req r) {
        Map<String, Object> shop = openShop(st, u);
        if (r.str("id") != null && !r.str("id").isEmpty() && !r.str("id").equals(shop.get("id"))) {
            throw new StubServer.Fail("店铺不存在");
        }
        if (r.str("logo") == null || r.str("logo").isEmpty()) throw new StubServer.Fail("请上传店铺logo");
        String background = r.str("backgroundUrl");
        if (background != null && !background.isEmpty() && background.split(",").length > 4) {
            throw new StubServer.Fail("背景图最多4张");
        }
        int isBill = r.num("isBill", 0);
        Double tax = rate(r.str("taxRate")), agentTax = rate(r.str("agentTaxRate"));
        if (isBill == 1 && tax == null) throw new StubServer.Fail("请输入发票税率");
        for (String f : new String[]{"phone", "product", "logo", "backgroundUrl", "address", "lng", "lat"}) {
            if (r.str(f) != null) shop.put(f, r.str(f));
        }
        // the settings screen sends its placeholder code "1" when the region was not picked again
        if (r.str("regionCode") != null && r.str("regionCode").matches("\\d{6}")) {
            shop.put("regionCode", r.str("regionCode"));
            shop.put("cityName", regionName(st, r.str("regionCode")));
        }
        if (r.str("industryType") != null && !r.str("industryType").isEmpty()) {
            shop.put("industryType", r.num("industryType", 0));
            shop.put("industryName", dictName(st, "industry", r.num("industryType", 0)));
        }
        shop.put("isBill", isBill);
        shop.put("taxRate", isBill == 1 ? tax : null);
        shop.put("agentTaxRate", isBill == 1 ? agentTax : null);
        shop.put("mandatoryBill", isBill == 1 ? r.num("mandatoryBill", 0) : 0);
        shop.put("freightType", r.num("freightType", 0));
        return null;
    }

    /** A tax rate the app sends as a fraction (e.g. "0.06"); null when empty; fails out of 0..1. */
    private static Double rate(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        double d;
        try {
            d = Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("税率格式不正确");
        }
        if (d < 0 || d > 1) throw new StubServer.Fail("税率须在0到100%之间");
        return d;
    }

    private static Object shopInfo(Store st, StubServer.Req r) {
        Map<String, Object> shop = st.first("shops", "id", r.need("id"));
        if (shop == null) throw new StubServer.Fail("店铺不存在");
        Map<String, Object> owner = st.first("users", "id", shop.get("userId"));
        Map<String, Object> d = new LinkedHashMap<>(shop);
        d.put("status", owner == null ? "none" : shopStatus(st, owner));
        String viewer = null;
        try {
            viewer = str(user(r).get("id"));
        } catch (StubServer.Fail ignored) {
            // a visitor that is not signed in has collected nothing
        }
        String me = viewer;
        d.put("isCollect", me != null && !st.where("shopCollections", c -> Objects.equals(str(c.get("shopId")), str(shop.get("id")))
                && Objects.equals(str(c.get("userId")), me)).isEmpty() ? 1 : 0);
        List<Map<String, Object>> comments = st.where("comments", "shopId", shop.get("id"));
        long good = comments.stream().filter(c -> num(c.get("score")) >= 4).count();
        d.put("commentNum", comments.isEmpty() ? 1.0 : (double) good / comments.size());
        return d;
    }

    // ------------------------------------------------------------------ goods

    private static Map<String, Object> goodsOf(Store st, String baseGoodsId) {
        Map<String, Object> g = st.first("goods", "id", baseGoodsId);
        if (g == null) g = st.first("goods", "baseGoodsId", baseGoodsId);
        return g == null || num(g.get("deleted")) != 0 ? null : g;
    }

    /** The shop's own goods for comma-separated ids; fails when one is not the shop's. */
    private static List<Map<String, Object>> ownGoods(Store st, Map<String, Object> shop, String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            Map<String, Object> g = goodsOf(st, id.trim());
            if (g == null || !Objects.equals(str(g.get("shopId")), str(shop.get("id")))) throw new StubServer.Fail("商品不存在");
            out.add(g);
        }
        if (out.isEmpty()) throw new StubServer.Fail("请选择商品");
        return out;
    }

    private static Object manageGoodsList(Store st, Map<String, Object> u, StubServer.Req r) {
        Map<String, Object> shop = openShop(st, u);
        String status = r.str("goodsStatus");
        String group = r.str("shopGroupId"), classify = r.str("shopGoodsClassify"), sync = r.str("syncType");
        List<Map<String, Object>> rows = st.where("goods", g -> Objects.equals(str(g.get("shopId")), str(shop.get("id")))
                && num(g.get("deleted")) == 0
                && (empty(status) || str(g.get("goodsStatus")).equals(status))
                && (empty(group) || group.equals(str(g.get("shopGroupId"))))
                && (empty(classify) || classify.equals(str(g.get("shopGoodsClassify"))))
                && (empty(sync) || sync.equals(str(g.get("syncType")))));
        String by = r.str("orderBy", "createTime");
        Comparator<Map<String, Object>> cmp = "createTime".equals(by)
                ? Comparator.comparing((Map<String, Object> g) -> String.valueOf(g.get("createTime")))
                : Comparator.comparingDouble((Map<String, Object> g) -> num(g.get(by)));
        if (!"asc".equalsIgnoreCase(r.str("orderSort", "desc"))) cmp = cmp.reversed();
        rows.sort(cmp);
        return page(r, views(rows));
    }

    /** Goods rows as the app's lists read them: baseGoodsId is the goods id. */
    private static List<Map<String, Object>> views(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            Map<String, Object> v = new LinkedHashMap<>(g);
            v.put("baseGoodsId", g.get("id"));
            out.add(v);
        }
        return out;
    }

    private static Object editGoods(Store st, Map<String, Object> u, StubServer.Req r) {
        Map<String, Object> shop = openShop(st, u);
        Map<String, Object> g = ownGoods(st, shop, r.need("baseGoodsId")).get(0);
        if (num(g.get("ownerGoods")) != 0) throw new StubServer.Fail("供应商同步的商品不能编辑");
        String name = r.str("goodsName");
        if (empty(name)) throw new StubServer.Fail("请输入商品名称");
        String imgs = r.str("goodsImg");
        if (empty(imgs)) throw new StubServer.Fail("请上传商品图片");
        if (imgs.split(",").length > 4) throw new StubServer.Fail("商品图片最多4张");
        List<Map<String, Object>> specs = new ArrayList<>();
        try {
            JsonNode list = StubServer.JSON.readTree(r.need("mainGoodsList"));
            for (JsonNode n : list) {
                @SuppressWarnings("unchecked")
                Map<String, Object> spec = StubServer.JSON.convertValue(n, Map.class);
                if (empty(str(spec.get("attrValue")))) throw new StubServer.Fail("请输入规格型号");
                if (num(spec.get("priceCommon")) <= 0) throw new StubServer.Fail("零售价必须大于0");
                if (num(spec.get("stock")) < 0) throw new StubServer.Fail("库存不能小于0");
                if (num(spec.get("buyMax")) > 0 && num(spec.get("buyMin")) > num(spec.get("buyMax"))) {
                    throw new StubServer.Fail("起批量不能大于限购量");
                }
                if (empty(str(spec.get("mainGoodsId")))) spec.put("mainGoodsId", String.valueOf(st.nextId()));
                else spec.put("mainGoodsId", str(spec.get("mainGoodsId")));
                specs.add(spec);
            }
        } catch (StubServer.Fail f) {
            throw f;
        } catch (Exception e) {
            throw new StubServer.Fail("规格数据格式不正确");
        }
        if (specs.isEmpty()) throw new StubServer.Fail("请添加商品规格");
        String group = r.str("shopGroupId");
        if (!empty(group) && groupOf(st, shop, group) == null) throw new StubServer.Fail("分类不存在");
        g.put("goodsName", name.trim());
        g.put("goodsImg", imgs);
        g.put("subImg", imgs.split(",")[0]);
        if (!empty(r.str("classifyId"))) g.put("classifyId", r.str("classifyId"));
        g.put("shopGroupId", empty(group) ? null : group);
        if (!empty(group)) g.put("shopGoodsClassify", group);
        if (!empty(r.str("freightId"))) g.put("freightId", r.str("freightId"));
        List<Object> kept = new ArrayList<>();
        for (Map<String, Object> spec : specs) {
            Map<String, Object> m = st.first("goodsModels", "id", spec.get("mainGoodsId"));
            if (m == null || !Objects.equals(str(m.get("baseGoodsId")), str(g.get("id")))) {
                m = st.insert("goodsModels", row("id", str(spec.get("mainGoodsId")), "baseGoodsId", g.get("id")));
            }
            m.put("attrValue", spec.get("attrValue"));
            for (String f : new String[]{"priceCommon", "priceShop", "priceVip", "priceAgent"}) m.put(f, num(spec.get(f)));
            for (String f : new String[]{"stock", "buyMin", "buyMax"}) m.put(f, (long) num(spec.get(f)));
            kept.add(m);
        }
        st.remove("goodsModels", m -> Objects.equals(str(m.get("baseGoodsId")), str(g.get("id"))) && !kept.contains(m));
        Map<String, Object> first = specs.get(0);
        for (String f : new String[]{"priceCommon", "priceShop", "priceVip", "priceAgent"}) g.put(f, num(first.get(f)));
        g.put("stock", specs.stream().mapToLong(x -> (long) num(x.get("stock"))).sum());
        g.put("attrBase", first.get("attrValue"));
        return null;
    }

    /** A goods item's specs (its goodsModels rows) as the app reads them, mainGoodsId = the model's id. */
    private static List<Map<String, Object>> specs(Store st, Map<String, Object> g) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : st.where("goodsModels", "baseGoodsId", g.get("id"))) {
            Map<String, Object> spec = new LinkedHashMap<>(m);
            spec.put("mainGoodsId", m.get("id"));
            spec.putIfAbsent("subImg", g.get("subImg"));
            spec.putIfAbsent("units", g.get("units"));
            out.add(spec);
        }
        return out;
    }

    private static List<Map<String, Object>> groups(Store st, String shopId) {
        List<Map<String, Object>> rows = st.where("shopGroups", "shopId", shopId);
        rows.sort(Comparator.comparingDouble(g -> num(g.get("sortNum"))));
        return rows;
    }

    private static Map<String, Object> groupOf(Store st, Map<String, Object> shop, String id) {
        Map<String, Object> g = st.first("shopGroups", "id", id);
        return g != null && Objects.equals(str(g.get("shopId")), str(shop.get("id"))) ? g : null;
    }

    // ------------------------------------------------------------------ freight templates

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rules(Map<String, Object> t) {
        return (List<Map<String, Object>>) t.computeIfAbsent("freightRoule", k -> new ArrayList<>());
    }

    private static Map<String, Object> freightOf(Store st, Map<String, Object> u, String id) {
        Map<String, Object> shop = openShop(st, u);
        Map<String, Object> t = st.first("freightTemplates", "id", id);
        if (t == null || !Objects.equals(str(t.get("shopId")), str(shop.get("id")))) throw new StubServer.Fail("运费模板不存在");
        return t;
    }

    private static Object saveFreight(Store st, Map<String, Object> u, StubServer.Req r) {
        Map<String, Object> shop = openShop(st, u);
        String name = r.str("freightName");
        if (empty(name)) throw new StubServer.Fail("请输入模板名称");
        String type = r.str("utilType", "pcs");
        if (!"pcs".equals(type) && !"kg".equals(type)) throw new StubServer.Fail("计费方式不正确");
        List<Map<String, Object>> rules = new ArrayList<>();
        try {
            for (JsonNode n : StubServer.JSON.readTree(r.need("freightList"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> rule = StubServer.JSON.convertValue(n, Map.class);
                for (String f : new String[]{"utilNum", "money", "itemUtilNum", "itemUtilMoney"}) {
                    if (num(rule.get(f)) < 0) throw new StubServer.Fail("运费规则的数值不能小于0");
                }
                if (empty(str(rule.get("regionCode")))) throw new StubServer.Fail("请选择地区");
                if (empty(str(rule.get("id")))) rule.put("id", String.valueOf(st.nextId()));
                rules.add(rule);
            }
        } catch (StubServer.Fail f) {
            throw f;
        } catch (Exception e) {
            throw new StubServer.Fail("运费规则格式不正确");
        }
        String id = r.str("id");
        Map<String, Object> t = empty(id) ? st.insert("freightTemplates", row("shopId", shop.get("id"))) : freightOf(st, u, id);
        t.put("freightName", name.trim());
        t.put("utilType", type);
        t.put("freightRoule", rules);
        return null;
    }

    // ------------------------------------------------------------------ central warehouses

    private static Map<String, Object> centerJoin(Store st, Map<String, Object> shop, Map<String, Object> center) {
        List<Map<String, Object>> rows = st.where("centerJoins", j -> Objects.equals(str(j.get("shopId")), str(shop.get("id")))
                && Objects.equals(str(j.get("centerId")), str(center.get("id"))));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Object saveToCenter(Store st, Map<String, Object> u, StubServer.Req r) {
        Map<String, Object> shop = openShop(st, u);
        Map<String, Object> center = st.first("shops", "id", r.need("shopId"));
        if (center == null || num(center.get("shopType")) != CENTRAL_WAREHOUSE) throw new StubServer.Fail("中心仓不存在");
        Map<String, Object> join = centerJoin(st, shop, center);
        if (join == null || num(join.get("joinStatus")) != 1) throw new StubServer.Fail("请先加入该中心仓");
        Map<String, Object> goods = goodsOf(st, r.need("baseGoodsId"));
        if (goods == null || !Objects.equals(str(goods.get("shopId")), str(shop.get("id")))) throw new StubServer.Fail("商品不存在");
        if (empty(r.str("attrValue"))) throw new StubServer.Fail("请选择商品规格");
        double common = r.dbl("priceCommon", 0);
        if (common <= 0) throw new StubServer.Fail("零售价必须大于0");
        long stock = (long) r.dbl("stock", -1), min = (long) r.dbl("buyMin", 0), max = (long) r.dbl("buyMax", 0);
        if (stock < 0) throw new StubServer.Fail("库存不能小于0");
        if (max > 0 && min > max) throw new StubServer.Fail("起批量不能大于限购量");
        String id = r.str("id");
        Map<String, Object> g;
        if (empty(id)) {
            for (Map<String, Object> x : st.where("centerGoods", "centerId", center.get("id"))) {
                if (Objects.equals(str(x.get("baseGoodsId")), str(goods.get("id"))) && Objects.equals(x.get("attrValue"), r.str("attrValue"))
                        && Objects.equals(str(x.get("ownerShopId")), str(shop.get("id")))) {
                    throw new StubServer.Fail("该规格已申请上架");
                }
            }
            g = st.insert("centerGoods", row("centerId", center.get("id"), "ownerShopId", shop.get("id"), "sales", 0, "createTime", now()));
        } else {
            g = centerGoodsOf(st, u, id);
        }
        g.put("baseGoodsId", goods.get("id"));
        g.put("goodsName", goods.get("goodsName"));
        g.put("attrValue", r.str("attrValue"));
        g.put("subImg", empty(r.str("subImg")) ? goods.get("subImg") : r.str("subImg"));
        g.put("priceCommon", common);
        g.put("priceShop", r.dbl("priceShop", 0));
        g.put("priceVip", r.dbl("priceVip", 0));
        g.put("priceAgent", r.dbl("priceAgent", 0));
        g.put("stock", stock);
        g.put("buyMin", min);
        g.put("buyMax", max);
        g.put("goodsStatus", PENDING);
        return null;
    }

    private static Map<String, Object> centerGoodsOf(Store st, Map<String, Object> u, String id) {
        Map<String, Object> shop = openShop(st, u);
        Map<String, Object> g = st.first("centerGoods", "id", id);
        if (g == null || !Objects.equals(str(g.get("ownerShopId")), str(shop.get("id")))) throw new StubServer.Fail("商品不存在");
        return g;
    }

    // ------------------------------------------------------------------ suppliers

    /** Shops whose goods a warehouse/agent shop carries, with how many of its goods come from each. */
    private static Object suppliers(Store st, String shopId, String name, java.util.function.Function<Map<String, Object>, String> supplierOf) {
        Map<String, Long> counts = new LinkedHashMap<>();
        for (Map<String, Object> g : st.where("goods", "shopId", shopId)) {
            String sup = supplierOf.apply(g);
            if (sup != null && num(g.get("deleted")) == 0) counts.merge(sup, 1L, Long::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        counts.forEach((id, n) -> {
            Map<String, Object> sup = st.first("shops", "id", id);
            if (sup != null && (empty(name) || str(sup.get("shopName")).contains(name))) {
                out.add(row("id", id, "shopName", sup.get("shopName"), "goodsAmount", n));
            }
        });
        return row("list", out);
    }

    private static Map<String, Object> syncedCopy(Store st, Map<String, Object> shop, Map<String, Object> src) {
        List<Map<String, Object>> rows = st.where("goods", g -> Objects.equals(str(g.get("shopId")), str(shop.get("id")))
                && Objects.equals(str(g.get("syncGoodsId")), str(src.get("id"))) && num(g.get("deleted")) == 0);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Supplier goods, type 0 those not yet in the shop, 1 those already synced. */
    private static Object syncDataList(Store st, Map<String, Object> u, StubServer.Req r) {
        Map<String, Object> shop = openShop(st, u);
        int type = r.num("type", 0);
        String keyword = r.str("keyword");
        List<String> classifies = empty(r.str("classifyIds")) ? null : Arrays.asList(r.str("classifyIds").split(","));
        List<Map<String, Object>> rows = st.where("goods", g -> num(g.get("shopType")) == SUPPLIER && num(g.get("deleted")) == 0
                && num(g.get("goodsStatus")) == ON_SHELF
                && (empty(keyword) || str(g.get("goodsName")).contains(keyword))
                && (classifies == null || classifies.contains(str(g.get("classifyId"))))
                && ((syncedCopy(st, shop, g) != null) == (type == 1)));
        return page(r, views(rows));
    }

    // ------------------------------------------------------------------ orders and refunds

    private static Map<String, Object> sellerOrder(Store st, Map<String, Object> u, String orderNo) {
        Map<String, Object> shop = openShop(st, u);
        Map<String, Object> o = st.first("orders", "orderNo", orderNo);
        if (o == null || !Objects.equals(str(o.get("shopId")), str(shop.get("id")))) throw new StubServer.Fail("订单不存在");
        return o;
    }

    // ------------------------------------------------------------------ helpers

    /** The signed-in user: the "token" header the app sends, else a token/userId parameter. */
    private static Map<String, Object> user(StubServer.Req r) {
        String token = r.headers.get("token");
        Map<String, Object> u = token == null ? null : server.store.first("users", "id", token);
        return u != null ? u : CoreHandlers.userOf(server, r);
    }

    /** One page as the app's list responses read it. */
    private static Map<String, Object> page(StubServer.Req r, List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = r.page(rows, "pageNum", "pageSize", 10);
        int size = Math.max(1, r.num("pageSize", 10)), num = Math.max(1, r.num("pageNum", 1));
        boolean last = (long) num * size >= rows.size();
        return row("list", list, "total", rows.size(), "pageNum", num, "pageSize", size, "isLastPage", last, "hasNextPage", !last);
    }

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

    private static String dictName(Store st, String category, int type) {
        for (Map<String, Object> d : st.where("dataDict", "category", category)) {
            if (num(d.get("type")) == type) return str(d.get("name"));
        }
        return null;
    }

    private static String regionName(Store st, String code) {
        Map<String, Object> region = code == null ? null : st.first("regions", "regionCode", code);
        return region == null ? code : str(region.get("fullAreaName") != null ? region.get("fullAreaName") : region.get("regionName"));
    }

    private static Object setting(Store st, String key) {
        List<Map<String, Object>> rows = st.table("shopSettings");
        return rows.isEmpty() ? null : rows.get(0).get(key);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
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

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Date parse(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (java.text.ParseException e) {
            return new Date(0);
        }
    }

    /** Platform settings, unless a seed file brought its own. */
    private static void settings(Store st) {
        if (st.table("dataDict").isEmpty()) {
            String[] industries = {"食品饮料", "日用百货", "服装鞋帽", "家用电器", "建材家居", "农资农具"};
            for (int i = 0; i < industries.length; i++) {
                st.insert("dataDict", row("category", "industry", "type", i + 1, "name", industries[i]));
            }
        }
        if (st.table("joinCosts").isEmpty()) {
            st.insert("joinCosts", row("shopCostId", "1", "remark", "1年", "joinMoney", 2000.0));
            st.insert("joinCosts", row("shopCostId", "2", "remark", "2年", "joinMoney", 3800.0));
            st.insert("joinCosts", row("shopCostId", "3", "remark", "3年", "joinMoney", 5400.0));
        }
        if (st.table("shopSettings").isEmpty()) {
            st.insert("shopSettings", row("depositInit", 5000.0, "servicePhone", "400-000-0000"));
        }
    }
}
