/*
 * Connects MyCollectInfoActivity's tab layout and view pager fields to the views with the matching
 * resource ids, failing when a view is missing or has the wrong type. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zenvobex.modulemine.R;

public class MyCollectInfoActivity_ViewBinding implements Unbinder {
  private MyCollectInfoActivity target;

  @UiThread
  public MyCollectInfoActivity_ViewBinding(MyCollectInfoActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectInfoActivity_ViewBinding(MyCollectInfoActivity target, View source) {
    this.target = target;

    target.collectTab = Utils.findRequiredViewAsType(source, R.id.collect_tab, "field 'collectTab'", XTabLayout.class);
    target.collectPager = Utils.findRequiredViewAsType(source, R.id.collect_viewpager, "field 'collectPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectTab = null;
    target.collectPager = null;
  }
}
