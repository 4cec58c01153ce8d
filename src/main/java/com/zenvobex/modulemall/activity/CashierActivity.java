/*
 * Checkout screen for a recharge. It shows the price from the intent, and a radio group sets
 * rechargeType, which the submit button later reads. On submit it asks MallModel for payment
 * parameters for the chosen channel. The Alipay path hands the server string to PayTask.payV2 on a
 * background thread. payHandler then receives the result on the main thread and, on success,
 * returns RESULT_OK with "recharge"="SUCCESS", finishes and posts a sticky "updateMineData" event.
 * The WeChat path splits the response text into PayReq fields and sends the request to the WeChat
 * app.
 */
package com.zenvobex.modulemall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.PayResult;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// 功能：收银台页面：充值支付相关
public class CashierActivity extends BaseActivity {

    @BindView(R2.id.payOff_amount_tv)
    TextView rechargePriceTv;
    @BindView(R2.id.recharge_type_radgroup)
    RadioGroup rechargeGroup;
    @BindView(R2.id.recharge_submit_btn)
    TextView rechargeConfirmBtn;

    MallModel mallModel = new MallModel();
    /**
     * Starts as the WeChat value, and only the radio listener changes it.
     */
    private String rechargeType = "weChat_recharge";

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("收银台");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    protected void initListenerAddData() {
        // Both extras default to 0 when absent. The price is shown as a whole number after the "￥"
        // sign, so 50 shows "￥50".
        final int recharId = getIntent().getIntExtra("rechargeId", 0);
        final int price = getIntent().getIntExtra("price", 0);
        // The stored "uid" is sent with both payment requests.
        final String userId = SpUtils.getString(mContext, "uid");
        rechargePriceTv.setText("￥" + price);
        rechargeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves rechargeType unchanged.
                if (checkedId == R.id.recharge_rb_wx) {
                    rechargeType = "weChat_recharge";
                } else if (checkedId == R.id.recharge_rb_zfb) {
                    rechargeType = "aliPay_recharge";
                }
            }
        });

        rechargeConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargePayOff(recharId + "", userId);
            }
        });
    }

    private void rechargePayOff(String rechargeId, String uid) {
        // Only "aliPay_recharge" takes the Alipay branch; every other value, including the
        // default, takes the WeChat branch.
        if (rechargeType == "aliPay_recharge") {
            // 支付宝
            mallModel.aliRechargePay(rechargeId, uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(new HttpServiceInstance.ErrorTransformer<>())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onError(ExceptionHandler.ResponeThrowable e) {
                            ToastUtils.showShort(mContext, e.getMsg());
                        }

                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            // A null response becomes an empty string, which still goes through
                            // the install check and into payV2.
                            String aliPay = "";
                            if (o != null) {
                                aliPay = o.toString();
                            }
                            // Payment starts only when the Alipay client is installed; otherwise
                            // the user sees only a toast.
                            if (Utils.checkAliPayInstalled(mContext)) {
                                aliPay(aliPay);
                            } else {
                                showShortToast("请先安装支付宝客户端");
                            }
                        }
                    });
        } else {
            // 微信
            mallModel.wechatRechargePay(rechargeId, uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(new HttpServiceInstance.ErrorTransformer<>())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onError(ExceptionHandler.ResponeThrowable e) {
                            ToastUtils.showShort(mContext, e.getMsg());
                        }

                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            String wxPay = "";
                            if (o != null) {
                                wxPay = o.toString();
                            }
                            Log.e("xx", "微信支付返回值=" + wxPay);
                            // Strips braces and brackets so a map-like string becomes
                            // comma-separated key=value pairs. Fields are then read by fixed
                            // position, so the response must list package, appid, sign, partnerid,
                            // prepayid, noncestr and timestamp in that order.
                            String replace = wxPay.replaceAll("[\\{\\}\\[\\]]", "");
                            String[] wxValue = replace.split(",");
                            String[] packageValue = wxValue[0].split("=");
                            // The package value holds one "=" itself, so it is rebuilt from the
                            // second and third pieces. Example: "package=x=y" splits into
                            // "package", "x" and "y", giving "x=y". A package with no inner "="
                            // throws ArrayIndexOutOfBoundsException here.
                            String packageV = packageValue[1] + "=" + packageValue[2];
                            // Each remaining field takes only the text between its first and
                            // second "=", so a value that contains "=" would be cut short.
                            String appId = wxValue[1].split("=")[1];
                            String sign = wxValue[2].split("=")[1];
                            String partnerId = wxValue[3].split("=")[1];
                            String prepayId = wxValue[4].split("=")[1];
                            String nonceStr = wxValue[5].split("=")[1];
                            String timeStamp = wxValue[6].split("=")[1];
                            wechatPay(packageV, appId, sign, partnerId, prepayId, nonceStr, timeStamp);
                        }
                    });

        }
    }

    public void aliPay(final String payStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread; true asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(CashierActivity.this);
                Map<String, String> result = alipay.payV2(payStr, true);
                // obtainMessage already stores the result as obj, and handleMessage never checks
                // the what code.
                Message msg = payHandler.obtainMessage(0, result);
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wechatPay(String packageValue, String appId, String sign, String partnerId,
                           String prepayId, String nonceStr, String timeStamp) {
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        boolean isInstalled = wxapi.isWXAppInstalled();

        if (isInstalled) {
            // The WeChat API object is created with a fixed literal id but registered with the
            // appId from the response before the request is sent.
            wxapi.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;
            // checkArgs only decides whether the sticky event is posted; sendReq runs whatever it
            // returns.
            boolean result = req.checkArgs();
            Log.e("xx", "微信请求充值===" + result);
            wxapi.sendReq(req);
            if (result) {
                // 返回页面更新
                EventBus.getDefault().postSticky("updateMineData");
            }
        } else {
            showShortToast("请先安装微信客户端");
        }
    }

    /**
     * A Handler built without a Looper binds to the creating thread's looper, here the main
     * thread, so handleMessage can show toasts and finish the activity.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String tip = payResult.getMemo();
            Log.e("xx", "支付返回状态===" + tip);
            // Any result that is neither success nor cancel produces no message.
            if (payResult.isSuccess()) {
                paySuccess();
            } else if (payResult.isCancel()) {
                showShortToast("支付取消");
            }
        }
    };

    private void paySuccess() {
        showShortToast("支付成功");

        // 页面跳转
        Intent resultIntent = new Intent();
        resultIntent.putExtra("recharge", "SUCCESS");
        // setResult comes before finish so the caller receives RESULT_OK and the extra. Because
        // the event is sticky, subscribers that register later still receive it.
        setResult(RESULT_OK, resultIntent);
        finish();

        // 返回页面更新
        EventBus.getDefault().postSticky("updateMineData");
    }

}
