/*
 * Binds ShopActivity's header, search and tab views to its fields and clears them again. The
 * constructor finds each view by id under a root view, checks its type and assigns it; unbind
 * nulls the same fields and the stored target and throws if it is called a second time.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.CircleImageView;
import com.zenvobex.modulemall.R;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are gone.
   */
  private ShopActivity target;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Searches the activity's whole decor view, so its layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws with the quoted
    // field name, so ShopActivity can use these fields without null checks once bound.
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbCategory = Utils.findRequiredViewAsType(source, R.id.rb_category, "field 'rbCategory'", RadioButton.class);
    target.rbServer = Utils.findRequiredViewAsType(source, R.id.rb_server, "field 'rbServer'", RadioButton.class);
    target.rbActivitys = Utils.findRequiredViewAsType(source, R.id.rb_activitys, "field 'rbActivitys'", RadioButton.class);
    target.mRgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab_container1, "field 'mRgTab'", RadioGroup.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.focusShopTv = Utils.findRequiredViewAsType(source, R.id.shop_focus_tv, "field 'focusShopTv'", TextView.class);
    target.shopPhotoImg = Utils.findRequiredViewAsType(source, R.id.shop_photo_img, "field 'shopPhotoImg'", CircleImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopTypeTv = Utils.findRequiredViewAsType(source, R.id.shop_type_tv, "field 'shopTypeTv'", TextView.class);
    target.focusNumberTv = Utils.findRequiredViewAsType(source, R.id.shop_focus_number_tv, "field 'focusNumberTv'", TextView.class);
    target.searchGoodsEdt = Utils.findRequiredViewAsType(source, R.id.search_goods_edt, "field 'searchGoodsEdt'", EditText.class);
    target.clearImg = Utils.findRequiredViewAsType(source, R.id.clear_input_img, "field 'clearImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so a repeated unbind hits the check above.
    this.target = null;

    // Only fields with views are cleared; shopId and the activity's other state stay as they were.
    target.rbHome = null;
    target.rbCategory = null;
    target.rbServer = null;
    target.rbActivitys = null;
    target.mRgTab = null;
    target.backImg = null;
    target.focusShopTv = null;
    target.shopPhotoImg = null;
    target.shopNameTv = null;
    target.shopTypeTv = null;
    target.focusNumberTv = null;
    target.searchGoodsEdt = null;
    target.clearImg = null;
  }
}
