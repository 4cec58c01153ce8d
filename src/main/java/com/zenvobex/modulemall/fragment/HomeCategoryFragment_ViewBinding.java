/*
 * Binds the four view fields of HomeCategoryFragment from a root view and clears them again. The
 * constructor looks up each id in the given view and casts it; a missing view or a wrong type
 * makes findRequiredViewAsType throw. unbind nulls the same four fields and drops the fragment
 * reference.
 */
package com.zenvobex.modulemall.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulemall.R;

public class HomeCategoryFragment_ViewBinding implements Unbinder {
  private HomeCategoryFragment target;

  public HomeCategoryFragment_ViewBinding(HomeCategoryFragment target, View source) {
    this.target = target;

    target.homeCategoryGoodsGridView = Utils.findRequiredViewAsType(source, R.id.home_category_goods_grid, "field 'homeCategoryGoodsGridView'", CustomGridView.class);
    target.activityInfoListView = Utils.findRequiredViewAsType(source, R.id.activity_goods_info_list, "field 'activityInfoListView'", ListViewForScrollView.class);
    target.adviseGoodsGridView = Utils.findRequiredViewAsType(source, R.id.advise_goods_grid, "field 'adviseGoodsGridView'", CustomGridView.class);
    target.homeCategoryLayout = Utils.findRequiredViewAsType(source, R.id.home_category_layout, "field 'homeCategoryLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeCategoryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCategoryGoodsGridView = null;
    target.activityInfoListView = null;
    target.adviseGoodsGridView = null;
    target.homeCategoryLayout = null;
  }
}
