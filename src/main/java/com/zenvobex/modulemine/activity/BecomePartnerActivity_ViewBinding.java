/*
 * Binds BecomePartnerActivity's views from a root view and wires its click handling, then undoes
 * both on unbind. The constructor looks up each required view by id and stores it in the
 * activity's fields. Clicks on the send-code text and the confirm button both go to the activity's
 * single onClick. Those two clicked views are kept in fields so that unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class BecomePartnerActivity_ViewBinding implements Unbinder {
  private BecomePartnerActivity target;

  private View view2131428086;

  private View view2131427536;

  /**
   * With no explicit root, the window's decor view is searched, so the activity's content view
   * must already be set.
   */
  public BecomePartnerActivity_ViewBinding(BecomePartnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BecomePartnerActivity_ViewBinding(final BecomePartnerActivity target, View source) {
    this.target = target;

    View view;
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    // The view is fetched untyped first because it is both stored in a field and given a listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.send_vcode_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_vcode_tv, "field 'sendCodeTv'", TextView.class);
    view2131428086 = view;
    // Clicks pass through DebouncingOnClickListener, which filters out rapid repeat clicks before
    // they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vCodeEdt = Utils.findRequiredViewAsType(source, R.id.verification_edt, "field 'vCodeEdt'", TextView.class);
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobileEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view2131427536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BecomePartnerActivity target = this.target;
    // A second unbind call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.sendCodeTv = null;
    target.vCodeEdt = null;
    target.mobileEdt = null;

    // Removing the listeners means the views no longer reference the activity after unbinding.
    view2131428086.setOnClickListener(null);
    view2131428086 = null;
    view2131427536.setOnClickListener(null);
    view2131427536 = null;
  }
}
