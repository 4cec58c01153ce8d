package com.zenvobex.modulemall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺活动商品
 * The shop page's activity tab: the shop's goods that take part in an activity, two per row,
 * paged by pull-up. It asks the same query ShopActivity uses to decide whether this tab is shown.
 */
public class ShopGoodsFragment extends BaseFragment {
    private MallModel mallModel = new MallModel();
    /**
     * Zero-based page index. A refresh resets it to 0, and load-more adds one.
     */
    private int page = 0;
    /**
     * Counts refreshes; a reply to a request made before the latest refresh is dropped.
     */
    private int refreshGeneration = 0;
    private int shopId;
    @BindView(R.id.null_data_tv)    //无数据
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)     //刷新工具
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.shop_goods_grid) //商品显示
    CustomGridView commonListView;
    private CommonAdapter<GoodsBean> commonAdapter;
    private List<GoodsBean> goodsBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_goods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments from the creator. If the "shopId" key is missing, it reads as 0.
        shopId = getArguments().getInt("shopId");
    }

    @Override
    protected void initView(View parent) {
        // One adapter over goodsBeans for the fragment's life; each page is appended to the list.
        commonAdapter = new CommonAdapter<GoodsBean>(mContext, goodsBeans, R.layout.item_recomment_goods) {
            @Override
            public void convert(ViewHolder holder, GoodsBean object) {
                TextView oldPriceTextView = (TextView) holder.getConvertView().findViewById(R.id.old_price_tv);
                RoundedImageView shopImg = (RoundedImageView) holder.getConvertView().findViewById(R.id.goods_img);
                oldPriceTextView.setText("￥" + object.getMinPrice());
                // Activity goods show their activity price when they have one (0 means none).
                double price = object.getActivityMinPrice() > 0 ? object.getActivityMinPrice() : object.getVipMinPrice();
                holder.setText(R.id.vip_price_tv, "￥" + price);
                holder.setText(R.id.goods_name_tv, object.getName());
                Glide.with(mContext).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .load(object.getPicture())
                        .into(shopImg);
            }
        };
        commonListView.setAdapter(commonAdapter);
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", goodsBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListenerAddData() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                refreshGeneration++;
                goodsBeans.clear();
                commonAdapter.notifyDataSetChanged();
                getShopActivityGoods(page);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                getShopActivityGoods(page);
                refreshLayout.finishLoadMore();
            }
        });
        getShopActivityGoods(page);
    }

    //获取店铺活动商品
    private void getShopActivityGoods(int page) {
        // Arguments by position: sort 0, location, this shop, no category, no name or filter,
        // activity 1 and activity category 1 (as in ShopActivity), then the page.
        final int generation = refreshGeneration;
        mallModel.getSpecialGoodsInfo(0, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district,
                shopId, 0, "", "", 1, 1, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsBean>>())
                .subscribe(new BaseObserver<List<GoodsBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(List<GoodsBean> o) {
                        super.onNext(o);
                        if (generation != refreshGeneration) {
                            return;
                        }
                        if (o != null) {
                            goodsBeans.addAll(o);
                        }
                        // The no-data text shows only when nothing at all is loaded; an empty
                        // later page keeps the list on screen.
                        if (goodsBeans.size() == 0) {
                            mSmartRefreshLayout.setVisibility(View.GONE);
                            nullDataTv.setVisibility(View.VISIBLE);
                        } else {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                });
    }
}
