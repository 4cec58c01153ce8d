/*
 * Tests the wallet, integral, commission, bank card and withdrawal screens under the mine tab, and
 * holds helpers that VipTest also uses. Robolectric records activity starts without running them,
 * so open and next build each target from the recorded intent with setup(). list and rows turn a
 * list's adapter into a single string of row texts for one comparison. Tests change server rows in
 * place through TestData.table; finally blocks restore the changed values and trim added rows back
 * to the seed's count.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemall.activity.IntegralMallActivity;
import com.zenvobex.modulemall.activity.RechargeCenterActivity;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.activity.AddBankCardActivity;
import com.zenvobex.modulemine.activity.CommissionAccountActivity;
import com.zenvobex.modulemine.activity.CommissionWithdrawActivity;
import com.zenvobex.modulemine.activity.MyCommissionActivity;
import com.zenvobex.modulemine.activity.MyIntegralActivity;
import com.zenvobex.modulemine.activity.MyWalletActivity;
import com.zenvobex.modulemine.activity.WithDrawRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.TestData;

/** Wallet, recharge, integral, commission and bank cards (jobs L1-L3, M1-M3). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Logs the demo user in as the login screen does, opens the mine tab and waits for its numbers. */
    static View mineTab() {
        // logIn stores the token in the Application's preferences before MainActivity is built, so
        // the mine tab's first requests carry it.
        android.app.Application app = RuntimeEnvironment.getApplication();
        TestServer.logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.zenvobex.modulemain.R.id.rb_self).performClick();
        // The balance label gets its text only when the user's data has arrived, so its prefix
        // marks the tab as loaded.
        TestServer.waitFor(() -> main.mSelfFrament.getView() != null
                && ((TextView) main.mSelfFrament.getView().findViewById(R.id.wallet_remain_tv)).getText().toString().startsWith("余额"));
        return main.mSelfFrament.getView();
    }

    /** Clicks a tile (or button) and starts the activity it opens. */
    static <T extends Activity> T open(View tab, int tile, Class<T> type) {
        // The tile may start its screen through ARouter on the Application, so nextStarted is
        // used, not the tab's activity.
        tap(tab.findViewById(tile));
        Intent next = TestServer.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built from the recorded intent, so the extras the tile put in reach the new screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Starts the activity a screen has just started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reads the start from the screen's own shadow, for screens started with the activity as
        // context.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Waits for a screen's list to get its rows. */
    static ListView list(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        // The adapter is set when the reply is handled, so its presence is taken as the rows
        // having come.
        TestServer.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view inflates every row, including ones off screen. Each
            // row's texts end with '|', so rows "a\n" and "b\n" give "a\n|b\n|".
            out.append(AppShellTest.texts(list.getAdapter().getView(i, null, list))).append('|');
        }
        return out.toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** Clicks a view, first letting go ButterKnife's debounce (a test ending right after a click leaves it on). */
    static void tap(View view) {
        try {
            // Sets the shared debounce flag directly, since an earlier click whose re-enable
            // message never ran would swallow this one.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Clicks a view and waits for the toast, if given. */
    static void click(Activity screen, int view, String toast) {
        tap(screen.findViewById(view));
        // A null toast skips the wait, for clicks that open a screen or popup.
        if (toast != null) {
            TestServer.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** Drops the rows a test added to a server table. */
    static void trim(String table, int size) {
        List<JsonObject> rows = TestData.table(TestServer.start(), table);
        // Clears rows past the given count. With the four seed integral rows plus nine added, trim
        // to 4 leaves the seed.
        rows.subList(size, rows.size()).clear();
    }

    @Test
    public void walletTileShowsBalanceAndRecordsAndOpensRecharge() {
        MyWalletActivity wallet = open(mineTab(), R.id.my_wallet_layout, MyWalletActivity.class);
        assertEquals("￥500.0", text(wallet, R.id.wallet_amount_tv));
        assertEquals("消费\n2026-12-14 10:01:30\n-249\n|充值\n2026-12-01 09:00:00\n+377\n|"
                + "消费\n2026-11-20 09:01:00\n-128\n|充值\n2026-11-01 09:00:00\n+500\n|", rows(list(wallet, R.id.common_list_view)));
        RechargeCenterActivity recharge = open(wallet.getWindow().getDecorView(), R.id.wallet_recharge, RechargeCenterActivity.class);
        assertTrue(AppShellTest.texts(recharge.getWindow().getDecorView()).contains("充值中心"));
    }

    @Test
    public void integralTileShowsPointsAndPagedRecordsAndOpensIntegralMall() {
        List<JsonObject> records = TestData.table(TestServer.start(), "integralRecords");
        // Nine records with ids 101 to 109 and points 1 to 9. Their times rise with i, so the
        // ninth is the newest and leads page one.
        for (int i = 1; i <= 9; i++) {
            records.add(JsonParser.parseString("{id:" + (100 + i) + ",userId:1001,flag:1,transactionIntegral:" + i
                    + ",time:'2026-12-15 10:0" + i + ":00'}").getAsJsonObject());
        }
        MyIntegralActivity integral;
        try {
            integral = open(mineTab(), R.id.my_integral_layout, MyIntegralActivity.class);
            assertEquals("1200", text(integral, R.id.integral_amount_tv));
            ListView list = list(integral, R.id.common_list_view);
            assertTrue(rows(list).startsWith("充值\n2026-12-15 10:09:00\n+9\n|"));
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) integral.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
            TestServer.waitFor(() -> {
                // Advancing the looper clock by 300 ms runs load-more work posted with a delay.
                // Thirteen rows means the nine added plus the four seed ones.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
                return list.getAdapter().getCount() == 13;
            });
            assertTrue(rows(list).endsWith("+372\n|消费\n2026-11-25 16:00:00\n-300\n|充值\n2026-11-20 09:01:00\n+128\n|充值\n2026-11-01 09:00:00\n+1000\n|"));
        } finally {
            // integral is assigned inside the try, so the mall opens after the table is back to
            // its seed rows.
            trim("integralRecords", 4);
        }
        IntegralMallActivity mall = open(integral.getWindow().getDecorView(), R.id.integral_btn, IntegralMallActivity.class);
        String rows = rows(list(mall, R.id.common_list_view));
        assertTrue(rows, rows.startsWith("防水厨房围裙\n需500\n") && rows.contains("|竹制砧板\n需1200\n") && rows.contains("|水果刀\n需800\n"));
    }

    /** Picks the row of the latest popup's list whose text contains the given text. */
    static void pick(String text) {
        // The bank list and the withdrawal targets both show in a popup; the first row containing
        // the text is clicked.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_address_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppShellTest.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void commissionTileShowsCardsAndAnAddedCardAppears() {
        MyCommissionActivity commission = open(mineTab(), R.id.my_commission_layout, MyCommissionActivity.class);
        assertEquals("￥88.5", text(commission, R.id.my_commission_tv));
        ListView cards = list(commission, R.id.bankcard_list_view);
        assertEquals("中国建设银行\n6217000012345678\n|中国工商银行\n6222020087654321\n|", rows(cards));
        click(commission, R.id.add_bankcard_tv, null);
        // The add-card screen is started for a result from the commission screen, so its request
        // is taken from that shadow and reused at 752.
        Intent request = shadowOf(commission).getNextStartedActivityForResult().intent;
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, request).setup().get();
        // The form checks bank, name, card number and opening bank for presence, then the card
        // number's format. The four-digit number fails that last check.
        click(add, R.id.abb_bankcard_btn, "请选择银行");
        click(add, R.id.select_bank_tv, null);
        pick("中国农业银行");
        assertEquals("中国农业银行", text(add, R.id.select_bank_tv));
        click(add, R.id.abb_bankcard_btn, "请输入您的姓名");
        type(add, R.id.real_name_edt, "张三");
        click(add, R.id.abb_bankcard_btn, "请输入银行卡号");
        type(add, R.id.bankcard_number_edt, "6228");
        click(add, R.id.abb_bankcard_btn, "请输入开户行");
        type(add, R.id.opening_bank_edt, "广州天河支行");
        click(add, R.id.abb_bankcard_btn, "银行卡号有误");
        type(add, R.id.bankcard_number_edt, "6228480012345678");
        try {
            click(add, R.id.abb_bankcard_btn, "添加银行卡成功");
            assertTrue(add.isFinishing());
            // Passing the add screen's result back makes the commission screen reload its cards,
            // so a third row appears.
            shadowOf(commission).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
            TestServer.waitFor(() -> cards.getAdapter().getCount() == 3);
            assertTrue(rows(cards).endsWith("|中国农业银行\n6228480012345678\n|"));
        } finally {
            trim("bankCards", 2);
        }
    }

    /** Opens the withdrawal screen from the commission screen, and its target list with the user's cards. */
    static CommissionWithdrawActivity withdrawScreen() {
        MyCommissionActivity commission = open(mineTab(), R.id.my_commission_layout, MyCommissionActivity.class);
        click(commission, R.id.withdraw_btn, null);
        CommissionWithdrawActivity withdraw = next(commission, CommissionWithdrawActivity.class);
        assertEquals("佣金余额：￥88.5", text(withdraw, R.id.commission_amount_tv));
        click(withdraw, R.id.type_tv, null);
        // The target popup is filled from the user's cards. Three rows cover the wallet entry and
        // the cards picked in the tests below.
        ListView targets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_address_lv);
        TestServer.waitFor(() -> targets.getAdapter().getCount() == 3);
        return withdraw;
    }

    @Test
    public void withdrawAllToTheWalletMovesTheCommissionAndEmptyInputIsRefused() {
        // The live server row, so the withdrawal's effect on commission and balance can be read
        // from it afterwards.
        JsonObject user = TestData.table(TestServer.start(), "users").get(0);
        CommissionWithdrawActivity withdraw = withdrawScreen();
        // With the popup dismissed and nothing picked, the first submit is refused for lack of a
        // target.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        click(withdraw, R.id.withdraw_right_now_btn, "请先选择转入银行");
        click(withdraw, R.id.type_tv, null);
        pick("转入钱包");
        click(withdraw, R.id.withdraw_right_now_btn, "请输入提现金额");
        type(withdraw, R.id.withdraw_edt, "0");
        click(withdraw, R.id.withdraw_right_now_btn, "提现金额请大于0");
        // A lone "." counts as no amount, while "0" is refused as not above zero.
        type(withdraw, R.id.withdraw_edt, ".");
        click(withdraw, R.id.withdraw_right_now_btn, "请输入提现金额");
        click(withdraw, R.id.transform_all_tv, null);
        assertEquals("88.5", text(withdraw, R.id.withdraw_edt));
        try {
            click(withdraw, R.id.withdraw_right_now_btn, "提现成功");
            assertTrue(withdraw.isFinishing());
            assertEquals(0.0, user.get("commission").getAsDouble(), 0.001);
            // All 88.5 of the commission moves to the wallet: commission 0, balance 500 plus 88.5.
            assertEquals(588.5, user.get("balance").getAsDouble(), 0.001);
        } finally {
            // Puts the user row's values back and trims the records to their seed counts, whatever
            // the test reached.
            user.addProperty("commission", 88.5);
            user.addProperty("balance", 500.0);
            trim("walletRecords", 4);
            trim("withdrawRecords", 3);
        }
    }

    @Test
    public void withdrawToACardIsRecordedAndTheServersRefusalShown() {
        CommissionWithdrawActivity withdraw = withdrawScreen();
        pick("6222020087654321");
        assertEquals("中国工商银行", text(withdraw, R.id.bank_selected_tv));
        type(withdraw, R.id.withdraw_edt, "100");
        // 100 is above the 88.5 commission. The refusal comes from the server, and its message is
        // shown as the toast.
        click(withdraw, R.id.withdraw_right_now_btn, "可提现佣金不足");
        type(withdraw, R.id.withdraw_edt, "10");
        JsonObject user = TestData.table(TestServer.start(), "users").get(0);
        try {
            click(withdraw, R.id.withdraw_right_now_btn, "提现成功");
            // 88.5 less 10 leaves 78.5. The new withdrawal is index 3, after the three seed rows,
            // and names the picked card's id 2.
            assertEquals(78.5, user.get("commission").getAsDouble(), 0.001);
            assertEquals(2, TestData.table(TestServer.start(), "withdrawRecords").get(3).get("bankCardId").getAsInt());
        } finally {
            user.addProperty("commission", 88.5);
            trim("withdrawRecords", 3);
        }
    }

    @Test
    public void billAndWithdrawalRecordsListTheServersRecords() {
        CommissionWithdrawActivity withdraw = withdrawScreen();
        // The withdrawal screen's right-hand title text opens its records, newest first.
        click(withdraw, R.id.right_tv, null);
        assertEquals("提现中\n2026-12-12 10:00:00\n￥10\n|提现被拒\n2026-11-18 10:00:00\n￥20\n|提现到账\n2026-11-05 10:00:00\n￥10\n|",
                rows(list(next(withdraw, WithDrawRecordActivity.class), R.id.common_list_view)));
        MyCommissionActivity commission = open(mineTab(), R.id.my_commission_layout, MyCommissionActivity.class);
        click(commission, R.id.right_tv, null);
        assertEquals("下级购买商品返佣\n2026-12-10 08:01:00\n￥22.8\n|下级购买商品返佣\n2026-10-20 10:00:00\n￥35.7\n|充值返佣\n2026-08-13 10:00:00\n￥50\n|",
                rows(list(next(commission, CommissionAccountActivity.class), R.id.common_list_view)));
    }

    @Test
    public void integralRecordsShowTheServersRefusal() {
        TestServer.start();
        // No logIn here: an unknown token makes the server refuse the records request, and the
        // screen shows the log-in toast.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "Token", "expired");
        Robolectric.buildActivity(MyIntegralActivity.class).setup();
        TestServer.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
