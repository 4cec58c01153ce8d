/*
 * Binds SearchGoodsActivity's eight annotated view fields from its layout, using the window's
 * decor view when no root is given. Every lookup is required, so the layout must contain each id
 * with the matching view type, or binding throws. unbind sets all eight fields back to null and
 * throws if it is called a second time.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.NoScrollViewPager;
import com.zenvobex.modulemall.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // The decor view is used so that lookups cover the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target, View source) {
    this.target = target;

    // The assigned names must match the activity's package-private fields; each quoted string only
    // labels the error thrown when a view is missing.
    target.searchBusinessEdt = Utils.findRequiredViewAsType(source, R.id.search_goods_edt, "field 'searchBusinessEdt'", EditText.class);
    target.clearImg = Utils.findRequiredViewAsType(source, R.id.clear_input_img, "field 'clearImg'", ImageView.class);
    target.deleteRecordImg = Utils.findRequiredViewAsType(source, R.id.delete_record_img, "field 'deleteRecordImg'", ImageView.class);
    target.searchRecordLayout = Utils.findRequiredViewAsType(source, R.id.search_record_layout, "field 'searchRecordLayout'", LinearLayout.class);
    target.historySearchGridView = Utils.findRequiredViewAsType(source, R.id.history_search_grid, "field 'historySearchGridView'", CustomGridView.class);
    target.searchTab = Utils.findRequiredViewAsType(source, R.id.search_tab, "field 'searchTab'", XTabLayout.class);
    target.serchViewPager = Utils.findRequiredViewAsType(source, R.id.search_viewpager, "field 'serchViewPager'", NoScrollViewPager.class);
    target.historySearchLayout = Utils.findRequiredViewAsType(source, R.id.history_search_layout, "field 'historySearchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing the fields again.
    this.target = null;

    target.searchBusinessEdt = null;
    target.clearImg = null;
    target.deleteRecordImg = null;
    target.searchRecordLayout = null;
    target.historySearchGridView = null;
    target.searchTab = null;
    target.serchViewPager = null;
    target.historySearchLayout = null;
  }
}
