/*
 * Stand-in for the shop backend's delivery-address endpoints (UserAddress/...): list, default,
 * add, update, delete. One address per user is the default (isDefault "1").
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.List;

import static shopserver.ShopState.i;
import static shopserver.ShopState.s;

final class AddressApi {

    private static final String[] FIELDS = {"consignee", "phoneNumber", "province", "city", "district",
            "detailedAddress", "latitude", "longitude"};

    private AddressApi() {
    }

    static void register(ShopServer server) {
        server.on("UserAddress/GetUserAddressInfo", r -> mine(r.st, r.user()));
        server.on("UserAddress/GetDefaultUserAddressInfo", r -> {
            int uid = i(r.user(), "id");
            List<JsonObject> d = r.st.rows("addresses", a -> i(a, "userId") == uid && s(a, "isDefault").equals("1"));
            return d.isEmpty() ? null : d.get(0);
        });
        server.on("UserAddress/AddUserAddressInfo", r -> {
            JsonObject u = r.user();
            JsonObject a = new JsonObject();
            a.addProperty("userId", i(u, "id"));
            fill(r, a);
            r.st.add("addresses", a);
            setDefault(r.st, u, a, mine(r.st, u).size() == 1 || r.s("IsDefault").equals("1"));
            return a;
        });
        server.on("UserAddress/UpdateUserAddressInfo", r -> {
            JsonObject u = r.user();
            JsonObject a = own(r, u);
            fill(r, a);
            setDefault(r.st, u, a, r.s("IsDefault").equals("1") || (s(a, "isDefault").equals("1") && r.s("IsDefault").isEmpty()));
            return a;
        });
        server.on("UserAddress/DeleteUserAddressInfo", r -> {
            JsonObject u = r.user();
            JsonObject a = own(r, u);
            r.st.t("addresses").remove(a);
            List<JsonObject> left = mine(r.st, u);
            if (s(a, "isDefault").equals("1") && !left.isEmpty()) {
                left.get(0).addProperty("isDefault", "1");
            }
            return null;
        });
    }

    private static List<JsonObject> mine(ShopState st, JsonObject u) {
        return st.rows("addresses", a -> i(a, "userId") == i(u, "id"));
    }

    private static JsonObject own(ShopServer.Req r, JsonObject u) {
        JsonObject a = r.st.row("addresses", r.i("Id"));
        ShopServer.failIf(a == null || i(a, "userId") != i(u, "id"), "地址不存在");
        return a;
    }

    private static void fill(ShopServer.Req r, JsonObject a) {
        ShopServer.failIf(r.s("Consignee").isEmpty() || r.s("PhoneNumber").isEmpty() || r.s("DetailedAddress").isEmpty(), "请填写收货人、手机号和详细地址");
        for (String f : FIELDS) {
            a.addProperty(f, r.s(f));
        }
    }

    /** Makes a the default (and the others not), or just not the default. */
    private static void setDefault(ShopState st, JsonObject u, JsonObject a, boolean isDefault) {
        if (isDefault) {
            mine(st, u).forEach(x -> x.addProperty("isDefault", "0"));
        }
        a.addProperty("isDefault", isDefault ? "1" : "0");
    }
}
