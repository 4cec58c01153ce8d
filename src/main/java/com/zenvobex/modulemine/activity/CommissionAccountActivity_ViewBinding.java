/*
 * Looks up the three required views of CommissionAccountActivity in a root view and stores them in
 * the activity's fields, then clears them on unbind. No click listeners are wired here. Each
 * lookup fails if the id is missing or the view has the wrong type.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommissionAccountActivity_ViewBinding implements Unbinder {
  private CommissionAccountActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set first.
   */
  public CommissionAccountActivity_ViewBinding(CommissionAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommissionAccountActivity_ViewBinding(CommissionAccountActivity target, View source) {
    this.target = target;

    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CommissionAccountActivity target = this.target;
    // Unbinding a second time throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
  }
}
