/*
 * Tests the mine-tab tiles for collected goods and shops, browsing history and vouchers, along
 * with the login checks in front of them, against the test server's tables. mineTile() builds the
 * main activity, switches to the mine tab, taps a tile and returns the intent it started. Each
 * test then builds the target activity from that intent. serverNames() recomputes from the raw
 * tables the names a list should show, so the UI is compared with the server's data rather than
 * with fixed strings. The click, names and tapRow helpers and the @Before flag reset come from
 * GoodsDetailTest.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvobex.canju.GoodsDetailTest.click;
import static zenvobex.canju.GoodsDetailTest.names;
import static zenvobex.canju.GoodsDetailTest.tapRow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.activity.MyCollectInfoActivity;
import com.zenvobex.modulemine.activity.MyVoucherActivity;
import com.zenvobex.modulemine.activity.ScanRecordActivity;
import com.zenvobex.modulemine.fragment.MyCollectGoodsFragment;
import com.zenvobex.modulemine.fragment.MyCollectShopsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.TestData;

/** Collected goods and shops, browsing history and vouchers (jobs O1-O3). */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void enableClicks() throws ReflectiveOperationException {
        // Runs before every test: while ButterKnife's static debounce flag is left off by an
        // earlier test, click() on bound views does nothing.
        new GoodsDetailTest().enableClicks();
    }

    /** Opens the mine tab, taps the tile and returns the intent it starts. */
    static Intent mineTile(int tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(com.zenvobex.modulemain.R.id.rb_self));
        // The tile is looked up in the whole activity, so it turns non-null once the mine
        // fragment's layout is attached.
        TestServer.waitFor(() -> main.findViewById(tile) != null);
        click(main.findViewById(tile));
        return TestServer.nextStarted();
    }

    /** The names of the demo user's rows of a table (newest first, or in table order), looked up in another table. */
    static String serverNames(String table, String key, String target, boolean newestFirst) {
        StringBuilder out = new StringBuilder();
        // Copies the table into a new list, so the reverse below does not reorder the server's own
        // table.
        List<JsonObject> rows = new java.util.ArrayList<>(TestData.table(TestServer.start(), table));
        // Reversing puts the last appended row first. For example, rows A, B, C give names in the
        // order C, B, A.
        if (newestFirst) {
            java.util.Collections.reverse(rows);
        }
        for (JsonObject row : rows) {
            for (JsonObject t : TestData.table(TestServer.start(), target)) {
                // A join: each of user 1001's rows is matched by its key column against the target
                // table's ids. For example, a shopFavorites row with shopInfoId 3 appends the name
                // of the shop whose id is 3.
                if (row.get("userId").getAsInt() == 1001 && t.get("id").getAsInt() == row.get(key).getAsInt()) {
                    out.append(t.get("name").getAsString()).append('|');
                }
            }
        }
        // Each name is followed by '|', the same format names() produces. The result is empty when
        // the user has no rows.
        return out.toString();
    }

    static ListView list(View page) {
        ListView list = page.findViewById(R.id.common_list_view);
        // The adapter is set only when the server reply arrives, so callers always get a filled
        // list.
        TestServer.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void collectTileShowsCollectedGoodsAndShopsThatOpenTheirPages() {
        TestServer.logIn(RuntimeEnvironment.getApplication());
        Intent tile = mineTile(R.id.my_collect_layout);
        assertEquals(MyCollectInfoActivity.class.getName(), tile.getComponent().getClassName());
        MyCollectInfoActivity collect = Robolectric.buildActivity(MyCollectInfoActivity.class, tile).setup().get();
        ViewPager pager = collect.findViewById(R.id.collect_viewpager);
        // Opened from the mine tile, the pager starts on item 1. The home-tile test below expects
        // item 0, so the starting page depends on where the screen is opened from.
        assertEquals(1, pager.getCurrentItem());
        View goodsPage = GoodsDetailTest.fragment(collect, MyCollectGoodsFragment.class).getView();
        View shopsPage = GoodsDetailTest.fragment(collect, MyCollectShopsFragment.class).getView();

        ListView shops = list(shopsPage);
        assertEquals(serverNames("shopFavorites", "shopInfoId", "shops", true), names(shops, R.id.shop_name_tv));
        // The first shop row is expected to be table index 2, the shop with id 3, as the shopId
        // extra below confirms. Its favoriteNumber is shown followed by a fixed suffix.
        int fans = TestData.table(TestServer.start(), "shops").get(2).get("favoriteNumber").getAsInt();
        // The row is built from the adapter with a null convertView, so the test does not depend
        // on which children are laid out.
        assertEquals(fans + "人已关注", ((TextView) shops.getAdapter().getView(0, null, shops).findViewById(R.id.shop_focus_tv)).getText());
        tapRow(shops, 0);
        Intent shop = shadowOf(collect).getNextStartedActivity();
        assertEquals("com.zenvobex.modulemall.activity.ShopActivity", shop.getComponent().getClassName());
        assertEquals(3, shop.getIntExtra("shopId", 0));

        ListView goods = list(goodsPage);
        String expected = serverNames("goodsFavorites", "goodsInfoId", "goods", true);
        assertEquals(expected, names(goods, R.id.goods_introduce_tv));
        tapRow(goods, 0);
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals("com.zenvobex.modulemall.activity.GoodsDetailActivity", detail.getComponent().getClassName());
        // The goodsId extra minus one is used as the index into the goods table, so this holds
        // while ids run from 1 in table order. startsWith checks that the tapped goods is the
        // first expected name.
        assertTrue(expected.startsWith(TestData.table(TestServer.start(), "goods").get(detail.getIntExtra("goodsId", 0) - 1).get("name").getAsString()));
    }

    @Test
    public void theHomeTileOpensTheCollectionAndTilesAskForLoginWhenLoggedOut() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> main.findViewById(com.zenvobex.modulemall.R.id.my_collect) != null);
        click(main.findViewById(com.zenvobex.modulemall.R.id.my_collect));
        // While logged out, the home page's collect entry refuses with its own message, which
        // differs from the mine tiles' message below.
        assertEquals("请您进行登录", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(com.zenvobex.modulemain.R.id.rb_self));
        // All three tiles must refuse. The toast is reset before each click, so the text checked
        // must come from that tile's own click.
        for (int tile : new int[]{R.id.my_collect_layout, R.id.scan_record_layout, R.id.my_voucher_layout}) {
            TestServer.waitFor(() -> main.findViewById(tile) != null);
            ShadowToast.reset();
            click(main.findViewById(tile));
            assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
        }

        // Logging in after the activity was built still works on the next tap, so the login state
        // is read when the entry is clicked.
        TestServer.logIn(RuntimeEnvironment.getApplication());
        click(main.findViewById(com.zenvobex.modulemain.R.id.rb_home));
        click(main.findViewById(com.zenvobex.modulemall.R.id.my_collect));
        Intent routed = TestServer.nextStarted();
        assertEquals(MyCollectInfoActivity.class.getName(), routed.getComponent().getClassName());
        MyCollectInfoActivity collect = Robolectric.buildActivity(MyCollectInfoActivity.class, routed).setup().get();
        // Opened from the home entry, the pager starts on item 0.
        assertEquals(0, ((ViewPager) collect.findViewById(R.id.collect_viewpager)).getCurrentItem());
    }

    @Test
    public void aStaleLoginShowsTheServersMessageOnTheCollection() {
        TestServer.start();
        // Stores a logged-in state whose token the server rejects. The tile lets the user through,
        // and the collection request then comes back with the server's login message.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "Token", "expired");
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "islogin", true);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "mobile", "13800138000");
        Intent tile = mineTile(R.id.my_collect_layout);
        Robolectric.buildActivity(MyCollectInfoActivity.class, tile).setup();
        TestServer.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyTileListsViewedGoodsNewestFirst() {
        TestServer.logIn(RuntimeEnvironment.getApplication());
        // Opening goods 4 records a browse row on the server, so it must come before the history
        // tile. That goods must then head the list.
        GoodsDetailTest.open(4);
        Intent tile = mineTile(R.id.scan_record_layout);
        ScanRecordActivity history = Robolectric.buildActivity(ScanRecordActivity.class, tile).setup().get();
        ListView list = list(history.getWindow().getDecorView());
        String viewed = names(list, R.id.goods_introduce_tv);
        assertTrue(viewed, viewed.startsWith("德式锻打菜刀|"));
        assertEquals(serverNames("browse", "goodsInfoId", "goods", true), viewed);
    }

    @Test
    public void voucherTileListsCouponsAndFromOrderConfirmATapReturnsTheVoucher() {
        TestServer.logIn(RuntimeEnvironment.getApplication());
        Intent tile = mineTile(R.id.my_voucher_layout);
        MyVoucherActivity vouchers = Robolectric.buildActivity(MyVoucherActivity.class, tile).setup().get();
        ListView list = list(vouchers.getWindow().getDecorView());
        // Vouchers are compared in table order (newestFirst false), unlike the other lists.
        assertEquals(serverNames("userCoupons", "couponId", "coupons", false), names(list, R.id.voucher_name_tv));
        assertTrue(names(list, R.id.is_user_tv).contains("已使用|"));

        // From here the same voucher screen is reached from order confirmation, where it acts as a
        // picker.
        com.zenvobex.modulemall.activity.GoodsDetailActivity detail = GoodsDetailTest.open(1);
        click(detail.findViewById(com.zenvobex.modulemall.R.id.buy_right_now));
        // Confirming buy-now in the spec popup starts order confirmation with the default spec.
        click(GoodsDetailTest.popup().findViewById(com.zenvobex.modulemall.R.id.confirm_btn));
        Activity confirm = Robolectric.buildActivity(com.zenvobex.modulemall.activity.OrderConfirmActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        click(confirm.findViewById(com.zenvobex.modulemall.R.id.voucher_tv));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(MyVoucherActivity.class.getName(), pick.intent.getComponent().getClassName());
        // 9999 is the request code the voucher pick is started with.
        assertEquals(9999, pick.requestCode);
        MyVoucherActivity picker = Robolectric.buildActivity(MyVoucherActivity.class, pick.intent).setup().get();
        ListView pickList = list(picker.getWindow().getDecorView());
        tapRow(pickList, 0);
        // In picker mode a row tap ends the screen with a result instead of opening anything.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The first row corresponds to userCoupons row 0, and that row's id comes back as
        // voucherId.
        assertEquals(TestData.table(TestServer.start(), "userCoupons").get(0).get("id").getAsInt(), result.getIntExtra("voucherId", 0));
        // Activities built separately are not linked, so the result is passed to the confirm
        // screen through its shadow.
        shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // After the pick, the voucher label shows the coupon's amount.
        assertEquals("￥20.0", ((TextView) confirm.findViewById(com.zenvobex.modulemall.R.id.voucher_tv)).getText());
    }
}
