/*
 * Shows a six-box entry for the current pay password. When the entry is complete, the keyboard is
 * hidden and the text is stored in payforPwd. The next-step button opens SettingPayPwdActivity
 * only when six characters have been stored, and the forget link opens ForgetPayPwdActivity. The
 * entry is focused after a 100 ms delay so the keyboard comes up by itself.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.view.PayPwdEditText;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;

public class ModifyPayPwdActivity extends BaseActivity {

    @BindView(R2.id.input_old_pay_password_edt)
    PayPwdEditText oldPayPassWordEdt;
    /**
     * Null until the first completed entry; nothing here checks it against a stored password.
     */
    private String payforPwd;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("修改支付密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pay_pssword;
    }

    @OnClick({R2.id.next_step_btn, R2.id.forget_pay_password})
    void onClick(View view) {
        if (view.getId() == R.id.next_step_btn) {
            // A null value or a five-character value such as "12345" makes the tap do nothing.
            if (payforPwd != null && payforPwd.length() == 6) {
                startActivity(new Intent(mContext, SettingPayPwdActivity.class));
            }

        } else if (view.getId() == R.id.forget_pay_password) {
            startActivity(new Intent(mContext, ForgetPayPwdActivity.class));
        }
    }

    @Override
    protected void initListenerAddData() {
        // The 6 here sets the box count and must agree with the length check in onClick.
        oldPayPassWordEdt.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.theme_color, R.color.black, 30);
        //密码输入完成
        oldPayPassWordEdt.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                //先关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the text is read, so the user sees it close as
                // soon as the last box fills.
                imm.hideSoftInputFromWindow(oldPayPassWordEdt.getWindowToken(), 0);

                payforPwd = oldPayPassWordEdt.getPwdText();
            }
        });

        //设置自动弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later on the main thread, after init and this setup have returned.
                oldPayPassWordEdt.requestFocus();
                oldPayPassWordEdt.setFocus();
            }
        }, 100);
    }
}
