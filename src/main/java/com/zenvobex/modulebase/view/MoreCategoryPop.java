/*
 * A side popup, 300 dp wide and as tall as its parent, lists named category groups, each drawn as
 * a titled grid of item names and images. Tapping an item routes to "/mall/search_result" with
 * that item's name as searchText. The constructor stores the context and map, then init inflates
 * the layout, configures the window, and builds the nested list and grid adapters in that order.
 * The confirm listener is only stored and returned here.
 */
package com.zenvobex.modulebase.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.bean.AppCategoryInfos;
import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulebase.bean.ScreeningCondition;
import com.zenvobex.modulebase.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoreCategoryPop extends PopupWindow {
    private Context mContext;
    private View view;
    private ListView categoryListView;

    private CommonAdapter<ScreeningCondition.CategoryAttributeValueInfos> adapter;
    private ConfirmClickListener confirmClickListener;
    private String selectedValue = "";
    private List<String> selectConditions = new ArrayList<>();
    private List<ScreeningCondition.CategoryAttributeValueInfos> categoryInfoLists = new ArrayList<>();
    private Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> categoryGoodsMap;

    private CommonAdapter<ScreeningCondition> commonAdapter;

    /**
     * The map must not be null, because setData walks its entries at once. Each key becomes a
     * group title and its list becomes that group's grid items. Groups appear in the map's own
     * iteration order.
     */
    public MoreCategoryPop(Context context, Map<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> categoryGoodsMap) {
        this.mContext = context;
        this.categoryGoodsMap = categoryGoodsMap;
        init();
    }

    private void init() {
        // The view must be inflated before setmPopWindow sets it as content and before setData
        // looks up the list inside it.
        view = LayoutInflater.from(mContext).inflate(R.layout.more_category_popup, null);
        categoryListView = view.findViewById(R.id.more_category_listview);
        this.setmPopWindow();
        setData();

    }

    private void setData() {
        List<AppCategoryInfos> list = new ArrayList<>();
        // Each entry becomes one row. For example, {"Fruit" -> [apple, pear]} yields one row
        // titled Fruit with two grid cells.
        for (Map.Entry<String, ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo>> entry : categoryGoodsMap.entrySet()) {
            String key = entry.getKey();
            ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo> value = entry.getValue();
            AppCategoryInfos appCategoryInfos = new AppCategoryInfos();
            appCategoryInfos.setName(key);
            appCategoryInfos.setAppCategoryInfos(value);
            list.add(appCategoryInfos);
        }
        CommonAdapter<AppCategoryInfos> adapter = new CommonAdapter<AppCategoryInfos>(mContext, list, R.layout.item_category_goods_info) {
            @Override
            public void convert(ViewHolder viewHolder, AppCategoryInfos item) {
                viewHolder.setText(R.id.category_title1_tv, item.getName());
                View convertView = viewHolder.getConvertView();
                CustomGridView gridView = (CustomGridView) convertView.findViewById(R.id.category_goods_grid_view);
                List<CategoryBean.AppCategoryInfos.AppCategoryInfo> appCategoryInfoList = item.getAppCategoryInfos();

                // A fresh grid adapter is built on every bind of a row, so recycled rows get the
                // new group's items rather than stale ones.
                CommonAdapter<CategoryBean.AppCategoryInfos.AppCategoryInfo> gridAdapter = new CommonAdapter<CategoryBean.AppCategoryInfos.AppCategoryInfo>(mContext,
                        appCategoryInfoList, R.layout.item_category_goods) {
                    @Override
                    public void convert(ViewHolder viewHolder, CategoryBean.AppCategoryInfos.AppCategoryInfo appCategoryInfo) {
                        viewHolder.setText(R.id.goods_name_tv, appCategoryInfo.getName());
                        View convertView = viewHolder.getConvertView();
                        RoundedImageView logo = convertView.findViewById(R.id.goods_img);
                        Glide.with(mContext).load(appCategoryInfo.getPicture()).into(logo);
                    }
                };
                gridAdapter.notifyDataSetChanged();
                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The position indexes the list captured from this row, which is the same
                        // list the grid adapter shows, so the tapped cell and the routed name
                        // match.
                        ARouter.getInstance().build("/mall/search_result").withString("searchText", appCategoryInfoList.get(position).getName()).navigation();
                    }
                });
            }
        };

        adapter.notifyDataSetChanged();
        categoryListView.setAdapter(adapter);

    }

    public void setmPopWindow() {
        this.setContentView(view);
        // The width is a pixel value derived from 300 dp through dp2px.
        this.setWidth(dp2px(300));
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(false);
        // A fully transparent background, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        Utils.fitPopupWindowOverStatusBar(this, true);
    }

    /**
     * This converts dp to pixels with the display density, rounding half up by adding 0.5 before
     * the int cast truncates. For example, 7 dp at density 1.5 gives 10.5 + 0.5 = 11.0, which is
     * 11 px.
     */
    public int dp2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public ConfirmClickListener getConfirmClickListener() {
        return confirmClickListener;
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * Callback that receives a single chosen string value.
     */
    public interface ConfirmClickListener {
        void confirm(String value);
    }
}
