/*
 * Connects ModifyPayPwdActivity's pay password field and its two buttons to an inflated layout.
 * Required views are found by id under a root view, and a lookup throws if one is missing. The
 * next-step and forget views get only debounced listeners that call target.onClick. unbind clears
 * the field and both listeners, and a second call throws.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.PayPwdEditText;
import com.zenvobex.modulemine.R;

public class ModifyPayPwdActivity_ViewBinding implements Unbinder {
  private ModifyPayPwdActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View view7f0b01ff;

  private View view7f0b0130;

  public ModifyPayPwdActivity_ViewBinding(ModifyPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPayPwdActivity_ViewBinding(final ModifyPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Only the password entry needs a field; the two buttons are bound for clicks alone.
    target.oldPayPassWordEdt = Utils.findRequiredViewAsType(source, R.id.input_old_pay_password_edt, "field 'oldPayPassWordEdt'", PayPwdEditText.class);
    view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'onClick'");
    view7f0b01ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pay_password, "method 'onClick'");
    view7f0b0130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPayPwdActivity target = this.target;
    // target is cleared first, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPayPassWordEdt = null;

    view7f0b01ff.setOnClickListener(null);
    view7f0b01ff = null;
    view7f0b0130.setOnClickListener(null);
    view7f0b0130 = null;
  }
}
