/*
 * Stand-in for the shop backend's order endpoints: submit (one order per shop), lists by state,
 * counts, detail, cancel, shipping (the merchant side), receipt, after-sale requests with their
 * progress and messages, and goods comments on completed orders.
 * Order flags: 1 to pay, 2 to ship, 3 to receive, 4 completed, 5 cancelled.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static shopserver.ShopState.d;
import static shopserver.ShopState.i;
import static shopserver.ShopState.list;
import static shopserver.ShopState.money;
import static shopserver.ShopState.obj;
import static shopserver.ShopState.s;

final class OrderApi {

    private OrderApi() {
    }

    static void register(ShopServer server) {
        server.on("Order/AddOrderInfo", OrderApi::submit);
        server.on("Order/GetOrderInfo", r -> {
            JsonObject u = r.user();
            r.st.expireOrders();
            List<JsonObject> orders = r.st.rows("orders", o -> i(o, "userId") == i(u, "id") && (r.i("Flag") == 0 || i(o, "flag") == r.i("Flag")));
            orders.sort(Comparator.comparingInt((JsonObject o) -> -i(o, "id")));
            return MallApi.page(r, orders.stream().map(r.st::orderJson).collect(Collectors.toList()));
        });
        server.on("Order/GetOrderFlagInfo", r -> {
            JsonObject u = r.user();
            r.st.expireOrders();
            JsonObject counts = new JsonObject();
            for (int f = 1; f <= 5; f++) {
                int flag = f;
                counts.addProperty("flag" + f, r.st.rows("orders", o -> i(o, "userId") == i(u, "id") && i(o, "flag") == flag).size());
            }
            return counts;
        });
        server.on("Order/GetOrderInfoById", r -> r.st.orderJson(own(r, r.user())));
        server.on("Order/CancelOrderInfo", r -> {
            JsonObject o = own(r, r.user());
            r.st.expireOrders();
            ShopServer.failIf(i(o, "flag") != 1, "只有待付款的订单可以取消");
            r.st.cancel(o);
            return null;
        });
        server.on("Order/ConfirmReceipt", r -> {
            JsonObject o = own(r, r.user());
            ShopServer.failIf(i(o, "flag") != 3, "该订单不是待收货状态");
            o.addProperty("flag", 4);
            o.addProperty("receiveTime", ShopState.now());
            return null;
        });
        server.on("Order/AddAfterSaleOrderInfo", r -> {
            JsonObject o = own(r, r.user());
            ShopServer.failIf(i(o, "flag") < 2 || i(o, "flag") > 4, "该订单不能申请售后");
            return r.st.orderJson(o);
        });
        server.on("OrderAfterSale/AddOrderAfterSaleInfo", OrderApi::afterSale);
        server.on("OrderAfterSale/GetOrderAfterSaleInfoByOrderGoodsInfoId", r -> {
            JsonObject u = r.user();
            List<JsonObject> a = r.st.rows("afterSales", x -> i(x, "userId") == i(u, "id") && i(x, "orderGoodsInfoId") == r.i("OrderGoodsInfoId"));
            ShopServer.failIf(a.isEmpty(), "没有该商品的售后记录");
            JsonObject sale = a.get(a.size() - 1);
            JsonObject[] line = line(r.st, u, i(sale, "orderGoodsInfoId"));
            JsonObject item = r.st.orderJson(line[0]).getAsJsonArray("orderGoodsInfos").get(line[2].get("index").getAsInt()).getAsJsonObject();
            return obj("id", i(sale, "id"), "orderInfoId", i(line[0], "id"),
                    "goodsSpecificationsInfoPicture", s(item, "goodsSpecificationsInfoPicture"),
                    "goodsInfoName", s(item, "goodsInfoName"), "goodsSpecificationsInfoName", s(item, "goodsSpecificationsInfoName"),
                    "noteInfo", s(sale, "noteInfo"), "payPrice", money(d(item, "price") * i(item, "buyNumber")),
                    "price", d(sale, "price"), "isRefund", i(sale, "isRefund"), "afterSaleType", i(sale, "afterSaleType"),
                    "pictures", sale.get("pictures"), "time", s(sale, "time"));
        });
        // The progress screen hands on its order id: the messages of that order's after-sales.
        server.on("OrderAfterSaleChat/GetOrderAfterSaleChatInfo", r -> {
            JsonObject u = r.user();
            List<Integer> sales = r.st.rows("afterSales", x -> i(x, "userId") == i(u, "id") && i(x, "orderInfoId") == r.i("OrderAfterSaleInfoId"))
                    .stream().map(x -> i(x, "id")).collect(Collectors.toList());
            ShopServer.failIf(sales.isEmpty(), "售后记录不存在");
            return r.st.rows("consults", c -> sales.contains(i(c, "orderAfterSaleInfoId")));
        });
        server.on("GoodsComment/AddGoodsCommentInfo", OrderApi::comment);
        server.on("Comment/PublishComment", OrderApi::comment);
    }

    /** The user's order with the Id parameter. */
    private static JsonObject own(ShopServer.Req r, JsonObject u) {
        JsonObject o = r.st.row("orders", r.i("Id"));
        ShopServer.failIf(o == null || i(o, "userId") != i(u, "id"), "订单不存在");
        return o;
    }

    /** {order, item, {index}} of the user's order line with this id; 400 if there is none. */
    private static JsonObject[] line(ShopState st, JsonObject u, int lineId) {
        for (JsonObject o : st.rows("orders", x -> i(x, "userId") == i(u, "id"))) {
            List<JsonObject> items = list(o, "items");
            for (int k = 0; k < items.size(); k++) {
                if (i(items.get(k), "id") == lineId) {
                    return new JsonObject[]{o, items.get(k), obj("index", k)};
                }
            }
        }
        throw new ShopServer.Fail(400, "订单商品不存在");
    }

    /** Data: [{"coupon":userCouponId,"note":"...","goodsInfos":[{"id":specId,"number":n}]}, ...];
     *  the goods are split into one order per shop; the coupon applies to the first order it fits. */
    private static Object submit(ShopServer.Req r) {
        ShopState st = r.st;
        JsonObject u = r.user();
        JsonObject addr = st.row("addresses", r.i("UserAddressInfoId"));
        ShopServer.failIf(addr == null || i(addr, "userId") != i(u, "id"), "请选择收货地址");
        JsonArray data;
        try {
            data = JsonParser.parseString(r.s("Data")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ShopServer.Fail(400, "订单数据格式错误");
        }
        Map<Integer, Integer> need = new HashMap<>();
        List<JsonObject> orders = new ArrayList<>();
        int couponId = 0;
        for (JsonElement e : data) {
            JsonObject entry = e.getAsJsonObject();
            couponId = couponId != 0 ? couponId : i(entry, "coupon");
            Map<Integer, JsonObject> byShop = new LinkedHashMap<>();
            for (JsonObject gi : list(entry, "goodsInfos")) {
                JsonObject[] gs = st.goodsAndSpec(i(gi, "id"));
                ShopServer.failIf(gs == null || i(gi, "number") <= 0, gs == null ? "商品规格不存在" : "购买数量有误");
                need.merge(i(gs[1], "id"), i(gi, "number"), Integer::sum);
                byShop.computeIfAbsent(i(gs[0], "shopInfoId"), k -> obj("shopInfoId", k, "noteInfo", s(entry, "note"),
                        "items", new ArrayList<>())).getAsJsonArray("items").add(obj("specId", i(gs[1], "id"),
                        "buyNumber", i(gi, "number"), "price", st.unitPrice(gs[1], u), "isRefund", 1));
            }
            orders.addAll(byShop.values());
        }
        ShopServer.failIf(orders.isEmpty(), "请选择商品");
        need.forEach((spec, n) -> CartApi.checkStock(st.goodsAndSpec(spec), n));
        orders.forEach(st::priceOrder);
        if (couponId != 0) {
            JsonObject uc = st.row("userCoupons", couponId);
            JsonObject c = st.row("coupons", i(uc, "couponId"));
            if (uc == null || c == null || i(uc, "userId") != i(u, "id") || i(uc, "isUse") == 1
                    || s(c, "endTime").compareTo(ShopState.now()) < 0) {
                throw new ShopServer.Fail(400, "优惠券不可用");
            }
            JsonObject target = orders.stream().filter(o -> (i(c, "shopInfoId") == 0 || i(c, "shopInfoId") == i(o, "shopInfoId"))
                    && d(o, "totalPrice") >= d(c, "fullPrice")).findFirst()
                    .orElseThrow(() -> new ShopServer.Fail(400, "未满足优惠券使用条件"));
            target.addProperty("couponPrice", Math.min(d(c, "price"), d(target, "totalPrice")));
            target.addProperty("userCouponId", couponId);
            st.priceOrder(target);
            uc.addProperty("isUse", 1);
        }
        String batch = st.number("B");
        int lineId = st.t("orders").stream().flatMap(o -> list(o, "items").stream()).mapToInt(x -> i(x, "id")).max().orElse(0);
        for (JsonObject o : orders) {
            o.addProperty("orderNumber", st.number("SO"));
            o.addProperty("batch", batch);
            o.addProperty("userId", i(u, "id"));
            o.addProperty("flag", 1);
            o.addProperty("payType", 0);
            o.addProperty("time", ShopState.now());
            o.addProperty("placedAt", System.currentTimeMillis());
            o.addProperty("isComment", 1);
            for (String k : new String[]{"consignee", "phoneNumber", "province", "city", "district", "detailedAddress"}) {
                o.addProperty(k, s(addr, k));
            }
            for (JsonObject item : list(o, "items")) {
                item.addProperty("id", ++lineId);
                JsonObject spec = st.goodsAndSpec(i(item, "specId"))[1];
                spec.addProperty("inventoryQuantity", i(spec, "inventoryQuantity") - i(item, "buyNumber"));
            }
            st.add("orders", o);
        }
        if (r.s("IsShopCar").equals("1")) {
            st.t("cart").removeIf(c -> i(c, "userId") == i(u, "id") && need.containsKey(i(c, "specId")));
        }
        return orders.stream().map(st::orderJson).collect(Collectors.toList());
    }

    /** OrderGoodsInfoId: the specification id the after-sale screen gets from the order detail
     *  (the newest line of it still open to an after-sale), or the line id. */
    private static Object afterSale(ShopServer.Req r) {
        JsonObject u = r.user();
        int id = r.i("OrderGoodsInfoId");
        JsonObject[] line = r.st.rows("orders", x -> i(x, "userId") == i(u, "id") && i(x, "flag") >= 2 && i(x, "flag") <= 4).stream()
                .sorted(Comparator.comparingInt((JsonObject x) -> -i(x, "id"))).flatMap(x -> list(x, "items").stream())
                .filter(x -> i(x, "specId") == id && i(x, "isRefund") == 1).findFirst()
                .map(x -> line(r.st, u, i(x, "id"))).orElseGet(() -> line(r.st, u, id));
        JsonObject o = line[0], item = line[1];
        ShopServer.failIf(i(o, "flag") < 2 || i(o, "flag") > 4, "该订单不能申请售后");
        ShopServer.failIf(i(item, "isRefund") != 1, "该商品已申请过售后");
        double max = money(d(item, "price") * i(item, "buyNumber")), price = money(r.d("Price"));
        ShopServer.failIf(price <= 0 || price > max, "退款金额应大于0且不超过￥" + max);
        JsonObject sale = r.st.record("afterSales", u, "orderInfoId", i(o, "id"), "orderGoodsInfoId", i(item, "id"),
                "afterSaleType", r.i("AfterSaleType"), "price", price, "noteInfo", r.s("NoteInfo"),
                "pictures", pictures(r.st, r.s("Pictures")), "isRefund", 2);
        item.addProperty("isRefund", 2);
        item.addProperty("afterSaleType", r.i("AfterSaleType"));
        r.st.add("consults", ShopState.obj("orderAfterSaleInfoId", i(sale, "id"), "who", 1, "time", ShopState.now(),
                "content", "申请售后，退款金额￥" + price + (r.s("NoteInfo").isEmpty() ? "" : "，原因：" + r.s("NoteInfo"))));
        return sale;
    }

    /** A comment on one goods line of a completed order; the order counts as commented (isComment
     *  2) once every line is. OrderDetailId is the line's specification id (or the line id). */
    private static Object comment(ShopServer.Req r) {
        JsonObject u = r.user();
        JsonObject o = r.st.row("orders", r.i("OrderId", "OrderInfoId"));
        ShopServer.failIf(o == null || i(o, "userId") != i(u, "id"), "订单不存在");
        ShopServer.failIf(i(o, "flag") != 4, "订单完成后才能评价");
        int detail = r.i("OrderDetailId", "GoodsSpecificationsInfoId", "OrderGoodsInfoId");
        List<JsonObject> items = list(o, "items");
        JsonObject item = items.stream().filter(x -> i(x, "specId") == detail).findFirst()
                .orElseGet(() -> items.stream().filter(x -> i(x, "id") == detail).findFirst()
                        .orElseThrow(() -> new ShopServer.Fail(400, "订单中没有该商品")));
        ShopServer.failIf(item.has("commented"), "该商品已评价");
        ShopServer.failIf(r.s("Content").isEmpty() || r.d("Score") <= 0, r.s("Content").isEmpty() ? "请输入评价内容" : "请为商品评分");
        JsonObject[] gs = r.st.goodsAndSpec(i(item, "specId"));
        JsonObject c = r.st.record("comments", u, "goodsInfoId", gs == null ? 0 : i(gs[0], "id"), "orderInfoId", i(o, "id"),
                "nickName", s(u, "nickName"), "picture", s(u, "picture"), "content", r.s("Content"),
                "score", Math.min(5, r.d("Score")), "pictures", pictures(r.st, r.s("Img", "Pictures")));
        item.addProperty("commented", true);
        if (items.stream().allMatch(x -> x.has("commented"))) {
            o.addProperty("isComment", 2);
        }
        return c;
    }

    /** Picture URLs from a comma list of uploaded names or URLs, or from one Base64 image (stored). */
    private static List<String> pictures(ShopState st, String value) {
        List<String> out = new ArrayList<>();
        if (value.contains("base64,") || value.length() > 200 && !value.contains(",")) {
            String name = st.number("up") + ".png";
            try {
                st.uploads.put(name, Base64.getMimeDecoder().decode(value.substring(value.indexOf(',') + 1)));
            } catch (IllegalArgumentException e) {
                throw new ShopServer.Fail(400, "图片数据有误");
            }
            out.add("/img/" + name);
            return out;
        }
        for (String p : value.split(",")) {
            p = p.trim();
            if (!p.isEmpty()) {
                out.add(p.startsWith("http") || p.startsWith("/") ? p : "/img/" + p);
            }
        }
        return out;
    }
}
