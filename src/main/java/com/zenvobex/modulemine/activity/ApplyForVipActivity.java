/*
 * Shows the VIP offer and starts a WeChat payment for it. initListenerAddData loads the offer,
 * fills the description, prices and picture, and keeps the offer id in buyId. The buy button sends
 * buyId with the province, city and district held in HomeIndexFragment's static fields. The
 * payment reply is read as text, split into the seven values a PayReq needs and passed to
 * wechatPay. wechatPay sends the request to the WeChat app and posts a sticky "updateMine" event
 * when checkArgs passes.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.VipConfigure;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulemall.fragment.HomeIndexFragment;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

@Route(path = RouterPath.BECOME_VIP_USER)
public class ApplyForVipActivity extends BaseActivity {
    @BindView(R2.id.service_description_img)
    ImageView serviceDescribeImg;
    @BindView(R2.id.current_price_tv)
    TextView currentPriceTv;
    @BindView(R2.id.original_price_tv)
    TextView originalPriceTv;
    @BindView(R2.id.confirm_btn)
    Button buyBtn;
    @BindView(R2.id.vip_describe_tv)
    TextView vipDescribeTv;

    MineModel mineModel = new MineModel();
    /**
     * Id of the loaded offer; it stays 0 until the configuration reply arrives, and a buy tap
     * sends whatever value it holds at that moment.
     */
    private int buyId;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("开通餐帮汇会员");
        //给中间的原价加入中划线
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appyfor_vip;
    }

    @Override
    protected void initListenerAddData() {
        // Final so the buy button's listener below can reuse the same token.
        final String token = SpUtils.getString(mContext, "Token");
        mineModel.getVipConfigure(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Skips the update when the reply is null or the literal string "null".
                        if (o != null && !o.equals("null")) {
                            // All square brackets are removed from the serialized reply, so a
                            // one-element array such as [{"id":5}] becomes {"id":5} and parses as
                            // a single object.
                            String jsonString = JSONObject.toJSONString(o).replace("[", "").replace("]", "");
                            VipConfigure vipConfigure = JSONObject.parseObject(jsonString, VipConfigure.class);
                            vipDescribeTv.setText(vipConfigure.getContent());
                            currentPriceTv.setText("￥" + vipConfigure.getPresentPrice());
                            originalPriceTv.setText("￥" + vipConfigure.getOriginalPrice());
                            String pictures = vipConfigure.getPictures();
                            // The pictures value is treated as one bracketed entry; removing the
                            // brackets gives the string Glide loads, for example [a.png] becomes
                            // a.png.
                            String image = pictures.replace("[", "").replace("]", "");
                            Glide.with(mContext).load(image).into(serviceDescribeImg);
                            buyId = vipConfigure.getId();
                        }
                    }
                });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location comes from static fields of HomeIndexFragment, so they hold whatever
                // that fragment last stored; the two zero arguments are sent unchanged.
                mineModel.postBuyVipCar(token, HomeIndexFragment.province, HomeIndexFragment.currentCity,
                         HomeIndexFragment.district, 0, 0, buyId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onError(ExceptionHandler.ResponeThrowable throwable) {
                                ToastUtils.showShort(mContext, throwable.getMsg());
                            }

                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                // A null reply becomes an empty string and is skipped; otherwise
                                // the reply's toString() text is parsed, which must look like
                                // {k=v, k=v, ...}.
                                String s = o == null ? "" : o.toString();
                                if (!TextUtils.isEmpty(s)) {
                                    //拿到了微信支付的信息
                                    try {
                                        String packageValue, appId, sign, partnerId, prepayId, nonceStr, timeStamp;
                                        // Removing braces and splitting on commas gives one
                                        // key=value entry per slot. Fields are read by position,
                                        // so the reply must list package, app id, sign, partner
                                        // id, prepay id, nonce and timestamp in exactly this
                                        // order.
                                        String[] strings = s.replace("{", "").replace("}", "").split(",");
                                        Log.e("xx", s);
                                        // The package entry is taken to hold one extra '=' in its
                                        // value, so its three parts are joined back: package=a=b
                                        // yields a=b.
                                        packageValue = strings[0].split("=")[1] + "=" + strings[0].split("=")[2];
                                        appId = strings[1].split("=")[1];
                                        sign = strings[2].split("=")[1];
                                        partnerId = strings[3].split("=")[1];
                                        prepayId = strings[4].split("=")[1];
                                        nonceStr = strings[5].split("=")[1];
                                        timeStamp = strings[6].split("=")[1];
                                        wechatPay(packageValue, appId, sign, partnerId, prepayId, nonceStr, timeStamp);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        });
    }

    //微信支付
    private void wechatPay(String packageValue, String appId, String sign, String partnerId, String prepayId, String nonceStr, String timeStamp) {
        // Created with a fixed id; the registration below uses the app id from the server reply.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // When Utils.isWeChatAvailable returns false, no request is built and only the install
        // prompt is toasted.
        boolean install = Utils.isWeChatAvailable(mContext);
        if (install) {
            msgApi.registerApp(appId);
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = sign;
            Log.e("xx", "微信请求支付===" + request.checkArgs());
            msgApi.sendReq(request);
            // The request is sent whatever the checkArgs result logged above; only the event
            // depends on it, and being sticky it also reaches subscribers that register later.
            if (request.checkArgs()) {
                EventBus.getDefault().postSticky("updateMine");

            }
        } else {
            showShortToast("请先安装微信客户端");
        }
    }
}
