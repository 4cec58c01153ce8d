/*
 * Finds BindPhoneActivity's three input fields and its send-code view by id and stores them in the
 * activity's fields. Clicks on the send-code view and the confirm button both go to the activity's
 * single onClick, which tells them apart by view id. unbind clears the fields and detaches both
 * listeners.
 */
package com.zenvobex.modulemain.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemain.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so unbind can remove the click listeners it set; the confirm button is not stored in any
   * activity field.
   */
  private View sendCodeViewRef;
  private View confirmStepViewRef;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.inviteNoEdt = Utils.findRequiredViewAsType(source, R.id.invited_id_edt, "field 'inviteNoEdt'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.verificationEdt = Utils.findRequiredViewAsType(source, R.id.verification_edt, "field 'verificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_vcode_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_vcode_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeViewRef = view;
    // DebouncingOnClickListener ignores a click that comes right after another one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_step_btn, "method 'onClick'");
    confirmStepViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.inviteNoEdt = null;
    target.mobile = null;
    target.verificationEdt = null;
    target.sendCodeTv = null;

    sendCodeViewRef.setOnClickListener(null);
    sendCodeViewRef = null;
    confirmStepViewRef.setOnClickListener(null);
    confirmStepViewRef = null;
  }
}
