/*
 * Shows the goods for one label, taken from the launching intent, as a paged list of pictures
 * fetched through MallModel. initListenerAddData loads the first page and then attaches the
 * pull-to-refresh and load-more listener. Both listeners change the shared page counter before
 * they call getBoutiqueGoods. Each response either replaces goodsList (page 0) or appends to it,
 * then rebinds the list. Tapping a row opens GoodsDetailActivity for that row, and a failed
 * request moves the page counter back so the next load-more asks for the same page again.
 */
package com.zenvobex.modulemall.activity;

import android.content.Intent;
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
import com.zenvobex.modulebase.bean.MyCollectGoods;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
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

// 功能：商城-精品-分类商品信息页面
public class BoutiqueGoodsActivity extends BaseActivity {

    /**
     * Each response rebuilds the adapter over all rows loaded so far.
     */
    @BindView(R2.id.common_list_view)
    ListView commonListView;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * A new adapter replaces this one on every non-empty response; it is not updated in place.
     */
    CommonAdapter<MyCollectGoods> commonAdapter;
    /**
     * Rows loaded so far across all pages. The list is cleared only when a response arrives while
     * page is 0, and the click listener reads it by position.
     */
    private List<MyCollectGoods> goodsList = new ArrayList<>();

    private MallModel mallModel = new MallModel();
    /**
     * Used both as the title and as the label query on every request, including refresh and
     * load-more.
     */
    private String goodsLabel;
    /**
     * Zero-based page sent with each request. onRefresh resets it to 0, onLoadMore increments it
     * before requesting, and onError decrements it when above 0. Example: after two successful
     * load-mores it is 2; a failed third load-more raises it to 3 and then drops it back to 2.
     */
    private int page = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // getStringExtra returns null when the extra is absent, and that null is then both shown
        // as the title and sent as the label.
        goodsLabel = getIntent().getStringExtra("goodsLabel");
        titleTv.setText(goodsLabel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boutique_goods;
    }

    @Override
    protected void initListenerAddData() {
        // A transparent drawable as the divider hides the separators between rows.
        commonListView.setDivider(mContext.getDrawable(R.color.transparent));
        // The first load runs with page 0, so its response replaces goodsList rather than
        // appending to it.
        getBoutiqueGoods(goodsLabel);
        smartRefreshListener();
    }

    private void getBoutiqueGoods(String labels) {
        // Defaults to 0 when no "nearId" has been stored; the value is sent with every request.
        int nearId = SpUtils.getInt(mContext, "nearId", 0);
        // The request runs on the io scheduler and its result arrives on the main thread, so
        // onNext can touch views. Failures reach onError as an ExceptionHandler.ResponeThrowable.
        mallModel.getBoutiqueGoods(nearId, labels, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<MyCollectGoods>>() {
                    @Override
                    public void onNext(final List<MyCollectGoods> myCollectGoods) {
                        super.onNext(myCollectGoods);
                        // Page 0 means a first load or a refresh, so old rows are dropped.
                        // Example: 10 rows followed by a load-more that returns 10 gives 20 rows.
                        if (page == 0) {
                            goodsList.clear();
                        }
                        goodsList.addAll(myCollectGoods);
                        // An empty list hides the refresh layout. A view that is gone takes no
                        // touches, so pull-to-refresh is unreachable until a later non-empty
                        // response.
                        if (goodsList.size() > 0) {
                            commonAdapter = new CommonAdapter<MyCollectGoods>(mContext, goodsList, R.layout.item_collect_goods) {
                                @Override
                                public void convert(ViewHolder holder, MyCollectGoods datasBeans) {
                                    ImageView imageView = holder.getConvertView().findViewById(R.id.collect_goods_img);
                                    Glide.with(mContext).load(datasBeans.getPicture()).into(imageView);
                                }
                            };
                            commonAdapter.notifyDataSetChanged();
                            commonListView.setAdapter(commonAdapter);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        } else {
                            nullDataTv.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }

                        // The listener reads the accumulated list, so each position indexes the
                        // same list the adapter shows.
                        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The position is used directly as an index into goodsList, and
                                // the id is passed under "goodsId".
                                int goodsId = goodsList.get(position).getGoodsInfoId();
                                Intent nearIntent = new Intent(mContext, GoodsDetailActivity.class);
                                nearIntent.putExtra("goodsId", goodsId);
                                startActivity(nearIntent);
                            }
                        });
                    }

                    // On error the page steps back, and the list and empty text keep their previous state.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        if (page > 0) {
                            page--;
                        }
                    }
                });
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getBoutiqueGoods(goodsLabel);
                // Called right after the request starts, not when it returns, so the refresh
                // indicator stops before the data arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page steps back if this request fails.
                page++;
                getBoutiqueGoods(goodsLabel);
                // As with refresh, the load-more indicator stops before the response arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }

}
