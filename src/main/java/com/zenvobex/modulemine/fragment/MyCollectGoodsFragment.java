/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more. initData
 * reads the stored token, fetches page 0 and installs the refresh listener; each fetch runs on an
 * IO thread and delivers on the main thread, where results are appended to one shared list behind
 * a single adapter. page and loadGeneration are shared between the listener and the callbacks: a
 * refresh resets page and bumps the generation so replies to older requests are dropped, and a
 * failed load-more rolls page back so the same page is requested again.
 */
package com.zenvobex.modulemine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragmentRefresh;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.MyCollectGoods;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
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

public class MyCollectGoodsFragment extends BaseFragmentRefresh {

    @BindView(R2.id.common_list_view)
    ListView listView;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Zero-based index of the last page requested; incremented before each load-more request and
     * reset to 0 on refresh.
     */
    private int page = 0;
    /**
     * Counts refreshes; each request captures it, and a reply whose value no longer matches
     * belongs to a list that has since been cleared.
     */
    private int loadGeneration = 0;
    /**
     * All loaded pages in order; row positions in the ListView index directly into this list.
     */
    private List<MyCollectGoods> mMyCollectGoods = new ArrayList<>();
    private MineModel mineModel=new MineModel();
    private String token;
    CommonAdapter<MyCollectGoods> commonAdapter;
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_goods;
    }

    @Override
    protected void initData() {
        isFirst=false;
        // The token is read once here under the key "Token" and reused for every later page and
        // refresh.
        token= SpUtils.getString(mContext,"Token");
        getCollectGoods();
        smartRefreshListener();
    }
    private void smartRefreshListener()
    {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list and notifying before the new request empties the screen at
                // once; the generation bump makes any load still in flight discard its reply
                // instead of appending old rows.
                page=0;
                loadGeneration++;
                mMyCollectGoods.clear();
                if(commonAdapter!=null)
                {
                    commonAdapter.notifyDataSetChanged();
                }
                getCollectGoods();
                // The indicator is closed as soon as the request is sent, not when its reply
                // arrives; load-more below does the same.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getCollectGoods();
                refreshLayout.finishLoadMore();
            }
        });
    }
    private void getCollectGoods()
    {
        // Snapshots of page and generation let the callbacks tell whether the state moved on while
        // this request was in flight.
        final int requestPage=page;
        final int requestGeneration=loadGeneration;
        mineModel.getMyCollectGoods(token,page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<MyCollectGoods>>())
                .subscribe(new BaseObserver<List<MyCollectGoods>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext,throwable.getMsg());
                        // Rolls back only if this request is still the latest: load-more sets page
                        // to 2 and that request fails, page is still 2 with the same generation,
                        // so page returns to 1 and the next load-more asks for 2 again; after a
                        // refresh or a further load-more the rollback is skipped, and a failed
                        // page 0 is never decremented.
                        if(requestGeneration==loadGeneration && page==requestPage && requestPage>0)
                        {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(final List<MyCollectGoods> myCollectGoods) {
                        super.onNext(myCollectGoods);
                        if(requestGeneration!=loadGeneration)
                        {
                            return;
                        }
                        // A non-empty page is appended; an empty one only changes the screen when
                        // nothing is loaded at all, since an empty later page just means no more
                        // items.
                        if(myCollectGoods.size()>0)
                        {
                            mMyCollectGoods.addAll(myCollectGoods);
                            // The adapter is built once over mMyCollectGoods; later pages are
                            // appended to that same list, which refresh clears in place rather
                            // than replacing.
                            if(commonAdapter==null)
                            {
                            commonAdapter=new CommonAdapter<MyCollectGoods>(mContext,mMyCollectGoods,R.layout.item_collect_goods) {
                                @Override
                                public void convert(ViewHolder holder, MyCollectGoods MyCollectGoods) {
                                   ImageView collectImg= holder.getConvertView().findViewById(R.id.collect_goods_img);
                                    RequestBuilder requestBuilder=  Glide.with(mContext).load(MyCollectGoods.getPicture()).error(R.drawable.icon_no_picture);
                                    requestBuilder.into(collectImg);
                                    holder.setText(com.zenvobex.modulemall.R.id.goods_introduce_tv,MyCollectGoods.getName());
                                    // The price shows getMaxPrice behind a currency sign, and the
                                    // VIP price view is hidden on every row.
                                    holder.setText(com.zenvobex.modulemall.R.id.goods_price_tv,"￥"+MyCollectGoods.getMaxPrice());
                                    holder.setVisible(R.id.vip_price_tv,false);
                                }
                            };
                            }
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            commonAdapter.notifyDataSetChanged();
                            // Attached only on the first non-empty page; later pages reach the
                            // list through notifyDataSetChanged.
                            if(listView.getAdapter()==null)
                            {
                                listView.setAdapter(commonAdapter);
                            }
                            // Re-set on every non-empty page; opens the goods detail screen with
                            // the clicked item's goodsInfoId as the int extra "goodsId".
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The list shows all loaded pages, so look the item up there
                                    int goodsInfoId = mMyCollectGoods.get(position).getGoodsInfoId();
                                    Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                                    intent.putExtra("goodsId", goodsInfoId);
                                    startActivity(intent);
                                }
                            });
                        }
                        else
                        {
                            // With no rows at all, the empty-state text replaces the refresh
                            // layout.
                            if(mMyCollectGoods.size()==0)
                            {
                                nullDataTv.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
