/*
 * Stand-in back end, home part (not part of the app): answers the app's HomeService, GoodsService,
 * ClassifyService, CommentService, NewsService, SearchHotService, the geocoder that
 * CityLocationService reaches through its address setting (GET geocoder, Baidu's plain JSON, no
 * envelope), CentralWarehouseService and ShopService's shop search paths.
 *
 * Tables read and written here: homeBanners (position 1 top / 4 bottom / 5 warehouse top, imgUrl,
 * linkType, linkUrl, shopId, shopType, cateId for a recommend block's carousel), homeActivityImg
 * (imgUrl), functionModules (iconImg, name, sort, linkType, linkValue, shopType), news (title,
 * imgUrl, content, creator, createTime "yyyy-MM-dd HH:mm:ss", top), newsAgrees, hotSearch
 * (content, sort), classifies (id, name, icon, parentId: a 3-level tree, recommend 1 for the
 * warehouse's recommended leaves, shopId optional), brands (id, brandName, brandLogo, shopId,
 * selected, recommend, sort), cities (name, lat, lng). Read from other parts: goods (a base
 * goods item: id, shopId, goodsName, goodsImg, classifyId, brandId, priceCommon/Shop/Vip/Agent,
 * price, sales, stock, goodsStatus 40 = on sale, syncType, priceCommonSee, createTime, remark,
 * sendAddress, shopGroupId, supplierId, shopGoodsClassify), goodsModels (baseGoodsId, attrValue,
 * prices, stock, subImg), shops (id, shopName, logo, shopType, phone, lng, lat, freightType,
 * taxRate, ...), comments and shopComments (OrderHandlers), goodsCollections and cartLines,
 * marketingApplies (FundsHandlers: kind rush / recommend, baseGoodsId, categoryId / cateId,
 * startTime, endTime, mainGoodsList, isPay 20 = paid), rushCategories and recommendCates.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.Store.row;
import static server.Store.str;

public final class HomeHandlers {

    /** goodsStatus of goods on sale. */
    static final int ON_SALE = 40;
    /** isPay of a paid marketing application. */
    static final int PAID = 20;

    private HomeHandlers() {
    }

    public static void register(StubServer s) {
        Store st = s.store;

        // ---------------------------------------------------------------- home page
        s.on("app/adver/manage/getTopAndBomImg", r -> st.where("homeBanners",
                b -> num(b.get("position")) == 1 || num(b.get("position")) == 4));
        s.on("app/goods/base/getImg", r -> {
            List<Map<String, Object>> rows = st.table("homeActivityImg");
            return rows.isEmpty() ? null : str(rows.get(rows.size() - 1).get("imgUrl"));
        });
        StubServer.Handler modules = r -> sorted(st.table("functionModules"), "sort", false);
        s.on("app/sys/icon/dataList", modules);
        s.on("app/index/moudle/dataList", modules);
        s.on("app/goods/category/dataList", r -> row("list", st.table("rushCategories").stream()
                .map(c -> row("id", str(c.get("id")), "name", c.get("name"), "image", c.get("image")))
                .collect(Collectors.toList())));
        s.on("app/goods/recommend/cate/dataList", r -> st.table("recommendCates").stream().map(c -> {
            List<Object> arrays = new ArrayList<>();
            Object a = c.get("arrays");
            if (a instanceof List) {
                for (Object x : (List<?>) a) {
                    Map<?, ?> m = (Map<?, ?>) x;
                    arrays.add(row("id", str(m.get("id")), "name", m.get("name"), "image", m.get("image")));
                }
            }
            return row("id", str(c.get("id")), "name", c.get("name"), "arrays", arrays,
                    "urlList", st.where("homeBanners", "cateId", c.get("id")));
        }).collect(Collectors.toList()));

        // ---------------------------------------------------------------- news
        s.on("app/news/getIndexPage", r -> newestNews(st).stream().limit(10)
                .map(n -> row("id", n.get("id"), "title", n.get("title"))).collect(Collectors.toList()));
        s.on("app/news/dataList", r -> {
            // one entry per day, newest first, each with that day's articles (a top one first)
            Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
            for (Map<String, Object> n : newestNews(st)) {
                days.computeIfAbsent(day(str(n.get("createTime"))), k -> new ArrayList<>()).add(n);
            }
            List<Map<String, Object>> all = new ArrayList<>();
            days.forEach((d, items) -> {
                items.sort(Comparator.comparing((Map<String, Object> n) -> num(n.get("top")) == 1 ? 0 : 1));
                all.add(row("gmtTime", d, "obItems", items));
            });
            return pageOf(r, all, 20);
        });
        s.on("app/news/getNewId", r -> {
            Map<String, Object> n = st.first("news", "id", r.need("id"));
            if (n == null) throw new StubServer.Fail("新闻不存在");
            return n;
        });
        s.on("app/news/agree/save", r -> {
            String newsId = r.need("newsId");
            String user = r.need("userId");
            if (st.first("news", "id", newsId) == null) throw new StubServer.Fail("新闻不存在");
            if (!st.remove("newsAgrees", a -> newsId.equals(str(a.get("newsId"))) && user.equals(str(a.get("userId"))))) {
                st.insert("newsAgrees", row("newsId", newsId, "userId", user));
            }
            return null;
        });

        // ---------------------------------------------------------------- search, categories
        s.on("app/goods/hot/search/dataList", r -> row("list", sorted(st.table("hotSearch"), "sort", false)));
        s.on("app/goods/classify/dataList", r -> classifyTree(st, null));

        // ---------------------------------------------------------------- goods lists
        s.on("app/goods/base/dataList", r -> {
            if (r.str("categoryId") != null || r.str("goodsTime") != null) {
                // GoodsService.getActiveGoodsList: the goods of a rush zone
                return pageOf(r, activeGoods(st, r.str("categoryId"), r.str("goodsTime"), null), 20);
            }
            return pageOf(r, goodsList(st, r), 20);
        });
        s.on("app/goods/base/dataCouponList", r -> {
            Map<String, Object> coupon = couponOf(st, r.need("couponId"));
            if (coupon == null) throw new StubServer.Fail("优惠券不存在");
            Object shopId = coupon.get("shopId");
            List<Map<String, Object>> rows = goodsList(st, r);
            if (shopId != null && !str(shopId).isEmpty()) {
                rows = rows.stream().filter(g -> Objects.equals(str(g.get("shopId")), str(shopId))).collect(Collectors.toList());
            }
            return pageOf(r, rows, 20);
        });
        s.on("app/goods/base/dataList/activity", r -> {
            String keyword = r.str("keyword");
            List<Map<String, Object>> rows = activeGoods(st, r.str("categoryId"), r.str("goodsTime"),
                    isSortTag(keyword) ? null : keyword);
            if (isSortTag(keyword)) {
                // stock: fewest first; startTime (最新上线): newest first; endTime (即将结束): soonest first
                Comparator<Map<String, Object>> c = "stock".equals(keyword) ? Comparator.comparingDouble(x -> num(x.get(keyword)))
                        : Comparator.comparingLong(x -> time(x.get(keyword)));
                rows.sort("startTime".equals(keyword) ? c.reversed() : c);
            }
            return pageOf(r, rows, 20);
        });
        s.on("app/goods/recommend/dataList", r -> {
            String cateId = r.str("cateId");
            String shopId = r.str("shopId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : newestFirst(st.where("marketingApplies", x -> "recommend".equals(x.get("kind"))
                    && num(x.get("isPay")) == PAID && (cateId == null || cateId.equals(str(x.get("cateId"))))))) {
                Map<String, Object> g = goodsView(st, st.first("goods", "id", a.get("baseGoodsId")));
                if (g == null || num(g.get("goodsStatus")) != ON_SALE) continue;
                if (shopId != null && !shopId.equals(str(g.get("shopId")))) continue;
                g.put("id", a.get("id"));
                g.put("baseGoodsId", a.get("baseGoodsId"));
                g.putAll(row("cateId", a.get("cateId"), "startTime", a.get("startTime"), "endTime", a.get("endTime"),
                        "recStatus", a.get("recStatus"), "payCost", a.get("payMoney"), "createTime", a.get("createTime")));
                rows.add(g);
            }
            return pageOf(r, rows, 20);
        });

        // ---------------------------------------------------------------- goods detail
        s.on("app/goods/main/dataInfo", r -> goodsDetail(s, st, r, r.need("baseGoodsId")));
        s.on("app/goods/main/category/dataInfo", r -> {
            Map<String, Object> d = goodsDetail(s, st, r, r.need("baseGoodsId"));
            long now = System.currentTimeMillis();
            // without applyId (the warehouse's flash sales) the goods' paid rush sale nearest now: the running one first
            Map<String, Object> apply = r.str("applyId") != null ? st.first("marketingApplies", "id", r.str("applyId"))
                    : st.where("marketingApplies", x -> "rush".equals(x.get("kind")) && num(x.get("isPay")) == PAID
                    && r.str("baseGoodsId").equals(str(x.get("baseGoodsId")))).stream()
                    .min(Comparator.comparingLong(x -> Math.max(0, Math.max(time(x.get("startTime")) - now, now - time(x.get("endTime"))))))
                    .orElse(null);
            if (apply != null) {
                d.putAll(row("applyId", apply.get("id"), "categoryId", apply.get("categoryId"), "startTime", apply.get("startTime"),
                        "endTime", apply.get("endTime"), "remark", firstNonNull(apply.get("remark"), d.get("remark"))));
                d.put("leftTime", leftTime(apply));
                d.put("countdown", leftTime(apply));
            }
            // ActiveGoodsDetailResponse reads the models as "array", each with the rush price
            List<Map<String, Object>> array = new ArrayList<>();
            for (Object o : (List<?>) d.get("list")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
                m.put("mainGoodsId", m.get("id"));
                m.put("priceOld", firstNonNull(m.get("priceCommon"), 0));
                m.put("priceDis", apply == null ? firstNonNull(m.get("priceCommon"), 0) : rushPrice(apply, m));
                array.add(m);
            }
            d.put("array", array);
            d.put("shopLogo", d.get("logo"));
            return d;
        });

        // ---------------------------------------------------------------- reviews
        s.on("app/goods/comment/dataList", r -> {
            String score = r.str("score");
            List<Map<String, Object>> rows = newestFirst(goodsComments(st, r).stream().filter(c -> score == null || score.isEmpty()
                    || ("0".equals(score) ? hasImage(c) : score.equals(str(c.get("score"))))).collect(Collectors.toList()));
            return pageOf(r, rows.stream().map(c -> commentView(st, c)).collect(Collectors.toList()), 20);
        });
        s.on("app/goods/comment/dataNum", r -> {
            List<Map<String, Object>> all = goodsComments(st, r);
            return row("commentNum", List.of(all.size(), countScore(all, 3), countScore(all, 2), countScore(all, 1),
                    (int) all.stream().filter(HomeHandlers::hasImage).count()));
        });

        // ---------------------------------------------------------------- shop search
        s.on("app/shop/base/dataList", r -> pageOf(r, shopList(st, r, null), 20));
        s.on("app/shop/base/dataCouponList", r -> {
            Map<String, Object> coupon = couponOf(st, r.need("couponId"));
            if (coupon == null) throw new StubServer.Fail("优惠券不存在");
            return pageOf(r, shopList(st, r, coupon), 20);
        });
        s.on("app/shop/band/dataList", r -> {
            String name = r.str("shopName");
            List<Map<String, Object>> rows = st.where("shops", x -> num(x.get("shopType")) == 3
                    && (name == null || str(x.get("shopName")).contains(name))).stream()
                    .map(x -> shopView(st, x, null)).collect(Collectors.toList());
            return pageOf(r, sortShops(rows, r.str("orderBy"), r.str("orderSort")), 20);
        });

        // ---------------------------------------------------------------- geocoder (Baidu's format)
        s.on("geocoder", r -> {
            String address = r.str("address", "");
            Map<String, Object> city = st.where("cities", c -> !address.isEmpty()
                    && (address.equals(str(c.get("name"))) || address.startsWith(str(c.get("name")))))
                    .stream().findFirst().orElse(null);
            if (city == null) return new StubServer.Raw(row("status", "NO_RESULT"));
            // Any address that equals or starts with a stored city name gets that city's
            // coordinates, with precise fixed at 1 and level fixed at 城市, whatever the address
            // says. Baidu's geocoder instead resolves the whole address and reports precise and
            // level from how exactly it matched.
            return new StubServer.Raw(row("status", "OK", "result", row("location",
                    row("lat", num(city.get("lat")), "lng", num(city.get("lng"))), "precise", 1, "level", "城市")));
        });

        // ---------------------------------------------------------------- central warehouse
        s.on("app/shop/center/brand/selectedList", r -> sorted(brandsOf(st, r.need("shopId"))
                .stream().filter(b -> num(b.get("selected")) == 1).collect(Collectors.toList()), "sort", false));
        s.on("app/shop/center/brand/dataList", r -> {
            String keyword = r.str("keyword");
            List<Map<String, Object>> brands = brandsOf(st, r.need("shopId")).stream()
                    .filter(b -> keyword == null || str(b.get("brandName")).contains(keyword)).collect(Collectors.toList());
            return row("recommend", brands.stream().filter(b -> num(b.get("recommend")) == 1).collect(Collectors.toList()),
                    "unRecommend", brands.stream().filter(b -> num(b.get("recommend")) != 1).collect(Collectors.toList()));
        });
        s.on("app/goods/center/hotSale/topList", r -> hotSale(st, r.need("shopId")).stream().limit(8).collect(Collectors.toList()));
        s.on("app/goods/center/hotSale/dataList", r -> hotSale(st, r.need("shopId")));
        s.on("app/goods/center/classify/recommendList", r -> {
            List<Map<String, Object>> leaves = st.where("classifies", c -> num(c.get("recommend")) == 1
                    && inShop(c, r.need("shopId"))).stream().map(HomeHandlers::leaf).collect(Collectors.toList());
            return leaves.isEmpty() ? List.of() : List.of(row("id", "recommend", "name", "推荐分类",
                    "children", List.of(row("id", "recommend", "name", "推荐分类", "children", leaves))));
        });
        s.on("app/goods/center/classify/selectedList", r -> {
            List<Map<String, Object>> brands = sorted(brandsOf(st, r.need("shopId")).stream()
                    .filter(b -> num(b.get("selected")) == 1).collect(Collectors.toList()), "sort", false).stream()
                    .map(b -> row("id", str(b.get("id")), "name", b.get("brandName"), "icon", b.get("brandLogo")))
                    .collect(Collectors.toList());
            return brands.isEmpty() ? List.of() : List.of(row("id", "brand", "name", "精选品牌",
                    "children", List.of(row("id", "brand", "name", "精选品牌", "children", brands))));
        });
        s.on("app/goods/center/classify/dataList", r -> classifyTree(st, r.need("shopId")));
        s.on("app/goods/center/brand/goodsList", r -> {
            String shopId = r.need("shopId");
            String brandId = r.str("brandBaseId");
            String keyword = r.str("keyword");
            List<Map<String, Object>> rows = onSale(st, g -> shopId.equals(str(g.get("shopId")))
                    && (brandId == null || brandId.equals(str(g.get("brandId"))))
                    && (keyword == null || str(g.get("goodsName")).contains(keyword)));
            return pageOf(r, sortGoods(rows, r.str("orderBy"), r.str("orderSort")), 20);
        });
        s.on("app/adver/manage/getCenterImg", r -> st.where("homeBanners", b -> num(b.get("position")) == r.num("position", 5)
                && (b.get("shopId") == null || Objects.equals(str(b.get("shopId")), r.str("shopId")))));
        s.on("app/goods/center/flashSale/indexList", r -> flashSales(st, r.need("shopId"), 2).stream()
                .limit(Math.max(1, r.num("pageSize", 2)) * 2L).collect(Collectors.toList()));
        s.on("app/goods/center/flashSale/dataList", r -> pageOf(r, flashSales(st, r.need("shopId"), r.num("status", 2)), 20));
    }

    // ==================================================================== goods

    /** On-sale goods that pass the test, each with its shop's name and type. */
    static List<Map<String, Object>> onSale(Store st, Predicate<Map<String, Object>> test) {
        return st.where("goods", g -> num(g.get("goodsStatus")) == ON_SALE && test.test(g)).stream()
                .map(g -> goodsView(st, g)).collect(Collectors.toList());
    }

    /** A copy of a goods row with its shop's name and type, or null. */
    static Map<String, Object> goodsView(Store st, Map<String, Object> g) {
        if (g == null) return null;
        Map<String, Object> out = new LinkedHashMap<>(g);
        Map<String, Object> shop = st.first("shops", "id", g.get("shopId"));
        if (shop != null) {
            out.putIfAbsent("shopName", shop.get("shopName"));
            out.putIfAbsent("shopType", shop.get("shopType"));
        }
        out.putIfAbsent("baseGoodsId", g.get("id"));
        out.putIfAbsent("priceCommonSee", 1);
        out.putIfAbsent("sales", 0);
        return out;
    }

    /** GoodsService.getGoodsList and its kin: filtered by what the request names, then sorted. */
    static List<Map<String, Object>> goodsList(Store st, StubServer.Req r) {
        String keyword = r.str("keyword");
        String classifyId = r.str("classifyId");
        List<String> classifyIds = r.str("classifyIds") == null ? null : List.of(r.str("classifyIds").split(","));
        List<Map<String, Object>> rows = onSale(st, g -> (keyword == null || str(g.get("goodsName")).contains(keyword))
                && (classifyId == null || classifyId.equals(str(g.get("classifyId"))))
                && (classifyIds == null || classifyIds.contains(str(g.get("classifyId"))))
                && same(g, r, "shopId") && same(g, r, "shopGroupId") && same(g, r, "supplierId")
                && same(g, r, "shopGoodsClassify"));
        String shopType = r.str("shopType");
        if (shopType != null && !shopType.isEmpty()) {
            rows = rows.stream().filter(g -> shopType.equals(str(g.get("shopType")))).collect(Collectors.toList());
        }
        return sortGoods(rows, r.str("orderBy"), r.str("orderSort"));
    }

    static List<Map<String, Object>> sortGoods(List<Map<String, Object>> rows, String orderBy, String orderSort) {
        boolean asc = "ASC".equalsIgnoreCase(orderSort);
        if ("price".equals(orderBy)) return sorted(rows, "priceCommon", !asc);
        if ("sales".equals(orderBy)) return sorted(rows, "sales", !asc);
        if ("createTime".equals(orderBy)) {
            List<Map<String, Object>> out = new ArrayList<>(rows);
            out.sort(Comparator.comparing((Map<String, Object> g) -> str(firstNonNull(g.get("createTime"), ""))));
            if (!asc) java.util.Collections.reverse(out);
            return out;
        }
        return rows;
    }

    /** A goods item as GoodsDetailResponse reads it: the item, its models, shop and reviews. */
    static Map<String, Object> goodsDetail(StubServer s, Store st, StubServer.Req r, String goodsId) {
        Map<String, Object> g = st.first("goods", "id", goodsId);
        // the seller previews goods of any status; buyers see goods on sale only
        boolean preview = r.str("goodsStatus") != null;
        if (g == null || (!preview && num(g.get("goodsStatus")) != ON_SALE)) throw new StubServer.Fail("商品不存在或已下架");
        Map<String, Object> d = goodsView(st, g);
        Map<String, Object> shop = st.first("shops", "id", g.get("shopId"));
        if (shop != null) {
            for (String f : new String[]{"logo", "freightType", "taxRate", "agentTaxRate", "mandatoryBill", "isBill", "shopStatus", "imVoipAccount", "sendAddress"}) {
                d.putIfAbsent(f, shop.get(f));
            }
            d.putIfAbsent("shopPhone", shop.get("phone"));
            d.putIfAbsent("imVoipAccount", shop.get("imAccount"));
            // the chat with the seller is titled with the shop owner's nickname
            Map<String, Object> owner = shop.get("userId") == null ? null : st.first("users", "id", shop.get("userId"));
            if (owner != null) d.putIfAbsent("nickname", owner.get("nickName"));
        }
        List<Map<String, Object>> models = new ArrayList<>();
        for (Map<String, Object> m : st.where("goodsModels", "baseGoodsId", goodsId)) {
            Map<String, Object> x = new LinkedHashMap<>(m);
            for (String f : new String[]{"goodsName", "shopId", "priceCommon", "priceShop", "priceVip", "priceAgent", "stock", "buyMin", "buyMax", "units"}) {
                x.putIfAbsent(f, g.get(f));
            }
            x.putIfAbsent("subImg", firstImage(g));
            models.add(x);
        }
        if (models.isEmpty()) {
            Map<String, Object> x = new LinkedHashMap<>(d);
            x.put("baseGoodsId", goodsId);
            x.putIfAbsent("subImg", firstImage(g));
            x.putIfAbsent("attrValue", "默认");
            models.add(x);
        }
        // a model without purchase limits sells 1 up to its stock, as OrderHandlers reads a goods item
        for (Map<String, Object> x : models) {
            x.putIfAbsent("buyMin", 1);
            x.putIfAbsent("buyMax", firstNonNull(x.get("stock"), 0));
        }
        d.put("list", models);
        List<Map<String, Object>> comments = newestFirst(st.where("comments", "baseGoodsId", goodsId));
        d.put("commentNum", comments.size());
        d.put("comment", comments.stream().limit(2).map(c -> commentView(st, c)).collect(Collectors.toList()));
        List<Map<String, Object>> scores = st.where("shopComments", "shopId", g.get("shopId"));
        d.put("describeScore", avg(scores, "describeScore"));
        d.put("serverScore", avg(scores, "serverScore"));
        d.put("expressScore", avg(scores, "expressScore"));
        String user = userIdOrNull(s, r);
        d.put("isCollect", user != null && !st.where("goodsCollections", c -> user.equals(str(c.get("userId")))
                && goodsId.equals(str(c.get("baseGoodsId")))).isEmpty() ? 1 : 0);
        d.put("shoppingCartAmount", user == null ? 0 : st.where("cartLines", "userId", user).size());
        return d;
    }

    // ==================================================================== rush zones and flash sales

    /** Paid rush applications of a zone, by period: lastDate ended, preDate running, else upcoming. */
    static List<Map<String, Object>> activeGoods(Store st, String categoryId, String goodsTime, String keyword) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : st.where("marketingApplies", x -> "rush".equals(x.get("kind")) && num(x.get("isPay")) == PAID
                && (categoryId == null || categoryId.equals(str(x.get("categoryId")))))) {
            long start = time(a.get("startTime")), end = time(a.get("endTime"));
            boolean match = "lastDate".equals(goodsTime) ? end <= now
                    : "preDate".equals(goodsTime) ? start <= now && now < end : start > now;
            if (!match) continue;
            Map<String, Object> g = goodsView(st, st.first("goods", "id", a.get("baseGoodsId")));
            if (g == null || (keyword != null && !str(g.get("goodsName")).contains(keyword))) continue;
            Map<String, Object> item = new LinkedHashMap<>(g);
            item.put("goodsImg", firstImage(g));
            item.putAll(row("applyId", a.get("id"), "categoryId", a.get("categoryId"), "startTime", a.get("startTime"),
                    "endTime", a.get("endTime"), "price", rushPrice(a, g), "priceDis", rushPrice(a, g), "priceOld", firstNonNull(g.get("priceCommon"), 0),
                    "leftTime", leftTime(a)));
            rows.add(item);
        }
        return rows;
    }

    /** The warehouse's flash sales: paid rush applications for its goods; status 1 ended, 2 running, 0 upcoming. */
    static List<Map<String, Object>> flashSales(Store st, String shopId, int status) {
        String period = status == 1 ? "lastDate" : status == 2 ? "preDate" : "nextDate";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : activeGoods(st, null, period, null)) {
            if (!shopId.equals(str(a.get("shopId")))) continue;
            long stock = (long) num(a.get("stock"));
            rows.add(row("baseGoodsId", a.get("id"), "baseRobId", a.get("applyId"), "goodsName", a.get("goodsName"),
                    "goodsImg", a.get("goodsImg"), "priceNow", a.get("price"), "priceOld", a.get("priceOld"),
                    "startTime", a.get("startTime"), "endTime", a.get("endTime"), "stock", stock, "amount", stock,
                    "sales", (long) num(a.get("sales")), "status", status, "leftTime", a.get("leftTime"),
                    "buyMin", (int) num(firstNonNull(a.get("buyMin"), 1)), "buyMax", (int) num(firstNonNull(a.get("buyMax"), 0))));
        }
        return rows;
    }

    /** Milliseconds until a running sale ends or an upcoming one starts; 0 once ended. */
    static long leftTime(Map<String, Object> apply) {
        long now = System.currentTimeMillis();
        long start = time(apply.get("startTime")), end = time(apply.get("endTime"));
        return start > now ? start - now : Math.max(0, end - now);
    }

    static double rushPrice(Map<String, Object> apply, Map<String, Object> g) {
        Object list = apply.get("mainGoodsList");
        try {
            JsonNode n = list == null ? null : StubServer.JSON.readTree(str(list));
            if (n != null && n.isArray() && n.size() > 0) {
                for (String f : new String[]{"price", "priceDis", "priceMoney"}) {
                    if (n.get(0).has(f)) return n.get(0).get(f).asDouble();
                }
            }
        } catch (Exception ignored) {
            // not JSON: the goods' own price below
        }
        return num(firstNonNull(apply.get("priceDis"), g.get("priceCommon")));
    }

    static boolean isSortTag(String keyword) {
        return "startTime".equals(keyword) || "endTime".equals(keyword) || "stock".equals(keyword);
    }

    // ==================================================================== warehouse

    static List<Map<String, Object>> brandsOf(Store st, String shopId) {
        return st.where("brands", b -> b.get("shopId") == null || shopId.equals(str(b.get("shopId"))));
    }

    static List<Map<String, Object>> hotSale(Store st, String shopId) {
        return sorted(onSale(st, g -> shopId.equals(str(g.get("shopId")))), "sales", true).stream().map(g -> {
            Map<String, Object> x = new LinkedHashMap<>(g);
            x.put("goodsImg", firstImage(g));
            return x;
        }).collect(Collectors.toList());
    }

    static boolean inShop(Map<String, Object> c, String shopId) {
        return c.get("shopId") == null || shopId.equals(str(c.get("shopId")));
    }

    // ==================================================================== categories

    /** The 3-level category tree (for one warehouse when shopId is given). */
    static List<Map<String, Object>> classifyTree(Store st, String shopId) {
        List<Map<String, Object>> all = st.where("classifies", c -> shopId == null || inShop(c, shopId));
        List<Map<String, Object>> tree = new ArrayList<>();
        for (Map<String, Object> top : children(all, null)) {
            List<Map<String, Object>> second = new ArrayList<>();
            for (Map<String, Object> mid : children(all, str(top.get("id")))) {
                second.add(row("id", str(mid.get("id")), "name", mid.get("name"), "icon", mid.get("icon"),
                        "children", children(all, str(mid.get("id"))).stream().map(HomeHandlers::leaf).collect(Collectors.toList())));
            }
            tree.add(row("id", str(top.get("id")), "name", top.get("name"), "children", second));
        }
        return tree;
    }

    static List<Map<String, Object>> children(List<Map<String, Object>> all, String parentId) {
        return sorted(all.stream().filter(c -> Objects.equals(emptyToNull(str(c.get("parentId"))), parentId))
                .collect(Collectors.toList()), "sort", false);
    }

    static Map<String, Object> leaf(Map<String, Object> c) {
        return row("id", str(c.get("id")), "name", c.get("name"), "icon", c.get("icon"));
    }

    // ==================================================================== reviews

    static List<Map<String, Object>> goodsComments(Store st, StubServer.Req r) {
        String goodsId = r.str("baseGoodsId");
        String shopId = r.str("shopId");
        return st.where("comments", c -> (goodsId == null || goodsId.equals(str(c.get("baseGoodsId"))))
                && (shopId == null || shopId.isEmpty() || shopId.equals(str(c.get("shopId")))));
    }

    static Map<String, Object> commentView(Store st, Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        Map<String, Object> u = st.first("users", "id", c.get("userId"));
        if (u != null) {
            out.putIfAbsent("userName", firstNonNull(u.get("nickName"), u.get("phone")));
            out.putIfAbsent("userImg", u.get("headImg"));
        }
        out.putIfAbsent("userName", "匿名用户");
        return out;
    }

    static boolean hasImage(Map<String, Object> c) {
        return c.get("image") != null && !str(c.get("image")).isEmpty();
    }

    static int countScore(List<Map<String, Object>> all, int score) {
        return (int) all.stream().filter(c -> num(c.get("score")) == score).count();
    }

    // ==================================================================== shops

    static List<Map<String, Object>> shopList(Store st, StubServer.Req r, Map<String, Object> coupon) {
        String keyword = r.str("keyword");
        String shopType = r.str("shopType");
        double lng = r.dbl("lng", 0), lat = r.dbl("lat", 0);
        List<Map<String, Object>> rows = st.where("shops", x -> (keyword == null || str(x.get("shopName")).contains(keyword))
                && (shopType == null || shopType.isEmpty() || shopType.equals(str(x.get("shopType"))))
                && (coupon == null || coupon.get("shopId") == null || str(coupon.get("shopId")).equals(str(x.get("id")))))
                .stream().map(x -> shopView(st, x, new double[]{lng, lat})).collect(Collectors.toList());
        return sortShops(rows, r.str("orderBy"), r.str("orderSort"));
    }

    static List<Map<String, Object>> sortShops(List<Map<String, Object>> rows, String orderBy, String orderSort) {
        boolean asc = "ASC".equalsIgnoreCase(orderSort);
        if ("range".equals(orderBy)) {
            // shops without a location have no distance: they come last either way
            List<Map<String, Object>> out = new ArrayList<>(rows);
            Comparator<Map<String, Object>> byRange = Comparator.comparingDouble(x -> num(x.get("range")));
            out.sort(Comparator.comparing((Map<String, Object> x) -> x.get("lat") == null || x.get("lng") == null)
                    .thenComparing(asc ? byRange : byRange.reversed()));
            return out;
        }
        if ("sales".equals(orderBy)) return sorted(rows, "sales", !asc);
        if ("commentNum".equals(orderBy) || "comment_num".equals(orderBy)) return sorted(rows, "commentNum", !asc);
        return rows;
    }

    /** A shop as SearchShopListResponse reads it: counts, distance in km and up to 3 hot goods. */
    static Map<String, Object> shopView(Store st, Map<String, Object> shop, double[] lngLat) {
        Map<String, Object> out = new LinkedHashMap<>(shop);
        List<Map<String, Object>> goods = sorted(st.where("goods", g -> Objects.equals(str(g.get("shopId")), str(shop.get("id")))
                && num(g.get("goodsStatus")) == ON_SALE), "sales", true);
        out.put("goodsAmount", goods.size());
        out.put("sales", (long) goods.stream().mapToDouble(g -> num(g.get("sales"))).sum());
        out.put("commentNum", st.where("comments", "shopId", shop.get("id")).size());
        out.putIfAbsent("priceCommonSee", 1);
        double range = 0;
        if (lngLat != null && shop.get("lng") != null && shop.get("lat") != null && (lngLat[0] != 0 || lngLat[1] != 0)) {
            range = distanceKm(lngLat[1], lngLat[0], num(shop.get("lat")), num(shop.get("lng")));
        }
        out.put("range", Math.round(range * 100) / 100.0);
        out.put("hotGoods", goods.stream().limit(3).map(g -> row("baseGoodsId", g.get("id"), "goodsImg", g.get("goodsImg"),
                "syncType", (int) num(g.get("syncType")), "priceCommon", num(g.get("priceCommon")), "priceShop", num(g.get("priceShop")),
                "priceVip", num(g.get("priceVip")), "priceAgent", num(g.get("priceAgent")))).collect(Collectors.toList()));
        return out;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Map<String, Object> couponOf(Store st, String id) {
        for (String table : new String[]{"shopCoupons", "coupons", "centerCoupons"}) {
            Map<String, Object> c = st.first(table, "id", id);
            if (c != null) return c;
        }
        return null;
    }

    // ==================================================================== helpers

    /** One page of rows in the shape the app's list responses read. */
    static Map<String, Object> pageOf(StubServer.Req r, List<Map<String, Object>> rows, int defSize) {
        int size = Math.max(1, r.num("pageSize", defSize));
        int pageNum = Math.max(1, r.num("pageNum", 1));
        List<Map<String, Object>> page = r.page(rows, "pageNum", "pageSize", defSize);
        boolean last = (long) pageNum * size >= rows.size();
        return row("pageNum", pageNum, "pageSize", size, "total", rows.size(), "list", page,
                "isLastPage", last, "hasNextPage", !last);
    }

    static List<Map<String, Object>> newestNews(Store st) {
        List<Map<String, Object>> rows = new ArrayList<>(st.table("news"));
        rows.sort(Comparator.comparing((Map<String, Object> n) -> str(firstNonNull(n.get("createTime"), ""))).reversed());
        return rows;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Map<String, Object> n) -> str(firstNonNull(n.get("createTime"), ""))).reversed());
        return out;
    }

    /** Rows sorted by a number field (descending when desc). */
    static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String field, boolean desc) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        Comparator<Map<String, Object>> c = Comparator.comparingDouble(x -> num(x.get(field)));
        out.sort(desc ? c.reversed() : c);
        return out;
    }

    static boolean same(Map<String, Object> g, StubServer.Req r, String field) {
        String v = r.str(field);
        return v == null || v.isEmpty() || v.equals(str(g.get(field)));
    }

    static String firstImage(Map<String, Object> g) {
        String imgs = str(g.get("goodsImg"));
        return imgs == null ? null : imgs.split(",")[0];
    }

    static String userIdOrNull(StubServer s, StubServer.Req r) {
        try {
            return str(CoreHandlers.userOf(s, r).get("id"));
        } catch (StubServer.Fail e) {
            return null;
        }
    }

    static double avg(List<Map<String, Object>> rows, String field) {
        return rows.isEmpty() ? 5.0 : Math.round(rows.stream().mapToDouble(x -> num(x.get(field))).average().orElse(5) * 10) / 10.0;
    }

    static String day(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }

    static long time(Object v) {
        if (v == null) return 0;
        if (v instanceof Number) return ((Number) v).longValue();
        String s = str(v);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(s).getTime();
            } catch (ParseException ignored) {
                // next format
            }
        }
        return 0;
    }

    static double num(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0 : Double.parseDouble(str(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Object firstNonNull(Object a, Object b) {
        return a != null ? a : b;
    }

    static String emptyToNull(String s) {
        return s == null || s.isEmpty() || "0".equals(s) ? null : s;
    }
}
