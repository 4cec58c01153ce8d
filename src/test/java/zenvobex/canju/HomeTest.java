/*
 * Robolectric tests that drive the home tab of MainActivity, and the screens it opens, against a
 * test server whose data tables the tests read and sometimes edit. Each test opens screens through
 * open, which records their controllers so closeScreens can tear them down, and waits for
 * asynchronous results with settle, which advances the main looper in 50 ms steps until a
 * condition holds. Views are looked up with shown, which searches only visible views, so a hidden
 * fragment's view with the same id is skipped. Expected goods are named by id through the server's
 * goods table, and started activities are read back through TestServer.nextStarted or the shadow
 * application.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.BoutiqueGoodsActivity;
import com.zenvobex.modulemall.activity.HomeActivitysActActivity;
import com.zenvobex.modulemall.activity.SystemMsgActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home tab: mall page, category pages, activity lists, boutique, tiles and messages (jobs C1-C6). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Controllers of every screen started through open, in start order, so closeScreens can stop
     * them all. JUnit makes a fresh instance for each test, so the list only ever holds this
     * test's screens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void allowLocation() {
        // Tests also call TestServer.start() later to get the object that TestData.table reads the
        // server's data tables from.
        TestServer.start();
        // The device's user has allowed the location permission the home tab asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            // Screens were built with setup(), which takes them through resume, so the teardown
            // can start at pause and follow the lifecycle down to destroy.
            c.pause().stop().destroy();
        }
        // Sticky events left by one test would otherwise reach subscribers that register in the
        // next one.
        EventBus.getDefault().removeAllStickyEvents();
        // The city test sets these coordinates. Clearing them here keeps later tests, such as the
        // permission test, from running with them.
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() creates, starts, resumes and shows the activity, so its views are attached and
        // laid out before shown searches them.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** MainActivity on its home tab, once the mall page shows its activities and recommendations. */
    private MainActivity home() {
        MainActivity main = open(MainActivity.class, null);
        // Both grids are checked because they are filled separately and either one may be ready
        // first.
        settle(() -> adapterCount(main, R.id.advise_goods_grid) > 0 && adapterCount(main, R.id.activity_goods_info_list) > 0);
        return main;
    }

    /** Runs the main looper, with its clock moving on, until the condition holds. */
    static void settle(BooleanSupplier condition) {
        TestServer.waitFor(() -> {
            // Each check first moves the paused main looper's clock on by 50 ms and runs whatever
            // came due, so delayed posts such as timers and animations make progress between
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The view with this id in the shown part of the screen (hidden fragments skipped). */
    static <V extends View> V shown(View root, int id) {
        // A view that is GONE or INVISIBLE cuts off its whole subtree, and that is how views of
        // hidden fragments are skipped. The search is depth-first, so the first match in child
        // order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The root is tested before its children, so a call made on the wanted view itself returns
        // that view.
        if (root.getId() == id) {
            @SuppressWarnings("unchecked") V v = (V) root;
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static <V extends View> V shown(android.app.Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    static int adapterCount(android.app.Activity a, int id) {
        AdapterView<?> v = shown(a, id);
        // Returns 0 when the view is hidden, absent or not yet bound, so settle conditions can
        // poll before the adapter exists without throwing.
        return v == null || v.getAdapter() == null ? 0 : v.getAdapter().getCount();
    }

    static List<String> goodsNames(AdapterView<?> list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Assumes every item is a GoodsBean. An adapter holding any other item type throws
            // ClassCastException here.
            names.add(((GoodsBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    static void clickRow(AdapterView<?> list, int position) {
        // getChildAt takes a child index, which matches the adapter position only while the list
        // sits at its top. The position is also passed as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static String goodsName(int id) {
        // A linear scan of the server's goods table. A missing id fails the test with an
        // AssertionError that names it.
        for (JsonObject g : shopserver.TestData.table(TestServer.start(), "goods")) {
            if (g.get("id").getAsInt() == id) {
                return g.get("name").getAsString();
            }
        }
        throw new AssertionError("no goods " + id);
    }

    private static List<String> names(int... ids) {
        // Keeps the order of the ids, so the equality checks below also check order.
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(goodsName(id));
        }
        return out;
    }

    @Test
    public void homeTabShowsTheCityCategoriesCarouselActivitiesAndPagedRecommendations() {
        // These properties supply the device coordinates. They are cleared in closeScreens.
        System.setProperty("baidu.location.lat", "22.5232");
        System.setProperty("baidu.location.lng", "113.9445");
        MainActivity main = home();
        assertEquals("深圳", ((TextView) shown(main, R.id.current_city_tv)).getText().toString());

        RecyclerView strip = shown(main, R.id.recycler_view);
        assertEquals("首页\n厨房电器\n锅具餐具\n生鲜食材\n", AppShellTest.texts(strip));

        // The carousel: one dot per picture, and the pictures drawn; the ad image below it.
        ViewGroup banner = shown(main, R.id.banner);
        // The banner's child 2 holds the indicator dots and child 0 is the ViewPager, so three
        // dots mean three pictures.
        assertEquals(3, ((ViewGroup) banner.getChildAt(2)).getChildCount());
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        ImageView ad = shown(main, R.id.advertisement_img);
        // The pictures load asynchronously, so the test waits for the drawables instead of
        // checking them at once.
        settle(() -> ad.getDrawable() != null && ((ImageView) pages.getChildAt(0)).getDrawable() != null);

        String sections = AppShellTest.texts(shown(main, R.id.activity_goods_info_list));
        assertTrue(sections, sections.contains("今日上新") && sections.contains("今日特价") && sections.contains("热销产品"));
        // 今日特价 lists the activity's goods by name with their prices.
        assertTrue(sections, sections.contains(goodsName(1)) && sections.contains("￥179.0"));

        // By heat, ten a page.
        AdapterView<?> grid = shown(main, R.id.advise_goods_grid);
        // The first page is the ten hottest goods in order. The second page must hold the
        // remaining two, 8 and 4, for a total of 12.
        assertEquals(names(9, 6, 5, 10, 1, 2, 11, 7, 3, 12), goodsNames(grid));
        assertTrue(AppShellTest.texts(grid).contains(goodsName(9)));
        SmartRefreshLayout refresh = shown(main, R.id.mSmartRefreshLayout);
        refresh.autoLoadMore();
        // A count of 12 (10 + 2) shows that load-more appends the new page rather than replacing
        // the list.
        settle(() -> grid.getAdapter().getCount() == 12);
        assertEquals(names(8, 4), goodsNames(grid).subList(10, 12));
        // A refresh starts again from the first page, loaded once (M19). The carousel holds still
        // meanwhile: this test's clock runs faster than the server answers.
        settle(() -> refresh.getState() == RefreshState.None);
        ((com.stx.xhb.xbanner.XBanner) shown(main, R.id.banner)).stopAutoPlay();
        // This runs only once the earlier load has returned to RefreshState.None, so the refresh
        // starts from an idle layout.
        refresh.autoRefresh();
        // A count back to 10 shows that the refresh replaced the appended list with page one.
        settle(() -> grid.getAdapter().getCount() == 10);
        // A second copy of the page would come right after the first.
        long until = System.currentTimeMillis() + 500;
        // Runs the looper for half a second of wall-clock time, which gives any duplicate response
        // time to arrive before the grid is checked.
        settle(() -> System.currentTimeMillis() > until);
        // The grid is looked up again in case the shown view changed during the refresh.
        assertEquals(names(9, 6, 5, 10, 1, 2, 11, 7, 3, 12), goodsNames(shown(main, R.id.advise_goods_grid)));

        // Row 0 is goods 9, the hottest, so the detail intent must carry goodsId 9.
        clickRow(grid, 0);
        Intent detail = TestServer.nextStarted();
        assertEquals("com.zenvobex.modulemall.activity.GoodsDetailActivity", detail.getComponent().getClassName());
        assertEquals(9, detail.getIntExtra("goodsId", 0));
    }

    @Test
    public void aCategoryWithEightLeavesShowsThemAllAndTheEighthSearches() {
        MainActivity main = home();
        // Clicking a category in the strip replaces the mall page with that category's page.
        AppShellTest.clickText(shown(main, R.id.recycler_view), "厨房电器");
        settle(() -> adapterCount(main, R.id.home_category_goods_grid) > 0);
        AdapterView<?> subs = shown(main, R.id.home_category_goods_grid);
        // With exactly eight leaves, every leaf gets a cell, so the eighth cell is 空气炸锅 itself and
        // not 更多.
        assertEquals(8, subs.getAdapter().getCount());
        assertTrue(AppShellTest.texts(subs).startsWith("油烟机\n燃气灶\n洗碗机\n消毒柜\n电饭煲\n破壁机\n电水壶\n空气炸锅"));
        clickRow(subs, 7);
        // A leaf cell starts a search and passes the leaf's name as searchText.
        assertEquals("空气炸锅", TestServer.nextStarted().getStringExtra("searchText"));
    }

    @Test
    public void aCategoryInTheStripShowsItsSubCategoriesMorePanelActivitiesAndRecommendations() {
        // A ninth leaf: the grid shows the first seven and 更多.
        JsonObject juicer = new JsonObject();
        // Added before home(), so the first categories request already sees nine leaves under
        // parent 12.
        juicer.addProperty("id", 125);
        juicer.addProperty("parentId", 12);
        juicer.addProperty("name", "榨汁机");
        juicer.addProperty("picture", "/img/cat_blender.png");
        shopserver.TestData.table(TestServer.start(), "categories").add(juicer);
        MainActivity main = home();
        RecyclerView strip = shown(main, R.id.recycler_view);
        AppShellTest.clickText(strip, "厨房电器");
        settle(() -> adapterCount(main, R.id.home_category_goods_grid) > 0 && adapterCount(main, R.id.advise_goods_grid) > 0);

        AdapterView<?> subs = shown(main, R.id.home_category_goods_grid);
        String cells = AppShellTest.texts(subs);
        assertEquals(8, subs.getAdapter().getCount());
        assertTrue(cells, cells.startsWith("油烟机\n燃气灶\n洗碗机\n消毒柜\n电饭煲\n破壁机\n电水壶\n更多"));
        // Recommendations on a category page are only that category's goods: 6, 5, 7 and 8.
        assertEquals(names(6, 5, 7, 8), goodsNames(shown(main, R.id.advise_goods_grid)));
        // The activity sections are also narrowed to the category. They show goods 5 but not goods
        // 9.
        settle(() -> AppShellTest.texts(shown(main, R.id.activity_goods_info_list)).contains(goodsName(5)));
        assertFalse(AppShellTest.texts(shown(main, R.id.activity_goods_info_list)).contains(goodsName(9)));

        clickRow(subs, 1);
        Intent search = TestServer.nextStarted();
        assertEquals("com.zenvobex.modulemall.activity.SearchResultActivity", search.getComponent().getClassName());
        assertEquals("燃气灶", search.getStringExtra("searchText"));

        clickRow(subs, 7);
        // The 更多 cell opens a popup instead of starting an activity, so the test reads the latest
        // popup window.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        // The popup's groups load asynchronously, so the test waits until the first group title
        // appears.
        TestServer.waitFor(() -> AppShellTest.texts(more.getContentView()).contains("大家电"));
        // Each group lists its own leaves.
        String groups = AppShellTest.texts(more.getContentView());
        assertTrue(groups, groups.contains("大家电\n油烟机\n燃气灶\n洗碗机\n消毒柜\n"));
        assertTrue(groups, groups.contains("小家电\n电饭煲\n破壁机\n电水壶\n空气炸锅\n"));

        // Back to 首页: the mall page shows again.
        AppShellTest.clickText(strip, "首页");
        settle(() -> shown(main, R.id.banner) != null);
        // The category grid sits in a now-hidden page, so shown no longer finds it.
        assertEquals(null, shown(main, R.id.home_category_goods_grid));
    }

    @Test
    public void activitySectionsMoreOpenTheirListsWithACategoryFilterStrip() {
        MainActivity main = home();
        ListView sections = shown(main, R.id.activity_goods_info_list);
        // A section bound again, as when the list scrolls back to it, keeps one spacing.
        View first = sections.getChildAt(0);
        // Passing the existing row as convertView rebinds it in place. The single decoration shows
        // that rebinding does not add another one.
        sections.getAdapter().getView(0, first, sections);
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.activity_goods_review)).getItemDecorationCount());
        String[] titles = {"今日上新", "今日特价", "热销产品"};
        // The second section's "more" action uses a different view id from the first and third.
        int[] more = {R.id.more_action1_tv, R.id.more_action2_tv, R.id.more_action1_tv};
        List<Intent> opens = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            sections.getChildAt(i).findViewById(more[i]).performClick();
            opens.add(TestServer.nextStarted());
            assertEquals(HomeActivitysActActivity.class.getName(), opens.get(i).getComponent().getClassName());
            assertEquals(titles[i], opens.get(i).getStringExtra("activityTitle"));
        }

        // Opened from the intent captured by the third section's "more" click.
        HomeActivitysActActivity hot = open(HomeActivitysActActivity.class, opens.get(2));
        assertEquals("热销产品", ((TextView) hot.findViewById(R.id.activity_title_tv)).getText().toString());
        ListView list = hot.findViewById(R.id.common_list_view);
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // The hot list has its own order, which differs from the home grid.
        assertEquals(names(9, 10, 6, 5, 2, 11, 1, 12, 4, 3), goodsNames(list));
        RecyclerView strip = hot.findViewById(R.id.recycler_view);
        settle(() -> AppShellTest.texts(strip).contains("生鲜食材"));
        AppShellTest.clickText(strip, "生鲜食材");
        // Picking a category in the filter strip narrows the ten goods to the four in that
        // category.
        settle(() -> list.getAdapter().getCount() == 4);
        assertEquals(names(9, 10, 11, 12), goodsNames(list));

        HomeActivitysActActivity special = open(HomeActivitysActActivity.class, opens.get(1));
        ListView specials = special.findViewById(R.id.common_list_view);
        settle(() -> specials.getAdapter() != null && specials.getAdapter().getCount() == 5);
        RecyclerView specialStrip = special.findViewById(R.id.recycler_view);
        settle(() -> AppShellTest.texts(specialStrip).equals("厨具特价\n家电特价\n生鲜特价\n"));
        AppShellTest.clickText(specialStrip, "生鲜特价");
        settle(() -> specials.getAdapter().getCount() == 2);
        // Compared as sets because this list's order is not checked.
        assertEquals(new HashSet<>(names(9, 12)), new HashSet<>(goodsNames(specials)));

        HomeActivitysActActivity fresh = open(HomeActivitysActActivity.class, opens.get(0));
        ListView news = fresh.findViewById(R.id.common_list_view);
        settle(() -> news.getAdapter() != null && news.getAdapter().getCount() > 0);
        assertTrue(AppShellTest.texts(news).contains(goodsName(1)));
        clickRow(news, 0);
        // The started detail screen receives the id of the goods in row 0.
        assertEquals(((GoodsBean) news.getAdapter().getItem(0)).getId(), TestServer.nextStarted().getIntExtra("goodsId", 0));
    }

    @Test
    public void boutiqueTileOpensTheBoutiqueGoods() {
        MainActivity main = home();
        shown(main, R.id.boutique_mall).performClick();
        Intent intent = TestServer.nextStarted();
        assertEquals(BoutiqueGoodsActivity.class.getName(), intent.getComponent().getClassName());
        BoutiqueGoodsActivity boutique = open(BoutiqueGoodsActivity.class, intent);
        assertEquals("精品会场", ((TextView) boutique.findViewById(R.id.title_tv)).getText().toString());
        ListView list = boutique.findViewById(R.id.common_list_view);
        settle(() -> list.getAdapter() != null);
        // The boutique list shows five goods, and row 0 is goods 1.
        assertEquals(5, list.getAdapter().getCount());
        clickRow(list, 0);
        assertEquals(1, TestServer.nextStarted().getIntExtra("goodsId", 0));
    }

    private static String opens(MainActivity main, int tile) {
        // Idles first so no pending work runs after the click. It returns the started activity's
        // short class name, or else the latest toast text, or null when there is neither. The
        // toast store is reset so the next call sees only its own toast.
        shadowOf(Looper.getMainLooper()).idle();
        shown(main, tile).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String toast = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return next == null ? toast : next.getComponent().getShortClassName();
    }

    @Test
    public void shortcutTilesGoWhereTheCodeSendsThem() {
        MainActivity main = home();
        // Before login, my_collect only shows a login toast, and recharge_center neither starts a
        // screen nor shows a toast.
        assertEquals("com.zenvobex.modulemall.activity.IntegralMallActivity", opens(main, R.id.integral_mall));
        assertEquals("请您进行登录", opens(main, R.id.my_collect));
        assertEquals("功能暂未开发", opens(main, R.id.overflow_seckill));
        assertEquals("com.zenvobex.modulemine.activity.ApplyForVipActivity", opens(main, R.id.vip_user));
        assertEquals(null, opens(main, R.id.recharge_center));
        assertEquals("com.zenvobex.modulemine.activity.UserHeadActivity", opens(main, R.id.vip_center));
        // After login, the same tiles lead to their screens.
        TestServer.logIn(main);
        assertEquals("com.zenvobex.modulemine.activity.MyCollectInfoActivity", opens(main, R.id.my_collect));
        assertEquals("com.zenvobex.modulemine.activity.InviteFriendsActivity", opens(main, R.id.today_faddish));
        assertEquals("com.zenvobex.modulemall.activity.RechargeCenterActivity", opens(main, R.id.recharge_center));
        assertEquals("com.zenvobex.modulemine.activity.InviteFriendsActivity", opens(main, R.id.advertisement_img));
        // The category tile switches MainActivity's tab instead of starting an activity, so
        // nothing is returned.
        assertEquals(null, opens(main, R.id.goods_category));
        // The tab switch is checked through both the visible category fragment and the checked tab
        // button.
        settle(() -> main.mCategoryFragment != null && main.mCategoryFragment.isVisible());
        assertTrue(main.getRbCategory().isChecked());
    }

    @Test
    public void messageIconShowsTheEmptyMessagesAndTheSearchBoxOpensSearch() {
        MainActivity main = home();
        shown(main, R.id.msg_info_tv).performClick();
        Intent intent = TestServer.nextStarted();
        assertEquals(SystemMsgActivity.class.getName(), intent.getComponent().getClassName());
        SystemMsgActivity msg = open(SystemMsgActivity.class, intent);
        assertEquals("消息", ((TextView) msg.findViewById(R.id.title_tv)).getText().toString());
        // The message list is empty, so the empty-state text is shown and the refreshable list is
        // hidden.
        assertEquals(View.VISIBLE, msg.findViewById(R.id.null_data_tv).getVisibility());
        assertEquals(View.GONE, msg.findViewById(R.id.mSmartRefreshLayout).getVisibility());

        // The search box starts the search screen when it gains focus, with no click needed.
        shown(main, R.id.input_search_edt).requestFocus();
        assertEquals("com.zenvobex.modulemall.activity.SearchGoodsActivity", TestServer.nextStarted().getComponent().getClassName());
    }

    /** Answers the screen's pending permission request as the user would. */
    private static void answer(MainActivity main, boolean allow) {
        // Confirms the screen asked for exactly the coarse location permission and nothing else.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList("android.permission.ACCESS_COARSE_LOCATION"), Arrays.asList(asked.requestedPermissions));
        if (allow) {
            // The grant is applied before the result is delivered, so any check the screen makes
            // afterwards finds the permission granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // No system dialog appears in Robolectric, so the answer is delivered by calling the
        // callback directly with the request's own code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void locationIsAskedForFirstAllowingShowsTheCityDenyingOffersTheSettings() {
        // Takes back the grant from allowLocation so this screen has to ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_COARSE_LOCATION");
        MainActivity denied = open(MainActivity.class, null);
        answer(denied, false);
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(AppShellTest.texts(settings.getWindow().getDecorView()).contains("当前应用缺少定位权限"));
        // After a denial, a dialog offers the settings, and the city label keeps its 定位中 text.
        assertEquals("定位中", ((TextView) shown(denied, R.id.current_city_tv)).getText().toString());

        MainActivity allowed = open(MainActivity.class, null);
        answer(allowed, true);
        // With no coordinates set as system properties, the test waits for the city to become 北京.
        settle(() -> "北京".contentEquals(((TextView) shown(allowed, R.id.current_city_tv)).getText()));
    }

    @Test
    public void aServerErrorOnTheCategoriesShowsItsMessage() {
        JsonObject first = shopserver.TestData.table(TestServer.start(), "categories").get(0);
        // A non-numeric parentId makes the categories request fail, so the screen should show the
        // 服务器错误 toast.
        first.addProperty("parentId", "x");
        try {
            MainActivity main = open(MainActivity.class, null);
            settle(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("服务器错误"));
            // The strip never gets an adapter when its categories fail to load.
            assertEquals(null, ((RecyclerView) shown(main, R.id.recycler_view)).getAdapter());
        } finally {
            // The row is put back in finally so that tests running later see a numeric parentId
            // again.
            first.addProperty("parentId", 0);
        }
    }
}
