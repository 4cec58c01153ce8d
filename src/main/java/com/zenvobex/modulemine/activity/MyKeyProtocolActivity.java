/*
 * Shows the merchant key escrow agreement in a WebView, but only after checking the user's
 * authentication status. initListenerAddData configures the WebView and starts the status request
 * with the token stored under "Token". The response, delivered on the main thread, either loads
 * the agreement page, closes the screen, or opens a dialog that leads to VipAuthInfoActivity. The
 * same token serves as the request credential and as a query parameter of the loaded page.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.AuthenticInfo;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;
import com.zenvobex.modulemine.view.AuthenticationDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyKeyProtocolActivity extends BaseActivity {

    @BindView(R2.id.my_key_web)
    WebView myKeyWeb;

    /**
     * Supplies the authentication status request used by getAuthentStatus.
     */
    MineModel mineModel = new MineModel();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_keyl;
    }


    /**
     * Left empty because all setup, the status check and the WebView configuration, happens in
     * initListenerAddData.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }


    @Override
    protected void initListenerAddData() {
        setTitle();
        titleTv.setText("商户钥匙托管电子协议");
        // The request starts before the WebView is configured, yet the order still works. The
        // result is posted to the main thread, so onNext cannot run before this method returns,
        // and the settings below are in place before any loadUrl.
        getAuthentStatus();
        myKeyWeb.getSettings().setJavaScriptEnabled(true);
        //设置可以支持缩放
        myKeyWeb.getSettings().setSupportZoom(true);
        //扩大比例的缩放
        myKeyWeb.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        myKeyWeb.getSettings().setLoadWithOverviewMode(true);
        myKeyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置在当前页显示网页
                view.loadUrl(url);
                // Loads the new URL in this same view, so navigation stays inside this screen
                // instead of going to another app.
                return false;
            }

            //证书有误的https请求不再继续加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                handler.cancel();

            }
        });

    }



    /**
     * Fetches the status with the saved token and routes the screen on its flag. Flag 2 shows the
     * agreement, flag 1 closes the screen with an under-review toast, and flag 3 or a missing
     * record opens the authentication dialog. Any other flag value leaves the WebView blank.
     */
    private void getAuthentStatus() {
        String token = SpUtils.getString(mContext, "Token");
        mineModel.getAuthenticationStatus(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver(){
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // An error only logs the message plus the code and shows a toast; the
                        // screen stays open with nothing loaded.
                        L.e(responeThrowable.msg+responeThrowable.code);
                        ToastUtils.showShort(mContext,responeThrowable.getMsg()) ;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Treats both a null body and the literal text "null" as having no
                        // authentication record; that case goes to the else branch below.
                        if (o != null && !o.equals("null")) {
                            // Round-trips through JSON text to turn whatever object the observer
                            // received into an AuthenticInfo bean.
                            AuthenticInfo authenticInfo = JSONObject.parseObject(JSONObject.toJSONString(o), AuthenticInfo.class);
                            int authenticStatus = authenticInfo.getFlag();
                            if (authenticStatus == 1) {
                                ToastUtils.showShort(mContext, "您的资料正在审核");
                                finish();
                            } else if (authenticStatus == 3) {
                               ToastUtils.showShort(mContext, "您的资料审核未通过");
                                // Both dialog buttons close this screen; the confirm button first
                                // opens VipAuthInfoActivity.
                                AuthenticationDialog authDialog = new AuthenticationDialog(mContext);
                                authDialog.show();
                                authDialog.setOnClickCancelListener(new AuthenticationDialog.OnClickCancelListener() {
                                    @Override
                                    public void onClick() {
                                        finish();
                                    }
                                });
                                authDialog.setOnClickConfirmListener(new AuthenticationDialog.OnClickConfirmListener() {
                                    @Override
                                    public void onClick() {
                                        startActivity(new Intent(mContext, VipAuthInfoActivity.class));
                                        finish();
                                    }
                                });
                            } else if (authenticStatus==2){
                                Log.e("xx","https://web.example/#/serviceKey");
                                // The token is appended after the hash route, so the page receives
                                // it in its route query. Example: token abc gives
                                // .../#/serviceKey?Token=abc.
                                myKeyWeb.loadUrl("https://web.example/#/serviceKey?Token="+token);
                            }
                        } else {
                            // Same dialog as the rejected case, shown when no record exists, but
                            // without the toast.
                            AuthenticationDialog authDialog = new AuthenticationDialog(mContext);
                            authDialog.show();
                            authDialog.setOnClickCancelListener(new AuthenticationDialog.OnClickCancelListener() {
                                @Override
                                public void onClick() {
                                    finish();
                                }
                            });
                            authDialog.setOnClickConfirmListener(new AuthenticationDialog.OnClickConfirmListener() {
                                @Override
                                public void onClick() {
                                    startActivity(new Intent(mContext, VipAuthInfoActivity.class));
                                    finish();
                                }
                            });
                        }
                    }
                });
    }
}
