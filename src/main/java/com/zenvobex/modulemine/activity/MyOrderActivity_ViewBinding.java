/*
 * Binds MyOrderActivity's tab layout and ViewPager fields to the views with ids my_order_tab and
 * my_order_viewpager. The search uses the window's decor view unless another root is passed. A
 * missing or wrongly typed view throws during binding. unbind nulls both fields and clears the
 * target, so only one unbind is allowed; a second call throws IllegalStateException.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zenvobex.modulemine.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.myOrderTab = Utils.findRequiredViewAsType(source, R.id.my_order_tab, "field 'myOrderTab'", XTabLayout.class);
    target.myOrderPager = Utils.findRequiredViewAsType(source, R.id.my_order_viewpager, "field 'myOrderPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderTab = null;
    target.myOrderPager = null;
  }
}
