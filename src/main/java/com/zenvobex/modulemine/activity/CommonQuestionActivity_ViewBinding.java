/*
 * Binds CommonQuestionActivity's views and clicks for ButterKnife. The constructor looks up each
 * id in the source view, casts it to the field's type and stores it in the activity. For the six
 * tappable headings it also attaches a listener that forwards clicks to the activity's onClick. It
 * keeps its own reference to each clickable view so unbind can later detach those listeners.
 * unbind clears every bound field and listener and may run only once, because the target reference
 * also serves as the already-unbound marker.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class CommonQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CommonQuestionActivity target;

  /**
   * Clickable views are kept separately so unbind can still remove their listeners after the
   * activity's fields have been cleared.
   */
  private View modifyLoginPwdPromtyClickView;
  private View modifyPayPwdClickView;
  private View cancelMyOrderPromtyClickView;
  private View applyForInvoiceClickView;
  private View deliverGoodsClickView;
  private View handleSaleReturnClickView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. The content must already be set on the window for the lookups to succeed.
   */
  public CommonQuestionActivity_ViewBinding(CommonQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonQuestionActivity_ViewBinding(final CommonQuestionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field from its description string, if the id is absent.
    // A layout missing any of these views therefore stops binding at that point. Views that are
    // both fields and click targets are found once, cast, and then given a listener.
    target.modifyLoginPwd = Utils.findRequiredViewAsType(source, R.id.modify_login_pwd, "field 'modifyLoginPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_login_pwd_promty, "field 'modifyLoginPwdPromty' and method 'onClick'");
    target.modifyLoginPwdPromty = Utils.castView(view, R.id.modify_login_pwd_promty, "field 'modifyLoginPwdPromty'", TextView.class);
    modifyLoginPwdPromtyClickView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap toggles an answer once rather than opening and closing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.modifyPayPwdInroduce = Utils.findRequiredViewAsType(source, R.id.modify_pay_pwd_introduce, "field 'modifyPayPwdInroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_pay_pwd, "field 'modifyPayPwd' and method 'onClick'");
    target.modifyPayPwd = Utils.castView(view, R.id.modify_pay_pwd, "field 'modifyPayPwd'", TextView.class);
    modifyPayPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cancelMyOrder = Utils.findRequiredViewAsType(source, R.id.cancel_my_order, "field 'cancelMyOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.howto_cancel_my_order, "field 'cancelMyOrderPromty' and method 'onClick'");
    target.cancelMyOrderPromty = Utils.castView(view, R.id.howto_cancel_my_order, "field 'cancelMyOrderPromty'", TextView.class);
    cancelMyOrderPromtyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.applyInvoice = Utils.findRequiredViewAsType(source, R.id.howto_apply_invoice, "field 'applyInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_for_invoice, "field 'applyForInvoice' and method 'onClick'");
    target.applyForInvoice = Utils.castView(view, R.id.apply_for_invoice, "field 'applyForInvoice'", TextView.class);
    applyForInvoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.howToDeliver = Utils.findRequiredViewAsType(source, R.id.howto_deliver, "field 'howToDeliver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deliver_goods, "field 'deliverGoods' and method 'onClick'");
    target.deliverGoods = Utils.castView(view, R.id.deliver_goods, "field 'deliverGoods'", TextView.class);
    deliverGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.saleReturn = Utils.findRequiredViewAsType(source, R.id.howto_sale_return, "field 'saleReturn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.handle_sale_return, "field 'handleSaleReturn' and method 'onClick'");
    target.handleSaleReturn = Utils.castView(view, R.id.handle_sale_return, "field 'handleSaleReturn'", TextView.class);
    handleSaleReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The WebView is only bound as a field; it gets no click listener.
    target.commonWebView = Utils.findRequiredViewAsType(source, R.id.common_question_web, "field 'commonWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CommonQuestionActivity target = this.target;
    // A second call finds target null and throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself no longer holds the activity.
    this.target = null;

    target.modifyLoginPwd = null;
    target.modifyLoginPwdPromty = null;
    target.modifyPayPwdInroduce = null;
    target.modifyPayPwd = null;
    target.cancelMyOrder = null;
    target.cancelMyOrderPromty = null;
    target.applyInvoice = null;
    target.applyForInvoice = null;
    target.howToDeliver = null;
    target.deliverGoods = null;
    target.saleReturn = null;
    target.handleSaleReturn = null;
    target.commonWebView = null;

    // Listeners are removed through the saved views because the activity's fields were nulled
    // above. Each listener captures the activity, so detaching it drops that reference from the
    // views.
    modifyLoginPwdPromtyClickView.setOnClickListener(null);
    modifyLoginPwdPromtyClickView = null;
    modifyPayPwdClickView.setOnClickListener(null);
    modifyPayPwdClickView = null;
    cancelMyOrderPromtyClickView.setOnClickListener(null);
    cancelMyOrderPromtyClickView = null;
    applyForInvoiceClickView.setOnClickListener(null);
    applyForInvoiceClickView = null;
    deliverGoodsClickView.setOnClickListener(null);
    deliverGoodsClickView = null;
    handleSaleReturnClickView.setOnClickListener(null);
    handleSaleReturnClickView = null;
  }
}
