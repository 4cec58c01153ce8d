/*
 * Lists the user's vouchers page by page and lets the user pick one, returning its price and id to
 * the caller. initListenerAddData reads the stored token and requests page 0. Pull-to-refresh
 * resets to page 0 and clears the list, while load-more requests the next page. Each non-empty
 * response is appended to goodsCoupons, which backs the list. The empty-state text replaces the
 * list only when nothing has been loaded. Each request also sends the province, city and district
 * held in HomeIndexFragment's static fields.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsCoupon;
import com.zenvobex.modulebase.bean.MyCoucher;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.fragment.HomeIndexFragment;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.MY_VOUCHER)
public class MyVoucherActivity extends BaseActivity {

    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.common_list_view)
    ListView mCommonLisetView;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Zero-based index of the page last requested. Refresh resets it, load-more increments it, and
     * a failed load-more steps it back.
     */
    private int page = 0;
    /**
     * Read once in initListenerAddData and reused for every refresh and load-more request.
     */
    private String token = "";
    MineModel mineModel = new MineModel();
    /**
     * All coupons loaded since the last refresh, in page order; list positions index into it when
     * an item is tapped.
     */
    private ArrayList<GoodsCoupon> goodsCoupons = new ArrayList<>();
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我的代金券");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initListenerAddData() {
        // The token must be read before the first request, since the refresh and load-more
        // callbacks reuse this field.
        token = SpUtils.getString(mContext, "Token");
        getUserCoupon(token,page);
        smartRefreshListener();
    }

    /**
     * Both refresh and load-more stop their indicator right after starting the request, not when
     * its response arrives.
     */
    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                // Clearing the list and notifying the attached adapter empties the visible list at
                // once. Old rows then don't show while page 0 reloads, and the new page is not
                // appended after old items.
                goodsCoupons.clear();
                // Before the first non-empty page no adapter is attached, so nothing is notified.
                if (mCommonLisetView.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) mCommonLisetView.getAdapter()).notifyDataSetChanged();
                }
                getUserCoupon(token,page);
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after pages 0 and 1 this requests page 2. If that request fails,
                // onError steps page back to 1, so the next load-more asks for 2 again.
                page++;
                getUserCoupon(token,page);
                refreshlayout.finishLoadMore();
            }
        });
    }

    private void getMyVouchers(String authorization, int page) {
        mineModel.getMyVouchers(authorization, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<MyCoucher>>() {
                    @Override
                    public void onNext(final List<MyCoucher> myCouchers) {
                        super.onNext(myCouchers);
                        if (myCouchers.size() > 0) {
                            CommonAdapter<MyCoucher> couponAdapter = new CommonAdapter<MyCoucher>(mContext, myCouchers, R.layout.item_my_voucher) {
                                @Override
                                public void convert(ViewHolder viewHolder, MyCoucher myCoucher) {
                                    viewHolder.setText(R.id.voucher_name_tv,myCoucher.getName());
                                    viewHolder.setText(R.id.limit_time_tv,"有效期至"+myCoucher.getEndTime());
                                    TextView priceTv=viewHolder.getConvertView().findViewById(R.id.voucher_price_tv);
                                    if (viewHolder.getPosition()%2==0){
                                        priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.icon_blue_voucher));
                                    }else {
                                        priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.icon_pink_voucher));
                                    }
                                    priceTv.setText("￥"+myCoucher.getPrice1());
                                    if (myCoucher.getIsUse()==1){
                                        viewHolder.setText(R.id.is_user_tv,"已使用");
                                        viewHolder.setTextColor(R.id.is_user_tv, R.color.red);

                                    }else {
                                        viewHolder.setText(R.id.is_user_tv,"适用于示例App");
                                        viewHolder.setTextColor(R.id.is_user_tv,  R.color.gray);
                                    }
                                }
                            };
                            couponAdapter.notifyDataSetChanged();
                            mCommonLisetView.setAdapter(couponAdapter);
                            nullDataTv.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            nullDataTv.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        }

                        mCommonLisetView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                MyCoucher myCoucher=myCouchers.get(position);
                                Intent intent=new Intent();
                                intent.putExtra("voucherPrice",myCoucher.getPrice1());
                                intent.putExtra("voucherId",myCoucher.getVoucherID());
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }
                });
    }
    /**
     * Requests one page of the user's coupons; onError compares its own page argument with the
     * page field.
     */
    private void getUserCoupon(String authorization, int page) {
        mineModel.getUserCoupon(HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district, authorization,  page, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<GoodsCoupon>>() {


                    @Override
                    public void onNext(final List<GoodsCoupon> goodsCoupons1) {
                        super.onNext(goodsCoupons1);
                        // A non-empty page is appended to the accumulated list, which the adapter
                        // shows; it is set once and then notified. After pages 0 and 1, both show.
                        if (goodsCoupons1.size() > 0) {
                            goodsCoupons.addAll(goodsCoupons1);
                            // Built on the accumulated list rather than on this page, so an
                            // attached adapter reflects every page loaded.
                            CommonAdapter<GoodsCoupon> couponAdapter = new CommonAdapter<GoodsCoupon>(mContext, goodsCoupons, R.layout.item_my_voucher) {
                                @Override
                                public void convert(ViewHolder viewHolder, GoodsCoupon goodsCoupon) {
                                    viewHolder.setText(R.id.voucher_name_tv,goodsCoupon.getName());
                                    viewHolder.setText(R.id.limit_time_tv,"有效期至"+goodsCoupon.getEndTime());
                                    TextView priceTv=viewHolder.getConvertView().findViewById(R.id.voucher_price_tv);
                                    // Even positions get the blue price background and odd
                                    // positions the pink one: 0 blue, 1 pink, 2 blue.
                                    if (viewHolder.getPosition()%2==0){
                                        priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.icon_blue_voucher));
                                    }else {
                                        priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.icon_pink_voucher));
                                    }
                                    priceTv.setText("￥"+goodsCoupon.getPrice());
                                    // Type 1 is labelled as used, in red; any other type shows the
                                    // applicability text in gray.
                                    if (goodsCoupon.getType()==1){
                                        viewHolder.setText(R.id.is_user_tv,"已使用");
                                        viewHolder.setTextColor(R.id.is_user_tv, R.color.red);

                                    }else {
                                        viewHolder.setText(R.id.is_user_tv,"适用于示例App");
                                        viewHolder.setTextColor(R.id.is_user_tv,  R.color.gray);
                                    }
                                }
                            };
                            couponAdapter.notifyDataSetChanged();
                            // Only the first non-empty page attaches an adapter, and it stays
                            // attached after a refresh too. Later pages just notify it, so the
                            // couponAdapter built above then goes unused.
                            if (mCommonLisetView.getAdapter() instanceof BaseAdapter) {
                                ((BaseAdapter) mCommonLisetView.getAdapter()).notifyDataSetChanged();
                            } else {
                                mCommonLisetView.setAdapter(couponAdapter);
                            }
                            nullDataTv.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            // Replaced on every non-empty page. It reads the activity's
                            // goodsCoupons rather than this page's list, so a tap on a row from
                            // any loaded page finds the matching coupon.
                            mCommonLisetView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    GoodsCoupon myCoucher= MyVoucherActivity.this.goodsCoupons.get(position);
                                    Intent intent=new Intent();
                                    intent.putExtra("voucherPrice",myCoucher.getPrice());
                                    intent.putExtra("voucherId",myCoucher.getId());
                                    // The picked coupon's price and id go back to the caller as
                                    // the voucherPrice and voucherId extras with RESULT_OK, then
                                    // the screen closes.
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            });
                        } else {
                            // An empty page hides the list only when nothing has been loaded.
                            // Example: page 0 returns 10 coupons and load-more page 1 returns
                            // none; the 10 stay visible and page stays at 1.
                            if (MyVoucherActivity.this.goodsCoupons.size()==0){
                                nullDataTv.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            }

                        }
                    }

                    // On a request error the list keeps whatever it already shows, and a failed
                    // later page is requested again on the next load-more.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // The page argument is the page requested, while the field may have moved
                        // on since. Stepping back only when the two match means a refresh in
                        // between, which set the field to 0, is not disturbed. A failure on page 0
                        // leaves the field as it is.
                        if (page > 0 && MyVoucherActivity.this.page == page) {
                            MyVoucherActivity.this.page--;
                        }
                    }
                });
    }
}
