/*
 * Robolectric tests of what happens to an order after checkout: the My Orders tabs and their links
 * from the mine tab, paying and cancelling an unpaid order, confirming receipt, the order detail,
 * after-sale requests and their progress, and posting comments with a photo. Before each test the
 * listed server tables are deep-copied; afterwards every tracked screen is destroyed, newest
 * first, and the copied rows are put back into the server's own lists. The static helpers read
 * screens as visible text (shown, row, position), open screens through the shared tracker (open,
 * next, detail), and read the server tables (orders, last), and they are static so other tests can
 * call them. Sticky EventBus events are cleared on both sides of each test so no test sees
 * another's events.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvobex.modulebase.bean.OrderCallBack;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemall.activity.OrderDetailActivity;
import com.zenvobex.modulemall.activity.UserCommentsActivity;
import com.zenvobex.modulemine.activity.HistoryConsultWithActivity;
import com.zenvobex.modulemine.activity.MyOrderActivity;
import com.zenvobex.modulemine.activity.PublishCommentActivity;
import com.zenvobex.modulemine.activity.RefundAfterSaleActivity;
import com.zenvobex.modulemine.activity.RefundProgressActivity;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.TestData;

/** My orders, order detail, after-sale and comments (jobs J1-J7, slips M2, M9, M15, M20). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The server tables a test here may change; only these are copied and restored.
     */
    private static final String[] TABLES = {"orders", "afterSales", "consults", "comments", "goods", "userCoupons", "users"};
    private final Map<String, List<JsonObject>> kept = new HashMap<>();
    /**
     * Static, so that the static open helper can register the screens it builds; it is emptied by
     * closeScreens.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logInAndKeepServerState() {
        TestServer.logIn(RuntimeEnvironment.getApplication());
        for (String table : TABLES) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject row : TestData.table(TestServer.start(), table)) {
                // Deep copies are needed because tests change rows in place, for example with
                // addProperty or by adding to an items array.
                copy.add(row.deepCopy());
            }
            kept.put(table, copy);
        }
        // Sticky events left by an earlier test would otherwise reach screens this test opens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    static void closeScreens() {
        // Screens are destroyed newest first, reversing the order they were opened in.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** Opens a screen; it is closed after the test, so it hears no later test's events. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so a screen whose setup throws is still
        // destroyed afterwards.
        opened.add(screen);
        return screen.setup().get();
    }

    @After
    public void closeScreensAndRestoreServerState() {
        closeScreens();
        for (String table : TABLES) {
            List<JsonObject> rows = TestData.table(TestServer.start(), table);
            // The rows are swapped inside the server's existing list rather than by putting in a
            // new list, so anything already holding that list sees the restored rows.
            rows.clear();
            rows.addAll(kept.get(table));
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The visible texts under a view; lists show the rows their adapters draw. */
    static String shown(View view) {
        // A hidden view, and everything under it, adds no text, so only what the user could see is
        // compared.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // An AdapterView is read through its adapter, one freshly drawn row per item, each
        // followed by "--", so rows scrolled out of view count too; its children are not read as
        // well.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append(shown(list.getAdapter().getView(i, null, list))).append("--\n");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The row of a list showing the text, as the list draws it. */
    static View row(ListView list, String text) {
        try {
            TestServer.waitFor(() -> list.getAdapter() != null && shown(list).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + shown(list));
        }
        // An attached row is preferred, so a click on a button inside it reaches the live list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Otherwise a detached row is drawn from the adapter; its text is right, but it is not
        // part of the list on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shown(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " not in " + shown(list));
    }

    static int position(ListView list, String text) {
        // row first waits until the list shows the text, and that is what stops this scan from
        // running forever.
        row(list, text);
        for (int i = 0; ; i++) {
            if (shown(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
    }

    static void toast(String text) {
        try {
            TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // The failure names the toast actually shown, which is easier to read than a plain
            // timeout.
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + " instead of " + text);
        }
    }

    static <T extends Activity> T next(Class<T> type) {
        Intent started = TestServer.nextStarted();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Goes through open, so the new screen is closed after the test.
        return open(type, started);
    }

    static MyOrderActivity myOrders(int tab) {
        return open(MyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("TabPosition", tab));
    }

    static View tabPage(MyOrderActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.my_order_viewpager);
        // getItem on a FragmentPagerAdapter returns that page's fragment, and its view is waited
        // for because the pager attaches it later.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        TestServer.waitFor(() -> page.getView() != null);
        return page.getView();
    }

    static ListView tabList(MyOrderActivity orders, int tab) {
        return tabPage(orders, tab).findViewById(R.id.common_list_view);
    }

    static void confirmDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog.getWindow().getDecorView()).contains(message));
        dialog.findViewById(R.id.dialog_prompt_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Opens My Orders on the tab, clicks the order's row by its adapter position, and opens the
     * detail screen that the click started.
     */
    static OrderDetailActivity detail(int tab, String orderNumber) {
        ListView list = tabList(myOrders(tab), tab);
        int at = position(list, orderNumber);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        return next(OrderDetailActivity.class);
    }

    /** Hands the screen the photo PictureSelector's gallery (request 188) would return. */
    static void pickPhoto(Activity screen, RecyclerView grid) throws IOException {
        File photo = File.createTempFile("photo", ".png");
        // The file is deleted when the JVM exits, so test runs leave no photos behind.
        photo.deleteOnExit();
        // A few bytes are written so the path points at a real, non-empty file for the upload to
        // read.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(screen).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        toast("已上传");
        // After the upload the grid holds two items, one more than before the pick.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** How many of the demo user's orders the server has with this flag (0: all). */
    static long orders(int flag) {
        // Flag 0 counts every order of user 1001; the mine tab test uses each tab's index as the
        // flag, so tab 0 counts all orders.
        return TestData.table(TestServer.start(), "orders").stream()
                .filter(o -> o.get("userId").getAsInt() == 1001 && (flag == 0 || o.get("flag").getAsInt() == flag)).count();
    }

    static JsonObject last(String table) {
        List<JsonObject> rows = TestData.table(TestServer.start(), table);
        // The table's last row is the one the most recent request added.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void mineTabTilesOpenMyOrdersOnTheirTabAndThePayScreenOnToShip() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_self).performClick();
        TestServer.waitFor(() -> main.mSelfFrament.getView() != null);
        View mine = main.mSelfFrament.getView();
        // The five tiles open My Orders on tabs 0 to 4, in the same order as the expected texts
        // below.
        int[] tiles = {R.id.see_all_order, R.id.wait_for_pay, R.id.wait_for_deliver, R.id.wait_for_receive, R.id.has_been_received};
        String[][] texts = {{"SO202612160830001", "SO202612141000002", "SO202612111530003", "SO202612021200004", "SO202611281800005"},
                {"SO202612160830001", "待付款", "共计2件商品合计：", "￥488.0", "立即付款", "取消订单"},
                {"SO202612141000002", "待发货", "查看订单"},
                {"SO202612111530003", "待收货", "规格:5斤装", "X2", "确认收货"},
                {"SO202612021200004", "SO202611200900006", "已完成", "立即评价"}};
        for (int tab = 0; tab < tiles.length; tab++) {
            mine.findViewById(tiles[tab]).performClick();
            MyOrderActivity screen = next(MyOrderActivity.class);
            assertEquals(tab, ((ViewPager) screen.findViewById(R.id.my_order_viewpager)).getCurrentItem());
            ListView list = tabList(screen, tab);
            for (String text : texts[tab]) {
                row(list, text);
            }
            // A list shows at most ten orders, so the expected row count is the server's count
            // capped at 10.
            assertEquals(Math.min(10, orders(tab)), list.getAdapter().getCount());
        }
        // M2: after paying, the pay screen opens the orders on the to-ship tab.
        ARouter.getInstance().build("/mine/my_order").withInt("mSelectTab", 2).navigation();
        assertEquals(2, ((ViewPager) next(MyOrderActivity.class).findViewById(R.id.my_order_viewpager)).getCurrentItem());
    }

    @Test
    public void anOrderListShowsTheServersRefusal() {
        // The server rejects an unknown token, and the list shows that refusal as a login prompt.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "Token", "expired");
        myOrders(0);
        toast("请先登录");
    }

    @Test
    public void unpaidOrderCanBePaidOrCancelledAndTheMineTabFollows() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_self).performClick();
        TestServer.waitFor(() -> main.mSelfFrament.getView() != null);
        TextView toPayBadge = main.mSelfFrament.getView().findViewById(R.id.wait_for_pay_tv);
        long toPayCount = orders(1);
        // The badge must show the server's count of unpaid orders before any change is made.
        TestServer.waitFor(() -> toPayBadge.getVisibility() == View.VISIBLE && String.valueOf(toPayCount).contentEquals(toPayBadge.getText()));
        MyOrderActivity screen = myOrders(0);
        ListView all = tabList(screen, 0);

        row(all, "SO202612160830001").findViewById(R.id.payoff_tv).performClick();
        Intent pay = TestServer.nextStarted();
        assertEquals("com.zenvobex.modulemall.activity.OrderPayActivity", pay.getComponent().getClassName());
        // The pay screen is handed the order as an OrderCallBack carrying its number and the 488
        // to pay.
        OrderCallBack handed = pay.getParcelableExtra("orderCallBack");
        assertEquals("SO202612160830001", handed.getOrderNumber());
        assertEquals(488.0, handed.getPayPrice(), 0.001);

        // A row that showed a shipped or a done order, drawn again for the unpaid one, offers its buttons.
        int unpaid = position(all, "SO202612160830001");
        for (String other : new String[]{"SO202612141000002", "SO202612021200004"}) {
            // Draws the unpaid order into a view first used for a different status, so that view
            // reuse cannot hide its pay and cancel buttons.
            View recycled = all.getAdapter().getView(position(all, other), null, all);
            assertTrue(shown(all.getAdapter().getView(unpaid, recycled, all)).endsWith("立即付款\n取消订单\n"));
        }

        row(all, "SO202612160830001").findViewById(R.id.cancel_order_tv).performClick();
        confirmDialog("是否确定取消该订单？");
        toast("取消成功");
        TestServer.waitFor(() -> shown(row(all, "SO202612160830001")).contains("已取消"));
        ListView toPay = tabList(screen, 1);
        // The to-pay tab loses the cancelled order, going from toPayCount rows to one fewer.
        TestServer.waitFor(() -> toPay.getAdapter().getCount() == toPayCount - 1 && !shown(toPay).contains("SO202612160830001"));
        // M15: the cancel posts "updateMineData", which refreshes the mine tab's badges.
        TestServer.waitFor(() -> toPayCount == 1 ? toPayBadge.getVisibility() == View.GONE
                : String.valueOf(toPayCount - 1).contentEquals(toPayBadge.getText()));
    }

    @Test
    public void aPulledOrderListHoldsNoRowsUntilTheReply() {
        MyOrderActivity screen = myOrders(0);
        ListView all = tabList(screen, 0);
        row(all, "SO202612160830001");
        // While the server's data lock is held no reply can be built, so the list is checked while
        // the pull's request is still waiting.
        synchronized (TestData.lock(TestServer.start())) {
            SearchTest.pull(tabPage(screen, 0).findViewById(R.id.mSmartRefreshLayout), true);
            // Pulling to refresh clears the rows at once, before any reply; once the lock is
            // released the order comes back.
            assertEquals(0, all.getChildCount());
        }
        row(all, "SO202612160830001");
    }

    @Test
    public void confirmingReceiptMovesTheOrderToDone() {
        ListView toReceive = tabList(myOrders(3), 3);
        // On the to-receive tab the row's main button is "confirm receipt".
        row(toReceive, "SO202612111530003").findViewById(R.id.payoff_tv).performClick();
        confirmDialog("确认收到货了吗？");
        toast("确认收货成功");
        ListView done = tabList(myOrders(4), 4);
        // After confirming, the order shows on the done tab (4) as finished.
        assertTrue(shown(row(done, "SO202612111530003")).contains("已完成"));
    }

    @Test
    public void anOrderOpensItsDetail() {
        View screen = detail(3, "SO202612111530003").getWindow().getDecorView();
        // Waiting for the order number means the detail data has arrived before the fields are
        // checked.
        TestServer.waitFor(() -> shown(screen).contains("SO202612111530003"));
        for (String text : new String[]{"张三  13800138000", "天河路100号示例大厦1201", "顺丰速运", "SF1234567890", "烟台红富士苹果",
                "5斤装", "X2", "￥59.8", "2026-12-11 15:30:00", "2026-12-11 15:31:00", "微信支付", "已支付", "售后"}) {
            assertTrue(text + " in " + shown(screen), shown(screen).contains(text));
        }
    }

    @Test
    public void afterSaleFromTheDetailUploadsItsPhotoAndSubmits() throws IOException {
        ListView items = detail(4, "SO202612021200004").findViewById(R.id.order_detail_list_lv);
        row(items, "德式锻打菜刀").findViewById(R.id.refund_after_tv).performClick();
        RefundAfterSaleActivity refund = next(RefundAfterSaleActivity.class);
        String shown = shown(refund.getWindow().getDecorView());
        assertTrue(shown, shown.contains("德式锻打菜刀") && shown.contains("规格：单刀") && shown.contains("￥69.0") && shown.contains("X1"));
        refund.findViewById(R.id.sale_status_tv).performClick();
        // The status picker is a popup window; choosing its refund entry sets the status text to
        // the refund wording.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.refund_tv).performClick();
        assertEquals("退款", ((TextView) refund.findViewById(R.id.sale_status_tv)).getText().toString());
        pickPhoto(refund, refund.findViewById(R.id.upload_recyclerView));
        ((EditText) refund.findViewById(R.id.refund_describe_edt)).setText("刀刃有缺口");
        ((EditText) refund.findViewById(R.id.refund_amount_edt)).setText("100");
        // 100 is more than the item's 69, so this first submit is refused.
        refund.findViewById(R.id.submit_btn).performClick();
        toast("退款金额应大于0且不超过￥69.0");
        ((EditText) refund.findViewById(R.id.refund_amount_edt)).setText("50");
        refund.findViewById(R.id.submit_btn).performClick();
        toast("提交成功");
        // M9: the uploaded photo's name reaches the submitted request.
        JsonObject sale = last("afterSales");
        // afterSaleType 2 is what choosing the refund entry sends.
        assertEquals(2, sale.get("afterSaleType").getAsInt());
        assertEquals(50.0, sale.get("price").getAsDouble(), 0.001);
        assertEquals(1, sale.getAsJsonArray("pictures").size());
        // The picture is the name the upload returned, under /img/up, not the local file path.
        assertTrue(sale.getAsJsonArray("pictures").get(0).getAsString().matches("/img/up.*\\.png"));
        ListView again = detail(4, "SO202612021200004").findViewById(R.id.order_detail_list_lv);
        // Opened again, the detail shows the item's after-sale progress instead of the after-sale
        // entry.
        row(again, "售后进度");
    }

    @Test
    public void afterSaleProgressShowsItsNegotiationHistory() {
        ListView items = detail(4, "SO202611200900006").findViewById(R.id.order_detail_list_lv);
        row(items, "售后进度").findViewById(R.id.refund_after_tv).performClick();
        RefundProgressActivity progress = next(RefundProgressActivity.class);
        View screen = progress.getWindow().getDecorView();
        TestServer.waitFor(() -> shown(screen).contains("处理中"));
        for (String text : new String[]{"澳洲谷饲牛腱子", "规格：1kg", "￥128.0", "包装破损，肉品解冻"}) {
            assertTrue(text + " in " + shown(screen), shown(screen).contains(text));
        }
        progress.findViewById(R.id.conversation_history_tv).performClick();
        ListView history = next(HistoryConsultWithActivity.class).findViewById(R.id.common_list_view);
        row(history, "【内容】 您好，已收到您的申请，请提供包装照片，我们会尽快处理。");
        // The thread holds three messages; the user's application is first and the merchant's
        // replies follow.
        assertEquals(3, history.getAdapter().getCount());
        assertTrue(shown(history).startsWith("用户\n2026-11-21 10:00:00\n【内容】 申请售后，退款金额￥128.0"));
        assertTrue(shown(history).contains("商家\n"));
    }

    @Test
    public void aDoneOrderIsCommentedWithStarsAndAPhoto() throws IOException {
        // A second goods line, the 6L pot: the photo stays with the line it was added to.
        TestData.table(TestServer.start(), "orders").get(3).getAsJsonArray("items").add(com.google.gson.JsonParser
                .parseString("{\"id\":50,\"specId\":102,\"buyNumber\":1,\"price\":189,\"isRefund\":1}"));
        row(tabList(myOrders(4), 4), "SO202612021200004").findViewById(R.id.payoff_tv).performClick();
        PublishCommentActivity comment = next(PublishCommentActivity.class);
        ListView goods = comment.findViewById(R.id.common_list_view);
        // Both goods lines must be in the adapter, and at least one row must be attached, before
        // the rows are used.
        TestServer.waitFor(() -> goods.getChildCount() > 0 && goods.getAdapter().getCount() == 2);
        View item = goods.getChildAt(0);
        // The pot's row is drawn detached from the adapter; its fields are still filled in and
        // submitted.
        View pot = goods.getAdapter().getView(1, null, goods);
        assertTrue(shown(item), shown(item).contains("德式锻打菜刀") && shown(item).contains("规格：单刀") && shown(item).contains("X1"));
        ((RatingBar) item.findViewById(R.id.start_level_ratingbar)).setRating(4);
        item.findViewById(R.id.comment_submit_btn).performClick();
        // Stars alone are not enough: submitting with empty content is refused.
        toast("请输入评价内容");
        RecyclerView photos = item.findViewById(R.id.upload_recyclerView);
        // The grid's first cell is clicked before the picked photo is handed back.
        photos.getChildAt(0).performClick();
        pickPhoto(comment, photos);
        // Drawn again, the row keeps its photo.
        goods.getAdapter().getView(0, item, goods);
        assertEquals(2, photos.getAdapter().getItemCount());
        ((RatingBar) pot.findViewById(R.id.start_level_ratingbar)).setRating(5);
        ((EditText) pot.findViewById(R.id.comment_content_edt)).setText("炖汤很香");
        pot.findViewById(R.id.comment_submit_btn).performClick();
        toast("提交成功");
        // The pot's comment goes up without pictures, so the photo stayed with the knife's line.
        assertEquals(0, last("comments").getAsJsonArray("pictures").size());
        ((EditText) item.findViewById(R.id.comment_content_edt)).setText("刀很锋利，手感好");
        item.findViewById(R.id.comment_submit_btn).performClick();
        toast("提交成功");
        // The comment shows among the goods' comments, opened as the goods detail opens them.
        UserCommentsActivity comments = open(UserCommentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCommentsActivity.class).putExtra("goodsId", 4));
        View shownComment = row(comments.findViewById(R.id.common_list_view), "刀很锋利，手感好");
        assertTrue(shown(shownComment).contains("演示用户"));
        // The knife's comment keeps its 4 stars and its one photo.
        assertEquals(4.0, last("comments").get("score").getAsDouble(), 0.001);
        assertEquals(1, last("comments").getAsJsonArray("pictures").size());
        // Once both goods lines have comments, the order's isComment becomes 2.
        assertEquals(2, TestData.table(TestServer.start(), "orders").get(3).get("isComment").getAsInt());
    }
}
