/*
 * Binds the settings screen's views to UserSettingActivity. It finds six required views by id,
 * stores only the exit button on the activity, and gives each of the six a debouncing click
 * listener that hands the tapped view to the activity's single onClick, which must then tell them
 * apart by view. The views are also kept here so that unbind can later remove every listener and
 * clear the activity field; unbind may be called only once.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UserSettingActivity target;

  private View view2131427825;

  private View view2131427814;

  private View view2131427815;

  private View view2131427954;

  private View view2131427564;

  private View view2131427813;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // Only the exit button becomes a field on the activity; the other five views are looked up
    // just to attach a click listener.
    view = Utils.findRequiredView(source, R.id.exit_account_btn, "field 'exitAccountBtn' and method 'onClick'");
    target.exitAccountBtn = Utils.castView(view, R.id.exit_account_btn, "field 'exitAccountBtn'", Button.class);
    // Each view with a listener is kept in its own field so unbind can detach exactly the listener
    // installed here.
    view2131427825 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_receive_address, "method 'onClick'");
    view2131427814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password, "method 'onClick'");
    view2131427815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_password, "method 'onClick'");
    view2131427954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_feedback, "method 'onClick'");
    view2131427564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_layout, "method 'onClick'");
    view2131427813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first one already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's field and all six listeners are cleared so the views and activity no longer
    // refer to each other after unbinding.
    target.exitAccountBtn = null;

    view2131427825.setOnClickListener(null);
    view2131427825 = null;
    view2131427814.setOnClickListener(null);
    view2131427814 = null;
    view2131427815.setOnClickListener(null);
    view2131427815 = null;
    view2131427954.setOnClickListener(null);
    view2131427954 = null;
    view2131427564.setOnClickListener(null);
    view2131427564 = null;
    view2131427813.setOnClickListener(null);
    view2131427813 = null;
  }
}
