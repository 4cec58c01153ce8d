/*
 * Drives the app's goods search under Robolectric against the test server. It covers opening the
 * search screen from the home tab, typing keywords and the saved history, then the results
 * screen's sorting, filter panel, paging, refresh and goods detail, and finally the empty and
 * error replies. Screens are mostly built with follow, from the intent the app last started, so
 * each step checks which screen the app chose and passes along its extras. Waits rely on the
 * screen's progress dialog closing. The results test appends eight goods rows to the server's live
 * goods table and removes them in a finally block, so other tests see only the seeded data.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.zenvobex.modulemall.activity.SearchGoodsActivity;
import com.zenvobex.modulemall.activity.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.TestData;

/** Search: keyword and history (E1), the results with sort, filter, paging and detail (E2). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Created on the first openSearchFromHome call and reused afterwards, so later calls only
     * refocus its field. JUnit makes a new instance for every test method, so each test builds its
     * own home screen.
     */
    private MainActivity main;

    /** Opens the search screen the way the home tab's search field does (a tap focuses it). */
    private SearchGoodsActivity openSearchFromHome() {
        // The server must be running before the home screen is built, because the screen starts
        // loading as soon as setup runs.
        if (main == null) {
            TestServer.start();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The field may not exist right after setup. Without this wait, the lookup below could
            // return null and throw.
            TestServer.waitFor(() -> main.findViewById(R.id.input_search_edt) != null);
        }
        // A touch focus, not a click, is what the home field reacts to. The screen it then starts
        // is picked up by follow.
        main.findViewById(R.id.input_search_edt).requestFocusFromTouch();
        return follow(SearchGoodsActivity.class);
    }

    /** Builds the activity the app started last, from the intent it was started with. */
    static <T extends Activity> T follow(Class<T> type) {
        // Takes the most recently started intent. The assertion fails fast when the app opened a
        // different screen, before anything is built from the wrong intent.
        Intent intent = TestServer.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the same intent is what delivers extras such as searchText to the new
        // screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts the view with this id shows, one per line. */
    static String shown(Activity activity, int id) {
        // Runs posted adapter updates first, so the text read reflects the latest reply.
        ShadowLooper.idleMainLooper();
        return AppShellTest.texts(activity.findViewById(id));
    }

    /** Goods names in the order a goods grid shows them. */
    static List<String> names(View grid, List<String> known) {
        // The grid text also holds prices and labels. Keeping only lines found in known leaves the
        // names in the order they are shown.
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        for (String line : AppShellTest.texts(grid).split("\n")) {
            if (known.contains(line)) {
                out.add(line);
            }
        }
        return out;
    }

    /** Eight more pans of shop 1 (category 炒锅), so the lists run to a second page; removed after. */
    static List<JsonObject> addPans() {
        // This is the server's live list, so rows added here appear in its replies.
        List<JsonObject> goods = TestData.table(TestServer.start(), "goods");
        List<JsonObject> added = new ArrayList<>();
        // Materials cycle over three values, so pans 2, 5 and 8 are 铝合金, pans 1, 4 and 7 are 铸铁,
        // and pans 3 and 6 are 麦饭石.
        String[] material = {"铸铁", "铝合金", "麦饭石", "铸铁", "铝合金", "麦饭石", "铸铁", "铝合金"};
        for (int n = 1; n <= 8; n++) {
            // Pan n gets id 900+n, sales 10n, sortNumber 20+n, price 100+n and vipPrice 90+n. For
            // example, pan 3 has id 903, sales 30 and price 103.
            added.add(JsonParser.parseString("{\"id\":" + (900 + n) + ",\"shopInfoId\":1,\"categoryInfoId\":211,"
                    + "\"goodsCategoryInfoId\":501,\"name\":\"家用炒锅" + n + "号\",\"picture\":\"/img/pan" + n + ".png\","
                    + "\"salesVolume\":" + (10 * n) + ",\"sortNumber\":" + (20 + n) + ",\"time\":\"2026-10-0" + n + " 10:00:00\","
                    + "\"attrs\":{\"材质\":\"" + material[n - 1] + "\",\"尺寸\":\"30cm\"},\"specs\":[{\"id\":" + (90000 + n)
                    + ",\"name\":\"30cm\",\"price\":" + (100 + n) + ",\"vipPrice\":" + (90 + n) + ",\"activityPrice\":0,"
                    + "\"inventoryQuantity\":10}]}").getAsJsonObject());
        }
        goods.addAll(added);
        // Returns only the added rows, so the caller can remove exactly these objects afterwards.
        return added;
    }

    /** Waits for the screen's pending search to be answered (its progress dialog closes). */
    static void replied(BaseActivity screen) {
        // The dialog is null until the first request starts, so waiting only for "not showing"
        // could pass before any search began.
        TestServer.waitFor(() -> screen.kProgressHUD != null && !screen.kProgressHUD.isShowing());
    }

    static void tap(BaseActivity screen, int id) {
        screen.findViewById(id).performClick();
        replied(screen);
    }

    /** Pulls the list down to refresh it, or up to load the next page. */
    static void pull(SmartRefreshLayout layout, boolean refresh) {
        if (refresh) {
            layout.autoRefresh();
        } else {
            layout.autoLoadMore();
        }
        // autoRefresh and autoLoadMore act through delayed callbacks. Advancing the paused looper
        // by two seconds lets them fire and send the request. Callers still wait with replied.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void keywordSearchJoinsTheHistoryWhichSearchesAgainAndClears() {
        SearchGoodsActivity search = openSearchFromHome();
        TextView searchButton = search.findViewById(R.id.right_tv);
        // No keyword has been searched yet, so the history block starts hidden.
        assertEquals(View.GONE, search.findViewById(R.id.history_search_layout).getVisibility());
        // An empty field offers no search button; typing shows it and clearing hides it again.
        assertEquals("", searchButton.getText().toString());
        EditText keyword = search.findViewById(R.id.search_goods_edt);
        keyword.setText("锅");
        assertEquals("搜索", searchButton.getText().toString());
        search.findViewById(R.id.clear_input_img).performClick();
        assertEquals(View.GONE, searchButton.getVisibility());
        // The padding around the word checks that only the trimmed keyword is sent.
        keyword.setText("  苹果 ");
        assertEquals(View.VISIBLE, searchButton.getVisibility());
        searchButton.performClick();
        Intent result = TestServer.nextStarted();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("苹果", result.getStringExtra("searchText"));
        // The search screen closes itself once the results start.
        assertTrue(search.isFinishing());

        // The keyboard's search action on the next visit joins the history too.
        // The route the category tab's search field takes opens the same screen.
        ARouter.getInstance().build("/mall/search_goods").navigation();
        SearchGoodsActivity again = follow(SearchGoodsActivity.class);
        // The earlier keyword is now listed. texts ends every entry with a newline.
        assertEquals("苹果\n", shown(again, R.id.history_search_grid));
        EditText field = again.findViewById(R.id.search_goods_edt);
        field.setText("脐橙");
        // The keyboard's search action follows the same path as the button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("脐橙", TestServer.nextStarted().getStringExtra("searchText"));

        SearchGoodsActivity third = openSearchFromHome();
        assertEquals(View.VISIBLE, third.findViewById(R.id.history_search_layout).getVisibility());
        // Entries keep the order they were searched in, oldest first.
        assertEquals("苹果\n脐橙\n", shown(third, R.id.history_search_grid));
        AppShellTest.clickText(third.findViewById(R.id.history_search_grid), "苹果");
        Intent fromHistory = TestServer.nextStarted();
        assertEquals(SearchResultActivity.class.getName(), fromHistory.getComponent().getClassName());
        assertEquals("苹果", fromHistory.getStringExtra("searchText"));
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, fromHistory).setup().get();
        TestServer.waitFor(() -> AppShellTest.texts(results.findViewById(R.id.advise_goods_grid)).contains("烟台红富士苹果"));
        // With both fruit names known, a list holding only the apple shows that the result matched
        // the history keyword alone.
        assertEquals(Arrays.asList("烟台红富士苹果"), names(results.findViewById(R.id.advise_goods_grid),
                Arrays.asList("烟台红富士苹果", "赣南脐橙")));

        SearchGoodsActivity fourth = openSearchFromHome();
        fourth.findViewById(R.id.delete_record_img).performClick();
        assertEquals("", shown(fourth, R.id.history_search_grid));
        // The default "x" tells an emptied key apart from a missing one: clearing must store an
        // empty string.
        assertEquals("", SpUtils.getString(fourth, "historySearch", "x"));
        // With the history empty, a fresh visit hides the block again.
        assertEquals(View.GONE, openSearchFromHome().findViewById(R.id.history_search_layout).getVisibility());
    }

    @Test
    public void resultsFollowTheKeywordSortFilterAndPagesAndOpenTheDetail() {
        // Everything after this runs in try, so the added pans are removed even when an assertion
        // fails.
        List<JsonObject> pans = addPans();
        try {
            SearchGoodsActivity search = openSearchFromHome();
            ((EditText) search.findViewById(R.id.search_goods_edt)).setText("锅");
            search.findViewById(R.id.right_tv).performClick();
            SearchResultActivity results = follow(SearchResultActivity.class);
            View grid = results.findViewById(R.id.advise_goods_grid);
            // All thirteen matches in the shop's sortNumber order. The added pans, at 21 to 28,
            // sit between the seeded goods.
            List<String> all = Arrays.asList("不锈钢无涂层炒锅", "陶瓷炖汤锅", "骨瓷餐具套装", "德式锻打菜刀",
                    "家用炒锅1号", "家用炒锅2号", "家用炒锅3号", "家用炒锅4号", "家用炒锅5号", "家用炒锅6号",
                    "家用炒锅7号", "家用炒锅8号", "IH智能电饭煲");
            replied(results);
            // 综合: the shop's order (sortNumber), ten to a page; an activity price shows as such.
            assertEquals(all.subList(0, 10), names(grid, all));
            assertTrue(AppShellTest.texts(grid).contains("活动价￥159.0"));

            // By sales, pan 8 (sales 80) is the highest of the added pans, behind four seeded
            // goods.
            tap(results, R.id.sale_amount_rank_radio);
            assertEquals(Arrays.asList("陶瓷炖汤锅", "不锈钢无涂层炒锅", "德式锻打菜刀", "骨瓷餐具套装", "家用炒锅8号"),
                    names(grid, all).subList(0, 5));
            tap(results, R.id.price_rank_radio);
            // Pans 1 and 2, at 101 and 102, come right after the knife in this price order.
            assertEquals(Arrays.asList("德式锻打菜刀", "家用炒锅1号", "家用炒锅2号"), names(grid, all).subList(0, 3));
            // A second tap on the price layout gives a different order, with the tableware set
            // first.
            tap(results, R.id.price_sort_layout);
            assertEquals(Arrays.asList("骨瓷餐具套装", "不锈钢无涂层炒锅", "陶瓷炖汤锅"), names(grid, all).subList(0, 3));
            // 店铺 ranks by shop, not by the order chosen last: all are shop 1's, in its order.
            tap(results, R.id.shop_rank_radio);
            assertEquals(all.subList(0, 10), names(grid, all));
            tap(results, R.id.comprehensive_rank_radio);
            assertEquals(all.subList(0, 10), names(grid, all));

            // The filter panel offers the values of the first result's category (炒锅); three
            // materials of one group all count.
            results.findViewById(R.id.filter_rank_radio).performClick();
            // The panel is created after the click, so its popup is polled for rather than read at
            // once.
            TestServer.waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            PopupWindow panel = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View content = panel.getContentView();
            ShadowLooper.idleMainLooper();
            String offered = AppShellTest.texts(content);
            assertTrue(offered, offered.contains("材质\n不锈钢\n铸铁\n铝合金\n麦饭石\n"));
            AppShellTest.clickText(content, "不锈钢");
            AppShellTest.clickText(content, "铸铁");
            AppShellTest.clickText(content, "麦饭石");
            AppShellTest.clickText(content, "确定");
            replied(results);
            // Picking 不锈钢, 铸铁 and 麦饭石 keeps pans 1, 3, 4, 6 and 7 and drops the 铝合金 pans 2, 5 and
            // 8. Values inside one group count if any of them matches.
            List<String> picked = Arrays.asList("不锈钢无涂层炒锅", "德式锻打菜刀", "家用炒锅1号", "家用炒锅3号",
                    "家用炒锅4号", "家用炒锅6号", "家用炒锅7号");
            assertEquals(picked, names(grid, all));
            // Confirming again keeps every pick; the next sort still applies the filter.
            results.findViewById(R.id.filter_rank_radio).performClick();
            // Clicking the filter tab again reshows the same panel object, so content still refers
            // to its views.
            assertTrue(panel.isShowing());
            AppShellTest.clickText(content, "确定");
            replied(results);
            assertEquals(picked, names(grid, all));
            tap(results, R.id.sale_amount_rank_radio);
            // Under the filter, sales order puts pan 7 (sales 70) third, ahead of pans 6 and 4.
            assertEquals(Arrays.asList("不锈钢无涂层炒锅", "德式锻打菜刀", "家用炒锅7号"), names(grid, all).subList(0, 3));
            AppShellTest.clickText(content, "重置");
            replied(results);
            // Reset drops the filter and returns a full first page of ten.
            assertEquals(10, names(grid, all).size());

            // Paging adds the rest; refresh keeps the sort and shows the first page again.
            pull(results.findViewById(R.id.mSmartRefreshLayout), false);
            replied(results);
            // Sales order is still the active sort. Positions 11 and 12 go to pans 2 and 1, with
            // sales 20 and 10.
            assertEquals(Arrays.asList("家用炒锅2号", "家用炒锅1号"), names(grid, all).subList(10, 12));
            // Another sort after paging starts again from the first page.
            tap(results, R.id.comprehensive_rank_radio);
            assertEquals(all.subList(0, 10), names(grid, all));
            tap(results, R.id.sale_amount_rank_radio);
            pull(results.findViewById(R.id.mSmartRefreshLayout), true);
            replied(results);
            assertEquals(10, names(grid, all).size());
            // Refresh returns to one page of ten and keeps sales order, with its leader on top.
            assertEquals("陶瓷炖汤锅", names(grid, all).get(0));

            ((android.widget.GridView) grid).performItemClick(null, 1, 0);
            Intent detail = TestServer.nextStarted();
            assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(1, detail.getIntExtra("goodsId", 0));
        } finally {
            // removeAll drops the eight rows that addPans appended.
            TestData.table(TestServer.start(), "goods").removeAll(pans);
        }
    }

    @Test
    public void anEmptyResultSaysSoAndAServerErrorShowsItsMessage() {
        TestServer.start();
        // As the category tab and its side panel open the results.
        ARouter.getInstance().build("/mall/search_result").withString("searchText", "不存在的商品").navigation();
        SearchResultActivity results = follow(SearchResultActivity.class);
        TestServer.waitFor(() -> results.findViewById(R.id.null_data_tv).getVisibility() == View.VISIBLE);
        // An empty reply swaps the list for the no-data message.
        assertEquals(View.GONE, results.findViewById(R.id.mSmartRefreshLayout).getVisibility());

        // A row whose id is an object rather than a number makes the search for its name fail,
        // which the screen reports as a toast.
        JsonObject broken = JsonParser.parseString("{\"id\":{},\"name\":\"坏锅\"}").getAsJsonObject();
        TestData.table(TestServer.start(), "goods").add(broken);
        try {
            EditText field = results.findViewById(R.id.search_goods_edt);
            field.setText("坏锅");
            results.findViewById(R.id.right_tv).performClick();
            TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("服务器错误"));
        } finally {
            // Removed in finally so the broken row never reaches other tests.
            TestData.table(TestServer.start(), "goods").remove(broken);
        }
    }
}
