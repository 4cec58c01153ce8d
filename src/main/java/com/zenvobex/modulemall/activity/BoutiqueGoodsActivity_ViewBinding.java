/*
 * Assigns BoutiqueGoodsActivity's three bound view fields from its layout and sets them back to
 * null on unbind. The one-argument constructor looks the views up from the window's decor view, so
 * it can only work once the content view has been set.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BoutiqueGoodsActivity_ViewBinding implements Unbinder {
  private BoutiqueGoodsActivity target;

  public BoutiqueGoodsActivity_ViewBinding(BoutiqueGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoutiqueGoodsActivity_ViewBinding(BoutiqueGoodsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, so a layout
    // without any of these ids fails at bind time.
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
  }

  @Override
  public void unbind() {
    BoutiqueGoodsActivity target = this.target;
    // Unbinding is one-shot; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
  }
}
