/*
 * Binds the login-password screen's two password inputs and two image views to fields of
 * SettingLoginPwdActivity, and sends taps on either image to the activity's onClick through
 * debouncing listeners. The one-argument constructor searches the activity's whole window. unbind
 * undoes every field and listener, and a second call fails.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class SettingLoginPwdActivity_ViewBinding implements Unbinder {
  private SettingLoginPwdActivity target;

  private View showPwdImgView;

  /**
   * Kept apart from the activity's field so that unbind can detach this view's click listener
   * after the field has been cleared.
   */
  private View showxPwdImgView;

  public SettingLoginPwdActivity_ViewBinding(SettingLoginPwdActivity target) {
    // The decor view is the root of the activity's window, so every bound id is searched for in
    // the full content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingLoginPwdActivity_ViewBinding(final SettingLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.setingLoginPwdEdt = Utils.findRequiredViewAsType(source, R.id.setting_loginpwd_edt, "field 'setingLoginPwdEdt'", EditText.class);
    target.confirmLoginPwdEdt = Utils.findRequiredViewAsType(source, R.id.confirm_loginpwd_edt, "field 'confirmLoginPwdEdt'", EditText.class);
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.show_loginpassword_img, "field 'showPwdImg' and method 'onClick'");
    target.showPwdImg = Utils.castView(view, R.id.show_loginpassword_img, "field 'showPwdImg'", ImageView.class);
    showPwdImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showx_loginpassword_img, "field 'showxPwdImg' and method 'onClick'");
    target.showxPwdImg = Utils.castView(view, R.id.showx_loginpassword_img, "field 'showxPwdImg'", ImageView.class);
    showxPwdImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingLoginPwdActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setingLoginPwdEdt = null;
    target.confirmLoginPwdEdt = null;
    target.showPwdImg = null;
    target.showxPwdImg = null;

    showPwdImgView.setOnClickListener(null);
    showPwdImgView = null;
    showxPwdImgView.setOnClickListener(null);
    showxPwdImgView = null;
  }
}
