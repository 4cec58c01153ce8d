/*
 * Shows the after-sale progress of one order. The route parameters injected by ARouter choose
 * which refund record and region to request, and the reply fills the goods, amount, reason and
 * status views. The request runs on the IO scheduler and its result arrives on the main thread.
 * Its subscription is kept so onDestroy can cancel it. Tapping the conversation history view opens
 * HistoryConsultWithActivity for the same orderId.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.RefundProgress;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@Route(path = RouterPath.REFUND_PROGRESS)
public class RefundProgressActivity extends BaseActivity {
    /**
     * Route parameters filled by ARouter in init. refundAfterId and the three region strings go
     * with the detail request, and orderId is passed on to the history screen.
     */
    @Autowired
    public int orderId;
    @Autowired
    public int refundAfterId;
    @Autowired
    public String province;
    @Autowired
    public String city;
    @Autowired
    public String district;

    /**
     * These views are assigned by RefundProgressActivity_ViewBinding and are null again after that
     * binding is unbound.
     */
    @BindView(R2.id.refund_status_tv)
    TextView refundStatusTv;
    @BindView(R2.id.refund_time_tv)
    TextView refundTimeTv;
    @BindView(R2.id.refund_amount_tv)
    TextView refundAmountTv;
    @BindView(R2.id.refund_reason_tv)
    TextView refundReasonTv;
    @BindView(R2.id.apply_time_tv)
    TextView applyTimeTv;
    @BindView(R2.id.refund_amount1_tv)
    TextView refundAmount1Tv;
    @BindView(R2.id.submit_apply_time_tv)
    TextView submitApplyTimeTv;
    @BindView(R2.id.conversation_history_layout)
    LinearLayout conversationHistoryLayout;
    @BindView(R2.id.refund_complete_img)
    ImageView refundCompleteImg;
    @BindView(R2.id.refund_complete_status_img)
    ImageView refundCompleteStatusImg;
    @BindView(R2.id.refund_goods_img)
    ImageView orderGoodsImg;
    @BindView(R2.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R2.id.goods_special_tv)
    TextView goodsSpecialTv;
    @BindView(R2.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R2.id.goods_number_tv)
    TextView goodsNumberTv;
    @BindView(R2.id.contact_server_tv)
    TextView contactsServerTv;
    @BindView(R2.id.cancel_refund_tv)
    TextView cancelRefundTv;
    @BindView(R2.id.conversation_history_tv)
    TextView conversationHistoryTv;

    private MallModel mineModel = new MallModel();
    private int page = 0;
    /**
     * Holds the pending detail request's subscription, set from doOnSubscribe, so onDestroy can
     * stop it.
     */
    private Disposable refundDetailDisposable;

    @Override
    protected void onDestroy() {
        // Disposing an unfinished request keeps onNext from writing into views of a destroyed
        // activity. The null check covers a request that never subscribed.
        if (refundDetailDisposable != null && !refundDetailDisposable.isDisposed()) {
            refundDetailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // Injection has to come before getOrderRefundDetail, which reads refundAfterId and the
        // region strings; without it they stay 0 and null.
        ARouter.getInstance().inject(this);
        titleTv.setText("售后进度");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_progress;
    }

    @Override
    protected void initListenerAddData() {
        getOrderRefundDetail();
        // The listener is registered right after the request starts, so the history view responds
        // while the request is pending or after it fails.
        conversationHistoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HistoryConsultWithActivity.class)
                        .putExtra("orderId", orderId)
                        .putExtra("NickName", "==="));
            }
        });
    }

    private void getOrderRefundDetail() {
        // The login token is read through SpUtils under the key Token on every call and sent with
        // the request.
        String tokenValue = SpUtils.getString(mContext, "Token");
        mineModel.getOrderRefundDetail(province, city, district, tokenValue, refundAfterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<RefundProgress>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        refundDetailDisposable = disposable;
                    }
                })
                .subscribe(new BaseObserver<RefundProgress>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(RefundProgress refundProgress) {
                        super.onNext(refundProgress);
                        // A null result leaves every view unchanged.
                        if (refundProgress != null) {
                            Glide.with(mContext)
                                    .load(refundProgress.getGoodsSpecificationsInfoPicture())
                                    .into(orderGoodsImg);
                            // Prices get a yuan sign in front, and the same refund price fills
                            // both refundAmountTv and refundAmount1Tv.
                            goodsPriceTv.setText("￥" + refundProgress.getPayPrice());
                            goodsNameTv.setText(refundProgress.getGoodsInfoName());
                            goodsSpecialTv.setText("规格：" + refundProgress.getGoodsSpecificationsInfoName());
                            refundReasonTv.setText(refundProgress.getNoteInfo());
                            refundAmountTv.setText("￥" + refundProgress.getPrice());
                            refundAmount1Tv.setText("￥" + refundProgress.getPrice());
                            // Maps the isRefund code to the status label: 2 is processing, 3 is
                            // refund succeeded and 4 is refund rejected. Any other value, for
                            // example 0 or 1, shows refund cancelled.
                            switch (refundProgress.getIsRefund()) {
                                case 2:
                                    refundStatusTv.setText("处理中");
                                    break;
                                case 3:
                                    refundStatusTv.setText("退款成功");
                                    break;
                                case 4:
                                    refundStatusTv.setText("退款被拒绝");
                                    break;
                                default:
                                    refundStatusTv.setText("取消退款");
                                    break;
                            }
                        }
                    }
                });
    }
}
