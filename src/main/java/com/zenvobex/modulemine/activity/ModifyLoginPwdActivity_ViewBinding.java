/*
 * Connects ModifyLoginPwdActivity's two password fields and two eye icons to an inflated layout.
 * Each required view is found by id under a root view, and a lookup throws if a view is missing.
 * The two icons get debounced click listeners that call target.onClick. unbind clears all four
 * fields and both listeners, and a second call throws.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
  private ModifyLoginPwdActivity target;

  /**
   * Kept so unbind can remove the click listener from each icon.
   */
  private View view7f0b0316;

  private View view7f0b0314;

  public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyLoginPwdActivity_ViewBinding(final ModifyLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.inputOldPwdEdt = Utils.findRequiredViewAsType(source, R.id.input_oldpwd_edt, "field 'inputOldPwdEdt'", EditText.class);
    target.newLoginPwdEdt = Utils.findRequiredViewAsType(source, R.id.setting_newpwd_edt, "field 'newLoginPwdEdt'", EditText.class);
    // The same view object fills the icon field and carries the click listener.
    view = Utils.findRequiredView(source, R.id.show_loginpwd_img, "field 'showPwdImg' and method 'onClick'");
    target.showPwdImg = Utils.castView(view, R.id.show_loginpwd_img, "field 'showPwdImg'", ImageView.class);
    view7f0b0316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_confirmpwd_img, "field 'showxPwdImg' and method 'onClick'");
    target.showxPwdImg = Utils.castView(view, R.id.show_confirmpwd_img, "field 'showxPwdImg'", ImageView.class);
    view7f0b0314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyLoginPwdActivity target = this.target;
    // A repeated unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputOldPwdEdt = null;
    target.newLoginPwdEdt = null;
    target.showPwdImg = null;
    target.showxPwdImg = null;

    // Detaching the listeners releases their references to the activity.
    view7f0b0316.setOnClickListener(null);
    view7f0b0316 = null;
    view7f0b0314.setOnClickListener(null);
    view7f0b0314 = null;
  }
}
