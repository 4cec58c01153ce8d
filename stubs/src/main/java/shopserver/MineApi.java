/*
 * Stand-in for the shop backend's "mine" endpoints: the mine page numbers, recharge cards,
 * VIP configuration, the user's coupons, and invitations with their commission ranking.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static shopserver.ShopState.d;
import static shopserver.ShopState.i;
import static shopserver.ShopState.money;
import static shopserver.ShopState.obj;
import static shopserver.ShopState.s;

final class MineApi {

    private MineApi() {
    }

    static void register(ShopServer server) {
        server.on("UserEx/GetUserExInfo", r -> mine(r.st, r.user()));
        server.on("View/GetMyView", r -> {
            JsonObject o = mine(r.st, r.user());
            o.add("rechargeCardInfos", ShopState.json(r.st.t("rechargeCards")));
            return o;
        });
        server.on("Sys/GetRechargeCardInfo", r -> obj("rechargeCardInfos", r.st.t("rechargeCards")));
        server.on("VipConfigure/GetVipConfigureInfo", r -> r.st.t("vipConfigure").get(0));
        // The user's coupons; Type 1: used ones, 2: unused ones, else all.
        server.on("UserCoupon/GetUserCouponInfo", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = r.st.rows("userCoupons", c -> i(c, "userId") == i(u, "id")
                    && (r.i("Type") != 1 || i(c, "isUse") == 1) && (r.i("Type") != 2 || i(c, "isUse") == 0)).stream().map(uc -> {
                        JsonObject c = r.st.row("coupons", i(uc, "couponId"));
                        return obj("id", i(uc, "id"), "voucherID", i(uc, "id"), "couponId", i(c, "id"), "name", s(c, "name"),
                                "price", d(c, "price"), "price1", d(c, "price"), "fullPrice", d(c, "fullPrice"),
                                "shopInfoId", i(c, "shopInfoId"), "endTime", s(c, "endTime"), "type", i(uc, "isUse"),
                                "isUse", i(uc, "isUse"));
                    }).collect(Collectors.toList());
            return MallApi.page(r, out);
        });
        server.on("User/GetUserPromotionInfo", r -> {
            JsonObject u = r.user();
            return obj("userNumber", invited(r.st, u).size(), "totalCommission", earned(r.st, u));
        });
        server.on("User/GetInvitationUserInfo", r -> MallApi.page(r, invited(r.st, r.user()).stream()
                .map(f -> obj("invitationName", s(f, "nickName"), "time", s(f, "time"))).collect(Collectors.toList())));
        // Users ranked by the commission they have earned.
        server.on("User/GetUserPromotionInfoRank", r -> {
            r.user();
            return MallApi.page(r, r.st.t("users").stream().filter(x -> earned(r.st, x) > 0)
                    .sorted(Comparator.comparingDouble(x -> -earned(r.st, x)))
                    .map(x -> obj("nickName", s(x, "nickName"), "totalCommission", String.valueOf(earned(r.st, x))))
                    .collect(Collectors.toList()));
        });
    }

    /** The numbers of the mine page (LoginMineBean). */
    private static JsonObject mine(ShopState st, JsonObject u) {
        int uid = i(u, "id");
        return obj("goodsFavoriteNumber", st.rows("goodsFavorites", f -> i(f, "userId") == uid).size(),
                "shopFavoriteNumber", st.rows("shopFavorites", f -> i(f, "userId") == uid).size(),
                "balance", d(u, "balance"), "commission", d(u, "commission"), "integral", i(u, "integral"),
                "coupon", st.rows("userCoupons", c -> i(c, "userId") == uid && i(c, "isUse") == 0).size(),
                "isVip", i(u, "isVip"), "nickName", s(u, "nickName"), "picture", s(u, "picture"));
    }

    private static List<JsonObject> invited(ShopState st, JsonObject u) {
        return st.rows("users", x -> i(x, "parentUserId") == i(u, "id"));
    }

    private static double earned(ShopState st, JsonObject u) {
        return money(st.rows("commissionRecords", c -> i(c, "userId") == i(u, "id")).stream()
                .mapToDouble(c -> d(c, "transactionCommission1")).sum());
    }
}
