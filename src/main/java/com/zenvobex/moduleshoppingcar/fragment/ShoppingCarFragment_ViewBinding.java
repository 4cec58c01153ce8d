/*
 * Connects a ShoppingCarFragment's view fields to views found by id inside a source view, and
 * sends clicks on the pay, right-title, add-to-collect and delete-selected views to the fragment's
 * one onClick method. The constructor does every lookup and sets every listener in one pass.
 * unbind undoes this by nulling each field and removing the four listeners. It can run only once,
 * because it clears the target and throws if the target is already gone.
 */
package com.zenvobex.moduleshoppingcar.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.moduleshoppingcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and a later unbind call checks this to detect a
   * repeat.
   */
  private ShoppingCarFragment target;

  /**
   * Keeps the goto_pay_tv view so that unbind can remove its click listener.
   */
  private View view2131493005;

  /**
   * Keeps the add_to_collect view so that unbind can remove its click listener.
   */
  private View view2131493006;

  /**
   * Keeps the delete_selected view so that unbind can remove its click listener.
   */
  private View view2131493000;

  /**
   * Keeps the right_tv view so that unbind can remove its click listener.
   */
  private View view2131492998;

  public ShoppingCarFragment_ViewBinding(final ShoppingCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
    // another type, so the layout must contain every id bound here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'listView'", ListView.class);
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    // Each clickable view is fetched untyped and then cast, so one reference fills the field and
    // also gets the listener.
    view = Utils.findRequiredView(source, R.id.goto_pay_tv, "field 'gotoPayTv' and method 'onClick'");
    target.gotoPayTv = Utils.castView(view, R.id.goto_pay_tv, "field 'gotoPayTv'", TextView.class);
    view2131493005 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so quick taps on pay do not call
    // onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view to the same onClick, which receives the view
        // itself and can tell the clicks apart.
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    view2131492998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.statisticTv = Utils.findRequiredViewAsType(source, R.id.statistic_tv, "field 'statisticTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_to_collect, "field 'addToCollectTv' and method 'onClick'");
    target.addToCollectTv = Utils.castView(view, R.id.add_to_collect, "field 'addToCollectTv'", TextView.class);
    view2131493006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_selected, "field 'deleteSeletedTv' and method 'onClick'");
    target.deleteSeletedTv = Utils.castView(view, R.id.delete_selected, "field 'deleteSeletedTv'", TextView.class);
    view2131493000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allCheckBox = Utils.findRequiredViewAsType(source, R.id.all_selected_checkbox, "field 'allCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShoppingCarFragment target = this.target;
    // Fails here on a second unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.listView = null;
    target.nullDataTv = null;
    target.totalPriceTv = null;
    target.gotoPayTv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.backImg = null;
    target.statisticTv = null;
    target.addToCollectTv = null;
    target.deleteSeletedTv = null;
    target.allCheckBox = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    view2131493005.setOnClickListener(null);
    view2131493005 = null;
    view2131492998.setOnClickListener(null);
    view2131492998 = null;
    view2131493006.setOnClickListener(null);
    view2131493006 = null;
    view2131493000.setOnClickListener(null);
    view2131493000 = null;
  }
}
