package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemall.activity.IntegralMallActivity;
import com.zenvobex.modulemall.activity.RechargeCenterActivity;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.activity.MyIntegralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Wallet, recharge, integral, commission and bank cards (jobs L1-L3, M1-M3). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Logs the demo user in, opens the mine tab and waits for its numbers; returns the tab's view. */
    static View mineTab() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        TestServer.logIn(app);
        SpUtils.putString(app, "mobile", "13800138000");
        SpUtils.putString(app, "uid", "1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.zenvobex.modulemain.R.id.rb_self).performClick();
        TestServer.waitFor(() -> main.mSelfFrament.getView() != null
                && ((TextView) main.mSelfFrament.getView().findViewById(R.id.wallet_remain_tv)).getText().toString().startsWith("余额"));
        return main.mSelfFrament.getView();
    }

    /** Clicks a tile of the mine tab and starts the activity it opens. */
    static <T extends Activity> T open(View tab, int tile, Class<T> type) {
        tab.findViewById(tile).performClick();
        Intent next = TestServer.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(AppShellTest.texts(list.getAdapter().getView(i, null, list))).append('|');
        }
        return out.toString();
    }

    @Test
    public void walletTileShowsBalanceAndRecordsAndOpensRecharge() {
        com.zenvobex.modulemine.activity.MyWalletActivity wallet =
                open(mineTab(), R.id.my_wallet_layout, com.zenvobex.modulemine.activity.MyWalletActivity.class);
        assertEquals("￥500.0", ((TextView) wallet.findViewById(R.id.wallet_amount_tv)).getText().toString());
        ListView list = wallet.findViewById(R.id.common_list_view);
        TestServer.waitFor(() -> list.getAdapter() != null);
        String rows = rows(list);
        assertTrue(rows, rows.startsWith("消费\n2026-12-14 10:01:30\n-249\n|充值\n2026-12-01 09:00:00\n+377\n|"));
        assertTrue(rows, rows.contains("充值\n2026-11-01 09:00:00\n+500\n|"));
        wallet.findViewById(R.id.wallet_recharge).performClick();
        Intent next = TestServer.nextStarted();
        assertEquals(RechargeCenterActivity.class.getName(), next.getComponent().getClassName());
        RechargeCenterActivity recharge = Robolectric.buildActivity(RechargeCenterActivity.class, next).setup().get();
        assertTrue(AppShellTest.texts(recharge.getWindow().getDecorView()).contains("充值中心"));
    }

    @Test
    public void integralTileShowsPointsAndPagedRecordsAndOpensIntegralMall() {
        java.util.List<com.google.gson.JsonObject> records = shopserver.TestData.table(TestServer.start(), "integralRecords");
        for (int i = 1; i <= 9; i++) {
            com.google.gson.JsonObject row = new com.google.gson.JsonObject();
            row.addProperty("id", 100 + i);
            row.addProperty("userId", 1001);
            row.addProperty("flag", 1);
            row.addProperty("transactionIntegral", i);
            row.addProperty("time", "2026-12-15 10:0" + i + ":00");
            records.add(row);
        }
        try {
            MyIntegralActivity integral = open(mineTab(), R.id.my_integral_layout, MyIntegralActivity.class);
            assertEquals("1200", ((TextView) integral.findViewById(R.id.integral_amount_tv)).getText().toString());
            ListView list = integral.findViewById(R.id.common_list_view);
            TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
            assertTrue(rows(list).startsWith("充值\n2026-12-15 10:09:00\n+9\n|"));
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) integral.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
            TestServer.waitFor(() -> {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
                return list.getAdapter().getCount() == 13;
            });
            String rows = rows(list);
            assertTrue(rows, rows.contains("+9\n|") && rows.endsWith("消费\n2026-11-25 16:00:00\n-300\n|充值\n2026-11-20 09:01:00\n+128\n|充值\n2026-11-01 09:00:00\n+1000\n|"));
            integral.findViewById(R.id.integral_btn).performClick();
        } finally {
            records.removeIf(row -> row.get("id").getAsInt() > 100);
        }
        Intent next = TestServer.nextStarted();
        assertEquals(IntegralMallActivity.class.getName(), next.getComponent().getClassName());
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class, next).setup().get();
        ListView goods = mall.findViewById(R.id.common_list_view);
        TestServer.waitFor(() -> goods.getAdapter() != null);
        String rows = rows(goods);
        assertEquals(3, goods.getAdapter().getCount());
        assertTrue(rows, rows.contains("防水厨房围裙\n需500\n") && rows.contains("竹制砧板\n需1200\n") && rows.contains("水果刀\n需800\n"));
    }
}
