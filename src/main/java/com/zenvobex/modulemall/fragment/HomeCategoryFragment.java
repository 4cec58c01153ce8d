/*
 * Shows one category page of the mall: a grid of at most eight subcategories, a list of activity
 * goods and a grid of recommended goods. Nothing loads until a sticky String event
 * "refreshCategoryGoods" arrives on the main thread after the fragment registers with EventBus.
 * The handler then reads the category list and id from the fragment arguments, copies the category
 * map from HomeIndexFragment, and starts two MallModel requests that send that id with
 * HomeIndexFragment's province, city and district. Each response builds a fresh adapter on the
 * main thread, and taps open search, the side category pop or goods detail.
 */
package com.zenvobex.modulemall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.ActivityInfo;
import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulebase.view.MoreCategoryPop;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.zenvobex.modulemall.activity.SearchResultActivity;
import com.zenvobex.modulemall.adapter.ListViewAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCategoryFragment extends BaseFragment {
    @BindView(R.id.home_category_goods_grid)
    CustomGridView homeCategoryGoodsGridView;
    @BindView(R.id.activity_goods_info_list)
    ListViewForScrollView activityInfoListView;
    @BindView(R.id.advise_goods_grid)
    CustomGridView adviseGoodsGridView;
    @BindView(R.id.home_category_layout)
    LinearLayout homeCategoryLayout;
    /**
     * Supplies the two request Observables; it is created with the fragment and reused for every
     * refresh.
     */
    private MallModel mallModel = new MallModel();
    private CommonAdapter<CategoryBean.AppCategoryInfos.AppCategoryInfo> categoryInfoAdapter;
    /**
     * Full subcategory list from the "categoryGoods" argument; its size, not the shown list's,
     * decides whether cell 7 is the "more" cell.
     */
    private ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo> categoryInfosList;
    /**
     * List the grid shows: the first eight entries when the full list has more than eight,
     * otherwise the same list object.
     */
    private ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo> categoryInfosList2;
    private MoreCategoryPop moreCategoryPop;
    /**
     * Read from the "categoryId" argument on each refresh and sent with both requests;
     * Bundle.getInt gives 0 when the key is absent.
     */
    private int categoryInfoId;
    //第几页
    private int page = 0;
    /**
     * Backing list of the activity list view, kept across refreshes: it is cleared and refilled
     * only when a response is non-empty.
     */
    private ArrayList<ActivityInfo> goodsInfoList = new ArrayList<>();
    private ListViewAdapter adapter;
    private CommonAdapter<GoodsBean> goodsAdapter;
    /**
     * Copied from HomeIndexFragment.categoryGoodsMap on each refresh event and handed to
     * MoreCategoryPop when the "more" cell is tapped.
     */
    private Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> mCategoryGoodsMap;
    Bitmap bitmap = null;
    private String token;
    private boolean isLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regEvent = true;
        // The stored token and login flag are read once here, when the fragment is created.
        token = SpUtils.getString(mContext, "Token");
        isLogin = SpUtils.getBoolean(mContext, "islogin");
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initListenerAddData() {
        // Because the handler below is sticky, registering delivers the last posted String event
        // at once, so a refresh posted before this fragment existed still loads the page.
        EventBus.getDefault().register(HomeCategoryFragment.this);
    }

    /**
     * Runs on the main thread since it replaces adapters; any other sticky String is ignored.
     * refreshCategoryInfo must run first because it sets categoryInfoId, which both requests then
     * send.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventRefreshCategory(String str) {
        Log.e("xx", "更新分类页面数据");
        if (str.equals("refreshCategoryGoods")) {
            refreshCategoryInfo();
            mCategoryGoodsMap = HomeIndexFragment.categoryGoodsMap;
            getActivityGodos(categoryInfoId);
            getRecommentGoods(categoryInfoId, page);
        }
    }

    /**
     * 刷新分类数据 根据sticky事件
     */
    private void refreshCategoryInfo() {
        // Expects arguments holding a Parcelable list under "categoryGoods" and an int under
        // "categoryId".
        Bundle bundle = getArguments();
        categoryInfosList = bundle.getParcelableArrayList("categoryGoods");
        categoryInfoId = bundle.getInt("categoryId");
        Log.e("xx", "分类id====" + categoryInfoId);
        /*
          1.categoryInfosList 为空或者 长度为0的时候 不显示
          2.长度不大于8的时候 全部显示
          3.长度大于8的时候 显示前8个, 第8个为"更多"
         */

        if (null != categoryInfosList && categoryInfosList.size() > 0) {
            categoryInfosList2 = new ArrayList<>();
            //长度大于8
            if (categoryInfosList.size() > 8) {
                // Copies indices 0 to 7 only; later passes of the loop add nothing.
                for (int i = 0; i < categoryInfosList.size(); i++) {
                    if (i <= 7) {
                        categoryInfosList2.add(categoryInfosList.get(i));
                    }
                }
            } else {
                // Shares the same list rather than copying it.
                categoryInfosList2 = categoryInfosList;
            }
            // A new adapter and click listener replace the old ones on every refresh.
            categoryInfoAdapter = new CommonAdapter<CategoryBean.AppCategoryInfos.AppCategoryInfo>(mContext, categoryInfosList2, R.layout.item_category_goods_image) {
                @Override
                public void convert(ViewHolder holder, CategoryBean.AppCategoryInfos.AppCategoryInfo appCategoryInfo) {
                    Log.e("xx", "分类picture====" + appCategoryInfo.getPicture());
                    RoundedImageView category_img = holder.getConvertView().findViewById(R.id.category_img);
                    // Position 7 shows the "更多" cell only when the list was cut; otherwise the
                    // eighth category keeps its own name and picture.
                    if (holder.getPosition() == 7 && categoryInfosList.size() > 8) {
                        holder.setText(R.id.category_name_tv, "更多");
                        category_img.setImageResource(R.drawable.icon_more_goods);
                    } else {
                        holder.setText(R.id.category_name_tv, appCategoryInfo.getName());
                        Glide.with(getActivity()).load(appCategoryInfo.getPicture()).into(category_img);
                    }

                }
            };
            categoryInfoAdapter.notifyDataSetChanged();
            homeCategoryGoodsGridView.setAdapter(categoryInfoAdapter);
            homeCategoryGoodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // When the list was cut, position 7 opens the side pop with the full category
                    // map instead of searching. Every other cell searches by the name at that index
                    // in the shown list.
                    if (i != 7 || categoryInfosList.size() <= 8) {
                        Intent intent = new Intent(mContext, SearchResultActivity.class);
                        intent.putExtra("searchText", categoryInfosList2.get(i).getName());
                        startActivity(intent);
                    } else {
                        if (categoryInfosList.size() > 0) {
                            // A new pop is built on each tap, so it shows the map copied by the
                            // latest refresh.
                            moreCategoryPop = new MoreCategoryPop(mContext, mCategoryGoodsMap);
                            moreCategoryPop.setAnimationStyle(R.style.side_slip_style);
                            moreCategoryPop.setOutsideTouchable(true);
                            moreCategoryPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        }
                        // Shown on the right edge, lifted by the navigation bar height.
                        moreCategoryPop.showAtLocation(homeCategoryLayout, Gravity.RIGHT, 0, Utils.getNavigationBarHeight(mContext));

                    }
                }
            });
        }
    }

    /**
     * 查询精品活动
     *
     * @param cId
     */
    public void getActivityGodos(int cId) {
        // The request runs on the io scheduler and its results are handled on the main thread,
        // where views can be touched.
        mallModel.getActivityGoods(cId, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<ArrayList<ActivityInfo>>())
                .subscribe(new BaseObserver<ArrayList<ActivityInfo>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // Errors whose code is 200 are dropped without a toast; every other code
                        // shows the error message.
                        if (responeThrowable.getCode() != 200) {
                            ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(ArrayList<ActivityInfo> activityInfoList) {
                        super.onNext(activityInfoList);
                        // An empty response leaves goodsInfoList holding the previous activities,
                        // which the new adapter then shows again.
                        if (activityInfoList.size() > 0) {
                            goodsInfoList.clear();
                            goodsInfoList.addAll(activityInfoList);
                            // Walks the response rather than goodsInfoList, so removing entries
                            // from goodsInfoList does not shift the indices read here. goodsType
                            // follows the entry's position in the response: 0 for positions 0 and
                            // 2, 1 for position 1, unchanged from position 3 on. Example: response
                            // [A with no goods, B, C] shows [B, C], with B typed 1 and C typed 0.
                            for (int i = 0; i < activityInfoList.size(); i++) {
                                ActivityInfo activityInfo = activityInfoList.get(i);
                                //根据商品 条目判断是单个商品 还是 多个商品
                                if (activityInfo.getGoods().size() > 0) {
                                    if (i == 0) {
                                        activityInfo.setGoodsType(0);
                                    } else if (i == 1) {
                                        activityInfo.setGoodsType(1);
                                    } else if (i == 2) {
                                        activityInfo.setGoodsType(0);
                                    }
                                } else {
                                    goodsInfoList.remove(activityInfo);
                                }
                            }
                        }
                        // The adapter is rebuilt on every response, even an empty one.
                        adapter = new ListViewAdapter(mContext, goodsInfoList);
                        adapter.notifyDataSetChanged();
                        activityInfoListView.setAdapter(adapter);
                    }
                });

    }

    /**
     * 更多推荐商品
     *
     * @param categoryId
     */
    private void getRecommentGoods(int categoryId, int page) {
        mallModel.getRcommentGoodsList(categoryId, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsBean>>())
                .subscribe(new BaseObserver<List<GoodsBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        if (responeThrowable.getCode() != 200) {
                            ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<GoodsBean> goodsBeanList) {
                        super.onNext(goodsBeanList);
                        // A null or empty list keeps the previous adapter and items in the grid.
                        if (null != goodsBeanList && goodsBeanList.size() > 0) {
                            goodsAdapter = new CommonAdapter<GoodsBean>(mContext, goodsBeanList, R.layout.item_recomment_goods) {
                                @Override
                                public void convert(ViewHolder holder, GoodsBean goodsBean) {
                                    TextView old_price_tv = holder.getConvertView().findViewById(R.id.old_price_tv);
                                    RoundedImageView goods_img = holder.getConvertView().findViewById(R.id.goods_img);
                                    // Both prices get a "￥" prefix; old_price_tv takes the minimum
                                    // price and vip_price_tv the VIP minimum.
                                    old_price_tv.setText("￥" + goodsBean.getMinPrice());
                                    holder.setText(R.id.vip_price_tv, "￥" + goodsBean.getVipMinPrice());
                                    holder.setText(R.id.goods_name_tv, goodsBean.getName());
                                    // Decodes as a Bitmap in ARGB_8888 and caches the decoded
                                    // resource on disk, not the source data.
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .format(DecodeFormat.PREFER_ARGB_8888)
                                            .load(goodsBean.getPicture())
                                            .into(goods_img);
                                }
                            };
                            goodsAdapter.notifyDataSetChanged();
                            adviseGoodsGridView.setAdapter(goodsAdapter);
                        }
                        // Set on every response; it reads goodsAdapter when tapped, so it uses
                        // whichever adapter the latest non-empty response built.
                        adviseGoodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                intent.putExtra("goodsId", ((GoodsBean) goodsAdapter.getItem(i)).getId());
                                startActivity(intent);
                            }
                        });
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views are gone, since the handler writes to them.
        EventBus.getDefault().unregister(HomeCategoryFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters again when the fragment itself is destroyed.
        EventBus.getDefault().unregister(HomeCategoryFragment.this);
    }
}
