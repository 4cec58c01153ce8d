/*
 * Lists the orders MineModel returns for status 2, page by page with pull-to-refresh and
 * load-more. Each row holds a nested list of its goods, the item count, the pay price and a button
 * that opens the order detail. initData reads the token once, loads page 0 and registers the
 * listeners. Refresh only requests page 0; when that result arrives it resets page and clears
 * goodsOrderList, which backs the one adapter and the row click listener and is cleared in place,
 * never replaced. Both a row click and the row button route to "/mall/order_detail" with the order
 * id.
 */
package com.zenvobex.modulemine.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragmentRefresh;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsOrder;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulebase.view.ViewHolder;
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
 * 我的--》全部订单--》待发货
 */
public class WaitForDeliverFragment extends BaseFragmentRefresh {

    /**
     * Read once in initData and reused for every later request, including refreshes.
     */
    private String token;
    @BindView(R2.id.common_list_view)
    ListView listView;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;

    private CommonAdapter<GoodsOrder> orderCommonAdapter;
    /**
     * Shared by the adapter, the click listener and the callbacks; it is only cleared and appended
     * to.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();
    /**
     * Zero-based page of the latest load; a page 0 result resets it, and a failed load-more steps
     * it back.
     */
    private int page = 0;
    private MineModel mineModel = new MineModel();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_for_deliver;
    }


    public void init() {


    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {
        isFirst = false;
        token = SpUtils.getString(mContext, "Token");
        // Every request in this class uses status 2; only the page number varies.
        getGoodsOrder(token, 2, page);

        smartRefreshListener();
    }

    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page and the old orders are reset when the page 0 response arrives, so an
                // error keeps the current list and page.
                getGoodsOrder(token, 2, 0);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getGoodsOrder(token, 2, page);
                refreshLayout.finishLoadMore();
            }
        });
        // Registered once; position indexes goodsOrderList, the adapter's own list, so it matches
        // the tapped row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int id1 = goodsOrderList.get(position).getId();
                Log.e("xx", "订单id==" + id1);
                // Opens the order detail route through ARouter, with the id as the int
                // "orderInfoId".
                ARouter.getInstance().build("/mall/order_detail")
                        .withInt("orderInfoId", id1)
                        .navigation();
            }
        });
    }

    /**
     * pages is the page this request is for, and the callbacks compare it with page, since page
     * may have moved on by then.
     */
    private void getGoodsOrder(String token, int status, int pages) {


        mineModel.getGoodsOrder(token, status, pages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsOrder>>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Errors show a toast and step back a failed load-more page. The list and
                        // the empty-state views keep their current state.
                        ToastUtils.showShort(mContext, throwable.getMsg());
                        // Example: a failed load-more for page 3 with page still at 3 sets page to
                        // 2; a failed refresh has pages 0 and changes nothing.
                        if (pages > 0 && page == pages) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsOrder> data) {
                        super.onNext(data);
                        // Example: pages 0 to 2 are shown and a refresh result arrives, so page
                        // goes to 0, the list is emptied and the adapter notified before the new
                        // orders are appended.
                        if (pages == 0) {
                            page = 0;
                            goodsOrderList.clear();
                            if (orderCommonAdapter != null) {
                                orderCommonAdapter.notifyDataSetChanged();
                            }
                        }
                        // The empty text appears only if nothing is stored; an empty later page
                        // leaves the list visible and page raised.
                        if (data.size() == 0) {
                            if (goodsOrderList.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsOrderList.addAll(data);
                            // The adapter is built once over the accumulated list and set below;
                            // later pages only notify it.
                            if (orderCommonAdapter == null) {
                            orderCommonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {
                                @Override
                                public void convert(ViewHolder viewHolder, GoodsOrder data) {
                                    viewHolder.setText(R.id.order_number_tv, "订单编号：" + data.getOrderNumber());

                                    // Each bind builds a new inner adapter over this order's goods
                                    // and attaches it to the row's nested list.
                                    List<GoodsOrder.OrderGoodsInfos> orderGoodsInfos = data.getOrderGoodsInfos();

                                    ListViewForScrollView orderGoodsListView = viewHolder.getConvertView().findViewById(R.id.order_item_goods_lv);
                                    CommonAdapter<GoodsOrder.OrderGoodsInfos> goodsOrderCommonAdapter = new CommonAdapter<GoodsOrder.OrderGoodsInfos>(mContext, orderGoodsInfos, R.layout.item_goods_order_item) {
                                        @Override
                                        public void convert(ViewHolder viewHolder, GoodsOrder.OrderGoodsInfos data) {
                                            ImageView goodsImg = viewHolder.getConvertView().findViewById(R.id.goods_order_img);
                                            viewHolder.setText(R.id.goods_name_tv, data.getGoodsInfoName());
                                            viewHolder.setText(R.id.specification_tv, "规格:" + data.getGoodsSpecificationsInfoName());
                                            // The goods picture comes from the chosen
                                            // specification's picture.
                                            Glide.with(mContext).load(data.getGoodsSpecificationsInfoPicture()).into(goodsImg);
                                            viewHolder.setText(R.id.price_tv, "￥" + data.getPrice());
                                            viewHolder.setText(R.id.number_tv, "X" + data.getBuyNumber());
                                        }
                                    };
                                    goodsOrderCommonAdapter.notifyDataSetChanged();
                                    orderGoodsListView.setAdapter(goodsOrderCommonAdapter);

                                    // Sums the buy numbers across the order's goods: quantities 2
                                    // and 3 give "共计5件商品合计：".
                                    int number = 0;
                                    for (int i = 0; i < orderGoodsInfos.size(); i++) {
                                        GoodsOrder.OrderGoodsInfos goodsInfos = orderGoodsInfos.get(i);
                                        number += goodsInfos.getBuyNumber();
                                    }
                                    viewHolder.setText(R.id.goods_info_tv, "共计" + number + "件商品合计：");
                                    viewHolder.setText(R.id.pay_price_tv, "￥" + data.getPayPrice());

                                    TextView orderStatusTv = viewHolder.getConvertView().findViewById(R.id.order_status_tv);
                                    RelativeLayout goodsOperationLayout = viewHolder.getConvertView().findViewById(R.id.goods_operation_layout);
                                    TextView cancelOrderTv = viewHolder.getConvertView().findViewById(R.id.cancel_order_tv);
                                    // The cancel button stays hidden for every row in this list.
                                    cancelOrderTv.setVisibility(View.GONE);

                                    TextView payoffTv = viewHolder.getConvertView().findViewById(R.id.payoff_tv);  //付款按钮

                                    // The tags carry this row's order, so the button listener
                                    // reads the order from the clicked view.
                                    cancelOrderTv.setTag(data);
                                    payoffTv.setTag(data);

                                    // Only flag 2 sets the status text and colour; other flags
                                    // leave the text view as it was.
                                    if (data.getFlag() == 2) {
                                        orderStatusTv.setText("待发货");
                                        orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));
                                    }
                                    // The button always reads "查看订单" and opens this order's
                                    // detail.
                                    payoffTv.setText("查看订单");
                                    payoffTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Reads the order from the tag set above, not from the
                                            // convert parameter.
                                            GoodsOrder tag = (GoodsOrder) v.getTag();
                                            int id = tag.getId();
                                            Log.e("xx", "订单id==" + id);

                                            ARouter.getInstance().build("/mall/order_detail")
                                                    .withInt("orderInfoId", id)
                                                    .navigation();
                                        }
                                    });

                                }
                            };
                                listView.setAdapter(orderCommonAdapter);
                            }

                            // Shows the orders just appended, whether the adapter is new or
                            // reused.
                            orderCommonAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }


    @Override
    public void onDestroyView() {
        // Only delegates; token, page and the list keep their values.
        super.onDestroyView();
    }

}
