/*
 * Shows product search results and lets the user re-sort, filter, refresh and page through them.
 * The initial intent text, the search button, the keyboard search key, the sort tabs,
 * pull-to-refresh, load-more and the filter popup's reset and confirm all end in getSearchGoods.
 * That call sends the shared page, sort, mCondition, searchText and shopId state, plus the
 * location held in HomeIndexFragment's static fields. A fresh query sets page to 0 and clears
 * goodsBeans first, while load-more keeps the list so results append. Each non-empty response
 * rebuilds the grid adapter over goodsBeans and records the first item's category, which the
 * filter tab later uses to fetch its conditions.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import zenvobex.canju.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.bean.ScreeningCondition;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.PopScreen;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.fragment.HomeIndexFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果界面
 */
@Route(path = RouterPath.SEARCH_RESULT)
public class SearchResultActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Filled by ARouter.inject in init from the "searchText" extra, then read from the intent
     * again; after that it holds the last submitted query and is sent with every search, including
     * refresh and load-more.
     */
    @Autowired
    public String searchText;

    @BindView(R.id.clear_input_img)
    ImageView clearImg;
    /**
     * Wraps the result grid; it is hidden when a search returns nothing and no results are listed,
     * so nullDataTv shows instead.
     */
    @BindView(2131427691)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(2131427878)
    EditText searchTextEdt;
    @BindView(R.id.comprehensive_rank_radio)
    RadioButton comprehensiveRank;
    @BindView(2131427851)
    RadioButton saleAmountRank;
    @BindView(2131427780)
    RadioButton priceRank;
    @BindView(2131427921)
    RadioButton shopRank;
    @BindView(R.id.filter_rank_radio)
    RadioButton filterRank;
    @BindView(R.id.advise_goods_grid)
    CustomGridView commonListView;
    @BindView(2131427730)
    TextView nullDataTv;
    /**
     * Tappable area around the price tab; its click handler flips the price direction and swaps
     * which arrow is highlighted.
     */
    @BindView(2131427782)
    LinearLayout priceSortLayout;
    /**
     * Highlighted only while price sorts with sort 4; every other tab resets it to the default
     * icon.
     */
    @BindView(2131427779)
    ImageView priceDownSortImg;
    /**
     * Highlighted only while price sorts with sort 3, which is also the state the price tab enters
     * with.
     */
    @BindView(2131427783)
    ImageView priceUpSortImg;
    @BindView(2131427939)
    RadioGroup sortRadGroup;

    /**
     * Source of both the search and the filter-condition requests; each is subscribed on the io
     * scheduler and observed on the main thread.
     */
    MallModel mallModel = new MallModel();

    /**
     * Zero-based page number sent with every search. A refresh, sort, filter or new search sets it
     * back to 0 and load-more adds one.
     */
    private int page = 0;
    /**
     * Sort code sent to the server. 0 goes with the comprehensive tab, 1 with sales and 2 with
     * shop. 3 pairs with priceState 1 and 4 with priceState 0.
     */
    private int sort = 0;
    /**
     * Category used to fetch filter conditions. It starts from the "categoryGoodsId" extra (0 if
     * absent) and is replaced by the category of the first item in each non-empty search response.
     */
    public int mCategoryGoodsId = 0;
    /**
     * Passed as the first argument of every search; nothing in this class changes it from 0.
     */
    public int activityCategoryId = 0;
    public int activityId = 0;
    private int priceState = 0;   //价格排序状态    0为降序   1为升序
    /**
     * Recreated on each non-empty response, each time over the same goodsBeans list, so the grid
     * shows every page loaded so far.
     */
    private CommonAdapter<GoodsBean> commonAdapter;
    /**
     * Results accumulated across pages: fresh queries clear it, load-more appends to it, and item
     * clicks index into it by grid position.
     */
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    /**
     * Filter side popup, created only when the conditions request returns at least one condition;
     * it stays null until then.
     */
    private PopScreen screen;
    /**
     * Read from the "shopInfoId" extra with a default of 0, and sent as the shop filter with every
     * search.
     */
    private int shopId;
    /**
     * Filter string set by the popup's confirm and set to "" by its reset; it is null before
     * either runs and is sent as the condition with every search.
     */
    private String mCondition;

    @Override
    protected int getLayoutId() {
        return com.zenvobex.modulemall.R.layout.activity_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // Injection runs before the intent reads below, which then set searchText again from the
        // same extra.
        ARouter.getInstance().inject(this);
        // Keeps the keyboard closed when the screen opens, even when the field is prefilled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        searchText = getIntent().getStringExtra("searchText");
        shopId = getIntent().getIntExtra("shopInfoId", 0);
        mCategoryGoodsId = getIntent().getIntExtra("categoryGoodsId", 0);
        // An empty or missing query skips the initial request, and the screen waits for the user
        // to type and search.
        if (!TextUtils.isEmpty(searchText)) {
            searchTextEdt.setText(searchText);
            // Puts the cursor after the prefilled text and labels rightTv as the search action.
            searchTextEdt.setSelection(searchText.length());
            rightTv.setText("搜索");
            getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
        }
    }

    @Override
    protected void initListenerAddData() {
        sortRadGroup.setOnCheckedChangeListener(this);
        // A tap on the price area while another tab is checked only checks the price tab, whose
        // listener sorts up (sort 3). Each later tap flips the direction: from priceState 0 it
        // gives sort 3 and the up arrow, and the next tap gives sort 4 and the down arrow.
        priceSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!priceRank.isChecked()) {
                    priceRank.setChecked(true);
                    return;
                }
                comprehensiveRank.setChecked(false);
                saleAmountRank.setChecked(false);
                shopRank.setChecked(false);
                filterRank.setChecked(false);
                if (priceState == 0) {
                    priceState = 1;
                    sort = 3;
                    priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_down_default));
                    priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_up));
                } else {
                    priceState = 0;
                    sort = 4;
                    priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_down));
                    priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_up_default));
                }
                // A new direction is a new query, so it starts again from page 0 with an empty
                // list.
                page = 0;
                goodsBeans.clear();
                getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);

            }
        });
        searchTextEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text shows the search button and the clear icon. Deleting back to
                // empty hides both, and so does emptying the field with the clear icon.
                if (charSequence.length() >= 1) {
                    rightTv.setVisibility(View.VISIBLE);
                    clearImg.setVisibility(View.VISIBLE);
                    rightTv.setText("搜索");
                } else {
                    rightTv.setVisibility(View.GONE);
                    clearImg.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        smartRefreshListener();
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed field text becomes the query even when empty; the current sort and
                // filter condition are kept.
                searchText = searchTextEdt.getText().toString().trim();
                page = 0;
                goodsBeans.clear();
                getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
            }
        });
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" also fires the text watcher, which hides the search button as well.
                searchTextEdt.setText("");
                clearImg.setVisibility(View.GONE);
            }
        });
        filterRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the filter tab is already checked, a tap fires no checked-change, so this
                // reopens the popup built earlier. Before any conditions have loaded, screen is
                // null and the tap does nothing here.
                if (screen != null) {
                    screen.showAtLocation((View) findViewById(com.zenvobex.modulemall.R.id.search_result_layout), Gravity.RIGHT, 0, Utils.getNavigationBarHeight(mContext)
                    );
                }

            }
        });
        searcgListener();
    }

    /**
     * Pull-to-refresh restarts the current query at page 0, and load-more requests the next page
     * and appends it. Both stop their indicator right after sending the request, not when the
     * response arrives.
     */
    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                goodsBeans.clear();
                getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If this page fails, the error handler in getSearchGoods steps page back so that
                // the next load-more asks for it again.
                page++;
                getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
                refreshlayout.finishLoadMore();
            }
        });
    }

    private void searcgListener() {
        searchTextEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The field text is copied into searchText on any editor action. Only the search
                // action runs the query and returns true to consume the event; other actions
                // return false and are left to the system.
                searchText = searchTextEdt.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(searchTextEdt);
                    page = 0;
                    goodsBeans.clear();
                    getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 隐藏软键盘
     *
     * @param mEditText 输入框
     */
    public static void hideKeyboard(View mEditText) {
        // Hides the input method for the window that holds the given view; flag 0 adds no extra
        // conditions.
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Runs whenever the checked tab changes, including through priceRank.setChecked from the price
     * area. Each branch styles the chosen tab as selected and the other four as unselected, then
     * sets both arrows. The four sort tabs restart the search from page 0. The filter tab changes
     * neither sort nor page; it fetches conditions for mCategoryGoodsId instead.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == com.zenvobex.modulemall.R.id.comprehensive_rank_radio) {
            sort = 0;
            setSelectedRadBg(comprehensiveRank);
            setUnSelectRadBg(saleAmountRank);
            setUnSelectRadBg(priceRank);
            setUnSelectRadBg(shopRank);
            setUnSelectRadBg(filterRank);
            priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_down_default));
            priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_up_default));
            page = 0;
            goodsBeans.clear();
            getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
        } else if (i == com.zenvobex.modulemall.R.id.sale_amount_rank_radio) {
            sort = 1;
            setSelectedRadBg(saleAmountRank);
            setUnSelectRadBg(comprehensiveRank);
            setUnSelectRadBg(priceRank);
            setUnSelectRadBg(shopRank);
            setUnSelectRadBg(filterRank);
            priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_down_default));
            priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_up_default));
            page = 0;
            goodsBeans.clear();
            getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
        } else if (i == com.zenvobex.modulemall.R.id.price_rank_radio) {
            setSelectedRadBg(priceRank);
            setUnSelectRadBg(comprehensiveRank);
            setUnSelectRadBg(saleAmountRank);
            setUnSelectRadBg(shopRank);
            setUnSelectRadBg(filterRank);
            // Entering the price tab always starts ascending: priceState 1 with sort 3 and the up
            // arrow lit, so the next tap on the price area switches to sort 4.
            priceState = 1;
            sort = 3;
            priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_down_default));
            priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_up));
            page = 0;
            goodsBeans.clear();
            getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
        } else if (i == com.zenvobex.modulemall.R.id.shop_rank_radio) {
            sort = 2;
            setSelectedRadBg(shopRank);
            setUnSelectRadBg(comprehensiveRank);
            setUnSelectRadBg(saleAmountRank);
            setUnSelectRadBg(priceRank);
            setUnSelectRadBg(filterRank);
            priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_down_default));
            priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_up_default));
            page = 0;
            goodsBeans.clear();
            getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
        } else if (i == com.zenvobex.modulemall.R.id.filter_rank_radio) {
            setSelectedRadBg(filterRank);
            setUnSelectRadBg(comprehensiveRank);
            setUnSelectRadBg(saleAmountRank);
            setUnSelectRadBg(priceRank);
            setUnSelectRadBg(shopRank);
            priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_down_default));
            priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.icon_price_up_default));
            // goodsBeans is left as it is; the list only changes when the popup's confirm or reset
            // runs a new search.
            getFilter(mCategoryGoodsId);
        }
    }

    /**
     * 选中RadioButton的背景色
     *
     * @param rBtn
     */
    private void setSelectedRadBg(RadioButton rBtn) {
        // The red layer is inset 20 pixels on the left and right, so it is drawn narrower than the
        // tab; the text is set to 14 sp bold.
        rBtn.setBackgroundDrawable(new InsetDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.drawable.tab_layer_red_color), 20, 0, 20, 0));
        rBtn.setTextSize(14);
        rBtn.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        rBtn.setTextColor(mContext.getResources().getColor(com.zenvobex.modulemall.R.color.black));
    }

    /**
     * 未选中RadioButton的背景色
     *
     * @param rBtn
     */
    private void setUnSelectRadBg(RadioButton rBtn) {
        // Uses the same insets and text size as the selected style, so only the background, weight
        // and colour change between states.
        rBtn.setBackgroundDrawable(new InsetDrawable(mContext.getResources().getDrawable(com.zenvobex.modulemall.R.color.white), 20, 0, 20, 0));
        rBtn.setTextSize(14);
        rBtn.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        rBtn.setTextColor(mContext.getResources().getColor(com.zenvobex.modulemall.R.color.text_black));
    }

    /**
     * 获取搜索的商品列表
     *
     * @param activityCategoryId
     * @param shopInfoId
     * @param condition
     * @param sort
     * @param minPrice
     * @param maxPrice
     * @param userInputSearch
     * @param pageNum
     * @param province
     * @param city
     * @param county
     */
    public void getSearchGoods(int activityCategoryId, int shopInfoId, String condition, int sort, int minPrice, int maxPrice, String userInputSearch, int pageNum, String province, String city, String county) {
        // Every caller in this class passes 0 for both price bounds. The loading HUD opened here
        // is dismissed in both onError and onNext.
        showHUD("");
        mallModel.getSearchGoods(activityCategoryId, shopInfoId, condition, sort, minPrice, maxPrice, userInputSearch, pageNum, province, city, county)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<GoodsBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        dismissHUD();
                        ToastUtils.showShort(mContext, throwable.getMsg());
                        // Rolls back a failed load-more so that a retry asks for the same page.
                        // For example, if page 2 fails while page is still 2, page returns to 1
                        // and the next load-more requests 2 again. Failures on page 0, or after
                        // page has moved on, are left alone.
                        if (pageNum > 0 && page == pageNum) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsBean> goodsBeanList) {
                        super.onNext(goodsBeanList);

                        dismissHUD();
                        // An empty page shows the empty-state text only when nothing is listed
                        // yet; an empty load-more past the last page keeps the existing grid.
                        if (goodsBeanList.size() == 0) {
                            if (goodsBeans.size() == 0) {
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                nullDataTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The first item's category becomes the one the filter tab requests
                            // conditions for.
                            mCategoryGoodsId = goodsBeanList.get(0).getCategoryInfoId();
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            goodsBeans.addAll(goodsBeanList);
                            // A new adapter over the shared list is set on every response, so the
                            // grid holds all pages loaded so far.
                            commonAdapter = new CommonAdapter<GoodsBean>(mContext, goodsBeans, com.zenvobex.modulemall.R.layout.item_search_goods_result) {
                                @Override
                                public void convert(ViewHolder holder, GoodsBean goodsBean) {
                                    RoundedImageView imgView = (RoundedImageView) holder.getConvertView().findViewById(com.zenvobex.modulemall.R.id.search_result_goods_img);
                                    ImageView vipLogoImg = (ImageView) holder.getConvertView().findViewById(com.zenvobex.modulemall.R.id.vip_logo_img);
                                    Glide.with(mContext).load(goodsBean.getPicture()).into(imgView);
                                    holder.setText(com.zenvobex.modulemall.R.id.goods_name_tv, goodsBean.getName());
                                    holder.setText(com.zenvobex.modulemall.R.id.goods_price_tv, "￥" + goodsBean.getMinPrice());
                                    // A nonzero activity price takes precedence: it is shown with
                                    // the activity-price label and the VIP logo is hidden.
                                    // Otherwise the VIP price shows together with the logo.
                                    if (goodsBean.getActivityMinPrice() != 0) {
                                        holder.setText(com.zenvobex.modulemall.R.id.vip_price_tv, "活动价￥" + goodsBean.getActivityMinPrice());
                                        vipLogoImg.setVisibility(View.GONE);
                                    } else {
                                        holder.setText(com.zenvobex.modulemall.R.id.vip_price_tv, "￥" + goodsBean.getVipMinPrice());
                                        vipLogoImg.setVisibility(View.VISIBLE);
                                    }

                                }
                            };
                            commonAdapter.notifyDataSetChanged();
                            commonListView.setAdapter(commonAdapter);

                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    // position indexes goodsBeans directly, the same list the
                                    // adapter draws, and the goods id goes to the detail screen as
                                    // "goodsId".
                                    int goodsId = goodsBeans.get(position).getId();
                                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                    intent.putExtra("goodsId", goodsId);
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                });
    }

    /**
     * 获取商品分类下的过滤条件
     *
     * @param mCategoryGoodsId
     */
    private void getFilter(int mCategoryGoodsId) {
        // Uses the same HomeIndexFragment location fields as the searches.
        mallModel.getGoodsFilter(mCategoryGoodsId, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<ScreeningCondition>>() {

                    @Override
                    public void onNext(List<ScreeningCondition> conditions) {
                        super.onNext(conditions);
                        // A non-empty answer dismisses any existing popup and builds a new one
                        // from these conditions. An empty answer keeps the previous popup, if
                        // there is one, and shows it again.
                        if (conditions.size() > 0) {
                            if (screen != null) {
                                screen.dismiss();
                            }
                            screen = new PopScreen(mContext, conditions);
                            screen.setAnimationStyle(com.zenvobex.modulemall.R.style.side_slip_style);
                            screen.setOutsideTouchable(true);
                            screen.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        }
                        // No request has ever returned conditions, so there is no popup to show.
                        if (screen == null) {
                            return;
                        }
                        // Anchored to the right edge and offset by the navigation bar height, with
                        // the same call the filter tab's click listener uses.
                        screen.showAtLocation((View) findViewById(com.zenvobex.modulemall.R.id.search_result_layout), Gravity.RIGHT, 0, Utils.getNavigationBarHeight(mContext)
                        );
                        screen.setResetClickListener(new PopScreen.ResetClickListener() {
                            @Override
                            public void onReset() {
                                // Reset clears the stored condition to "" and restarts from page 0
                                // with the current sort and query.
                                page = 0;
                                goodsBeans.clear();
                                mCondition = "";
                                getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
                            }
                        });
                        screen.setConfirmClickListener(new PopScreen.ConfirmClickListener() {
                            @Override
                            public void confirm(String goodsScreenStr) {
                                // The popup's string is kept in mCondition, so later refreshes,
                                // sort changes and load-more keep applying it.
                                mCondition = goodsScreenStr;
                                page = 0;
                                goodsBeans.clear();
                                getSearchGoods(activityCategoryId, shopId, mCondition, sort, 0, 0, searchText, page, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district);
                            }
                        });
                    }

                    // Errors show a message, and no popup appears.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }
                });
    }

}
