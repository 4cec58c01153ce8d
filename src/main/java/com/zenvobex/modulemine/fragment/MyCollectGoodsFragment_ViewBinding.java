/*
 * Binds MyCollectGoodsFragment's empty-state text, refresh layout and list view by id on
 * construction and clears those fields on unbind; a missing or wrongly typed view throws during
 * construction.
 */
package com.zenvobex.modulemine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectGoodsFragment_ViewBinding implements Unbinder {
  private MyCollectGoodsFragment target;

  public MyCollectGoodsFragment_ViewBinding(MyCollectGoodsFragment target, View source) {
    this.target = target;

    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MyCollectGoodsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.listView = null;
  }
}
