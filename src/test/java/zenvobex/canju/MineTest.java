/*
 * Tests the mine tab, settings, logout, the login and pay password screens and the avatar picker.
 * Expected values come from TestServer's data: count filters TestData tables by the demo user
 * 1001, and user() reads a user's server-side record. opens clicks a view and returns the simple
 * class name of the activity it started. Most tests begin with TestServer.logIn on the application
 * context. The pay password test changes a user's server record and clears it again in finally.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.login.UserProtocolActivity;
import com.zenvobex.modulemall.activity.OrderPayActivity;
import com.zenvobex.modulemine.activity.AboutUSActivity;
import com.zenvobex.modulemine.activity.ForgetPayPwdActivity;
import com.zenvobex.modulemine.activity.ModifyLoginPwdActivity;
import com.zenvobex.modulemine.activity.ModifyPayPwdActivity;
import com.zenvobex.modulemine.activity.SettingLoginPwdActivity;
import com.zenvobex.modulemine.activity.SettingPayPwdActivity;
import com.zenvobex.modulemine.activity.ShowImgActivity;
import com.zenvobex.modulemine.activity.UserHeadActivity;
import com.zenvobex.modulemine.activity.UserSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import shopserver.TestData;

/** The mine tab, settings, logout and passwords (area P). */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AreaScreens {
    /**
     * Preferences are read and written through this application context, which the screens share.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** How many rows of the table belong to the demo user (and have key = value, if a key is given). */
    private static int count(String table, String key, int value) {
        return (int) TestData.table(TestServer.start(), table).stream().filter(row -> row.get("userId").getAsInt() == 1001
                && (key == null || row.get(key).getAsInt() == value)).count();
    }

    private String opens(View tile) {
        click(tile);
        // The regex drops everything up to the last dot, so ".activity.MyOrderActivity" and a
        // fully qualified name both become "MyOrderActivity".
        return TestServer.nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void mineTabShowsTheUsersAccountAndItsTilesOpenTheirScreens() {
        TestServer.logIn(app);
        View mine = mineTab();
        JsonObject user = user("13800138000");
        // The balance text is compared with the server's value formatted as a double. The wait
        // ensures the user data has arrived before the other fields are read.
        TestServer.waitFor(() -> ("余额：￥" + user.get("balance").getAsDouble()).equals(text(mine, R.id.wallet_remain_tv)));
        // The tab shows the phone with its middle four digits masked: 13800138000 becomes
        // 138****8000.
        assertEquals("138****8000", text(mine, R.id.user_info_tv));
        assertEquals("" + user.get("commission").getAsDouble(), text(mine, R.id.commission_amount_tv));
        assertEquals("" + user.get("integral").getAsInt(), text(mine, R.id.integral_amount_tv));
        // The voucher count covers only unused coupons, meaning rows with isUse 0.
        assertEquals("" + count("userCoupons", "isUse", 0), text(mine, R.id.voucher_count_tv));
        assertEquals("" + count("goodsFavorites", null, 0), text(mine, R.id.goods_collect_number_tv));
        assertEquals("" + count("shopFavorites", null, 0), text(mine, R.id.collect_number_tv));
        int[] badges = {R.id.wait_for_pay_tv, R.id.wait_for_deliver_tv, R.id.wait_for_receive_tv};
        // The order badges are filled by a separate reply, so the wait is for the deliver badge to
        // become visible before all three are checked.
        TestServer.waitFor(() -> mine.findViewById(R.id.wait_for_deliver_tv).getVisibility() == View.VISIBLE);
        // Order flags 1 to 3 map to badges[flag - 1]. A badge with a count is visible and shows
        // that number; with no orders it is GONE and holds "0".
        for (int flag = 1; flag <= 3; flag++) {
            int n = count("orders", "flag", flag);
            assertEquals(n > 0 ? View.VISIBLE : View.GONE, mine.findViewById(badges[flag - 1]).getVisibility());
            assertEquals(n > 0 ? "" + n : "0", text(mine, badges[flag - 1]));
        }
        assertEquals("您还不是餐帮汇会员哦", text(mine, R.id.vip_text_tv));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.applyfor_vip_tv).getVisibility());

        // Pairs each tile's id with the simple name of the activity it must open. All five order
        // tiles open MyOrderActivity.
        Object[][] tiles = {{R.id.see_all_order, "MyOrderActivity"}, {R.id.wait_for_pay, "MyOrderActivity"},
                {R.id.wait_for_deliver, "MyOrderActivity"}, {R.id.wait_for_receive, "MyOrderActivity"},
                {R.id.has_been_received, "MyOrderActivity"}, {R.id.refund_after_sale, "RefundAfterSaleActivity"},
                {R.id.my_wallet_layout, "MyWalletActivity"}, {R.id.my_collect_layout, "MyCollectInfoActivity"},
                {R.id.my_commission_layout, "MyCommissionActivity"}, {R.id.my_voucher_layout, "MyVoucherActivity"},
                {R.id.scan_record_layout, "ScanRecordActivity"}, {R.id.setting_img, "UserSettingActivity"},
                {R.id.expand_tv, "InviteFriendsActivity"}, {R.id.applyfor_vip_tv, "ApplyForVipActivity"},
                {R.id.supplier_layout, "BecomePartnerActivity"}, {R.id.my_key, "MyKeyProtocolActivity"},
                {R.id.normal_question, "CommonQuestionActivity"}, {R.id.new_product, "FeedbackNewGoodsActivity"}};
        for (Object[] tile : tiles) {
            assertEquals(tile[1], opens(mine.findViewById((Integer) tile[0])));
        }
        // The receive tile opens the orders screen at tab position 3; the -1 default makes a
        // missing extra fail.
        click(mine.findViewById(R.id.wait_for_receive));
        assertEquals(3, TestServer.nextStarted().getIntExtra("TabPosition", -1));
        click(mine.findViewById(R.id.partner_layout));
        assertEquals(2, TestServer.nextStarted().getIntExtra("type", 0));
        click(mine.findViewById(R.id.my_commission_layout));
        // The commission is passed to the next screen as a double and compared with a tolerance of
        // 0.001.
        assertEquals(user.get("commission").getAsDouble(), TestServer.nextStarted().getDoubleExtra("commission", 0), 0.001);

        click(mine.findViewById(R.id.contact_server_tv));
        Dialog server = ShadowDialog.getLatestDialog();
        // The dialog's texts are read through its decor view: a title plus the service number.
        assertEquals("联系客服", text(server.getWindow().getDecorView(), R.id.dialog_prompt_title));
        assertEquals("4001234567", text(server.getWindow().getDecorView(), R.id.dialog_prompt_content));
        click(server.findViewById(R.id.dialog_prompt_confirm));
        // The dial intent is read from the activity that hosts the tab, which started it when the
        // confirm button was pressed.
        Intent dial = shadowOf((Activity) mine.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void loggedOutMineTabOffersLoginAndAsksForItOnAccountTiles() {
        TestServer.start();
        View mine = mineTab();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.goto_login_register).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.wallet_remain_tv).getVisibility());
        click(mine.findViewById(R.id.my_voucher_layout));
        // Account tiles answer a logged-out user with a login prompt.
        assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
        // started() is called here with its result ignored, so that the null check below concerns
        // only what the order tile starts.
        started();
        click(mine.findViewById(R.id.see_all_order));
        assertNull(started());
        click(mine.findViewById(R.id.get_invoice));
        // The invoice tile is not yet available and only shows a toast.
        assertEquals("功能暂未开放,敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsListEntriesAndAboutShowsTheVersionAndAgreements() {
        TestServer.logIn(app);
        click(mineTab().findViewById(R.id.setting_img));
        UserSettingActivity settings = follow(UserSettingActivity.class);
        assertEquals("设置", text(settings, R.id.title_tv));
        String[] entries = {"收货地址", "登录密码", "支付密码", "意见反馈", "关于我们", "退出登录"};
        int[] ids = {R.id.my_receive_address, R.id.login_password, R.id.pay_password, R.id.question_feedback,
                R.id.about_us_layout, R.id.exit_account_btn};
        // entries and ids are parallel arrays: each settings row must show its label and be
        // visible.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(entries[i], text(settings, ids[i]));
            assertEquals(View.VISIBLE, settings.findViewById(ids[i]).getVisibility());
        }
        assertEquals("ReceiveAddrActivity", opens(settings.findViewById(R.id.my_receive_address)));
        assertEquals("FeedbackActivity", opens(settings.findViewById(R.id.question_feedback)));

        click(settings.findViewById(R.id.about_us_layout));
        AboutUSActivity about = follow(AboutUSActivity.class);
        assertEquals("关于示例应用", text(about, R.id.title_tv));
        // The about screen shows a fixed version string, and each agreement link opens its page
        // URL.
        assertEquals("V1.0", text(about, R.id.app_version_tv));
        String[] urls = {"http://portal.example/agreement.html", "http://portal.example/privacyPolicy.html"};
        int[] links = {R.id.user_protocol_tv, R.id.privacy_protocol_tv};
        for (int i = 0; i < links.length; i++) {
            click(about.findViewById(links[i]));
            UserProtocolActivity page = follow(UserProtocolActivity.class);
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.user_protocol_web)).getLastLoadedUrl());
        }
    }

    @Test
    public void logoutClearsTheUserClosesTheScreensAndOpensLogin() {
        TestServer.logIn(app);
        View mine = mineTab();
        click(mine.findViewById(R.id.setting_img));
        UserSettingActivity settings = follow(UserSettingActivity.class);
        click(settings.findViewById(R.id.exit_account_btn));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出当前账户？", text(ask.getWindow().getDecorView(), R.id.dialog_prompt_content));
        click(ask.findViewById(R.id.dialog_prompt_confirm));
        // After logout these keys read back as empty strings, which is the default
        // SpUtils.getString returns for them here.
        assertEquals("", SpUtils.getString(app, "Token"));
        assertEquals("", SpUtils.getString(app, "uid"));
        assertEquals("", SpUtils.getString(app, "nickname"));
        assertTrue(!SpUtils.getBoolean(app, "islogin"));
        assertTrue(settings.isFinishing());
        assertTrue(((Activity) mine.getContext()).isFinishing());
        assertEquals("com.zenvobex.modulemain.login.LoginActivity", TestServer.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginPasswordScreensTakeTheirInput() {
        TestServer.logIn(app);
        click(open(UserSettingActivity.class, new Intent()).findViewById(R.id.login_password));
        SettingLoginPwdActivity set = follow(SettingLoginPwdActivity.class);
        assertEquals("设置登录密码", text(set, R.id.title_tv));
        ModifyLoginPwdActivity modify = open(ModifyLoginPwdActivity.class, new Intent());
        assertEquals("修改登录密码", text(modify, R.id.title_tv));
        Object[][] fields = {{set, R.id.setting_loginpwd_edt, R.id.show_loginpassword_img},
                {set, R.id.confirm_loginpwd_edt, R.id.showx_loginpassword_img},
                {modify, R.id.input_oldpwd_edt, R.id.show_loginpwd_img},
                {modify, R.id.setting_newpwd_edt, R.id.show_confirmpwd_img}};
        for (Object[] f : fields) {
            Activity screen = (Activity) f[0];
            EditText edit = screen.findViewById((Integer) f[1]);
            edit.setText("abc123");
            click(screen.findViewById((Integer) f[2]));
            assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            assertEquals(6, edit.getSelectionStart());
            click(screen.findViewById((Integer) f[2]));
            assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
            assertEquals("abc123", edit.getText().toString());
        }
    }

    /**
     * The pay password widget is a ViewGroup whose second child is the EditText. Setting all the
     * digits at once there stands in for typing them.
     */
    private static void typePayPwd(Activity screen, int id, String digits) {
        ((EditText) ((ViewGroup) screen.findViewById(id)).getChildAt(1)).setText(digits);
    }

    @Test
    public void payPasswordIsSetFromTheOrderPayScreenTypedTwiceAndVerifiedBySms() {
        TestServer.start();
        String phone = "13900139000";
        try {
            String token = String.valueOf(HttpServiceInstance.getInstance().login(phone, "654321").blockingFirst().getResult());
            SpUtils.putString(app, "Token", token);
            SpUtils.putBoolean(app, "islogin", true);
            // The order extras describe a 10.0 payment for an order number the server does not
            // know. This payment is only used to reach the wallet's password check.
            Intent order = new Intent(app, OrderPayActivity.class).putExtra("isShoppingCar", "0")
                    .putExtra("orderNumber", "SO-none").putExtra("expireTime", "0").putExtra("totalPayPrice", 10.0);
            OrderPayActivity pay = open(OrderPayActivity.class, order);
            ((RadioButton) pay.findViewById(R.id.wallet_pay)).setChecked(true);
            click(pay.findViewById(R.id.pay_for_btn));
            SettingPayPwdActivity set = follow(SettingPayPwdActivity.class);
            assertEquals("您还未设置支付密码", ShadowToast.getTextOfLatestToast());

            // After the first entry, that field hides itself and the prompt asks for the password
            // again.
            typePayPwd(set, R.id.pay_password_edt, "135790");
            assertEquals("再次输入支付密码", text(set, R.id.pay_password_introduce));
            assertEquals(View.GONE, set.findViewById(R.id.pay_password_edt).getVisibility());
            typePayPwd(set, R.id.confirm_pay_password_edt, "135791");
            // A differing second entry gets the mismatch toast and keeps the SMS section hidden.
            assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, set.findViewById(R.id.verification_layout).getVisibility());
            typePayPwd(set, R.id.confirm_pay_password_edt, "135790");
            assertEquals("请通过手机号验证", text(set, R.id.pay_password_introduce));
            // A matching entry switches the prompt to phone verification and shows the SMS fields.
            assertEquals(View.VISIBLE, set.findViewById(R.id.verification_layout).getVisibility());
            type(set, R.id.mobile_edt, phone);
            type(set, R.id.verification_edt, "000000");
            // The encrypted value is produced in the background, so the test waits for the
            // rsaPayPwd field to be set before using it.
            TestServer.waitFor(() -> field(set, "rsaPayPwd") != null);
            // The pay password leaves encrypted with the server's key.
            assertNotEquals("135790", field(set, "rsaPayPwd"));
            click(set.findViewById(R.id.complete_setting_btn));
            // A wrong SMS code is refused by the server, and the set screen stays open for a
            // second attempt.
            waitForToast("短信验证码错误或已过期");
            type(set, R.id.verification_edt, smsCode(set, R.id.send_verification_tv, phone));
            click(set.findViewById(R.id.complete_setting_btn));
            TestServer.waitFor(set::isFinishing);
            assertEquals("设置支付密码成功", ShadowToast.getTextOfLatestToast());
            // The server stores the password it decrypted, which must match the digits typed.
            assertEquals("135790", user(phone).get("payPassword").getAsString());

            // Paying again, the wallet now asks for the pay password.
            click(pay.findViewById(R.id.pay_for_btn));
            // The wait checks for a showing dialog that contains the password entry view, not just
            // any dialog.
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ppet) != null);
            // The dialog shows the order total formatted as a double, so 10.0 appears as "￥10.0".
            assertEquals("￥10.0", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pay_price_tv));
        } finally {
            user(phone).addProperty("payPassword", "");
        }
    }

    @Test
    public void modifyPayPasswordLeadsToSetOrForget() {
        TestServer.logIn(app);
        ModifyPayPwdActivity modify = open(ModifyPayPwdActivity.class, new Intent());
        assertEquals("修改支付密码", text(modify, R.id.title_tv));
        typePayPwd(modify, R.id.input_old_pay_password_edt, "1234");
        click(modify.findViewById(R.id.next_step_btn));
        // A null started() shows the next-step button started nothing for the short password.
        assertNull(started());
        typePayPwd(modify, R.id.input_old_pay_password_edt, "123456");
        assertEquals("SettingPayPwdActivity", opens(modify.findViewById(R.id.next_step_btn)));
        click(modify.findViewById(R.id.forget_pay_password));
        ForgetPayPwdActivity forget = follow(ForgetPayPwdActivity.class);
        assertEquals("重置支付密码", text(forget, R.id.title_tv));
        // A six-digit number fails the phone format check when send is pressed.
        type(forget, R.id.mobile, "139001");
        click(forget.findViewById(R.id.send_vcode_tv));
        assertEquals("手机格式有误", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.mobile, "13800138000");
        smsCode(forget, R.id.send_vcode_tv, "13800138000");
    }

    @Test
    public void userHeadOpensPictureSelectorsGalleryAndTakesItsResult() throws Exception {
        UserHeadActivity head = open(UserHeadActivity.class, new Intent());
        click(head.findViewById(R.id.upload_head_img));
        PopupWindow pop = (PopupWindow) field(head, "selectPhotoPop");
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.view_location_tv_open_bd));
        // Choosing the gallery closes the popup before the picker starts.
        assertTrue(!pop.isShowing());
        ShadowActivity.IntentForResult gallery = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.intent.getComponent().getClassName());
        // The picker is opened by the class name taken from the recorded intent, using that same
        // intent.
        Activity selector = open(Class.forName(gallery.intent.getComponent().getClassName()).asSubclass(Activity.class), gallery.intent);
        TestServer.waitFor(() -> AppShellTest.texts(selector.getWindow().getDecorView()).contains("No video or photos"));
        assertTrue(AppShellTest.texts(selector.getWindow().getDecorView()).contains("CameraRoll"));

        // An 8×8 PNG file is written so the result points at a readable image.
        File picked = File.createTempFile("head", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        android.graphics.drawable.Drawable before = ((android.widget.ImageView) head.findViewById(R.id.upload_head_img)).getDrawable();
        // putIntentResult builds the result intent in the picker's own format, and it is delivered
        // to the avatar screen as if the picker had returned.
        shadowOf(head).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        android.widget.ImageView shown = head.findViewById(R.id.upload_head_img);
        // The comparison is by identity: the wait ends once the view holds a different drawable
        // object than before.
        TestServer.waitFor(() -> shown.getDrawable() != before);

        // ShowImgActivity is opened with an empty intent, so this step passes as long as opening
        // it does not throw.
        open(ShowImgActivity.class, new Intent());
    }
}
