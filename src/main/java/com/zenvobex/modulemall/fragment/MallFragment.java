/*
 * Drives the mall home screen inside a host that also holds the search header and location fields
 * used here. Loading begins with the banner request: entries flagged 99999 fill the advert image,
 * the rest become carousel slides, and the reply then requests the first page of recommended
 * goods. Pull-to-refresh resets the page and repeats that chain, while load-more requests the next
 * page and appends it to one shared goods list. A scroll listener shrinks and lifts the host's
 * search bar and title as the content scrolls. The click handler opens activities or router paths,
 * some only for logged-in users.
 */
package com.zenvobex.modulemall.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import zenvobex.canju.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.ActivityInfo;
import com.zenvobex.modulebase.bean.AdvBanner;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.LocationUtil;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.AnimationNestedScrollView;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.activity.BoutiqueGoodsActivity;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.zenvobex.modulemall.activity.IntegralMallActivity;
import com.zenvobex.modulemall.activity.RechargeCenterActivity;
import com.zenvobex.modulemall.adapter.ListViewAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城首页
 */
@Route(path = RouterPath.MODULE_MALL)
public class MallFragment extends BaseFragment{


    @BindView(R.id.banner)
    XBanner banner;

    /**
     * Carousel picture addresses, taken from every banner entry whose flag is not 99999.
     */
    private List<String> imgesUrl = new ArrayList<>();
    /**
     * All recommended goods loaded so far across pages; each page reply appends to it, refresh
     * clears it, and grid clicks index into it by position.
     */
    private List<GoodsBean> recommentsGoods = new ArrayList<>();
    /**
     * Null until the first non-empty goods page arrives, so refresh checks it before notifying.
     */
    private CommonAdapter<GoodsBean> commonAdapter;

    /**
     * Its scroll offset drives the header animation set up in initListenerAddData.
     */
    @BindView(2131427886)
    AnimationNestedScrollView searchScrollView;//父滚动控件
    @BindView(2131427691)
    SmartRefreshLayout mSmartRefreshLayout;//下拉刷新
    @BindView(R.id.advise_goods_grid)
    CustomGridView adviseGoodsGridView;

    private MallModel mallModel = new MallModel();
    /**
     * Stays 0 in this class, so every goods request here asks for category 0.
     */
    private int currentCategoryId = 0;
    /**
     * Zero-based page of recommended goods: load-more increments it before requesting, refresh
     * resets it to 0, and a failed request for the current page steps it back.
     */
    private int page = 0;

    @BindView(R.id.advertisement_img)
    ImageView advertiseMentImg;//广告图片

    /**
     * Set from the banner entry flagged 99999.
     */
    private String advertisementUrl = "";
    //活动控件
    @BindView(R.id.activity_goods_info_list)
    ListViewForScrollView activityInfoListView;
    //活动商品集合
    private ArrayList<ActivityInfo> goodsInfoList = new ArrayList<>();

    @BindView(2131427868)
    ImageView scrollToTopImg;//滑动至顶部图片

    /**
     * This and the next four bounds are set in initView from dp sizes and the screen width, and
     * they clamp the search bar animation in onScrollChanged.
     */
    private float LL_SEARCH_MAX_TOP_MARGIN;

    private float LL_SEARCH_MAX_WIDTH;

    private float LL_SEARCH_MIN_TOP_MARGIN;

    private float LL_SEARCH_MIN_WIDTH;

    private float TV_TITLE_MAX_TOP_MARGIN;

    //主界面下拉至顶部的动画控件参数
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    /**
     * Both params objects are fetched once in initView, changed in place on each scroll callback,
     * then reapplied with setLayoutParams.
     */
    private ViewGroup.MarginLayoutParams titleLayoutParams;

    @Override
    protected int getLayoutId() {
        return com.zenvobex.modulemall.R.layout.fragment_mall;
    }

    @Override
    protected void initView(View view) {
        // Starts the load chain; the banner reply is what requests the first goods page.
        getBanner();
        smartRefreshListener();//下拉刷新
        //设置banner圆角
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is in pixels, and setClipToOutline below is what makes the carousel
                // corners actually appear rounded.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        20);
            }
        });
        banner.setClipToOutline(true);

        //组件滚动获取控件
        searchLayoutParams = (ViewGroup.MarginLayoutParams) HomeIndexFragment.searchLayout.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) HomeIndexFragment.searchTitleTv.getLayoutParams();
        LL_SEARCH_MIN_TOP_MARGIN = Utils.dip2px(mContext,20);
        LL_SEARCH_MAX_TOP_MARGIN = Utils.dip2px(mContext,60);
        // In dp terms the bar ranges from screen width minus 30 down to screen width minus 130, so
        // it can shrink by 100dp.
        LL_SEARCH_MAX_WIDTH = Utils.getScreenWidth(mContext) - Utils.dip2px(mContext, 30);
        LL_SEARCH_MIN_WIDTH = Utils.getScreenWidth(mContext) - Utils.dip2px(mContext, 130);
        TV_TITLE_MAX_TOP_MARGIN = Utils.dip2px(mContext, 11.5f);
    }

    //获取轮播图及广告
    private void getBanner(){
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // views are touched.
        mallModel.getAdvBanner(0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<AdvBanner>>())
                .subscribe(new BaseObserver<List<AdvBanner>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Errors carrying code 200 show no toast; any other code shows its
                        // message.
                        if (throwable.getCode() != 200){
                            ToastUtils.showShort(mContext,throwable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<AdvBanner> banners) {
                        super.onNext(banners);
                        if (banners != null){
                            for (int i = 0; i < banners.size();i++){
                                AdvBanner advBanner =banners.get(i);
                                // An entry with flag 99999 is the advertisement image rather than
                                // a slide; if several carry it, the last one processed sets the
                                // URL and image.
                                if (advBanner.getFlag() == 99999){
                                    advertisementUrl = advBanner.getPicture();
                                    Glide.with(getActivity()).load(advertisementUrl).fitCenter()
                                            .into(advertiseMentImg);
                                }else {
                                    imgesUrl.add(advBanner.getPicture());
                                }

                            }
                        }



                        // With no slides, setData and the transformer are not applied on this
                        // reply.
                        if (imgesUrl.size() > 0){
                            banner.setData(imgesUrl,null);
                            banner.setmAdapter(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    // Loads the model XBanner passes for this position, taken
                                    // from the list given to setData.
                                    Glide.with(getActivity())
                                            .load(model)
                                            .centerCrop()
                                            .into((ImageView) view);
                                }
                            });
                            banner.setPageTransformer(Transformer.Depth);
                        }
                        banner.setPageChangeDuration(1000);

                        // Goods are requested only from onNext, so when the banner request errors,
                        // no goods request is made in that round.
                        getRecommentGoods(currentCategoryId,page);
                    }
                });

    }

    //获取活动商品
    public void getActivityGodos(){
        // Uses the province, city and district currently held in HomeIndexFragment's static
        // fields.
        mallModel.getActivityGoods(0,HomeIndexFragment.province,HomeIndexFragment.currentCity,HomeIndexFragment.district)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<ArrayList<ActivityInfo>>())
                .subscribe(new BaseObserver<ArrayList<ActivityInfo>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        if (throwable.getCode() != 200){
                            ToastUtils.showShort(mContext,throwable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(ArrayList<ActivityInfo> activityInfos) {
                        super.onNext(activityInfos);
                        // The list is emptied first so each reply replaces rather than appends.
                        goodsInfoList.clear();
                        if (activityInfos.size() > 0){
                            goodsInfoList.addAll(activityInfos);
                            //设置展示照片的样式
                            for (int i = 0; i < activityInfos.size();i++){
                                ActivityInfo activityInfo = activityInfos.get(i);
                                // Every entry starts as type 0; among entries that have goods,
                                // reply index 1 gets type 1 and indices 0 and 2 keep 0. Example: a
                                // reply [A with no goods, B, C] gives B type 1, C type 0, and A is
                                // dropped from goodsInfoList.
                                activityInfo.setGoodsType(0);
                                if (activityInfo.getGoods().size() > 0){//设置展示的样式
                                    if (i == 0){
                                        activityInfo.setGoodsType(0);
                                    }else if (i == 1){
                                        activityInfo.setGoodsType(1);
                                    }else if (i == 2){
                                        activityInfo.setGoodsType(0);
                                    }
                                }else {
                                    // Removal is from goodsInfoList, not from the reply being
                                    // iterated, so the loop indices and the style choice above are
                                    // unaffected.
                                    goodsInfoList.remove(activityInfo);
                                }
                            }

                            // A new adapter is built on each non-empty reply and set on the list.
                            ListViewAdapter listViewAdapter = new ListViewAdapter(mContext,goodsInfoList);
                            listViewAdapter.notifyDataSetChanged();
                            activityInfoListView.setAdapter(listViewAdapter);
                        }
                    }
                });

    }

    @Override
    protected void initListenerAddData() {
        //如果是scroolview，需要设置post一个线程进去，要不然滚动效果不会回到顶部
        scrollToTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        searchScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
        //下拉滚动
        searchScrollView.setOnAnimationScrollListener(new AnimationNestedScrollView.OnAnimationScrollChangeListener() {
            @Override
            public void onScrollChanged(float y) {
                Log.e("xx","dy==="+y);
                //获取顶部控件的宽度以及距离
                float topMargin = LL_SEARCH_MAX_TOP_MARGIN - y;
                float width = LL_SEARCH_MAX_WIDTH - 1.5f * y;
                float titleTopMargin = (float) (TV_TITLE_MAX_TOP_MARGIN - y * 0.5);
                // Only the lower bounds are enforced; the title margin has no floor and goes
                // negative once y exceeds twice TV_TITLE_MAX_TOP_MARGIN.
                if (width < LL_SEARCH_MIN_WIDTH) {
                    width = LL_SEARCH_MIN_WIDTH;
                }

                if (topMargin < LL_SEARCH_MIN_TOP_MARGIN) {
                    topMargin = LL_SEARCH_MIN_TOP_MARGIN;
                }

                if (width < LL_SEARCH_MIN_WIDTH) {
                    width = LL_SEARCH_MIN_WIDTH;
                }

                float alpha = titleTopMargin / TV_TITLE_MAX_TOP_MARGIN * 255;
                int wrapint = (int) Math.signum(alpha);

                // The int cast truncates toward zero before the margin is applied.
                titleLayoutParams.topMargin = (int) (titleTopMargin);
                HomeIndexFragment.searchTitleTv.setLayoutParams(titleLayoutParams);

                searchLayoutParams.topMargin = (int) topMargin;
                searchLayoutParams.width = (int) width;
                HomeIndexFragment.searchLayout.setLayoutParams(searchLayoutParams);
            }
        });
    }

    @OnClick({2131427639, 2131427576, 2131427442, 2131427715, 2131427999, 2131427746, 2131428088, 2131428091,
            2131427809, 2131427417})
    void onClick(View view) {
        // Each branch matches one clicked id. The collect and invite branches prompt for login
        // when logged out, while recharge and the advert do nothing in that case.
        if (view.getId() == com.zenvobex.modulemall.R.id.integral_mall) {
            //积分商城
            startActivity(new Intent(mContext, IntegralMallActivity.class));
        } else if (view.getId() == com.zenvobex.modulemall.R.id.goods_category) {
            //商品分类
            ((MainActivity) mContext).getRbCategory().performClick();
        } else if (view.getId() == com.zenvobex.modulemall.R.id.boutique_mall) {
            //精品商城
            Intent intent = new Intent(mContext,BoutiqueGoodsActivity.class);
            // BoutiqueGoodsActivity receives its label through the goodsLabel extra.
            intent.putExtra("goodsLabel","精品会场");
            startActivity(intent);
        } else if (view.getId() == com.zenvobex.modulemall.R.id.my_collect) {
            //收藏
            if (Utils.userIsLogin(mContext)){
                ARouter.getInstance().build("/mine/my_collect").navigation();
            }else {
                ToastUtils.showShort(mContext,"请您进行登录");
            }
        } else if (view.getId() == com.zenvobex.modulemall.R.id.today_faddish) {
            //今日流行时尚
            if (Utils.userIsLogin(mContext)){
                //邀请好友
                ARouter.getInstance().build("/mine/invite_friends").navigation();
            }else {
                ToastUtils.showShort(mContext,"请您进行登录");
            }
        } else if (view.getId() == com.zenvobex.modulemall.R.id.overflow_seckill) {
            //爆款限时秒杀
            ToastUtils.showShort(mContext,"功能暂未开发");
        } else if (view.getId() == com.zenvobex.modulemall.R.id.vip_center) {
            //用户中心
            ARouter.getInstance().build("/mine/personal_info").navigation();
        }else  if (view.getId() == com.zenvobex.modulemall.R.id.vip_user){
            //我要成为VIP
            ARouter.getInstance().build("/mine/become_vip").navigation();
        }else if (view.getId() == com.zenvobex.modulemall.R.id.recharge_center){
            //充话费
            if (Utils.userIsLogin(mContext)){
                Intent intent = new Intent(mContext,RechargeCenterActivity.class);
                startActivity(intent);
            }
        }else if (view.getId() == com.zenvobex.modulemall.R.id.advertisement_img){
            //广告
            if (Utils.userIsLogin(mContext)){
                ARouter.getInstance().build("/mine/invite_friends").navigation();
            }
        }
    }

    //上拉下拉刷新监听
    private void smartRefreshListener() {
        //是否开启上拉加载
        mSmartRefreshLayout.setEnableLoadMore(true);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging and empties the goods before reloading, and notifies the adapter
                // so the grid clears at once.
                page = 0;
                //清空数据
                imgesUrl = new ArrayList<>();
                recommentsGoods.clear();
                if (commonAdapter != null){
                    commonAdapter.notifyDataSetChanged();
                }
                // Posted as sticky, so a subscriber that registers after this call still receives
                // the last such event.
                EventBus.getDefault().postSticky("requestLocation");//重新定位
                // The banner reply loads the first page of goods again.
                getBanner();
                // The spinner is stopped immediately, not when the requests finish.
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉
                page++;
                // page was raised first; if this request fails while it is still the current page,
                // onError steps page back.
                getRecommentGoods(currentCategoryId,page);
                // Like refresh, load-more ends its spinner before the reply arrives.
                refreshlayout.finishLoadMore();
            }
        });
    }

    //获取每个类型的数据
    private void getRecommentGoods(int categoryId,int page){
        // No request is made unless province, city and district are all non-empty.
        if (!TextUtils.isEmpty(HomeIndexFragment.province) && !TextUtils.isEmpty(HomeIndexFragment.currentCity)
                    && !TextUtils.isEmpty(HomeIndexFragment.district)){
            mallModel.getRcommentGoodsList(categoryId,HomeIndexFragment.province,HomeIndexFragment.currentCity,
                    HomeIndexFragment.district,page)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose( new HttpServiceInstance.ErrorTransformer<List<GoodsBean>>())
                    .subscribe(new BaseObserver<List<GoodsBean>>() {
                @Override
                public void onError(ExceptionHandler.ResponeThrowable throwable) {
                    if (throwable.getCode() != 200){
                        ToastUtils.showShort(mContext,throwable.getMsg());
                    }
                    // The page parameter shadows the field, hence MallFragment.this. Rollback
                    // happens only if the failed page is still current and above 0. Example: page
                    // 1 failing while the field is 1 sets it back to 0, but if a later load-more
                    // already moved the field to 2, it stays 2.
                    if (page > 0 && MallFragment.this.page == page){
                        MallFragment.this.page--;
                    }
                }

                @Override
                public void onNext(List<GoodsBean> singleGoodses) {
                    super.onNext(singleGoodses);
                    // An empty or null page adds nothing and keeps the existing adapter.
                    if (singleGoodses!= null && singleGoodses.size() > 0){
                        recommentsGoods.addAll(singleGoodses);
                        //下拉获取数据
                        commonAdapter = new CommonAdapter<GoodsBean>(mContext,recommentsGoods, com.zenvobex.modulemall.R.layout.item_recomment_goods) {
                            @Override
                            public void convert(ViewHolder holder, GoodsBean singleGoods) {
                                TextView oldPriceTextView = holder.getConvertView().findViewById(com.zenvobex.modulemall.R.id.old_price_tv);
                                RoundedImageView roundedImageView = holder.getConvertView().findViewById(com.zenvobex.modulemall.R.id.goods_img);
                                // The old-price view shows the minimum price and the VIP view the
                                // VIP minimum, both prefixed with the yen sign.
                                oldPriceTextView.setText("￥"+singleGoods.getMinPrice());
                                holder.setText(com.zenvobex.modulemall.R.id.vip_price_tv,"￥"+singleGoods.getVipMinPrice());
                                holder.setText(com.zenvobex.modulemall.R.id.goods_name_tv,singleGoods.getName());
                                // Loads as a bitmap in ARGB_8888 and caches the decoded resource
                                // on disk.
                                Glide.with(mContext).asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .format(DecodeFormat.PREFER_ARGB_8888)
                                        .load(singleGoods.getPicture())
                                        .into(roundedImageView);
                            }

                        };
                        commonAdapter.notifyDataSetChanged();
                        adviseGoodsGridView.setAdapter(commonAdapter);
                    }

                    // Grid positions line up with recommentsGoods because the adapter wraps that
                    // same list.
                    adviseGoodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mContext,GoodsDetailActivity.class);
                            Log.e("xx","商品id==="+recommentsGoods.get(position).getId());
                            intent.putExtra("goodsId",recommentsGoods.get(position).getId());
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The location client is a static shared by LocationUtil; it is stopped on pause and again
        // on destroy.
        if (LocationUtil.mLocationClient != null){
            //暂停定位
            LocationUtil.mLocationClient.stop();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the carousel's automatic page turning while the fragment is not visible.
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LocationUtil.mLocationClient != null){
            //暂停定位
            LocationUtil.mLocationClient.stop();
        }

    }
}
