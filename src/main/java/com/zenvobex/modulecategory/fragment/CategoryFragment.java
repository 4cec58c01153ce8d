/*
 * Shows a two-pane category screen: the left list holds first-level category names, and the right
 * list holds the second-level groups of the chosen category, each with a grid of goods.
 * getCategory loads the whole tree once. onNext flattens it into categoryLists, categoryMap and
 * categoryKeyGoodsValue, which both the default selection of the first category and the left
 * list's click handler read to build the right list. Tapping a goods cell opens the search result
 * screen with the goods name as search text. The search field, phone icon and message icon lead to
 * the search screen, the dialer and the message screen.
 */
package com.zenvobex.modulecategory.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.AppCategoryInfos;
import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulecategory.R;
import com.zenvobex.modulecategory.R2;
import com.zenvobex.modulecategory.model.CategoryModel;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the fragment with ARouter under RouterPath.MODULE_CATEGORY so it can be opened by that
 * path.
 */
@Route(path = RouterPath.MODULE_CATEGORY)
public class CategoryFragment extends BaseFragment {

    /**
     * These fields are filled by CategoryFragment_ViewBinding from the inflated layout.
     */
    @BindView(R2.id.goods_category_lv)
    ListView goodsCategoryLv;
    @BindView(R2.id.category_content_lv)
    ListView goodsListView;

    @BindView(R2.id.input_search_edt)
    EditText searchEdt;

    @BindView(R2.id.system_msg_img)
    ImageView systemMsgImg;

    @BindView(R2.id.customer_server_img)
    ImageView serverImg;

    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;

    /**
     * Replaced with a new adapter each time a category response arrives.
     */
    private ArrayAdapter arrayAdapter1;
    private ArrayAdapter arrayAdapter2;


    private int page;

    // banner图URL
    private List<String> bannerImgesUrl = new ArrayList<>();

    //服务类别
    private List<String> categoryLists = new ArrayList<>();
    //服务类别
    private List<String> secondCategoryLists = new ArrayList<>();

    //类别对应的id
    private Map<String, Integer> categoryMap = new HashMap<>();

    /**
     * Maps a first-level name to a map from second-level group name to that group's goods; because
     * these are HashMaps, the right list shows groups in hash order rather than response order.
     */
    private Map<String, Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>>> categoryKeyGoodsValue = new HashMap<>();

    private Map<String, List<CategoryBean.BannerInfos>> goodsBannerMap = new HashMap<>();
    private CategoryModel categoryModel = new CategoryModel();
    private int firstCategoryId;
    private String firstCategoryName;
    private String goodsBannerUrl;
    /**
     * Set to true once the left list's click handler has run, so the default first-category
     * content built in onNext does not replace what the user picked.
     */
    private boolean isDefaultClick = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView(View root) {

        // The search field should not hold focus at start, since gaining focus is what opens the
        // search screen.
        searchEdt.clearFocus();
        // Single choice lets one left-list row at a time show as checked, including the row
        // checked by performItemClick in onNext.
        goodsCategoryLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Starts the only category request this fragment makes, with id 0.
        getCategory(0);

    }

    @Override
    protected void initListenerAddData() {
        goodsCategoryLv.requestFocus();
        goodsCategoryLv.setSelected(true);
        searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus listeners fire only on a change, so clearing focus after navigating lets
                // the next tap on the field open the search screen again.
                if (b) {
                    ARouter.getInstance().build("/mall/search_goods").navigation();
                    searchEdt.clearFocus();
                }
            }
        });
        serverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to start the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "4000000000"));
                startActivity(intent);
            }
        });
        systemMsgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mall/msg_mall").navigation();
            }
        });
    }

    /**
     * The request runs on an IO thread and its result is delivered on the main thread, because
     * onNext touches views; failures reach onError as a ResponeThrowable.
     */
    private void getCategory(int id) {
        categoryModel.getCategory(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<CategoryBean>>())
                .subscribe(new BaseObserver<List<CategoryBean>>() {
                    // onError only shows a toast; both lists keep whatever they showed before.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // Errors carrying code 200 are dropped silently; any other code shows its
                        // message as a short toast.
                        if (throwable.getCode() != 200) {
                            ToastUtils.showShort(mContext, throwable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<CategoryBean> categoryList) {
                        super.onNext(categoryList);
                        //存储第一层分类与第二层分类和商品数据
                        if (categoryList.size() > 0) {
                            categoryLists.clear();
                            for (int i = 0; i < categoryList.size(); i++) {
                                CategoryBean categoryBean = categoryList.get(i);
                                //第一类
                                categoryLists.add(categoryBean.getName());
                                // Keyed by name, so a later category with the same name replaces
                                // the id of an earlier one.
                                categoryMap.put(categoryBean.getName(), categoryBean.getId());
                                //第一类第二层分类与商品数据
                                ArrayList<CategoryBean.AppCategoryInfos> infosArrayList = categoryBean.getAppCategoryInfos();
                                Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> stringArrayListMap = new HashMap<>();
                                for (int j = 0; j < infosArrayList.size(); j++) {
                                    CategoryBean.AppCategoryInfos appCategoryInfos = infosArrayList.get(j);
                                    // Within one category, a repeated group name keeps only the
                                    // last group's goods.
                                    stringArrayListMap.put(infosArrayList.get(j).getName(), appCategoryInfos.getAppCategoryInfos());
                                }
                                categoryKeyGoodsValue.put(categoryBean.getName(), stringArrayListMap);
                            }
                        }

                        // The left-list adapter is rebuilt from categoryLists, so row positions
                        // match that list's indexes, which the click handler relies on.
                        arrayAdapter1 = new ArrayAdapter(mContext, R.layout.item_checktv_single_choice);
                        arrayAdapter1.addAll(categoryLists);
                        arrayAdapter1.notifyDataSetChanged();
                        goodsCategoryLv.setAdapter(arrayAdapter1);
                        if (arrayAdapter1!=null){
                            if (arrayAdapter1.getCount()>0){
                                // The item click listener is attached only further down, so on the
                                // first response this call just checks row 0 without running that
                                // listener; the right list for row 0 is built by the block that
                                // follows.
                                goodsCategoryLv.performItemClick(
                                        goodsCategoryLv.getAdapter().getView(0, null, null),
                                        0,
                                        goodsCategoryLv.getItemIdAtPosition(0));

                                //如果有过点击事件，则阻止第一次商品的赋值
                                if (!isDefaultClick){
                                    //默认选中第一类的服务类别和第二层服务和商品
                                    firstCategoryName = categoryLists.get(0);
                                    // This block mirrors the click handler below, so a change to
                                    // how groups or goods are shown has to be made in both places.
                                    Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> stringArrayListMap = categoryKeyGoodsValue.get(firstCategoryName);
                                    List<AppCategoryInfos> listAppCategoryInfos = new ArrayList<>();
                                    // One AppCategoryInfos is made per second-level group, pairing
                                    // its name with its goods list.
                                    for (Map.Entry<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> entry : stringArrayListMap.entrySet()) {
                                        String mapKey = entry.getKey();
                                        ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo> appCategoryInfoMapValue = entry.getValue();
                                        AppCategoryInfos appCategoryInfos = new AppCategoryInfos();
                                        appCategoryInfos.setName(mapKey);
                                        appCategoryInfos.setAppCategoryInfos(appCategoryInfoMapValue);
                                        listAppCategoryInfos.add(appCategoryInfos);
                                    }
                                    // Each right-list row shows a group title and a grid whose
                                    // adapter is created anew every time that row is bound,
                                    // including when a recycled row is reused.
                                    CommonAdapter<AppCategoryInfos> adapter1 = new CommonAdapter<AppCategoryInfos>(mContext, listAppCategoryInfos, R.layout.item_category_goods_info) {
                                        @Override
                                        public void convert(ViewHolder holder, AppCategoryInfos item) {
                                            holder.setText(R.id.category_title1_tv, item.getName());
                                            CustomGridView gridView = holder.getConvertView().findViewById(R.id.category_goods_grid_view);
                                            List<CategoryBean.AppCategoryInfos.AppCategoryInfo> appCategoryInfoList = item.getAppCategoryInfos();
                                            CommonAdapter<CategoryBean.AppCategoryInfos.AppCategoryInfo> adapter = new CommonAdapter<CategoryBean.AppCategoryInfos.AppCategoryInfo>(mContext, appCategoryInfoList, R.layout.item_category_goods) {
                                                @Override
                                                public void convert(ViewHolder holder, CategoryBean.AppCategoryInfos.AppCategoryInfo item) {
                                                    holder.setText(R.id.goods_name_tv, item.getName());
                                                    RoundedImageView img = holder.getConvertView().findViewById(R.id.goods_img);
                                                    // Glide loads the picture into the rounded image,
                                                    // with the request tied to the hosting activity.
                                                    Glide.with(CategoryFragment.this.getActivity()).load(item.getPicture()).into(img);

                                                }
                                            };
                                            adapter.notifyDataSetChanged();
                                            // Setting the adapter on the grid replaces any adapter
                                            // a recycled row's grid had before.
                                            gridView.setAdapter(adapter);
                                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // position indexes the goods list of the group this
                                                    // grid was bound for, since that list is captured
                                                    // when the row binds.
                                                    ARouter.getInstance().build("/mall/search_result").withString("searchText", appCategoryInfoList.get(position).getName()).navigation();
                                                }
                                            });
                                        }
                                    };
                                    adapter1.notifyDataSetChanged();
                                    goodsListView.setAdapter(adapter1);
                                }

                            }
                        }




                        // Attached after the default selection above, so it handles only later
                        // taps on the left list.
                        goodsCategoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            //第一类商品
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Recording the tap here keeps the default block in any later
                                // onNext from overwriting this selection.
                                isDefaultClick = true;
                                page = 0;
                                //第一层服务类别名字
                                String serviceName = categoryLists.get(position);
                                firstCategoryName = serviceName;
                                //当前服务类别的服务列表
                                Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> stringArrayListMap = categoryKeyGoodsValue.get(serviceName);
                                List<AppCategoryInfos> listAppCategoryInfos = new ArrayList<>();
                                for (Map.Entry<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> entry : stringArrayListMap.entrySet()) {
                                    String mapKey = entry.getKey();
                                    ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo> appCategoryInfoMapValue = entry.getValue();
                                    AppCategoryInfos appCategoryInfos = new AppCategoryInfos();
                                    appCategoryInfos.setName(mapKey);
                                    appCategoryInfos.setAppCategoryInfos(appCategoryInfoMapValue);
                                    listAppCategoryInfos.add(appCategoryInfos);
                                }
                                CommonAdapter<AppCategoryInfos> adapter = new CommonAdapter<AppCategoryInfos>(mContext, listAppCategoryInfos, R.layout.item_category_goods_info) {
                                    @Override
                                    public void convert(ViewHolder holder, AppCategoryInfos item) {
                                        holder.setText(R.id.category_title1_tv, item.getName());
                                        CustomGridView gridView = holder.getConvertView().findViewById(R.id.category_goods_grid_view);
                                        List<CategoryBean.AppCategoryInfos.AppCategoryInfo> appCategoryInfoList = item.getAppCategoryInfos();
                                        CommonAdapter<CategoryBean.AppCategoryInfos.AppCategoryInfo> adapter = new CommonAdapter<CategoryBean.AppCategoryInfos.AppCategoryInfo>(mContext, appCategoryInfoList, R.layout.item_category_goods) {
                                            @Override
                                            public void convert(ViewHolder holder, CategoryBean.AppCategoryInfos.AppCategoryInfo item) {
                                                holder.setText(R.id.goods_name_tv, item.getName());
                                                RoundedImageView img = holder.getConvertView().findViewById(R.id.goods_img);
                                                Glide.with(CategoryFragment.this.getActivity()).load(item.getPicture()).into(img);

                                            }
                                        };
                                        adapter.notifyDataSetChanged();
                                        gridView.setAdapter(adapter);
                                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                ARouter.getInstance().build("/mall/search_result").withString("searchText", appCategoryInfoList.get(position).getName()).navigation();
                                            }
                                        });
                                    }
                                };
                                adapter.notifyDataSetChanged();
                                // Setting a new adapter replaces the right list's content
                                // wholesale rather than updating it.
                                goodsListView.setAdapter(adapter);
                            }
                        });

                    }
                });


    }

}
