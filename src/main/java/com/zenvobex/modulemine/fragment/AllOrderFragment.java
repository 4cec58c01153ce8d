/*
 * Lists the user's goods orders page by page with pull-to-refresh and load-more, and gives each
 * order row actions that depend on its status flag. initData reads the token, loads page 0 and
 * installs the listeners. getGoodsOrder fetches one page, appends it to goodsOrderList and builds
 * the row adapter once over that list. Refresh clears the list before reloading, load-more
 * increments the page, and a failed page request steps the counter back. A sticky EventBus string
 * can trigger a refresh from elsewhere, and cancelling an order posts sticky strings for other
 * subscribers.
 */
package com.zenvobex.modulemine.fragment;

import android.graphics.drawable.Drawable;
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

/**
 * 全部订单页面
 */

public class AllOrderFragment extends BaseFragmentRefresh {

    /**
     * Zero-based page of the latest request; refresh resets it, load-more increments it, and
     * onError in getGoodsOrder may step it back.
     */
    private int page = 0;
    private MineModel mineModel = new MineModel();
    /**
     * All orders loaded since the last refresh; the row adapter and the item click handler both
     * index into this list, so row positions equal list indices.
     */
    private List<GoodsOrder> goodsOrderList = new ArrayList<>();
    /**
     * Created on the first non-empty response and kept from then on; later pages only call
     * notifyDataSetChanged on it.
     */
    private CommonAdapter<GoodsOrder> orderCommonAdapter;

    /**
     * Read once in initData and reused for page loads and order cancels.
     */
    private String token;
    private boolean isVip;




    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    @BindView(R.id.common_list_view)
    ListView listView;

    @BindView(R.id.null_data_tv)
    TextView nullDataTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_order_pay;
    }

    @Override
    protected void initData() {
        isFirst = false;

        // Registering subscribes onEventUpdateAllOrder; as it is sticky, the last sticky String
        // already posted is delivered at once, whatever its text, which is why the handler checks
        // the value.
        EventBus.getDefault().register(this);

        token = SpUtils.getString(mContext,"Token");
        isVip = SpUtils.getBoolean(mContext,"isVip");

        // Each call in this class passes flag 0 to the order request.
        getGoodsOrder(token,0,page);

        smartRefreshListener();

    }

    @Override
    protected void initView() {

    }

    public void init() {

    }

    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list and notifies the adapter first, so stale rows disappear
                // before page 0 arrives.
                page = 0;
                goodsOrderList.clear();
                if (orderCommonAdapter != null) {
                    orderCommonAdapter.notifyDataSetChanged();
                }
                getGoodsOrder(token, 0, page);
                // The spinner is closed as soon as the request is issued, not when its response
                // comes back.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; the response appends its orders, or on failure
                // onError returns page to its previous value.
                page++;

                getGoodsOrder(token, 0, page);
                refreshLayout.finishLoadMore();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //订单详情页面

                int id1 = goodsOrderList.get(position).getId();
                Log.e("xx","订单id=="+id1);
                // Tapping anywhere on a row opens the order detail route with the order's id
                // passed as orderInfoId.
                ARouter.getInstance().build("/mall/order_detail").withInt("orderInfoId",id1).navigation();

            }
        });
    }

    /**
     * Runs on the main thread because it calls autoRefresh, which triggers onRefresh above and so
     * reloads page 0.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventUpdateAllOrder(String s) {
        Log.e("xx","更新全部订单");
        // The handler takes any String event, so other strings arrive here too; only updateAllOder
        // causes a refresh.
        if (s.equals("updateAllOder")) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Fetches one page of orders for the given token and flag. Inside the callbacks, page means
     * this parameter, the page this request was sent for, not the field, which may have moved
     * since.
     */
    private void getGoodsOrder(String token, int flag, int page) {
        mineModel.getGoodsOrder(token, flag, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsOrder>>())
                .subscribe(new BaseObserver<List<GoodsOrder>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        // The field is stepped back only if it still equals the failed page. For
                        // example, a load-more for page 3 fails while the field is 3, so it
                        // becomes 2; if a refresh has meanwhile set it to 0, it stays 0. A failed
                        // page 0 is never stepped back.
                        if (page > 0 && AllOrderFragment.this.page == page) {
                            AllOrderFragment.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsOrder> goodsOrders) {
                        super.onNext(goodsOrders);
                        // A page 0 response replaces the rows already held.
                        if (page == 0) {
                            goodsOrderList.clear();
                        }
                        // An empty later page changes nothing on screen; the empty-data text shows
                        // only when no orders are held at all, e.g. when page 0 returned nothing.
                        if (goodsOrders.size() == 0) {
                            if (goodsOrderList.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // Any non-empty page makes the list visible again and hides the
                            // empty-data text.
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);

                            goodsOrderList.addAll(goodsOrders);

                            // The adapter is built once over the whole accumulated list, and
                            // later pages only notify it.
                            if (orderCommonAdapter == null) orderCommonAdapter = new CommonAdapter<GoodsOrder>(mContext, goodsOrderList, R.layout.item_goods_order) {
                                // Each row shows the order number, its goods in a nested list, the
                                // total quantity and the paid price, then status text and buttons
                                // chosen by getFlag.
                                @Override
                                public void convert(ViewHolder holder, final GoodsOrder goodsOrders) {
                                    holder.setText(R.id.order_number_tv, "订单编号：" + goodsOrders.getOrderNumber());
                                    List<GoodsOrder.OrderGoodsInfos> orderGoodsInfos = goodsOrders.getOrderGoodsInfos();
                                    ListViewForScrollView goodsListView = holder.getConvertView().findViewById(R.id.order_item_goods_lv);

                                    // The nested adapter is rebuilt each time the row is bound,
                                    // over this order's own goods list.
                                    CommonAdapter<GoodsOrder.OrderGoodsInfos> goodsAdapter = new CommonAdapter<GoodsOrder.OrderGoodsInfos>(mContext, orderGoodsInfos, R.layout.item_goods_order_item) {
                                        @Override
                                        public void convert(ViewHolder holder, GoodsOrder.OrderGoodsInfos orderGoodsInfos) {
                                            ImageView view = holder.getConvertView().findViewById(R.id.goods_order_img);

                                            holder.setText(R.id.goods_name_tv, orderGoodsInfos.getGoodsInfoName());
                                            holder.setText(R.id.specification_tv, "规格:" + orderGoodsInfos.getGoodsSpecificationsInfoName());

                                            // Glide loads the specification picture into the row
                                            // image asynchronously.
                                            Glide.with(mContext).load(orderGoodsInfos.getGoodsSpecificationsInfoPicture()).into(view);
                                            holder.setText(R.id.price_tv, "￥" + orderGoodsInfos.getPrice());
                                            holder.setText(R.id.number_tv, "X" + orderGoodsInfos.getBuyNumber());
                                        }
                                    };

                                    goodsAdapter.notifyDataSetChanged();
                                    goodsListView.setAdapter(goodsAdapter);

                                    // Sums buyNumber over the order's goods, e.g. quantities 2 and
                                    // 3 give 共计5件商品合计：; an order with no goods shows 0.
                                    int i = 0;
                                    for (int j = 0; j < orderGoodsInfos.size(); j++) {
                                        int buyNumber = orderGoodsInfos.get(j).getBuyNumber();
                                        i += buyNumber;
                                    }

                                    holder.setText(R.id.goods_info_tv, "共计" + i + "件商品合计：");

                                    holder.setText(R.id.pay_price_tv, "￥" + goodsOrders.getPayPrice());

                                    TextView orderStatusTv = holder.getConvertView().findViewById(R.id.order_status_tv);

                                    RelativeLayout operationLayout = holder.getConvertView().findViewById(R.id.goods_operation_layout);

                                    final TextView cancelTv = holder.getConvertView().findViewById(R.id.cancel_order_tv);
                                    final TextView payOffTv = holder.getConvertView().findViewById(R.id.payoff_tv);

                                    // The order is stored on both buttons so that click handlers
                                    // reading the tag get the order bound to that view at click
                                    // time, since views are reused across positions.
                                    cancelTv.setTag(goodsOrders);
                                    payOffTv.setTag(goodsOrders);

                                    // Flags 1 to 5 each set the status text, its colour and which
                                    // buttons show, and give each shown button a listener.
                                    if (goodsOrders.getFlag() == 1) {
                                        //待付款
                                        orderStatusTv.setText("待付款");
                                        orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.red));

                                        operationLayout.setVisibility(View.VISIBLE);
                                        // A recycled row may show another flag's buttons, so both
                                        // are set back to the layout's own.
                                        cancelTv.setVisibility(View.VISIBLE);
                                        payOffTv.setVisibility(View.VISIBLE);
                                        cancelTv.setText("取消订单");
                                        payOffTv.setText("立即付款");
                                        // These colours and this background undo the red text and
                                        // red-stroke background that a flag 4 row puts on this
                                        // button.
                                        cancelTv.setTextColor(0xFF666666);
                                        cancelTv.setBackgroundColor(0xFFF5F5F5);
                                        cancelTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // A new dialog is built on each tap; its cancel
                                                // button only dismisses it.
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
                                                        // Subscribing happens on this new thread; observeOn
                                                        // brings the results back to the main thread for the
                                                        // toast and the refresh.
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The order comes from the button's tag, read when
                                                                // the user confirms.
                                                                GoodsOrder goodsOrder = (GoodsOrder) cancelTv.getTag();
                                                                int id = goodsOrder.getId();

                                                                mineModel.cancelOrder(token,id)
                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                        .compose(new HttpServiceInstance.ErrorTransformer<>())
                                                                        .subscribe(new BaseObserver() {
                                                                            @Override
                                                                            public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                                                                                ToastUtils.showShort(mContext,responeThrowable.getMsg());
                                                                            }

                                                                            @Override
                                                                            public void onNext(Object o) {
                                                                                super.onNext(o);
                                                                                ToastUtils.showShort(mContext,"取消成功");
                                                                                // On success the list reloads from page 0 and two
                                                                                // sticky strings are posted for other subscribers;
                                                                                // being sticky, they also reach subscribers that
                                                                                // register later.
                                                                                smartRefreshLayout.autoRefresh();
                                                                                EventBus.getDefault().postSticky("updateWaitForPay");
                                                                                EventBus.getDefault().postSticky("updateMineData");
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
                                                // Payment gets an OrderCallBack holding the order's
                                                // id, paid price, order number and expire time,
                                                // passed as a Parcelable to the payment route.
                                                GoodsOrder goodsOrder = (GoodsOrder) payOffTv.getTag();
                                                OrderCallBack orderCallBack = new OrderCallBack();
                                                orderCallBack.setId(goodsOrder.getId());
                                                orderCallBack.setPayPrice(goodsOrder.getPayPrice());
                                                orderCallBack.setOrderNumber(goodsOrder.getOrderNumber());
                                                orderCallBack.setExpireTime(goodsOrder.getExpireTime());

                                                ARouter.getInstance().build("/mall/order_payoff").withParcelable("orderCallBack", orderCallBack).navigation();
                                            }
                                        });

                                    } else if (goodsOrders.getFlag() == 2) {
                                        orderStatusTv.setText("待发货");
                                        orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));

                                        operationLayout.setVisibility(View.VISIBLE);
                                        // Flags 2, 3 and 5 show only the right-hand button, as a
                                        // view-order link to the detail route.
                                        cancelTv.setVisibility(View.GONE);
                                        payOffTv.setVisibility(View.VISIBLE);

                                        payOffTv.setText("查看订单");
                                        payOffTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                GoodsOrder goodsOrder = (GoodsOrder) view.getTag();
                                                int id = goodsOrder.getId();
                                                Log.e("xx","订单id=="+id);
                                                ARouter.getInstance().build("/mall/order_detail").withInt("orderInfoId",id).navigation();
                                            }
                                        });

                                    } else if (goodsOrders.getFlag() == 3) {
                                        //待收货
                                        orderStatusTv.setText("待收货");
                                        orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));

                                        operationLayout.setVisibility(View.VISIBLE);
                                        cancelTv.setVisibility(View.GONE);
                                        payOffTv.setVisibility(View.VISIBLE);

                                        payOffTv.setText("查看订单");
                                        payOffTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                GoodsOrder goodsOrder = (GoodsOrder) view.getTag();
                                                int id = goodsOrder.getId();
                                                Log.e("xx","订单id=="+id);
                                                ARouter.getInstance().build("/mall/order_detail").withInt("orderInfoId",id).navigation();
                                            }
                                        });

                                    } else if (goodsOrders.getFlag() == 4) {

                                        orderStatusTv.setText("已完成");
                                        orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));

                                        operationLayout.setVisibility(View.VISIBLE);
                                        cancelTv.setVisibility(View.VISIBLE);
                                        payOffTv.setVisibility(View.VISIBLE);

                                        // Flag 4 turns the left button into a red-outlined
                                        // view-order link and the right one into a review button.
                                        cancelTv.setText("查看订单");
                                        payOffTv.setText("立即评价");

                                        cancelTv.setTextColor(mContext.getResources().getColor(R.color.red));
                                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.round_stroke_red_20dp);
                                        cancelTv.setBackground(drawable);

                                        cancelTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                GoodsOrder goodsOrder = (GoodsOrder) view.getTag();
                                                int id = goodsOrder.getId();
                                                Log.e("xx","订单id=="+id);
                                                ARouter.getInstance().build("/mall/order_detail").withInt("orderInfoId",id).navigation();

                                            }
                                        });

                                        payOffTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                GoodsOrder goodsOrder = (GoodsOrder) view.getTag();
                                                int id = goodsOrder.getId();
                                                // The review screen receives the whole order as a
                                                // Serializable extra.
                                                ARouter.getInstance().build("/mine/publish_comment").withSerializable("goodsOrder",goodsOrder).navigation();
                                            }
                                        });

                                    }else if(goodsOrders.getFlag()==5){
                                        orderStatusTv.setText("已取消");
                                        orderStatusTv.setTextColor(mContext.getResources().getColor(R.color.bar_grey));

                                        operationLayout.setVisibility(View.VISIBLE);
                                        cancelTv.setVisibility(View.GONE);
                                        payOffTv.setVisibility(View.VISIBLE);

                                        payOffTv.setText("查看订单");
                                        payOffTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                GoodsOrder goodsOrder = (GoodsOrder) view.getTag();
                                                int id = goodsOrder.getId();
                                                Log.e("xx","订单id=="+id);
                                                ARouter.getInstance().build("/mall/order_detail").withInt("orderInfoId",id).navigation();
                                            }
                                        });
                                    }

                                }
                            };

                            orderCommonAdapter.notifyDataSetChanged();
                            // The adapter is attached only once; later pages skip setAdapter and
                            // rely on the notify above.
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
        // Unregistering here stops events from reaching the fragment once its views, which the
        // handler touches, are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
