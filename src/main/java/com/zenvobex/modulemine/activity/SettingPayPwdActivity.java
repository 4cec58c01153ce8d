/*
 * Sets a payment password in stages: first entry, confirmation, phone verification, then
 * submission. Each PayPwdEditText's finish listener moves the screen on. The first saves the entry
 * in payforPwd and swaps to the confirm field. The second compares the two entries and, on a
 * match, shows the verification layout and starts resetKey. resetKey's success calls getPublicKey,
 * which encrypts confirmPay into rsaPayPwd. The complete button refuses to submit while rsaPayPwd
 * is empty, and otherwise passes it to resetPassWordKey with the phone and code. Every request is
 * subscribed on the io scheduler and observed on the main thread.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.ImgTextDialog;
import com.zenvobex.modulebase.view.PayPwdEditText;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

@Route(path = RouterPath.PAY_PWD_SETTING)
public class SettingPayPwdActivity extends BaseActivity {
    @BindView(R2.id.pay_password_introduce)
    TextView passwordIntroduce;
    @BindView(R2.id.complete_setting_btn)
    Button completeBtn;
    @BindView(R2.id.pay_password_edt)
    PayPwdEditText payPwdEditText;
    @BindView(R2.id.confirm_pay_password_edt)
    PayPwdEditText confirmPayPwdEdt;
    @BindView(R2.id.mobile_edt)
    EditText mobileEdt;
    @BindView(R2.id.send_verification_tv)
    TextView sendCodeTv;
    @BindView(R2.id.verification_edt)
    EditText verificationEdt;
    @BindView(R2.id.verification_layout)
    LinearLayout verificationLayout;
    /**
     * Set by the first field's finish listener and compared with confirmPay when the confirmation
     * finishes.
     */
    private String payforPwd;
    private String confirmPay;
    private String mobilePhone;
    /**
     * Stays null until getPublicKey gets a key, so the complete button cannot submit before the
     * key exchange has run.
     */
    private String rsaPayPwd;
    private PublicKey mPulicKey;
    private String mCode;

    private MineModel mineModel = new MineModel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seting_pay_pssword;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("设置支付密码");
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.55f, R.color.gray, R.color.black, 33);
        confirmPayPwdEdt.initStyle(R.drawable.edit_num_bg, 6, 0.55f, R.color.gray, R.color.black, 33);
        // Runs when the first field reports a finished entry, and turns the screen over to the
        // confirmation field.
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) { //输入完成
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) SettingPayPwdActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the first field is hidden, because the keyboard was
                // opened for that field.
                imm.hideSoftInputFromWindow(payPwdEditText.getWindowToken(), 0);
                payPwdEditText.setVisibility(View.GONE);
                confirmPayPwdEdt.setVisibility(View.VISIBLE);
                passwordIntroduce.setText("再次输入支付密码");
                // Focus goes to the field that was just made visible, after a 100 ms delay rather
                // than in the same pass.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        confirmPayPwdEdt.requestFocus();
                        confirmPayPwdEdt.setFocus();
                    }
                }, 100);
                // Runs right away, before the posted focus runnable, so payforPwd is set by the
                // time a confirmation can finish.
                payforPwd = payPwdEditText.getPwdText();
            }
        });

        confirmPayPwdEdt.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                confirmPay = confirmPayPwdEdt.getPwdText();
                // On a mismatch only a toast is shown: the confirm field stays visible and
                // payforPwd is kept.
                if (confirmPay.equals(payforPwd)) {
                    verificationLayout.setVisibility(View.VISIBLE);
                    confirmPayPwdEdt.setVisibility(View.GONE);
                    passwordIntroduce.setText("请通过手机号验证");
                    // The key exchange starts only after a match, so the value later encrypted is
                    // the confirmed one.
                    resetKey();
                } else {
                    ToastUtils.showShort(mContext, "两次密码输入不一致");
                }
            }
        });

        // The same 100 ms delay gives the first field focus once the screen is shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                payPwdEditText.requestFocus();
                payPwdEditText.setFocus();
            }
        }, 100);
    }

    @Override
    protected void initListenerAddData() {

    }

    @OnClick({R2.id.complete_setting_btn, R2.id.send_verification_tv})
    void onClick(View v) {
        if (v.getId() == R.id.complete_setting_btn) {
            mobilePhone = mobileEdt.getText().toString().trim();
            String code = verificationEdt.getText().toString().trim();
            // An empty rsaPayPwd means the key request has not returned a usable key, so nothing
            // is sent.
            if (TextUtils.isEmpty(rsaPayPwd)) {
                ToastUtils.showShort(mContext, "设置支付密码异常");
                return;
            }
            resetPassWordKey(rsaPayPwd, mobilePhone, code);
        } else if (v.getId() == R.id.send_verification_tv) {
            // Sending a code needs a phone number first; the trimmed text is kept in mobilePhone
            // for the dialog callback.
            mobilePhone = mobileEdt.getText().toString().trim();
            if (TextUtils.isEmpty(mobilePhone)) {
                ToastUtils.showShort(mContext, "请先输入手机号");
                return;
            }
            // The dialog's confirm callback passes its entered text and a key, which
            // Utils.getVerification forwards with the phone number and sendCodeTv.
            ImgTextDialog imgTextDialog = new ImgTextDialog(mContext, "");
            imgTextDialog.setOnClickConfirmListener(new ImgTextDialog.OnClickConfirmListener() {
                @Override
                public void onClick(String edtStr, String codeKey) {
                    Utils.getVerification(mContext, mobilePhone, edtStr, codeKey, sendCodeTv);
                }
            });
            imgTextDialog.show();
        }
    }

    /**
     * Requests a reset key with the stored token, and on success moves straight on to fetching the
     * public key.
     */
    private void resetKey() {
        String token = SpUtils.getString(mContext, "Token");
        mineModel.getResetKey(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // An error that carries code 200 shows no toast; any other code shows the
                        // server message.
                        if (e.getCode() != 200) {
                            ToastUtils.showShort(mContext, e.getMsg());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        getPublicKey();
                    }
                });
    }

    /**
     * The key can arrive in two ways, as a normal onNext value or as an error with code 201. Both
     * paths encrypt confirmPay into rsaPayPwd.
     */
    private void getPublicKey() {
        String token = SpUtils.getString(mContext, "Token");
        mineModel.getPublicKey(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        if (e.getCode() == 201) {
                            // For code 201 the key string is taken from the error's data result.
                            // Null data gives an empty string.
                            String publicKey = e.getData() == null ? "" : e.getData().getResult().toString();
                            L.e("xx", "公钥" + publicKey);
                            PublicKey pubic = null;
                            // A parse failure is only printed, which leaves mPulicKey null; the
                            // encryption below does not use the parsed key.
                            try {
                                pubic = Utils.getPublicKey(publicKey);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            String code = verificationEdt.getText().toString().trim();
                            mPulicKey = pubic;
                            mCode = code;
                            // Encrypts with the raw key string, not with the parsed PublicKey.
                            rsaPayPwd = Utils.encryptByPublicKey(confirmPay, publicKey);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The emitted value is turned into the key string with String.valueOf, so
                        // a null value becomes the text "null".
                        rsaPayPwd = Utils.encryptByPublicKey(confirmPay, String.valueOf(o));
                    }
                });
    }

    /**
     * 设置支付密码
     */
    private void resetPassWordKey(String RsaPwdValue, String phone, String code) {
        // Success shows a toast and closes the screen; any error shows its message and leaves the
        // screen open for another try.
        mineModel.resetPayPassWord(RsaPwdValue, phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ToastUtils.showShort(mContext, "设置支付密码成功");
                        finish();
                    }
                });
    }
}
