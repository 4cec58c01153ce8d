/*
 * Builds the mall home screen: a horizontal strip of top-level categories sits above a content
 * area that switches between a MallFragment and one shared HomeCategoryFragment. onCreate adds the
 * MallFragment as the first child. initView then sets up the strip, starts the location lookup and
 * requests categories. The category response is reshaped into per-category item lists and
 * name-keyed maps, and a tap on the strip hides every child, shows the matching one and posts a
 * sticky refresh event. Location results are stored in public static fields and in SpUtils.
 */
package com.zenvobex.modulemall.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.LocationUtil;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.HorizontalItemDecoration;
import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.zenvobex.modulemall.activity.SearchGoodsActivity;
import com.zenvobex.modulemall.activity.SystemMsgActivity;
import com.zenvobex.modulemall.adapter.HomeCategoryAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

@Route(path = RouterPath.MODULE_INDEX)
public class HomeIndexFragment extends BaseFragment {
    @BindView(R2.id.current_city_tv)
    TextView currentCityTv;
    @BindView(R2.id.input_search_edt)
    EditText searchEdt;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.index_title_layout)
    RelativeLayout index_title_layout;
    @BindView(R2.id.msg_info_tv)
    TextView msgInfoTv;
    @BindView(R2.id.top_layout)
    RelativeLayout topLayout;
    private List<String> imgesUrl = new ArrayList<>();
    /**
     * Supplies the category observable that getCategory subscribes to.
     */
    private MallModel mallModel = new MallModel();
    /**
     * Id of the selected strip entry, where 0 is the synthetic home entry; the location callback
     * reloads mall goods only while this is 0.
     */
    private int currentCategoryId = 0;
    private int page = 0;
    private String categoryName;
    private String token;
    private boolean isLogin;
    /**
     * Child fragment manager; every transaction in this class goes through it, so the children
     * live inside index_content.
     */
    private FragmentManager fm;
    private FragmentTransaction transaction;
    /**
     * Every child added to index_content, so hideFragments can hide them all; holds at most the
     * MallFragment and the HomeCategoryFragment.
     */
    private List<Fragment> mFragments;

    //当前选中一级分类下,二级分类名作为Key,商品作为value
    public static Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> categoryGoodsMap = new HashMap<>();

    /**
     * Category name mapped to all third-level items of its subcategories in one list, e.g.
     * category A with subcategories X [a,b] and Y [c] gives A -> [a,b,c].
     */
    private Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> categoryKeyGoodsValue = new HashMap<>();
    /**
     * Category name mapped to subcategory name mapped to its items; the same example gives A ->
     * {X: [a,b], Y: [c]}, and a repeated subcategory name overwrites the earlier entry.
     */
    private Map<String, Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>>> categoryKeyGoodsValue1 = new HashMap<>();

    private MallFragment mallFragment;
    /**
     * Created on the first non-home tap and then reused for every non-home category, with only its
     * arguments replaced.
     */
    private HomeCategoryFragment homeCategoryFragment;
    private HomeCategoryAdapter catrgoryAadapter;
    public static String currentCity;
    public static String province;
    public static String district;
    private CommonAdapter<GoodsBean> commonAdapter;
    /**
     * Static view references, assigned in initView from the inflated root rather than through
     * BindView.
     */
    public static LinearLayout searchLayout;
    public static ImageView searchTitleTv;
    /**
     * Data for the strip, where index 0 is the synthetic home entry and server categories follow
     * in order, so adapter positions index straight into this list.
     */
    private ArrayList<CategoryBean> categoryBeanList = new ArrayList<>();
    private double mLatitude;
    private double mLongitude;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_index;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regEvent = true;
        token = SpUtils.getString(mContext, "Token");
        isLogin = SpUtils.getBoolean(mContext, "islogin");
        mFragments = new ArrayList<>();
        fm = getChildFragmentManager();
        // mFragments is still empty here, so hideFragments hides nothing on this first
        // transaction.
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        mallFragment = new MallFragment();
        transaction.add(R.id.index_content, mallFragment);
        mFragments.add(mallFragment);
        transaction.commitAllowingStateLoss();//fragment状态保存之后使用commitAllowingStateLoss
    }

    @Override
    protected void initView(View view) {
        searchTitleTv = view.findViewById(R.id.search_tv_title);

        searchLayout = view.findViewById(R.id.index_search_layout);
        // Gaining focus on the search field launches SearchGoodsActivity, so the field must not
        // start out focused.
        searchEdt.clearFocus();
        // One span in the horizontal orientation gives a single scrolling row.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalItemDecoration(20, mContext));
        // Runtime permissions only exist from API 23, so older devices read the location directly;
        // newer ones go through the dispatcher, which calls ApplySuccess once coarse location is
        // granted.
        if (Build.VERSION.SDK_INT < 23) {
            getLocationCity();
        } else {
            HomeIndexFragmentPermissionsDispatcher.ApplySuccessWithCheck(this);
        }
        // Requests categories with parent id 0; only a non-empty response fills the strip.
        getCategory(0);//请求商品分类
    }

    private void getLocationCity() {
        // Both network and location service are required; if either is missing, a toast is shown
        // and no lookup starts.
        if (!Utils.netWorkisConnected(mContext)) {
            ToastUtils.showShort(mContext, "当前网络不可用,请检查设置");
            return;
        } else {
            if (Utils.isLocationServiceEnabled(mContext)) {
                LocationUtil locationUtil = new LocationUtil(mContext, currentCityTv);
                locationUtil.setLocationInfoListener(new LocationUtil.LocationInfoListener() {
                    @Override
                    public void getLocationInfo(String provinceName, String cityName, String districtName,
                                                double latitude, double longitude) {
                        // replace drops every occurrence of the character, not just a trailing
                        // one, e.g. "X市" becomes "X".
                        if (cityName.contains("市")) {
                            currentCity = cityName.replace("市", "");
                        } else {
                            currentCity = cityName;
                        }
                        province = provinceName;
                        district = districtName;
                        mLatitude = latitude;
                        mLongitude = longitude;
                        currentCityTv.setText(currentCity);
                        // The same three values are kept in SpUtils under the location keys so
                        // they can be read back later.
                        SpUtils.putString(mContext, "locationProvince", province);
                        SpUtils.putString(mContext, "locationCity", currentCity);
                        SpUtils.putString(mContext, "locationDistrict", district);
                        if (currentCategoryId == 0) {
                            // mallFragment was created in onCreate, so it is set when this
                            // callback runs while the home entry is selected.
                            mallFragment.getActivityGodos();
                        }
                        Log.e("xx", "经度====" + mLongitude + "纬度===" + mLatitude);
                    }
                });
            } else {
                ToastUtils.showShort(mContext, "请先打开位置服务");
            }
        }
    }

    private void getCategory(int parentId) {
        // Work runs on the io scheduler and results are observed on the main thread, so onNext can
        // touch views directly.
        mallModel.getCategory(parentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver<List<CategoryBean>>() {
            @Override
            public void onError(ExceptionHandler.ResponeThrowable throwable) {
                // Errors carrying code 200 are not shown to the user.
                if (throwable.getCode() != 200){
                    ToastUtils.showShort(mContext,throwable.getMsg());
                }
            }
            @Override
            public void onNext(List<CategoryBean> categoryBean) {
                super.onNext(categoryBean);
                // An empty response leaves the existing strip and maps untouched.
                if (categoryBean.size() > 0) {
                    // Cleared first so that a repeated response does not append a second home
                    // entry and duplicate categories.
                    categoryBeanList.clear();
                    CategoryBean homeCategory = new CategoryBean();
                    homeCategory.setName("首页");
                    // Id 0 matches the currentCategoryId value that the location callback treats
                    // as home.
                    homeCategory.setId(0);
                    categoryBeanList.add(homeCategory);
                    for (int i = 0; i < categoryBean.size(); i++) {
                        CategoryBean category = categoryBean.get(i);
                        categoryBeanList.add(category);
                        //二级分类
                        ArrayList<CategoryBean.AppCategoryInfos> appCategoryInfos = category.getAppCategoryInfos();
                        ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo> categoryGoods = new ArrayList<>();//一级分类作为Key,二级分类的所有商品作为map---value
                        Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> categoryMap = new HashMap<>();
                        for (int j = 0; j < appCategoryInfos.size(); j++) {
                            //二级分类 下商品 三级分类
                            categoryGoods.addAll(appCategoryInfos.get(j).getAppCategoryInfos());
                            categoryMap.put(appCategoryInfos.get(j).getName(), appCategoryInfos.get(j).getAppCategoryInfos());
                        }
                        // Entries are keyed by category name, so categories that share a name
                        // overwrite each other.
                        categoryKeyGoodsValue.put(category.getName(),categoryGoods);
                        categoryKeyGoodsValue1.put(category.getName(),categoryMap);
                    }
                    // A fresh adapter is created per response, so the click listener below always
                    // reads the current categoryBeanList.
                    catrgoryAadapter = new HomeCategoryAdapter(categoryBeanList);
                    catrgoryAadapter.notifyDataSetChanged();
                    recyclerView.setAdapter(catrgoryAadapter);
                    catrgoryAadapter.setGetListener(new HomeCategoryAdapter.GetListener() {
                        @Override
                        public void onClick(int position) {
                            // Marks the tapped position as selected and redraws the strip.
                            catrgoryAadapter.setmPosition(position);
                            catrgoryAadapter.notifyDataSetChanged();
                            CategoryBean categoryBeans = categoryBeanList.get(position);
                            currentCategoryId = categoryBeans.getId();
                            categoryName = categoryBeans.getName();
                            Log.e("xx", "当前分类==" + categoryName);
                            FragmentTransaction transaction = fm.beginTransaction();
                            // Hiding all children first means only the fragment shown below stays
                            // visible.
                            hideFragments(transaction);
                            // The branch is chosen by the name of the home entry, not by its id.
                            if (categoryName.equals("首页")) {
                                if (mallFragment == null) {
                                    mallFragment = new MallFragment();
                                    transaction.add(R.id.index_content, mallFragment);
                                    mFragments.add(mallFragment);
                                } else {
                                    transaction.show(mallFragment);
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("categoryId", currentCategoryId);
                                // Gets the flattened item list for the tapped category, which is
                                // null if the name was never stored.
                                bundle.putParcelableArrayList("categoryGoods",categoryKeyGoodsValue.get(categoryName));
                                // Replaces the static map with the tapped category's subcategory
                                // map, so readers of categoryGoodsMap see only the current
                                // category.
                                categoryGoodsMap = categoryKeyGoodsValue1.get(categoryName);
                                if (homeCategoryFragment == null) {
                                    homeCategoryFragment = new HomeCategoryFragment();
                                    homeCategoryFragment.setArguments(bundle);
                                    transaction.add(R.id.index_content, homeCategoryFragment);
                                    mFragments.add(homeCategoryFragment);
                                } else {
                                    homeCategoryFragment.setArguments(bundle);
                                    transaction.show(homeCategoryFragment);
                                }
                                // Posted sticky, so a subscriber that registers after this tap
                                // still receives the latest event.
                                EventBus.getDefault().postSticky("refreshCategoryGoods");
                            }
                            transaction.commitAllowingStateLoss();//fragment状态保存之后使用commitAllowingStateLoss
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListenerAddData() {
        // Registration is what lets onRequestLocation receive events.
        EventBus.getDefault().register(this);
        msgInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SystemMsgActivity.class));
            }
        });
        searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only a gain of focus opens the search screen; clearing focus afterwards lets the
                // next tap trigger it again.
                if (hasFocus) {
                    Intent intent = new Intent(mContext,SearchGoodsActivity.class);
                    startActivity(intent);
                    searchEdt.clearFocus();
                }
            }
        });
    }

    /**
     * Called by the dispatcher when coarse location is already granted or has just been granted.
     */
    void ApplySuccess() {
        getLocationCity();
    }

    /**
     * Called by the dispatcher when the platform says a rationale should be shown before asking
     * again.
     */
    void showRationaleForMap(PermissionRequest req) {
        showRationaleDialog("使用此功能需要打开定位的权限", req);
    }

    void onMapDenied() {
        Toast.makeText(mContext, "你拒绝了权限，该功能不可用", Toast.LENGTH_LONG).show();
    }

    /**
     * Reached when a denial comes without a rationale flag, i.e. the system will no longer prompt,
     * so the user is sent to settings instead.
     */
    void onMapNeverAskAgain() {
        AskForPermission();
    }

    /**
     * Not cancelable, so the dialog closes only through a button, and each path ends in either
     * proceed or cancel on the request.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(mActivity)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    /**
     * Receives every String event, including the "refreshCategoryGoods" that this class posts, but
     * acts only on "requestLocation".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRequestLocation(String event) {
        if (event.equals("requestLocation")) {
            getLocationCity();
        }
    }

    /**
     * Skips null entries and fragments that are already hidden.
     */
    private void hideFragments(FragmentTransaction transaction) {
        for (Fragment fragment : mFragments) {
            if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can map the request code and grant results to
        // ApplySuccess, onMapDenied or onMapNeverAskAgain.
        HomeIndexFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Offers to open this app's details page in system settings, where location can be granted by
     * hand.
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("当前应用缺少定位权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The cast requires the hosting activity to be MainActivity; any other host throws
                // ClassCastException.
                Uri uri = Uri.parse("package:" + ((MainActivity) mActivity).getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initListenerAddData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
