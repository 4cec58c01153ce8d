/*
 * Shows one shop's goods in a grid, fetched page by page through MallModel, with a sort bar,
 * pull-to-refresh and load-more. onCreate reads the shop id from the arguments, and
 * initListenerAddData wires the sort bar and refresh listeners and then requests page 0. Every
 * sort change or refresh sets page back to 0, clears the shared goodsBeans list and fetches again,
 * while load-more raises page and appends. Each response is added to goodsBeans and a new adapter
 * over that list is set on the grid. The loadGen counter drops responses from requests issued
 * before the latest reset.
 */
package com.zenvobex.modulemall.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import zenvobex.canju.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;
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
 * 首页
 */
public class ShopIndexFragment extends BaseFragment{
    private MallModel mallModel=new MallModel();
    /**
     * Zero-based page index sent with each request. Refresh and every sort change set it back to
     * 0, and load-more raises it by 1.
     */
    private int page=0;
    /**
     * Sort code sent to the search: 0 from the comprehensive radio, 1 from the sales radio, and 3
     * or 4 from the price controls.
     */
    private int sort=0;
    /**
     * Read from the arguments Bundle in onCreate. getInt yields 0 if the "shopId" key is absent.
     */
    private int shopId;
    @BindView(R.id.null_data_tv)    //无数据
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)     //刷新工具
            SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.shop_goods_grid) //商品显示
            CustomGridView commonListView;
    @BindView(R.id.comprehensive_rank_radio)             //排序-综合排序
    RadioButton comprehensiveRank;
    @BindView(R.id.sort_order_radio)                    //大单选框
            RadioGroup sortRadGroup;
    @BindView(R.id.sale_amount_rank_radio)              //排序-按照销量
            RadioButton saleAmountRank;
    @BindView(R.id.price_rank_radio)                    //排序-按照价格
            RadioButton priceRank;
    @BindView(R.id.price_down_sort)                     //排序之降序图,向下箭头
            ImageView priceDownSortImg;
    @BindView(R.id.price_up_sort)                       //排序之升序图,向上箭头
            ImageView priceUpSortImg;
    /**
     * Two-state toggle for taps on the price area. At 0 the next tap picks sort 3, and at 1 it
     * picks sort 4. Picking the price radio sets it to 1, which matches sort 3.
     */
    private int priceState;
    @BindView(R.id.price_sort_layout)                   //价格排序区域布局
            LinearLayout priceSortLayout;
    private String token;
    private CommonAdapter<GoodsBean> commonAdapter;
    /**
     * Holds every page received since the last reset. The adapter and the item click handler both
     * read it, so a grid position indexes straight into this list.
     */
    private List<GoodsBean>goodsBeans=new ArrayList<>();
    /**
     * Generation counter, raised each time a page-0 request starts. Responses carrying an older
     * value are ignored.
     */
    private int loadGen;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regEvent=true;
        token= SpUtils.getString(mContext,"Token");
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle or this line throws.
        shopId = getArguments().getInt("shopId");
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Refresh restarts from page 0 with an empty list, while load-more requests the next page and
     * appends it. Both reuse the current sort and read the location strings from HomeIndexFragment
     * at call time.
     */
    private void smartRefreshListener() {
        //刷新，加载监听
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=0;
                goodsBeans.clear();
                getSearchGoods(0,shopId,"",sort,0,0,"",page, HomeIndexFragment.province, HomeIndexFragment.currentCity,HomeIndexFragment.district);
                // The refresh indicator is closed right after the request is issued, without
                // waiting for the response.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current loadGen. If a reset happens before this page
                // arrives, the page is dropped instead of being appended to the new list.
                page=page+1;
                getSearchGoods(0,shopId,"",sort,0,0,"",page, HomeIndexFragment.province, HomeIndexFragment.currentCity,HomeIndexFragment.district);
                refreshLayout.finishLoadMore();
            }
        });

    }
    //获取商品列表数据
    private void getSearchGoods(int categoryId, int shopId, String keyword, int sort, int minPrice, int maxPrice, String filter, int page, String province, String city, String district) {
        // A page-0 request starts a new generation, and later pages join the current one. Example:
        // loadGen is 2 and a load-more is issued as gen 2. A sort change then issues page 0 as gen
        // 3. If the load-more response arrives afterwards, it fails the check below and is
        // discarded.
        final int gen = page==0 ? ++loadGen : loadGen;
        // The request runs on the IO scheduler and its result is observed on the main thread,
        // where onNext touches views.
        mallModel.getSearchGoods(categoryId,shopId,keyword,sort,minPrice,maxPrice,filter,page,province,city,district).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsBean>>()).subscribe(new BaseObserver<List<GoodsBean>>() {
            @Override
            public void onError(ExceptionHandler.ResponeThrowable e) {
                // Errors only show a toast. The list and the view visibility stay as they were.
                ToastUtils.showShort(mContext,e.getMsg());
            }

            @Override
            public void onNext(List<GoodsBean> o) {
                super.onNext(o);
                // The progress HUD is dismissed before the generation check, so a discarded stale
                // response still hides it.
                dismissHUD();
                if (gen!=loadGen){
                    return;
                }
                // An empty page switches to the empty-state text only when nothing has been loaded
                // since the last reset. An empty load-more past the end leaves the current grid
                // visible.
                if (o.size()==0){
                    if (goodsBeans.size()==0){
                        mSmartRefreshLayout.setVisibility(View.GONE);
                        nullDataTv.setVisibility(View.VISIBLE);
                    }
                }else {
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                    nullDataTv.setVisibility(View.GONE);
                    goodsBeans.addAll(o);
                }
                // A new adapter is built on every response over the same goodsBeans list, so the
                // grid always shows the whole accumulated list.
                commonAdapter=new CommonAdapter<GoodsBean>(mContext,goodsBeans,R.layout.item_recomment_goods) {
                    @Override
                    public void convert(ViewHolder holder, GoodsBean object) {
                        TextView oldPriceTextView= (TextView) holder.getConvertView().findViewById(R.id.old_price_tv);
                        RoundedImageView shopImg= (RoundedImageView) holder.getConvertView().findViewById(R.id.goods_img);
                        // minPrice goes into old_price_tv and vipMinPrice into vip_price_tv, each
                        // prefixed with the ￥ sign.
                        oldPriceTextView.setText("￥"+object.getMinPrice());
                        holder.setText(R.id.vip_price_tv,"￥"+object.getVipMinPrice());
                        holder.setText(R.id.goods_name_tv,object.getName());
                        // Glide decodes the picture as an ARGB_8888 bitmap and caches the decoded
                        // resource on disk.
                        Glide.with(mContext).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .load(object.getPicture())
                                .into(shopImg);
                    }
                };
                commonAdapter.notifyDataSetChanged();
                commonListView.setAdapter(commonAdapter);
                // position indexes goodsBeans directly because the adapter is backed by that list.
                // The goods id is passed to GoodsDetailActivity as the "goodsId" extra.
                commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                        Log.e("xx","商品id==="+goodsBeans.get(position).getId());
                        intent.putExtra("goodsId",goodsBeans.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    protected void initView(View parent) {

    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateMineUi(String mineSetUp) {
    }

    @Override
    protected void initListenerAddData() {
        EventBus.getDefault().register(this);
        priceSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps alternate. From priceState 0 a tap chooses sort 3 and lights the up arrow,
                // and from 1 it chooses sort 4 and lights the down arrow. Example: after the price
                // radio is picked (sort 3, state 1), one tap gives sort 4 and the next tap gives
                // sort 3 again.
                if (priceState==0){
                    sort=3;
                    priceState=1;
                    priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_down_default));
                    priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_up));
                }else {
                    sort=4;
                    priceState=0;
                    priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_down));
                    priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_up_default));
                }
                // Any price change discards loaded goods and restarts from page 0, which also
                // starts a new loadGen.
                page=0;
                goodsBeans.clear();
                getSearchGoods(0,shopId,"",sort,0,0,"",page, HomeIndexFragment.province, HomeIndexFragment.currentCity,HomeIndexFragment.district);
            }
        });
        sortRadGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked radio. Each branch sets the sort code, styles
                // the chosen button as selected and the other two as unselected, and resets the
                // arrow icons.
                if (i==R.id.comprehensive_rank_radio){//综合排序
                    sort=0;
                    setSelectedRadBg(comprehensiveRank);
                    setUnSelectRadBg(saleAmountRank);
                    setUnSelectRadBg(priceRank);
                    priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_down_default));
                    priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_up_default));
                }else if (i==R.id.sale_amount_rank_radio){
                    sort=1;
                    setSelectedRadBg(saleAmountRank);
                    setUnSelectRadBg(comprehensiveRank);
                    setUnSelectRadBg(priceRank);
                    priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_down_default));
                    priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_up_default));
                }else if (i==R.id.price_rank_radio){
                    // Picking the price radio always starts at sort 3 with the up arrow lit and
                    // priceState 1, so the first tap on the price area then switches to sort 4.
                    sort=3;
                    setSelectedRadBg(priceRank);
                    setUnSelectRadBg(comprehensiveRank);
                    setUnSelectRadBg(saleAmountRank);
                    priceState=1;
                    priceDownSortImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_down_default));
                    priceUpSortImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_price_up));
                }
                page=0;
                goodsBeans.clear();
                getSearchGoods(0,shopId,"",sort,0,0,"",page, HomeIndexFragment.province, HomeIndexFragment.currentCity,HomeIndexFragment.district);
            }
        });
        // Listeners are set before the first load, which requests page 0 with the initial sort 0.
        smartRefreshListener();
        getSearchGoods(0,shopId,"",sort,0,0,"",page, HomeIndexFragment.province, HomeIndexFragment.currentCity,HomeIndexFragment.district);
    }
    //设置radioBtn选中样式
    private void setSelectedRadBg(RadioButton rb){
        // The background is inset by 30 pixels on the left and right, so the red tab layer is
        // narrower than the button. Selected text is bold black.
        rb.setBackgroundDrawable(new InsetDrawable(mContext.getResources().getDrawable(
                R.drawable.tab_layer_red_color),30,0,30,0));
        rb.setTextSize(14);
        rb.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        rb.setTextColor(mContext.getResources().getColor(R.color.black));
    }
    //设置radioBtn未选中样式
    private void setUnSelectRadBg(RadioButton rb){
        // Same 30-pixel side inset as the selected style, but over a white fill, with
        // normal-weight text in text_black.
        rb.setBackgroundDrawable(new InsetDrawable(mContext.getResources().getDrawable(
                R.color.white),30,0,30,0));
        rb.setTextSize(14);
        rb.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        rb.setTextColor(mContext.getResources().getColor(R.color.text_black));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
