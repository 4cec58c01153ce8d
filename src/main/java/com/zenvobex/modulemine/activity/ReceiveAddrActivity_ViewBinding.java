/*
 * Binds ReceiveAddrActivity's recyclerView and smartRefreshLayout fields to views in its layout
 * and routes clicks on right_tv to its onclick method. unbind nulls those fields and removes the
 * click listener, and it can succeed only once per binding.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReceiveAddrActivity_ViewBinding implements Unbinder {
  private ReceiveAddrActivity target;

  private View rightTvView;

  public ReceiveAddrActivity_ViewBinding(ReceiveAddrActivity target) {
    // The window's decor view is used as the root when searching for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveAddrActivity_ViewBinding(final ReceiveAddrActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onclick'");
    rightTvView = view;
    // The debouncing listener ignores a click that arrives immediately after another before
    // forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveAddrActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
