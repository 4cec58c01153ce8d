/*
 * Stand-in for the shop backend's shopping-cart endpoints (ShopCar/...): add, list by shop,
 * change the number, delete.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopState.d;
import static shopserver.ShopState.i;
import static shopserver.ShopState.obj;
import static shopserver.ShopState.s;

final class CartApi {

    private CartApi() {
    }

    static void register(ShopServer server) {
        server.on("ShopCar/AddShopCarInfo", r -> {
            JsonObject u = r.user();
            JsonObject[] gs = spec(r);
            JsonObject line = line(r.st, u, i(gs[1], "id"));
            int number = r.i("Number") + (line == null ? 0 : i(line, "number"));
            ShopServer.failIf(r.i("Number") <= 0, "请选择购买数量");
            checkStock(gs, number);
            if (line == null) {
                r.st.record("cart", u, "specId", i(gs[1], "id"), "number", number);
            } else {
                line.addProperty("number", number);
            }
            return null;
        });
        server.on("ShopCar/UpdateShopCarInfo", r -> {
            JsonObject u = r.user();
            JsonObject[] gs = spec(r);
            JsonObject line = line(r.st, u, i(gs[1], "id"));
            ShopServer.failIf(line == null, "购物车中没有该商品");
            ShopServer.failIf(r.i("Number") < 1, "数量至少为1");
            checkStock(gs, r.i("Number"));
            line.addProperty("number", r.i("Number"));
            return null;
        });
        // GoodsSpecificationsInfoId: one id or several joined by commas ("3,5,").
        server.on("ShopCar/DeleteShopCarInfo", r -> {
            JsonObject u = r.user();
            List<String> ids = java.util.Arrays.asList(r.s("GoodsSpecificationsInfoId").split("\\s*,\\s*"));
            ShopServer.failIf(!r.st.t("cart").removeIf(c -> i(c, "userId") == i(u, "id") && ids.contains(s(c, "specId"))), "请选择要删除的商品");
            return null;
        });
        // One entry per shop (in the order goods were first added), paged by shop.
        server.on("ShopCar/GetShopCarInfo", r -> {
            JsonObject u = r.user();
            Map<Integer, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject c : r.st.rows("cart", x -> i(x, "userId") == i(u, "id"))) {
                JsonObject[] gs = r.st.goodsAndSpec(i(c, "specId"));
                if (gs == null) {
                    continue;
                }
                JsonObject shop = r.st.row("shops", i(gs[0], "shopInfoId"));
                JsonObject entry = shops.computeIfAbsent(i(shop, "id"), k -> obj("id", k, "name", s(shop, "name"),
                        "picture", s(shop, "picture"), "fullPrice", d(shop, "fullPrice"),
                        "freightPrice", d(shop, "freightPrice"), "goodsInfos", new ArrayList<>()));
                JsonObject spec = gs[1];
                entry.getAsJsonArray("goodsInfos").add(obj("id", i(gs[0], "id"), "name", s(gs[0], "name"),
                        "picture", s(gs[0], "picture"), "goodsSpecificationsInfo", obj("id", i(spec, "id"),
                                "name", s(spec, "name"), "price", d(spec, "price"), "vipPrice", d(spec, "vipPrice"),
                                "activityPrice", d(spec, "activityPrice"), "number", i(c, "number"),
                                "inventoryQuantity", i(spec, "inventoryQuantity"), "picture", s(spec, "picture"))));
            }
            return MallApi.page(r, new ArrayList<>(shops.values()));
        });
    }

    private static JsonObject[] spec(ShopServer.Req r) {
        JsonObject[] gs = r.st.goodsAndSpec(r.i("GoodsSpecificationsInfoId"));
        ShopServer.failIf(gs == null, "请选择商品规格");
        return gs;
    }

    private static JsonObject line(ShopState st, JsonObject u, int specId) {
        List<JsonObject> l = st.rows("cart", c -> i(c, "userId") == i(u, "id") && i(c, "specId") == specId);
        return l.isEmpty() ? null : l.get(0);
    }

    static void checkStock(JsonObject[] gs, int number) {
        if (number > i(gs[1], "inventoryQuantity")) {
            throw new ShopServer.Fail(400, s(gs[0], "name") + "（" + s(gs[1], "name") + "）库存不足，剩余"
                    + i(gs[1], "inventoryQuantity") + "件");
        }
    }
}
