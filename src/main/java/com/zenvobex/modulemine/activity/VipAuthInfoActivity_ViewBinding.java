/*
 * Binds the membership authentication screen's views to VipAuthInfoActivity. The two pictures and
 * the submit button are stored on the activity and given debouncing click listeners that forward
 * to its single onClick. The four text inputs are only stored, with a type check. Those three
 * clickable views are also kept here so unbind can detach their listeners and null every field it
 * set; unbind may be called only once.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipAuthInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, which is how a second unbind is detected.
   */
  private VipAuthInfoActivity target;

  private View view2131428107;

  private View view2131427470;

  private View view2131427541;

  public VipAuthInfoActivity_ViewBinding(VipAuthInfoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set, or a
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public VipAuthInfoActivity_ViewBinding(final VipAuthInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent from the layout, and castView then checks
    // that the view really is a RoundedImageView.
    view = Utils.findRequiredView(source, R.id.shop_photo_img, "field 'shopPhotoImg' and method 'onClick'");
    target.shopPhotoImg = Utils.castView(view, R.id.shop_photo_img, "field 'shopPhotoImg'", RoundedImageView.class);
    view2131428107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_license_img, "field 'licenseImg' and method 'onClick'");
    target.licenseImg = Utils.castView(view, R.id.business_license_img, "field 'licenseImg'", RoundedImageView.class);
    view2131427470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These inputs get fields but no listener, so they are not kept in view fields and unbind has
    // no listener to remove for them.
    target.shopNameEdt = Utils.findRequiredViewAsType(source, R.id.shop_name_edt, "field 'shopNameEdt'", EditText.class);
    target.shopAddressEdt = Utils.findRequiredViewAsType(source, R.id.shop_address_edt, "field 'shopAddressEdt'", EditText.class);
    target.ownNameEdt = Utils.findRequiredViewAsType(source, R.id.own_name_edt, "field 'ownNameEdt'", EditText.class);
    target.ownPhoneEdt = Utils.findRequiredViewAsType(source, R.id.own_mobile_edt, "field 'ownPhoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.confirm_submit_btn, "field 'submitBtn'", Button.class);
    view2131427541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipAuthInfoActivity target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopPhotoImg = null;
    target.licenseImg = null;
    target.shopNameEdt = null;
    target.shopAddressEdt = null;
    target.ownNameEdt = null;
    target.ownPhoneEdt = null;
    target.submitBtn = null;

    // Only the three views given listeners in the constructor need them removed here.
    view2131428107.setOnClickListener(null);
    view2131428107 = null;
    view2131427470.setOnClickListener(null);
    view2131427470 = null;
    view2131427541.setOnClickListener(null);
    view2131427541 = null;
  }
}
