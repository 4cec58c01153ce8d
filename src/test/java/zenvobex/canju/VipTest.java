/*
 * Tests the VIP offer, merchant authentication and partner application screens reached from the
 * mine tab. They reuse WalletTest's helpers for logging in, opening tiles, typing, and clicking
 * until an expected toast shows. Server tables from TestData.table are edited in place to set up
 * cases, such as an authentication under review, and added rows are removed in finally blocks. The
 * helpers find a showing dialog by its text, and answer PictureSelector's gallery request with
 * temporary photo files, whose upload each pick waits for.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvobex.canju.WalletTest.click;
import static zenvobex.canju.WalletTest.mineTab;
import static zenvobex.canju.WalletTest.next;
import static zenvobex.canju.WalletTest.open;
import static zenvobex.canju.WalletTest.text;
import static zenvobex.canju.WalletTest.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.activity.ApplyForVipActivity;
import com.zenvobex.modulemine.activity.BecomePartnerActivity;
import com.zenvobex.modulemine.activity.MyKeyProtocolActivity;
import com.zenvobex.modulemine.activity.VipAuthInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import shopserver.ShopServer;
import shopserver.TestData;

/** VIP membership, merchant authentication and partnership (jobs N1-N4). */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Test
    public void vipEntryShowsTheOfferAndBuyingStaysUnpaidWithoutWeChat() {
        ApplyForVipActivity vip = open(mineTab(), R.id.applyfor_vip_tv, ApplyForVipActivity.class);
        // The price text fills only when the offer reply arrives; the assertions below depend on
        // it.
        TestServer.waitFor(() -> !text(vip, R.id.current_price_tv).isEmpty());
        assertEquals("￥99.0", text(vip, R.id.current_price_tv));
        assertEquals("￥199.0", text(vip, R.id.original_price_tv));
        assertEquals("年度VIP：全场会员价，专属客服，生日礼包", text(vip, R.id.vip_describe_tv));
        // The description image loads separately from the text, so its drawable is waited for on
        // its own.
        TestServer.waitFor(() -> ((ImageView) vip.findViewById(R.id.service_description_img)).getDrawable() != null);
        // Paying needs a payment app the test device lacks: the tap ends in the install toast and
        // no order is paid.
        click(vip, R.id.confirm_btn, "请先安装微信客户端");
        assertEquals(1, TestData.table(TestServer.start(), "users").get(0).get("isVip").getAsInt()); // unpaid
        // The become-VIP route opens the same screen, which is recorded on the Application and
        // read through nextStarted.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/become_vip").navigation();
        assertEquals(ApplyForVipActivity.class.getName(), TestServer.nextStarted().getComponent().getClassName());
    }

    /** Waits for a showing dialog with the given text (the main screen's update prompt may show too). */
    static Dialog dialogWith(String text) {
        // One-element array so the lambda can hand its match out. Each round rescans every dialog
        // shown so far, skips dismissed ones and keeps the last match.
        Dialog[] found = new Dialog[1];
        TestServer.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && AppShellTest.texts(dialog.getWindow().getDecorView()).contains(text)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void keyAgreementFollowsTheAuthenticationStatus() {
        android.view.View tab = mineTab();
        MyKeyProtocolActivity key = open(tab, R.id.my_key, MyKeyProtocolActivity.class);
        // With no authentication row, the key screen asks the user to authenticate. Tapping the
        // confirm text starts the authentication screen and finishes the key screen.
        assertTrue(AppShellTest.clickText(dialogWith("您是未认证会员，暂不支持商户钥匙托管，是否立即认证？").getWindow().getDecorView(), "去认证"));
        assertEquals(VipAuthInfoActivity.class.getName(), shadowOf(key).getNextStartedActivity().getComponent().getClassName());
        assertTrue(key.isFinishing());

        List<JsonObject> auths = TestData.table(TestServer.start(), "authentications");
        // Flag 1 marks an application under review for user 1001; the next opening toasts that the
        // data is being reviewed and closes.
        JsonObject mine = JsonParser.parseString("{id:99,userId:1001,flag:1}").getAsJsonObject();
        auths.add(mine);
        try {
            MyKeyProtocolActivity reviewing = open(tab, R.id.my_key, MyKeyProtocolActivity.class);
            TestServer.waitFor(() -> "您的资料正在审核".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(reviewing.isFinishing());
            // Changing the flag on the same object changes the server's answer without a new row.
            // With flag 2 the key page loads with the stored token appended.
            mine.addProperty("flag", 2);
            MyKeyProtocolActivity passed = open(tab, R.id.my_key, MyKeyProtocolActivity.class);
            WebView web = passed.findViewById(R.id.my_key_web);
            TestServer.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals("https://web.example/#/serviceKey?Token=" + com.zenvobex.modulebase.utils.SpUtils.getString(passed, "Token"),
                    shadowOf(web).getLastLoadedUrl());
            assertTrue(!passed.isFinishing());
        } finally {
            // Removes this exact object, so the seed's authentications stay as they were.
            auths.remove(mine);
        }
    }

    /** Taps until PictureSelector's gallery opens, then returns the given number of new photos from it. */
    static void gallery(Activity screen, Runnable tap, int photos) throws Exception {
        // With no engine set, a proxy whose every method returns null is installed, letting the
        // gallery open without loading images.
        if (PictureSelectionConfig.imageEngine == null) {
            // The app's own image engine comes with the mine-tab screens (UserHeadActivity).
            PictureSelectionConfig.imageEngine = (ImageEngine) java.lang.reflect.Proxy.newProxyInstance(
                    ImageEngine.class.getClassLoader(), new Class<?>[]{ImageEngine.class}, (proxy, method, args) -> null);
        }
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // Drops the starts recorded before (Robolectric keeps one list for all screens).
        }
        // PictureSelector ignores a second open within 0.8 s, so the view is tapped until it opens.
        Intent[] opened = new Intent[1];
        // waitFor idles the looper before each check, so each round taps once and looks for a new
        // start-for-result. It gives up after five seconds.
        TestServer.waitFor(() -> {
            tap.run();
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            opened[0] = next == null ? null : next.intent;
            return opened[0] != null;
        });
        java.util.ArrayList<LocalMedia> picked = new java.util.ArrayList<>();
        for (int i = 0; i < photos; i++) {
            // Each photo is a new temporary file with a .png name; the submitted test later checks
            // the stored paths by that suffix.
            File photo = File.createTempFile("shop", ".png");
            java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            picked.add(media);
        }
        // Delivering the result for the recorded intent matches the screen's request code, as if
        // the gallery had returned the photos.
        shadowOf(screen).receiveResult(opened[0], Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    static void pickPhoto(Activity screen, int view) throws Exception {
        gallery(screen, () -> WalletTest.tap(screen.findViewById(view)), 1);
        TestServer.waitFor(() -> "已上传".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing toasts after the upload toast stops the next pickPhoto from matching this one
        // before its own upload finishes.
        ShadowToast.reset();
    }

    @Test
    public void merchantAuthenticationUploadsThePhotosAndGoesUnderReview() throws Exception {
        MyKeyProtocolActivity key = open(mineTab(), R.id.my_key, MyKeyProtocolActivity.class);
        // The dialog is found by its button text, since the prompt's wording is not needed here.
        AppShellTest.clickText(dialogWith("去认证").getWindow().getDecorView(), "去认证");
        VipAuthInfoActivity auth = next(key, VipAuthInfoActivity.class);
        // Submitting checks fields in a fixed order: photo, store name, store address, owner name,
        // owner phone. Each click asserts the next missing field's toast.
        click(auth, R.id.confirm_submit_btn, "请至少上传一张照片");
        pickPhoto(auth, R.id.shop_photo_img);
        pickPhoto(auth, R.id.business_license_img);
        click(auth, R.id.confirm_submit_btn, "请输入门店名称");
        type(auth, R.id.shop_name_edt, "张三饭店");
        click(auth, R.id.confirm_submit_btn, "请输入门店地址");
        type(auth, R.id.shop_address_edt, "广州市天河区示例路1号");
        click(auth, R.id.confirm_submit_btn, "请输入门店负责人姓名");
        type(auth, R.id.own_name_edt, "张三");
        click(auth, R.id.confirm_submit_btn, "请输入门店负责人电话");
        type(auth, R.id.own_mobile_edt, "13800138000");
        // The table is taken before submitting, so the finally block can clear the new row even if
        // the submit assertion fails.
        List<JsonObject> auths = TestData.table(TestServer.start(), "authentications");
        try {
            click(auth, R.id.confirm_submit_btn, "提交成功，请等待审核");
            assertTrue(auth.isFinishing());
            // The new row is the last one. The single string checks user id, flag 1 for under
            // review, store name, and that both photo fields end in .png.
            JsonObject mine = auths.get(auths.size() - 1);
            assertEquals("1001 1 张三饭店 true", mine.get("userId") + " " + mine.get("flag") + " " + mine.get("mdname").getAsString() + " "
                    + (mine.get("menTou").getAsString().endsWith(".png") && mine.get("yyzz").getAsString().endsWith(".png")));
            // Built without an intent, the screen reloads the user's application: it shows the
            // under-review label and the stored name, and disables submitting.
            VipAuthInfoActivity again = Robolectric.buildActivity(VipAuthInfoActivity.class).setup().get();
            TestServer.waitFor(() -> "认证审核中".equals(text(again, R.id.confirm_submit_btn)));
            assertEquals("张三饭店", text(again, R.id.shop_name_edt));
            assertTrue(!again.findViewById(R.id.confirm_submit_btn).isEnabled());
        } finally {
            // Removes every row of user 1001, including the one just added.
            auths.removeIf(a -> a.get("userId").getAsInt() == 1001);
        }
    }

    @Test
    public void partnerTilesOpenTheirFormsAndAnApplicationIsRecordedWithTheSmsCode() throws Exception {
        android.view.View tab = mineTab();
        // Tiles and titles pair by index. The loop leaves the last screen, the agent form, which
        // the server records as type 3.
        int[] tiles = {R.id.supplier_layout, R.id.partner_layout, R.id.agent_layout};
        String[] titles = {"成为供应商", "成为城市合伙人", "成为代理商"};
        List<JsonObject> partners = TestData.table(TestServer.start(), "partners");
        // The seed's row count, so the finally block can clear only what this test adds.
        int before = partners.size();
        BecomePartnerActivity partner = null;
        for (int type = 0; type < 3; type++) {
            partner = open(tab, tiles[type], BecomePartnerActivity.class);
            assertTrue(AppShellTest.texts(partner.getWindow().getDecorView()).contains(titles[type]));
        }
        click(partner, R.id.confirm_btn, "请输入手机号");
        type(partner, R.id.mobile_edt, "1390013");
        // A seven-digit number fails the format check on sending the code, before any captcha.
        click(partner, R.id.send_vcode_tv, "手机格式有误");
        type(partner, R.id.mobile_edt, "13900139000");
        click(partner, R.id.confirm_btn, "请输入短信验证码");
        // With a valid number the code request opens the captcha dialog instead of a toast, so no
        // toast is awaited.
        click(partner, R.id.send_vcode_tv, null);
        Dialog dialog = dialogWith("请输入图形验证码");
        // The image shows once the dialog has fetched its captcha, and with it the codeKey read
        // below.
        TestServer.waitFor(() -> ((ImageView) dialog.findViewById(com.zenvobex.modulebase.R.id.img_code_img)).getDrawable() != null);
        java.lang.reflect.Field key = dialog.getClass().getDeclaredField("codeKey");
        key.setAccessible(true);
        ((TextView) dialog.findViewById(com.zenvobex.modulebase.R.id.img_code_edt)).setText(ShopServer.captchaCode((String) key.get(dialog)));
        dialog.findViewById(com.zenvobex.modulebase.R.id.img_code_confirm).performClick();
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the SMS code it issued per number, so the form is filled with the real
        // code.
        type(partner, R.id.verification_edt, ShopServer.lastSmsCode("13900139000"));
        try {
            click(partner, R.id.confirm_btn, "提交成功");
            assertTrue(partner.isFinishing());
            JsonObject row = partners.get(partners.size() - 1);
            assertEquals("13900139000", row.get("phoneNumber").getAsString());
            assertEquals(3, row.get("type").getAsInt());
        } finally {
            partners.subList(before, partners.size()).clear();
        }
    }
}
