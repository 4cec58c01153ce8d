/*
 * Finds MallFragment's views in the inflated layout, stores seven of them in the fragment's
 * fields, and attaches a debouncing click listener to ten views that all forward to the fragment's
 * onClick(View). The ten clickable views are also kept here, because unbind() needs them to detach
 * the listeners after the fragment's own fields are cleared. The constructor runs once per bind
 * and unbind() undoes it, so the object cannot be reused after unbinding.
 */
package com.zenvobex.modulemall.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.zenvobex.modulebase.view.AnimationNestedScrollView;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulemall.R;

/**
 * Binds MallFragment's fields and click targets. MallFragment's annotations carry raw numbers or
 * layout constants; the R.id names used here are listed in /work/notes/numeric_ids.md. All
 * clickable views route to the same onClick(View), which tells them apart by id.
 */
public class MallFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and nulled first thing in unbind(), which is
   * how a repeated unbind is detected.
   */
  private MallFragment target;

  /**
   * Held only so unbind() can remove its listener; the fragment also gets this same view, cast to
   * ImageView, as advertiseMentImg.
   */
  private View advertisementImgView;

  /**
   * This and the view fields after it are click targets only: the fragment has no field for them,
   * so this binding is the only place that holds them for unbind().
   */
  private View integralMallView;

  private View goodsCategoryView;

  private View boutiqueMallView;

  private View myCollectView;

  private View todayFaddishView;

  private View overflowSeckillView;

  private View vipCenterView;

  private View vipUserView;

  private View rechargeCenterView;

  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view has another
    // type; the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.searchScrollView = Utils.findRequiredViewAsType(source, R.id.search_scroll_view, "field 'searchScrollView'", AnimationNestedScrollView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.adviseGoodsGridView = Utils.findRequiredViewAsType(source, R.id.advise_goods_grid, "field 'adviseGoodsGridView'", CustomGridView.class);
    // The advertisement image is both a field and a click target, so it is found once as a plain
    // View and then cast to ImageView, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.advertisement_img, "field 'advertiseMentImg' and method 'onClick'");
    target.advertiseMentImg = Utils.castView(view, R.id.advertisement_img, "field 'advertiseMentImg'", ImageView.class);
    advertisementImgView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it re-enables on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the tapped view on lets the single onClick(View) branch on its id.
        target.onClick(v);
      }
    });
    target.activityInfoListView = Utils.findRequiredViewAsType(source, R.id.activity_goods_info_list, "field 'activityInfoListView'", ListViewForScrollView.class);
    target.scrollToTopImg = Utils.findRequiredViewAsType(source, R.id.scroll_to_top_img, "field 'scrollToTopImg'", ImageView.class);
    // Only the click is bound here, so the description mentions the method alone; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.integral_mall, "method 'onClick'");
    integralMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_category, "method 'onClick'");
    goodsCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.boutique_mall, "method 'onClick'");
    boutiqueMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'onClick'");
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_faddish, "method 'onClick'");
    todayFaddishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.overflow_seckill, "method 'onClick'");
    overflowSeckillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_center, "method 'onClick'");
    vipCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_user, "method 'onClick'");
    vipUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_center, "method 'onClick'");
    rechargeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the fragment's fields are cleared.
    MallFragment target = this.target;
    // A second unbind() throws. Callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these leaves the fragment with no reference into the old view tree.
    target.banner = null;
    target.searchScrollView = null;
    target.mSmartRefreshLayout = null;
    target.adviseGoodsGridView = null;
    target.advertiseMentImg = null;
    target.activityInfoListView = null;
    target.scrollToTopImg = null;

    // Removing the listeners stops clicks from reaching the fragment after unbinding.
    advertisementImgView.setOnClickListener(null);
    advertisementImgView = null;
    integralMallView.setOnClickListener(null);
    integralMallView = null;
    goodsCategoryView.setOnClickListener(null);
    goodsCategoryView = null;
    boutiqueMallView.setOnClickListener(null);
    boutiqueMallView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    todayFaddishView.setOnClickListener(null);
    todayFaddishView = null;
    overflowSeckillView.setOnClickListener(null);
    overflowSeckillView = null;
    vipCenterView.setOnClickListener(null);
    vipCenterView = null;
    vipUserView.setOnClickListener(null);
    vipUserView = null;
    rechargeCenterView.setOnClickListener(null);
    rechargeCenterView = null;
  }
}
