/*
 * Shows the collected shops as a paged list with pull-to-refresh and load-more, and opens
 * ShopActivity for a tapped shop. initData registers the refresh listener and then loads page 0.
 * Each fetch sends the token stored under "Token" and the current page to MineModel, runs on an IO
 * thread and handles the result on the main thread. Results are appended to myCollectShops, the
 * list behind the one adapter, and page holds the last requested page. Refresh resets both before
 * fetching again, and the empty text replaces the list when an empty result arrives and nothing is
 * stored.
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
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragmentRefresh;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.MyCollectShops;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.activity.ShopActivity;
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

/**
 * 我的--》收藏店铺的fragment
 */
public class MyCollectShopsFragment extends BaseFragmentRefresh {


    /**
     * Assigned by MyCollectShopsFragment_ViewBinding from the inflated layout; the same applies to
     * the two fields below.
     */
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.common_list_view)
    ListView listView;
    private CommonAdapter<MyCollectShops> commonAdapter;
    /**
     * Cleared in place rather than replaced, so the adapter and the click listener always read the
     * same list.
     */
    private List<MyCollectShops> myCollectShops = new ArrayList<>();
    /**
     * Zero-based page of the latest request; load-more raises it before fetching.
     */
    private int page = 0;
    private MineModel mineModel = new MineModel();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_shop;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        smartRefreshListener();
        // The fetch is asynchronous, and its callbacks run later on the main thread, after the
        // listener is in place.
        getCollectShop();
    }

    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The adapter is notified right after the clear, so the ListView stops showing
                // rows for the removed items.
                page = 0;
                myCollectShops.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getCollectShop();
                // Called as soon as the request starts, so the refresh indicator stops before the
                // response comes back.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 0 and 1 shown, page becomes 2 and page 2 is requested.
                page++;
                getCollectShop();
                refreshLayout.finishLoadMore();
            }
        });


    }

    private void getCollectShop() {


        String token = SpUtils.getString(mContext, "Token");
        // Keeps the page this request was for, since page may change again before the response
        // arrives.
        final int requestPage = page;

        mineModel.getMyCollectShop(token, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<MyCollectShops>>())
                .subscribe(new BaseObserver<List<MyCollectShops>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Errors show a toast and step a failed load-more page back. The list and
                        // the empty-state views keep their current state.
                        ToastUtils.showShort(mContext, throwable.getMsg());
                        // Steps back only for a load-more whose page is still current: page 2
                        // failing while page is 2 leaves page at 1, but nothing changes if a
                        // refresh has since reset page to 0.
                        if (requestPage > 0 && page == requestPage) {
                            page = requestPage - 1;
                        }
                    }

                    @Override
                    public void onNext(List<MyCollectShops> data) {
                        super.onNext(data);

                        // An empty result changes nothing when items are already shown, so an
                        // empty later page leaves the list and page as they are.
                        if (data.size() > 0) {
                            myCollectShops.addAll(data);
                            // The adapter is built once over the myCollectShops list and is
                            // notified of later pages.
                            if (commonAdapter == null) {
                            // Each row shows the shop picture, falling back to icon_no_picture
                            // when loading fails, plus the name and follower count.
                            commonAdapter = new CommonAdapter<MyCollectShops>(mContext, myCollectShops, R.layout.item_collect_shop) {
                                @Override
                                public void convert(ViewHolder viewHolder, MyCollectShops data) {
                                    View convertView = viewHolder.getConvertView();
                                    ImageView shopImage = convertView.findViewById(R.id.collect_shop_img);
                                    Glide.with(mContext).load(data.getPicture()).error(R.drawable.icon_no_picture).into(shopImage);

                                    viewHolder.setText(R.id.shop_name_tv, data.getName());
                                    viewHolder.setText(R.id.shop_focus_tv, data.getFavoriteNumber() + "人已关注");

                                }
                            };
                            }
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            commonAdapter.notifyDataSetChanged();
                            // Attached only the first time; later pages reach the screen through
                            // notifyDataSetChanged alone.
                            if (listView.getAdapter() != commonAdapter) {
                                listView.setAdapter(commonAdapter);
                            }

                            // Set again on each non-empty page; it looks up the tapped position in
                            // myCollectShops, the adapter's own list, and passes that shop's id to
                            // ShopActivity as the int extra "shopId".
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    int id1 = myCollectShops.get(position).getShopInfoId();
                                    Intent intent = new Intent(mContext, ShopActivity.class);
                                    intent.putExtra("shopId", id1);
                                    startActivity(intent);

                                }
                            });

                        } else if (myCollectShops.size() == 0) {
                            // Reached only when the result is empty and no item is stored, e.g. on
                            // the first load or after a refresh that finds nothing.
                            nullDataTv.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
