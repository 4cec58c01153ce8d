/*
 * Login screen that signs a user in either with a mobile number plus SMS verification code or
 * through WeChat authorization. One ButterKnife-bound onClick dispatches every tap. A successful
 * phone login, or a WeChat code delivered over EventBus, yields a token. The token is cached in
 * shared preferences with a logged-in flag and starts a user-info fetch that caches profile fields
 * and posts a sticky "updateMine" event. An analytics event is recorded, then the screen either
 * returns RESULT_OK to its caller or opens MainActivity. EventBus registration in init is undone
 * in onDestroy, so WXEntryEvent reaches this screen only while it is alive.
 */
package com.zenvobex.modulemain.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.AppConstant;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.UserInfoBean;
import com.zenvobex.modulebase.bean.eventbus.WXEntryEvent;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.ImgTextDialog;
import com.zenvobex.modulemain.MainModel;
import com.zenvobex.modulemain.R;
import com.zenvobex.modulemain.R2;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemain.main.RegisterActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under RouterPath.LOGIN_REGISTER so other modules can open it through ARouter, which
 * also supplies the loginTag extra injected below.
 */
@Route(path = RouterPath.LOGIN_REGISTER)
public class LoginActivity extends BaseActivity {

    /**
     * These views are assigned by LoginActivity_ViewBinding and set back to null by its unbind, so
     * they can only be used while bound.
     */
    @BindView(R2.id.forget_password)
    TextView forgetPassword;
    @BindView(R2.id.mobile)
    EditText mobileEdt;
    @BindView(R2.id.password)
    EditText passwordEdt;
    @BindView(R2.id.send_verification_tv)
    TextView sendCodeTv;
    @BindView(R2.id.verification_edt)
    EditText verificationEdt;
    @BindView(R2.id.show_password)
    ImageView showPassword;
    @BindView(R2.id.login)
    Button login;
    @BindView(R2.id.agree_protocol_radio)
    CheckBox protocolChk;

    /**
     * True while the password field shows plain text; it starts false, so the first tap on the eye
     * icon reveals the password.
     */
    private boolean isShow = false;

    /**
     * One MainModel per activity supplies the phone login, user-info and WeChat login Observables.
     */
    private MainModel model = new MainModel();

    /**
     * Filled by ARouter.inject in initListenerAddData from the intent extra "loginTag". Only the
     * exact value "MineFragment" makes a successful login return a result; null or any other value
     * opens MainActivity instead.
     */
    @Autowired(name = "loginTag")
    String loginTag;

    /**
     * Registers for EventBus so onLoginEvent can receive WXEntryEvent. The matching unregister is
     * in onDestroy; without it the bus would keep referencing a destroyed activity.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        setTitle();
        titleTv.setText("登录");

        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        //状态栏高度
        Log.e("xx", "titleBar高度=" + Utils.getStatusBarHeightCompat(mContext));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Injection has to run before anything reads loginTag. The number cached under "mobile"
     * (written by getUserInfo after an earlier login) is prefilled when present, and an empty or
     * missing value leaves the field blank.
     */
    @Override
    protected void initListenerAddData() {
        ARouter.getInstance().inject(this);

        String mobile = SpUtils.getString(mContext, "mobile");
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdt.setText(mobile);
            // Puts the cursor after the prefilled number so typing continues at the end.
            mobileEdt.setSelection(mobile.length());
        }
    }

    /**
     * Bound with R2 ids because annotation values in a library module need constants, while the
     * branches compare against the runtime R ids.
     */
    @OnClick({R2.id.show_password, R2.id.send_verification_tv, R2.id.login, R2.id.wechat_login,
            R2.id.register_tv, R2.id.forget_password, R2.id.user_protocol_tv, R2.id.privacy_protocol_tv})
    void onClick(View view) {
        // HideReturnsTransformationMethod shows the text in plain form and
        // PasswordTransformationMethod masks it; the eye icon is switched to match the new state.
        if (view.getId() == R.id.show_password) {
            if (!isShow) {
                isShow = true;
                passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPassword.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
            } else {
                isShow = false;
                passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPassword.setImageDrawable(getResources().getDrawable(R.drawable.eye_closed));
            }

            // Changing the transformation moves the cursor, so it is put back at the end of the
            // trimmed text; for "abc " the length is 3, so the cursor lands before the trailing
            // space.
            String content = passwordEdt.getText().toString().trim();
            passwordEdt.setSelection(content.length());
        } else if (view.getId() == R.id.send_verification_tv) {
            // A captcha dialog appears only after the number passes Utils.isMobilePhone. Its
            // confirm callback passes the typed captcha and its key, with the number, to
            // Utils.getVerification, which also receives sendCodeTv.
            String mobile = mobileEdt.getText().toString().trim();
            if (!Utils.isMobilePhone(mobile)) {
                ToastUtils.showShort(mContext, "手机格式有误");
            } else {
                ImgTextDialog imgTextDialog = new ImgTextDialog(mContext, "");
                imgTextDialog.setOnClickConfirmListener(new ImgTextDialog.OnClickConfirmListener() {
                    @Override
                    public void onClick(String vercode, String codekey) {
                        Utils.getVerification(mContext, mobile, vercode, codekey, sendCodeTv);
                    }
                });
                imgTextDialog.show();
            }
        } else if (view.getId() == R.id.login) {
            // The value named password here comes from the SMS code field, verificationEdt, not
            // from passwordEdt. Checks run in order (empty number, empty code, unticked
            // agreement), and the first failure shows a toast and stops.
            String mobile = mobileEdt.getText().toString().trim();
            String password = verificationEdt.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(mContext, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(mContext, "请输入验证码");
                return;
            }
            if (!protocolChk.isChecked()) {
                ToastUtils.showShort(mContext, "请先同意示例应用用户协议和隐私");
                return;
            }

            // Both strings are already non-empty at this point, so checkInput returns true and
            // login runs whenever the agreement box is ticked.
            if (checkInput(mobile, password))
                login(mobile, password);
        } else if (view.getId() == R.id.wechat_login) {
            // Only sends the authorization request; the resulting code arrives later through
            // onLoginEvent.
            wxLogin();
        } else if (view.getId() == R.id.register_tv) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (view.getId() == R.id.forget_password) {
            // Opens the reset screen with the activity_in enter animation; 0 means no exit
            // animation for this screen.
            Intent intent = new Intent(mActivity, ResetPassWordActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, 0);
        } else if (view.getId() == R.id.user_protocol_tv) {
            // The "tag" extra is 1 for the user-protocol link and 2 for the privacy link, which is
            // the only difference between these two branches.
            Intent intent = new Intent(this, UserProtocolActivity.class);
            intent.putExtra("tag", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.privacy_protocol_tv) {
            Intent intent = new Intent(this, UserProtocolActivity.class);
            intent.putExtra("tag", 2);
            startActivity(intent);
        }
    }

    /**
     * Returns false after a toast on the first empty value, checking the number before the code.
     */
    private boolean checkInput(String mobile, String password) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(mContext, "请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(mContext, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Shows a HUD, runs the request on the io scheduler and handles the result on the main thread.
     * ErrorTransformer turns failures into the ResponeThrowable passed to onError. Both outcomes
     * dismiss the HUD.
     */
    private void login(String mobile, String password) {
        showHUD("");
        model.login(mobile, password).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).
                subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object s) {
                        dismissHUD();
                        String token;
                        // A null payload becomes an empty token; otherwise the payload's toString
                        // is used as the token.
                        if (s == null) {
                            token = "";
                        } else {
                            token = s.toString();
                        }
                        //获取用户信息
                        getUserInfo(token);

                        SpUtils.putString(mContext, "Token", token);
                        SpUtils.putBoolean(mContext, "islogin", true);

                        Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();
                        //极光统计登录账号
                        LoginEvent loginEvent = new LoginEvent("qq", true);
                        loginEvent.addKeyValue("zenvoBex_Login1", "login_success1")
                                .addKeyValue("zenvoBex_Login2", "login_success2");
                        JAnalyticsInterface.onEvent(mContext, loginEvent);

                        // When opened for a result with loginTag "MineFragment", the caller gets
                        // RESULT_OK with LoginSuccess=1. Otherwise MainActivity is started. Both
                        // paths finish this screen so Back does not return to it.
                        if (loginTag != null && loginTag.equals("MineFragment")) {
                            Log.e("xx", "走回调");
                            Intent intent = new Intent();
                            intent.putExtra("LoginSuccess", 1);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    // Hides the HUD and shows the message carried by the converted error.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        dismissHUD();
                        ToastUtils.showShort(mContext, e.getMsg());
                    }
                });
    }

    /**
     * Sends the cached location province, city and district together with the token. On success it
     * caches uid, the user name under "mobile", the VIP flag, nickname and avatar. Failures show
     * nothing and leave the cache as it was.
     */
    private void getUserInfo(String Token) {
        String province = SpUtils.getString(mContext, "locationProvince");
        String city = SpUtils.getString(mContext, "locationCity");
        String district = SpUtils.getString(mContext, "locationDistrict");
        model.getUserInfo(province, city, district, Token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).
                subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        super.onNext(bean);
                        SpUtils.putString(mContext, "uid", bean.getId());
                        // Storing the user name under "mobile" is what initListenerAddData
                        // prefills on the next visit.
                        SpUtils.putString(mContext, "mobile", bean.getUserName());
                        // Only the value 2 counts as VIP; 0, 1 or any other value stores false.
                        if (bean.getIsVip() == 2) {
                            SpUtils.putBoolean(mContext, "isVip", true);
                        } else {
                            SpUtils.putBoolean(mContext, "isVip", false);
                        }
                        SpUtils.putString(mContext, "nickname", bean.getNickName());
                        SpUtils.putString(mContext, "weChat_head", bean.getPicture());
                        // The mine tab shows the user once these are stored.
                        EventBus.getDefault().postSticky("updateMine");
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {

                    }
                });
    }

    /**
     * Builds a SendAuth request with scope snsapi_userinfo and a fixed state, then sends it
     * through the shared AppConstant.wx_api, which must be non-null when the WeChat button is
     * tapped.
     */
    private void wxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        AppConstant.wx_api.sendReq(req);
    }

    /**
     * Runs on the main thread when a WXEntryEvent is posted and exchanges the event's code through
     * model.wechatLogin, with fixed values for the first two arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(WXEntryEvent event) {
        L.e("wechat auth code received");
        model.wechatLogin("0", "YOUR_WECHAT_APP_ID", event.getCode()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).
                subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object s) {
                        // On success it follows the same token, cache and routing steps as login.
                        // Here no HUD is involved.
                        super.onNext(s);
                        String token;
                        if (s == null) {
                            token = "";
                        } else {
                            token = s.toString();
                        }
                        //获取用户信息
                        getUserInfo(token);

                        SpUtils.putString(mContext, "Token", token);
                        SpUtils.putBoolean(mContext, "islogin", true);

                        Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();

                        //极光统计登录账号
                        LoginEvent loginEvent = new LoginEvent("qq", true);
                        loginEvent.addKeyValue("zenvoBex_Login1", "login_success1")
                                .addKeyValue("zenvoBex_Login2", "login_success2");
                        JAnalyticsInterface.onEvent(mContext, loginEvent);

                        if (loginTag != null && loginTag.equals("MineFragment")) {
                            //返回“我的”fragment
                            Log.e("xx", "走回调");
                            Intent intent = new Intent();
                            intent.putExtra("LoginSuccess", 1);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    // Only shows the error message; unlike login, no HUD was shown, so there is
                    // none to dismiss.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }
                });
    }

    /**
     * Unregistering here balances the register call in init, so WeChat events stop reaching this
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
