/*
 * Assigns CashierActivity's radio group, price text and submit view from its layout and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemall.R;

public class CashierActivity_ViewBinding implements Unbinder {
  private CashierActivity target;

  public CashierActivity_ViewBinding(CashierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashierActivity_ViewBinding(CashierActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so a
    // layout mismatch shows up at bind time.
    target.rechargeGroup = Utils.findRequiredViewAsType(source, R.id.recharge_type_radgroup, "field 'rechargeGroup'", RadioGroup.class);
    target.rechargePriceTv = Utils.findRequiredViewAsType(source, R.id.payOff_amount_tv, "field 'rechargePriceTv'", TextView.class);
    target.rechargeConfirmBtn = Utils.findRequiredViewAsType(source, R.id.recharge_submit_btn, "field 'rechargeConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CashierActivity target = this.target;
    // Unbinding is one-shot; a second call throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeGroup = null;
    target.rechargePriceTv = null;
    target.rechargeConfirmBtn = null;
  }
}
