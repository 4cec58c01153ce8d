/*
 * Tests the login and registration screens against TestServer, using the AreaScreens helpers to
 * open, follow, click and type and to read toasts and server-side user records. The flows covered
 * are SMS login, the input checks and their order, WeChat login, registration with an inviter,
 * password reset, phone binding and the agreement pages. WeChat login is driven by building the
 * callback intent that WeChat would send, with weChatAnswers, and opening WXEntryActivity with it.
 * Results are checked three ways: through SpUtils preferences, through the user records on the
 * server, and through direct HttpServiceInstance calls with the stored token. The reset test puts
 * the changed password back in a finally block.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.view.ImgTextDialog;
import com.zenvobex.modulemain.login.BindPhoneActivity;
import com.zenvobex.modulemain.login.LoginActivity;
import com.zenvobex.modulemain.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zenvobex.canju.wxapi.WXEntryActivity;

/** Login and registration (area B): SMS and WeChat login, register, reset, bind phone, agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AreaScreens {
    @Test
    public void smsLoginFromTheMineTabStoresTheUserAndReloadsTheTab() {
        // The server is started before the tab is built so that the tab's requests reach it.
        TestServer.start();
        View mine = mineTab();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.goto_login_register).getVisibility());
        click(mine.findViewById(R.id.goto_login_register));

        // The login intent carries loginTag naming the fragment that opened it. The same intent is
        // later used to hand the result back.
        Intent loginIntent = TestServer.nextStarted();
        assertEquals("MineFragment", loginIntent.getStringExtra("loginTag"));
        LoginActivity login = open(LoginActivity.class, loginIntent);
        type(login, R.id.mobile, "13800138000");
        // The code typed is whatever smsCode yields after pressing the send button for this phone.
        type(login, R.id.verification_edt, smsCode(login, R.id.send_verification_tv, "13800138000"));
        ((CheckBox) login.findViewById(R.id.agree_protocol_radio)).setChecked(true);
        click(login.findViewById(R.id.login));
        // The wait ends once login finishes itself after a successful server reply.
        TestServer.waitFor(login::isFinishing);
        // Login hands its result back at once; the main screen tells the mine tab to reload, and
        // the tab shows the user once the user's details have come.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, shadowOf(login).getResultIntent().getIntExtra("LoginSuccess", 0));
        // Robolectric does not route results between activities by itself, so the result intent is
        // delivered by hand to the activity that hosts the tab.
        shadowOf((Activity) mine.getContext()).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        // The expected text is built from the server's balance as a double, so a stored balance of
        // 50 would appear as "余额：￥50.0".
        String balance = "余额：￥" + user("13800138000").get("balance").getAsDouble();
        TestServer.waitFor(() -> balance.equals(text(mine, R.id.wallet_remain_tv)) && "演示用户".equals(text(mine, R.id.user_info_tv)));
        assertEquals(View.GONE, mine.findViewById(R.id.goto_login_register).getVisibility());
        assertEquals("13800138000", SpUtils.getString(login, "mobile"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtils.getBoolean(login, "islogin"));
        assertEquals("1001", SpUtils.getString(login, "uid"));
        assertEquals("演示用户", SpUtils.getString(login, "nickname"));
        assertTrue(SpUtils.getString(login, "weChat_head").endsWith("/img/avatar_demo.png"));
        // The default of true means this passes only if isVip was actually stored as false.
        assertFalse(SpUtils.getBoolean(login, "isVip", true));
        // The token works for the user's data.
        assertEquals("13800138000", HttpServiceInstance.getInstance()
                .getUserInfo("", "", "", SpUtils.getString(login, "Token")).blockingFirst().getResult().getUserName());

    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessages() {
        TestServer.start();
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.mobile, "13800138000");
        click(login.findViewById(R.id.login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.verification_edt, "000000");
        click(login.findViewById(R.id.login));
        // The agreement checkbox is checked last among the local rules, so it is reached only with
        // a phone and a code filled in.
        assertEquals("请先同意示例应用用户协议和隐私", ShadowToast.getTextOfLatestToast());

        // A wrong SMS code: the server's answer is shown and nothing is stored.
        ((CheckBox) login.findViewById(R.id.agree_protocol_radio)).setChecked(true);
        click(login.findViewById(R.id.login));
        // The refusal comes from the server, so the toast is awaited rather than read straight
        // away; the stored login flag and the open screen show nothing changed.
        waitForToast("短信验证码错误或已过期");
        assertFalse(SpUtils.getBoolean(login, "islogin"));
        assertFalse(login.isFinishing());

        // A wrong picture code: the server refuses to text a code and the button stays usable.
        click(login.findViewById(R.id.send_verification_tv));
        // Pressing send opens the picture-code dialog first, which is found as the newest dialog.
        ImgTextDialog dialog = (ImgTextDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.img_code_confirm));
        // An empty picture code is refused at once, before the picture has even loaded.
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        // The wrong code "x" is typed only after the server's picture has been shown in the
        // dialog.
        TestServer.waitFor(() -> ((android.widget.ImageView) dialog.findViewById(R.id.img_code_img)).getDrawable() != null);
        ((EditText) dialog.findViewById(R.id.img_code_edt)).setText("x");
        click(dialog.findViewById(R.id.img_code_confirm));
        waitForToast("图形验证码错误，请刷新后重试");
        // After the server refuses, the send button must still be enabled so that the user can try
        // again.
        assertTrue(login.findViewById(R.id.send_verification_tv).isEnabled());

        // A seven-digit number fails the phone format check as soon as send is pressed.
        type(login, R.id.mobile, "1380013");
        click(login.findViewById(R.id.send_verification_tv));
        assertEquals("手机格式有误", ShadowToast.getTextOfLatestToast());
    }

    /** What WeChat does after the user agrees: it starts the app's WXEntryActivity with its answer. */
    static Intent weChatAnswers(String code) {
        // Builds the authorization response WeChat would return, with the given code and a fixed
        // state. It is serialised into a Bundle the way the SDK carries it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The wrapper reports WeChat's package name, so the SDK channel treats the message as
        // coming from WeChat.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package is the app's own, so the started intent is aimed at the app's
        // WXEntryActivity.
        args.targetPkgName = "zenvobex.canju";
        args.bundle = bundle;
        // send returns true once it has started the target activity; Robolectric records that
        // start instead of running it, and the next line reads it.
        assertTrue(MMessageActV2.send(weChat, args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // WeChat's own build of the channel also marks the intent with its token.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return intent;
    }

    @Test
    public void weChatLoginFromTheCartTabLogsInTheWeChatAccount() {
        TestServer.start();
        MainActivity main = open(MainActivity.class, new Intent());
        // The cart tab needs a logged-in user, so clicking it while logged out leads to the login
        // screen.
        click(main.findViewById(R.id.rb_cart));
        LoginActivity login = follow(LoginActivity.class);
        // Pressing WeChat login sends the authorization request; the answer is then supplied by
        // hand below.
        click(login.findViewById(R.id.wechat_login));

        Intent answer = weChatAnswers("wx-auth-7788");
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = open(WXEntryActivity.class, answer);
        // The entry activity hands the code on and finishes at once.
        assertTrue(entry.isFinishing());
        // The wait covers both the login screen closing and the WeChat account's nickname being
        // stored, since both follow the server's reply.
        TestServer.waitFor(() -> login.isFinishing() && "微信用户".equals(SpUtils.getString(login, "nickname")));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtils.getBoolean(login, "islogin"));
        assertTrue(SpUtils.getString(login, "weChat_head").endsWith("/img/avatar_wechat.png"));

        // Opened without a tag, login leads to the main screen, whose mine tab shows the account.
        MainActivity next = follow(MainActivity.class);
        click(next.findViewById(R.id.rb_self));
        // The mine fragment's view is read only once the fragment is visible after switching to
        // the self tab.
        TestServer.waitFor(() -> next.mSelfFrament.isVisible());
        View mine = next.mSelfFrament.getView();
        assertEquals("微信用户", text(mine, R.id.user_info_tv));
        // The new WeChat account's balance is 0, which the tab shows as "0.0" because the value is
        // formatted as a double.
        TestServer.waitFor(() -> "余额：￥0.0".equals(text(mine, R.id.wallet_remain_tv)));
    }

    @Test
    public void registerFromLoginSendsTheInviterAndTheAccountCanLogIn() {
        TestServer.start();
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login.findViewById(R.id.register_tv));
        Activity register = follow(com.zenvobex.modulemain.main.RegisterActivity.class);
        assertEquals("注册", text(register, R.id.title_tv));
        String phone = "13600136001";
        type(register, R.id.mobile, phone);
        type(register, R.id.verification_edt, smsCode(register, R.id.send_verification_tv, phone));
        type(register, R.id.first_password_edt, "abc123");
        // The confirm password differs by its last character, which triggers the mismatch toast
        // before anything else is checked.
        type(register, R.id.confirm_password_edt, "abc124");
        click(register.findViewById(R.id.registered_btn));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.confirm_password_edt, "abc123");
        type(register, R.id.invited_id_edt, "99999999999");
        click(register.findViewById(R.id.registered_btn));
        assertEquals("请同意注册协议", ShadowToast.getTextOfLatestToast());
        // The agreement box is ticked by clicking it, unlike the login screens, where it is set
        // directly.
        click(register.findViewById(R.id.agree_protocol_radio));
        click(register.findViewById(R.id.registered_btn));
        assertEquals("邀请人ID有误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.invited_id_edt, "1002");
        click(register.findViewById(R.id.registered_btn));
        TestServer.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The server's record of the new user must name 1002 as its inviter, which shows the
        // invited id field is sent on registration.
        assertEquals(1002, user(phone).get("parentUserId").getAsInt());

        // The new account logs in on the login screen register opens (its password in the code field).
        LoginActivity again = follow(LoginActivity.class);
        type(again, R.id.mobile, phone);
        type(again, R.id.verification_edt, "abc123");
        ((CheckBox) again.findViewById(R.id.agree_protocol_radio)).setChecked(true);
        click(again.findViewById(R.id.login));
        TestServer.waitFor(() -> phone.equals(SpUtils.getString(again, "mobile")));
        // The nickname the server gave the new account is read back from preferences once the
        // login reply has stored the phone.
        assertEquals("用户6001", SpUtils.getString(again, "nickname"));

        // The same phone again: the server's refusal is shown.
        Activity twice = open(com.zenvobex.modulemain.main.RegisterActivity.class, new Intent());
        type(twice, R.id.mobile, phone);
        type(twice, R.id.verification_edt, "123456");
        type(twice, R.id.first_password_edt, "abc123");
        type(twice, R.id.confirm_password_edt, "abc123");
        click(twice.findViewById(R.id.agree_protocol_radio));
        click(twice.findViewById(R.id.registered_btn));
        waitForToast("该手机号已注册");
        assertFalse(twice.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() {
        TestServer.start();
        String phone = "13700137000";
        try {
            LoginActivity login = open(LoginActivity.class, new Intent());
            click(login.findViewById(R.id.forget_password));
            Activity reset = follow(com.zenvobex.modulemain.login.ResetPassWordActivity.class);
            click(reset.findViewById(R.id.reset_btn));
            // With no phone typed, the reset button answers with the phone prompt, which is
            // awaited like the server's answers.
            waitForToast("请输入手机号");
            type(reset, R.id.mobile, phone);
            type(reset, R.id.reset_password_edt, "222222");
            click(reset.findViewById(R.id.reset_btn));
            // A phone and a new password but no SMS code gets the server's code refusal.
            waitForToast("短信验证码错误或已过期");
            type(reset, R.id.verification_edt, smsCode(reset, R.id.send_vcode_tv, phone));
            click(reset.findViewById(R.id.reset_btn));
            TestServer.waitFor(reset::isFinishing);
            assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());

            LoginActivity again = follow(LoginActivity.class);
            type(again, R.id.mobile, phone);
            // On this login screen the code field also accepts the password, so the old password
            // is tried there and must be refused.
            type(again, R.id.verification_edt, "111111");
            ((CheckBox) again.findViewById(R.id.agree_protocol_radio)).setChecked(true);
            click(again.findViewById(R.id.login));
            waitForToast("短信验证码错误或已过期");
            type(again, R.id.verification_edt, "222222");
            click(again.findViewById(R.id.login));
            // The wait ends once the account's nickname is stored, which happens only if 222222
            // logged in.
            TestServer.waitFor(() -> "王五".equals(SpUtils.getString(again, "nickname")));
        } finally {
            user(phone).addProperty("password", "111111");
        }
    }

    @Test
    public void bindPhoneBindsTheNumberToTheStoredTokensAccount() {
        TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        String token = String.valueOf(HttpServiceInstance.getInstance().wechatLogin("0", "", "wx-bind-1").blockingFirst().getResult());
        SpUtils.putString(app, "Token", token);
        BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent());
        assertEquals("绑定手机号", text(bind, R.id.title_tv));
        // The local checks come first and in order: phone, then SMS code. Each answers with a
        // toast before any request.
        click(bind.findViewById(R.id.confirm_step_btn));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.mobile, "13800138000");
        click(bind.findViewById(R.id.confirm_step_btn));
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.verification_edt, "123456");
        click(bind.findViewById(R.id.confirm_step_btn));
        // 13800138000 already belongs to the demo user, so the server refuses to bind it to this
        // account.
        waitForToast("该手机号已绑定其他账号");

        String phone = "13600136002";
        type(bind, R.id.mobile, phone);
        type(bind, R.id.verification_edt, smsCode(bind, R.id.send_vcode_tv, phone));
        click(bind.findViewById(R.id.confirm_step_btn));
        TestServer.waitFor(bind::isFinishing);
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        // A successful bind stores the phone and sets the logged-in flag in preferences.
        assertEquals(phone, SpUtils.getString(app, "mobile"));
        assertTrue(SpUtils.getBoolean(app, "islogin"));
        // The server now reports the bound phone as the user name for the same token.
        assertEquals(phone, HttpServiceInstance.getInstance().getUserInfo("", "", "", token).blockingFirst().getResult().getUserName());
    }

    @Test
    public void agreementLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        String[][] pages = {{"示例商城用户协议", "http://portal.example/agreement.html"},
                {"示例商城隐私策略", "http://portal.example/privacyPolicy.html"}};
        int[] links = {R.id.user_protocol_tv, R.id.privacy_protocol_tv};
        for (int i = 0; i < links.length; i++) {
            click(login.findViewById(links[i]));
            Activity page = follow(com.zenvobex.modulemain.login.UserProtocolActivity.class);
            assertEquals(pages[i][0], text(page, R.id.title_tv));
            assertEquals(pages[i][1], shadowOf((WebView) page.findViewById(R.id.user_protocol_web)).getLastLoadedUrl());
        }
    }
}
