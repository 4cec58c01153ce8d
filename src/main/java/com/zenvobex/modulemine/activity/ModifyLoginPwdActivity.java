/*
 * Shows the change-login-password screen: an old-password field and a new-password field, each
 * with an eye icon that switches between plain and masked text. Each field has its own flag, so
 * the two toggles work independently. One click handler flips the matching flag, the field's
 * transformation and its icon, then moves the cursor. init only sets the title;
 * initListenerAddData does nothing.
 */
package com.zenvobex.modulemine.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;

public class ModifyLoginPwdActivity extends BaseActivity {

    @BindView(R2.id.input_oldpwd_edt)
    EditText inputOldPwdEdt;
    @BindView(R2.id.setting_newpwd_edt)
    EditText newLoginPwdEdt;
    @BindView(R2.id.show_loginpwd_img)
    ImageView showPwdImg;
    @BindView(R2.id.show_confirmpwd_img)
    ImageView showxPwdImg;
    /**
     * Both flags start false, so the first tap on either icon reveals its field.
     */
    private boolean isShow, isShowx;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("修改登录密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_loginpassword;
    }

    @OnClick({R2.id.show_loginpwd_img,R2.id.show_confirmpwd_img })
    void onClick(View view) {
        if (view.getId() == R.id.reset_btn) {
        } else if (view.getId() == R.id.show_loginpwd_img) {
            //显示密码原文或者*
            if (!isShow) {
                isShow = true;
                // HideReturnsTransformationMethod shows the characters as typed;
                // PasswordTransformationMethod masks them.
                inputOldPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPwdImg.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
            } else {
                isShow = false;
                inputOldPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPwdImg.setImageDrawable(getResources().getDrawable(R.drawable.eye_closed));
            }
            // Changing the transformation can move the cursor, so it is placed again. The position
            // is the trimmed length: " abc" has a trimmed length of 3, which puts the cursor
            // before "c" rather than at the end.
            String password = inputOldPwdEdt.getText().toString().trim();
            inputOldPwdEdt.setSelection(password.length());
        } else if (view.getId() == R.id.show_confirmpwd_img) {
         //显示密码原文或者*
            if (!isShowx) {
                isShowx = true;
                newLoginPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showxPwdImg.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
            } else {
                isShowx = false;
                newLoginPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showxPwdImg.setImageDrawable(getResources().getDrawable(R.drawable.eye_closed));
            }
            String password = newLoginPwdEdt.getText().toString().trim();
            newLoginPwdEdt.setSelection(password.length());
        }
    }

    @Override
    protected void initListenerAddData() {

    }
}
