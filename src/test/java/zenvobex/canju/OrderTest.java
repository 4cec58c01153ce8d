/*
 * Robolectric tests that drive the shop's buying path against the in-process TestServer: buy-now
 * and cart checkout on the confirm screen, the pay screen reached from checkout or from My Orders,
 * wallet payment with its password and balance checks, and the recharge cashier. Each test changes
 * the server's seeded tables directly and then reads them back to check totals, flags and
 * balances. The @Before step snapshots those tables through CartTest.save and logs in, and @After
 * puts them back. Screens are opened one after another by taking the next started Intent from
 * TestServer.nextStarted, which mirrors the app's own navigation.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvobex.canju.CartTest.click;
import static zenvobex.canju.CartTest.shown;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.CashierActivity;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.zenvobex.modulemall.activity.OrderConfirmActivity;
import com.zenvobex.modulemall.activity.OrderPayActivity;
import com.zenvobex.modulemine.activity.MyOrderActivity;
import com.zenvobex.modulemine.activity.MyVoucherActivity;
import com.zenvobex.modulemine.activity.ReceiveAddrActivity;
import com.zenvobex.modulemine.fragment.WaitForPayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import shopserver.TestData;

/** Order confirm and payment (jobs I1, I2, the cashier; slips M1, M7). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Snapshot of every table a test here may change, taken before login; newOrders also uses its
     * "orders" rows to tell seeded orders from ones a test created.
     */
    private Map<String, List<JsonObject>> saved;
    /**
     * Set only by the cart checkout test, which needs the main screen's cart tab; stays null in
     * the other tests.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void logIn() {
        // The snapshot is taken before logging in, so whatever login writes is undone as well.
        saved = CartTest.save("users", "addresses", "cart", "orders", "userCoupons", "goods", "walletRecords", "integralRecords");
        TestServer.logIn(app);
    }

    @After
    public void restore() {
        if (main != null) {
            // Destroying the main screen stops its cart tab from handling events that later tests
            // post.
            main.pause().stop().destroy(); // its cart tab listens for events
        }
        // Runs after every test, even one that failed, so the next test starts from the seeded
        // rows.
        CartTest.restore(saved);
    }

    /**
     * Builds the activity and runs it through setup, so the layout is in place and its first
     * requests have been sent before the caller looks at it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String screen(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    private JsonObject user() {
        // Demo user 1001 is the account TestServer.logIn signs in; the row is the server's live
        // object, so addProperty on it changes what the server answers.
        return TestData.table(TestServer.start(), "users").stream().filter(u -> u.get("id").getAsInt() == 1001).findFirst().get();
    }

    /**
     * Copies the live list before filtering, so removeIf leaves the server's table untouched.
     */
    private List<JsonObject> newOrders() {
        List<JsonObject> out = new ArrayList<>(TestData.table(TestServer.start(), "orders"));
        // Orders are matched by id against the snapshot; an order the test created is kept even if
        // it equals a seeded one in every other field.
        out.removeIf(o -> saved.get("orders").stream().anyMatch(s -> s.get("id").equals(o.get("id"))));
        return out;
    }

    /** From the goods detail of the pot (goods 2, 159, shop 1: free from 199, else 10) "buy now" opens the confirm screen. */
    private OrderConfirmActivity buyNow() {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent(app, GoodsDetailActivity.class).putExtra("goodsId", 2));
        // Waits for the goods title so the detail data has loaded before "buy now" is pressed.
        TestServer.waitFor(() -> screen(detail).contains("陶瓷炖汤锅"));
        click(detail.findViewById(R.id.buy_right_now));
        // "Buy now" first shows a popup window, and its confirm button leads on to the confirm
        // screen.
        TestServer.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow rules = shadowOf(app).getLatestPopupWindow();
        click(rules.getContentView().findViewById(R.id.confirm_btn));
        Intent intent = TestServer.nextStarted();
        // The confirm screen is opened from the Intent the detail screen started, so the goods and
        // spec it was handed go with it.
        assertEquals(OrderConfirmActivity.class.getName(), intent.getComponent().getClassName());
        return open(OrderConfirmActivity.class, intent);
    }

    @Test
    public void buyNowShowsTheDefaultAddressAndTotalsAndSubmitOpensThePayScreen() {
        OrderConfirmActivity confirm = buyNow();
        // The default address line shows only after the address request returns; the screen text
        // is read after that.
        TestServer.waitFor(() -> screen(confirm).contains("张三|13800138000|天河路100号示例大厦1201"));
        String text = screen(confirm);
        // Worked total: the pot is 159, below the shop's free-freight limit of 199, so freight is
        // 10 and the total is 159 + 10 = 169.
        assertTrue(text, text.contains("好厨具旗舰店|陶瓷炖汤锅|规格：4L|￥159.0|X1|商品数量：|X1|运费：|￥10.0|"));
        assertTrue(text, text.endsWith("合计：|￥169.0|提交订单"));

        click(confirm.findViewById(R.id.submit_order_tv));
        Intent intent = TestServer.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), intent.getComponent().getClassName());
        // Submitting must create exactly one order, unpaid (flag 1), at the screen's total of 169.
        List<JsonObject> orders = newOrders();
        assertEquals(1, orders.size());
        assertEquals(169.0, orders.get(0).get("payPrice").getAsDouble(), 1e-9);
        assertEquals(1, orders.get(0).get("flag").getAsInt());

        OrderPayActivity pay = open(OrderPayActivity.class, intent);
        assertEquals("￥169.0", ((TextView) pay.findViewById(R.id.order_total_price)).getText().toString());
        String left = ((TextView) pay.findViewById(R.id.remain_time_tv)).getText().toString();
        // The order was placed moments ago, so the countdown reads 30 minutes or has just dropped
        // to 29.
        assertTrue(left, left.matches("(29|30):\\d\\d"));
    }

    @Test
    public void aVipBuyingNowIsTotalledAtTheVipPrice() {
        // The server and the app are both told the user is a VIP: the server row by setting isVip,
        // the app by the stored flag.
        user().addProperty("isVip", 2);
        SpUtils.putBoolean(app, "isVip", true); // as the login screen stores it
        OrderConfirmActivity confirm = buyNow();
        TestServer.waitFor(() -> screen(confirm).contains("张三|13800138000"));
        // The VIP total comes to 149 rather than the 169 a normal buyer pays.
        assertTrue(screen(confirm), screen(confirm).endsWith("合计：|￥149.0|提交订单"));
    }

    /** My orders, tab "to pay": the seed's unpaid order SO202612160830001 (488) is paid from there. */
    private OrderPayActivity payFromMyOrders() {
        order(1).addProperty("placedAt", System.currentTimeMillis()); // unpaid orders lapse after 30 minutes
        // Tab 1 of My Orders is the unpaid list.
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent(app, MyOrderActivity.class).putExtra("TabPosition", 1));
        // A one-element array so the polling lambda can hand the button it found back to this
        // method.
        View[] payOff = new View[1];
        TestServer.waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // The pay button is searched for only inside the unpaid-list fragment and only
                // once that fragment's view exists.
                if (f instanceof WaitForPayFragment && f.getView() != null) {
                    payOff[0] = f.getView().findViewById(com.zenvobex.modulemine.R.id.payoff_tv);
                }
            }
            return payOff[0] != null;
        });
        click(payOff[0]);
        Intent intent = TestServer.nextStarted();
        assertEquals(OrderPayActivity.class.getName(), intent.getComponent().getClassName());
        OrderPayActivity pay = open(OrderPayActivity.class, intent);
        // The pay screen gets the order's 488, not a total recomputed from its goods.
        assertEquals("￥488.0", ((TextView) pay.findViewById(R.id.order_total_price)).getText().toString());
        String left = ((TextView) pay.findViewById(R.id.remain_time_tv)).getText().toString();
        assertTrue(left, left.matches("(29|30):\\d\\d"));
        return pay;
    }

    /** Picks wallet payment and types the pay password into the dialog. */
    private void walletPay(OrderPayActivity pay, String password) {
        // The method both selects the wallet and presses pay, so a call after another payment
        // method was tried switches back to the wallet.
        click(pay.findViewById(R.id.wallet_pay));
        click(pay.findViewById(R.id.pay_for_btn));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The password dialog repeats the amount being paid.
        assertTrue(shown(dialog.getWindow().getDecorView()).contains("￥488.0"));
        // The dialog's password field is a ViewGroup whose second child is the EditText that takes
        // the digits.
        View field = dialog.findViewById(R.id.dialog_ppet);
        ((EditText) ((ViewGroup) field).getChildAt(1)).setText(password);
        // Typing the full password closes the dialog without a confirm button being pressed.
        assertTrue(!dialog.isShowing());
    }

    private JsonObject order(int id) {
        return TestData.table(TestServer.start(), "orders").stream().filter(o -> o.get("id").getAsInt() == id).findFirst().get();
    }

    /**
     * Walks through the payment choices in order: WeChat without the client, the wallet with a
     * wrong password, then the wallet with the right one.
     */
    @Test
    public void anUnpaidOrderFromMyOrdersIsPaidFromTheWalletWithThePayPassword() {
        OrderPayActivity pay = payFromMyOrders();
        click(pay.findViewById(R.id.wechat_pay));
        click(pay.findViewById(R.id.pay_for_btn));
        TestServer.waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        walletPay(pay, "654321");
        TestServer.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the order unpaid, flag 1.
        assertEquals(1, order(1).get("flag").getAsInt());

        walletPay(pay, "123456");
        TestServer.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent orders = TestServer.nextStarted();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // After paying, My Orders opens on tab 2, and the order moves to flag 2.
        assertEquals(2, orders.getIntExtra("mSelectTab", 0));
        assertEquals(2, order(1).get("flag").getAsInt());
        // Worked balance: the seeded 500 less the 488 order leaves 12.
        assertEquals(12.0, user().get("balance").getAsDouble(), 1e-9);
    }

    @Test
    public void aShortBalanceOffersRechargeAndNoPayPasswordLeadsToSettingOne() {
        // 100 is less than the 488 order, so the wallet refuses to pay.
        user().addProperty("balance", 100);
        OrderPayActivity pay = payFromMyOrders();
        walletPay(pay, "123456");
        TestServer.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(shown(prompt.getWindow().getDecorView()).contains("您钱包当前余额不足，请充值后进行支付"));
        // The prompt's recharge button leads to the recharge centre, and the order stays unpaid.
        assertTrue(AppShellTest.clickText(prompt.getWindow().getDecorView(), "去充值"));
        assertEquals("com.zenvobex.modulemall.activity.RechargeCenterActivity", TestServer.nextStarted().getComponent().getClassName());
        assertEquals(1, order(1).get("flag").getAsInt());

        // The server row's password is emptied; pressing pay again keeps the wallet choice and now
        // sends the user to set a password.
        user().addProperty("payPassword", "");
        click(pay.findViewById(R.id.pay_for_btn));
        TestServer.waitFor(() -> "您还未设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("com.zenvobex.modulemine.activity.SettingPayPwdActivity", TestServer.nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutAnAddressTheOrderIsRefused() {
        // Every address of user 1001 is removed, so the confirm screen finds no default address.
        TestData.table(TestServer.start(), "addresses").removeIf(a -> a.get("userId").getAsInt() == 1001);
        OrderConfirmActivity confirm = buyNow();
        TestServer.waitFor(() -> "请先填写地址".equals(ShadowToast.getTextOfLatestToast()));
        // With no address the screen shows its "select an address" entry, and submitting is
        // refused before any order is created.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.select_address).getVisibility());
        click(confirm.findViewById(R.id.submit_order_tv));
        TestServer.waitFor(() -> "请您选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, newOrders().size());
    }

    /** What the confirm screen started for a result (the address or voucher picker). */
    private static Intent picker(OrderConfirmActivity confirm, Class<? extends Activity> type) {
        // Waits until the confirm screen has asked for a result, then takes that request off the
        // queue and checks which picker it targets.
        TestServer.waitFor(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** Hands the finished picker's answer back to the confirm screen. */
    private static void answer(OrderConfirmActivity confirm, Activity picker, Intent opened) {
        // The picker must have finished itself after the row was clicked; its result Intent is
        // then handed to the confirm screen under the original request Intent.
        assertTrue(picker.isFinishing());
        shadowOf(confirm).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void aCartOrderTakesThePickedAddressVoucherAndNoteAndWeChatOrAlipayLeaveItUnpaid() {
        // Keeps the controller in the field so that restore destroys the main screen after this
        // test.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = CartTest.cartTab(main.get()).findViewById(com.zenvobex.moduleshoppingcar.R.id.common_list_view);
        // Ticks the first two cart rows; the cart test's seed puts goods from two shops there.
        click(CartTest.goods(list, 0).findViewById(com.zenvobex.moduleshoppingcar.R.id.item_goods_checkbox));
        click(CartTest.goods(list, 1).findViewById(com.zenvobex.moduleshoppingcar.R.id.item_goods_checkbox));
        click(main.get().findViewById(com.zenvobex.moduleshoppingcar.R.id.goto_pay_tv));
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class, TestServer.nextStarted());
        TestServer.waitFor(() -> screen(confirm).contains("天河路100号示例大厦1201"));

        click(confirm.findViewById(R.id.receive_addr_layout));
        Intent opened = picker(confirm, ReceiveAddrActivity.class);
        Activity addresses = open(ReceiveAddrActivity.class, opened);
        RecyclerView rows = addresses.findViewById(com.zenvobex.modulemine.R.id.recyclerView);
        TestServer.waitFor(() -> rows.getChildCount() == 2);
        // The second address row holds the other address, so the confirm screen switches to it.
        click(rows.getChildAt(1));
        answer(confirm, addresses, opened);
        assertTrue(screen(confirm).contains("张三|13800138000|科技园南路8号"));

        click(confirm.findViewById(R.id.voucher_tv));
        opened = picker(confirm, MyVoucherActivity.class);
        Activity vouchers = open(MyVoucherActivity.class, opened);
        ListView coupons = vouchers.findViewById(com.zenvobex.modulemine.R.id.common_list_view);
        // Holds the index of the last row showing the all-shop voucher, starting at -1, which
        // means none found yet.
        int[] all = {-1};
        TestServer.waitFor(() -> {
            for (int i = 0; i < coupons.getChildCount(); i++) {
                all[0] = shown(coupons.getChildAt(i)).contains("全场通用满99减10") ? i : all[0];
            }
            return all[0] >= 0;
        });
        // Clicking the row by position is what makes the voucher picker return that voucher.
        coupons.performItemClick(coupons.getChildAt(all[0]), all[0], all[0]);
        answer(confirm, vouchers, opened);
        assertEquals("￥10.0", ((TextView) confirm.findViewById(R.id.voucher_tv)).getText().toString());
        ((EditText) confirm.findViewById(R.id.leave_msg_edt)).setText("下午送货");

        // The pickers were started before; the next start is the pay screen.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // Submitting creates one order per shop, and each order carries the same note and address.
        click(confirm.findViewById(R.id.submit_order_tv));
        Intent payIntent = TestServer.nextStarted();
        List<JsonObject> orders = newOrders();
        assertEquals(2, orders.size());
        for (JsonObject o : orders) {
            assertEquals("下午送货", o.get("noteInfo").getAsString());
            assertEquals("科技园南路8号", o.get("detailedAddress").getAsString());
        }
        // The all-shop voucher (over 99 less 10) goes to the pot's order: 159 + 10 freight - 10; apples 2 x 29.9, free.
        assertEquals(159.0, orders.get(1).get("payPrice").getAsDouble(), 1e-9);
        // The apples are 2 x 29.9 = 59.8 with no freight; the pot's order takes the voucher, as
        // the comment above works out.
        assertEquals(59.8, orders.get(0).get("payPrice").getAsDouble(), 1e-9);
        // Only the cart row left unticked, spec 501, stays in user 1001's cart.
        assertEquals("[501]", TestData.table(TestServer.start(), "cart").stream().filter(c -> c.get("userId").getAsInt() == 1001)
                .map(c -> c.get("specId").getAsInt()).collect(Collectors.toList()).toString());

        OrderPayActivity pay = open(OrderPayActivity.class, payIntent);
        // Worked total across both orders: 159 + 59.8 = 218.8.
        assertEquals("￥218.8", ((TextView) pay.findViewById(R.id.order_total_price)).getText().toString());
        click(pay.findViewById(R.id.wechat_pay));
        click(pay.findViewById(R.id.pay_for_btn));
        TestServer.waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.ali_pay));
        click(pay.findViewById(R.id.pay_for_btn));
        TestServer.waitFor(() -> "请先安装支付宝客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Neither payment app is installed, so both orders stay unpaid, flag 1.
        for (JsonObject o : orders) {
            assertEquals(1, o.get("flag").getAsInt());
        }
    }

    /** Nothing opens the cashier; it is started as a recharge would start it. */
    @Test
    public void theCashierLeavesARechargeUnpaid() {
        // The cashier reads the user id from SpUtils, so it is stored before the screen opens.
        SpUtils.putString(app, "uid", "1001");
        Intent intent = new Intent(app, CashierActivity.class);
        // A copy of the base Intent gets the extras, so the base Intent stays without them for the
        // second opening below.
        Activity cashier = open(CashierActivity.class, new Intent(intent).putExtra("rechargeId", 2).putExtra("price", 300));
        assertTrue(screen(cashier).contains("收银台|支付金额：|￥300"));
        click(cashier.findViewById(R.id.recharge_submit_btn));
        TestServer.waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        click(cashier.findViewById(R.id.recharge_rb_zfb));
        click(cashier.findViewById(R.id.recharge_submit_btn));
        TestServer.waitFor(() -> "请先安装支付宝客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Neither payment app is installed, so the balance stays at the seeded 500.
        assertEquals(500.0, user().get("balance").getAsDouble(), 1e-9);

        // Opened with no rechargeId, the cashier reports that the recharge card does not exist.
        Activity unknownCard = open(CashierActivity.class, intent);
        click(unknownCard.findViewById(R.id.recharge_submit_btn));
        TestServer.waitFor(() -> "充值卡不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
