/*
 * Binds AddBankCardActivity's views: each required view is found under the given root, cast and
 * stored in the activity's field. Taps on the bank selector and the submit button are routed to
 * the activity's onClick. The two clickable views are kept here so unbind can detach their
 * listeners; unbind clears every field it set and may run only once.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View selectBankTvView;

  private View abbBankcardBtnView;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set
   * before binding.
   */
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_bank_tv, "field 'selectBankTv' and method 'onClick'");
    target.selectBankTv = Utils.castView(view, R.id.select_bank_tv, "field 'selectBankTv'", TextView.class);
    selectBankTvView = view;
    // DebouncingOnClickListener drops a tap that follows right after another, so a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.realNameEdt = Utils.findRequiredViewAsType(source, R.id.real_name_edt, "field 'realNameEdt'", EditText.class);
    target.bankCardNumberEddt = Utils.findRequiredViewAsType(source, R.id.bankcard_number_edt, "field 'bankCardNumberEddt'", EditText.class);
    target.openingBankEdt = Utils.findRequiredViewAsType(source, R.id.opening_bank_edt, "field 'openingBankEdt'", EditText.class);
    // The submit button has no field in the activity; its view is kept only here, so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.abb_bankcard_btn, "method 'onClick'");
    abbBankcardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second call fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectBankTv = null;
    target.realNameEdt = null;
    target.bankCardNumberEddt = null;
    target.openingBankEdt = null;

    selectBankTvView.setOnClickListener(null);
    selectBankTvView = null;
    abbBankcardBtnView.setOnClickListener(null);
    abbBankcardBtnView = null;
  }
}
