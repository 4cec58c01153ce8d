/*
 * Forgot-password screen where the user enters a mobile number, a new password and an SMS code.
 * The code is requested through a captcha dialog, as on the login screen. The reset button sends
 * the three trimmed values to model.resetPwd. On success the screen opens LoginActivity and
 * finishes. An eye icon toggles masking of the new-password field.
 */
package com.zenvobex.modulemain.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.ImgTextDialog;
import com.zenvobex.modulemain.MainModel;
import com.zenvobex.modulemain.R;
import com.zenvobex.modulemain.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResetPassWordActivity extends BaseActivity {
    @BindView(R2.id.mobile)
    EditText mobileEdt;
    @BindView(2131427651)
    EditText resetPwdEdt;
    @BindView(R2.id.verification_edt)
    EditText verCodeEdt;
    @BindView(R2.id.show_pwd_img)
    ImageView showPassword;
    @BindView(R2.id.send_vcode_tv)
    TextView sendCodeTv;

    /**
     * True while the new password shows as plain text; starts false, so the first tap reveals it.
     */
    private boolean isShow = false;

    private MainModel model = new MainModel();

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("忘记密码");
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @OnClick({R2.id.reset_btn, R2.id.show_pwd_img, R2.id.send_vcode_tv})
    void onClick(View view) {
        if (view.getId() == R.id.reset_btn) {
            // The three trimmed values go to the server without local checks, so empty or
            // malformed input is reported only through the server's error message.
            resetPwd(mobileEdt.getText().toString().trim(), resetPwdEdt.getText().toString().trim(), verCodeEdt.getText().toString().trim());
        } else if (view.getId() == R.id.send_vcode_tv) {
            // Same flow as login: the number must pass Utils.isMobilePhone before the captcha
            // dialog appears, and its confirm callback asks Utils.getVerification to send the code
            // and update sendCodeTv.
            String mobile = mobileEdt.getText().toString().trim();
            if (!Utils.isMobilePhone(mobile)) {
                ToastUtils.showShort(mContext, "手机格式有误");
            } else {
                ImgTextDialog imgTextDialog = new ImgTextDialog(mContext, "");
                imgTextDialog.setOnClickConfirmListener(new ImgTextDialog.OnClickConfirmListener() {
                    @Override
                    public void onClick(String vercode, String codekey) {
                        Utils.getVerification(mContext, mobile, vercode, codekey,  sendCodeTv);
                    }
                });
                imgTextDialog.show();
            }

        } else if (view.getId() == R.id.show_pwd_img) {
            // HideReturnsTransformationMethod shows the text plainly and
            // PasswordTransformationMethod masks it; the icon follows the state.
            if (!isShow) {
                isShow = true;
                resetPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPassword.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
            } else {
                isShow = false;
                resetPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPassword.setImageDrawable(getResources().getDrawable(R.drawable.eye_closed));
            }

            // Restores the cursor to the end of the trimmed text after the transformation change;
            // for "pwd1 " it lands at 4, before the trailing space.
            String content = resetPwdEdt.getText().toString().trim();
            resetPwdEdt.setSelection(content.length());
        }
    }


    /**
     * No HUD is shown during this request. The new LoginActivity intent carries no loginTag extra,
     * so a later login from it opens MainActivity rather than returning a result.
     */
    private void resetPwd(String mobile, String pwd, String verificationCode) {

        model.resetPwd(mobile, pwd, verificationCode).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(new HttpServiceInstance.ErrorTransformer<>()).
                subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object baseModel) {
                        Toast.makeText(mActivity, "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // Errors whose code is 200 are swallowed without a toast; any other code,
                        // for example 400, shows its message.
                        if (e.getCode() != 200) {
                            ToastUtils.showShort(mContext, e.getMsg());
                        }
                    }
                });
    }
}
