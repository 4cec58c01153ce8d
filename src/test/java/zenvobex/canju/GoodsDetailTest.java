/*
 * Tests the goods detail screen and the screens it opens against the test server, and holds
 * helpers that other test classes reuse. open() builds the activity with a goodsId extra and waits
 * for both the detail reply and the comments reply. popup(), names() and tapRow() read popups and
 * adapter rows from freshly built row views, so nothing depends on what is laid out on screen.
 * click() idles the main looper after each click, and enableClicks() resets ButterKnife's static
 * debounce flag before every test. Side effects such as cart quantities and favourites are read
 * back from the server's tables through TestData.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenvobex.modulebase.AppConstant;
import com.zenvobex.modulebase.common.ImageViewerActivity;
import com.zenvobex.modulebase.common.ImageViewerFragment;
import com.zenvobex.modulebase.router.RouterPath;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.zenvobex.modulemall.activity.PictureDisplayActivity;
import com.zenvobex.modulemall.activity.UserCommentsActivity;
import com.zenvobex.modulemall.fragment.GoodsVideoShowFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import shopserver.TestData;

/** Goods detail: view, pictures, spec and cart, buy now, coupons, comments, collect, share, menu (jobs F1-F7). */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /** Opens the detail as a goods row does and waits for the detail and the comments to arrive. */
    static GoodsDetailActivity open(int goodsId) {
        // The server is started before the activity is built, because creating it sends the detail
        // request. The Intent overload also takes intents captured from routing.
        TestServer.start();
        return open(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", goodsId));
    }

    static GoodsDetailActivity open(Intent intent) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Waits for two replies: the name text for the detail, and either a comments adapter or
        // the visible no-comments label. Goods without comments therefore also end the wait.
        TestServer.waitFor(() -> text(detail, R.id.introduce_tv).length() > 0
                && (((ListView) detail.findViewById(R.id.user_comments_list)).getAdapter() != null
                || detail.findViewById(R.id.null_comment_tv).getVisibility() == View.VISIBLE));
        return detail;
    }

    /** ButterKnife's click debouncer is static and re-enabled by a main-looper message that a test's end drops. */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        // Reflection reaches the private static field. DebouncingOnClickListener clears it on a
        // click and only sets it again from a posted message.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Clicks and lets the main looper run, as between two taps. */
    static void click(View view) {
        view.performClick();
        // Idling runs that re-enabling message and any work the click posted, so the next click is
        // not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap, for views that take clicks through a gesture detector. */
    static void tap(android.widget.ImageView view) {
        TestServer.waitFor(() -> view.getDrawable() != null);
        long now = android.os.SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart form one tap. Idling for a second lets a
        // gesture detector's single-tap delay pass, so the click is delivered.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static String text(android.app.Activity a, int id) {
        // String.valueOf turns the CharSequence into a String for assertEquals. A null text would
        // become "null".
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** The content of the popup on screen (waiting for the reply that opens it). */
    static View popup() {
        // The popup opens only after a server reply, so the wait checks both that one exists and
        // that it is showing. Only the latest popup is considered.
        TestServer.waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String popupText(int id) {
        return String.valueOf(((TextView) popup().findViewById(id)).getText());
    }

    static String names(AdapterView<?> list, int id) {
        StringBuilder out = new StringBuilder();
        // Every row is built from the adapter with a null convertView, so rows off screen are
        // included. For example, rows "30cm" and "32cm" give "30cm|32cm|".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            out.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return out.toString();
    }

    static void tapRow(AdapterView<?> list, int position) {
        // The row view is freshly built and passed with position and id both equal to position, so
        // the item listener fires even for rows that are not laid out.
        list.performItemClick(list.getAdapter().getView(position, null, (ViewGroup) list), position, position);
    }

    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // The first attached fragment of the type is returned. If there is none, an AssertionError
        // names the class.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void detailShowsCarouselNamePriceParamsImageTextAndVideo() {
        TestServer.start();
        // Navigates through the ARouter path as the app does. The captured intent is then opened
        // through open(Intent).
        ARouter.getInstance().build(RouterPath.GOODS_DETAIL).withInt("goodsId", 1).navigation();
        GoodsDetailActivity detail = open(TestServer.nextStarted());
        assertEquals("不锈钢无涂层炒锅", text(detail, R.id.introduce_tv));
        assertEquals("￥199.0", text(detail, R.id.goods_price_tv));
        ViewGroup banner = detail.findViewById(R.id.big_pro_banner);
        assertEquals(2, ((ViewGroup) banner.getChildAt(2)).getChildCount());

        // The parameters popup shows the goods' attribute values.
        click(detail.findViewById(R.id.select_params_tv));
        assertEquals("实拍", popupText(R.id.picture_source_tv));
        assertEquals("5L", popupText(R.id.product_capacity_tv));
        assertEquals("圆形", popupText(R.id.product_shape_tv));
        assertEquals("316不锈钢", popupText(R.id.product_texture_tv));

        ViewPager pager = detail.findViewById(R.id.goods_detail_pager);
        assertEquals("图文详情", pager.getAdapter().getPageTitle(0));
        ListView pictures = detail.findViewById(R.id.imgtext_list_view);
        assertEquals(2, pictures.getAdapter().getCount());
        AdapterView<?> advised = detail.findViewById(R.id.advise_goods_grid);
        TestServer.waitFor(() -> advised.getAdapter() != null);
        // The fragment asks for Page 1 of the feed (its pages start at 1, the server's at 0).
        assertEquals(TestData.table(TestServer.start(), "goods").size() - 10, advised.getAdapter().getCount());
        // The recommendations leave out the goods being viewed.
        assertFalse(names(advised, R.id.goods_name_tv).contains("不锈钢无涂层炒锅"));

        // Moving to page 1 brings up the video fragment. Its player URL is set asynchronously and
        // must point at the local test server.
        pager.setCurrentItem(1);
        JCVideoPlayerStandard player = fragment(detail, GoodsVideoShowFragment.class).getView().findViewById(R.id.goods_video_play);
        TestServer.waitFor(() -> player.url != null && player.url.endsWith("/img/goods_wok_video.mp4"));
        assertTrue(player.url.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void detailPicturesOpenFullSizeAndTheImageViewerClosesOnTap() {
        GoodsDetailActivity detail = open(1);
        ListView pictures = detail.findViewById(R.id.imgtext_list_view);
        // Tapping the second picture opens the full-size screen at that index, hence "2/2" below.
        tapRow(pictures, 1);
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureDisplayActivity.class.getName(), full.getComponent().getClassName());
        ArrayList<String> urls = full.getStringArrayListExtra("enlargeImage");
        assertTrue(urls.get(1).endsWith("/img/goods_wok_detail2.png"));
        PictureDisplayActivity display = Robolectric.buildActivity(PictureDisplayActivity.class, full).setup().get();
        assertEquals("2/2", text(display, R.id.picture_display_text));
        assertEquals(2, ((ViewPager) display.findViewById(R.id.iv_photo)).getAdapter().getCount());

        // Opens the shared image viewer directly through its route, with the same URLs and
        // position 1.
        ARouter.getInstance().build(RouterPath.IMAGE_VIEWER).withStringArrayList("mlist", urls).withInt("position", 1).navigation();
        Intent viewerIntent = TestServer.nextStarted();
        assertEquals(ImageViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, viewerIntent).setup().get();
        assertEquals("2/2", text(viewer, com.zenvobex.modulebase.R.id.tv_num));
        ViewPager viewerPager = viewer.findViewById(com.zenvobex.modulebase.R.id.viewpager);
        TestServer.waitFor(() -> viewerPager.findViewById(com.zenvobex.modulebase.R.id.photoview) != null);
        // Only the resumed page is tapped, because the pager also keeps neighbouring page
        // fragments.
        for (Fragment page : viewer.getSupportFragmentManager().getFragments()) {
            if (page instanceof ImageViewerFragment && page.isResumed()) {
                tap(page.getView().findViewById(com.zenvobex.modulebase.R.id.photoview));
            }
        }
        // A single tap on the photo closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    static int cartNumber(int specId) {
        // Returns user 1001's cart quantity for the spec, or 0 if there is no line. Tests can then
        // compare before and after whether or not the line already existed.
        for (JsonObject line : TestData.table(TestServer.start(), "cart")) {
            if (line.get("userId").getAsInt() == 1001 && line.get("specId").getAsInt() == specId) {
                return line.get("number").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void aPickedSpecAndQuantityGoIntoTheCart() {
        TestServer.logIn(RuntimeEnvironment.getApplication());
        int before = cartNumber(102);
        GoodsDetailActivity detail = open(1);
        click(detail.findViewById(R.id.add_shoopping));
        // The popup opens with the first spec preselected, showing its stock.
        assertEquals("30cm", popupText(R.id.has_selected_tv));
        assertEquals("库存：50", popupText(R.id.remain_tv));
        ListView rules = popup().findViewById(R.id.select_rule_lv);
        assertEquals("30cm|32cm|", names(rules, R.id.rule_introduce_tv));
        tapRow(rules, 1);
        assertEquals("32cm", popupText(R.id.has_selected_tv));
        assertEquals("￥229.0", popupText(R.id.selected_price_tv));
        assertEquals("库存：30", popupText(R.id.remain_tv));
        // The quantity starts at 1: +1, +1 and -1 leave 2, as asserted below.
        click(popup().findViewById(R.id.add_img));
        click(popup().findViewById(R.id.add_img));
        click(popup().findViewById(R.id.subtract_img));
        assertEquals("2", popupText(R.id.goods_number_tv));
        click(popup().findViewById(R.id.confirm_btn));
        TestServer.waitFor(() -> "添加成功，请在购物车结算".equals(ShadowToast.getTextOfLatestToast()));
        // The line for spec 102, the 32cm spec picked above, grows by exactly 2.
        assertEquals(before + 2, cartNumber(102));
    }

    @Test
    public void buyNowOpensOrderConfirmWhenLoggedInAndSoldOutGoodsAreRefused() {
        GoodsDetailActivity detail = open(2);
        click(detail.findViewById(R.id.buy_right_now));
        click(popup().findViewById(R.id.confirm_btn));
        // While logged out, confirming keeps the popup open and starts nothing.
        assertTrue(latestPopup().isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Logs in while the same popup is still showing. The next confirm goes through with its
        // quantity raised from 1 to 2.
        TestServer.logIn(RuntimeEnvironment.getApplication());
        click(popup().findViewById(R.id.add_img));
        click(popup().findViewById(R.id.confirm_btn));
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.zenvobex.modulemall.activity.OrderConfirmActivity", confirm.getComponent().getClassName());
        assertEquals("4L", confirm.getStringExtra("goodsRule"));
        assertEquals(2, confirm.getIntExtra("goodsNumber", 0));
        // The serialized goods carries the spec id as a String.
        assertEquals("201", ((com.zenvobex.modulebase.bean.GoodsDetail) confirm.getSerializableExtra("goodsBean")).getSpecificationId());

        // Goods 12 has no stock. Buy-now refuses locally with a toast, while add-to-cart goes to
        // the server, which replies with the goods name and remaining count.
        GoodsDetailActivity soldOut = open(12);
        click(soldOut.findViewById(R.id.select_specification_tv));
        assertEquals("库存：0", popupText(R.id.remain_tv));
        click(popup().findViewById(R.id.confirm_btn));
        assertEquals("很抱歉，该商品已售空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(soldOut).getNextStartedActivity());
        click(soldOut.findViewById(R.id.add_shoopping));
        click(popup().findViewById(R.id.confirm_btn));
        TestServer.waitFor(() -> "散养土鸡（整只约1.5kg）库存不足，剩余0件".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theShopsCouponsListAndAPickedCouponShowsOnThePage() {
        GoodsDetailActivity detail = open(1);
        // The coupon entry becomes visible only once the shop's coupons have arrived.
        TestServer.waitFor(() -> detail.findViewById(R.id.select_coupon_tv).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.select_coupon_tv));
        assertEquals("店铺优惠券", popupText(R.id.select_title_tv));
        ListView coupons = popup().findViewById(R.id.select_address_lv);
        assertEquals("好厨具满199减20|全场通用满99减10|", names(coupons, R.id.goods_coupon_name_tv));
        // Clicks the get button in a freshly built first row. That coupon's amount then shows on
        // the page.
        coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.get_coupon_tv).performClick();
        assertEquals("优惠券  ￥20.0", text(detail, R.id.coupon_price_tv));
    }

    @Test
    public void twoCommentsOnThePageAndAllOnTheCommentsScreen() {
        GoodsDetailActivity detail = open(1);
        ListView preview = detail.findViewById(R.id.user_comments_list);
        // The page previews only two comments and shows the entry to the rest.
        assertEquals("第二次回购，送了朋友一口。|有点重，但质量不错。|", names(preview, R.id.comment_content_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comments_more_tv).getVisibility());
        click(detail.findViewById(R.id.comments_more_tv));
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserCommentsActivity.class.getName(), all.getComponent().getClassName());
        UserCommentsActivity comments = Robolectric.buildActivity(UserCommentsActivity.class, all).setup().get();
        ListView list = comments.findViewById(R.id.common_list_view);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // The full screen lists all three comments.
        assertEquals("王五|王五|李四|", names(list, R.id.user_name_tv));
        assertEquals("锅很厚实，炒菜不粘，好评！", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.comment_content_tv)).getText());
        // A score shows whole stars, about as tall as the row's slot (not the large style's
        // stars, of which only the tips show there), and only for reading.
        android.widget.RatingBar stars = list.getAdapter().getView(1, null, list).findViewById(R.id.comment_score_ratingbar);
        assertEquals(4f, stars.getRating(), 0f);
        assertTrue(stars.isIndicator());
        assertTrue(stars.getProgressDrawable().getIntrinsicHeight() < 2 * stars.getLayoutParams().height);
    }

    @Test
    public void anUnknownGoodsShowsTheServersMessage() {
        TestServer.start();
        // Id 999 is not in the goods table, so the server's error text is shown as a toast.
        Intent row = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", 999);
        Robolectric.buildActivity(GoodsDetailActivity.class, row).setup();
        TestServer.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    static boolean favorite(int goodsId) {
        // True when user 1001 has a favourite row for that goods.
        for (JsonObject f : TestData.table(TestServer.start(), "goodsFavorites")) {
            if (f.get("userId").getAsInt() == 1001 && f.get("goodsInfoId").getAsInt() == goodsId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void collectAndUncollectChangeTheServersCollection() {
        TestServer.logIn(RuntimeEnvironment.getApplication());
        GoodsDetailActivity detail = open(3);
        // The test relies on goods 3 not being collected at the start.
        assertFalse(favorite(3));
        click(detail.findViewById(R.id.add_collect));
        TestServer.waitFor(() -> "加入收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(favorite(3));

        // A new page starts in the "add" state: adding again shows the server's refusal.
        GoodsDetailActivity again = open(3);
        click(again.findViewById(R.id.add_collect));
        TestServer.waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, a second tap on the same page removes the goods from the collection
        // on the server.
        click(again.findViewById(R.id.add_collect));
        TestServer.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(favorite(3));
    }

    @Test
    public void shareBuildsTheWeChatMiniProgramRequest() {
        GoodsDetailActivity detail = open(1);
        // The real API is kept so every call can be forwarded to it and the field restored
        // afterwards.
        IWXAPI real = AppConstant.wx_api;
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // A dynamic proxy records each sendReq request and forwards every call to the real object,
        // so sharing proceeds as it normally would.
        AppConstant.wx_api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
            }
            return m.invoke(real, args);
        });
        try {
            click(detail.findViewById(R.id.share_goods_img));
            TestServer.waitFor(() -> !sent.isEmpty());
        } finally {
            // Restored in finally, so the static field is not left pointing at the proxy for other
            // tests.
            AppConstant.wx_api = real;
        }
        SendMessageToWX.Req req = sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.transaction.startsWith("miniProgram"));
        assertEquals("不锈钢无涂层炒锅", req.message.title);
        assertTrue(req.message.thumbData.length > 0);
        WXMiniProgramObject mini = (WXMiniProgramObject) req.message.mediaObject;
        // The mini-program path carries goods id 1.
        assertEquals("/pages/product/product?data=1", mini.path);
    }

    @Test
    public void shopServiceAndQuickMenuGoWhereTheCodeSends() {
        GoodsDetailActivity detail = open(1);
        click(detail.findViewById(R.id.business_shop));
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.zenvobex.modulemall.activity.ShopActivity", shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("shopId", 0));
        click(detail.findViewById(R.id.contacts_server));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The two arrays are parallel: menu entry i must start targets[i].
        String[] targets = {"com.zenvobex.modulemall.activity.SystemMsgActivity", "com.zenvobex.modulemall.activity.SearchGoodsActivity",
                "com.zenvobex.modulemine.activity.MyCollectInfoActivity", "com.zenvobex.modulemine.activity.ScanRecordActivity"};
        int[] entries = {com.zenvobex.modulebase.R.id.message_receive_layout, com.zenvobex.modulebase.R.id.search_goods_layout,
                com.zenvobex.modulebase.R.id.my_focus_layout, com.zenvobex.modulebase.R.id.scan_history_layout};
        for (int i = 0; i < entries.length; i++) {
            // Each pass reopens the menu, picks one entry and checks the screen it starts.
            click(detail.findViewById(R.id.more_option_img));
            click(popup().findViewById(entries[i]));
            assertEquals(targets[i], TestServer.nextStarted().getComponent().getClassName());
        }
        click(detail.findViewById(R.id.more_option_img));
        // The home entry finishes the detail screen instead of starting an activity.
        click(popup().findViewById(com.zenvobex.modulebase.R.id.home_index_layout));
        assertTrue(detail.isFinishing());
    }
}
