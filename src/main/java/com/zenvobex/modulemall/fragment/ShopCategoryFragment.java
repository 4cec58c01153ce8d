/*
 * Shows a shop's goods categories beside the goods of the chosen category, fetched from MallModel
 * and appended page by page. onCreate reads the shop id, initView attaches one adapter to each
 * backing list, and initListenerAddData wires pull-to-refresh and load-more before asking for the
 * categories. The category reply leads to selectCategory, which resets paging and requests page 0
 * through getCategoryGoods. A sequence number and selectedPosition let a goods reply land only if
 * it still matches the current list. categoryList, goodsBeans, page and selectedPosition are
 * shared by the listeners and the network callbacks, and the callbacks are observed on the main
 * thread.
 */
package com.zenvobex.modulemall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.bean.ShopCategory;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分类
 * The shop page's category tab: the shop's goods categories on the left, and the goods of the
 * selected category in this shop on the right, paged by pull-up. The first category is selected
 * once the list arrives.
 */
public class ShopCategoryFragment extends BaseFragment {
    private MallModel mallModel = new MallModel();
    /**
     * Read from the arguments in onCreate and sent with both the category query and the goods
     * query.
     */
    private int shopId;
    /**
     * Zero-based page of the selected category's goods. Selecting a category or refreshing resets
     * it to 0.
     */
    private int page = 0;
    /**
     * Index into categoryList of the selected category, or -1 before the list has loaded.
     */
    private int selectedPosition = -1;
    /**
     * Bumped each time the goods list restarts at page 0; replies from earlier lists are dropped.
     */
    private int goodsRequestSeq = 0;
    @BindView(R.id.shop_category_list)   //店铺分类
    ListView categoryListView;
    @BindView(R.id.null_data_tv)    //无数据
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)     //刷新工具
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.shop_goods_grid) //商品显示
    CustomGridView commonListView;
    /**
     * Backing list of categoryAdapter; it is cleared and refilled in place, so the adapter keeps
     * the same list and only needs a notify.
     */
    private List<ShopCategory> categoryList = new ArrayList<>();
    /**
     * Backing list of goodsAdapter and also the source for item clicks; pages are appended to it,
     * and it is emptied whenever page 0 is requested again.
     */
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    private CommonAdapter<ShopCategory> categoryAdapter;
    private CommonAdapter<GoodsBean> goodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments from the creator. If the "shopId" key is missing, it reads as 0.
        shopId = getArguments().getInt("shopId");
    }

    @Override
    protected void initView(View parent) {
        categoryAdapter = new CommonAdapter<ShopCategory>(mContext, categoryList, R.layout.item_shop_category) {
            @Override
            public void convert(ViewHolder holder, ShopCategory category) {
                TextView nameTv = holder.getConvertView().findViewById(R.id.shop_category_name_tv);
                nameTv.setText(category.getName());
                // The selected row is white with red text; the others blend into the grey column.
                boolean selected = selectedPosition >= 0 && selectedPosition < categoryList.size()
                        && categoryList.get(selectedPosition) == category;
                // The row is compared by identity with categoryList.get(selectedPosition): with
                // selectedPosition 2, only the third category object is drawn as selected, and
                // with -1 no row is.
                nameTv.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF5F5F5);
                nameTv.setTextColor(selected ? 0xFFE53935 : 0xFF333333);
            }
        };
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected does nothing, so its goods are not
                // cleared and reloaded.
                if (position != selectedPosition) {
                    selectCategory(position);
                }
            }
        });

        goodsAdapter = new CommonAdapter<GoodsBean>(mContext, goodsBeans, R.layout.item_recomment_goods) {
            @Override
            public void convert(ViewHolder holder, GoodsBean object) {
                TextView oldPriceTextView = (TextView) holder.getConvertView().findViewById(R.id.old_price_tv);
                RoundedImageView shopImg = (RoundedImageView) holder.getConvertView().findViewById(R.id.goods_img);
                // Both prices carry a ￥ prefix: the min price goes in old_price_tv and the VIP min
                // price in vip_price_tv.
                oldPriceTextView.setText("￥" + object.getMinPrice());
                holder.setText(R.id.vip_price_tv, "￥" + object.getVipMinPrice());
                holder.setText(R.id.goods_name_tv, object.getName());
                // Glide loads the picture as a bitmap in ARGB_8888 and caches the decoded result
                // on disk.
                Glide.with(mContext).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .load(object.getPicture())
                        .into(shopImg);
            }
        };
        commonListView.setAdapter(goodsAdapter);
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // position indexes goodsBeans directly, since the grid's adapter reads the same
                // list.
                intent.putExtra("goodsId", goodsBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListenerAddData() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With a category selected, a refresh empties the grid and asks again for page 0
                // of that category.
                if (selectedPosition >= 0) {
                    page = 0;
                    goodsBeans.clear();
                    goodsAdapter.notifyDataSetChanged();
                    getCategoryGoods(categoryList.get(selectedPosition).getId(), page);
                } else {
                    // The categories never loaded: try them again.
                    getShopCategory();
                }
                // The spinner is closed right away, not when the reply arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any category is selected there is nothing to page, so only the footer is
                // closed.
                if (selectedPosition >= 0) {
                    // page advances as soon as the request is sent, before its reply is known.
                    page = page + 1;
                    getCategoryGoods(categoryList.get(selectedPosition).getId(), page);
                }
                refreshLayout.finishLoadMore();
            }
        });
        // First load: it is the category reply that starts the goods request.
        getShopCategory();
    }

    private void selectCategory(int position) {
        // selectedPosition must change before the notify so that convert highlights the new row.
        selectedPosition = position;
        categoryAdapter.notifyDataSetChanged();
        page = 0;
        // The old category's goods are cleared before the request, so page 0 of the new category
        // is appended to an empty list.
        goodsBeans.clear();
        goodsAdapter.notifyDataSetChanged();
        getCategoryGoods(categoryList.get(position).getId(), page);
    }

    //获取店铺分类
    private void getShopCategory() {
        // MallModel's parameter names are off; the values go out as Province, City, District
        // and ShopInfoId.
        mallModel.getShopGoodsCategory(HomeIndexFragment.province, HomeIndexFragment.currentCity,
                HomeIndexFragment.district, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<ShopCategory>>())
                .subscribe(new BaseObserver<List<ShopCategory>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        // On failure the category list and the selection stay as they were.
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(List<ShopCategory> categories) {
                        super.onNext(categories);
                        categoryList.clear();
                        // A null reply is treated like an empty one.
                        if (categories != null) {
                            categoryList.addAll(categories);
                        }
                        // Reset so that convert highlights nothing during the notify below, and so
                        // that a later refresh fetches the categories again, not goods, if no
                        // category arrives.
                        selectedPosition = -1;
                        categoryAdapter.notifyDataSetChanged();
                        if (categoryList.size() > 0) {
                            selectCategory(0);
                        } else {
                            goodsBeans.clear();
                            goodsAdapter.notifyDataSetChanged();
                            // No categories means no goods to ask for, so the empty text is shown
                            // straight away.
                            nullDataTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //获取分类下的店铺商品
    private void getCategoryGoods(final int categoryId, int page) {
        // Only page 0 starts a new list. Selecting A sends page 0 with sequence 1 and selecting B
        // sends sequence 2, so A's late reply, which carries 1, is dropped. Load-more pages keep
        // the current number and are accepted.
        if (page == 0) {
            goodsRequestSeq++;
        }
        final int requestSeq = goodsRequestSeq;
        // Same query as ShopIndexFragment with the category filled in: category, shop, no filter,
        // sort 0, no activity, no name, page and location.
        mallModel.getSearchGoods(categoryId, shopId, "", 0, 0, 0, "", page,
                HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsBean>>())
                .subscribe(new BaseObserver<List<GoodsBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }

                    @Override
                    public void onNext(List<GoodsBean> o) {
                        super.onNext(o);
                        // A reply for a category that is no longer selected, or for an earlier list, is dropped.
                        if (requestSeq != goodsRequestSeq || selectedPosition < 0
                                || categoryList.get(selectedPosition).getId() != categoryId) {
                            return;
                        }
                        // A null page adds nothing.
                        if (o != null) {
                            goodsBeans.addAll(o);
                        }
                        // The empty text shows only while the whole list is empty; an empty later
                        // page leaves the loaded goods on screen.
                        nullDataTv.setVisibility(goodsBeans.size() == 0 ? View.VISIBLE : View.GONE);
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
    }
}
