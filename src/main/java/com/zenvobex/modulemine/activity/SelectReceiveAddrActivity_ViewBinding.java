/*
 * Binds SelectReceiveAddrActivity's map, text, list, input and radio-button fields to their layout
 * views and routes clicks on the confirm button and right_tv to the activity's onclick. The two
 * clickable views are kept so that unbind can detach their listeners after the fields are nulled.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenvobex.modulemine.R;

public class SelectReceiveAddrActivity_ViewBinding implements Unbinder {
  private SelectReceiveAddrActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View confirmAddrBtnView;

  /**
   * right_tv has no field on the activity; this reference exists only for unbinding.
   */
  private View rightTvView;

  public SelectReceiveAddrActivity_ViewBinding(SelectReceiveAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectReceiveAddrActivity_ViewBinding(final SelectReceiveAddrActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.baidu_mapview, "field 'mapView'", MapView.class);
    target.addrInfoTv = Utils.findRequiredViewAsType(source, R.id.addr_info_tv, "field 'addrInfoTv'", TextView.class);
    target.poiListView = Utils.findRequiredViewAsType(source, R.id.poi_list_view, "field 'poiListView'", ListView.class);
    target.inputSearchEdt = Utils.findRequiredViewAsType(source, R.id.input_search_edt, "field 'inputSearchEdt'", EditText.class);
    target.currentAddrTv = Utils.findRequiredViewAsType(source, R.id.current_addr_tv, "field 'currentAddrTv'", TextView.class);
    target.currentChk = Utils.findRequiredViewAsType(source, R.id.current_addr_checkbox, "field 'currentChk'", RadioButton.class);
    // The confirm button is both stored as a field and given a click handler, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.confirm_address_btn, "field 'confirmAddrBtn' and method 'onclick'");
    target.confirmAddrBtn = Utils.castView(view, R.id.confirm_address_btn, "field 'confirmAddrBtn'", Button.class);
    confirmAddrBtnView = view;
    // Debounced so a quick double tap reaches onclick once; both clickable views call the same
    // onclick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onclick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectReceiveAddrActivity target = this.target;
    // Throws on a second call; the target is cleared first so any later call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.addrInfoTv = null;
    target.poiListView = null;
    target.inputSearchEdt = null;
    target.currentAddrTv = null;
    target.currentChk = null;
    target.confirmAddrBtn = null;

    confirmAddrBtnView.setOnClickListener(null);
    confirmAddrBtnView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
