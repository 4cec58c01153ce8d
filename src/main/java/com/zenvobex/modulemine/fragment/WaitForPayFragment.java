/*
 * Shows the user's orders of status 1 in a pull-to-refresh list, one server page at a time. Each
 * unpaid order row can be cancelled through a dialog or sent to the payment screen. initData reads
 * the token and requests page 0. Each response is handled on the main thread, where it is appended
 * to goodsOrderList and shown through a single adapter built over that list. Refresh resets the
 * page and bumps requestGeneration so that late responses from older requests are dropped. The
 * EventBus registration made in initData is undone in onDestroyView.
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

import zenvobex.canju.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragmentRefresh;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsOrder;
import com.zenvobex.modulebase.bean.OrderCallBack;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemine.model.MineModel;
import com.zenvobex.modulemine.view.CancelOrderDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitForPayFragment extends BaseFragmentRefresh {

    @BindView(R.id.common_list_view)
    ListView listView;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    private String token;
    /**
     * Backing list shared by the adapter, the item-click handler and the response handler; the
     * adapter is built over this same object, so addAll followed by notifyDataSetChanged is enough
     * to show a new page.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();
    private CommonAdapter<GoodsOrder> orderCommonAdapter;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Zero-based page index of the last page requested; load-more raises it before the request and
     * onError lowers it again if that request fails.
     */
    private int page = 0;
    private MineModel mineModel = new MineModel();
    /**
     * Incremented by each refresh; responses from requests of an older generation are ignored.
     */
    private int requestGeneration = 0;

    /**
     * Called from initView; has no body.
     */
    public void init() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_for_pay;
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {
        isFirst=false;
        // Must pair with the unregister in onDestroyView, since EventBus throws if the same
        // subscriber registers twice. Because the subscriber is sticky, the latest sticky String
        // may be delivered right away here.
        EventBus.getDefault().register(this);
        token = SpUtils.getString(mContext, "Token");
        // Every request in this class asks for status 1, starting at page 0.
        getGoodsOrder(token, 1, page);
        smartRefreshListener();
    }

    /***
     * 刷新监听
     */
    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The generation is bumped before clearing, so responses still in flight from
                // earlier refreshes or load-mores are ignored instead of being appended to the
                // emptied list.
                page = 0;
                requestGeneration++;
                goodsOrderList.clear();
                // The adapter is told about the cleared list at once, so the list view does not
                // keep rows whose positions no longer exist in goodsOrderList.
                if (orderCommonAdapter != null) {
                    orderCommonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder(token, 1, page);
                // The spinner is stopped as soon as the request is sent, without waiting for the
                // response.
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request. If the request fails, onError rolls it back, so
                // the same page is asked for again on the next load-more.
                page++;
                getGoodsOrder(token, 1, page);
                refreshlayout.finishLoadMore();
            }
        });
        //商品列表item设置监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No header views are added here, so the click position indexes goodsOrderList
                // directly.
                int orderInfoId = goodsOrderList.get(i).getId();
                Log.e("xx", "订单id==" + orderInfoId);
                ARouter.getInstance().build("/mall/order_detail")
                        .withInt("orderInfoId", orderInfoId)
                        .navigation();
            }
        });

    }

    private void getGoodsOrder(String token, int orderStatus, int page) {
        // Captures the generation at send time so each callback can tell whether a refresh has
        // happened since.
        final int generation = requestGeneration;
        mineModel.getGoodsOrder(token, orderStatus, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsOrder>>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                        // The error toast is shown even for stale responses; only the page
                        // rollback is skipped for them.
                        if (generation != requestGeneration) {
                            return;
                        }
                        // The page is lowered only if nothing has moved it since. For example, if
                        // load-more moves page from 0 to 1 and that request fails, page returns to
                        // 0. If another load-more has already moved it to 2, the failed page-1
                        // request leaves it alone. Page 0 is never decremented.
                        if (page > 0 && WaitForPayFragment.this.page == page) {
                            WaitForPayFragment.this.page--;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsOrder> result) {
                        super.onNext(result);
                        if (generation != requestGeneration) {
                            return;
                        }
                        // An empty page replaces the list with the empty-data text only when
                        // nothing has been loaded yet; an empty load-more leaves the existing rows
                        // visible.
                        if (result.size() == 0) {
                            if (goodsOrderList.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);

                            }
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            // The page is appended, then the adapter is told the list changed,
                            // or built over the whole list and set if this view has none yet.
                            goodsOrderList.addAll(result);
                            // The existing adapter is reused only while it is still attached to
                            // this ListView. On the first load, or when listView is a newly bound
                            // view, a new adapter is built over the whole list.
                            if (orderCommonAdapter != null && listView.getAdapter() == orderCommonAdapter) {
                                orderCommonAdapter.notifyDataSetChanged();
                                return;
                            }
                            orderCommonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {
                                @Override
                                public void convert(ViewHolder holder, GoodsOrder goodsOrder) {
                                    holder.setText(R.id.order_number_tv, "订单编号：" + goodsOrder.getOrderNumber());
                                    List<GoodsOrder.OrderGoodsInfos> order = goodsOrder.getOrderGoodsInfos();
                                    final ListViewForScrollView goodsListView = holder.getConvertView().findViewById(R.id.order_item_goods_lv);
                                    // A fresh inner adapter is created on every bind, over this
                                    // order's goods lines.
                                    CommonAdapter<GoodsOrder.OrderGoodsInfos> adapter1 = new CommonAdapter<GoodsOrder.OrderGoodsInfos>(mContext, order, R.layout.item_goods_order_item) {
                                        @Override
                                        public void convert(ViewHolder holder, GoodsOrder.OrderGoodsInfos orderGoodsInfos) {
                                            ImageView goodsImageView = holder.getConvertView().findViewById(R.id.goods_order_img);
                                            holder.setText(R.id.goods_name_tv,orderGoodsInfos.getGoodsInfoName());
                                            holder.setText(R.id.specification_tv, "规格:" + orderGoodsInfos.getGoodsSpecificationsInfoName());
                                            Glide.with(mContext).load(orderGoodsInfos.getGoodsSpecificationsInfoPicture()).into(goodsImageView);
                                            holder.setText(R.id.price_tv, "￥" + orderGoodsInfos.getPrice());
                                            holder.setText(R.id.number_tv, "X" + orderGoodsInfos.getBuyNumber());

                                        }
                                    };
                                    adapter1.notifyDataSetChanged();
                                    goodsListView.setAdapter(adapter1);
                                    // Sums the buy counts of all goods lines. For example, lines
                                    // with counts 2 and 3 give "共计5件商品合计：".
                                    int totalNumber = 0;
                                    for (int i = 0; i < order.size(); i++) {
                                        totalNumber += (order.get(i).getBuyNumber());
                                    }
                                    holder.setText(R.id.goods_info_tv, "共计" + totalNumber + "件商品合计：");
                                    holder.setText(R.id.pay_price_tv, "￥" + goodsOrder.getPayPrice());
                                    final TextView statusTv = holder.getConvertView().findViewById(R.id.order_status_tv);
                                    final RelativeLayout operationLayout = holder.getConvertView().findViewById(R.id.goods_operation_layout);
                                    TextView cancelTv = holder.getConvertView().findViewById(R.id.cancel_order_tv);
                                    TextView payOffTv = holder.getConvertView().findViewById(R.id.payoff_tv);
                                    // The order is stored on the button views. The click handlers
                                    // read it back at click time, so a recycled row acts on the
                                    // order it currently shows.
                                    cancelTv.setTag(goodsOrder);
                                    payOffTv.setTag(goodsOrder);
                                    //1.待付款
                                    if (goodsOrder.getFlag() == 1) {
                                        statusTv.setText("待付款");
                                        operationLayout.setVisibility(View.VISIBLE);
                                        cancelTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                final CancelOrderDialog cancelOrderDialog = new CancelOrderDialog(mContext);
                                                cancelOrderDialog.setOnClickCancelListener(new CancelOrderDialog.OnClickCancelListener() {
                                                    @Override
                                                    public void onClick() {
                                                        cancelOrderDialog.dismiss();
                                                    }
                                                });
                                                cancelOrderDialog.setOnClickConfirmListener(new CancelOrderDialog.OnClickConfirmListener() {
                                                    @Override
                                                    public void onClick() {
                                                        // No subscribeOn is applied, so subscription happens
                                                        // on this new thread, while observeOn delivers the
                                                        // result to the main thread for the toast and the
                                                        // refresh.
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GoodsOrder goodsOrder1 = (GoodsOrder) cancelTv.getTag();
                                                                int orderID = goodsOrder1.getId();
                                                                mineModel.cancelOrder(token, orderID)
                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                        .compose(new HttpServiceInstance.ErrorTransformer<>())
                                                                        .subscribe(new BaseObserver<Object>() {
                                                                            @Override
                                                                            public void onError(ExceptionHandler.ResponeThrowable throwable) {
                                                                                ToastUtils.showShort(mContext,throwable.getMsg());
                                                                            }

                                                                            @Override
                                                                            public void onNext(Object result) {
                                                                                super.onNext(result);
                                                                                ToastUtils.showShort(mContext,"取消成功");
                                                                                // autoRefresh goes through onRefresh, which resets
                                                                                // the page and generation and reloads from page 0,
                                                                                // so the cancelled order disappears.
                                                                                smartRefreshLayout.autoRefresh();
                                                                                //更新全部订单
                                                                                EventBus.getDefault().postSticky("updateAllOder");
                                                                                // Sticky posts stay with EventBus and also reach
                                                                                // this fragment's own String subscriber when it next
                                                                                // registers. That subscriber ignores both of these
                                                                                // messages.
                                                                                EventBus.getDefault().postSticky("updateMine");
                                                                            }
                                                                        });

                                                            }
                                                        }).start();

                                                    }
                                                });
                                                cancelOrderDialog.show();

                                            }
                                        });
                                        payOffTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                //跳转到支付界面订单支付
                                                GoodsOrder goodsOrder1 = (GoodsOrder) payOffTv.getTag();
                                                // Only the id, pay price, order number and expire
                                                // time are passed on to the payment route, as the
                                                // parcelable "orderCallBack".
                                                OrderCallBack orderCallBack = new OrderCallBack();
                                                orderCallBack.setId(goodsOrder1.getId());
                                                orderCallBack.setPayPrice(goodsOrder1.getPayPrice());
                                                orderCallBack.setOrderNumber(goodsOrder1.getOrderNumber());
                                                orderCallBack.setExpireTime(goodsOrder1.getExpireTime());
                                                ARouter.getInstance().build("/mall/order_payoff")
                                                        .withParcelable("orderCallBack", orderCallBack)
                                                        .navigation();

                                            }
                                        });
                                    }
                                }
                            };
                            orderCommonAdapter.notifyDataSetChanged();
                            listView.setAdapter(orderCommonAdapter);

                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in initData, so that a later initData on a recreated view can
        // register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted, including the latest sticky one when the fragment registers.
     * It logs each message but refreshes only for "updateWaitForPay".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventUpdateWiatForyPay(String msg) {
        Log.e("xx", "更新全部订单");
        if (msg.equals("updateWaitForPay")) {
            smartRefreshLayout.autoRefresh();
        }
    }
}
