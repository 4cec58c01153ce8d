/*
 * Shows one of three home-page activity lists, chosen by the title string passed in the launching
 * intent. A horizontal strip of categories sits above a pull-to-refresh list of goods. init uses
 * the title to request that activity's categories. Each category reply installs a single-choice
 * adapter: a tap stores the category id, resets paging, empties the shared goods list and fetches
 * page 0. The refresh listener later fetches page 0 again, or the next page, for the same title.
 * Every goods reply appends into goodsBeanLists, which backs the goods ListView, and a failed
 * next-page load steps page back by one.
 */
package com.zenvobex.modulemall.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.HorizontalItemDecoration;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.zenvobex.modulemall.adapter.SignleChoseAdapter;
import com.zenvobex.modulemall.fragment.HomeIndexFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动列表
 */

public class HomeActivitysActActivity extends BaseActivity {
    @BindView(R2.id.activity_title_tv)
    TextView activityTitleTv;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.back_uppage_img)
    ImageView backImg;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.common_list_view)
    ListView commonListView;
    private String token;
    /**
     * Intent title that selects which category and goods requests every later refresh and
     * load-more uses. It is compared by exact string equality, so a value matching none of the
     * three branches starts no request.
     */
    private String title;
    /**
     * Backing list for the category adapter; it is cleared and refilled on each category reply.
     */
    private ArrayList<CategoryBean> categoryBeanList = new ArrayList<>();
    /**
     * All goods loaded so far for the current category, in page order. Item-click handlers index
     * into it by row position, so it has to stay in step with the rows the ListView shows.
     */
    private ArrayList<GoodsBean> goodsBeanLists = new ArrayList<>();
    /**
     * Recreated on each non-empty category reply; the tap handler updates its selected position
     * through this field.
     */
    private SignleChoseAdapter catrgoryAadapter;
    private MallModel mallModel = new MallModel();
    /**
     * Id of the tapped category, sent with each goods request. It stays 0 until the user taps a
     * category, so the automatic refresh queries category 0.
     */
    private int currentCategoryId;
    /**
     * Zero-based page index of the latest goods request. Refresh resets it to 0, load-more adds
     * one before requesting, and a failed request subtracts one again so the same page is retried.
     * Example: pages 0 to 2 are loaded, load-more asks for 3, it fails, and page returns to 2.
     */
    private int page = 0;
    /**
     * This counts clears of the goods list, so that replies to requests sent before the latest
     * clear are dropped.
     */
    private int goodsRequestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_activitys;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        token = SpUtils.getString(mContext, "Token");
        title = getIntent().getStringExtra("activityTitle");
        activityTitleTv.setTextSize(18);
        activityTitleTv.setText(title);
        if (title.equals("今日上新")) {
            getTodayNewCategoryInfo();
        } else if (title.equals("热销产品")) {
            getHotSaleCategoryInfo();
        } else if (title.equals("今日特价")) {
            getSpecialPriceCategoryInfo();
        }
        // One span in horizontal orientation lays the categories out as a single scrolling row.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new HorizontalItemDecoration(20, mContext));
    }

    @Override
    protected void initListenerAddData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A transparent color drawable makes the row dividers invisible.
        commonListView.setDivider(mContext.getDrawable(R.color.transparent));
        smartRefreshListener();
        // Runs after the listener is installed, so the automatic refresh reaches onRefresh and
        // fetches the first page.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 获取今日上新分类信息
     */
    private void getTodayNewCategoryInfo() {
        // Network work runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks below can touch views. The location arguments are static fields of
        // HomeIndexFragment.
        mallModel.getTodayNewCategoryInfo(HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<CategoryBean>>())
                .subscribe(new BaseObserver<List<CategoryBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // An error carrying code 200 is not shown; any other code is toasted with
                        // its message.
                        if (responeThrowable.getCode() != 200) {
                            ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<CategoryBean> categoryBeans) {
                        super.onNext(categoryBeans);
                        // The old categories are dropped even when the reply is empty, but the
                        // adapter is only replaced when there is data.
                        categoryBeanList.clear();
                        if (categoryBeans.size() > 0) {
                            categoryBeanList.addAll(categoryBeans);
                            //为分类绑定适配器
                            catrgoryAadapter = new SignleChoseAdapter(categoryBeanList);
                            catrgoryAadapter.notifyDataSetChanged();
                            recyclerView.setAdapter(catrgoryAadapter);
                            catrgoryAadapter.setGetListener(new SignleChoseAdapter.GetListener() {
                                @Override
                                public void onClick(int position) {
                                    // Marks the tapped row as selected, then starts a fresh
                                    // first-page load for that category.
                                    catrgoryAadapter.setmPosition(position);
                                    catrgoryAadapter.notifyDataSetChanged();
                                    CategoryBean event = categoryBeans.get(position);
                                    currentCategoryId = event.getId();
                                    page = 0;
                                    // Bumping the sequence before clearing makes any reply still
                                    // in flight be ignored. Example: a page-1 request sent with
                                    // seq 2 is still pending when the user taps; seq becomes 3,
                                    // and that reply is discarded on arrival instead of being
                                    // appended to the new category's list.
                                    goodsRequestSeq++;
                                    goodsBeanLists.clear();
                                    getTodayNewGoodsInfo(currentCategoryId);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取今日上新商品信息
     */
    private void getTodayNewGoodsInfo(int categoryId) {
        // Captures the sequence at send time. Both callbacks compare it with the current value and
        // return early when they differ, so a stale reply neither toasts, rolls back page, nor
        // appends.
        final int requestSeq = goodsRequestSeq;
        mallModel.getTodayNewGoodsInfo(categoryId, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsBean>>())
                .subscribe(new BaseObserver<List<GoodsBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        if (requestSeq != goodsRequestSeq) {
                            return;
                        }
                        if (responeThrowable.getCode() != 200) {
                            ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        }
                        // Undoes the increment made by onLoadMore, so the failed page is requested
                        // again next time; page 0 is left as is.
                        if (page > 0) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsBean> goodsBeans) {
                        super.onNext(goodsBeans);
                        if (requestSeq != goodsRequestSeq) {
                            return;
                        }
                        if (goodsBeans.size() > 0) {
                            // Results are appended to the shared goodsBeanLists. An adapter over
                            // that whole list is set once and then notified, so the ListView
                            // always shows every page loaded so far.
                            goodsBeanLists.addAll(goodsBeans);
                            // Each row shows the picture loaded with Glide, the name, and the heat
                            // value followed by a label.
                            CommonAdapter<GoodsBean> goodsBeanCommonAdapter = new CommonAdapter<GoodsBean>(mContext, goodsBeanLists, R.layout.item_today_new_goods) {
                                @Override
                                public void convert(ViewHolder holder, GoodsBean goodsBean) {
                                    ImageView imageView = holder.getConvertView().findViewById(R.id.new_goods_img);
                                    Glide.with(mContext).load(goodsBean.getPicture()).into(imageView);
                                    holder.setText(R.id.goods_name_tv, goodsBean.getName());
                                    holder.setText(R.id.hot_level_tv, goodsBean.getHeat() + "热度");
                                }
                            };
                            goodsBeanCommonAdapter.notifyDataSetChanged();
                            if (commonListView.getAdapter() instanceof CommonAdapter) {
                                ((CommonAdapter<?>) commonListView.getAdapter()).notifyDataSetChanged();
                            } else {
                                commonListView.setAdapter(goodsBeanCommonAdapter);
                            }
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            // Opens the goods detail screen with the id of goodsBeanLists at the
                            // clicked row index. The listener is set again on each page, but every
                            // copy behaves the same.
                            commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                    intent.putExtra("goodsId", goodsBeanLists.get(i).getId());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // An empty page switches to the empty-data view only when nothing has
                            // been loaded yet; an empty later page leaves the existing rows on
                            // screen.
                            if (goodsBeanLists.size() == 0) {
                                nullDataTv.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 获取今日特价分类信息
     */
    private void getSpecialPriceCategoryInfo() {
        // Same flow as the today-new category loader. Here a tap fetches goods through
        // getSpecialGoodsInfo, which reads currentCategoryId and page from fields instead of
        // taking the id as an argument.
        mallModel.getSpecialPriceCategoryInfo(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<CategoryBean>>())
                .subscribe(new BaseObserver<List<CategoryBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        if (responeThrowable.getCode() != 200) {
                            ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<CategoryBean> categoryBeans) {
                        super.onNext(categoryBeans);
                        categoryBeanList.clear();
                        if (categoryBeans.size() > 0) {
                            categoryBeanList.addAll(categoryBeans);
                            //为分类绑定适配器
                            catrgoryAadapter = new SignleChoseAdapter(categoryBeanList);
                            catrgoryAadapter.notifyDataSetChanged();
                            recyclerView.setAdapter(catrgoryAadapter);
                            catrgoryAadapter.setGetListener(new SignleChoseAdapter.GetListener() {
                                @Override
                                public void onClick(int position) {
                                    catrgoryAadapter.setmPosition(position);
                                    catrgoryAadapter.notifyDataSetChanged();
                                    CategoryBean event = categoryBeans.get(position);
                                    currentCategoryId = event.getId();
                                    page = 0;
                                    goodsBeanLists.clear();
                                    getSpecialGoodsInfo();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取今日特价商品信息
     */
    private void getSpecialGoodsInfo() {
        // Sends the current page and currentCategoryId together with fixed values for the other
        // filter arguments. These callbacks do not check goodsRequestSeq, so replies are appended
        // in the order they arrive.
        mallModel.getSpecialGoodsInfo(0,
                HomeIndexFragment.province,
                HomeIndexFragment.currentCity,
                HomeIndexFragment.district,
                0, 0, "", "",
                1,
                currentCategoryId,
                page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsBean>>())
                .subscribe(new BaseObserver<List<GoodsBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        if (responeThrowable.getCode() != 200) {
                            ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        }
                        // Same page rollback as the today-new loader: the failed page is asked for
                        // again on the next load-more.
                        if (page > 0) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsBean> goodsBeans) {
                        super.onNext(goodsBeans);
                        if (goodsBeans.size() > 0) {
                            goodsBeanLists.addAll(goodsBeans);
                            // Each non-empty page builds and installs a new adapter over the whole
                            // shared goodsBeanLists, so the list is redrawn from a new adapter
                            // every time a page arrives.
                            CommonAdapter<GoodsBean> goodsBeanCommonAdapter = new CommonAdapter<GoodsBean>(mContext, goodsBeanLists, R.layout.item_special_price_goods) {
                                @Override
                                public void convert(ViewHolder holder, GoodsBean goodsBean) {
                                    ImageView imageView = holder.getConvertView().findViewById(R.id.activity_goods_img);
                                    Glide.with(mContext).load(goodsBean.getPicture()).into(imageView);
                                    holder.setText(R.id.goods_name_tv, goodsBean.getName());
                                    TextView specialPriceTipsTv = holder.getConvertView().findViewById(R.id.special_price_tips);
                                    // Alternates the tip label by row parity: rows 0, 2 and 4 get
                                    // the first label, and rows 1, 3 and 5 get the second.
                                    if (holder.getPosition() % 2 == 0) {
                                        specialPriceTipsTv.setText("清仓特卖");
                                    } else {
                                        specialPriceTipsTv.setText("超值速抢");
                                    }
                                    TextView orignalPriceTv = holder.getConvertView().findViewById(R.id.original_price_tv);
                                    // Sets the paint flags to strike-through plus anti-alias, so
                                    // the original price appears crossed out.
                                    orignalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                    orignalPriceTv.setText("￥" + goodsBean.getMinPrice());
                                    holder.setText(R.id.activity_price_btn, "￥" + goodsBean.getVipMinPrice());
                                    // Taps are handled on the row layout itself. The item is
                                    // looked up in goodsBeanLists by the holder's position at
                                    // click time.
                                    holder.setOnClickListener(R.id.special_price_layout, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                            intent.putExtra("goodsId", goodsBeanLists.get(holder.getPosition()).getId());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            };
                            goodsBeanCommonAdapter.notifyDataSetChanged();
                            commonListView.setAdapter(goodsBeanCommonAdapter);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        } else {
                            // Like the today-new loader, this shows the empty-data view only when
                            // no page has produced rows.
                            if (goodsBeanLists.size() == 0) {
                                nullDataTv.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 获取热销分类信息
     */
    private void getHotSaleCategoryInfo() {
        // Same flow as the today-new category loader; a tap resets page, empties the goods list
        // and calls getHotSaleGoods with the tapped id.
        mallModel.getHotSaleCategoryInfo(HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<CategoryBean>>())
                .subscribe(new BaseObserver<List<CategoryBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        if (responeThrowable.getCode() != 200) {
                            ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<CategoryBean> categoryBeans) {
                        super.onNext(categoryBeans);
                        categoryBeanList.clear();
                        if (categoryBeans.size() > 0) {
                            categoryBeanList.addAll(categoryBeans);
                            //为分类绑定适配器
                            catrgoryAadapter = new SignleChoseAdapter(categoryBeanList);
                            catrgoryAadapter.notifyDataSetChanged();
                            recyclerView.setAdapter(catrgoryAadapter);
                            catrgoryAadapter.setGetListener(new SignleChoseAdapter.GetListener() {
                                @Override
                                public void onClick(int position) {
                                    catrgoryAadapter.setmPosition(position);
                                    catrgoryAadapter.notifyDataSetChanged();
                                    CategoryBean event = categoryBeans.get(position);
                                    currentCategoryId = event.getId();
                                    page = 0;
                                    goodsBeanLists.clear();
                                    getHotSaleGoods(currentCategoryId);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取热销商品信息
     */
    private void getHotSaleGoods(int categoryId) {
        // Loads one page of hot-sale goods. As in the special-price loader, replies are not
        // filtered by goodsRequestSeq, and each non-empty page installs a new adapter over the
        // shared list.
        mallModel.getHotSaleGoodsInfo(categoryId, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsBean>>())
                .subscribe(new BaseObserver<List<GoodsBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        if (responeThrowable.getCode() != 200) {
                            ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        }
                        if (page > 0) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsBean> goodsBeans) {
                        super.onNext(goodsBeans);
                        if (goodsBeans.size() > 0) {
                            goodsBeanLists.addAll(goodsBeans);
                            // Rows show the picture, name, sales volume, original minimum price
                            // and member minimum price.
                            CommonAdapter<GoodsBean> goodsBeanCommonAdapter = new CommonAdapter<GoodsBean>(mContext, goodsBeanLists, R.layout.item_hot_sale_goods) {
                                @Override
                                public void convert(ViewHolder holder, GoodsBean goodsBean) {
                                    ImageView imageView = holder.getConvertView().findViewById(R.id.hot_goods_img);
                                    Glide.with(mContext).load(goodsBean.getPicture()).into(imageView);
                                    holder.setText(R.id.goods_name_tv, goodsBean.getName());
                                    holder.setText(R.id.sale_number_tv, "销售" + goodsBean.getSalesVolume());
                                    holder.setText(R.id.original_price_tv, "￥" + goodsBean.getMinPrice());
                                    holder.setText(R.id.vip_price_tv, "￥" + goodsBean.getVipMinPrice());
                                }
                            };
                            goodsBeanCommonAdapter.notifyDataSetChanged();
                            commonListView.setAdapter(goodsBeanCommonAdapter);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        } else {
                            if (goodsBeanLists.size() == 0) {
                                nullDataTv.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Both handlers branch on the same three title strings as init; with any other title, a pull
     * only finishes the gesture.
     */
    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page before branching; only the today-new branch also bumps
                // goodsRequestSeq.
                page = 0;
                if (title.equals("今日上新")) {
                    goodsRequestSeq++;
                    goodsBeanLists.clear();
                    getTodayNewGoodsInfo(currentCategoryId);
                } else if (title.equals("热销产品")) {
                    goodsBeanLists.clear();
                    getHotSaleGoods(currentCategoryId);
                } else if (title.equals("今日特价")) {
                    goodsBeanLists.clear();
                    getSpecialGoodsInfo();
                }
                // Notifies the installed adapter after the list was cleared, so the old rows
                // disappear before the new page arrives.
                if (commonListView.getAdapter() instanceof CommonAdapter) {
                    ((CommonAdapter<?>) commonListView.getAdapter()).notifyDataSetChanged();
                }
                // The gesture is finished at once; the request started above completes
                // asynchronously afterwards.
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances page before the request so the loader asks for the next page; the
                // loader's error callback takes it back if the request fails.
                page++;
                if (title.equals("今日上新")) {
                    getTodayNewGoodsInfo(currentCategoryId);
                } else if (title.equals("热销产品")) {
                    getHotSaleGoods(currentCategoryId);
                } else if (title.equals("今日特价")) {
                    getSpecialGoodsInfo();
                }
                // Finished right away rather than when the page arrives.
                refreshlayout.finishLoadMore();
            }
        });
    }
}
