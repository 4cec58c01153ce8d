/*
 * Shows a side panel of filter groups, each a titled row with a grid of checkable values, and
 * turns the ticked values into one string for a caller. The constructor inflates the layout, sets
 * up the window and binds a list adapter. Each row of that adapter builds its own grid adapter.
 * Ticking a checkbox flips that value's checked flag and adds it to, or removes it from, a shared
 * list in click order. Reset clears that list and every flag, while confirm groups the list by
 * parent group name into the result passed to the confirm listener.
 */
package com.zenvobex.modulebase.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.bean.ScreeningCondition;
import com.zenvobex.modulebase.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PopupWindow 筛选
 */
public class PopScreen extends PopupWindow {
    private Context mContext;
    private View view;
    private ListView screenConditionListView;
    private TextView resetTv;
    private TextView confirmTv;
    /**
     * Outer list adapter with one row per filter group; reset notifies it so visible rows rebind
     * with the cleared flags.
     */
    private CommonAdapter<ScreeningCondition> commonAdapter;
    /**
     * Each row bind replaces this with that row's newly built grid adapter.
     */
    private CommonAdapter<ScreeningCondition.CategoryAttributeValueInfos> adapter;
    private String selectedValue = "";//筛选后确定的值
    private List<String> selectConditions = new ArrayList<>();
    /**
     * Checked values in the order they were ticked; these are the same objects held by the
     * condition list, so flags and parent names set on them are shared.
     */
    private List<ScreeningCondition.CategoryAttributeValueInfos> categoryInfoLists = new ArrayList<>();

    /**
     * Replaced by the constructor argument, so the caller's items are changed in place: checked
     * flag, parent name and merge value.
     */
    private List<ScreeningCondition> screeningConditionList = new ArrayList<>();

    public PopScreen(Context context, List<ScreeningCondition> screeningConditionList) {
        this.mContext = context;
        this.screeningConditionList = screeningConditionList;
        // init inflates with mContext and binds the condition list, so both fields must be set
        // before it runs.
        init();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_window, null);
        screenConditionListView = view.findViewById(R.id.screen_condition_listview);
        resetTv = view.findViewById(R.id.reset_tv);
        confirmTv = view.findViewById(R.id.confirm_tv);
        setmPopWindow();
        setData();

        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the tick list and every value's flag are cleared, so a later confirm sees
                // no selection and rebinding shows every box unchecked.
                categoryInfoLists.clear();
                for (int i = 0; i < screeningConditionList.size(); i++) {
                    List<ScreeningCondition.CategoryAttributeValueInfos> categoryInfoList = screeningConditionList.get(i).getCategoryAttributeValueInfos();
                    for (ScreeningCondition.CategoryAttributeValueInfos categoryInfo : categoryInfoList) {
                        categoryInfo.setChecked(false);
                    }
                }
                // Rebinding the outer rows builds fresh grid adapters that read the cleared flags.
                commonAdapter.notifyDataSetChanged();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (resetClickListener != null) {
                    resetClickListener.onReset();
                }
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared each time so a second confirm does not append to the previous result.
                selectedValue = "";
                Map<String, ScreeningCondition.CategoryAttributeValueInfos> map = new HashMap<>();
                // With two or more ticks, values merge per group. For ticks a and b under Color,
                // then c under Size, Color ends with merge value "a,b" and Size with "c", giving
                // ":a,b:c". HashMap iteration may emit the groups in either order.
                if (categoryInfoLists.size() > 1) {
                    ScreeningCondition.CategoryAttributeValueInfos first = categoryInfoLists.get(0);
                    for (ScreeningCondition.CategoryAttributeValueInfos categoryInfo : categoryInfoLists) {
                        String parentName = categoryInfo.getParentName();
                        // The map keeps the latest value of each group, and each new value extends
                        // the previous one's merge string, so the last value of a group carries
                        // the whole comma list.
                        if (map.containsKey(parentName)) {
                            //存在
                            categoryInfo.setMergeValue(map.get(parentName).getMergeValue() + "," + categoryInfo.getValue());
                        } else {
                            categoryInfo.setMergeValue(categoryInfo.getValue());
                        }
                        map.put(parentName, categoryInfo);
                    }
                    for (ScreeningCondition.CategoryAttributeValueInfos categoryInfoList : map.values()) {
                        if (!TextUtils.isEmpty(categoryInfoList.getMergeValue())) {
                            selectedValue += ":" + categoryInfoList.getMergeValue();
                        } else {
                            // Falls back to the plain value when the merge string is empty.
                            selectedValue += ":" + categoryInfoList.getValue();
                        }
                    }
                } else if (categoryInfoLists.size() == 1) {
                    // A single tick yields just its value with no leading colon; no ticks leave
                    // the empty string.
                    selectedValue = categoryInfoLists.get(0).getValue();
                }
                // Dismissal happens only when a confirm listener is set.
                if (confirmClickListener != null) {
                    confirmClickListener.confirm(selectedValue);
                    dismiss();
                }

                Log.e("xx", "所选筛选==" + selectedValue);
            }
        });
    }

    private void setData() {
        // Each outer row shows the group name and fills its grid with a new adapter over that
        // group's values.
        commonAdapter = new CommonAdapter<ScreeningCondition>(mContext, screeningConditionList, R.layout.item) {
            @Override
            public void convert(ViewHolder viewHolder, ScreeningCondition screeningCondition) {
                viewHolder.setText(R.id.condition_title, screeningCondition.getName());

                List<ScreeningCondition.CategoryAttributeValueInfos> categoryInfoList = screeningCondition.getCategoryAttributeValueInfos();
                for (int j = 0; j < categoryInfoList.size(); j++) {
                    // Every value is stamped with its group name when its row binds, before the
                    // row's checkboxes are shown; confirm groups by this name.
                    categoryInfoList.get(j).setParentName(screeningCondition.getName());
                }
                CustomGridView customGridView = viewHolder.getConvertView().findViewById(R.id.condition_grid_view);
                adapter = new CommonAdapter<ScreeningCondition.CategoryAttributeValueInfos>(mContext, categoryInfoList, R.layout.item_condition) {
                    @Override
                    public void convert(ViewHolder viewHolder, ScreeningCondition.CategoryAttributeValueInfos categoryInfo) {
                        viewHolder.setText(R.id.item_condition_tv, categoryInfo.getValue());
                        CheckBox checkBox = viewHolder.getConvertView().findViewById(R.id.item_condition_tv);
                        if (categoryInfo.isChecked()) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                        // The listener reads the value back from the tag, so it acts on whichever
                        // item is bound to this checkbox at click time.
                        checkBox.setTag(categoryInfo);
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                ScreeningCondition.CategoryAttributeValueInfos categoryInfo = (ScreeningCondition.CategoryAttributeValueInfos) compoundButton.getTag();
                                String value = categoryInfo.getValue();
                                if (b) {
                                    categoryInfo.setChecked(true);
                                    categoryInfoLists.add(categoryInfo);
                                } else {
                                    categoryInfo.setChecked(false);
                                    // Removal uses equals on the value object and drops only its
                                    // first occurrence.
                                    categoryInfoLists.remove(categoryInfo);
                                }
                            }
                        });
                    }
                };
                adapter.notifyDataSetChanged();
                customGridView.setAdapter(adapter);


            }
        };

        commonAdapter.notifyDataSetChanged();
        screenConditionListView.setAdapter(commonAdapter);
    }

    /**
     * Fixed 300dp wide, full height, not focusable, with a fully transparent background, then
     * passed to the status-bar helper with true.
     */
    public void setmPopWindow() {
        setContentView(view);
        setWidth(dp2px(300));
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        Utils.fitPopupWindowOverStatusBar(this, true);
    }

    /**
     * Rounds to the nearest pixel. For example, 300dp at density 2.0 gives 600.5, which truncates
     * to 600, and at density 1.5 gives 450.5, which truncates to 450.
     */
    public int dp2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Receives the string built on confirm; without it, confirm neither reports nor dismisses.
     */
    private ConfirmClickListener confirmClickListener;

    public ConfirmClickListener getConfirmClickListener() {
        return confirmClickListener;
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public interface ConfirmClickListener {
        void confirm(String selectedValue);
    }

    /**
     * Called after reset has cleared the ticks and refreshed the lists.
     */
    private ResetClickListener resetClickListener;

    public ResetClickListener getResetClickListener() {
        return resetClickListener;
    }

    public void setResetClickListener(ResetClickListener resetClickListener) {
        this.resetClickListener = resetClickListener;
    }

    public interface ResetClickListener {
        void onReset();
    }

}
