/*
 * Looks up fourteen views of the order detail screen in a view tree and stores them in
 * OrderDetailActivity's fields: thirteen TextViews and one ListViewForScrollView. unbind() later
 * sets the same fields back to null. Constructing the binder does all lookups at once, so every id
 * must already exist in the inflated layout.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulemall.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs; null afterwards marks the bindings as cleared.
   */
  private OrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every lookup below covers the whole window
   * and the content view must already be set.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the same lookups can run against a tree other than the window.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiver_name_tv, "field 'receiverNameTv'", TextView.class);
    // The layout id is delivery_name_tv while the field is deliveryNamev; both are used exactly as
    // spelled.
    target.deliveryNamev = Utils.findRequiredViewAsType(source, R.id.delivery_name_tv, "field 'deliveryNamev'", TextView.class);
    target.expressNumberTv = Utils.findRequiredViewAsType(source, R.id.express_number_tv, "field 'expressNumberTv'", TextView.class);
    target.payStatusTv = Utils.findRequiredViewAsType(source, R.id.pay_status_tv, "field 'payStatusTv'", TextView.class);
    target.receiveAddrTv = Utils.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'receiveAddrTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_mode_tv, "field 'payTypeTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_amount_tv, "field 'orderPriceTv'", TextView.class);
    target.transportFeeTv = Utils.findRequiredViewAsType(source, R.id.transport_feee_tv, "field 'transportFeeTv'", TextView.class);
    target.voucherTv = Utils.findRequiredViewAsType(source, R.id.voucher_tv, "field 'voucherTv'", TextView.class);
    target.actualPayTv = Utils.findRequiredViewAsType(source, R.id.actual_pay_tv, "field 'actualPayTv'", TextView.class);
    // Only this field is a list, which the activity fills with the order's item rows.
    target.orderDetailLv = Utils.findRequiredViewAsType(source, R.id.order_detail_list_lv, "field 'orderDetailLv'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind() call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so the binder no longer holds the activity even while the fields
    // below are nulled.
    this.target = null;

    // Nulling each field drops the activity's references to views that belong to a layout that is
    // going away.
    target.receiverNameTv = null;
    target.deliveryNamev = null;
    target.expressNumberTv = null;
    target.payStatusTv = null;
    target.receiveAddrTv = null;
    target.orderNumberTv = null;
    target.orderTimeTv = null;
    target.payTimeTv = null;
    target.payTypeTv = null;
    target.orderPriceTv = null;
    target.transportFeeTv = null;
    target.voucherTv = null;
    target.actualPayTv = null;
    target.orderDetailLv = null;
  }
}
