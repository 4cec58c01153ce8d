/*
 * Password-setting screen with two fields, the new password and its confirmation, each with an eye
 * icon that toggles between hidden and plain text. A separate flag per field remembers its state.
 * Each tap swaps the transformation, swaps the icon, and moves the cursor to the end of the text.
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

public class SettingLoginPwdActivity extends BaseActivity {

    @BindView(R2.id.confirm_loginpwd_edt)
    EditText confirmLoginPwdEdt;
    @BindView(R2.id.showx_loginpassword_img)
    ImageView showxPwdImg;
    @BindView(R2.id.show_loginpassword_img)
    ImageView showPwdImg;
    @BindView(R2.id.seting_loginpassword_edt)
    EditText setingLoginPwdEdt;

    /**
     * Both flags start false, so the first tap on either eye switches its field to plain text.
     */
    private boolean isShow;
    private boolean isShowx;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("设置登录密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seting_loginpassword;
    }

    @Override
    protected void initListenerAddData() {

    }


    @OnClick({R2.id.show_loginpassword_img,R2.id.showx_loginpassword_img})
    void onClick(View v) {
        if (v.getId() == R.id.reset_btn) {

        } else if (v.getId() == R.id.show_loginpassword_img) {
            if (!isShow) {
                isShow = true;
                // HideReturnsTransformationMethod shows the characters as typed, and the icon
                // changes to match.
                setingLoginPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPwdImg.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
            } else {
                isShow = false;
                setingLoginPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPwdImg.setImageDrawable(getResources().getDrawable(R.drawable.eye_closed));
            }
            // The cursor goes to the length of the trimmed text; for example "abc  " puts it at 3,
            // before the trailing spaces.
            String s = setingLoginPwdEdt.getText().toString().trim();
            setingLoginPwdEdt.setSelection(s.length());

        } else if (v.getId() == R.id.showx_loginpassword_img) {
            // Same toggle as above, for the confirmation field with its own flag.
            if (!isShowx) {
                isShowx = true;
                confirmLoginPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showxPwdImg.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
            } else {
                isShowx = false;
                confirmLoginPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showxPwdImg.setImageDrawable(getResources().getDrawable(R.drawable.eye_closed));
            }
            String s = confirmLoginPwdEdt.getText().toString().trim();
            confirmLoginPwdEdt.setSelection(s.length());
        }
    }
}
