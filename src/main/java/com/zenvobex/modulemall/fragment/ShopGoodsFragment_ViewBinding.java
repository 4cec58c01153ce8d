/*
 * Fills ShopGoodsFragment's three view fields from its inflated layout and nulls them on unbind(),
 * which may run only once.
 */
package com.zenvobex.modulemall.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulemall.R;

/**
 * Binds ShopGoodsFragment's view fields from its layout and clears them on unbind.
 */
public class ShopGoodsFragment_ViewBinding implements Unbinder {
  private ShopGoodsFragment target;

  public ShopGoodsFragment_ViewBinding(ShopGoodsFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the field named in the message.
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.shop_goods_grid, "field 'commonListView'", CustomGridView.class);
  }

  @Override
  public void unbind() {
    ShopGoodsFragment target = this.target;
    // target is null only after an earlier unbind(), so a second call fails instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
  }
}
