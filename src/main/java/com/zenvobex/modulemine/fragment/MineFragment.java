/*
 * Shows the user's profile page. It reads the token, login flag and VIP flag from shared
 * preferences, and when the user is logged in it starts two RxJava requests through MineModel: one
 * for favourites and amounts, rendered by showAmounts, and one for order counts, rendered as
 * badges. Both requests run on the io scheduler and are delivered on the main thread. Login
 * changes arrive as sticky EventBus String messages, which re-read the preferences and then either
 * reload the data or reset the counters. One click handler opens the matching activity for each
 * entry, and many entries first check Utils.userIsLogin.
 */
package com.zenvobex.modulemine.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.LoginMineBean;
import com.zenvobex.modulebase.bean.OrderStatusNumber;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.CircleImageView;
import com.zenvobex.modulebase.view.HorizontalListView;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.activity.ApplyForVipActivity;
import com.zenvobex.modulemine.activity.BecomePartnerActivity;
import com.zenvobex.modulemine.activity.CommonQuestionActivity;
import com.zenvobex.modulemine.activity.FeedbackNewGoodsActivity;
import com.zenvobex.modulemine.activity.InviteFriendsActivity;
import com.zenvobex.modulemine.activity.MyCollectInfoActivity;
import com.zenvobex.modulemine.activity.MyCommissionActivity;
import com.zenvobex.modulemine.activity.MyIntegralActivity;
import com.zenvobex.modulemine.activity.MyKeyProtocolActivity;
import com.zenvobex.modulemine.activity.MyOrderActivity;
import com.zenvobex.modulemine.activity.MyVoucherActivity;
import com.zenvobex.modulemine.activity.MyWalletActivity;
import com.zenvobex.modulemine.activity.RefundAfterSaleActivity;
import com.zenvobex.modulemine.activity.ScanRecordActivity;
import com.zenvobex.modulemine.activity.UserSettingActivity;
import com.zenvobex.modulemine.model.MineModel;
import com.zenvobex.modulemine.view.ContactsServerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under RouterPath.MODULE_MINE, so other modules can obtain this fragment
 * by route path instead of referencing the class.
 */
@Route(path = RouterPath.MODULE_MINE)
public class MineFragment extends BaseFragment {
    @BindView(R2.id.goods_collect_tv)
    TextView goodsCollectTv;
    @BindView(R2.id.collect_number_tv)
    TextView collectNumberTv;
    @BindView(R2.id.commission_amount_tv)
    TextView commissionAmountTv;
    /**
     * Cached values from the last LoginMineBean. showAmounts renders them, and onclick passes the
     * wallet, commission and integral values on as extras to the activities it opens.
     */
    private int collectGoodsNumber, collectShopNumber;
    private double walletAmount, commission;
    @BindView(R2.id.integral_amount_tv)
    TextView integralAmountTv;
    private int integral;
    /**
     * Read from shared preferences in onCreate and again on every accepted update event; initView
     * and onUpdateMineUi branch on these flags.
     */
    private boolean isLogin;
    private boolean isVip;

    /**
     * Value of the "Token" preference, passed to both MineModel requests.
     */
    private String token;
    private MineModel mineModel = new MineModel();
    @BindView(R2.id.user_head)
    CircleImageView userHeadImg;
    @BindView(R2.id.user_info_tv)
    TextView userInfoTv;
    @BindView(R2.id.wallet_remain_tv)
    TextView walletRemainTv;
    @BindView(R2.id.voucher_amount_tv)
    TextView voucherAmountTv;
    private int coupon;
    @BindView(R2.id.goto_login_register)
    TextView gotoResgitLoginTv;
    @BindView(R2.id.recharge_lv)
    HorizontalListView rechargeLv;
    /**
     * Order counts taken from OrderStatusNumber; each badge is visible only while its count is
     * above zero.
     */
    private int waitforPay, waitforDelive, waitforReceive, scanRecord;
    /**
     * Copy of commission that is sent to MyCommissionActivity; it is set and reset together with
     * commission.
     */
    private double mCommission;

    /**
     * Badges over the unpaid and undelivered order entries, filled by getMineOrderData.
     */
    @BindView(2131428328)
    TextView waitForPayTv;
    @BindView(2131428326)
    TextView waitForDeliverTv;
    @BindView(R2.id.wait_for_receive_pay)
    TextView waitForReceivePayTv;
    @BindView(R2.id.applyfor_vip_tv)
    TextView applyForVipTv;
    @BindView(R2.id.vip_text_tv)
    TextView vipTextTv;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Loads the stored session into fields before any view is bound, so initView and the click
     * handlers can read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regEvent = true;
        token = SpUtils.getString(mContext, "Token");
        isLogin = SpUtils.getBoolean(mContext, "islogin");
        isVip = SpUtils.getBoolean(mContext, "isVip");
    }


    @Override
    protected void initView(View view) {
        // Logged in: show the name line and balance, hide the login link, then fill the header and
        // start both requests.
        if (isLogin) {
            userInfoTv.setVisibility(View.VISIBLE);
            walletRemainTv.setVisibility(View.VISIBLE);
            gotoResgitLoginTv.setVisibility(View.GONE);
            String mobilePhone = SpUtils.getString(mContext, "mobile");
            String headImg = SpUtils.getString(mContext, "weChat_head");
            String nickName = SpUtils.getString(mContext, "nickname");
            // With a stored avatar URL the nickname is shown; if the image fails to load, Glide
            // shows the default head drawable instead.
            if (!TextUtils.isEmpty(headImg)) {
                Glide.with(mContext)
                        .load(headImg)
                        .error(R.drawable.icon_default_head)
                        .into(userHeadImg);
                userInfoTv.setText(nickName);
            } else {
                // Without an avatar the mobile number is shown masked: replace(3, 7, "****") swaps
                // the characters at indices 3 to 6, so 12345678901 becomes 123****8901.
                StringBuilder mobileNumber = new StringBuilder(mobilePhone);
                StringBuilder replace = mobileNumber.replace(3, 7, "****");
                userInfoTv.setText(replace.toString());
            }
            // The two requests are independent and may finish in either order, since each one
            // writes only its own fields and views.
            getUIData(token);
            getMineOrderData(token);
        } else {
            userInfoTv.setVisibility(View.GONE);
            walletRemainTv.setVisibility(View.GONE);
            gotoResgitLoginTv.setVisibility(View.VISIBLE);
        }

        // The VIP text and the apply button depend only on the VIP flag, not on the login state.
        if (isVip) {
            //隐藏申请按钮
            applyForVipTv.setVisibility(View.GONE);
            vipTextTv.setText("您已是餐帮汇会员");
        } else {
            applyForVipTv.setVisibility(View.VISIBLE);
            vipTextTv.setText("您还不是餐帮汇会员哦");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches favourites, balance, commission, integral and coupon count for the token.
     * observeOn(mainThread) lets onNext touch views. A failure reaches onError, which does
     * nothing, so the screen keeps its previous values.
     */
    private void getUIData(String token) {
        mineModel.getMineUIData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<LoginMineBean>() {
                    @Override
                    public void onNext(LoginMineBean mineBean) {
                        super.onNext(mineBean);
                        // A null bean leaves every cached field and view unchanged.
                        if (mineBean != null) {
                            collectGoodsNumber = mineBean.getGoodsFavoriteNumber();
                            collectShopNumber = mineBean.getShopFavoriteNumber();
                            walletAmount = mineBean.getBalance();
                            commission = mineBean.getCommission();
                            integral = mineBean.getIntegral();
                            coupon = mineBean.getCoupon();
                            // Kept in step with commission because the commission activity reads
                            // this copy.
                            mCommission = commission;

                            showAmounts();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                    }
                });
    }

    /**
     * Writes the cached numbers as text. The "" + prefix matters because TextView.setText(int)
     * would treat an int as a string resource id. Doubles use Double.toString, so a balance of 0
     * shows as 0.0 and 12.5 as 12.5.
     */
    private void showAmounts() {
        goodsCollectTv.setText("" + collectGoodsNumber);
        collectNumberTv.setText("" + collectShopNumber);
        commissionAmountTv.setText("" + commission);
        integralAmountTv.setText("" + integral);
        voucherAmountTv.setText("" + coupon);
        walletRemainTv.setText("余额：￥" + walletAmount);
    }

    /**
     * Fetches per-state order counts with the same scheduling as getUIData. flag1, flag2 and flag3
     * feed the unpaid, undelivered and unreceived badges.
     */
    private void getMineOrderData(String token) {
        mineModel.getMineUIOrderData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<OrderStatusNumber>() {
                    @Override
                    public void onNext(OrderStatusNumber mineOrder) {
                        super.onNext(mineOrder);
                        if (mineOrder != null) {
                            waitforPay = mineOrder.getFlag1();
                            waitforDelive = mineOrder.getFlag2();
                            waitforReceive = mineOrder.getFlag3();
                            Log.e("xx", "待支付==" + waitforPay + "待收货=" + waitforPay);
                            // A count of 3 shows the badge with the text 3; a count of 0 or below
                            // hides it, so no badge shows a zero.
                            if (waitforPay > 0) {
                                waitForPayTv.setVisibility(View.VISIBLE);
                                waitForPayTv.setText("" + waitforPay);
                            } else {
                                waitForPayTv.setVisibility(View.GONE);
                            }
                            if (waitforDelive > 0) {
                                waitForDeliverTv.setVisibility(View.VISIBLE);
                                waitForDeliverTv.setText("" + waitforDelive);
                            } else {
                                waitForDeliverTv.setVisibility(View.GONE);
                            }
                            if (waitforReceive > 0) {
                                waitForReceivePayTv.setVisibility(View.VISIBLE);
                                waitForReceivePayTv.setText("" + waitforReceive);
                            } else {
                                waitForReceivePayTv.setVisibility(View.GONE);
                            }
                        }

                    }

                    // Errors are ignored, so the badges keep whatever state they had before.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * Registers for EventBus here. Because onUpdateMineUi is sticky, the most recent sticky String
     * posted before registration is delivered as soon as this call registers.
     */
    @Override
    protected void initListenerAddData() {
        EventBus.getDefault().register(this);
    }


    /**
     * Runs on the main thread for each String event and ignores any message other than the two
     * update keys. It re-reads the session, refreshes the VIP text, then either reloads both
     * requests and the header or clears the account's numbers, badges and avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateMineUi(String message) {
        if (message.equals("updateMine") || message.equals("updateMineData")) {
            Log.e("xx", "从本页面进行登录后更新页面");
            token = SpUtils.getString(mContext, "Token");
            isLogin = SpUtils.getBoolean(mContext, "islogin");
            isVip = SpUtils.getBoolean(mContext, "isVip");
            if (isVip) {
                //隐藏申请按钮
                applyForVipTv.setVisibility(View.GONE);
                vipTextTv.setText("您已是餐帮汇会员");
            } else {
                applyForVipTv.setVisibility(View.VISIBLE);
                vipTextTv.setText("您还不是餐帮汇会员哦");
            }

            // Logged in: the same header and request steps as initView, run again with the token
            // just re-read from preferences.
            if (isLogin) {
                userInfoTv.setVisibility(View.VISIBLE);
                walletRemainTv.setVisibility(View.VISIBLE);
                gotoResgitLoginTv.setVisibility(View.GONE);
                getUIData(token);
                getMineOrderData(token);
                String mobilePhone = SpUtils.getString(mContext, "mobile");
                String headImg = SpUtils.getString(mContext, "weChat_head");
                String nickName = SpUtils.getString(mContext, "nickname");
                if (!TextUtils.isEmpty(headImg)) {
                    Glide.with(mContext)
                            .load(headImg)
                            .error(R.drawable.icon_default_head)
                            .into(userHeadImg);
                    userInfoTv.setText(nickName);
                } else {
                    // The same index 3 to 6 masking as in initView.
                    StringBuilder mobileNumber = new StringBuilder(mobilePhone);
                    StringBuilder replace = mobileNumber.replace(3, 7, "****");
                    userInfoTv.setText(replace.toString());
                }
                userInfoTv.setVisibility(View.VISIBLE);
                walletRemainTv.setVisibility(View.VISIBLE);
                gotoResgitLoginTv.setVisibility(View.GONE);
            } else {
                // Logged out: zero the counters and amounts and re-render them, so the previous
                // account's figures do not stay on screen.
                userInfoTv.setVisibility(View.GONE);
                walletRemainTv.setVisibility(View.GONE);
                gotoResgitLoginTv.setVisibility(View.VISIBLE);
                // Chained assignment sets all four int counters to zero; the next line does the
                // same for the order counts.
                collectGoodsNumber = collectShopNumber = integral = coupon = 0;
                waitforPay = waitforDelive = waitforReceive = 0;
                // The doubles accept the int literal 0 through widening, so showAmounts then
                // displays 0.0 for them.
                walletAmount = commission = mCommission = 0;
                showAmounts();
                userInfoTv.setText("");
                waitForPayTv.setVisibility(View.GONE);
                waitForDeliverTv.setVisibility(View.GONE);
                waitForReceivePayTv.setVisibility(View.GONE);
                // Loading the drawable through Glide, rather than setting it directly, replaces
                // any URL request still pending for this view, so a late avatar load cannot
                // overwrite the default head.
                Glide.with(mContext)
                        .load(R.drawable.icon_default_head)
                        .into(userHeadImg);
            }


        }
    }

    /**
     * One handler for every listed id. The annotation takes R2 ids, but dispatch compares against
     * R.id values at runtime. In a library module R ids are not compile-time constants, so an
     * if/else chain is used instead of a switch. Ids whose branch is empty do nothing when
     * clicked.
     */
    @OnClick({R2.id.user_head, R2.id.agent_layout, R2.id.reacharge_btn, R2.id.supplier_layout,
            R2.id.get_invoice, R2.id.partner_layout, R2.id.expand_tv, R2.id.my_wallet_layout,
            R2.id.new_product, R2.id.my_commission_layout, R2.id.wait_for_deliver,
            R2.id.my_collect_layout, R2.id.refund_after_sale, R2.id.goto_recharge,
            R2.id.my_voucher_layout, R2.id.see_all_order, R2.id.goto_login_register,
            R2.id.normal_question, R2.id.contact_server_tv, R2.id.wait_for_receive,
            R2.id.scan_record_layout, R2.id.setting_img, R2.id.applyfor_vip_tv, R2.id.has_been_received,
            R2.id.wait_for_pay, R2.id.my_key, 2131427843})
    public void onclick(View view) {
        if (view.getId() == R.id.user_head) {

        } else if (view.getId() == R.id.my_key) {
            Intent intent = new Intent(mContext, MyKeyProtocolActivity.class);
            startActivity(intent);
        }//申请成为会员
        else if (view.getId() == R.id.applyfor_vip_tv) {
            if (Utils.userIsLogin(mContext)) {
                Intent intent = new Intent(mContext, ApplyForVipActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.showShort(mContext, "请先登录账号");
            }

        } else if (view.getId() == R.id.new_product) {
            if (Utils.userIsLogin(mContext)) {
                Intent intent = new Intent(mContext, FeedbackNewGoodsActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.showShort(mContext, "请先登录账号");
            }

        } else if (view.getId() == R.id.get_invoice) {
            // This entry only shows a toast and opens nothing.
            ToastUtils.showShort(mContext, "功能暂未开放,敬请期待");
        }
        //供应商
        else if (view.getId() == R.id.supplier_layout) {
            // The type extra, 1, 2 or 3, is the only difference between the three application
            // entries, which all open BecomePartnerActivity.
            Intent intent = new Intent(mActivity, BecomePartnerActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }//合伙人
        else if (view.getId() == R.id.partner_layout) {
            Intent intent = new Intent(mActivity, BecomePartnerActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        }//代理商
        else if (view.getId() == R.id.agent_layout) {
            Intent intent = new Intent(mActivity, BecomePartnerActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);
        }//登录注册
        else if (view.getId() == R.id.goto_login_register) {
            // Opens the route "/main/login_register" for result with request code 3007 and a
            // loginTag naming this fragment. onActivityResult here only calls super, so this class
            // does not act on the result.
            ARouter.getInstance().build("/main/login_register")
                    .withString("loginTag", "MineFragment")
                    .navigation(getActivity(), 3007);
        } else if (view.getId() == R.id.reacharge_btn) {


        } else if (view.getId() == R.id.my_wallet_layout) {
            // The wallet screen receives walletAmount from the last successful getUIData, or 0.0
            // if no response has arrived yet.
            if (Utils.userIsLogin(mContext)) {
                Intent intent = new Intent(mContext, MyWalletActivity.class);
                intent.putExtra("walletAmount", walletAmount);
                startActivity(intent);
            } else {
                ToastUtils.showShort(mContext, "请先登录账号");
            }


        } else if (view.getId() == R.id.my_commission_layout) {
            if (Utils.userIsLogin(mContext)) {
                // Sends mCommission, the copy kept next to commission.
                Intent intent = new Intent(mContext, MyCommissionActivity.class);
                intent.putExtra("commission", mCommission);
                startActivity(intent);
            } else {
                ToastUtils.showShort(mContext, "请先登录账号");
            }


        } else if (view.getId() == R.id.my_integral_layout) {
            if (Utils.userIsLogin(mContext)) {
                Intent intent = new Intent(mContext, MyIntegralActivity.class);
                intent.putExtra("integral", integral);
                startActivity(intent);
            } else {
                ToastUtils.showShort(mContext, "请先登录账号");
            }


        } else if (view.getId() == R.id.my_collect_layout) {
            if (Utils.userIsLogin(mContext)) {
                // Opens the favourites screen at TabPosition 1.
                Intent intent = new Intent(mContext, MyCollectInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TabPosition", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtils.showShort(mContext, "请先登录账号");
            }


        } else if (view.getId() == R.id.my_voucher_layout) {
            if (Utils.userIsLogin(mContext)) {
                // Starts the voucher screen with no extras; the scan record branch below does the
                // same for its own screen.
                startActivity(new Intent(mContext, MyVoucherActivity.class));
            } else {
                ToastUtils.showShort(mContext, "请先登录账号");
            }


        } else if (view.getId() == R.id.scan_record_layout) {
            if (Utils.userIsLogin(mContext)) {
                startActivity(new Intent(mContext, ScanRecordActivity.class));
            } else {
                ToastUtils.showShort(mContext, "请先登录账号");
            }

        } else if (view.getId() == R.id.setting_img) {
            // Settings opens without a login check.
            startActivity(new Intent(mActivity, UserSettingActivity.class));

        } else if (view.getId() == R.id.see_all_order) {
            // The order entries differ only in TabPosition: 0 for all orders, then 1 to 4 for the
            // unpaid, undelivered, unreceived and received entries. Unlike the entries above, they
            // show no toast when the user is not logged in.
            if (Utils.userIsLogin(mContext)) {
                Intent intent = new Intent(mActivity, MyOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TabPosition", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.goto_recharge) {

        } else if (view.getId() == R.id.normal_question) {
            Intent intent = new Intent(mContext, CommonQuestionActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.contact_server_tv) {
            // The dialog shows the service number. Only its confirm callback builds ACTION_DIAL
            // with a tel: Uri, which opens the dialer with the number filled in and needs no call
            // permission.
            ContactsServerDialog serverDialog = new ContactsServerDialog(mContext, "4001234567");
            serverDialog.show();
            serverDialog.setOnClickConfirmListener(new ContactsServerDialog.OnClickConfirmListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "4001234567");
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        } else if (view.getId() == R.id.expand_tv) {
            // The invite screen opens only with a session; otherwise the click does nothing.
            if (Utils.userIsLogin(mContext)) {
                startActivity(new Intent(mContext, InviteFriendsActivity.class));
            }
        } else if (view.getId() == R.id.wait_for_pay) {
            if (Utils.userIsLogin(mContext)) {
                Intent intent = new Intent(mActivity, MyOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TabPosition", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.wait_for_deliver) {
            if (Utils.userIsLogin(mContext)) {
                Intent intent = new Intent(mActivity, MyOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TabPosition", 2);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        } else if (view.getId() == R.id.wait_for_receive) {
            if (Utils.userIsLogin(mContext)) {
                Intent intent = new Intent(mActivity, MyOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TabPosition", 3);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.has_been_received) {
            if (Utils.userIsLogin(mContext)) {
                Intent intent = new Intent(mActivity, MyOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TabPosition", 4);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.refund_after_sale) {
            if (Utils.userIsLogin(mContext)) {
                // The refund screen gets an empty Bundle, so it receives no tab position.
                Intent intent = new Intent(mActivity, RefundAfterSaleActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregisters when the view is destroyed, because the event handler writes to bound views that
     * no longer exist after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
