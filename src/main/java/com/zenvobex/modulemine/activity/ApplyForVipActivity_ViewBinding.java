/*
 * Binds ApplyForVipActivity's five views: each required view is found under the root, checked
 * against its expected type and stored in the activity's field. No click listeners are attached
 * here; the buy button gets its listener in the activity. unbind nulls the five fields and throws
 * if called a second time.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class ApplyForVipActivity_ViewBinding implements Unbinder {
  private ApplyForVipActivity target;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public ApplyForVipActivity_ViewBinding(ApplyForVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyForVipActivity_ViewBinding(ApplyForVipActivity target, View source) {
    this.target = target;

    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'buyBtn'", Button.class);
    target.serviceDescribeImg = Utils.findRequiredViewAsType(source, R.id.service_description_img, "field 'serviceDescribeImg'", ImageView.class);
    target.currentPriceTv = Utils.findRequiredViewAsType(source, R.id.current_price_tv, "field 'currentPriceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    target.vipDescribeTv = Utils.findRequiredViewAsType(source, R.id.vip_describe_tv, "field 'vipDescribeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyForVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyBtn = null;
    target.serviceDescribeImg = null;
    target.currentPriceTv = null;
    target.originalPriceTv = null;
    target.vipDescribeTv = null;
  }
}
