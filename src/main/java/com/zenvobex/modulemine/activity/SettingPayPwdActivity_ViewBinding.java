/*
 * Binds SettingPayPwdActivity's eight views to its fields: the intro text, the complete button,
 * the verification layout, both password inputs, the phone and code inputs, and the send-code
 * text. Taps on the complete button and the send-code text go to the activity's onClick through
 * debouncing listeners. The one-argument constructor searches the activity's window decor view.
 * unbind clears every field, detaches both listeners, and may run only once.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.PayPwdEditText;
import com.zenvobex.modulemine.R;

public class SettingPayPwdActivity_ViewBinding implements Unbinder {
  private SettingPayPwdActivity target;

  /**
   * Only the two clickable views are kept here, because unbind needs them to remove the listeners
   * after the activity's fields are nulled.
   */
  private View completeBtnView;

  private View sendCodeTvView;

  public SettingPayPwdActivity_ViewBinding(SettingPayPwdActivity target) {
    // Uses the decor view as the search root, so every id must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPayPwdActivity_ViewBinding(final SettingPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.passwordIntroduce = Utils.findRequiredViewAsType(source, R.id.pay_password_introduce, "field 'passwordIntroduce'", TextView.class);
    // The description string names both the field and the onClick method, so a missing view
    // produces a message about both.
    view = Utils.findRequiredView(source, R.id.complete_setting_btn, "field 'completeBtn' and method 'onClick'");
    target.completeBtn = Utils.castView(view, R.id.complete_setting_btn, "field 'completeBtn'", Button.class);
    completeBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verificationLayout = Utils.findRequiredViewAsType(source, R.id.verification_layout, "field 'verificationLayout'", LinearLayout.class);
    target.payPwdEditText = Utils.findRequiredViewAsType(source, R.id.pay_password_edt, "field 'payPwdEditText'", PayPwdEditText.class);
    target.confirmPayPwdEdt = Utils.findRequiredViewAsType(source, R.id.confirm_pay_password_edt, "field 'confirmPayPwdEdt'", PayPwdEditText.class);
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobileEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_verification_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_verification_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verificationEdt = Utils.findRequiredViewAsType(source, R.id.verification_edt, "field 'verificationEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingPayPwdActivity target = this.target;
    // Reading the target into a local and nulling it first makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordIntroduce = null;
    target.completeBtn = null;
    target.verificationLayout = null;
    target.payPwdEditText = null;
    target.confirmPayPwdEdt = null;
    target.mobileEdt = null;
    target.sendCodeTv = null;
    target.verificationEdt = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener.
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
    sendCodeTvView.setOnClickListener(null);
    sendCodeTvView = null;
  }
}
