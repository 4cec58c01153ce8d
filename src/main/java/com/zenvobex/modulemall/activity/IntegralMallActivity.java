/*
 * Shows a paged list of points-mall goods fetched through MallModel, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. initListenerAddData requests page 0 and registers the refresh
 * listener. The refresh listener and the request callbacks share the page counter and the
 * accumulated integralMallLists. Each request captures the page it asked for, so its callbacks can
 * tell a first-page reload from an appended page. A first request that returns nothing shows the
 * empty-state text in place of the refresh layout.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.IntegralMall;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */
@Route(path = RouterPath.INTEGRAL_MALL)
public class IntegralMallActivity extends BaseActivity {

    @BindView(R2.id.mSmartRefreshLayout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.common_list_view) ListView commonListView;
    @BindView(R2.id.null_data_tv) TextView nullDataTv;
    private MallModel mallModel = new MallModel();
    /**
     * Zero-based index of the page last requested: onRefresh sets it to 0, onLoadMore adds 1, and
     * a failed load-more takes 1 back off.
     */
    private int page = 0;
    /**
     * Holds every page loaded so far; the adapter wraps this same list, so later addAll calls are
     * what the list shows.
     */
    private List<IntegralMall> integralMallLists = new ArrayList<>();
    /**
     * Stays null until the first non-empty response, which builds it once over integralMallLists.
     */
    CommonAdapter<IntegralMall> commonAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("积分商城");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void initListenerAddData() {
        // A transparent color drawable as the divider, so rows are drawn with no visible separator
        // line.
        commonListView.setDivider(mContext.getDrawable(R.color.transparent));
        getIntegralMallGoods();
        smartRefreshListener();
    }

    //获取商品信息
    private void getIntegralMallGoods(){
        // Copy of page taken at request time, because a refresh or another load-more can change
        // page before the response arrives. Example: load-more raises page to 1; if that request
        // fails while page is still 1, page drops back to 0.
        final int requestPage = page;
        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so onNext and onError may touch views directly.
        mallModel.getIntegralMallGoods(requestPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<IntegralMall>>())
                .subscribe(new BaseObserver<List<IntegralMall>>() {
                    // Errors leave the current list and the empty-state text as they were; a
                    // failed load-more steps the page number back so that page is asked for again.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable t) {
                        // Steps back only for a load-more page (requestPage > 0) and only while
                        // page still equals it. Example: requestPage 2 and page 2 gives page 1; if
                        // a refresh has already set page to 0, the value is left alone.
                        if(requestPage>0 && page==requestPage){
                            page--;
                        }
                        ToastUtils.showShort(mContext, t.getMsg());
                    }

                    @Override
                    public void onNext(List<IntegralMall> integralMallList) {
                        super.onNext(integralMallList);
                        //第一页重新加载时清空旧数据
                        if(requestPage==0){
                            // Clearing in place keeps the same list object that the adapter wraps,
                            // so the adapter stays valid after a reload.
                            integralMallLists.clear();
                        }
                        // A non-empty page is appended and the list is shown. An empty page when
                        // items are already loaded changes nothing, so the existing rows stay. An
                        // empty page with nothing loaded falls to the empty-state branch.
                        if(integralMallList.size()>0){
                            integralMallLists.addAll(integralMallList);
                            nullDataTv.setVisibility(View.GONE);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            // The adapter over the full accumulated list is built and attached once;
                            // later pages only notify it.
                            if(commonAdapter==null){
                            // Each row uses item_collect_goods: Glide loads getPicture into the
                            // image, then the introduce text and price text are set.
                            commonAdapter = new CommonAdapter<IntegralMall>(mContext,integralMallLists,R.layout.item_collect_goods) {
                                @Override
                                public void convert(ViewHolder holder, IntegralMall o) {
                                    ImageView collectGoodsImg = holder.getConvertView().findViewById(R.id.collect_goods_img);
                                    Glide.with(mContext).load(o.getPicture()).into(collectGoodsImg);
                                    holder.setText(R.id.goods_introduce_tv,o.getIntroduce());
                                    // The price is shown after a "需" prefix, so a price of 200
                                    // reads "需200".
                                    holder.setText(R.id.goods_price_tv,"需"+o.getPrice());
                                }
                            };
                            commonListView.setAdapter(commonAdapter);
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                }
                            });
                            }
                            // Runs on every non-empty page, including the first, right after the
                            // adapter is attached.
                            commonAdapter.notifyDataSetChanged();
                        }else if(integralMallLists.size()==0){
                            // The empty state appears only when the accumulated list holds nothing
                            // at all.
                            nullDataTv.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //smartRefresh 上下拉刷新
    private void smartRefreshListener() {
        // One listener serves both gestures, and both gestures go through getIntegralMallGoods.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the call, because getIntegralMallGoods reads page as the page
                // to request.
                page ++ ;
                getIntegralMallGoods();
                // The load-more indicator is closed as soon as the request is started, without
                // waiting for its response.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the response clear the accumulated list before adding the
                // new rows.
                page = 0;
                getIntegralMallGoods();
                refreshLayout.finishRefresh();
            }
        });
    }
}
