/*
 * Runs the registration screen: it collects a mobile number, an SMS code, a password typed twice,
 * an optional inviter ID and the agreement to the registration protocol. Each tap on a bound view
 * goes to onClick. For the register button, onClick checks the fields in a fixed order and shows a
 * toast for the first one that fails. Once all checks pass, register sends the request on an IO
 * thread and handles the reply on the main thread. On success it logs an analytics event, opens
 * LoginActivity and closes this screen. The BindView fields and the click routing are set up by
 * RegisterActivity_ViewBinding.
 */
package com.zenvobex.modulemain.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.RegisterEvent;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.ImgTextDialog;
import com.zenvobex.modulemain.MainModel;
import com.zenvobex.modulemain.R;
import com.zenvobex.modulemain.login.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册页
 */

public class RegisterActivity extends BaseActivity {


    /**
     * These fields are assigned by the RegisterActivity_ViewBinding constructor and set back to
     * null by its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.invited_id_edt)
    EditText inviterEdt;
    @BindView(R.id.mobile)
    EditText mobilePhoneEdt;
    @BindView(R.id.verification_edt)
    EditText verificationEdt;
    @BindView(R.id.register_show_password)
    ImageView showPwd;//显示密码
    @BindView(R.id.register_shows_password)
    ImageView showsPwd;//再次显示密码
    @BindView(R.id.select_sex_radio)
    RadioGroup radioGroup;
    @BindView(R.id.first_password_edt)
    EditText firstPwdEdt;
    @BindView(R.id.confirm_password_edt)
    EditText confirmPwdEdt;
    @BindView(R.id.send_verification_tv)
    TextView sendCodeTv;
    @BindView(R.id.agree_protocol_radio)
    RadioButton agreeProtocolRad;

    /**
     * isShow and isXShow change only in onClick; each tap flips one of them, and the new value
     * picks both the text transformation and the eye icon.
     */
    private boolean isShow = false;//显示第一个密码框，初始为false
    private boolean isXShow = false;//显示第二个密码框，初始为false
    private MainModel model = new MainModel();
    /**
     * Kept in step with agreeProtocolRad, because onClick sets both together; the register branch
     * reads this value, not the button's checked state.
     */
    int radioState = 0;//是否同意注册协议，0为未同意

    /**
     * Runs the base title setup, then sets its text to the register caption.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("注册");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initListenerAddData() {
        //性别
        final RadioButton maleRadioBtn  = findViewById(R.id.male_radio);
        final RadioButton femaleRadioBtn  =  findViewById(R.id.female_radio);
        // The first test uses the callback's checkedId, the second reads the group's current
        // checked id; in both branches the chosen button is checked and the other one cleared.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = radioGroup.getCheckedRadioButtonId();
                if(checkedId == R.id.male_radio){
                    femaleRadioBtn.setChecked(false);
                    maleRadioBtn.setChecked(true);
                }else if(id == R.id.female_radio){
                    femaleRadioBtn.setChecked(true);
                    maleRadioBtn.setChecked(false);
                }
            }
        });
    }

    @OnClick({
            R.id.register_show_password, R.id.register_shows_password,
            R.id.send_verification_tv, R.id.agree_protocol_radio, R.id.protocol_tv,
            R.id.registered_btn})
    void onClick(View view) {
        int id = view.getId();
        if (view.getId() == R.id.register_show_password) {
            if (!isShow) {
                isShow = true;
                //显示密码
                firstPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPwd.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
            } else {
                isShow = false;
                //隐藏密码
                firstPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPwd.setImageDrawable(getResources().getDrawable(R.drawable.eye_closed));
            }

            // Puts the cursor after the trimmed text, so for "abc  " (5 chars) it lands at
            // position 3, not at the end.
            int index = firstPwdEdt.getText().toString().trim().length();//获取文本的长度
            firstPwdEdt.setSelection(index);//设置光标位置

        } else if (id == R.id.register_shows_password) {
            // Same toggle as above, for the confirm box, using isXShow and showsPwd.
            if (!isXShow) {
                isXShow = true;
                //显示密码
                confirmPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showsPwd.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
            } else {
                isXShow = false;
                //隐藏密码
                confirmPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showsPwd.setImageDrawable(getResources().getDrawable(R.drawable.eye_closed));
            }
            int index = confirmPwdEdt.getText().toString().trim().length();//获取文本的长度
            confirmPwdEdt.setSelection(index);//设置光标位置

        } else if (id == R.id.send_verification_tv) {
            final String mobilePhone = mobilePhoneEdt.getText().toString().trim();
            // The format check runs before the dialog opens, so a code is only ever requested for
            // a number that passed Utils.isMobilePhone.
            if (!Utils.isMobilePhone(mobilePhone)) {
                ToastUtils.showShort(mContext, "手机格式有误");
            } else {
                ImgTextDialog dialog = new ImgTextDialog(this.mContext, "");
                // mobilePhone is final and captured at tap time, so the dialog sends the number as
                // it was when the dialog opened, even if the field is edited later.
                dialog.setOnClickConfirmListener(new ImgTextDialog.OnClickConfirmListener() {
                    @Override
                    public void onClick(String code, String value) {
                        Utils.getVerification(mContext, mobilePhone, code, value, sendCodeTv);
                    }
                });
                dialog.show();
            }

        } else if (id == R.id.agree_protocol_radio) {//同意注册协议
            // Flips radioState between 0 and 1 and sets the button to match, so a second tap
            // clears the agreement.
            if (radioState == 0) {
                radioState = 1;
                agreeProtocolRad.setChecked(true);
            } else {
                radioState = 0;
                agreeProtocolRad.setChecked(false);
            }

        } else if (id != R.id.protocol_tv && id == R.id.registered_btn) {//注册按钮

            String mobile = mobilePhoneEdt.getText().toString().trim();
            String verificationCode = verificationEdt.getText().toString().trim();
            String password = firstPwdEdt.getText().toString().trim();
            String confirmPassword = confirmPwdEdt.getText().toString().trim();

            // Only the first failing check shows a toast: with both mobile and code empty, only
            // "请输入手机号" appears.
            if (TextUtils.isEmpty(mobile)) {//账号不能为空
                ToastUtils.showShort(mContext, "请输入手机号");
            } else if (TextUtils.isEmpty(verificationCode)){//验证码不能为空
                ToastUtils.showShort(mContext, "请输入验证码");

            }else if (TextUtils.isEmpty(password)){//密码不能为空
                ToastUtils.showShort(mContext, "请输入密码");

            }else if (TextUtils.isEmpty(confirmPassword)){//确认密码不能为空
                ToastUtils.showShort(mContext, "请确认密码");

            }else if (!(confirmPassword.equals(password))){
                ToastUtils.showShort(mContext, "两次密码输入不一致");

            }else if (radioState == 0){//需同意注册协议
                ToastUtils.showShort(mContext, "请同意注册协议");

            } else {
                // confirmPassword equals password at this point. The inviter's ID (optional, 0 when
                // empty) goes to the server as ParentUserId.
                String inviter = inviterEdt.getText().toString().trim();
                int inviterId;
                try {
                    // "42" gives 42; "4x", or a number outside the int range, throws, shows the
                    // toast and stops without sending a request.
                    inviterId = TextUtils.isEmpty(inviter) ? 0 : Integer.parseInt(inviter);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(mContext, "邀请人ID有误");
                    return;
                }
                // confirmPassword is passed as the password, and inviterId fills the agentValues
                // parameter.
                register(mobile,confirmPassword,verificationCode,inviterId);
            }

        }
    }

    /**
     * Shows the progress HUD before the request; onError dismisses it, while onNext ends by
     * finishing the activity.
     */
    private void register(String mobile,String password,String verificationCode,int agentValues) {//注册

        showHUD("");
        // The request runs on an IO thread and its callbacks run on the main thread, so they can
        // show toasts and start activities. ErrorTransformer sits between the thread switch and
        // the observer, whose onError receives an ExceptionHandler.ResponeThrowable and shows its
        // getMsg text.
        model.userRegister(mobile,password,verificationCode,agentValues)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        dismissHUD();
                        ToastUtils.showShort(mContext,throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object baseBean) {
                        super.onNext(baseBean);
                        // Records a successful RegisterEvent with two fixed key/value pairs before
                        // any navigation.
                        JAnalyticsInterface.onEvent(mContext, new RegisterEvent("sina", true).addKeyValue("zenvoBex_register1","reigster_success1").addKeyValue("zenvoBex_register2","reigster_success2"));
                        Toast.makeText(mActivity,"注册成功",Toast.LENGTH_SHORT).show();
                        // Opens LoginActivity and then finishes this one, so pressing back from
                        // login does not return to the filled-in form.
                        Intent intent = new Intent(mActivity,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
