/*
 * Generated ButterKnife binder for LoginActivity. For each required view id it looks the view up
 * under the given root, casts it and assigns the activity field. It attaches debouncing click
 * listeners that forward eight views to LoginActivity.onClick. References to the clickable views
 * are kept so unbind can detach their listeners. unbind also clears the activity fields and may
 * run only once.
 */
package com.zenvobex.modulemain.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemain.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * These per-view references exist so unbind can remove listeners. For the WeChat, register and
   * protocol views they are the only references, because the activity has no fields for them.
   */
  private View forgetPasswordView;

  private View sendCodeView;

  private View loginView;

  private View showPasswordView;

  private View wechatLoginView;

  private View registerView;

  private View userProtocolView;

  private View privacyProtocolView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method that needed it for the error text.
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    // The debouncing listener drops a second click that arrives before the first one's posted
    // re-enable runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEdt'", EditText.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_verification_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_verification_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verificationEdt = Utils.findRequiredViewAsType(source, R.id.verification_edt, "field 'verificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.show_password, "field 'showPassword' and method 'onClick'");
    target.showPassword = Utils.castView(view, R.id.show_password, "field 'showPassword'", ImageView.class);
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.protocolChk = Utils.findRequiredViewAsType(source, R.id.agree_protocol_radio, "field 'protocolChk'", CheckBox.class);
    // This view has no activity field, so only the click listener is attached.
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'onClick'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocol_tv, "method 'onClick'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocol_tv, "method 'onClick'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPassword = null;
    target.mobileEdt = null;
    target.passwordEdt = null;
    target.sendCodeTv = null;
    target.verificationEdt = null;
    target.showPassword = null;
    target.login = null;
    target.protocolChk = null;

    // Clearing listeners stops the views from holding the activity through the anonymous listener
    // objects after unbinding.
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
  }
}
