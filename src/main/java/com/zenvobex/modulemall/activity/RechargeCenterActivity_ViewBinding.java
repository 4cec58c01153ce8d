/*
 * Binds RechargeCenterActivity's three annotated views and its submit-button click handler,
 * looking views up in the window's decor view when no root is given. unbind reverses this by
 * clearing the fields and the listener, and it may be called only once.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.view.HorizontalListView;
import com.zenvobex.modulemall.R;

public class RechargeCenterActivity_ViewBinding implements Unbinder {
  private RechargeCenterActivity target;

  private View rechargeSubmitBtn;

  @UiThread
  public RechargeCenterActivity_ViewBinding(RechargeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCenterActivity_ViewBinding(final RechargeCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // expected type, so the layout must contain all three views.
    target.showOriginalImg = Utils.findRequiredViewAsType(source, R.id.show_original_img, "field 'showOriginalImg'", ImageView.class);
    target.rechargeIntroduceImg = Utils.findRequiredViewAsType(source, R.id.recharge_introduce_img, "field 'rechargeIntroduceImg'", ImageView.class);
    target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.horizontal_lv, "field 'horizontalListView'", HorizontalListView.class);
    rechargeSubmitBtn = Utils.findRequiredView(source, R.id.recharge_submit_btn, "method 'onClick'");
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    rechargeSubmitBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCenterActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showOriginalImg = null;
    target.rechargeIntroduceImg = null;
    target.horizontalListView = null;

    rechargeSubmitBtn.setOnClickListener(null);
    rechargeSubmitBtn = null;
  }
}
