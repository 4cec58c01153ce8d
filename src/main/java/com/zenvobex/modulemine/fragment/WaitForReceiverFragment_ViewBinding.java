/*
 * Binds the fragment's three view fields to views found by id in a source view, and sets them back
 * to null on unbind.
 */
package com.zenvobex.modulemine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitForReceiverFragment_ViewBinding implements Unbinder {
  private WaitForReceiverFragment target;

  /**
   * Each lookup fails if its id is missing or its view has the wrong type; the string names the
   * field in that error.
   */
  public WaitForReceiverFragment_ViewBinding(WaitForReceiverFragment target, View source) {
    this.target = target;

    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    WaitForReceiverFragment target = this.target;
    // Unbinding clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.smartRefreshLayout = null;
    target.listView = null;
  }
}
