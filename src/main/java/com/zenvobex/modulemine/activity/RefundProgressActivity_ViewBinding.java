/*
 * Binds the views of a RefundProgressActivity. The constructor looks up each id in a source view
 * and stores the view in the matching activity field, and unbind later clears those fields. One
 * instance serves one activity and can be unbound only once.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class RefundProgressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private RefundProgressActivity target;

  public RefundProgressActivity_ViewBinding(RefundProgressActivity target) {
    // With no source given, views are searched in the activity window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order, so the first missing view stops binding of the rest.
   */
  public RefundProgressActivity_ViewBinding(RefundProgressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source or the view has another
    // type, and the quoted field name is used in that error.
    target.refundStatusTv = Utils.findRequiredViewAsType(source, R.id.refund_status_tv, "field 'refundStatusTv'", TextView.class);
    target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.refund_time_tv, "field 'refundTimeTv'", TextView.class);
    target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.refund_amount_tv, "field 'refundAmountTv'", TextView.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_tv, "field 'refundReasonTv'", TextView.class);
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'applyTimeTv'", TextView.class);
    target.refundAmount1Tv = Utils.findRequiredViewAsType(source, R.id.refund_amount1_tv, "field 'refundAmount1Tv'", TextView.class);
    target.submitApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.submit_apply_time_tv, "field 'submitApplyTimeTv'", TextView.class);
    target.conversationHistoryLayout = Utils.findRequiredViewAsType(source, R.id.conversation_history_layout, "field 'conversationHistoryLayout'", LinearLayout.class);
    target.refundCompleteImg = Utils.findRequiredViewAsType(source, R.id.refund_complete_img, "field 'refundCompleteImg'", ImageView.class);
    target.refundCompleteStatusImg = Utils.findRequiredViewAsType(source, R.id.refund_complete_status_img, "field 'refundCompleteStatusImg'", ImageView.class);
    // The orderGoodsImg field is bound to the refund_goods_img id, so the field name and the id
    // differ here.
    target.orderGoodsImg = Utils.findRequiredViewAsType(source, R.id.refund_goods_img, "field 'orderGoodsImg'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsSpecialTv = Utils.findRequiredViewAsType(source, R.id.goods_special_tv, "field 'goodsSpecialTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.goodsNumberTv = Utils.findRequiredViewAsType(source, R.id.goods_number_tv, "field 'goodsNumberTv'", TextView.class);
    target.contactsServerTv = Utils.findRequiredViewAsType(source, R.id.contact_server_tv, "field 'contactsServerTv'", TextView.class);
    target.cancelRefundTv = Utils.findRequiredViewAsType(source, R.id.cancel_refund_tv, "field 'cancelRefundTv'", TextView.class);
    target.conversationHistoryTv = Utils.findRequiredViewAsType(source, R.id.conversation_history_tv, "field 'conversationHistoryTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundProgressActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound view field of the activity is null, so code that runs later must not
    // use them.
    target.refundStatusTv = null;
    target.refundTimeTv = null;
    target.refundAmountTv = null;
    target.refundReasonTv = null;
    target.applyTimeTv = null;
    target.refundAmount1Tv = null;
    target.submitApplyTimeTv = null;
    target.conversationHistoryLayout = null;
    target.refundCompleteImg = null;
    target.refundCompleteStatusImg = null;
    target.orderGoodsImg = null;
    target.goodsNameTv = null;
    target.goodsSpecialTv = null;
    target.goodsPriceTv = null;
    target.goodsNumberTv = null;
    target.contactsServerTv = null;
    target.cancelRefundTv = null;
    target.conversationHistoryTv = null;
  }
}
