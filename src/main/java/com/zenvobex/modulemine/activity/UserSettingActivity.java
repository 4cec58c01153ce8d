/*
 * Settings menu that sends the user to sub-screens and handles sign-out. The exit button is shown
 * only when Utils.userIsLogin reports a logged-in user. Receive address, payment password and
 * feedback open only for a logged-in user, while login password and about-us always open. Sign-out
 * asks for confirmation, then clears the stored account values, finishes every tracked activity
 * and routes to the login page.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulelibs.CoreApplication;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.view.ExitAppAccountDialog;
import com.umeng.analytics.MobclickAgent;

public class UserSettingActivity extends BaseActivity {
    @BindView(R2.id.exit_account_btn)
    Button exitAccountBtn;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("设置");
        // Visibility is decided once in init, so a change in login state while this screen stays
        // open does not update the button.
        if (Utils.userIsLogin(mContext))
            exitAccountBtn.setVisibility(View.VISIBLE);
        else
            exitAccountBtn.setVisibility(View.GONE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initListenerAddData() {

    }

    @OnClick({R2.id.login_password, R2.id.my_receive_address, R2.id.pay_password, R2.id.question_feedback, R2.id.about_us_layout, R2.id.exit_account_btn})
    public void onClick(View view) {
        // With no logged-in user, taps on the gated rows do nothing and show no message.
        if (view.getId() == R.id.my_receive_address) {
            if (Utils.userIsLogin(mContext)) {
                startActivity(new Intent(mActivity, ReceiveAddrActivity.class));
            }
        } else if (view.getId() == R.id.login_password) {
            // Login password opens without a login check, unlike the rows around it.
            startActivity(new Intent(mContext, SettingLoginPwdActivity.class));
        } else if (view.getId() == R.id.pay_password) {
            if (Utils.userIsLogin(mContext))
                startActivity(new Intent(mContext, SettingPayPwdActivity.class));
        } else if (view.getId() == R.id.question_feedback) {
            if (Utils.userIsLogin(mContext))
                startActivity(new Intent(mActivity, FeedbackActivity.class));
        } else if (view.getId() == R.id.about_us_layout) {
            startActivity(new Intent(mActivity, AboutUSActivity.class));
        } else if (view.getId() == R.id.exit_account_btn) {
            // The listener is attached after show(), so the confirm action applies only to taps
            // that come after this call.
            ExitAppAccountDialog exitAppAccountDialog = new ExitAppAccountDialog(mContext, "是否确定退出当前账户？");
            exitAppAccountDialog.show();
            exitAppAccountDialog.setOnClickConfirmListener(new ExitAppAccountDialog.OnClickConfirmListener() {
                @Override
                public void onClick() {
                    // Signs the profile out of Umeng analytics, then resets each stored account
                    // key: strings to empty and flags to false.
                    MobclickAgent.onProfileSignOff();
                    SpUtils.putString(mContext, "uid", "");
                    SpUtils.putString(mContext, "Token", "");
                    SpUtils.putString(mContext, "nickname", "");
                    SpUtils.putString(mContext, "weChat_head", "");
                    SpUtils.putBoolean(mContext, "islogin", false);
                    SpUtils.putBoolean(mContext, "isVip", false);
                    // Every tracked activity is finished before the login route is opened, so back
                    // navigation cannot return to a logged-in screen.
                    CoreApplication.getApplication().getActivityControl().finishiAll();
                    ARouter.getInstance().build("/main/login_register").navigation();
                }
            });
        }
    }
}
