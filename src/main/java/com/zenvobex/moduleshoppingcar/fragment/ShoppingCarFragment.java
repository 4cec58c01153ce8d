/*
 * Shows the user's shopping cart as a list of shops, each holding a nested list of goods, and lets
 * the user select goods, change quantities, delete them, favorite one, or check out.
 * getShoppingCarGoods fetches a page through ShoppingCarModel and merges it with earlier pages in
 * loadedShops. It keeps the checked marks, flattens the goods into shoppingCarGoodsBeans and
 * rebuilds both adapters. The selection buttons, the checkboxes and the quantity buttons all read
 * that flat list and update the running total in allGoodsPrice. Successful quantity changes and
 * deletions reload from page 0. The fragment registers with EventBus in onCreate and unregisters
 * in onDestroy, so a "refreshShoppingCar" message can force a reload.
 */
package com.zenvobex.moduleshoppingcar.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.base.BaseResponse;
import com.zenvobex.modulebase.bean.ShoppingCarGoods;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.CircleImageView;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.moduleshoppingcar.R;
import com.zenvobex.moduleshoppingcar.R2;
import com.zenvobex.moduleshoppingcar.model.ShoppingCarModel;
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
 * Registered with ARouter under RouterPath.MODULE_SHOPPINGCAR, so other modules reach this
 * fragment by path rather than by class reference.
 */
@Route(path = RouterPath.MODULE_SHOPPINGCAR)
public class ShoppingCarFragment extends BaseFragment {

    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.right_tv)
    TextView rightTv;
    @BindView(R2.id.back_img)
    ImageView backImg;
    @BindView(R2.id.shopping_car_listView)
    ListView listView;
    @BindView(R2.id.all_select_checkBox)
    CheckBox allCheckBox;
    @BindView(R2.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R2.id.goto_pay_tv)
    TextView gotoPayTv;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.add_to_collect)
    TextView addToCollectTv;
    @BindView(R2.id.delete_selected)
    TextView deleteSeletedTv;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R2.id.statistic_tv)
    TextView statisticTv;

    /**
     * Flat list of every goods entry from every loaded shop, in display order. It is rebuilt on
     * each successful non-empty load. Selection, deletion, favoriting and checkout all read the
     * checked flags stored on these objects.
     */
    private ArrayList<ShoppingCarGoods.GoodsInfo> shoppingCarGoodsBeans = new ArrayList<>();
    /**
     * Shop-level adapter for the outer list. It is recreated on every non-empty load, with the
     * merged shop list as its data.
     */
    private CommonAdapter<ShoppingCarGoods> commonAdapter;
    /**
     * Source of the Rx observables for loading, updating and deleting cart goods and for adding a
     * favorite. Each call here subscribes on the io scheduler and observes on the main thread.
     */
    private ShoppingCarModel shoppingCarModel = new ShoppingCarModel();
    /**
     * Read once from SpUtils in initView. It picks the VIP price over the regular price wherever
     * an item has no activity price.
     */
    private boolean isVip;

    /**
     * 选中商品的总价格
     */
    private double allGoodsPrice;
    /**
     * 被选择商品的集合
     */
    private ArrayList<ShoppingCarGoods> selectedShoppingCarGoods;
    /**
     * Holds whichever per-shop goods adapter the outer adapter's convert created most recently.
     * Notifying it refreshes that one nested list.
     */
    private MyAdapter mAdapter;
    /**
     * Zero-based page index shared by refresh, load-more, delete and quantity changes. Every path
     * except load-more resets it to 0 before loading.
     */
    private int page = 0;
    /**
     * Shops accumulated across pages. Page 0 replaces its contents, and later pages are appended.
     * Example: page 0 returns shops A and B, then page 1 returns C, so it holds A, B and C.
     */
    private ArrayList<ShoppingCarGoods> loadedShops = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the sticky String subscription below
        // is active for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoppingcar;
    }

    @Override
    protected void initView(View view) {
        // The back icon is hidden because this page is shown as a fragment tab; the right-hand
        // text starts in its non-editing state.
        titleTv.setText("购物车");
        rightTv.setText("管理");
        backImg.setVisibility(View.GONE);
        // Read before any list is built, so every price shown or summed on this page uses this one
        // flag until initView runs again.
        isVip = SpUtils.getBoolean(mContext, "isVip");
        // Uses a transparent color resource as the divider drawable, so shop rows have no visible
        // separator.
        listView.setDivider(mContext.getDrawable(R.color.transparent));
        //申请存储读写权限
        requestAllPower();
    }

    /**
     * Marks every flat goods entry as checked and rebuilds allGoodsPrice from scratch, without
     * adding to it. Does nothing when the flat list is empty, so the total label keeps its old
     * value in that case.
     */
    private void select_all() {
        if (shoppingCarGoodsBeans.size() > 0) {
            double goodsTotalPrice = 0;
            for (int i = 0; i < shoppingCarGoodsBeans.size(); i++) {
                ShoppingCarGoods.GoodsInfo shoppingCarGoodsBean = shoppingCarGoodsBeans.get(i);
                shoppingCarGoodsBean.setChecked(true);
                // Price rule used throughout: a nonzero activity price wins, otherwise VIP users
                // get the VIP price and others the regular price. Example: activity 0, VIP 8.5,
                // regular 10 gives 8.5 for a VIP and 10 otherwise; an activity price of 6 gives 6
                // to both.
                double price = shoppingCarGoodsBean.getGoodsSpecificationsInfo().getActivityPrice() == 0.00 ? (isVip ? shoppingCarGoodsBean.getGoodsSpecificationsInfo()
                        .getVipPrice() : shoppingCarGoodsBean.getGoodsSpecificationsInfo()
                        .getPrice()) : shoppingCarGoodsBean.getGoodsSpecificationsInfo()
                        .getActivityPrice();
                int number = shoppingCarGoodsBean.getGoodsSpecificationsInfo().getNumber();

                // Each entry adds the value Utils.doubleMultiInt returns for its unit price and
                // quantity, so the total reflects quantities, not just unit prices.
                goodsTotalPrice = goodsTotalPrice + Utils.doubleMultiInt(price, number);
            }
            // Overwrites the running total. This corrects any drift from the incremental add and
            // subtract steps done in the checkbox listener.
            allGoodsPrice = goodsTotalPrice;
            commonAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
            totalPriceTv.setText("￥" + goodsTotalPrice);
        }
    }

    /**
     * Select-all toggle state for allCheckBox clicks: 0 means the next click selects all, 1 means
     * it clears. The item checkbox listener also sets it so the toggle stays in step with the
     * checkbox.
     */
    int checkStae = 0;

    /**
     * Unchecks every flat entry and sets the total to 0. Like select_all, it is skipped entirely
     * when the list is empty.
     */
    private void cancel() {
        if (shoppingCarGoodsBeans.size() > 0) {
            for (int i = 0; i < shoppingCarGoodsBeans.size(); i++) {
                ShoppingCarGoods.GoodsInfo shoppingCarGoodsBean = shoppingCarGoodsBeans.get(i);
                shoppingCarGoodsBean.setChecked(false);
            }
            commonAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
            allGoodsPrice = 0;
            totalPriceTv.setText("￥" + allGoodsPrice);
        }
    }

    /**
     * Editing-mode flag for the right-hand title button: 0 shows the checkout controls, 1 shows
     * the delete control instead.
     */
    int state = 0;

    /**
     * 删除指定商品
     */
    private void delete() {
        // Runs only with a non-empty list. At least one checked entry is needed, otherwise a toast
        // is shown and no request is sent.
        if (shoppingCarGoodsBeans.size() > 0) {
            if (isAllUnselected()) {
                ToastUtils.showShort(mContext, "请至少选中一项删除");
                return;
            }
            String shoppingCarIds = "";
            for (int i = 0; i < shoppingCarGoodsBeans.size(); i++) {
                if (shoppingCarGoodsBeans.get(i).isChecked()) {
                    // Builds a comma-separated list of specification ids. Example: checked ids 12
                    // and 15 give "12,15,", and the trailing comma is cut before sending.
                    shoppingCarIds = shoppingCarIds + shoppingCarGoodsBeans.get(i).getGoodsSpecificationsInfo().getId() + ",";
                    // Removes the entry locally before the server answers. The i-- step keeps the
                    // loop from skipping the entry that shifts into index i. Example: with two
                    // checked entries, removing index 0 moves the second to index 0, and i-- makes
                    // the loop test index 0 again.
                    shoppingCarGoodsBeans.remove(i);
                    i--;
                }
            }
            // Every checked item has left the local list, so nothing that remains is counted.
            allGoodsPrice = 0;
            totalPriceTv.setText("￥" + allGoodsPrice);
            // The string cannot be empty here because isAllUnselected returned false, so at least
            // one id plus comma was appended and the substring removes only that final comma.
            deleteShoppingCarGoods(shoppingCarIds.substring(0, shoppingCarIds.length() - 1));
        }
    }

    @Override
    protected void initListenerAddData() {
        // The first load always uses page 0, which also replaces loadedShops.
        getShoppingCarGoods(page);

        smartRefreshListener();

        // The click toggles through checkStae rather than the checkbox's own checked state. The
        // item listener updates both together to keep them aligned.
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStae == 0) {
                    checkStae = 1;
                    select_all();
                } else {
                    checkStae = 0;
                    cancel();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    /**
     * Wires pull-to-refresh and load-more to the same loader. The page value decides whether the
     * response replaces or extends loadedShops.
     */
    private void smartRefreshListener() {
        //刷新操作监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets the page field and loads page 0, so the next load-more
                // continues from page 1.
                page = 0;
                getShoppingCarGoods(page);
                // Called right after the request is started, so the refresh indicator closes
                // before the asynchronous response arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. The response is appended to the pages
                // already loaded.
                page++;
                getShoppingCarGoods(page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Butter Knife binds the four views to this handler. The R2 ids are needed in the annotation,
     * while runtime comparison below uses the R ids.
     */
    @OnClick({R2.id.right_tv, R2.id.delete_selected, R2.id.add_to_collect, R2.id.goto_pay_tv})
    void onClick(View view) {
        if (view.getId() == R.id.right_tv) {
            // Switches between editing mode, which shows only the delete control, and normal mode,
            // which shows checkout, statistics and total. The title text follows the mode.
            if (state == 0) {
                state = 1;
                rightTv.setText("完成");
                gotoPayTv.setVisibility(View.GONE);
                statisticTv.setVisibility(View.GONE);
                totalPriceTv.setVisibility(View.GONE);
                deleteSeletedTv.setVisibility(View.VISIBLE);
            } else {
                state = 0;
                rightTv.setText("管理");
                gotoPayTv.setVisibility(View.VISIBLE);
                statisticTv.setVisibility(View.VISIBLE);
                totalPriceTv.setVisibility(View.VISIBLE);
                deleteSeletedTv.setVisibility(View.GONE);
            }
        } else {
            if (view.getId() == R.id.delete_selected) {
                delete();
            } else {
                if (view.getId() == R.id.add_to_collect) {
                    // The token is read on each click, so a login change is picked up without
                    // recreating the fragment.
                    String token = SpUtils.getString(mContext, "Token");
                    if (shoppingCarGoodsBeans.size() > 0) {
                        int totalChecked = 0;
                        int goodsId = 0;
                        // Counts checked entries and remembers the goods id of the last one seen.
                        // It uses the goods id, not the specification id that delete and quantity
                        // updates use.
                        for (int i = 0; i < shoppingCarGoodsBeans.size(); i++) {
                            if (shoppingCarGoodsBeans.get(i).isChecked()) {
                                totalChecked++;
                                goodsId = shoppingCarGoodsBeans.get(i).getId();
                            }
                        }
                        // Favoriting needs exactly one checked entry; zero or several show a toast
                        // instead. With an empty list nothing happens at all.
                        if (totalChecked == 1) {
                            addGoodsToCollect(token, goodsId);
                        } else {
                            ToastUtils.showShort(mContext, "请选择一个商品收藏");
                        }
                    }
                } else {
                    if (view.getId() == R.id.goto_pay_tv) {
                        // Checkout needs at least one checked entry. Otherwise it rebuilds the
                        // selected list and totals from the current flags, without relying on
                        // allGoodsPrice.
                        if (isAllUnselected()) {
                            ToastUtils.showShort(mContext, "请至少选择一个商品结算");
                        } else {
                            selectedShoppingCarGoods = new ArrayList<>();
                            double totalPrice = 0.00;
                            int totalGoodsNum = 0;
                            for (int i = 0; i < shoppingCarGoodsBeans.size(); i++) {
                                ShoppingCarGoods.GoodsInfo shoppingCarGoodsBean = shoppingCarGoodsBeans.get(i);
                                if (shoppingCarGoodsBean.isChecked()) {
                                    // Each checked entry is wrapped in its own shop object holding
                                    // just that one entry, using the shop fields stamped on it
                                    // during loading. Two goods from the same shop therefore
                                    // become two separate entries in the list passed on.
                                    ArrayList<ShoppingCarGoods.GoodsInfo> goodsInfos1 = new ArrayList<>();
                                    goodsInfos1.add(shoppingCarGoodsBean);
                                    String shopName = shoppingCarGoodsBean.getShopName();
                                    String shopPicture = shoppingCarGoodsBean.getShopPicture();
                                    int shopId = shoppingCarGoodsBean.getShopId();
                                    ShoppingCarGoods shoppingCarGoods1 = new ShoppingCarGoods();
                                    shoppingCarGoods1.setId(shopId);
                                    shoppingCarGoods1.setName(shopName);
                                    shoppingCarGoods1.setPicture(shopPicture);
                                    shoppingCarGoods1.setGoodsInfos(goodsInfos1);

                                    selectedShoppingCarGoods.add(shoppingCarGoods1);
                                    // Same price rule as select_all, so the checkout total matches
                                    // the sum of the checked lines under the current VIP flag.
                                    double price = shoppingCarGoodsBean.getGoodsSpecificationsInfo().getActivityPrice() == 0.00 ? (isVip ? shoppingCarGoodsBean.getGoodsSpecificationsInfo().getVipPrice() : shoppingCarGoodsBean.getGoodsSpecificationsInfo().getPrice()) :
                                            shoppingCarGoodsBean.getGoodsSpecificationsInfo().getActivityPrice();
                                    int number = shoppingCarGoodsBean.getGoodsSpecificationsInfo().getNumber();
                                    totalPrice = totalPrice + Utils.doubleMultiInt(price, number);
                                    // The goods count sums quantities, not entries. Example:
                                    // quantities 2 and 1 give 3.
                                    totalGoodsNum = totalGoodsNum + number;
                                }
                            }
                            // Passes the total, the count and the per-entry shop list to the order
                            // confirmation route. The list goes as a Parcelable array list, so
                            // ShoppingCarGoods must be Parcelable.
                            ARouter.getInstance().build("/mall/order_confirm")
                                    .withDouble("shoppingCarTotalPrice", totalPrice)
                                    .withInt("shoppingCarGoodsCount", totalGoodsNum)
                                    .withParcelableArrayList("shoppingCarGoodsBeanList", selectedShoppingCarGoods)
                                    .navigation();
                            // Debug log of the values handed to the confirmation page.
                            L.e("xx", "从购物车传总价" + totalPrice + "商品数=" + totalGoodsNum);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sticky and on the main thread, so a message posted before registration is still delivered
     * when onCreate registers. The list views are touched on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventUpdateShoppingCar(String msg) {
        Log.e("xx", "更新购物车");
        // Only the exact "refreshShoppingCar" message acts. autoRefresh triggers onRefresh, which
        // resets the page to 0 and reloads.
        if (msg.equals("refreshShoppingCar")) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Loads one page and rebuilds the whole display from the merged pages. The page parameter
     * shadows the field and is captured by the observer, so the value at call time decides whether
     * to append or replace.
     */
    private void getShoppingCarGoods(int page) {
        String token = SpUtils.getString(mContext, "Token");
        //获取购物车数据
        shoppingCarModel.getShoppingcarGoods(token, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<ShoppingCarGoods>>())
                .subscribe(new BaseObserver<List<ShoppingCarGoods>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // On failure only the message is shown. The current lists, adapters and
                        // loadedShops stay as they were.
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(List<ShoppingCarGoods> shoppingCarGoodsBeans1) {
                        super.onNext(shoppingCarGoodsBeans1);
                        // For page 0 the response becomes the new loadedShops. For later pages it
                        // is appended, and a copy of the full accumulated list is used from here
                        // on, so the display always covers every loaded page.
                        if (page > 0) {
                            loadedShops.addAll(shoppingCarGoodsBeans1);
                            shoppingCarGoodsBeans1 = new ArrayList<>(loadedShops);
                        } else {
                            loadedShops = new ArrayList<>(shoppingCarGoodsBeans1);
                        }
                        /*
                         *  1.更新之前选中商品的状态。
                         */
                        if (shoppingCarGoodsBeans.size() > 0) {
                            // Carries selection across reloads. Each checked old entry marks every
                            // new entry with the same goods id as checked, and takes that entry's
                            // fresh quantity onto the old object. Unchecked old entries leave the
                            // new ones unchecked.
                            for (int i = 0; i < shoppingCarGoodsBeans.size(); i++) {
                                for (int j = 0; j < shoppingCarGoodsBeans1.size(); j++) {
                                    for (int k = 0; k < shoppingCarGoodsBeans1.get(j).getGoodsInfos().size(); k++) {
                                        // Matching is by goods id, so two specifications of the
                                        // same goods both get the checked mark when either was
                                        // checked.
                                        if (shoppingCarGoodsBeans.get(i).isChecked() && shoppingCarGoodsBeans.get(i).getId() == shoppingCarGoodsBeans1.get(j).getGoodsInfos().get(k).getId()) {
                                            shoppingCarGoodsBeans1.get(j).getGoodsInfos().get(k).setChecked(true);
                                            //获取到新的数量，更新以前的数据
                                            shoppingCarGoodsBeans.get(i).getGoodsSpecificationsInfo().setNumber(shoppingCarGoodsBeans1.get(j).getGoodsInfos().get(k)
                                                    .getGoodsSpecificationsInfo().getNumber());
                                        }
                                    }
                                }
                            }
                        }
                        /*
                         *  2.显示商品
                         */
                        if (shoppingCarGoodsBeans1.size() > 0) {
                            // Flattens shops into one goods list in shop order. Each goods entry
                            // receives its shop's id, name and picture so later code can rebuild
                            // the shop grouping from a single entry.
                            ArrayList<ShoppingCarGoods.GoodsInfo> goodsInfosAll = new ArrayList<>();
                            for (int j = 0; j < shoppingCarGoodsBeans1.size(); j++) {
                                ShoppingCarGoods shoppingCarGoodsBeans3 = shoppingCarGoodsBeans1.get(j);
                                String shopName = shoppingCarGoodsBeans3.getName();
                                String shopPicture = shoppingCarGoodsBeans3.getPicture();
                                int shopId = shoppingCarGoodsBeans3.getId();
                                for (int z = 0; z < shoppingCarGoodsBeans3.getGoodsInfos().size(); z++) {
                                    // These stamped fields are what checkout and the shop-header
                                    // click read. Each reload sets them again on the fresh
                                    // objects.
                                    shoppingCarGoodsBeans3.getGoodsInfos().get(z).setShopId(shopId);
                                    shoppingCarGoodsBeans3.getGoodsInfos().get(z).setShopName(shopName);
                                    shoppingCarGoodsBeans3.getGoodsInfos().get(z).setShopPicture(shopPicture);
                                }
                                goodsInfosAll.addAll(shoppingCarGoodsBeans3.getGoodsInfos());
                            }
                            //更新所有数据后，给当前集合赋值
                            shoppingCarGoodsBeans = goodsInfosAll;
                            // When select-all is on, the newly loaded entries are all checked and
                            // the total is recomputed. This way, a load-more while everything is
                            // selected also selects the new page.
                            if (allCheckBox.isChecked()) {
                                select_all();
                            }

                            /*
                             *  3.设置所有商品的适配器
                             */
                            commonAdapter = new CommonAdapter<ShoppingCarGoods>(mContext, shoppingCarGoodsBeans1, R.layout.item_shoppingcar_shop) {
                                // convert runs for each shop row. It shows the logo and name, and
                                // builds a fresh nested goods adapter over that shop's goods list,
                                // which is the same list of objects now held in
                                // shoppingCarGoodsBeans.
                                @Override
                                public void convert(com.zenvobex.modulebase.view.ViewHolder holder, final ShoppingCarGoods datas) {
                                    CircleImageView shopLogo = (CircleImageView) holder.getConvertView().findViewById(R.id.shop_logo_img);
                                    TextView shopName = (TextView) holder.getConvertView().findViewById(R.id.shop_name_tv);
                                    ListViewForScrollView listView = (ListViewForScrollView) holder.getConvertView().findViewById(R.id.shoppingCar_goods_listView);
                                    Glide.with(mContext).load(datas.getPicture()).into(shopLogo);
                                    shopName.setText(datas.getName());
                                    // The nested adapter shares the GoodsInfo objects with the
                                    // flat list, so checkbox changes made inside it show up in
                                    // selection, delete and checkout.
                                    mAdapter = new MyAdapter(mContext, datas.getGoodsInfos());
                                    mAdapter.notifyDataSetChanged();
                                    listView.setAdapter(mAdapter);
                                    LinearLayout linearLayout = holder.getConvertView().findViewById(R.id.shop_info_layout);
                                    // The shop object is kept as the header's tag. The click opens
                                    // the shop page using the shopId stamped on its first goods
                                    // entry, which relies on the shop having at least one goods
                                    // entry.
                                    linearLayout.setTag(datas);
                                    linearLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShoppingCarGoods tag = (ShoppingCarGoods) v.getTag();
                                            ARouter.getInstance().build("/mall/shop_mall").withInt("shopId", tag.getGoodsInfos().get(0).getShopId()).navigation();
                                        }
                                    });
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The position in the nested list indexes the same
                                            // shop's goods list, so the goods id passed matches
                                            // the tapped row.
                                            ARouter.getInstance().build("/mall/goods_detail").withInt("goodsId", datas.getGoodsInfos().get(position).getId()).navigation();
                                        }
                                    });
                                }
                            };
                            // Installing a new adapter replaces the old one, so rows are rebuilt
                            // from the merged shop list.
                            commonAdapter.notifyDataSetChanged();
                            listView.setAdapter(commonAdapter);
                            //总条目数大于0时，允许继续上拉加载
                            if (BaseResponse.total > 0) {
                                // Load-more is allowed while the static BaseResponse.total is
                                // above 0; the value itself is read, not computed here.
                                smartRefreshLayout.setEnableLoadMore(true);
                            } else {
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                            // A non-empty result shows the list and hides the empty-state text.
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        } else {
                            //当前条目为空
                            smartRefreshLayout.setVisibility(View.GONE);
                            // An empty response hides the list and unchecks select-all. The flat
                            // list is emptied in this branch.
                            shoppingCarGoodsBeans = new ArrayList<>();
                            // The empty-state text gets a drawable on top and a message. The
                            // select-all checkbox is cleared here without touching checkStae.
                            nullDataTv.setVisibility(View.VISIBLE);
                            Drawable drawable = mContext.getDrawable(R.drawable.shoppingcar_null_data);
                            nullDataTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            nullDataTv.setText("购物车空空如也");
                            // Clears the checkbox only if it was checked, so no state change is
                            // made when it was already off.
                            if (allCheckBox.isChecked()) {
                                allCheckBox.setChecked(false);
                            }
                        }
                    }
                });
    }


    /**
     * 删除指定的商品
     */
    private void deleteShoppingCarGoods(String shoppingcarIds) {
        // Sends the comma-separated specification ids from delete(). Both success and failure
        // reload from page 0, so the local removal made in delete() is replaced by the server's
        // list.
        String token = SpUtils.getString(mContext, "Token");
        shoppingCarModel.deleteShoppingcarGoods(token, shoppingcarIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // An error carrying code 200 is treated as not worth showing, but the
                        // reload below still runs.
                        if (responeThrowable.getCode() != 200) {
                            ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        }
                        // Resets the shared page field before reloading, so a later load-more
                        // continues from page 1.
                        page = 0;
                        getShoppingCarGoods(page);
                    }

                    @Override
                    public void onNext(Object obj) {
                        super.onNext(obj);
                        ToastUtils.showShort(mContext, "删除成功");
                        // The reload starts again from the first page.
                        page = 0;
                        getShoppingCarGoods(page);
                        // Notifies the adapters right away. The reload started above rebuilds them
                        // again when its response arrives.
                        commonAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }


    /**
     * Adds a single goods id to the user's favorites. The three extra arguments are passed as
     * empty strings, and success or failure is only reported by toast.
     */
    public void addGoodsToCollect(String token, int goodsId) {
        shoppingCarModel.addGoodsToCollect(token, goodsId, "", "", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // As in delete, an error with code 200 shows no toast.
                        if (responeThrowable.getCode() != 200) {
                            ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ToastUtils.showShort(mContext, "加入收藏成功");
                    }
                });
    }


    /**
     * Adapter for one shop's goods. It reads and changes the fragment's isVip, allGoodsPrice,
     * checkStae and selection state, so it is declared as an inner class rather than a static one.
     */
    public class MyAdapter extends BaseAdapter {

        /**
         * The same list object the shop holds, not a copy, so changes to checked flags and
         * quantities are seen by the fragment.
         */
        private List<ShoppingCarGoods.GoodsInfo> mDataList;
        private Context mContext;

        public MyAdapter(Context context, List<ShoppingCarGoods.GoodsInfo> list) {
            this.mContext = context;
            this.mDataList = list;
        }

        @Override
        public int getCount() {
            // One row per goods entry in this shop.
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id because entries have no stable row id here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is never reused. As a
            // result, no stale listener or tag from another position is left on the views used
            // below.
            ViewHolder holder = new ViewHolder();
            View v = View.inflate(mContext, R.layout.item_shoppingcar_goods, null);
            holder.shopLogoImg = (CircleImageView) v.findViewById(R.id.shop_logo_img);
            holder.shoppingCarGoodsImg = v.findViewById(R.id.shoppingcar_goods_img);
            holder.mNameTv = v.findViewById(R.id.goods_introduce_tv);
            holder.specificationTv = v.findViewById(R.id.goods_specification_tv);
            holder.goodsPriceTv = v.findViewById(R.id.goods_price_tv);
            holder.goodsCountTv = v.findViewById(R.id.goods_count_tv);
            holder.mCb = v.findViewById(R.id.item_goods_checkbox);
            holder.addImg = v.findViewById(R.id.add_number_tv);
            holder.subImg = v.findViewById(R.id.subtract_number_tv);
            //储存起来
            v.setTag(holder);
            // The quantity buttons carry their own goods entry as a tag, and their click handlers
            // read the item from it.
            holder.addImg.setTag(mDataList.get(position));
            holder.subImg.setTag(mDataList.get(position));
            ShoppingCarGoods.GoodsInfo shoppingCarGoods = mDataList.get(position);
            Glide.with(mContext).load(shoppingCarGoods.getPicture()).into(holder.shoppingCarGoodsImg);
            holder.mNameTv.setText(shoppingCarGoods.getName());
            holder.specificationTv.setText("规格：" + shoppingCarGoods.getGoodsSpecificationsInfo().getName());
            // Shows the unit price under the same activity, VIP and regular rule used for totals.
            double dp = shoppingCarGoods.getGoodsSpecificationsInfo().getActivityPrice() == 0.00 ? (isVip ? shoppingCarGoods.getGoodsSpecificationsInfo().getVipPrice() :
                    shoppingCarGoods.getGoodsSpecificationsInfo().getPrice()) : shoppingCarGoods.getGoodsSpecificationsInfo().getActivityPrice();
            holder.goodsPriceTv.setText("￥" + dp);
            holder.goodsCountTv.setText("" + shoppingCarGoods.getGoodsSpecificationsInfo().getNumber());
            // The checked state is set before the listener is attached, so restoring it does not
            // change allGoodsPrice.
            holder.mCb.setChecked(shoppingCarGoods.isChecked());
            //是否选中状态改变时主动改变集合数据
            holder.mCb.setTag(shoppingCarGoods);//给当前checkBox设置一个tag
            // Updates the entry's flag and adjusts the running total by that line's amount, then
            // syncs the select-all checkbox and checkStae with the flat list.
            holder.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ShoppingCarGoods.GoodsInfo goodsInfo = (ShoppingCarGoods.GoodsInfo) buttonView.getTag();
                    goodsInfo.setChecked(isChecked);//更新点击checkBox的状态到被点击的对象中
                    double price = goodsInfo.getGoodsSpecificationsInfo().getActivityPrice() == 0.00 ? (isVip ? goodsInfo.getGoodsSpecificationsInfo().getVipPrice() : goodsInfo.getGoodsSpecificationsInfo().getPrice()) :
                            goodsInfo.getGoodsSpecificationsInfo().getActivityPrice();
                    if (isChecked) {
                        Log.e("xx", "添加结算");
                        // Adds or removes the value Utils.doubleMultiInt returns for this line's
                        // unit price and quantity. Checking then unchecking the same line returns
                        // the total to where it started.
                        allGoodsPrice = allGoodsPrice + Utils.doubleMultiInt(price, goodsInfo.getGoodsSpecificationsInfo().getNumber());
                    } else {
                        Log.e("xx", "移出结算");
                        allGoodsPrice = allGoodsPrice - Utils.doubleMultiInt(price, goodsInfo.getGoodsSpecificationsInfo().getNumber());
                    }
                    //最外层listView的前面的checkBox改变
                    if (isLatestOneUnselected()) {
                        // Reached when any flat entry is unchecked, which turns select-all off
                        // without clearing the other selections.
                        checkStae = 0;
                        allCheckBox.setChecked(false);
                    }
                    // When every flat entry is checked, select-all is turned on and select_all
                    // recomputes the total from scratch, replacing the incremental value.
                    if (isAllChecked()) {
                        checkStae = 1;
                        allCheckBox.setChecked(true);
                        select_all();
                    }
                    // Shows the total after any of the adjustments above.
                    totalPriceTv.setText("￥" + allGoodsPrice);
                }
            });

            //购买数量为1时，减号不可用
            if (shoppingCarGoods.getGoodsSpecificationsInfo().getNumber() == 1) {
                // With a quantity of 1 the minus button is disabled, so this row cannot request a
                // quantity below 1. Other quantities keep it enabled on the freshly inflated view.
                holder.subImg.setEnabled(false);
            }
            holder.subImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item comes from the button's tag, which is the same object as
                    // shoppingCarGoods for this position. The activity price is captured before
                    // the request.
                    final ShoppingCarGoods.GoodsInfo shoppingCartItem = (ShoppingCarGoods.GoodsInfo) v.getTag();
                    final double activityPrice = shoppingCartItem.getGoodsSpecificationsInfo().getActivityPrice();
                    String token = SpUtils.getString(mContext, "Token");
                    // Requests quantity minus one for this specification id. Example: a quantity
                    // of 3 sends 2.
                    shoppingCarModel.updateShoppingCarGoods(token, shoppingCartItem
                            .getGoodsSpecificationsInfo().getId(), shoppingCarGoods.getGoodsSpecificationsInfo().getNumber() - 1).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(new HttpServiceInstance.ErrorTransformer<>())

                            .subscribe(new BaseObserver<Object>() {
                                // On failure the quantity and the total stay as they were, and the
                                // message is shown.
                                @Override
                                public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                                    ToastUtils.showShort(mContext, responeThrowable.getMsg());
                                }

                                @Override
                                public void onNext(Object o) {
                                    super.onNext(o);
                                    // On success the cart reloads from page 0. The reload carries
                                    // checked flags over and brings in the new quantity.
                                    page = 0;
                                    getShoppingCarGoods(page);
                                    // The unit price is chosen with the activity price captured
                                    // before the request, under the same rule used elsewhere.
                                    double addMinusPrice = activityPrice == 0.00 ? (isVip ? shoppingCartItem.getGoodsSpecificationsInfo().getVipPrice() :
                                            shoppingCartItem.getGoodsSpecificationsInfo().getPrice()) : shoppingCartItem.getGoodsSpecificationsInfo().getActivityPrice();
                                    if (shoppingCartItem.isChecked()) {
                                        // A checked line lowers the running total by one unit
                                        // price, matching the quantity drop of one. Example: 25.5
                                        // with a unit price of 8.5 becomes 17.
                                        allGoodsPrice = Utils.doubleSubDouble(allGoodsPrice, addMinusPrice);
                                        totalPriceTv.setText("￥" + allGoodsPrice);
                                    }
                                    commonAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetChanged();
                                }
                            });

                }
            });
            holder.addImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ShoppingCarGoods.GoodsInfo shoppingCartItem = (ShoppingCarGoods.GoodsInfo) v.getTag();
                    final double activityPrice = shoppingCartItem.getGoodsSpecificationsInfo().getActivityPrice();
                    String token = SpUtils.getString(mContext, "Token");
                    // Requests quantity plus one for this specification id, with no upper limit
                    // checked here.
                    shoppingCarModel.updateShoppingCarGoods(token, shoppingCartItem.getGoodsSpecificationsInfo().getId(), shoppingCarGoods.getGoodsSpecificationsInfo().getNumber() + 1).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(new HttpServiceInstance.ErrorTransformer<>())
                            .subscribe(new BaseObserver<Object>() {
                                @Override
                                public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                                    // On failure only the message is shown, and the quantity and
                                    // total stay unchanged.
                                    ToastUtils.showShort(mContext, responeThrowable.getMsg());
                                }

                                @Override
                                public void onNext(Object o) {
                                    super.onNext(o);
                                    page = 0;
                                    // Resets to page 0 and reloads so the displayed quantity comes
                                    // from the server.
                                    getShoppingCarGoods(page);
                                    double addPlusprice = activityPrice == 0.00 ? (isVip ? shoppingCartItem.getGoodsSpecificationsInfo().getVipPrice() :
                                            shoppingCartItem.getGoodsSpecificationsInfo().getPrice()) : shoppingCartItem.getGoodsSpecificationsInfo().getActivityPrice();
                                    if (shoppingCartItem.isChecked()) {
                                        // A checked line raises the running total by one unit
                                        // price. Unchecked lines leave the total alone.
                                        allGoodsPrice = Utils.doubleAddDouble(allGoodsPrice, addPlusprice);
                                        totalPriceTv.setText("￥" + allGoodsPrice);
                                    }
                                    commonAdapter.notifyDataSetChanged();
                                    mAdapter.notifyDataSetChanged();
                                }
                            });

                }
            });
            return v;
        }

        /**
         * Holds the row's views. Because each row is inflated fresh, the holder is set as the
         * view's tag but never read back by getView.
         */
        public final class ViewHolder {
            CircleImageView shopLogoImg;
            ImageView shoppingCarGoodsImg;
            TextView mNameTv;
            TextView specificationTv;
            TextView goodsPriceTv;
            TextView goodsCountTv;
            CheckBox mCb;
            ImageView addImg, subImg;
        }

        /**
         * 所有子项目是否全部选中,到了一定条件，让最外层的checkBox选中
         */
        public boolean isAllChecked() {
            // Returns true when no flat entry is unchecked, including when the list is empty.
            for (int i = 0; i < shoppingCarGoodsBeans.size(); i++) {
                if (!shoppingCarGoodsBeans.get(i).isChecked()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Returns true as soon as any flat entry is unchecked. It is the exact opposite of
         * isAllChecked, and returns false for an empty list.
         */
        public boolean isLatestOneUnselected() {
            for (int i = 0; i < shoppingCarGoodsBeans.size(); i++) {
                if (!shoppingCarGoodsBeans.get(i).isChecked()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 是否全未选中
     */
    public boolean isAllUnselected() {
        // Returns true for an empty list as well as when none is checked. delete and checkout
        // treat both cases the same way.
        if (shoppingCarGoodsBeans.size() > 0) {
            for (int i = 0; i < shoppingCarGoodsBeans.size(); i++) {
                if (shoppingCarGoodsBeans.get(i).isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Requests storage write and read together under request code 1. The request is made only when
     * write access is missing and no rationale is due; otherwise nothing is requested. The context
     * is cast to Activity for the rationale check.
     */
    public void requestAllPower() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //如果应用之前请求过此权限但用户拒绝了，shouldShowRequestPermissionRationale也返回true
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                //未授权，申请授权
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // For request code 1, shows one toast per requested permission, reporting whether
                // it was granted. Other codes are ignored.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showShort(mContext, "权限" + permissions[i] + "申请成功");
                    } else {
                        ToastUtils.showShort(mContext, "权限" + permissions[i] + "申请失败");
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the fragment stops receiving cart refresh
        // messages once destroyed.
        EventBus.getDefault().unregister(this);
    }
}
