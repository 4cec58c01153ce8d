/*
 * Binds CategoryFragment's view fields by looking up each view id in the given root view, and
 * clears them again on unbind.
 */
package com.zenvobex.modulecategory.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulecategory.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding( CategoryFragment target,  View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type; the quoted string names the
    // field in that error.
    target.goodsCategoryLv = Utils.findRequiredViewAsType(source, R.id.goods_category_lv, "field 'goodsCategoryLv'", ListView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.input_search_edt, "field 'searchEdt'", EditText.class);
    target.systemMsgImg = Utils.findRequiredViewAsType(source, R.id.system_msg_img, "field 'systemMsgImg'", ImageView.class);
    target.serverImg = Utils.findRequiredViewAsType(source, R.id.customer_server_img, "field 'serverImg'", ImageView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.goodsListView = Utils.findRequiredViewAsType(source, R.id.category_content_lv, "field 'goodsListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binder no longer holds the fragment, and the fragment no longer holds its
    // bound views.
    this.target = null;

    target.goodsCategoryLv = null;
    target.searchEdt = null;
    target.systemMsgImg = null;
    target.serverImg = null;
    target.nullDataTv = null;
    target.goodsListView = null;
  }
}
