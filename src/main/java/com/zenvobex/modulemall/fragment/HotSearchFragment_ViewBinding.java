/*
 * Binds three views of a HotSearchFragment layout to that fragment's fields and later clears them.
 * The constructor looks up each id in the source view and fails if a view is absent or of the
 * wrong type. unbind nulls the same three fields.
 */
package com.zenvobex.modulemall.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private HotSearchFragment target;

  public HotSearchFragment_ViewBinding(HotSearchFragment target, View source) {
    this.target = target;

    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    HotSearchFragment target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.smartRefreshLayout = null;
    target.listView = null;
  }
}
