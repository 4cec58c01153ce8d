/*
 * Stand-in for the shop backend's payment endpoints (Pay/...): wallet payment of orders, WeChat
 * and Alipay pay data for orders, recharge cards and VIP. Those apps are absent here, so such
 * payments are never completed.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import static shopserver.ShopState.d;
import static shopserver.ShopState.i;
import static shopserver.ShopState.money;
import static shopserver.ShopState.obj;
import static shopserver.ShopState.s;

final class PayApi {

    private static final String PAY_SECRET = "shop-stand-in-key";

    private PayApi() {
    }

    static void register(ShopServer server) {
        // Pays the orders placed together with OrderNumber (Type 1: that order alone) from the
        // wallet; 201 "余额不足" when the balance is short.
        server.on("Pay/BalancePay", r -> {
            JsonObject u = r.user();
            if (s(u, "payPassword").isEmpty()) {
                throw new ShopServer.Fail(201, "您还未设置支付密码");
            }
            ShopServer.failIf(!AccountApi.payPass(r, u).equals(s(u, "payPassword")), "支付密码错误");
            List<JsonObject> orders = r.st.ordersToPay(u, r.s("OrderNumber"), r.i("Type") != 1);
            double amount = ShopState.sum(orders);
            if (d(u, "balance") < amount) {
                throw new ShopServer.Fail(201, "余额不足");
            }
            u.addProperty("balance", money(d(u, "balance") - amount));
            r.st.record("walletRecords", u, "flag", 2, "transactionAmount1", amount, "orderNumber", r.s("OrderNumber"));
            r.st.ordersPaid(u, orders, 1);
            return obj("payPrice", amount, "balance", d(u, "balance"));
        });
        server.on("Pay/WXPay", r -> orderPay(r, 3));
        server.on("Pay/AliPay", r -> orderPay(r, 2));
        server.on("Pay/WXRecharge", r -> recharge(r, 3));
        server.on("Pay/AliRecharge", r -> recharge(r, 2));
        server.on("Pay/WXRechargeVIP", r -> {
            JsonObject u = r.user();
            JsonObject vip = r.i("VipConfigureId") != 0 ? r.st.row("vipConfigure", r.i("VipConfigureId")) : r.st.t("vipConfigure").get(0);
            ShopServer.failIf(vip == null, "会员套餐不存在");
            return payData(r.st.newPayment("vip", u, d(vip, "presentPrice"), 3, "vipConfigureId", i(vip, "id")));
        });
    }

    /** Type 0: 205 when several shops' orders are to be paid together (then Type 2, or Flag 2 as the
     *  app sends it, pays them all); Type 1: this order; Type 2: all unpaid orders placed with it. */
    private static Object orderPay(ShopServer.Req r, int payType) {
        JsonObject u = r.user();
        List<JsonObject> orders = r.st.ordersToPay(u, r.s("OrderNumber"), r.i("Type") != 1);
        List<String> numbers = orders.stream().map(o -> s(o, "orderNumber")).collect(Collectors.toList());
        if (r.i("Type") == 0 && r.i("Flag") != 2 && orders.size() > 1) {
            throw new ShopServer.Fail(205, "多个店铺的订单将合并支付", obj("orderNumbers", numbers, "payPrice", ShopState.sum(orders)));
        }
        JsonObject p = r.st.newPayment("order", u, ShopState.sum(orders), payType, "orderNumbers", numbers);
        return payType == 3 ? payData(p) : aliData(p);
    }

    private static Object recharge(ShopServer.Req r, int payType) {
        JsonObject u = r.optUser() != null ? r.optUser() : r.st.row("users", r.i("UserId"));
        JsonObject card = r.st.row("rechargeCards", r.i("RechargeCardInfoId"));
        ShopServer.failIf(u == null || card == null, u == null ? "用户不存在" : "充值卡不存在");
        JsonObject p = r.st.newPayment("recharge", u, d(card, "price"), payType, "rechargeCardInfoId", i(card, "id"));
        return payType == 3 ? payData(p) : aliData(p);
    }

    /** WeChat pay data in the order the app reads it: package, appid, sign, partnerid, prepayid,
     *  noncestr, timestamp (all strings). */
    private static JsonObject payData(JsonObject p) {
        String appId = System.getProperty("shop.wxAppId", "wx0000000000000000");
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                + s(p, "tradeNo") + "&timestamp=" + ts + "&key=" + PAY_SECRET;
        return obj("package", "Sign=WXPay", "appid", appId, "sign", digest("MD5", signed).toUpperCase(),
                "partnerid", "1900000109", "prepayid", s(p, "tradeNo"), "noncestr", nonce, "timestamp", ts);
    }

    /** The Alipay order string (app pay) for the payment. */
    private static String aliData(JsonObject p) {
        try {
            String biz = "{\"out_trade_no\":\"" + s(p, "tradeNo") + "\",\"total_amount\":\"" + String.format("%.2f", d(p, "amount"))
                    + "\",\"subject\":\"" + s(p, "kind") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String content = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(ShopState.now(), "UTF-8") + "&version=1.0";
            return content + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(
                    new BigInteger(digest("SHA-256", content + PAY_SECRET), 16).toByteArray()), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] h = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + h.length * 2 + "x", new BigInteger(1, h));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
