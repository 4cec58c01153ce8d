/*
 * Runs the order payment screen. It reads the order number, price and time left either from Intent
 * extras or from an injected OrderCallBack, shows the total and a mm:ss countdown, and pays
 * through one of three channels picked by a radio group. Wallet payment fetches a key, asks for a
 * six-box password in a dialog and sends the password encrypted with that key. WeChat and Alipay
 * payment fetch channel data from MallModel and hand it to the matching SDK. For multi-business
 * orders, a form POST first has to return code 205 before that data is fetched with type 2.
 * Successful payments post sticky EventBus events so other screens refresh.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.OrderCallBack;
import com.zenvobex.modulebase.bean.PayResult;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.PayPwdEditText;
import com.zenvobex.modulebase.view.PromptDialog;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = RouterPath.ORDER_PAYOFF)
public class OrderPayActivity extends BaseActivity {

    /**
     * The checked button picks the payment channel in onClick. If no known button is checked, a
     * click does nothing.
     */
    @BindView(R2.id.recharge_type_radgroup)
    RadioGroup radioGroup;
    /**
     * TimeCount writes the remaining pay time here on each tick.
     */
    @BindView(R2.id.remain_time_tv)
    TextView remainTimeTv;
    /**
     * When this is "1", the "refreshShoppingCar" event is posted after payment. It is forced to
     * "0" when an OrderCallBack is supplied.
     */
    private String isShoppingCar = "";
    private String orderNumber;
    /**
     * Read once in init() from SpUtils and sent with every payment request except the key fetch,
     * which reads it again.
     */
    private String token;
    MallModel mallModel = new MallModel();
    @BindView(R2.id.order_total_price)
    TextView totalPriceTv;
    /**
     * Shown with a ￥ prefix on the screen and in the password dialog.
     */
    private double totalPrice;
    /**
     * At most one countdown exists. cancelTimer() nulls it so that the next startTimer() builds a
     * new one.
     */
    private TimeCount timer;
    /**
     * Milliseconds left to pay. 0 means no countdown is started.
     */
    private long expireTime = 0;
    //是否是支付多个商家的订单，true-是 false-否
    private boolean isMultiBusiness;
    /**
     * Set by ARouter.inject in initListenerAddData. When non-null, its order number, expiry and
     * price replace the values from the extras.
     */
    @Autowired
    public OrderCallBack orderCallBack;
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("订单支付");
        token = SpUtils.getString(mContext, "Token");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initListenerAddData() {
       // Injection has to run before the orderCallBack checks below, or the field is still null
       // there.
       ARouter.getInstance().inject(this);
        Bundle bundle = getIntent().getExtras();
        isShoppingCar = bundle.getString("isShoppingCar");
        orderNumber = bundle.getString("orderNumber");
        String expireTimeStr = bundle.getString("expireTime");
        // getDouble gives 0.0 when the extra is missing.
        totalPrice = bundle.getDouble("totalPayPrice");
        // Without orderCallBack the "expireTime" extra must be present and numeric.
        if (orderCallBack == null) expireTime = Long.parseLong(expireTimeStr);
        isMultiBusiness = bundle.getBoolean("MultiBusiness");
        // Values from orderCallBack win over anything read from the bundle above.
        if(orderCallBack!=null){
            isShoppingCar="0";
            orderNumber=orderCallBack.getOrderNumber();
            // Converts through a string, so the expiry must print as a plain integer. For example,
            // 900000 becomes 900000 ms, which is a 15:00 countdown.
            expireTime=Long.parseLong(""+orderCallBack.getExpireTime());
            totalPrice=orderCallBack.getPayPrice();
        }
        // Only a positive expiry starts the countdown; otherwise the time view keeps its layout
        // text.
        if (expireTime > 0) startTimer(expireTime);
        totalPriceTv.setText("￥" + totalPrice);
    }

    //开启计时器
    private void startTimer(long millisInFuture) {
        if (timer == null)
            timer = new TimeCount(millisInFuture, 1000);
        timer.start();
    }

    //关闭计时器
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Dispatches on the checked radio button. Wallet starts with the key fetch, and WeChat and
     * Alipay first split on isMultiBusiness.
     */
    @OnClick(R2.id.pay_for_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.pay_for_btn) {//支付
            if (radioGroup.getCheckedRadioButtonId() == R.id.wallet_pay) {//钱包支付
                getPublicKey();
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.wechat_pay) {    //微信支付
                if (isMultiBusiness) {
                    // A new client is built on each click, with 10-second connect, read and write
                    // timeouts.
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                    // The form carries the saved token, the order number and the fixed Flag and
                    // Type values.
                    FormBody formBody = new FormBody.Builder()
                            .add("Token", token)
                            .add("OrderNumber", orderNumber)
                            .add("Flag", "1")
                            .add("Type", "0")
                            .build();
                    Request request = new Request.Builder()
                            .url(HttpServiceInstance.getBaseUrl() + "Pay/WXPay?")
                            .post(formBody)
                            .build();
                    // enqueue runs the callbacks on an OkHttp background thread, so toasts are
                    // posted back with runOnUiThread.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(final Call call, final IOException e) {
                            OrderPayActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(mContext, e.getMessage());
                                }
                            });
                        }

                        @Override
                        public void onResponse(final Call call, final Response response) throws IOException {
                            // The body is read on the background thread. string() consumes it, so
                            // it can only be read once.
                            final String json = response.body().string();
                            OrderPayActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.optInt("code");
                                String data = jsonObject.optString("data");
                                // Only code 205 moves on to fetching WeChat pay data with type 2.
                                // Any other code, or JSON that fails to parse, ends the click with
                                // no message.
                                if (code == 205) {
                                    getWeChatPayData(2);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Single-business orders skip the pre-request and fetch pay data with type 1.
                    getWeChatPayData(1);
                }
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.ali_pay) {       //支付宝支付
                if (isMultiBusiness) {
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody = new FormBody.Builder()
                            .add("Token", token)
                            .add("OrderNumber", orderNumber)
                            .add("Flag", "1")
                            .add("Type", "0")
                            .build();
                    Request request = new Request.Builder()
                            .url(HttpServiceInstance.getBaseUrl() + "Pay/AliPay?")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(final Call call, final IOException e) {
                            OrderPayActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(mContext, e.getMessage());
                                }
                            });
                        }

                        @Override
                        public void onResponse(final Call call, final Response response) throws IOException {
                            final String json = response.body().string();
                            OrderPayActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Hides the progress HUD on the UI thread before the response
                                    // is checked.
                                    dismissHUD();
                                }
                            });
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.optInt("code");
                                String data = jsonObject.optString("data");
                                // The same 205 gate as the WeChat branch, here leading to Alipay
                                // data with type 2.
                                if (code == 205) {
                                    getAliPayData(2);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Single-business orders go straight to Alipay data with type 1.
                    getAliPayData(1);
                }

            }
        }
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread, so onNext can start the
     * WeChat SDK directly. type comes from onClick: 1 for single-business orders, 2 after the 205
     * response.
     */
    private void getWeChatPayData(int type) {
        mallModel.getWeChatPayData(token, orderNumber, type, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        String result = value == null ? "" : value.toString();
                        Log.e("xx", "微信支付返回值=" + result);
                        if (!TextUtils.isEmpty(result)) {
                            // Parses the value's "{key=value, ...}" text by removing braces and
                            // splitting on commas. Each field is found by position, so the order
                            // must be package, appid, sign, partnerid, prepayid, noncestr,
                            // timestamp.
                            String[] split = result.replace("{", "").replace("}", "").split(",");
                            Log.e("xx", result);
                            // The package value itself contains '=', so its two halves are joined
                            // again. For example, "package=x=y" splits into [package, x, y] and
                            // gives "x=y".
                            String packageValue = split[0].split("=")[1] + "=" + split[0].split("=")[2];
                            String appId = split[1].split("=")[1];
                            String sign = split[2].split("=")[1];
                            String partnerId = split[3].split("=")[1];
                            String prepayId = split[4].split("=")[1];
                            String nonceStr = split[5].split("=")[1];
                            String timeStamp = split[6].split("=")[1];
                            wechatPay(packageValue, appId, sign, partnerId, prepayId, nonceStr, timeStamp);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }
                });
    }

    /**
     * The result string is the Alipay order info. It goes to aliPay only if the Alipay app is
     * installed; otherwise a toast asks the user to install it.
     */
    private void getAliPayData(int type) {
        mallModel.getAliPayData(token, orderNumber, type, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        String result = value == null ? "" : value.toString();
                        if (Utils.checkAliPayInstalled(mContext)) {
                            aliPay(result);
                        } else {
                            showShortToast("请先安装支付宝客户端");
                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }
                });
    }


    /**
     * A new dialog is created on each showEditPayPwdDialog call and dismissed as soon as the
     * password is complete.
     */
    Dialog walletDialog;
    /** The key the server gave for the pay password; the typed password is sent encrypted with it. */
    private String payPublicKey;

    /**
     * Only error code 201 has a response here: a toast and navigation to the pay-password setup
     * page. Other errors show nothing. On success, the key is stored and the password dialog
     * opens.
     */
    private void getPublicKey() {
        String token = SpUtils.getString(mContext, "Token");
        mallModel.getPublicKey(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        if (responeThrowable.getCode() == 201) {
                            ToastUtils.showShort(mContext, "您还未设置支付密码");
                            ARouter.getInstance().build("/mine/pay_pwd_setting").navigation();
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        String result = value == null ? "" : value.toString();
                        L.e("xx", "公钥" + result);
                        payPublicKey = result;
                        try {
                            // The exception is caught and printed, so the dialog below still opens
                            // when this call throws.
                            Utils.getPublicKey(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showEditPayPwdDialog();
                    }
                });
    }

    /**
     * Shows a centered, full-width dialog that can't be closed by touching outside it. When the
     * password input reports completion, it hides the keyboard, closes the dialog and submits the
     * wallet payment.
     */
    private void showEditPayPwdDialog() {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_et_paypwd, null);
        TextView payPrice = rootView.findViewById(R.id.pay_price_tv);
        payPrice.setText("￥" + totalPrice);
        walletDialog = new Dialog(this, R.style.walletFrameWindowStyle);
        walletDialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = walletDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;//居中显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度（WindowManager.LayoutParams.MATCH_PARENT:充满整个屏幕）
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        walletDialog.onWindowAttributesChanged(lp);
        walletDialog.setCanceledOnTouchOutside(false);   //点击外部Dialog不消失
        walletDialog.show();//显示dialog
        final PayPwdEditText payPwdEditText = rootView.findViewById(R.id.dialog_ppet);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.55f, R.color.bar_grey, R.color.black, 33);
        // Fires once the password boxes are filled. Everything after that, including the network
        // call, starts from here.
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(final String str) {  //密码输入完毕
                InputMethodManager imm = (InputMethodManager) OrderPayActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(payPwdEditText.getWindowToken(), 0); //强制隐藏键盘
                walletDialog.dismiss();
                final String payPwd = payPwdEditText.getPwdText();
                // Encrypting the password and subscribing both happen on this new thread. Because
                // there is no subscribeOn, the request is subscribed from that thread, and
                // observeOn brings the results back to the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mallModel.wallletPay(token, orderNumber, Utils.encryptByPublicKey(payPwd, payPublicKey), 1)


                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(new HttpServiceInstance.ErrorTransformer<>())
                                .subscribe(new BaseObserver() {
                                    @Override
                                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                                        // Every error shows a toast. Only code 201 with the exact
                                        // message "余额不足" also offers a dialog that goes to
                                        // recharge.
                                        if (responeThrowable.getCode() == 201 && responeThrowable.getMsg().equals("余额不足")) {
                                            PromptDialog promptDialog = new PromptDialog(mContext, "您钱包当前余额不足，请充值后进行支付");
                                            promptDialog.setTitle("温馨提示");
                                            promptDialog.setBtnText("取消", "去充值");
                                            promptDialog.setOnClickConfirmListener(new PromptDialog.OnClickConfirmListener() {
                                                @Override
                                                public void onClick() {
                                                    ARouter.getInstance().build("/mall/recharge").navigation();
                                                }
                                            });
                                            promptDialog.show();
                                        }
                                    }

                                    @Override
                                    public void onNext(Object value) {
                                        super.onNext(value);
                                        ToastUtils.showShort(mContext, "支付成功");
                                        // The sticky refresh events are posted before navigating
                                        // to the my-orders page on tab 2.
                                        if (isShoppingCar.equals("1"))
                                            EventBus.getDefault().postSticky("refreshShoppingCar");
                                        EventBus.getDefault().postSticky("updateMine");
                                        //支付成功，进入我的订单页
                                        ARouter.getInstance().build("/mine/my_order").withInt("mSelectTab", 2).navigation();
                                    }
                                });
                    }
                }).start();

            }
        });

        // Focus is requested 100 ms later on a Handler rather than right after show().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.setFocus();
            }
        }, 100L);

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result
     * map goes to payHandler, which handles it on the main thread.
     */
    public void aliPay(final String payStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                //获取支付结果
                Map<String, String> result = alipay.payV2(payStr, true);
                Message msg = payHandler.obtainMessage(0, result);
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fills a PayReq from the parsed fields and sends it if WeChat is available. The refresh
     * events depend only on the local checkArgs result after sendReq, not on any payment outcome
     * shown here.
     */
    private void wechatPay(String packageValue, String appId, String sign, String partnerId, String prepayId, String nonceStr, String timeStamp) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (Utils.isWeChatAvailable(mContext)) {
            api.registerApp(appId);
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = sign;
            // checkArgs validates the request fields locally; it is called again below to decide
            // whether to post the events.
            Log.e("xx", "微信请求支付===" + request.checkArgs());
            api.sendReq(request);
            if (request.checkArgs()) {//请求参数有效
                if (isShoppingCar.equals("1")) EventBus.getDefault().postSticky("refreshShoppingCar");
                EventBus.getDefault().postSticky("updateMine");
            }
        } else {
            showShortToast("请先安装微信客户端");
        }

    }


    /**
     * Built during construction on the main thread, so handleMessage runs on the main looper.
     * Success shows a toast, finishes the activity and posts the events. Cancel posts only
     * "updateMine". Any other status is ignored.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            Log.e("xx", "支付返回状态===" + payResult.getMemo());
            if (payResult.isSuccess()) {
                showShortToast("支付成功");
                finish();
                // The events are sticky, so subscribers still get them after this activity has
                // finished.
                if (isShoppingCar.equals("1")) EventBus.getDefault().postSticky("refreshShoppingCar");
                EventBus.getDefault().postSticky("updateMine");
            } else if (payResult.isCancel()) {
                showShortToast("支付取消");
                EventBus.getDefault().postSticky("updateMine");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no tick writes to views after the activity is destroyed.
        cancelTimer();
    }

    //计时器类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Shows zero and releases the timer instance through cancelTimer.
            remainTimeTv.setText("00:00");
            cancelTimer();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Converts to whole seconds. For example, 125000 ms gives 125 s, which shows as
            // "02:05", and 45000 ms shows as "00:45". Minutes are not capped, so 6000 s shows as
            // "100:00".
            long time = (int) millisUntilFinished / 1000;
            if (time <= 59) {
                remainTimeTv.setText(String.format("00:%02d", time));
            } else {
                remainTimeTv.setText(String.format("%02d:%02d", time / 60, time % 60));
            }
        }
    }

}
