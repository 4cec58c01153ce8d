/*
 * Butter Knife binding for MyCollectShopsFragment: the constructor finds three views in the
 * inflated source and writes them into the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.zenvobex.modulemine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectShopsFragment_ViewBinding implements Unbinder {
  private MyCollectShopsFragment target;

  /**
   * Each lookup throws if the id is absent or the view has another type; the quoted text names the
   * field in that error.
   */
  public MyCollectShopsFragment_ViewBinding(MyCollectShopsFragment target, View source) {
    this.target = target;

    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MyCollectShopsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.nullDataTv = null;
    target.smartRefreshLayout = null;
    target.listView = null;
  }
}
