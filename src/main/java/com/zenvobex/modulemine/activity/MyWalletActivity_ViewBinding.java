/*
 * Binds the wallet screen's views and its recharge click to a MyWalletActivity, and releases them
 * again. The constructor looks up each required view by id and assigns it to the activity's field.
 * unbind clears those fields and the click listener, and may run only once.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View view2131428333;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
    target.walletAmountTv = Utils.findRequiredViewAsType(source, R.id.wallet_amount_tv, "field 'walletAmountTv'", TextView.class);
    // The recharge view is kept so unbind can detach its listener. The debouncing listener
    // forwards the click to the activity's onClick.
    view = Utils.findRequiredView(source, R.id.wallet_recharge, "method 'onClick'");
    view2131428333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
    target.walletAmountTv = null;

    view2131428333.setOnClickListener(null);
    view2131428333 = null;
  }
}
