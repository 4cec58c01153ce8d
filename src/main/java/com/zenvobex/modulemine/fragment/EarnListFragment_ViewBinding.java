/*
 * Binds the refresh layout, list view and empty-data text of an EarnListFragment from an inflated
 * layout, and throws if any of them is missing or of another type. unbind clears those fields and
 * can run only once; a second call throws IllegalStateException.
 */
package com.zenvobex.modulemine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarnListFragment_ViewBinding implements Unbinder {
  private EarnListFragment target;

  public EarnListFragment_ViewBinding(EarnListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mCommonLisetView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'mCommonLisetView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EarnListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.mCommonLisetView = null;
    target.nullDataTv = null;
  }
}
