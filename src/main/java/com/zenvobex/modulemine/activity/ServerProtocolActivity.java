/*
 * Shows one of three rule pages chosen by the int extra "tag". A tag of 1 or 2 only sets a title;
 * a tag of 3 sets a title and loads the freight-rules page into the web view.
 */
package com.zenvobex.modulemine.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;

/**
 * 根据intent传来的tag设置标题，运费规则加载网页，页面一致
 */
public class ServerProtocolActivity extends BaseActivity {

    @BindView(R2.id.my_key_web)
    WebView myKeyWeb;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_keyl;
    }

    @Override
    protected void initListenerAddData() {
        // A missing extra gives 0, which matches no branch and leaves the title from setTitle and
        // an empty web view.
        int tag = getIntent().getIntExtra("tag", 0);
        if (tag == 1) {
            titleTv.setText("服务协议");
        } else if (tag == 2) {
            titleTv.setText("售后规则");
        } else if (tag == 3) {
            titleTv.setText("运费规则");
            myKeyWeb.loadUrl("http://rules.example/#/activityRules");
        }
        SpUtils.getString(mContext, "Token");

    }

}
