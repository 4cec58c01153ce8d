/*
 * Fills the activity's view fields by finding each id under a root view, by default the window's
 * decor view, and sets them back to null in unbind.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class RefundAfterSaleActivity_ViewBinding implements Unbinder {
  private RefundAfterSaleActivity target;

  public RefundAfterSaleActivity_ViewBinding(RefundAfterSaleActivity target) {
    // The decor view is the window's root, so every view of the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public RefundAfterSaleActivity_ViewBinding(RefundAfterSaleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.orderGoodsImg = Utils.findRequiredViewAsType(source, R.id.order_goods_img, "field 'orderGoodsImg'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsSpecialTv = Utils.findRequiredViewAsType(source, R.id.goods_special_tv, "field 'goodsSpecialTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.goodsNumberTv = Utils.findRequiredViewAsType(source, R.id.goods_number_tv, "field 'goodsNumberTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.upload_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.saleStatusTv = Utils.findRequiredViewAsType(source, R.id.sale_status_tv, "field 'saleStatusTv'", TextView.class);
    target.refundAmountEdt = Utils.findRequiredViewAsType(source, R.id.refund_amount_edt, "field 'refundAmountEdt'", EditText.class);
    target.refundDescribeEdt = Utils.findRequiredViewAsType(source, R.id.refund_describe_edt, "field 'refundDescribeEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    RefundAfterSaleActivity target = this.target;
    // A second unbind fails, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.orderGoodsImg = null;
    target.goodsNameTv = null;
    target.goodsSpecialTv = null;
    target.goodsPriceTv = null;
    target.goodsNumberTv = null;
    target.recyclerView = null;
    target.submitBtn = null;
    target.saleStatusTv = null;
    target.refundAmountEdt = null;
    target.refundDescribeEdt = null;
  }
}
