/*
 * Connects a RegisterActivity to its layout. The constructor looks up each required view by ID in
 * source, casts it and stores it in the activity's fields. Six views get a
 * DebouncingOnClickListener that forwards to target.onClick, and each of those views is also kept
 * here. unbind clears the activity's fields, removes those six listeners and drops the target. The
 * one-argument constructor searches the window's decor view, so the layout must already be set;
 * otherwise a required view is missing and the lookup fails.
 */
package com.zenvobex.modulemain.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemain.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove their listeners; protocol_tv and registered_btn have no field
   * on the activity, so these are their only references here.
   */
  private View showPwdClickView;
  private View showsPwdClickView;
  private View sendCodeClickView;
  private View agreeProtocolClickView;
  private View protocolTvClickView;
  private View registeredBtnClickView;

  /**
   * Uses the whole window as the search root for the view IDs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error message when the view is missing or has the
    // wrong type.
    target.inviterEdt = Utils.findRequiredViewAsType(source, R.id.invited_id_edt, "field 'inviterEdt'", EditText.class);
    target.mobilePhoneEdt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobilePhoneEdt'", EditText.class);
    target.verificationEdt = Utils.findRequiredViewAsType(source, R.id.verification_edt, "field 'verificationEdt'", EditText.class);
    // The same view is looked up once, then used both as the showPwd field (after casting) and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.register_show_password, "field 'showPwd' and method 'onClick'");
    target.showPwd = Utils.castView(view, R.id.register_show_password, "field 'showPwd'", ImageView.class);
    showPwdClickView = view;
    // The debouncing listener ignores a second click that arrives in quick succession; every bound
    // view forwards to the same onClick, which branches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_shows_password, "field 'showsPwd' and method 'onClick'");
    target.showsPwd = Utils.castView(view, R.id.register_shows_password, "field 'showsPwd'", ImageView.class);
    showsPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.select_sex_radio, "field 'radioGroup'", RadioGroup.class);
    target.firstPwdEdt = Utils.findRequiredViewAsType(source, R.id.first_password_edt, "field 'firstPwdEdt'", EditText.class);
    target.confirmPwdEdt = Utils.findRequiredViewAsType(source, R.id.confirm_password_edt, "field 'confirmPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_verification_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_verification_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_protocol_radio, "field 'agreeProtocolRad' and method 'onClick'");
    target.agreeProtocolRad = Utils.castView(view, R.id.agree_protocol_radio, "field 'agreeProtocolRad'", RadioButton.class);
    agreeProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for clicks, so no field on the activity is set for protocol_tv.
    view = Utils.findRequiredView(source, R.id.protocol_tv, "method 'onClick'");
    protocolTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registered_btn, "method 'onClick'");
    registeredBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviterEdt = null;
    target.mobilePhoneEdt = null;
    target.verificationEdt = null;
    target.showPwd = null;
    target.showsPwd = null;
    target.radioGroup = null;
    target.firstPwdEdt = null;
    target.confirmPwdEdt = null;
    target.sendCodeTv = null;
    target.agreeProtocolRad = null;

    // Removing the listeners means these views no longer hold callbacks into the activity after
    // unbinding.
    showPwdClickView.setOnClickListener(null);
    showPwdClickView = null;
    showsPwdClickView.setOnClickListener(null);
    showsPwdClickView = null;
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    agreeProtocolClickView.setOnClickListener(null);
    agreeProtocolClickView = null;
    protocolTvClickView.setOnClickListener(null);
    protocolTvClickView = null;
    registeredBtnClickView.setOnClickListener(null);
    registeredBtnClickView = null;
  }
}
