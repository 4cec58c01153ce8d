/*
 * Stand-in for the shop backend's database: the in-memory state of the stand-in shop server,
 * loaded from the seed file shopserver/seed.json, with the rules shared by several endpoints
 * (prices, goods summaries, orders, payments, records).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class ShopState {

    /** An unpaid order is cancelled this long after it was placed. */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;
    /** Share of a friend's payment credited to the inviting user as commission. */
    static final double COMMISSION_RATE = 0.05;

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** phone -> {code, expiry ms}. */
    final Map<String, Object[]> smsCodes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Payments waiting for the payment platform's notice, by their trade number. */
    final Map<Integer, KeyPair> payKeys = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private int serial;

    static ShopState fromSeed() throws IOException {
        String file = System.getProperty("shop.seed");
        try (InputStream in = file != null ? new FileInputStream(file)
                : ShopState.class.getResourceAsStream("/shopserver/seed.json")) {
            if (in == null) {
                throw new IOException("shopserver/seed.json not on the class path");
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            ShopState st = new ShopState();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> rows = st.t(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
            long now = System.currentTimeMillis();
            for (JsonObject o : st.t("orders")) {
                o.addProperty("placedAt", now);
                st.priceOrder(o);
            }
            return st;
        }
    }

    // region tables

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        return t(table).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject row(String table, int id) {
        for (JsonObject o : t(table)) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    /** The row with this id, else a 400 with msg. */
    JsonObject need(String table, int id, String msg) {
        JsonObject o = row(table, id);
        ShopServer.failIf(o == null, msg);
        return o;
    }

    /** Adds the row with the next free id (unless it has one) and returns it. */
    JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject o : t(table)) {
                max = Math.max(max, i(o, "id"));
            }
            row.addProperty("id", max + 1);
        }
        t(table).add(row);
        return row;
    }

    /** Adds a record {userId, time, ...} to the user's history table. */
    JsonObject record(String table, JsonObject user, Object... kv) {
        JsonObject r = obj(kv);
        r.addProperty("userId", i(user, "id"));
        r.addProperty("time", now());
        return add(table, r);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            o.add((String) kv[k], json(kv[k + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static int i(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v == null || v.isJsonNull() || "".equals(v.getAsString()) ? 0 : (int) v.getAsDouble();
    }

    static double d(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v == null || v.isJsonNull() || "".equals(v.getAsString()) ? 0 : v.getAsDouble();
    }

    static String s(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** A new unique number such as SO20240101120000123 (prefix + time + serial). */
    String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++serial);
    }

    // endregion

    // region users

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : row("users", id);
    }

    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(user, "id"));
        return token;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : t("users")) {
            if (!phone.isEmpty() && phone.equals(s(u, "userName"))) {
                return u;
            }
        }
        return null;
    }

    boolean vip(JsonObject user) {
        return user != null && i(user, "isVip") == 2;
    }

    /** Checks and uses up the SMS code last sent to phone. */
    void checkSms(String phone, String code) {
        ShopServer.failIf(phone.isEmpty(), "请输入手机号");
        Object[] sent = smsCodes.get(phone);
        ShopServer.failIf(code.isEmpty() || sent == null || (Long) sent[1] < System.currentTimeMillis() || !sent[0].equals(code), "短信验证码错误或已过期");
        smsCodes.remove(phone);
    }

    KeyPair payKey(JsonObject user, boolean fresh) {
        KeyPair k = payKeys.get(i(user, "id"));
        if (k == null || fresh) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024, random);
                k = g.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            payKeys.put(i(user, "id"), k);
        }
        return k;
    }

    // endregion

    // region goods

    JsonObject[] goodsAndSpec(int specId) {
        for (JsonObject g : t("goods")) {
            for (JsonObject sp : list(g, "specs")) {
                if (i(sp, "id") == specId) {
                    return new JsonObject[]{g, sp};
                }
            }
        }
        return null;
    }

    /** What this user pays for one piece: activity price, else VIP price for VIPs, else price. */
    double unitPrice(JsonObject spec, JsonObject user) {
        double activity = d(spec, "activityPrice");
        return activity > 0 ? activity : vip(user) && d(spec, "vipPrice") > 0 ? d(spec, "vipPrice") : d(spec, "price");
    }

    /** Whether the goods lies in the category (any level of the app tree or its shop category). */
    boolean under(JsonObject g, int categoryId) {
        if (categoryId == 0 || i(g, "goodsCategoryInfoId") == categoryId) {
            return true;
        }
        for (JsonObject c = row("categories", i(g, "categoryInfoId")); c != null; c = row("categories", i(c, "parentId"))) {
            if (i(c, "id") == categoryId) {
                return true;
            }
        }
        return false;
    }

    /** The level-1 category of the goods. */
    JsonObject topCategory(JsonObject g) {
        JsonObject c = row("categories", i(g, "categoryInfoId"));
        while (c != null && i(c, "parentId") != 0) {
            c = row("categories", i(c, "parentId"));
        }
        return c;
    }

    /** The goods as the list beans read it (GoodsBean, ActivityInfo.Goods, MyCollectGoods, ...). */
    JsonObject goodsSummary(JsonObject g) {
        double min = Double.MAX_VALUE, max = 0, vipMin = Double.MAX_VALUE, vipMax = 0, actMin = Double.MAX_VALUE, actMax = 0;
        int stock = 0;
        for (JsonObject sp : list(g, "specs")) {
            min = Math.min(min, d(sp, "price"));
            max = Math.max(max, d(sp, "price"));
            double vp = d(sp, "vipPrice") > 0 ? d(sp, "vipPrice") : d(sp, "price");
            vipMin = Math.min(vipMin, vp);
            vipMax = Math.max(vipMax, vp);
            if (d(sp, "activityPrice") > 0) {
                actMin = Math.min(actMin, d(sp, "activityPrice"));
                actMax = Math.max(actMax, d(sp, "activityPrice"));
            }
            stock += i(sp, "inventoryQuantity");
        }
        return obj("id", i(g, "id"), "goodsInfoId", i(g, "id"), "name", s(g, "name"), "picture", s(g, "picture"),
                "categoryInfoId", i(g, "categoryInfoId"), "goodsCategoryInfoId", i(g, "goodsCategoryInfoId"),
                "shopInfoId", i(g, "shopInfoId"), "activityInfoId", i(g, "activityInfoId"),
                "activityCategoryInfoId", i(g, "activityCategoryInfoId"), "heat", i(g, "heat"),
                "salesVolume", i(g, "salesVolume"), "minPrice", min == Double.MAX_VALUE ? 0 : min, "maxPrice", max,
                "vipMinPrice", vipMin == Double.MAX_VALUE ? 0 : vipMin, "vipMaxPrice", vipMax,
                "activityMinPrice", actMin == Double.MAX_VALUE ? 0 : actMin, "activityMaxPrice", actMax,
                "inventoryQuantity", stock, "label", s(g, "label"), "goodsActivityLabel", s(g, "goodsActivityLabel"),
                "introduce", s(g, "introduce"), "time", s(g, "time"));
    }

    // endregion

    // region orders

    /** Cancels unpaid orders whose pay window has passed, giving their stock and coupon back. */
    void expireOrders() {
        long now = System.currentTimeMillis();
        for (JsonObject o : t("orders")) {
            if (i(o, "flag") == 1 && o.get("placedAt").getAsLong() + PAY_WINDOW_MS < now) {
                cancel(o);
            }
        }
    }

    void cancel(JsonObject o) {
        o.addProperty("flag", 5);
        for (JsonObject item : list(o, "items")) {
            JsonObject[] gs = goodsAndSpec(i(item, "specId"));
            if (gs != null) {
                gs[1].addProperty("inventoryQuantity", i(gs[1], "inventoryQuantity") + i(item, "buyNumber"));
            }
        }
        JsonObject coupon = row("userCoupons", i(o, "userCouponId"));
        if (coupon != null) {
            coupon.addProperty("isUse", 0);
        }
    }

    /** Sets totalPrice (goods), freightPrice (the shop's, unless the goods reach its free-delivery
     *  threshold) and payPrice (total + freight - coupon). */
    void priceOrder(JsonObject o) {
        double total = 0;
        for (JsonObject item : list(o, "items")) {
            total += d(item, "price") * i(item, "buyNumber");
        }
        JsonObject shop = row("shops", i(o, "shopInfoId"));
        double freight = total >= d(shop, "fullPrice") ? 0 : d(shop, "freightPrice");
        o.addProperty("totalPrice", money(total));
        o.addProperty("freightPrice", freight);
        o.addProperty("payPrice", money(Math.max(0, total + freight - d(o, "couponPrice"))));
    }

    /** The order as GoodsOrder, OrderDetail and SubmitOrderCallBack read it. */
    JsonObject orderJson(JsonObject o) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : list(o, "items")) {
            JsonObject[] gs = goodsAndSpec(i(item, "specId"));
            goods.add(obj("id", i(item, "id"), "goodsInfoId", gs == null ? 0 : i(gs[0], "id"),
                    "goodsInfoName", gs == null ? "" : s(gs[0], "name"), "goodsSpecificationsInfoId", i(item, "specId"),
                    "goodsSpecificationsInfoName", gs == null ? "" : s(gs[1], "name"),
                    "goodsSpecificationsInfoPicture", gs == null ? "" : s(gs[1], "picture"),
                    "buyNumber", i(item, "buyNumber"), "price", d(item, "price"), "isRefund", i(item, "isRefund"),
                    "afterSaleType", i(item, "afterSaleType")));
        }
        long left = i(o, "flag") == 1 ? Math.max(0, o.get("placedAt").getAsLong() + PAY_WINDOW_MS - System.currentTimeMillis()) : 0;
        JsonObject user = row("users", i(o, "userId"));
        return obj("id", i(o, "id"), "orderNumber", s(o, "orderNumber"), "flag", i(o, "flag"), "payType", i(o, "payType"),
                "shopInfoId", i(o, "shopInfoId"), "shopInfoName", s(row("shops", i(o, "shopInfoId")), "name"),
                "isVip", i(user, "isVip"), "noteInfo", s(o, "noteInfo"), "time", s(o, "time"), "payTime", s(o, "payTime"),
                "totalPrice", d(o, "totalPrice"), "freightPrice", d(o, "freightPrice"), "couponPrice", d(o, "couponPrice"),
                "changePrice", 0, "payPrice", d(o, "payPrice"), "expireTime", left, "isComment", i(o, "isComment"),
                "consignee", s(o, "consignee"), "phoneNumber", s(o, "phoneNumber"), "province", s(o, "province"),
                "city", s(o, "city"), "district", s(o, "district"), "detailedAddress", s(o, "detailedAddress"),
                "shipName", s(o, "shipName"), "shipNumber", s(o, "shipNumber"), "orderGoodsInfos", goods);
    }

    JsonObject order(String orderNumber) {
        for (JsonObject o : t("orders")) {
            if (s(o, "orderNumber").equals(orderNumber)) {
                return o;
            }
        }
        return null;
    }

    /** The user's unpaid orders to pay for orderNumber: that order alone, or all orders placed
     *  with it (same batch) when wholeBatch. 400 when there is none. */
    List<JsonObject> ordersToPay(JsonObject user, String orderNumber, boolean wholeBatch) {
        expireOrders();
        JsonObject o = order(orderNumber);
        ShopServer.failIf(o == null || i(o, "userId") != i(user, "id"), "订单不存在");
        List<JsonObject> out = wholeBatch
                ? rows("orders", x -> s(x, "batch").equals(s(o, "batch")) && i(x, "flag") == 1)
                : i(o, "flag") == 1 ? java.util.Collections.singletonList(o) : new ArrayList<>();
        ShopServer.failIf(out.isEmpty(), i(o, "flag") == 5 ? "订单已取消" : "订单已支付");
        return out;
    }

    static double sum(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject o : orders) {
            total += d(o, "payPrice");
        }
        return money(total);
    }

    /** Marks the orders paid (payType 1 wallet, 2 Alipay, 3 WeChat): to ship, sales counted,
     *  points (1 per yuan) and the inviter's commission credited. */
    void ordersPaid(JsonObject user, List<JsonObject> orders, int payType) {
        for (JsonObject o : orders) {
            o.addProperty("flag", 2);
            o.addProperty("payType", payType);
            o.addProperty("payTime", now());
            for (JsonObject item : list(o, "items")) {
                JsonObject[] gs = goodsAndSpec(i(item, "specId"));
                if (gs != null) {
                    gs[0].addProperty("salesVolume", i(gs[0], "salesVolume") + i(item, "buyNumber"));
                }
            }
        }
        int points = (int) sum(orders);
        if (points > 0) {
            user.addProperty("integral", i(user, "integral") + points);
            record("integralRecords", user, "flag", 1, "transactionIntegral", points);
        }
        commission(user, sum(orders), 2);
    }

    /** Credits the user's inviter with a share of amount (type 1 recharge, 2 purchase). */
    void commission(JsonObject user, double amount, int type) {
        JsonObject parent = row("users", i(user, "parentUserId"));
        double c = money(amount * COMMISSION_RATE);
        if (parent != null && c > 0) {
            parent.addProperty("commission", money(d(parent, "commission") + c));
            record("commissionRecords", parent, "type", type, "transactionCommission1", c, "fromUserId", i(user, "id"));
        }
    }

    /** A WeChat/Alipay payment's trade record (the pay data the app hands to the absent app). */
    JsonObject newPayment(String kind, JsonObject user, double amount, int payType, Object... kv) {
        JsonObject p = obj(kv);
        p.addProperty("tradeNo", number(payType == 3 ? "WX" : "ALI"));
        p.addProperty("kind", kind);
        p.addProperty("userId", i(user, "id"));
        p.addProperty("amount", money(amount));
        p.addProperty("payType", payType);
        return p;
    }

    // endregion
}
