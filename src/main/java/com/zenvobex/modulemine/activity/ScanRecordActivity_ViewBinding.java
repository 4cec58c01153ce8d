/*
 * Binds the three views of a ScanRecordActivity by id from a source view, which defaults to the
 * window's decor view, and unbind clears them again; a second unbind throws IllegalStateException.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScanRecordActivity_ViewBinding implements Unbinder {
  private ScanRecordActivity target;

  public ScanRecordActivity_ViewBinding(ScanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanRecordActivity_ViewBinding(ScanRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout in use
    // must contain all three ids.
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ScanRecordActivity target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
  }
}
