/*
 * Checks the shop screen against the test shop server. Each test opens a shop through its ARouter
 * route, then runs the main looper until the server's replies have reached the views. The first
 * test collects and uncollects shop 1, both logged out and logged in, and checks the header
 * counter against the server's shopFavorites rows. The second walks the home, activity and
 * category tabs, sorting, paging and opening goods details. The third searches from the shop's box
 * and taps the service button. Rows added to server tables are removed in finally blocks, so later
 * steps see the seed data.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.zenvobex.modulemall.activity.SearchResultActivity;
import com.zenvobex.modulemall.activity.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import shopserver.TestData;

/** The shop page: header and collecting (G1), its goods, activity and category tabs (G2), search and service (G3). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Shop 1's goods names, first in the order its home tab lists them, since the first ten are
     * asserted as page one. Each grid is read through SearchTest.names together with this list.
     */
    private static final List<String> SHOP_1 = Arrays.asList("不锈钢无涂层炒锅", "陶瓷炖汤锅", "骨瓷餐具套装", "德式锻打菜刀",
            "家用炒锅1号", "家用炒锅2号", "家用炒锅3号", "家用炒锅4号", "家用炒锅5号", "家用炒锅6号", "家用炒锅7号",
            "家用炒锅8号", "IH智能电饭煲", "静音破壁料理机");

    /** Opens a shop the way the cart does (its route with the shop id), once its name shows. */
    private static ShopActivity openShop(int shopId) {
        // Starting the server first points the app's base URL at this test's server and gives
        // ARouter this test's Application before the route is built.
        TestServer.start();
        ARouter.getInstance().build("/mall/shop_mall").withInt("shopId", shopId).navigation();
        ShopActivity shop = SearchTest.follow(ShopActivity.class);
        // A non-empty name means the shop-info reply has been applied, so the caller's header
        // assertions do not race the request.
        TestServer.waitFor(() -> text(shop, R.id.shop_name_tv).length() > 0);
        return shop;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the server's table directly: true when any favourite row links user 1001, the uid that
     * TestServer.logIn stores, to the given shop.
     */
    private static boolean collected(int shopId) {
        return TestData.table(TestServer.start(), "shopFavorites").stream()
                .anyMatch(f -> f.get("userId").getAsInt() == 1001 && f.get("shopInfoId").getAsInt() == shopId);
    }

    @Test
    public void headerShowsTheShopAndCollectingChangesTheServersList() {
        // Opened before logIn, so the collect tap is refused with the log-in toast and the counter
        // keeps the seed's 1280.
        ShopActivity loggedOut = openShop(1);
        loggedOut.findViewById(R.id.shop_focus_tv).performClick();
        TestServer.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1280人已收藏", text(loggedOut, R.id.shop_focus_number_tv));

        // logIn stores the token in this Application's preferences, and the shop is opened anew so
        // its requests carry it.
        TestServer.logIn(RuntimeEnvironment.getApplication());
        ShopActivity shop = openShop(1);
        assertEquals("好厨具旗舰店", text(shop, R.id.shop_name_tv));
        assertEquals("旗舰店", text(shop, R.id.shop_type_tv));
        assertEquals("收藏", text(shop, R.id.shop_focus_tv));
        // One collect tap flips the label and raises the counter by one, 1280 to 1281, and writes
        // a favourite row on the server.
        shop.findViewById(R.id.shop_focus_tv).performClick();
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", text(shop, R.id.shop_focus_tv));
        assertEquals("1281人已收藏", text(shop, R.id.shop_focus_number_tv));
        assertTrue(collected(1));

        // A third fresh screen still shows the shop as collected, which proves the state comes
        // from the server. A second tap then undoes it, taking the counter back to 1280 and
        // removing the row.
        ShopActivity again = openShop(1);
        assertEquals("已收藏", text(again, R.id.shop_focus_tv));
        assertEquals("1281人已收藏", text(again, R.id.shop_focus_number_tv));
        again.findViewById(R.id.shop_focus_tv).performClick();
        TestServer.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(again, R.id.shop_focus_tv));
        assertEquals("1280人已收藏", text(again, R.id.shop_focus_number_tv));
        assertTrue(!collected(1));
    }

    @Test
    public void goodsTabsSortPageAndOpenTheDetail() {
        // addPans returns the goods rows it added. The finally block takes them out of the goods
        // table even when an assertion fails.
        List<JsonObject> pans = SearchTest.addPans();
        try {
            ShopActivity shop = openShop(1);
            // The home tab lists this shop's goods only, ten at a time, in the shop's order.
            View grid = shop.findViewById(R.id.shop_goods_grid);
            TestServer.waitFor(() -> SearchTest.names(grid, SHOP_1).size() == 10);
            assertEquals(SHOP_1.subList(0, 10), SearchTest.names(grid, SHOP_1));
            // Sales order puts the ceramic pot first; the wait keys on that name because the old
            // page stays shown until the reply lands.
            shop.findViewById(R.id.sale_amount_rank_radio).performClick();
            TestServer.waitFor(() -> SearchTest.names(grid, SHOP_1).indexOf("陶瓷炖汤锅") == 0);
            assertEquals(Arrays.asList("陶瓷炖汤锅", "不锈钢无涂层炒锅", "德式锻打菜刀", "骨瓷餐具套装", "家用炒锅8号"),
                    SearchTest.names(grid, SHOP_1).subList(0, 5));
            shop.findViewById(R.id.price_rank_radio).performClick();
            TestServer.waitFor(() -> SearchTest.names(grid, SHOP_1).indexOf("德式锻打菜刀") == 0);
            assertEquals("家用炒锅1号", SearchTest.names(grid, SHOP_1).get(1));
            // Tapping the price sort control again changes the order so the porcelain set leads,
            // and the page still holds ten goods.
            shop.findViewById(R.id.price_sort_layout).performClick();
            TestServer.waitFor(() -> SearchTest.names(grid, SHOP_1).indexOf("骨瓷餐具套装") == 0);
            assertEquals(10, SearchTest.names(grid, SHOP_1).size());
            // Loading more appends the next page after the first ten, so the grid grows to twelve.
            // The two new names are checked at positions 10 and 11.
            SearchTest.pull(shop.findViewById(R.id.mSmartRefreshLayout), false);
            TestServer.waitFor(() -> SearchTest.names(grid, SHOP_1).size() == 12);
            assertEquals(Arrays.asList("家用炒锅1号", "德式锻打菜刀"), SearchTest.names(grid, SHOP_1).subList(10, 12));
            ((GridView) grid).performItemClick(null, 1, 0);
            Intent detail = TestServer.nextStarted();
            assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(1, detail.getIntExtra("goodsId", 0));

            // The activity tab: the shop's goods of activity category 1, at their activity prices.
            assertEquals(View.VISIBLE, shop.findViewById(R.id.rb_activitys).getVisibility());
            shop.findViewById(R.id.rb_activitys).performClick();
            // The fragment is created lazily on the tab tap, so the wait checks both the field and
            // its view before counting the two activity goods.
            TestServer.waitFor(() -> shop.mShopGoodsFragment != null && shop.mShopGoodsFragment.getView() != null
                    && SearchTest.names(shop.mShopGoodsFragment.getView(), SHOP_1).size() == 2);
            View activityGoods = shop.mShopGoodsFragment.getView();
            assertEquals(Arrays.asList("不锈钢无涂层炒锅", "德式锻打菜刀"), SearchTest.names(activityGoods, SHOP_1));
            assertTrue(AppShellTest.texts(activityGoods).contains("￥159.0\n"));
            ((GridView) activityGoods.findViewById(R.id.shop_goods_grid)).performItemClick(null, 1, 0);
            // Position 1 in the activity grid is the knife, whose detail gets goods id 4.
            assertEquals(4, TestServer.nextStarted().getIntExtra("goodsId", 0));

            // The category tab: the shop's categories; the first is chosen, another lists its goods.
            shop.findViewById(R.id.rb_category).performClick();
            // The category tab opens with its first category chosen, so its grid fills with that
            // category's first ten goods.
            TestServer.waitFor(() -> shop.mShopCategoryFrament != null && shop.mShopCategoryFrament.getView() != null
                    && SearchTest.names(shop.mShopCategoryFrament.getView(), SHOP_1).size() == 10);
            View categories = shop.mShopCategoryFrament.getView();
            assertEquals("锅具\n餐具刀具\n", AppShellTest.texts(categories.findViewById(R.id.shop_category_list)));
            assertEquals(Arrays.asList("不锈钢无涂层炒锅", "陶瓷炖汤锅", "家用炒锅1号"), SearchTest.names(categories, SHOP_1).subList(0, 3));
            ((android.widget.ListView) categories.findViewById(R.id.shop_category_list)).performItemClick(null, 1, 1);
            TestServer.waitFor(() -> SearchTest.names(categories, SHOP_1).equals(Arrays.asList("骨瓷餐具套装", "德式锻打菜刀")));
            ((GridView) categories.findViewById(R.id.shop_goods_grid)).performItemClick(null, 0, 0);
            assertEquals(3, TestServer.nextStarted().getIntExtra("goodsId", 0));
        } finally {
            TestData.table(TestServer.start(), "goods").removeAll(pans);
        }
        // A shop without activity goods has no activity tab.
        ShopActivity appliances = openShop(2);
        TestServer.waitFor(() -> appliances.findViewById(R.id.rb_activitys).getVisibility() == View.GONE);
        assertEquals("智家电器专营店", text(appliances, R.id.shop_name_tv));
    }

    @Test
    public void theSearchBoxSearchesWithinTheShopAndTheServiceButtonDials() {
        ShopActivity shop = openShop(1);
        EditText box = shop.findViewById(R.id.search_goods_edt);
        box.setText("厨");
        // The IME search action, not a button, starts the search. The results screen opens with
        // the typed word scoped to this shop.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = SearchTest.follow(SearchResultActivity.class);
        View grid = results.findViewById(R.id.advise_goods_grid);
        SearchTest.replied(results);
        // "厨" is in this shop's name and in the appliances' category 厨房电器: only this shop's goods come.
        assertEquals(SHOP_1.subList(0, 4), SearchTest.names(grid, SHOP_1));
        SearchTest.tap(results, R.id.sale_amount_rank_radio);
        // After switching to sales order, a pull-to-refresh reloads the results, and the same four
        // goods come back reordered.
        SearchTest.pull(results.findViewById(R.id.mSmartRefreshLayout), true);
        SearchTest.replied(results);
        assertEquals(Arrays.asList("陶瓷炖汤锅", "不锈钢无涂层炒锅", "德式锻打菜刀", "骨瓷餐具套装"), SearchTest.names(grid, SHOP_1));

        shop.findViewById(R.id.rb_server).performClick();
        // The dial intent is started from the activity's own context, so it is read from the
        // shop's shadow, not through nextStarted.
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
