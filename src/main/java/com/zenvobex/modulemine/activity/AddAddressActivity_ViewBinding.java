/*
 * Connects the address form's views to the activity's fields and routes clicks on the region row,
 * back icon and save button to onClick. unbind then undoes all of it.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Click-bound views are kept so that unbind can remove their listeners.
   */
  private View districtsLayoutView;
  private View backImgView;
  private View saveAddressBtnView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.receiveAddrTv = Utils.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'receiveAddrTv'", TextView.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", EditText.class);
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobileEdt'", EditText.class);
    target.detailAddrEdt = Utils.findRequiredViewAsType(source, R.id.detail_addr_edt, "field 'detailAddrEdt'", EditText.class);
    // The region row is both a field and a click target, so it is found once, cast to LinearLayout
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.select_districts_layout, "field 'districtsLayout' and method 'onClick'");
    target.districtsLayout = Utils.castView(view, R.id.select_districts_layout, "field 'districtsLayout'", LinearLayout.class);
    districtsLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // current click, which keeps a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.defaultAddrSwicherChk = Utils.findRequiredViewAsType(source, R.id.switch_default_chk, "field 'defaultAddrSwicherChk'", CheckBox.class);
    // Back and save are click-only, so the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_address_btn, "method 'onClick'");
    saveAddressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the views alive.
    target.receiveAddrTv = null;
    target.nameEdt = null;
    target.mobileEdt = null;
    target.detailAddrEdt = null;
    target.districtsLayout = null;
    target.defaultAddrSwicherChk = null;

    // Removing the listeners drops the views' references to the activity, which the click
    // callbacks hold through target.
    districtsLayoutView.setOnClickListener(null);
    districtsLayoutView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    saveAddressBtnView.setOnClickListener(null);
    saveAddressBtnView = null;
  }
}
