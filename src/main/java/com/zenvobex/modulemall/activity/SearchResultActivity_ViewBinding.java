/*
 * Binds the search result screen's views into SearchResultActivity fields and clears them again.
 * The constructor looks up each view by id under a root view, casts it to the field's type and
 * assigns it. Unbind nulls the same fields and the stored target, so it may run only once per
 * binding.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // With no root given, the whole window's decor view is searched, so the layout must be set on
    // the activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent under source
    // or the view is not of the given type, so no field is left null after construction.
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.searchTextEdt = Utils.findRequiredViewAsType(source, R.id.search_goods_edt, "field 'searchTextEdt'", EditText.class);
    target.clearImg = Utils.findRequiredViewAsType(source, R.id.clear_input_img, "field 'clearImg'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.advise_goods_grid, "field 'commonListView'", CustomGridView.class);
    target.sortRadGroup = Utils.findRequiredViewAsType(source, R.id.sort_order_radio, "field 'sortRadGroup'", RadioGroup.class);
    target.comprehensiveRank = Utils.findRequiredViewAsType(source, R.id.comprehensive_rank_radio, "field 'comprehensiveRank'", RadioButton.class);
    target.saleAmountRank = Utils.findRequiredViewAsType(source, R.id.sale_amount_rank_radio, "field 'saleAmountRank'", RadioButton.class);
    target.priceRank = Utils.findRequiredViewAsType(source, R.id.price_rank_radio, "field 'priceRank'", RadioButton.class);
    target.shopRank = Utils.findRequiredViewAsType(source, R.id.shop_rank_radio, "field 'shopRank'", RadioButton.class);
    target.filterRank = Utils.findRequiredViewAsType(source, R.id.filter_rank_radio, "field 'filterRank'", RadioButton.class);
    target.priceDownSortImg = Utils.findRequiredViewAsType(source, R.id.price_down_sort, "field 'priceDownSortImg'", ImageView.class);
    target.priceUpSortImg = Utils.findRequiredViewAsType(source, R.id.price_up_sort, "field 'priceUpSortImg'", ImageView.class);
    target.priceSortLayout = Utils.findRequiredViewAsType(source, R.id.price_sort_layout, "field 'priceSortLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the activity is not kept
    // reachable through this object.
    this.target = null;

    // Clearing every bound field lets the views be collected with the destroyed layout; any use of
    // them after this point sees null.
    target.nullDataTv = null;
    target.searchTextEdt = null;
    target.clearImg = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
    target.sortRadGroup = null;
    target.comprehensiveRank = null;
    target.saleAmountRank = null;
    target.priceRank = null;
    target.shopRank = null;
    target.filterRank = null;
    target.priceDownSortImg = null;
    target.priceUpSortImg = null;
    target.priceSortLayout = null;
  }
}
