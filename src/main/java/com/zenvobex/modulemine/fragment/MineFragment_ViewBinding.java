/*
 * Binds the views of MineFragment's layout for ButterKnife. The constructor looks each view up in
 * source by id and stores the display views in the fragment's fields. It routes clicks on every
 * clickable view to the single target.onclick method through debounced listeners. The instance
 * keeps the target and each clickable view so that unbind, called once when the fragment's views
 * go away, can null the fragment's fields and detach every listener. Construction needs the
 * inflated layout, since a missing id or a view of the wrong class makes the lookup throw instead
 * of leaving a field null.
 */
package com.zenvobex.modulemine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.CircleImageView;
import com.zenvobex.modulebase.view.HorizontalListView;
import com.zenvobex.modulemine.R;

/**
 * Implements Unbinder so the fragment can release all bindings with one call; its state is the
 * target plus one reference per clickable view.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as the already-unbound marker: a second unbind finds it null
   * and throws.
   */
  private MineFragment target;

  /**
   * Each View field below holds a clickable view only so unbind can remove its listener; for ids
   * such as my_key that have no matching fragment field, this is the only reference to the view
   * the binding keeps.
   */
  private View gotoLoginRegisterView;

  private View applyForVipView;

  private View userHeadView;

  private View myKeyView;

  private View newProductView;

  private View getInvoiceView;

  private View myWalletLayoutView;

  private View myCommissionLayoutView;

  private View supplierLayoutView;

  private View partnerLayoutView;

  private View agentLayoutView;

  private View rechargeBtnView;

  private View myIntegralLayoutView;

  private View myVoucherLayoutView;

  private View myCollectLayoutView;

  private View scanRecordLayoutView;

  private View settingImgView;

  private View seeAllOrderView;

  private View gotoRechargeView;

  private View normalQuestionView;

  private View contactServerView;

  private View expandView;

  private View waitForPayView;

  private View waitForDeliverView;

  private View waitForReceiveView;

  private View hasBeenReceivedView;

  private View refundAfterSaleView;

  /**
   * target is final because every anonymous listener captures it, and those captures stay valid
   * after unbind nulls this.target, which is why unbind must also remove the listeners; source is
   * the inflated root searched for every id.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up once, then optionally cast into a
    // fragment field, remembered in this class and given a listener.
    View view;
    // findRequiredViewAsType throws an exception carrying the description "field 'userInfoTv'" if
    // the id is absent or the view is not a TextView, so layout mismatches surface here rather
    // than as later null references.
    target.userInfoTv = Utils.findRequiredViewAsType(source, R.id.user_info_tv, "field 'userInfoTv'", TextView.class);
    // Looked up as a plain View first because this view serves two bindings, a field and a click
    // method; the description names both so an error message points at either.
    view = Utils.findRequiredView(source, R.id.goto_login_register, "field 'gotoResgitLoginTv' and method 'onclick'");
    target.gotoResgitLoginTv = Utils.castView(view, R.id.goto_login_register, "field 'gotoResgitLoginTv'", TextView.class);
    gotoLoginRegisterView = view;
    // DebouncingOnClickListener runs doClick for a click and then ignores further clicks on any
    // debounced view until it re-enables itself on the next main-thread pass, which keeps a double
    // tap from running onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same onclick with the clicked view,
        // so the fragment has to tell the sources apart by the view's id.
        target.onclick(v);
      }
    });
    // The count and amount labels from here to vipTextTv are display-only: bound to fragment
    // fields with no listener attached.
    target.goodsCollectTv = Utils.findRequiredViewAsType(source, R.id.goods_collect_number_tv, "field 'goodsCollectTv'", TextView.class);
    target.walletRemainTv = Utils.findRequiredViewAsType(source, R.id.wallet_remain_tv, "field 'walletRemainTv'", TextView.class);
    target.commissionAmountTv = Utils.findRequiredViewAsType(source, R.id.commission_amount_tv, "field 'commissionAmountTv'", TextView.class);
    target.integralAmountTv = Utils.findRequiredViewAsType(source, R.id.integral_amount_tv, "field 'integralAmountTv'", TextView.class);
    target.collectNumberTv = Utils.findRequiredViewAsType(source, R.id.collect_number_tv, "field 'collectNumberTv'", TextView.class);
    target.voucherAmountTv = Utils.findRequiredViewAsType(source, R.id.voucher_count_tv, "field 'voucherAmountTv'", TextView.class);
    target.waitForPayTv = Utils.findRequiredViewAsType(source, R.id.wait_for_pay_tv, "field 'waitForPayTv'", TextView.class);
    // The field waitForReceivePayTv is bound to wait_for_receive_tv; match fields to ids by this
    // line rather than by their names.
    target.waitForReceivePayTv = Utils.findRequiredViewAsType(source, R.id.wait_for_receive_tv, "field 'waitForReceivePayTv'", TextView.class);
    target.waitForDeliverTv = Utils.findRequiredViewAsType(source, R.id.wait_for_deliver_tv, "field 'waitForDeliverTv'", TextView.class);
    target.vipTextTv = Utils.findRequiredViewAsType(source, R.id.vip_text_tv, "field 'vipTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.applyfor_vip_tv, "field 'applyForVipTv' and method 'onclick'");
    target.applyForVipTv = Utils.castView(view, R.id.applyfor_vip_tv, "field 'applyForVipTv'", TextView.class);
    applyForVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // userHeadImg must be a CircleImageView; castView rejects any other view class with an
    // exception naming the field.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHeadImg' and method 'onclick'");
    target.userHeadImg = Utils.castView(view, R.id.user_head, "field 'userHeadImg'", CircleImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // rechargeLv is bound for the fragment to fill and receives no click handler here, so any item
    // clicks on it are handled by the fragment itself.
    target.rechargeLv = Utils.findRequiredViewAsType(source, R.id.recharge_list_lv, "field 'rechargeLv'", HorizontalListView.class);
    // From here on each id is bound for its click only: the description lists just the method, and
    // no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.my_key, "method 'onclick'");
    myKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_product, "method 'onclick'");
    newProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_invoice, "method 'onclick'");
    getInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_layout, "method 'onclick'");
    myWalletLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_commission_layout, "method 'onclick'");
    myCommissionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.supplier_layout, "method 'onclick'");
    supplierLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.partner_layout, "method 'onclick'");
    partnerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_layout, "method 'onclick'");
    agentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reacharge_btn, "method 'onclick'");
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_integral_layout, "method 'onclick'");
    myIntegralLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_voucher_layout, "method 'onclick'");
    myVoucherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect_layout, "method 'onclick'");
    myCollectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_record_layout, "method 'onclick'");
    scanRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_img, "method 'onclick'");
    settingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_all_order, "method 'onclick'");
    seeAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_recharge, "method 'onclick'");
    gotoRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_question, "method 'onclick'");
    normalQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_server_tv, "method 'onclick'");
    contactServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.expand_tv, "method 'onclick'");
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_for_pay, "method 'onclick'");
    waitForPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_for_deliver, "method 'onclick'");
    waitForDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_for_receive, "method 'onclick'");
    waitForReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_been_received, "method 'onclick'");
    hasBeenReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_after_sale, "method 'onclick'");
    refundAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding cannot be unbound again; the local copy serves the field
    // resets below.
    this.target = null;
    // Nulling the fragment's view fields means the fragment no longer holds the old view tree
    // after unbind.
    target.userInfoTv = null;
    target.gotoResgitLoginTv = null;
    target.goodsCollectTv = null;
    target.walletRemainTv = null;
    target.commissionAmountTv = null;
    target.integralAmountTv = null;
    target.collectNumberTv = null;
    target.voucherAmountTv = null;
    target.waitForPayTv = null;
    target.waitForReceivePayTv = null;
    target.waitForDeliverTv = null;
    target.vipTextTv = null;
    target.applyForVipTv = null;
    target.userHeadImg = null;
    target.rechargeLv = null;

    // Setting each listener to null drops the anonymous listener and its captured fragment, so a
    // late click cannot call onclick on a fragment whose fields are now null; nulling the field
    // then releases the view from this binding.
    gotoLoginRegisterView.setOnClickListener(null);
    gotoLoginRegisterView = null;
    applyForVipView.setOnClickListener(null);
    applyForVipView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    myKeyView.setOnClickListener(null);
    myKeyView = null;
    newProductView.setOnClickListener(null);
    newProductView = null;
    getInvoiceView.setOnClickListener(null);
    getInvoiceView = null;
    myWalletLayoutView.setOnClickListener(null);
    myWalletLayoutView = null;
    myCommissionLayoutView.setOnClickListener(null);
    myCommissionLayoutView = null;
    supplierLayoutView.setOnClickListener(null);
    supplierLayoutView = null;
    partnerLayoutView.setOnClickListener(null);
    partnerLayoutView = null;
    agentLayoutView.setOnClickListener(null);
    agentLayoutView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    myIntegralLayoutView.setOnClickListener(null);
    myIntegralLayoutView = null;
    myVoucherLayoutView.setOnClickListener(null);
    myVoucherLayoutView = null;
    myCollectLayoutView.setOnClickListener(null);
    myCollectLayoutView = null;
    scanRecordLayoutView.setOnClickListener(null);
    scanRecordLayoutView = null;
    settingImgView.setOnClickListener(null);
    settingImgView = null;
    seeAllOrderView.setOnClickListener(null);
    seeAllOrderView = null;
    gotoRechargeView.setOnClickListener(null);
    gotoRechargeView = null;
    normalQuestionView.setOnClickListener(null);
    normalQuestionView = null;
    contactServerView.setOnClickListener(null);
    contactServerView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    waitForPayView.setOnClickListener(null);
    waitForPayView = null;
    waitForDeliverView.setOnClickListener(null);
    waitForDeliverView = null;
    waitForReceiveView.setOnClickListener(null);
    waitForReceiveView = null;
    hasBeenReceivedView.setOnClickListener(null);
    hasBeenReceivedView = null;
    refundAfterSaleView.setOnClickListener(null);
    refundAfterSaleView = null;
  }
}
