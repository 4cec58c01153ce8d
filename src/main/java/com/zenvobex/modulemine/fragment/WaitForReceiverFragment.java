/*
 * Shows the user's orders fetched with flag 3, where each row can open the order detail or confirm
 * receipt. initData reads the token, loads page 0, then attaches the pull-to-refresh, load-more
 * and row-click listeners. Refresh and load-more both go through getGoodsOrder, whose replies are
 * appended to goodsOrderList on the main thread. A refresh clears the list, resets page and bumps
 * loadGeneration so that replies to older requests are ignored. A confirmed receipt triggers a
 * refresh and posts sticky EventBus messages for other screens.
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
import com.zenvobex.modulebase.view.ConfirmReceiveGoodsDialog;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the user's orders requested with flag 3, labelled "待收货" on each row, a page at a time. It
 * builds the list adapter once and refreshes it on every non-empty response.
 */
public class WaitForReceiverFragment extends BaseFragmentRefresh {
    /**
     * Hidden when a response is empty while no orders are held, and shown again when a page brings
     * orders.
     */
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.common_list_view)
    ListView listView;

    /**
     * Shown in place of the refresh layout when a response is empty and no orders are held.
     */
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;

    /**
     * Read from SpUtils under "Token" in initData and reused for both the list and the
     * confirm-receipt requests.
     */
    private String token;

    private MineModel mineModel;

    /**
     * Zero-based index of the last page requested; load-more advances it before sending the
     * request.
     */
    private int page = 0;
    /**
     * Created once and never replaced, only cleared and appended, so the adapter and the click
     * handlers keep referring to the same list.
     */
    private List<GoodsOrder> goodsOrderList;
    /**
     * Null until the first non-empty response, which is why onRefresh checks it before notifying.
     */
    private CommonAdapter<GoodsOrder> orderCommonAdapter;
    /**
     * Incremented by each refresh; replies to requests sent before it are dropped.
     */
    private int loadGeneration = 0;

    /**
     * Model and list are created here, so they exist before initData sends the first request.
     */
    public WaitForReceiverFragment() {
        mineModel = new MineModel();
        goodsOrderList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_for_receiver;
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {
        isFirst = false;
        token = SpUtils.getString(mContext, "Token");
        // The first load runs with the initial page 0 and generation 0.
        getGoodsOrder(token, 3, page);
        smartRefreshListener();
    }

    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request keeps stale rows off screen and lets onNext show the
                // empty view if page 0 comes back empty.
                goodsOrderList.clear();
                if (orderCommonAdapter != null) {
                    orderCommonAdapter.notifyDataSetChanged();
                }
                page = 0;
                // Bumping the generation before the new request makes onNext ignore replies to
                // earlier requests, e.g. a load-more for page 2 still in flight, which would
                // otherwise be appended after the fresh page 0.
                loadGeneration++;
                getGoodsOrder(token, 3, page);
                // The indicator is finished right away, not when the reply arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 1 loaded, this asks for page 2.
                page++;
                getGoodsOrder(token, 3, page);
                refreshLayout.finishLoadMore();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes goodsOrderList directly.
                GoodsOrder goodsOrder = goodsOrderList.get(position);
                int orderInfoId = goodsOrder.getId();
                Log.e("xx", "订单id==" + orderInfoId);
                // Opens the order detail route with the order's id, as the row's view-order button
                // does.
                ARouter.getInstance().build("/mall/order_detail").withInt("orderInfoId", orderInfoId).navigation();
            }
        });
    }

    /**
     * 商品订单
     *
     * @param token
     * @param flag
     * @param page
     */
    private void getGoodsOrder(final String token, final int flag, final int page) {
        // Captured now so the observer can tell whether a refresh has happened since this request
        // was sent.
        final int generation = loadGeneration;
        mineModel.getGoodsOrder(token, flag, page).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsOrder>>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // On failure a toast is shown and goodsOrderList stays as it was. A failed
                        // load-more steps the page back so that page is requested again.
                        ToastUtils.showShort(mContext, throwable.getMsg());
                        // Here page is the parameter and the field is reached through
                        // WaitForReceiverFragment.this; the step-back needs the same generation, a
                        // page above zero and no page change since. Example: page 3 fails while
                        // the field is 3, so it becomes 2 and the next load-more asks for 3 again;
                        // page 0 is never stepped below zero.
                        if (generation == loadGeneration && page > 0 && page == WaitForReceiverFragment.this.page) {
                            WaitForReceiverFragment.this.page--;
                        }
                    }

                    @Override
                    public void onNext(final List<GoodsOrder> goodsOrders) {
                        super.onNext(goodsOrders);
                        // A reply from before the latest refresh is dropped without touching the
                        // list or the views.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // An empty page shows the empty view only if nothing is held, so an empty
                        // load-more leaves the shown orders in place.
                        if (goodsOrders.size() == 0) {
                            if (goodsOrderList.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsOrderList.addAll(goodsOrders);
                            if (orderCommonAdapter == null) orderCommonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {
                                @Override
                                public void convert(ViewHolder holder, GoodsOrder goodsOrder) {

                                    // Each bind sets the text and tags of both buttons again, so a
                                    // reused row view does not keep the previous order.
                                    holder.setText(R.id.order_number_tv, "订单编号：" + goodsOrder.getOrderNumber());
                                    TextView cancelOrderTv = (TextView) holder.getConvertView().findViewById(R.id.cancel_order_tv);
                                    TextView payoffTv = (TextView) holder.getConvertView().findViewById(R.id.payoff_tv);

                                    // The listeners read the order from the tag at click time
                                    // instead of capturing it, so they act on the order the row
                                    // shows now.
                                    cancelOrderTv.setTag(goodsOrder);
                                    cancelOrderTv.setText("查看订单");
                                    payoffTv.setText("确认收货");
                                    payoffTv.setTag(goodsOrder);

                                    /*查看订单*/
                                    cancelOrderTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            GoodsOrder goodsOrder1 = (GoodsOrder) v.getTag();
                                            int orderInfoId = goodsOrder1.getId();
                                            Log.e("xx", "订单id==" + orderInfoId);
                                            ARouter.getInstance().build("/mall/order_detail").withInt("orderInfoId", orderInfoId).navigation();
                                        }
                                    });

                                    /*确认收货*/
                                    payoffTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final GoodsOrder goodsOrder1 = (GoodsOrder) v.getTag();
                                            final ConfirmReceiveGoodsDialog confirmReceiveGoodsDialog = new ConfirmReceiveGoodsDialog(mContext);
                                            confirmReceiveGoodsDialog.setContentText("确认收到货了吗？");
                                            confirmReceiveGoodsDialog.show();
                                            confirmReceiveGoodsDialog.setOnClickCancelListener(new ConfirmReceiveGoodsDialog.OnClickCancelListener() {
                                                @Override
                                                public void onClick() {
                                                    // Cancel only closes the dialog; no request is sent.
                                                    confirmReceiveGoodsDialog.dismiss();
                                                }
                                            });
                                            confirmReceiveGoodsDialog.setOnClickConfirmListener(new ConfirmReceiveGoodsDialog.OnClickConfirmListener() {
                                                @Override
                                                public void onClick() {
                                                    // Uses the saved token and the id of the order taken
                                                    // from the button's tag.
                                                    mineModel.confirmReceiveGoods(token, goodsOrder1.getId()).
                                                            subscribeOn(Schedulers.io()).
                                                            observeOn(AndroidSchedulers.mainThread()).
                                                            compose(new HttpServiceInstance.ErrorTransformer<Object>()).
                                                            subscribe(new BaseObserver<Object>() {
                                                                @Override
                                                                public void onNext(Object o) {
                                                                    super.onNext(o);
                                                                    ToastUtils.showShort(mContext, "确认收货成功");
                                                                    // autoRefresh runs onRefresh, which clears the list
                                                                    // and reloads page 0 under a new generation.
                                                                    smartRefreshLayout.autoRefresh();
                                                                    // Sticky posts are kept by EventBus and also reach
                                                                    // subscribers that register later, so other screens
                                                                    // can update when next shown.
                                                                    EventBus.getDefault().postSticky("updateAllOder");
                                                                    EventBus.getDefault().postSticky("updateMine");
                                                                }

                                                                @Override
                                                                public void onError(ExceptionHandler.ResponeThrowable throwable) {
                                                                    // On failure only a toast is shown; the list is left
                                                                    // as it is.
                                                                    ToastUtils.showShort(mContext, throwable.getMsg());
                                                                }
                                                            });
                                                }
                                            });
                                        }
                                    });

                                    List<GoodsOrder.OrderGoodsInfos> orderGoodsInfos = goodsOrder.getOrderGoodsInfos();
                                    ListViewForScrollView listViewForScrollView = (ListViewForScrollView) holder.getConvertView().findViewById(R.id.order_item_goods_lv);
                                    // A new inner adapter is built on every bind of a row, over
                                    // that order's goods list.
                                    CommonAdapter<GoodsOrder.OrderGoodsInfos> goodsOrderItemAdapter = new CommonAdapter<GoodsOrder.OrderGoodsInfos>(mContext,
                                            orderGoodsInfos, R.layout.item_goods_order_item) {
                                        @Override
                                        public void convert(ViewHolder holder, GoodsOrder.OrderGoodsInfos goodsOrderInfos) {

                                            ImageView goodsImg = (ImageView) holder.getConvertView().findViewById(R.id.goods_order_img);
                                            holder.setText(R.id.goods_name_tv, goodsOrderInfos.getGoodsInfoName());
                                            holder.setText(R.id.specification_tv, "规格:" + goodsOrderInfos.getGoodsSpecificationsInfoName());
                                            Glide.with(mContext).load(goodsOrderInfos.getGoodsSpecificationsInfoPicture()).into(goodsImg);
                                            holder.setText(R.id.price_tv, "￥" + goodsOrderInfos.getPrice());
                                            holder.setText(R.id.number_tv, "X" + goodsOrderInfos.getBuyNumber());
                                        }
                                    };
                                    goodsOrderItemAdapter.notifyDataSetChanged();
                                    listViewForScrollView.setAdapter(goodsOrderItemAdapter);

                                    // Sums the buy counts of all goods in the order: two goods
                                    // bought 2 and 3 times give 5.
                                    int totalCount = 0;
                                    for (int i = 0; i < orderGoodsInfos.size(); i++) {
                                        int buyUmber = orderGoodsInfos.get(i).getBuyNumber();
                                        totalCount += buyUmber;
                                    }
                                    holder.setText(R.id.goods_info_tv, "共计" + totalCount + "件商品合计：");
                                    holder.setText(R.id.pay_price_tv, "￥" + goodsOrder.getPayPrice());

                                    TextView orderStatusTv = (TextView) holder.getConvertView().findViewById(R.id.order_status_tv);
                                    RelativeLayout bottomLayout = (RelativeLayout) holder.getConvertView().findViewById(R.id.goods_operation_layout);
                                    // Only flag 3 sets the status text and colour; for other flags
                                    // the reused view keeps whatever it showed before.
                                    if (goodsOrder.getFlag() == 3) {
                                        orderStatusTv.setText("待收货");
                                        orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));
                                    }

                                }
                            };

                            // Later pages reach here with the adapter already built and only
                            // notify it.
                            orderCommonAdapter.notifyDataSetChanged();
                            // The adapter is attached only once; after that each page only
                            // notifies it.
                            if (listView.getAdapter() != orderCommonAdapter) {
                                listView.setAdapter(orderCommonAdapter);
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called from initView and has no body, so all setup happens in initData.
     */
    public void init() {
    }

}
