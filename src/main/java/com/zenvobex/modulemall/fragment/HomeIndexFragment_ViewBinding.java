/*
 * Looks up the six BindView fields of HomeIndexFragment by id in the given root view and assigns
 * them, failing with the quoted field name if a view is missing or has the wrong type. unbind
 * clears the same fields again. searchTitleTv and searchLayout are not covered here because
 * initView finds them itself.
 */
package com.zenvobex.modulemall.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemall.R;

public class HomeIndexFragment_ViewBinding implements Unbinder {
  private HomeIndexFragment target;

  @UiThread
  public HomeIndexFragment_ViewBinding(HomeIndexFragment target, View source) {
    this.target = target;

    target.currentCityTv = Utils.findRequiredViewAsType(source, R.id.current_city_tv, "field 'currentCityTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.index_title_layout = Utils.findRequiredViewAsType(source, R.id.index_title_layout, "field 'index_title_layout'", RelativeLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.msgInfoTv = Utils.findRequiredViewAsType(source, R.id.msg_info_tv, "field 'msgInfoTv'", TextView.class);
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.input_search_edt, "field 'searchEdt'", EditText.class);
  }

  /**
   * Single-use: the first call clears target, so a second call hits the guard and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard trips even if a later step
    // fails.
    this.target = null;

    target.currentCityTv = null;
    target.recyclerView = null;
    target.index_title_layout = null;
    target.topLayout = null;
    target.msgInfoTv = null;
    target.searchEdt = null;
  }
}
