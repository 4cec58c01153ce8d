/*
 * Exercises the cart tab of MainActivity against the test server's cart and goodsFavorites tables.
 * Before each test both tables are deep-copied, user 1001's cart is replaced with three lines (one
 * per shop), and the favorite for goods 2 is removed. After each test the screen is destroyed, the
 * tables are put back in place and sticky EventBus events are dropped. Tests open the cart through
 * openCart and reach goods rows through row and goods, which lay the list out so nested rows
 * exist. They compare screen text with shown and server quantities with serverNumber.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvobex.modulebase.bean.ShoppingCarGoods;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemall.activity.OrderConfirmActivity;
import com.zenvobex.moduleshoppingcar.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import shopserver.TestData;

/** The shopping cart tab (jobs H1-H5), against the seed cart: apples 901 x2 (shop 3), pot 201 (shop 1), rice cooker 501 (shop 2). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Kept so close can destroy the main screen; it stays null when a test never builds it.
     */
    private ActivityController<MainActivity> controller;
    private View cart;
    /**
     * Table name to pre-test copies, taken before the seeding so restore undoes the seeding too.
     */
    private Map<String, List<JsonObject>> saved;

    @Before
    public void seedCart() {
        saved = save("cart", "goodsFavorites");
        List<JsonObject> rows = TestData.table(TestServer.start(), "cart");
        // Only user 1001's lines are replaced; other users' rows stay.
        rows.removeIf(r -> r.get("userId").getAsInt() == 1001);
        for (int[] line : new int[][]{{901, 2}, {201, 1}, {501, 1}}) {
            JsonObject row = new JsonObject();
            row.addProperty("id", line[0]);
            row.addProperty("userId", 1001);
            // The line id and spec id are both the spec number, so serverNumber finds a line by
            // its spec.
            row.addProperty("specId", line[0]);
            row.addProperty("number", line[1]);
            rows.add(row);
        }
        // Without this favorite, the manage test's first collect succeeds and its second is
        // reported as already collected.
        TestData.table(TestServer.start(), "goodsFavorites").removeIf(r -> r.get("goodsInfoId").getAsInt() == 2);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        restore(saved);
    }

    /** Copies of the server's tables, for {@link #restore}. */
    static Map<String, List<JsonObject>> save(String... tables) {
        Map<String, List<JsonObject>> saved = new HashMap<>();
        for (String table : tables) {
            List<JsonObject> copy = new ArrayList<>();
            // Deep copies, so later in-place changes to these rows do not reach the copy.
            TestData.table(TestServer.start(), table).forEach(row -> copy.add(row.deepCopy()));
            saved.put(table, copy);
        }
        return saved;
    }

    /** Puts the saved tables back, so other tests see the server as before; drops sticky events. */
    static void restore(Map<String, List<JsonObject>> saved) {
        // Clear and addAll work on the server's own lists, so the server sees the restored rows
        // without a restart.
        saved.forEach((table, rows) -> {
            TestData.table(TestServer.start(), table).clear();
            TestData.table(TestServer.start(), table).addAll(rows);
        });
        // The refresh test posts a sticky event, which would otherwise be delivered again to cart
        // screens that later tests register.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs in, opens the main screen and taps the cart tab; returns once the cart's shops are listed. */
    private ListView openCart() {
        TestServer.logIn(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // cart is set here and read by text(), so text() only works after openCart.
        cart = cartTab(controller.get());
        return cart.findViewById(R.id.common_list_view);
    }

    /** Taps the cart tab of the main screen; returns the tab's view once the cart's three shops are listed. */
    static View cartTab(MainActivity main) {
        main.findViewById(com.zenvobex.modulemain.R.id.rb_cart).performClick();
        // The fragment and its view exist only after the tab tap is handled, so both are waited
        // for before the list is looked up.
        TestServer.waitFor(() -> main.mShopCartFrament != null && main.mShopCartFrament.getView() != null);
        ListView list = main.mShopCartFrament.getView().findViewById(R.id.common_list_view);
        // Three shops is the seeded cart; waiting on the adapter covers the server's reply
        // arriving and being applied.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return main.mShopCartFrament.getView();
    }

    /** The row of the shop at the given place in the list, laid out so its goods rows exist. */
    static View row(ListView list, int shop) {
        // A ListView makes child views only for the positions it lays out. Measuring and laying it
        // out at an exact 1080 by 6000 makes every seeded shop a child, so getChildAt(shop) equals
        // the list position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.getChildAt(shop);
    }

    static View goods(ListView list, int shop) {
        ListView goods = row(list, shop).findViewById(R.id.shoppingCar_goods_listView);
        // Each seeded shop has one goods line, so its first child is that line.
        return goods.getChildAt(0);
    }

    /** The non-empty texts of the shown views under the given one, joined by "|". */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String child = shown(((android.view.ViewGroup) view).getChildAt(i));
                // Empty texts are skipped so no doubled separators appear: a title "A", an empty
                // label and a price "B" give "A|B".
                text = text.isEmpty() ? child : child.isEmpty() ? text : text + "|" + child;
            }
        }
        return text;
    }

    /** Taps a view; ButterKnife's debouncing takes the next tap only after the main looper ran. */
    static void click(View view) {
        view.performClick();
        // Idling after each tap runs the work the tap posted, so checks right after click see its
        // effects.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    private String count(ListView list, int shop) {
        return ((TextView) goods(list, shop).findViewById(R.id.goods_count_tv)).getText().toString();
    }

    private int serverNumber(int spec) {
        for (JsonObject row : TestData.table(TestServer.start(), "cart")) {
            if (row.get("userId").getAsInt() == 1001 && row.get("specId").getAsInt() == spec) {
                return row.get("number").getAsInt();
            }
        }
        // 0 when user 1001 has no line for the spec, which is how a deleted line shows.
        return 0;
    }

    @Test
    public void listsTheServerCartByShopAndReloadsOnRefreshAndPaging() {
        ListView list = openCart();
        // Shops appear in the order of the seeded lines, each with name, goods, spec, price and
        // number.
        assertEquals("鲜果生鲜馆|烟台红富士苹果|规格：5斤装|￥29.9|2", shown(row(list, 0)));
        assertEquals("好厨具旗舰店|陶瓷炖汤锅|规格：4L|￥159.0|1", shown(row(list, 1)));
        assertEquals("智家电器专营店|IH智能电饭煲|规格：3L|￥249.0|1", shown(row(list, 2)));
        assertEquals(View.GONE, cart.findViewById(R.id.null_data_tv).getVisibility());

        // The goods detail announces a cart change with the event "refreshShoppingCar".
        TestData.table(TestServer.start(), "cart").removeIf(r -> r.get("specId").getAsInt() == 501);
        EventBus.getDefault().postSticky("refreshShoppingCar");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The server row is removed first and the sticky event then makes the tab reload, leaving
        // two shops.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);

        // Loading more asks for the next page, which the server's two shops do not fill: both stay.
        Object shown = list.getAdapter();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) cart.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A new adapter object, not a count, is the sign that the load-more reply was applied,
        // since the count stays at 2.
        TestServer.waitFor(() -> list.getAdapter() != shown);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, cart.findViewById(R.id.null_data_tv).getVisibility());
    }

    @Test
    public void anUnknownLoginShowsTheServersMessage() {
        TestServer.logIn(RuntimeEnvironment.getApplication());
        // The Token is overwritten after logging in, so the request carries a token the server
        // does not know, and its reply message is shown as a toast.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "Token", "expired");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(com.zenvobex.modulemain.R.id.rb_cart).performClick();
        TestServer.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void plusMinusChangeTheServerNumberAndSelectionsSetTheTotal() {
        ListView list = openCart();
        click(goods(list, 1).findViewById(R.id.add_number_tv));
        // The server number must rise from 1 to 2 and the shown count follow.
        TestServer.waitFor(() -> serverNumber(201) == 2 && "2".equals(count(list, 1)));
        // The rice cooker's minus is disabled at number 1, so a line cannot drop below one this
        // way.
        assertFalse(goods(list, 2).findViewById(R.id.subtract_number_tv).isEnabled());
        click(goods(list, 0).findViewById(R.id.subtract_number_tv));
        TestServer.waitFor(() -> serverNumber(901) == 1 && "1".equals(count(list, 0)));

        // Activity price first (apples 29.9, rice cooker 249), else the price (pot 159).
        click(goods(list, 1).findViewById(R.id.item_goods_checkbox));
        // Only the pot is selected: 2 x 159.0 = 318.0.
        assertEquals("￥318.0", text(R.id.total_price_tv));
        click(goods(list, 0).findViewById(R.id.item_goods_checkbox));
        // The apples add 1 x 29.9, giving 347.9.
        assertEquals("￥347.9", text(R.id.total_price_tv));
        click(goods(list, 1).findViewById(R.id.add_number_tv));
        TestServer.waitFor(() -> serverNumber(201) == 3);
        // With the pot at 3: 3 x 159.0 + 29.9 = 506.9; the total follows the server number once it
        // updates.
        TestServer.waitFor(() -> "￥506.9".equals(text(R.id.total_price_tv)));

        click(cart.findViewById(R.id.all_selected_checkbox));
        // Select-all adds the rice cooker's 249.0: 506.9 + 249.0 = 755.9.
        TestServer.waitFor(() -> "￥755.9".equals(text(R.id.total_price_tv)));
        click(cart.findViewById(R.id.all_selected_checkbox));
        // A second tap clears every selection.
        assertEquals("￥0.0", text(R.id.total_price_tv));
    }

    @Test
    public void manageModeDeletesAndCollectsTheSelectedGoods() {
        ListView list = openCart();
        click(cart.findViewById(R.id.right_tv));
        // Manage mode relabels the right text, shows delete and hides checkout; leaving it
        // reverses all three.
        assertEquals("完成", text(R.id.right_tv));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.delete_selected).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.goto_pay_tv).getVisibility());
        click(cart.findViewById(R.id.delete_selected));
        assertEquals("请至少选中一项删除", ShadowToast.getTextOfLatestToast());

        click(goods(list, 0).findViewById(R.id.item_goods_checkbox));
        click(goods(list, 1).findViewById(R.id.item_goods_checkbox));
        click(cart.findViewById(R.id.add_to_collect));
        // Collecting needs exactly one selected goods; with the apples and the pot both selected
        // it is refused.
        assertEquals("请选择一个商品收藏", ShadowToast.getTextOfLatestToast());
        // Unticking the apples leaves the pot, goods 2, as the only selection.
        click(goods(list, 0).findViewById(R.id.item_goods_checkbox));
        click(cart.findViewById(R.id.add_to_collect));
        TestServer.waitFor(() -> "加入收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestData.table(TestServer.start(), "goodsFavorites").stream()
                .anyMatch(f -> f.get("userId").getAsInt() == 1001 && f.get("goodsInfoId").getAsInt() == 2));
        // Collecting the same goods again reports it as already collected.
        click(cart.findViewById(R.id.add_to_collect));
        TestServer.waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));

        // Delete acts on the still-selected pot: its server line goes, its shop leaves the list
        // and the total drops to 0.0.
        click(cart.findViewById(R.id.delete_selected));
        TestServer.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 2);
        assertEquals(0, serverNumber(201));
        assertFalse(shown(list).contains("陶瓷炖汤锅"));
        assertEquals("￥0.0", text(R.id.total_price_tv));
        click(cart.findViewById(R.id.right_tv));
        assertEquals("管理", text(R.id.right_tv));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.goto_pay_tv).getVisibility());
    }

    @Test
    public void checkOutOpensOrderConfirmWithTheSelectedGoods() {
        ListView list = openCart();
        click(cart.findViewById(R.id.goto_pay_tv));
        assertEquals("请至少选择一个商品结算", ShadowToast.getTextOfLatestToast());
        click(goods(list, 0).findViewById(R.id.item_goods_checkbox));
        click(goods(list, 2).findViewById(R.id.item_goods_checkbox));
        click(cart.findViewById(R.id.goto_pay_tv));
        Intent intent = TestServer.nextStarted();
        assertEquals(OrderConfirmActivity.class.getName(), intent.getComponent().getClassName());
        // Apples 2 x 29.9 = 59.8 plus the rice cooker's 249.0 give 308.8; the goods count 3 is the
        // sum of the numbers, 2 + 1.
        assertEquals(308.8, intent.getDoubleExtra("shoppingCarTotalPrice", 0), 1e-9);
        assertEquals(3, intent.getIntExtra("shoppingCarGoodsCount", 0));
        ArrayList<ShoppingCarGoods> picked = intent.getParcelableArrayListExtra("shoppingCarGoodsBeanList");
        // One entry per selected goods line, in list order, so the apples come first.
        assertEquals(2, picked.size());
        assertEquals("烟台红富士苹果", picked.get(0).getGoodsInfos().get(0).getName());

        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The confirm screen loads the default address itself, so the wait is for that address's
        // recipient to appear.
        TestServer.waitFor(() -> shown(confirm.getWindow().getDecorView()).contains("张三"));
        String screen = shown(confirm.getWindow().getDecorView());
        assertTrue(screen, screen.contains("张三|13800138000|天河路100号示例大厦1201|鲜果生鲜馆|烟台红富士苹果|规格：5斤装|￥29.9|X2|"
                + "运费：|￥0|智家电器专营店|IH智能电饭煲|规格：3L|￥249.0|X1|运费：|￥0|"));
        assertTrue(screen, screen.endsWith("合计：|￥308.8|提交订单"));
    }

    @Test
    public void aShopOpensTheShopPageAndAGoodsItsDetail() {
        ListView list = openCart();
        // The pot's shop, at position 1, opens with shop id 1.
        click(row(list, 1).findViewById(R.id.shop_info_layout));
        Intent shop = TestServer.nextStarted();
        assertEquals("com.zenvobex.modulemall.activity.ShopActivity", shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("shopId", 0));
        ListView goods = row(list, 2).findViewById(R.id.shoppingCar_goods_listView);
        // A tap on the rice cooker line, in the shop at position 2, opens its goods detail with
        // goods id 5.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Intent detail = TestServer.nextStarted();
        assertEquals("com.zenvobex.modulemall.activity.GoodsDetailActivity", detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("goodsId", 0));
    }
}
