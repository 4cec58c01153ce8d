/*
 * Shows an about screen with the app version and two underlined text links. Both links open the
 * same routed page, and only the int extra named tag tells them apart.
 */
package com.zenvobex.modulemine.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;

/**
 * 关于
 */
public class AboutUSActivity extends BaseActivity {
    @BindView(R2.id.app_version_tv)
    TextView appVersionTv;
    @BindView(R2.id.user_protocol_tv)
    TextView userProtocolTv;
    @BindView(R2.id.privacy_protocol_tv)
    TextView privacyProtocolTv;
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("关于示例应用");
        String version = Utils.getVersionName(mContext);
        // A version name such as 1.2.0 is shown as V1.2.0.
        appVersionTv.setText("V" + version);
        // setFlags replaces the whole paint flag set with underline only, which is why
        // anti-aliasing is switched back on right after.
        userProtocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG) ; //下划线
        userProtocolTv.getPaint().setAntiAlias(true);//抗锯齿
        privacyProtocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG) ; //下划线
        privacyProtocolTv.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initListenerAddData() {
        // Both listeners build the same route path, and the tag value is the only difference the
        // target page receives.
        userProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1用户协议
                ARouter.getInstance().build("/main/user_protocol")
                        .withInt("tag", 1)
                        .navigation();
            }
        });
        privacyProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //2隐私政策
                ARouter.getInstance().build("/main/user_protocol")
                        .withInt("tag", 2)
                        .navigation();
            }
        });
    }
}
