/*
 * Begins resetting the payment password by requesting a verification code for a mobile number. A
 * tap on the send-code view reads the trimmed number. If Utils.isMobilePhone rejects it, a toast
 * is shown; otherwise an ImgTextDialog opens. Confirming the dialog passes the number, the
 * dialog's two values and sendCodeTv to Utils.getVerification.
 */
package com.zenvobex.modulemine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.ImgTextDialog;
import com.zenvobex.modulemine.R;

public class ForgetPayPwdActivity extends BaseActivity {
    @BindView(R.id.send_vcode_tv)
    TextView sendCodeTv;
    @BindView(R.id.mobile)
    EditText mobileEdt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        this.titleTv.setText("重置支付密码");
    }

    @Override
    protected void initListenerAddData() {
    }

    @OnClick({2131427839, 2131428086})
    void onClick(View view) {
        if (view.getId() == R.id.next_step_btn) {
        } else if (view.getId() == R.id.send_vcode_tv) {
            // Declared final because the dialog's listener reads it later, after onClick has
            // already returned.
            final String mobilePhone = this.mobileEdt.getText().toString().trim();
            // A rejected number stops here with a toast, so the dialog never opens for it.
            if (!Utils.isMobilePhone(mobilePhone)) {
                ToastUtils.showShort(this.mContext, "手机格式有误");
                return;
            }
            ImgTextDialog dialog = new ImgTextDialog(this.mContext, "");
            dialog.setOnClickConfirmListener(new ImgTextDialog.OnClickConfirmListener() {
                @Override
                public void onClick(String arg, String result) {
                    // arg and result come from the dialog's confirm callback and are forwarded
                    // unchanged, together with the number captured when the dialog was opened.
                    Utils.getVerification(ForgetPayPwdActivity.this.mContext, mobilePhone, arg, result, ForgetPayPwdActivity.this.sendCodeTv);
                }
            });
            dialog.show();
        }
    }
}
