/*
 * Stand-in for the shop backend's mall endpoints: banners, categories, home activities,
 * goods search and lists, goods detail, specifications, comments, filters, warehouses, shops,
 * shop coupons, collections of goods and shops, browse history and the points mall.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static shopserver.ShopState.d;
import static shopserver.ShopState.i;
import static shopserver.ShopState.list;
import static shopserver.ShopState.obj;
import static shopserver.ShopState.s;

final class MallApi {

    static final int PAGE_SIZE = 10;
    private static final int HOME_SECTION_SIZE = 6;

    private MallApi() {
    }

    /** Page r.Page (0-based) of rows, PAGE_SIZE (or PageSize) long. */
    static ShopServer.Page page(ShopServer.Req r, List<?> rows) {
        int size = r.i("PageSize") > 0 ? r.i("PageSize") : PAGE_SIZE;
        int from = Math.min(rows.size(), Math.max(0, r.i("Page")) * size);
        return new ShopServer.Page(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))), rows.size());
    }

    static void register(ShopServer server) {
        // Flag 0: all pictures (carousel and the flag-99999 advertisement); else those of the flag.
        server.on("Advertisement/GetAdvertisementInfo", r ->
                r.st.rows("banners", b -> r.i("Flag") == 0 || i(b, "flag") == r.i("Flag")));
        server.on("AppCategory/GetAppCategoryInfo", r -> tree(r.st, r.i("ParentId"), 3));
        server.on("Goods/GetGoodsCategoryInfo", r -> tree(r.st, r.i("ParentId"), 1));
        // Three sections: today's new goods, special-price goods, hot sellers (in that order).
        server.on("Activity/GetActivityDataInfo", r -> {
            List<JsonObject> out = new ArrayList<>();
            int cat = r.i("AppCategoryInfoId");
            List<Predicate<JsonObject>> sections = java.util.Arrays.asList(isNew(), g -> i(g, "activityInfoId") != 0, g -> true);
            for (Predicate<JsonObject> section : sections) {
                List<JsonObject> goods = sorted(r.st, g -> r.st.under(g, cat) && section.test(g),
                        out.size() == 0 ? byTime() : out.size() == 1 ? Comparator.comparingInt(g -> i(g, "sortNumber")) : bySales());
                out.add(obj("goodsType", out.size() == 1 ? 1 : 0, "title", new String[]{"今日上新", "今日特价", "热销产品"}[out.size()],
                        "goods", goods.subList(0, Math.min(HOME_SECTION_SIZE, goods.size()))));
            }
            return out;
        });
        // The goods detail also sends CategoryInfoId (its shop category) and asks from Page 1: a feed of
        // the goods of either category, then the other goods, each part by heat.
        server.on("Goods/GetRecommendGoodsInfo", r -> {
            Comparator<JsonObject> byHeat = Comparator.comparingInt((JsonObject g) -> -i(g, "heat"));
            Predicate<JsonObject> related = g -> r.st.under(g, r.i("AppCategoryInfoId"))
                    || r.i("CategoryInfoId") != 0 && r.st.under(g, r.i("CategoryInfoId"));
            List<JsonObject> feed = sorted(r.st, related, byHeat);
            if (r.i("CategoryInfoId") != 0) {
                feed.addAll(sorted(r.st, related.negate(), byHeat));
            }
            return page(r, feed);
        });
        server.on("Goods/GetGoodsInfo", MallApi::search);
        server.on("Activity/GetTodayNewGoodsCategoryInfo", r -> topCategories(r.st, isNew()));
        server.on("Activity/GetTodayNewGoodsInfo", r -> page(r, sorted(r.st, isNew().and(g -> r.st.under(g, r.i("CategoryInfoId"))), byTime())));
        server.on("Activity/GetHotSaleGoodsCategoryInfo", r -> topCategories(r.st, g -> true));
        server.on("Activity/GetHotSaleGoodsInfo", r -> page(r, sorted(r.st, g -> r.st.under(g, r.i("CategoryInfoId")), bySales())));
        server.on("ActivityCategory/GetActivityCategoryInfo", r -> r.st.rows("activityCategories",
                c -> r.i("ActivityInfoId") == 0 || i(c, "activityInfoId") == r.i("ActivityInfoId")).stream()
                .map(c -> obj("id", i(c, "id"), "name", s(c, "name"), "activityInfoId", i(c, "activityInfoId"),
                        "appCategoryInfos", new ArrayList<>())).collect(Collectors.toList()));
        server.on("Goods/GetGoodsInfoById", MallApi::detail);
        server.on("Goods/GetGoodsSpecificationsInfo", r -> {
            JsonObject g = r.st.need("goods", r.i("GoodsInfoId"), "商品不存在");
            return list(g, "specs").stream().map(sp -> obj("id", i(sp, "id"), "name", s(sp, "name"),
                    "price", d(sp, "price"), "vipPrice", d(sp, "vipPrice"), "activityPrice", d(sp, "activityPrice"),
                    "inventoryQuantity", i(sp, "inventoryQuantity"), "picture", s(sp, "picture"), "goodsInfoId", i(g, "id")))
                    .collect(Collectors.toList());
        });
        server.on("GoodsComment/GetGoodsCommentInfo", r -> {
            List<JsonObject> c = r.st.rows("comments", x -> i(x, "goodsInfoId") == r.i("GoodsInfoId"));
            c.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
            return page(r, c);
        });
        server.on("Goods/GetFilter", r -> {
            Map<String, Set<String>> attrs = new LinkedHashMap<>();
            for (JsonObject g : r.st.rows("goods", g -> r.st.under(g, r.i("CategoryInfoId")))) {
                JsonObject a = g.has("attrs") ? g.getAsJsonObject("attrs") : new JsonObject();
                a.entrySet().forEach(e -> attrs.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(e.getValue().getAsString()));
            }
            List<JsonObject> out = new ArrayList<>();
            attrs.forEach((name, values) -> out.add(obj("name", name, "categoryAttributeValueInfos",
                    values.stream().map(v -> obj("value", v)).collect(Collectors.toList()))));
            return out;
        });
        server.on("Warehouse/GetWarehouseInfoByCityName", r -> r.st.rows("warehouses",
                w -> r.s("Name").isEmpty() || s(w, "city").contains(r.s("Name")) || r.s("Name").contains(s(w, "city"))));
        server.on("Goods/GetGoodsWarehouseInfo", r -> page(r, warehouseGoods(r, g -> r.st.under(g, r.i("GoodsCategoryInfoId"))
                && s(g, "name").contains(r.s("Name"))).stream().map(g -> {
                    JsonObject o = r.st.goodsSummary(g);
                    o.addProperty("warehouseInfoId", r.i("WarehouseInfoId"));
                    o.addProperty("minPrice1", d(o, "vipMinPrice"));
                    o.addProperty("maxPrice1", d(o, "vipMaxPrice"));
                    return o;
                }).collect(Collectors.toList())));
        server.on("Goods/GetWarehouseGoodsActivityLabelInfo", r -> page(r, warehouseGoods(r, g -> r.s("GoodsActivityLabel").isEmpty()
                ? !s(g, "goodsActivityLabel").isEmpty() : s(g, "goodsActivityLabel").contains(r.s("GoodsActivityLabel")))
                .stream().map(r.st::goodsSummary).collect(Collectors.toList())));
        server.on("Shop/GetShopInfoById", r -> {
            JsonObject shop = r.st.need("shops", r.i("Id", "ShopInfoId"), "店铺不存在").deepCopy();
            JsonObject u = r.optUser();
            shop.addProperty("isFavorite", u != null && favorite(r.st, "shopFavorites", u, "shopInfoId", i(shop, "id")) != null ? 1 : 0);
            return shop;
        });
        server.on("GoodsCategory/GetGoodsCategoryInfo", r -> r.st.rows("shopCategories", c -> i(c, "shopInfoId") == r.i("ShopInfoId")));
        server.on("ShopCoupon/GetShopCouponInfo", r -> r.st.rows("coupons", c -> (i(c, "shopInfoId") == 0
                || i(c, "shopInfoId") == r.i("ShopInfoId")) && s(c, "endTime").compareTo(ShopState.now()) >= 0).stream()
                .map(c -> obj("id", i(c, "id"), "name", s(c, "name"), "price", d(c, "price"), "fullPrice", d(c, "fullPrice"),
                        "type", 0, "endTime", s(c, "endTime"))).collect(Collectors.toList()));
        server.on("GoodsFavorite/AddGoodsFavoriteInfo", r -> collect(r, "goodsFavorites", "goodsInfoId", "goods", true));
        server.on("GoodsFavorite/DeleteGoodsFavoriteInfo", r -> collect(r, "goodsFavorites", "goodsInfoId", "goods", false));
        server.on("ShopFavorite/AddShopFavoriteInfo", r -> collect(r, "shopFavorites", "shopInfoId", "shops", true));
        server.on("ShopFavorite/DeleteShopFavoriteInfo", r -> collect(r, "shopFavorites", "shopInfoId", "shops", false));
        server.on("GoodsFavorite/GetGoodsFavoriteInfo", r -> page(r, mine(r, "goodsFavorites").stream()
                .map(f -> r.st.goodsSummary(r.st.row("goods", i(f, "goodsInfoId")))).collect(Collectors.toList())));
        server.on("ShopFavorite/GetShopFavoriteInfo", r -> page(r, mine(r, "shopFavorites").stream().map(f -> {
            JsonObject shop = r.st.row("shops", i(f, "shopInfoId"));
            return obj("shopInfoId", i(shop, "id"), "name", s(shop, "name"), "picture", s(shop, "picture"),
                    "type", s(shop, "type"), "favoriteNumber", i(shop, "favoriteNumber"));
        }).collect(Collectors.toList())));
        server.on("GoodsBrowseHistory/GetGoodsBrowseHistoryInfo", r -> page(r, mine(r, "browse").stream().map(b -> {
            JsonObject o = r.st.goodsSummary(r.st.row("goods", i(b, "goodsInfoId")));
            o.addProperty("browseTime", s(b, "time"));
            return o;
        }).collect(Collectors.toList())));
        server.on("Integral/GetIntegralGoodsInfo", r -> page(r, r.st.t("integralGoods")));
    }

    private static Predicate<JsonObject> isNew() {
        return g -> s(g, "label").contains("新品");
    }

    private static Comparator<JsonObject> byTime() {
        return Comparator.comparing((JsonObject g) -> s(g, "time")).reversed();
    }

    private static Comparator<JsonObject> bySales() {
        return Comparator.comparingInt((JsonObject g) -> -i(g, "salesVolume"));
    }

    /** Summaries of the goods passing test, in the given order. */
    private static List<JsonObject> sorted(ShopState st, Predicate<JsonObject> test, Comparator<JsonObject> order) {
        return st.rows("goods", test).stream().sorted(order).map(st::goodsSummary).collect(Collectors.toList());
    }

    /** Categories under parent, each with its children down to the given depth (lists always present). */
    private static List<JsonObject> tree(ShopState st, int parent, int depth) {
        return st.rows("categories", c -> i(c, "parentId") == parent).stream()
                .map(c -> obj("id", i(c, "id"), "name", s(c, "name"), "picture", s(c, "picture"), "parentId", parent,
                        "appCategoryInfos", depth > 1 ? tree(st, i(c, "id"), depth - 1) : new ArrayList<>()))
                .collect(Collectors.toList());
    }

    /** The level-1 categories holding at least one goods that passes test. */
    private static List<JsonObject> topCategories(ShopState st, Predicate<JsonObject> test) {
        Set<Integer> ids = st.rows("goods", test).stream().map(g -> i(st.topCategory(g), "id")).collect(Collectors.toSet());
        return tree(st, 0, 1).stream().filter(c -> ids.contains(i(c, "id"))).collect(Collectors.toList());
    }

    /** Goods search: category, shop, activity, activity category, name, filter; sort 0 default,
     *  1 sales, 2 by shop (most followed first), 3 price up, 4 price down. */
    private static Object search(ShopServer.Req r) {
        ShopState st = r.st;
        String name = r.s("Name");
        List<List<String>> filter = new ArrayList<>();
        for (String group : r.s("Filter").split(":")) {
            if (!group.trim().isEmpty()) {
                filter.add(java.util.Arrays.asList(group.trim().split("\\s*,\\s*")));
            }
        }
        List<JsonObject> found = st.rows("goods", g -> st.under(g, r.i("GoodsCategoryInfoId"))
                && (r.i("ShopInfoId") == 0 || i(g, "shopInfoId") == r.i("ShopInfoId"))
                && (r.i("ActivityInfoId") == 0 || i(g, "activityInfoId") == r.i("ActivityInfoId"))
                && (r.i("ActivityCategoryInfoId") == 0 || i(g, "activityCategoryInfoId") == r.i("ActivityCategoryInfoId"))
                && (name.isEmpty() || matches(st, g, name))
                && filter.stream().allMatch(values -> g.has("attrs") && g.getAsJsonObject("attrs").entrySet().stream()
                .anyMatch(e -> values.contains(e.getValue().getAsString()))));
        List<JsonObject> out = found.stream().map(st::goodsSummary).collect(Collectors.toList());
        Comparator<JsonObject> order = Comparator.comparingInt(g -> i(st.row("goods", i(g, "id")), "sortNumber"));
        int sort = r.i("Sort");
        if (sort == 1) {
            order = bySales();
        } else if (sort == 2) {
            order = Comparator.comparingInt((JsonObject g) -> -i(st.row("shops", i(st.row("goods", i(g, "id")), "shopInfoId")), "favoriteNumber"))
                    .thenComparing(order);
        } else if (sort == 3 || sort == 4) {
            order = Comparator.comparingDouble(g -> d(g, "minPrice"));
            order = sort == 4 ? order.reversed() : order;
        }
        out.sort(order);
        return page(r, out);
    }

    /** Whether the text is in the goods' name, one of its categories or its shop's name. */
    private static boolean matches(ShopState st, JsonObject g, String text) {
        if (s(g, "name").contains(text) || s(st.row("shops", i(g, "shopInfoId")), "name").contains(text)) {
            return true;
        }
        for (JsonObject c = st.row("categories", i(g, "categoryInfoId")); c != null; c = st.row("categories", i(c, "parentId"))) {
            if (s(c, "name").contains(text) || text.contains(s(c, "name"))) {
                return true;
            }
        }
        return false;
    }

    private static Object detail(ShopServer.Req r) {
        ShopState st = r.st;
        JsonObject g = st.need("goods", r.i("Id"), "商品不存在");
        JsonObject u = r.optUser();
        g.addProperty("heat", i(g, "heat") + 1);
        if (u != null) {
            st.t("browse").removeIf(b -> i(b, "userId") == i(u, "id") && i(b, "goodsInfoId") == i(g, "id"));
            st.record("browse", u, "goodsInfoId", i(g, "id"));
        }
        JsonObject o = st.goodsSummary(g);
        JsonObject shop = st.row("shops", i(g, "shopInfoId"));
        List<JsonObject> comments = st.rows("comments", c -> i(c, "goodsInfoId") == i(g, "id"));
        List<JsonObject> specs = list(g, "specs");
        String[] copy = {"pictures", "detailsPictures", "video", "videoPicture", "param", "sortNumber", "brandInfoId"};
        for (String k : copy) {
            if (g.has(k)) {
                o.add(k, g.get(k));
            }
        }
        o.addProperty("baseParam", g.has("baseParam") ? g.get("baseParam").toString() : "");
        o.addProperty("shopName", s(shop, "name"));
        o.addProperty("shopType", s(shop, "type"));
        o.addProperty("shopProvince", s(shop, "province"));
        o.addProperty("shopCity", s(shop, "city"));
        o.addProperty("shopDistrict", s(shop, "district"));
        o.addProperty("shopDistricts", s(shop, "province") + s(shop, "city") + s(shop, "district"));
        o.addProperty("shopFullPrice", d(shop, "fullPrice"));
        o.addProperty("shopFreightPrice", d(shop, "freightPrice"));
        o.addProperty("imUserName", s(shop, "imUserName"));
        o.addProperty("isFavorite", u != null && favorite(st, "goodsFavorites", u, "goodsInfoId", i(g, "id")) != null ? 1 : 0);
        o.addProperty("commentNumber", comments.size());
        o.addProperty("goodCommentNumber", comments.stream().filter(c -> d(c, "score") >= 4).count());
        o.addProperty("isSellingEmpty", i(o, "inventoryQuantity") > 0 ? 1 : 2);
        o.addProperty("isOffShelves", 0);
        o.addProperty("specificationId", specs.isEmpty() ? "" : s(specs.get(0), "id"));
        return o;
    }

    /** The goods of the WarehouseInfoId warehouse (0 = every goods) that pass test. */
    private static List<JsonObject> warehouseGoods(ShopServer.Req r, Predicate<JsonObject> test) {
        JsonObject w = r.st.row("warehouses", r.i("WarehouseInfoId"));
        Set<String> ids = new LinkedHashSet<>();
        if (w != null && w.has("goodsInfoIds")) {
            w.getAsJsonArray("goodsInfoIds").forEach(e -> ids.add(e.getAsString()));
        }
        return r.st.rows("goods", g -> (w == null || ids.contains(s(g, "id"))) && test.test(g));
    }

    static JsonObject favorite(ShopState st, String table, JsonObject u, String key, int id) {
        List<JsonObject> f = st.rows(table, x -> i(x, "userId") == i(u, "id") && i(x, key) == id);
        return f.isEmpty() ? null : f.get(0);
    }

    /** The user's rows of the table, newest first. */
    static List<JsonObject> mine(ShopServer.Req r, String table) {
        JsonObject u = r.user();
        List<JsonObject> rows = r.st.rows(table, x -> i(x, "userId") == i(u, "id"));
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** Adds or removes a collected goods/shop; a shop's favoriteNumber follows. */
    private static Object collect(ShopServer.Req r, String table, String key, String target, boolean add) {
        JsonObject u = r.user();
        JsonObject item = r.st.need(target, r.i(key), target.equals("goods") ? "商品不存在" : "店铺不存在");
        JsonObject f = favorite(r.st, table, u, key, i(item, "id"));
        ShopServer.failIf(add == (f != null), add ? "已收藏" : "尚未收藏");
        if (add) {
            r.st.record(table, u, key, i(item, "id"));
        } else {
            r.st.t(table).remove(f);
        }
        if (item.has("favoriteNumber")) {
            item.addProperty("favoriteNumber", Math.max(0, i(item, "favoriteNumber") + (add ? 1 : -1)));
        }
        return null;
    }
}
