/*
 * Binds MyVoucherActivity's refresh layout, list view and empty-state text to the views with ids
 * mSmartRefreshLayout, common_list_view and null_data_tv. By default the views are found under the
 * window's decor view. Each lookup throws if the view is missing or of another type. unbind clears
 * all three fields and the target, and calling it again throws IllegalStateException.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVoucherActivity_ViewBinding implements Unbinder {
  private MyVoucherActivity target;

  public MyVoucherActivity_ViewBinding(MyVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVoucherActivity_ViewBinding(MyVoucherActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mCommonLisetView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'mCommonLisetView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mCommonLisetView = null;
    target.nullDataTv = null;
  }
}
