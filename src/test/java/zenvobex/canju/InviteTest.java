/*
 * Tests the invite-friends screen, which is reached from the mine tab through helpers shared with
 * WalletTest, and checks it against the local TestServer. Fields the server fills in arrive
 * asynchronously, so each check that depends on them first waits with TestServer.waitFor. The
 * share test swaps AppConstant.wx_api for a recording proxy before the screen opens, so the
 * screen's share action goes through the proxy. It then reads the QR dialog's bitmap back through
 * ZXing. The static block sets the app id property once, before any test in the class runs.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zenvobex.canju.WalletTest.click;
import static zenvobex.canju.WalletTest.mineTab;
import static zenvobex.canju.WalletTest.open;
import static zenvobex.canju.WalletTest.rows;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenvobex.modulebase.AppConstant;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.activity.InviteFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Invite friends and earn (jobs R1-R3). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest {
    static {
        // The app's WeChat id (none is shipped); BaseApplication registers the real SDK with it.
        System.setProperty("shop.wxAppId", "wx0000000000000000");
    }

    @Test
    public void inviteTileShowsTheUsersInvitesAndEarningsAndTheRewardRules() {
        // Every test opens the screen the same way: build the mine tab and click the expand tile,
        // which must start InviteFriendsActivity.
        InviteFriendsActivity invite = open(mineTab(), R.id.expand_tv, InviteFriendsActivity.class);
        assertEquals("我的邀请ID:1001", ((TextView) invite.findViewById(R.id.invite_code_tv)).getText().toString());
        TextView earned = invite.findViewById(R.id.has_earn_tv);
        // The invite id is checked straight away, but the earnings text appears only after the
        // server replies. The wait is on the "已赚" prefix, and the exact amount is compared once
        // that prefix shows.
        TestServer.waitFor(() -> earned.getText().toString().startsWith("已赚"));
        assertEquals("已赚108.5元", earned.getText().toString());
        assertEquals("已邀请好友2位", ((TextView) invite.findViewById(R.id.invited_fiends_tv)).getText().toString());
        // The rule dialog is found as the newest dialog ShadowDialog has seen, so no other dialog
        // may be opened between the click and this lookup.
        click(invite, R.id.reward_rule_tv, null);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.close_dialog).performClick();
        assertTrue(!rules.isShowing());
        // The router path must resolve to the same activity as the tile does; nextStarted returns
        // the intent the navigation produced.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/invite_friends").navigation();
        assertEquals(InviteFriendsActivity.class.getName(), TestServer.nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheInviteLinkToWeChatAndTheQrCodeDecodesToIt() throws Exception {
        // Requests passed to sendReq are collected in call order. Later checks read the last one,
        // because the tap below may run more than once.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // The real SDK is kept so that the proxy can forward every call to it, sendReq included,
        // and so leave its behaviour unchanged.
        IWXAPI sdk = AppConstant.wx_api;
        // Records what the app hands the real SDK (which reaches no WeChat app here).
        AppConstant.wx_api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            // Only sendReq is recorded; every other interface method passes straight through to
            // the saved SDK.
            if (method.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
            }
            return method.invoke(sdk, args);
        });
        InviteFriendsActivity invite = open(mineTab(), R.id.expand_tv, InviteFriendsActivity.class);
        // The expected link is the server's base URL plus the register path carrying the inviter
        // id 1001, the same id the screen shows as the invite code.
        String link = TestServer.start().baseUrl() + "share/register?ParentUserId=1001";
        // The tap is repeated inside the wait because the link may not be ready on the first taps.
        // The loop ends only when the last captured request carries a webpage object whose URL
        // equals the expected link.
        TestServer.waitFor(() -> {
            WalletTest.tap(invite.findViewById(R.id.product_link));
            return !sent.isEmpty() && link.equals(((WXWebpageObject) sent.get(sent.size() - 1).message.mediaObject).webpageUrl);
        });
        SendMessageToWX.Req req = sent.get(sent.size() - 1);
        // WXSceneSession means the request targets a chat session rather than another share scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("好味坊送福利啦！", req.message.title);
        // checkArgs is the SDK's own validation of the request fields, so a request it would
        // reject fails here.
        assertTrue(req.checkArgs());

        click(invite, R.id.product_encoding, null);
        // The code image is taken from the newest dialog's ImageView, which must hold a
        // BitmapDrawable for the casts to succeed.
        Bitmap code = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.encoding_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // getPixels fills one ARGB int per pixel, row by row with a stride of one width, which is
        // the layout RGBLuminanceSource expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The dialog draws the code square and unskewed: it is read as a pure barcode (a search
        // for its finder patterns misses some codes, whatever the server's port makes them).
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // The PURE_BARCODE hint tells the reader the image is the code alone. The decoded text
        // must equal the same link that was shared to WeChat.
        assertEquals(link, new QRCodeReader().decode(image, java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, true)).getText());
    }

    @Test
    public void tabsListTheSuccessfulInvitesAndTheEarningsRanking() {
        InviteFriendsActivity invite = open(mineTab(), R.id.expand_tv, InviteFriendsActivity.class);
        // The pager holds two lists: page 0 lists the successful invites and page 1 the earnings
        // ranking. Both use the same common_list_view id.
        ViewPager pager = invite.findViewById(R.id.invite_viewpager);
        ListView invited = pager.getChildAt(0).findViewById(R.id.common_list_view);
        // Each list counts as loaded once it has an adapter, since the adapter is set only after
        // the server data arrives.
        TestServer.waitFor(() -> invited.getAdapter() != null);
        // The rows helper joins each row's texts with newlines and ends every row with "|", so
        // this string pins both the order and the content of the two rows.
        assertEquals("李四\n2026-08-12 14:20:00\n|王五\n2026-10-03 09:05:00\n|", rows(invited));
        // The ranking page is read only after switching to it, and again only once its adapter is
        // set.
        pager.setCurrentItem(1);
        ListView ranking = pager.getChildAt(1).findViewById(R.id.common_list_view);
        TestServer.waitFor(() -> ranking.getAdapter() != null);
        assertEquals("演示用户\n￥108.5\n|李四\n￥22.6\n|", rows(ranking));
    }
}
