/*
 * Finds the grid and the list in the fragment's root view and assigns them to the fragment's
 * fields; unbind sets both fields back to null. findRequiredViewAsType throws if a view is missing
 * or has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.zenvobex.modulemall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulemall.R;

public class GoodsImgTextFragment_ViewBinding implements Unbinder {
  private GoodsImgTextFragment target;

  @UiThread
  public GoodsImgTextFragment_ViewBinding(GoodsImgTextFragment target, View source) {
    this.target = target;

    target.adviseGoodsGridView = Utils.findRequiredViewAsType(source, R.id.advise_goods_grid, "field 'adviseGoodsGridView'", CustomGridView.class);
    target.imgTextListView = Utils.findRequiredViewAsType(source, R.id.imgtext_list_view, "field 'imgTextListView'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImgTextFragment target = this.target;
    // Clearing target first makes any later unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviseGoodsGridView = null;
    target.imgTextListView = null;
  }
}
