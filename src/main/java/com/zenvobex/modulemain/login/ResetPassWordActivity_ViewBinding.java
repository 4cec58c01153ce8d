/*
 * Binds the reset-password screen's views to fields of a ResetPassWordActivity and sends clicks on
 * three of them to its single onClick method. The constructor finds each required view by id,
 * casts it to the field's type, keeps the three clickable views in private fields and attaches
 * listeners. unbind later undoes all of this, clearing the activity's fields and detaching the
 * listeners.
 */
package com.zenvobex.modulemain.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemain.R;

public class ResetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private ResetPassWordActivity target;

  /**
   * Held only so unbind can detach the listener from the send-code view.
   */
  private View view7f0b017c;

  private View view7f0b0183;

  private View view7f0b0142;

  public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPassWordActivity_ViewBinding(final ResetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.send_vcode_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_vcode_tv, "field 'sendCodeTv'", TextView.class);
    view7f0b017c = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEdt'", EditText.class);
    target.resetPwdEdt = Utils.findRequiredViewAsType(source, R.id.reset_password_edt, "field 'resetPwdEdt'", EditText.class);
    target.verCodeEdt = Utils.findRequiredViewAsType(source, R.id.verification_edt, "field 'verCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.show_pwd_img, "field 'showPassword' and method 'onClick'");
    target.showPassword = Utils.castView(view, R.id.show_pwd_img, "field 'showPassword'", ImageView.class);
    view7f0b0183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // reset_btn has no field, only a listener, and its view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
    view7f0b0142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendCodeTv = null;
    target.mobileEdt = null;
    target.resetPwdEdt = null;
    target.verCodeEdt = null;
    target.showPassword = null;

    view7f0b017c.setOnClickListener(null);
    view7f0b017c = null;
    view7f0b0183.setOnClickListener(null);
    view7f0b0183 = null;
    view7f0b0142.setOnClickListener(null);
    view7f0b0142 = null;
  }
}
