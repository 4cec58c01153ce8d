/*
 * Attaches a phone number to the account identified by the stored Token. Tapping send checks the
 * number's format and opens an image-code dialog, whose code and sign go with the number to
 * Utils.getVerification. Tapping confirm sends the number, the typed SMS code and the Token
 * through MainModel.bindPhoneNumber. On success the number and an islogin flag are saved in
 * preferences and the screen closes; on failure the error message is shown.
 */
package com.zenvobex.modulemain.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.zenvobex.modulemain.MainModel;
import com.zenvobex.modulemain.R;
import com.zenvobex.modulemain.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R2.id.mobile)
    EditText mobile;
    @BindView(R2.id.invited_id_edt)
    EditText inviteNoEdt;
    @BindView(R2.id.verification_edt)
    EditText verificationEdt;
    @BindView(R2.id.send_vcode_tv)
    TextView sendCodeTv;

    private Intent intent;
    private MainModel mainModel = new MainModel();
    private String data;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("绑定手机号");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initListenerAddData() {

    }


    @OnClick({R2.id.send_vcode_tv, R2.id.confirm_step_btn})
    void onClick(View view) {
        if (view.getId() == R.id.send_vcode_tv) {
            String mobilePhone = mobile.getText().toString().trim();
            // Only the send path checks the number's format; confirm below checks only that the
            // fields are not empty.
            if (!Utils.isMobilePhone(mobilePhone)) {
                ToastUtils.showShort(mContext, "手机格式有误");
            } else {
                ImgTextDialog codeDialog = new ImgTextDialog(mContext, "");
                codeDialog.setOnClickConfirmListener(new ImgTextDialog.OnClickConfirmListener() {
                    @Override
                    public void onClick(String code, String sign) {
                        Utils.getVerification(mContext, mobilePhone, code, sign, sendCodeTv);
                    }
                });
                codeDialog.show();
            }
        } else if (view.getId() == R.id.confirm_step_btn) {
            String mobilePhone = mobile.getText().toString().trim();
            String checkCode = verificationEdt.getText().toString().trim();
            // An empty field stops here with a toast, and no request is sent.
            if (TextUtils.isEmpty(mobilePhone)) {
                ToastUtils.showShort(mContext, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(checkCode)) {
                ToastUtils.showShort(mContext, "请输入短信验证码");
                return;
            }
            // Read when confirm is pressed instead of cached, so it reflects the value last saved
            // in preferences.
            String token=SpUtils.getString(mContext,"Token");
            // The request runs on the io scheduler and its results arrive on the main thread, so
            // the toasts, preference writes and finish() in the observer run on the UI thread.
            mainModel.bindPhoneNumber(token, mobilePhone,checkCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(new HttpServiceInstance.ErrorTransformer<>())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onError(ExceptionHandler.ResponeThrowable e) {
                            ToastUtils.showShort(mContext, e.msg);
                            L.e("error " + e.msg+e.code);
                        }

                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            ToastUtils.showShort(mContext, "绑定手机号成功");
                            // mobilePhone holds the text read when confirm was pressed, not the
                            // field's current text.
                            SpUtils.putString(mContext, "mobile", mobilePhone);
                            SpUtils.putBoolean(mContext, "islogin", true);
                            finish();

                        }
                    });
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
