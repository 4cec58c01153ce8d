/*
 * Shows the details of one order. init fills orderInfoId from the launching intent through ARouter
 * injection, and initListenerAddData requests the order detail using the stored token and that id.
 * onNext copies the receiver, shipping, fee and payment values into the text views and builds a
 * list adapter over the order's goods lines. It also keeps orderStatus and the province, city and
 * district in fields. Row binding reads orderStatus to decide whether each row's after-sales
 * button shows, and that button's click handlers read the address fields when opening the
 * after-sales pages.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.OrderDetail;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 订单详情
 */
@Route(path = RouterPath.ORDER_DETAIL)
public class OrderDetailActivity extends BaseActivity {

    @BindView(R2.id.order_detail_lv) ListViewForScrollView orderDetailLv;
    @BindView(R2.id.receiver_name_tv) TextView receiverNameTv;
    @BindView(R2.id.receive_addr_tv) TextView receiveAddrTv;
    @BindView(R2.id.delivery_name) TextView deliveryNamev;
    @BindView(R2.id.express_number_tv) TextView expressNumberTv;
    @BindView(R2.id.order_number_tv) TextView orderNumberTv;
    @BindView(R2.id.order_time_tv) TextView orderTimeTv;
    @BindView(R2.id.pay_time_tv) TextView payTimeTv;
    @BindView(R2.id.order_price_tv) TextView orderPriceTv;
    @BindView(R2.id.transport_fee_tv) TextView transportFeeTv;
    @BindView(R2.id.voucher_tv) TextView voucherTv;
    @BindView(R2.id.actual_pay_tv) TextView actualPayTv;
    @BindView(R2.id.pay_type_tv) TextView payTypeTv;
    @BindView(R2.id.pay_status_tv) TextView payStatusTv;

    /**
     * Set by ARouter.inject in init from the "orderInfoId" extra; both the log line and the detail
     * request read it.
     */
    @Autowired public int orderInfoId;
    /**
     * The order flag from the response. It is assigned before the adapter is built, so every row's
     * convert sees the value for this order.
     */
    private int orderStatus;
    private int refundAfterId;//售后Id
    /**
     * Address parts copied from the response so the after-sales progress click can pass them to
     * the next page.
     */
    private String province;
    private String city;
    private String district;
    MallModel mallModel = new MallModel();


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // Runs after setTitle and before the log line, so the logged id is the injected one.
        ARouter.getInstance().inject(this);
        titleTv.setText("订单详情");
        L.e("xx","订单id="+orderInfoId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initListenerAddData() {
        //获取订单详情数据
        String token = SpUtils.getString(mContext,"Token");
        // The request is subscribed on the io scheduler and observed on the main thread, so onNext
        // can update the views directly.
        mallModel.getOrderDetail(token,orderInfoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<OrderDetail>())
                .subscribe(new BaseObserver<OrderDetail>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable t) {
                        ToastUtils.showShort(mContext, t.getMsg());
                    }

                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        super.onNext(orderDetail);
                        // A null detail leaves every view as the layout left it.
                        if(orderDetail!=null){
                            //设置收货人信息
                            province=orderDetail.getProvince();
                            city=orderDetail.getCity();
                            district=orderDetail.getDistrict();
                            //支付类型 1：钱包支付 2：支付宝支付 3：微信支付
                            int payType=orderDetail.getPayType();
                            if(payType==1){
                                payTypeTv.setText("钱包支付");
                                payStatusTv.setText("已支付");
                            }else if(payType==2){
                                payTypeTv.setText("支付宝支付");
                                payStatusTv.setText("已支付");
                            }else if(payType==3){
                                payTypeTv.setText("微信支付");
                                payStatusTv.setText("已支付");
                            }else{
                                payTypeTv.setText("未支付");
                            }
                            orderStatus=orderDetail.getFlag();
                            // Name and phone number on one line, separated by two spaces.
                            receiverNameTv.setText(orderDetail.getConsignee()+"  "+orderDetail.getPhoneNumber());
                            String receiverAddr = orderDetail.getDetailedAddress();
                            receiveAddrTv.setText(receiverAddr);
                            //设置物流信息
                            deliveryNamev.setText(orderDetail.getShipName());
                            expressNumberTv.setText(orderDetail.getShipNumber());
                            orderNumberTv.setText(orderDetail.getOrderNumber());
                            orderTimeTv.setText(orderDetail.getTime());
                            payTimeTv.setText(orderDetail.getPayTime());
                            //设置费用详情
                            orderPriceTv.setText("￥"+orderDetail.getTotalPrice());
                            transportFeeTv.setText("￥"+orderDetail.getFreightPrice());
                            actualPayTv.setText("￥"+orderDetail.getPayPrice());
                            voucherTv.setText("￥"+orderDetail.getCouponPrice());
                            //订单商品信息
                            List<OrderDetail.OrderGoodsInfos> orderGoodsInfosList = orderDetail.getOrderGoodsInfos();
                            // A new adapter is built for each response, directly over the goods
                            // list that the response returned.
                            CommonAdapter<OrderDetail.OrderGoodsInfos> adapter = new CommonAdapter<OrderDetail.OrderGoodsInfos>(mContext,orderGoodsInfosList,R.layout.item_commodity_list) {
                                @Override
                                public void convert(ViewHolder holder,OrderDetail.OrderGoodsInfos o) {
                                    ImageView goodsImg = holder.getConvertView().findViewById(R.id.order_goods_img);
                                    TextView refundAfterTv = holder.getConvertView().findViewById(R.id.refund_after_tv);
                                    // The row's item is stored as the button's tag, and both click
                                    // handlers read it back from the clicked view. Because convert
                                    // resets the tag each time, a reused row acts on the item it
                                    // currently shows.
                                    refundAfterTv.setTag(o);
                                    // The after-sales button shows only for flags 2, 3 and 4; for
                                    // any other flag it is hidden.
                                    if(orderStatus==2||orderStatus==3||orderStatus==4){
                                        refundAfterTv.setVisibility(View.VISIBLE);
                                    }else{
                                        refundAfterTv.setVisibility(View.GONE);
                                    }
                                    //1：可申请售后，否则查看售后进度
                                    if(o.getIsRefund()==1){
                                        refundAfterTv.setText("售后");
                                        // Opens the refund request page with the line's
                                        // specification id, quantity, goods and specification
                                        // names, specification picture and unit price.
                                        refundAfterTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                OrderDetail.OrderGoodsInfos orderGoodsInfos = (OrderDetail.OrderGoodsInfos) view.getTag();
                                                ARouter.getInstance().build("/mine/refund_order")
                                                        .withInt("specialInfoId", orderGoodsInfos.getGoodsSpecificationsInfoId())
                                                        .withInt("buyNumber",orderGoodsInfos.getBuyNumber())
                                                        .withString("goodsName",orderGoodsInfos.getGoodsInfoName())
                                                        .withString("specialName",orderGoodsInfos.getGoodsSpecificationsInfoName())
                                                        .withString("specialPicture",orderGoodsInfos.getGoodsSpecificationsInfoPicture())
                                                        .withDouble("goodsPrice",orderGoodsInfos.getPrice()).navigation();
                                            }
                                        });
                                    }else{
                                        refundAfterTv.setText("售后进度");
                                        // Opens the after-sales progress page with this order's
                                        // id, the line's id as the after-sales id, and the stored
                                        // province, city and district.
                                        refundAfterTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                OrderDetail.OrderGoodsInfos orderGoodsInfos = (OrderDetail.OrderGoodsInfos) view.getTag();
                                                //获取售后Id
                                                refundAfterId=orderGoodsInfos.getId();
                                                ARouter.getInstance().build("/mine/refund_progress")
                                                        .withInt("orderId",orderInfoId)
                                                        .withInt("refundAfterId",refundAfterId)
                                                        .withString("province",province)
                                                        .withString("city",city)
                                                        .withString("district",district).navigation();
                                            }
                                        });
                                    }
                                    //加载商品信息
                                    Glide.with(mContext).load(o.getGoodsSpecificationsInfoPicture()).into(goodsImg);
                                    holder.setText(R.id.goods_introduce_tv,o.getGoodsInfoName());
                                    holder.setText(R.id.goods_special_tv,o.getGoodsSpecificationsInfoName());
                                    // The quantity shows as "X" followed by the number, so a
                                    // quantity of 2 reads "X2".
                                    holder.setText(R.id.goods_number_tv,"X"+o.getBuyNumber());
                                    holder.setText(R.id.goods_price_tv,"￥"+o.getPrice());

                                }
                            };
                            adapter.notifyDataSetChanged();
                            // Attaching the adapter fills the list with one row per goods line and
                            // replaces any adapter set before.
                            orderDetailLv.setAdapter(adapter);
                        }
                    }
                });
    }
}
