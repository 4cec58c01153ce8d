/*
 * Looks up the radio group, the countdown view and the total price view in OrderPayActivity's
 * layout and stores them in its fields. It also routes clicks on pay_for_btn to onClick through a
 * debouncing listener. unbind() nulls the fields and removes the listener.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemall.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the same view.
   */
  private View payForBtnView;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.recharge_type_radgroup, "field 'radioGroup'", RadioGroup.class);
    target.remainTimeTv = Utils.findRequiredViewAsType(source, R.id.remain_time_tv, "field 'remainTimeTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_total_price, "field 'totalPriceTv'", TextView.class);
    // Throws if the button is missing. The quoted label names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.pay_for_btn, "method 'onClick'");
    payForBtnView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // one, so a quick double tap starts only one payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so that onClick's id check matches pay_for_btn.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind() fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.remainTimeTv = null;
    target.totalPriceTv = null;

    // Detaching the listener drops the reference to the activity held by the anonymous listener.
    payForBtnView.setOnClickListener(null);
    payForBtnView = null;
  }
}
