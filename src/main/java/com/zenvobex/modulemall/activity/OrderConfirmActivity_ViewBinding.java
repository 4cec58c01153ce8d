/*
 * Looks up OrderConfirmActivity's views by id under a root view and stores them in its fields. It
 * also sends clicks on three views, the voucher text, the submit-order text and the
 * receive-address layout, to the activity's onClick. The binder keeps its own references to those
 * three views so unbind can remove their listeners. Unbind then sets every bound field to null and
 * can run only once.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.CircleImageView;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulemall.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  /**
   * Held only so unbind can remove the voucher view's click listener; the two fields below play
   * the same part for their views.
   */
  private View voucherTvView;

  private View submitOrderTvView;

  private View receiveAddrLayoutView;

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // The one-argument form searches under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    target.selectAddrTv = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'selectAddrTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'userNameTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.leaveMsgEdt = Utils.findRequiredViewAsType(source, R.id.leave_msg_edt, "field 'leaveMsgEdt'", EditText.class);
    target.totalNumberTv = Utils.findRequiredViewAsType(source, R.id.total_number_tv, "field 'totalNumberTv'", TextView.class);
    target.goodsTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_total_price_tv, "field 'goodsTotalPriceTv'", TextView.class);
    target.transportFeeTv = Utils.findRequiredViewAsType(source, R.id.transport_fee_tv, "field 'transportFeeTv'", TextView.class);
    // The voucher view is both a bound field and a click source, so it is found once as a plain
    // View and then cast. The description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.voucher_tv, "field 'voucherTv' and method 'onClick'");
    target.voucherTv = Utils.castView(view, R.id.voucher_tv, "field 'voucherTv'", TextView.class);
    voucherTvView = view;
    // Each listener passes the clicked view to the same target.onClick, so that handler receives
    // which of the three views was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.freeTransportTv = Utils.findRequiredViewAsType(source, R.id.free_transport_tv, "field 'freeTransportTv'", TextView.class);
    target.receiveAddrIcon = Utils.findRequiredViewAsType(source, R.id.receive_addr_icon, "field 'receiveAddrIcon'", ImageView.class);
    target.shopLogoImg = Utils.findRequiredViewAsType(source, R.id.shop_logo_img, "field 'shopLogoImg'", CircleImageView.class);
    target.commodityLv = Utils.findRequiredViewAsType(source, R.id.commodity_list_lv, "field 'commodityLv'", ListViewForScrollView.class);
    target.orderGoodsDetaiListView = Utils.findRequiredViewAsType(source, R.id.order_goods_detail_listview, "field 'orderGoodsDetaiListView'", ListViewForScrollView.class);
    target.statisticLayout = Utils.findRequiredViewAsType(source, R.id.statistics_layout, "field 'statisticLayout'", LinearLayout.class);
    target.goodsDetailLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_list_layout, "field 'goodsDetailLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.order_confirm_content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    // The submit-order view is bound only for its click, with no field on the activity; the local
    // view variable is reused for each lookup.
    view = Utils.findRequiredView(source, R.id.submit_order_tv, "method 'onClick'");
    submitOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The receive-address layout is likewise bound only as a click source.
    view = Utils.findRequiredView(source, R.id.receive_addr_layout, "method 'onClick'");
    receiveAddrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a repeated unbind is caught by the null
    // check above.
    this.target = null;

    target.selectAddrTv = null;
    target.userNameTv = null;
    target.mobileTv = null;
    target.addressTv = null;
    target.leaveMsgEdt = null;
    target.totalNumberTv = null;
    target.goodsTotalPriceTv = null;
    target.transportFeeTv = null;
    target.voucherTv = null;
    target.freeTransportTv = null;
    target.receiveAddrIcon = null;
    target.shopLogoImg = null;
    target.commodityLv = null;
    target.orderGoodsDetaiListView = null;
    target.statisticLayout = null;
    target.goodsDetailLayout = null;
    target.contentLayout = null;
    target.shopNameTv = null;

    // Removing the listeners drops the views' references, through the anonymous listeners, to the
    // activity; the view fields are then set to null.
    voucherTvView.setOnClickListener(null);
    voucherTvView = null;
    submitOrderTvView.setOnClickListener(null);
    submitOrderTvView = null;
    receiveAddrLayoutView.setOnClickListener(null);
    receiveAddrLayoutView = null;
  }
}
