/*
 * Binds MyIntegralActivity's five view fields to the views with the matching resource ids, failing
 * when a view is missing or has the wrong type. All listeners are set by the activity itself, so
 * unbind only nulls the fields and refuses a second call.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    // Searches the whole window, with the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target, View source) {
    this.target = target;

    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_amount_tv, "field 'integralTv'", TextView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    target.integralBtn = Utils.findRequiredViewAsType(source, R.id.integral_btn, "field 'integralBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralActivity target = this.target;
    // A null target means unbind already ran once, so calling it again fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralTv = null;
    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
    target.integralBtn = null;
  }
}
