/*
 * Collects a phone number and SMS code to apply for one of three partner roles, chosen by the
 * "type" extra, which also sets the title. The send-code button checks the number format and opens
 * an ImgTextDialog; its confirmed input goes with the number to Utils.getVerification. The confirm
 * button checks that both fields are non-empty and posts phone, code and type through
 * MineModel.becomPartner. Success toasts and closes the screen; failure shows the server message.
 */
package com.zenvobex.modulemine.activity;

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
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.ImgTextDialog;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BecomePartnerActivity extends BaseActivity {

    @BindView(R2.id.mobile_edt)
    EditText mobileEdt;
    @BindView(R2.id.send_vcode_tv)
    TextView sendCodeTv;
    @BindView(R2.id.v_code_edt)
    TextView vCodeEdt;
    @BindView(R2.id.type_tv)
    TextView typeTv;
    //用于判断是那种类型
    //1代表供应商，2代表城市合伙人，3代表代理商
    private int type;
    MineModel mineModel = new MineModel();

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_become_partner;
    }

    @Override
    protected void initListenerAddData() {
        type = getIntent().getIntExtra("type", 0);
        // Values other than 1, 2 and 3 leave titleTv unchanged.
        if (type == 1) {
            titleTv.setText("成为供应商");
        } else if (type == 2) {
            titleTv.setText("成为城市合伙人");
        } else if (type == 3) {
            titleTv.setText("成为代理商");
        }

    }

    @OnClick({R2.id.send_vcode_tv, R2.id.confirm_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.send_vcode_tv) {
            final String mobilePhone = mobileEdt.getText().toString().trim();
            // The format check applies only before requesting a code; the confirm branch below
            // checks only for emptiness.
            if (!Utils.isMobilePhone(mobilePhone)) {
                ToastUtils.showShort(mContext, "手机格式有误");
            } else {
                // A new dialog is built on each tap, and its listener captures the number typed at
                // this moment, so later edits to the field do not change what getVerification
                // receives.
                ImgTextDialog dialog = new ImgTextDialog(mContext, "");
                dialog.setOnClickConfirmListener(new ImgTextDialog.OnClickConfirmListener() {
                    @Override
                    public void onClick(String phone, String code) {
                        Utils.getVerification(mContext, mobilePhone, phone, code, sendCodeTv);

                    }
                });
                dialog.show();
            }
        } else if (view.getId() == R.id.confirm_btn) {
            String mobileEdtText = mobileEdt.getText().toString().trim();
            String vCodeEdtText = vCodeEdt.getText().toString().trim();
            if (TextUtils.isEmpty(mobileEdtText)) {
                ToastUtils.showShort(mContext, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(vCodeEdtText)) {
                ToastUtils.showShort(mContext, "请输入短信验证码");
                return;
            }
            becomePartner(mobileEdtText, vCodeEdtText, type);
        }
    }

    /**
     * Results are observed on the main thread, so the toast and finish run on the UI thread; an
     * error only toasts and leaves the form open for another try.
     */
    private void becomePartner(String phone, String smsCode, int type) {
        mineModel.becomPartner(phone, smsCode, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ToastUtils.showShort(mContext, "提交成功");
                finish();
            }

            @Override
            public void onError(ExceptionHandler.ResponeThrowable throwable) {
                ToastUtils.showShort(mContext, throwable.getMsg());
            }
        });
    }
}
