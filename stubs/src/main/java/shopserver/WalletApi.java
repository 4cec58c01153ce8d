/*
 * Stand-in for the shop backend's wallet endpoints: balance and points records, bank cards,
 * commission income, commission withdrawals and their records.
 */
package shopserver;

import com.google.gson.JsonObject;

import static shopserver.ShopState.d;
import static shopserver.ShopState.i;
import static shopserver.ShopState.money;
import static shopserver.ShopState.obj;
import static shopserver.ShopState.s;

final class WalletApi {

    private WalletApi() {
    }

    static void register(ShopServer server) {
        server.on("User/GetBalanceRecord", r -> MallApi.page(r, MallApi.mine(r, "walletRecords")));
        server.on("User/GetIntegralRecord", r -> MallApi.page(r, MallApi.mine(r, "integralRecords")));
        // Commission income (WithDrawAccount: type 1 from a friend's recharge, 2 from a purchase).
        server.on("User/GetCommissionCashWithdrawal", r -> MallApi.page(r, MallApi.mine(r, "commissionRecords")));
        // Withdrawals (WithDrawRecord: type 1 in progress, 2 paid out, 3 refused).
        server.on("User/GetCommissionRecord", r -> MallApi.page(r, MallApi.mine(r, "withdrawRecords")));
        server.on("User/GetBankCard", r -> {
            int uid = i(r.user(), "id");
            return r.st.rows("bankCards", c -> i(c, "userId") == uid);
        });
        server.on("User/AddBankCard", r -> {
            JsonObject u = r.user();
            String number = r.s("BankCardNumber").replace(" ", "");
            ShopServer.failIf(r.s("BankName").isEmpty() || r.s("Name").isEmpty() || !number.matches("\\d{12,19}"), r.s("BankName").isEmpty() || r.s("Name").isEmpty() ? "请填写完整的银行卡信息" : "银行卡号有误");
            ShopServer.failIf(!r.st.rows("bankCards", c -> i(c, "userId") == i(u, "id") && s(c, "bankCardNumber").equals(number)).isEmpty(), "该银行卡已添加");
            return r.st.add("bankCards", obj("userId", i(u, "id"), "bankName", r.s("BankName"), "name", r.s("Name"),
                    "openingBank", r.s("OpeningBank"), "bankCardNumber", number));
        });
        // Flag 1: into the wallet at once; 2: to the bank card BankCardId (in progress).
        server.on("User/AddCommissionCashWithdrawal", r -> {
            JsonObject u = r.user();
            double price = money(r.d("Price"));
            ShopServer.failIf(price <= 0 || price > d(u, "commission"), price <= 0 ? "请输入提现金额" : "可提现佣金不足");
            JsonObject card = r.st.row("bankCards", r.i("BankCardId"));
            boolean toWallet = r.i("Flag") != 2;
            ShopServer.failIf(!toWallet && (card == null || i(card, "userId") != i(u, "id")), "请选择银行卡");
            u.addProperty("commission", money(d(u, "commission") - price));
            if (toWallet) {
                u.addProperty("balance", money(d(u, "balance") + price));
                r.st.record("walletRecords", u, "flag", 1, "transactionAmount1", price);
            }
            return r.st.record("withdrawRecords", u, "type", toWallet ? 2 : 1, "price1", price, "flag", toWallet ? 1 : 2,
                    "bankCardId", toWallet ? 0 : i(card, "id"));
        });
    }
}
