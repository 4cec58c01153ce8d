/*
 * Shows the user agreement or the privacy policy in a WebView, chosen by the int tag passed in the
 * launching intent. A tag of 1 loads the agreement and 2 loads the privacy policy. Any other value
 * sets no title text and loads no page.
 */
package com.zenvobex.modulemain.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulemain.R;
import com.zenvobex.modulemain.R2;

/**
 * 用户协议页面
 */
@Route(path = RouterPath.USER_PROTOCOL)
public class UserProtocolActivity extends BaseActivity {

    @BindView(R2.id.user_protocol_web)
    WebView userProtocolWeb;
    @Autowired
    public int tag;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListenerAddData() {
        setTitle();
        // Reads the extra directly with a default of 0. inject then reads the same extra with the
        // current value as its default, so both reads end with the same number.
        tag = getIntent().getIntExtra("tag",0);
        ARouter.getInstance().inject(this);
        userProtocolWeb.getSettings().setJavaScriptEnabled(true);
        userProtocolWeb.getSettings().setSupportZoom(true);//开启缩放功能
        // A wide viewport together with overview mode makes the page zoom out to fit the screen
        // width.
        userProtocolWeb.getSettings().setUseWideViewPort(true); // 关键点
        userProtocolWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        userProtocolWeb.getSettings().setLoadWithOverviewMode(true);
        userProtocolWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled rather than continued.
                handler.cancel();

            }
        });

        if (tag==1) {
            titleTv.setText("示例商城用户协议");
            userProtocolWeb.loadUrl("http://portal.example/agreement.html");
        } else if (tag==2) {
            titleTv.setText("示例商城隐私策略");
            userProtocolWeb.loadUrl("http://portal.example/privacyPolicy.html");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
