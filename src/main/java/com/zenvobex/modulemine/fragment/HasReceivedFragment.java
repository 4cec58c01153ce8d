/*
 * Shows the user's received goods orders, fetched with order type 4, as a paged list with
 * pull-to-refresh and load-more. initData reads the token, requests page 0 and sets up the
 * refresh, load-more and row-click handlers. Every request goes through getGoodsOrder, which runs
 * on an IO thread, delivers on the main thread and appends the results to goodsOrderList. A single
 * adapter over that list is created on the first non-empty page and only notified after that. Each
 * row builds its own nested adapter for the goods in the order, plus buttons that open the order
 * detail or comment screen by route.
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

public class HasReceivedFragment extends BaseFragmentRefresh {
    @BindView(R2.id.common_list_view)
    ListView listView;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Stays null until the first non-empty response; later responses only notify it.
     */
    private CommonAdapter<GoodsOrder> orderCommonAdapter;
    private String token;
    /**
     * Zero-based page cursor. Refresh and load-more move it, and a failed load-more rolls it back.
     */
    private int page = 0;
    private MineModel mineModel = new MineModel();
    /**
     * Backing list of the main adapter. Row clicks and row buttons read orders from it, so it must
     * match what the list shows.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_has_received;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        isFirst = false;
        token = SpUtils.getString(mContext, "Token");
        // 4 is the order type this fragment always requests; refresh and load-more pass the same
        // value.
        getGoodsOrder(token, 4, page);
        smartRefreshListener();
    }

    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // Clearing the list and notifying before the request empties the screen at once.
                // It also stops onNext from appending page 0 after older pages.
                goodsOrderList.clear();
                if (orderCommonAdapter != null) {
                    orderCommonAdapter.notifyDataSetChanged();
                }

                getGoodsOrder(token, 4, page);
                // Like finishLoadMore below, this runs right after the request starts rather than
                // when its response arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getGoodsOrder(token, 4, page);
                refreshLayout.finishLoadMore();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes goodsOrderList directly. This works because the adapter is
                // built over that same list and no header rows are added here.
                int orderInfoId = goodsOrderList.get(position).getId();
                Log.e("xx", "订单id==" + orderInfoId);
                ARouter.getInstance().build("/mall/order_detail")
                        .withInt("orderInfoId", orderInfoId)
                        .navigation();
            }
        });


    }

    /**
     * The token and page parameters shadow the fields. The page parameter stays fixed for this
     * request while the field may move before the response arrives, and onError compares the two
     * to decide on a rollback.
     */
    private void getGoodsOrder(String token, int orderType, int page) {
        mineModel.getGoodsOrder(token, orderType, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        // Example: load-more moves page from 1 to 2, and the request fails while
                        // the field is still 2, so it drops back to 1. A failed page 0, or a
                        // cursor that another call has already moved, is left alone.
                        if (page > 0 && HasReceivedFragment.this.page == page) {
                            HasReceivedFragment.this.page--;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsOrder> goodsOrders) {
                        super.onNext(goodsOrders);
                        // An empty page hides the list and shows the empty text only when nothing
                        // has been loaded yet. An empty load-more page keeps the current rows on
                        // screen.
                        if (goodsOrders.size() == 0) {
                            if (goodsOrderList.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }

                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            // New orders are appended first. The adapter over the whole list is
                            // then set once or notified, so every page since the last refresh stays visible.
                            goodsOrderList.addAll(goodsOrders);
                            // The adapter is set on the ListView only once. Later pages reach it
                            // through the shared list and the notify call below.
                            if (orderCommonAdapter == null) {
                            orderCommonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {
                                @Override
                                public void convert(ViewHolder holder, GoodsOrder goodsOrder) {
                                    holder.setText(R.id.order_number_tv, "订单编号：" + goodsOrder.getOrderNumber());
                                    TextView cancelOrderTv = holder.getConvertView().findViewById(R.id.cancel_order_tv);
                                    TextView payoffTv = holder.getConvertView().findViewById(R.id.payoff_tv);
                                    payoffTv.setText("立即评价");
                                    cancelOrderTv.setText("查看订单");
                                    cancelOrderTv.setTextColor(mContext.getResources().getColor(R.color.red));
                                    cancelOrderTv.setBackground(mContext.getResources().getDrawable(R.drawable.round_stroke_red_20dp));
                                    // Each button is tagged with its row's order, so the listeners
                                    // read the order that is bound at click time, even after the
                                    // row view has been reused for another order.
                                    cancelOrderTv.setTag(goodsOrder);
                                    payoffTv.setTag(goodsOrder);
                                    // The evaluate button is hidden only when isComment is 2; any
                                    // other value shows it.
                                    if (goodsOrder.getIsComment() != 2) {
                                        payoffTv.setVisibility(View.VISIBLE);
                                    } else {
                                        payoffTv.setVisibility(View.GONE);
                                    }
                                    cancelOrderTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            int orderInfoId = ((GoodsOrder) v.getTag()).getId();

                                            ARouter.getInstance().build("/mall/order_detail").withInt("orderInfoId", orderInfoId).navigation();
                                        }
                                    });
                                    payoffTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            GoodsOrder order = (GoodsOrder) v.getTag();
                                            order.getId();
                                            // Passes the whole order to the comment screen as a
                                            // Serializable extra.
                                            ARouter.getInstance().build("/mine/publish_comment").withSerializable("goodsOrder", order).navigation();
                                        }
                                    });

                                    List<GoodsOrder.OrderGoodsInfos> orderGoodsInfos = goodsOrder.getOrderGoodsInfos();
                                    ListViewForScrollView listViewForScrollView = holder.getConvertView().findViewById(R.id.order_item_goods_lv);
                                    // A new nested adapter is created each time a row is bound,
                                    // covering the goods of that one order.
                                    CommonAdapter<GoodsOrder.OrderGoodsInfos> orderGoodsInfosCommonAdapter = new CommonAdapter<GoodsOrder.OrderGoodsInfos>(mContext, orderGoodsInfos, R.layout.item_goods_order_item) {
                                        @Override
                                        public void convert(ViewHolder holder, GoodsOrder.OrderGoodsInfos orderGoodsInfo) {
                                            ImageView goodsImci = holder.getConvertView().findViewById(R.id.goods_order_img);
                                            holder.setText(R.id.goods_name_tv, orderGoodsInfo.getGoodsInfoName());
                                            holder.setText(R.id.specification_tv, "规格:" + orderGoodsInfo.getGoodsSpecificationsInfoName());
                                            Glide.with(mContext).load(orderGoodsInfo.getGoodsSpecificationsInfoPicture()).into(goodsImci);
                                            holder.setText(R.id.price_tv, "￥" + orderGoodsInfo.getPrice());
                                            holder.setText(R.id.number_tv, "X" + orderGoodsInfo.getBuyNumber());

                                        }
                                    };
                                    orderGoodsInfosCommonAdapter.notifyDataSetChanged();
                                    listViewForScrollView.setAdapter(orderGoodsInfosCommonAdapter);
                                    // Adds up buyNumber across the order's goods. For example,
                                    // goods bought 2 and 3 times give 5 in the total text.
                                    int goodsCount = 0;
                                    for (int i = 0; i < orderGoodsInfos.size(); i++) {
                                        goodsCount = goodsCount + orderGoodsInfos.get(i).getBuyNumber();
                                    }
                                    holder.setText(R.id.goods_info_tv, "共计" + goodsCount + "件商品合计：");
                                    holder.setText(R.id.pay_price_tv, "￥" + goodsOrder.getPayPrice());
                                    TextView orderStatusTv = holder.getConvertView().findViewById(R.id.order_status_tv);
                                    RelativeLayout goodsOperationLayout = holder.getConvertView().findViewById(R.id.goods_operation_layout);
                                    // Only flag 4 sets the completed status text and the grey
                                    // colour. For any other flag, the text view keeps whatever it
                                    // already had.
                                    if (goodsOrder.getFlag() == 4) {
                                        orderStatusTv.setText("已完成");
                                        orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));
                                    }

                                }
                            };
                            listView.setAdapter(orderCommonAdapter);
                            }
                            // Runs for every non-empty page, including the first, so the appended
                            // orders appear.
                            orderCommonAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
