/*
 * Binds MyCommissionActivity's four view fields and sends clicks on the add-card text, the
 * withdraw button and the title bar's right text to the activity's onClick, wrapped in a
 * debouncing listener. The clickable views are kept so unbind can detach their listeners. After
 * unbind, later taps do not reach the activity.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulemine.R;

public class MyCommissionActivity_ViewBinding implements Unbinder {
  private MyCommissionActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View addBankCardView;

  private View withdrawBtnView;

  private View rightTvView;

  @UiThread
  public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommissionActivity_ViewBinding(final MyCommissionActivity target, View source) {
    this.target = target;

    View view;
    target.myCommonLisetView = Utils.findRequiredViewAsType(source, R.id.bankcard_list_view, "field 'myCommonLisetView'", ListViewForScrollView.class);
    // The description string names the field and the method, so a missing view gives a clear error
    // message.
    view = Utils.findRequiredView(source, R.id.add_bankcard_tv, "field 'addBankCardTv' and method 'onClick'");
    target.addBankCardTv = Utils.castView(view, R.id.add_bankcard_tv, "field 'addBankCardTv'", TextView.class);
    addBankCardView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.myCommsionTv = Utils.findRequiredViewAsType(source, R.id.my_commission_tv, "field 'myCommsionTv'", TextView.class);
    // The withdraw button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "method 'onClick'");
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommissionActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCommonLisetView = null;
    target.addBankCardTv = null;
    target.nullDataTv = null;
    target.myCommsionTv = null;

    // Clearing the listeners stops a late tap from calling onClick on an activity that has been
    // unbound.
    addBankCardView.setOnClickListener(null);
    addBankCardView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
