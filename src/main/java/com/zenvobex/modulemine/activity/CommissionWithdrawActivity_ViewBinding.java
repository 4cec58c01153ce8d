/*
 * Binds CommissionWithdrawActivity's views from a root view and routes clicks on four views to the
 * activity's onClick, which tells them apart by view id. The type text is the only view that is
 * both stored in a field and clickable. The other three clickable views are kept only in the
 * view2131 fields, so that unbind can remove their listeners. unbind clears the four bound fields
 * and all four listeners, and it may run only once.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class CommissionWithdrawActivity_ViewBinding implements Unbinder {
  private CommissionWithdrawActivity target;

  private View view2131428254;

  private View view2131428216;

  private View view2131428341;

  private View view2131428001;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public CommissionWithdrawActivity_ViewBinding(CommissionWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommissionWithdrawActivity_ViewBinding(final CommissionWithdrawActivity target,
      View source) {
    this.target = target;

    View view;
    // Fetched untyped and then cast, because this view needs both a field and a listener.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onClick'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    view2131428254 = view;
    // Each listener goes through DebouncingOnClickListener, which filters out rapid repeat clicks
    // before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectedBankTv = Utils.findRequiredViewAsType(source, R.id.bank_selected_tv, "field 'selectedBankTv'", TextView.class);
    target.commissionAmountTv = Utils.findRequiredViewAsType(source, R.id.commission_amount_tv, "field 'commissionAmountTv'", TextView.class);
    target.withdrawEdt = Utils.findRequiredViewAsType(source, R.id.withdraw_edt, "field 'withdrawEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.withdraw_right_now_btn, "method 'onClick'");
    view2131428341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transform_all_tv, "method 'onClick'");
    view2131428216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click of right_tv is bound here; the activity reaches this view through its rightTv
    // member.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view2131428001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommissionWithdrawActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.selectedBankTv = null;
    target.commissionAmountTv = null;
    target.withdrawEdt = null;

    // Removing the listeners means the views drop their reference to the activity.
    view2131428254.setOnClickListener(null);
    view2131428254 = null;
    view2131428341.setOnClickListener(null);
    view2131428341 = null;
    view2131428216.setOnClickListener(null);
    view2131428216 = null;
    view2131428001.setOnClickListener(null);
    view2131428001 = null;
  }
}
