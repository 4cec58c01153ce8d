/*
 * Connects the goods detail screen's views to GoodsDetailActivity and sends taps on thirteen of
 * them to its single onClick method. The view fields are assigned from the source tree and each
 * click target gets a listener that forwards the tapped view to target.onClick. The thirteen View
 * fields here keep those click targets so that unbind can detach their listeners. unbind then
 * clears the activity's seventeen view fields and this holder's own references, and may run only
 * once per binding.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.stx.xhb.xbanner.XBanner;
import com.zenvobex.modulebase.view.CustomViewPager;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulebase.view.TranslucentScrollView;
import com.zenvobex.modulemall.R;

/**
 * Binds GoodsDetailActivity's @BindView fields and routes its @OnClick ids to onClick(View).
 * Views that are both a field and a click target are looked up once. Every lookup is required, so
 * a missing id or a view of another type throws at bind time, naming the field or method.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind reads null here as a second call.
   */
  private GoodsDetailActivity target;

  /**
   * Held only so unbind can remove the listener; the activity's moreOptonImg field points at the
   * same view.
   */
  private View moreOptionImgView;

  private View selectCouponTvView;

  private View selectParamsTvView;

  private View selectSpecificationTvView;

  private View commentsMoreTvView;

  private View backToImgView;

  private View shareGoodsImgView;

  private View addShooppingView;

  private View buyRightNowView;

  private View selectUserCommentTvView;

  private View contactsServerView;

  private View businessShopView;

  private View addCollectView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up one after another in source, so a failing lookup throws part way, leaving
   * the earlier fields assigned and their listeners attached.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused for each id that is both a field and a click target, so the view is found once, then
    // type-checked by castView and given the listener.
    View view;
    target.addCollectTv = Utils.findRequiredViewAsType(source, R.id.add_to_collect_tv, "field 'addCollectTv'", TextView.class);
    // The description names both the field and the method, so an error for this id points at both
    // places that need it.
    view = Utils.findRequiredView(source, R.id.more_option_img, "field 'moreOptonImg' and method 'onClick'");
    target.moreOptonImg = Utils.castView(view, R.id.more_option_img, "field 'moreOptonImg'", ImageView.class);
    moreOptionImgView = view;
    // doClick runs in place of onClick, after the butterknife base class has applied its
    // debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call this same method, so the activity has to branch on the view
        // it receives to know which control was tapped.
        target.onClick(v);
      }
    });
    // The list type is the one that measures itself to full height, so the comments list grows
    // inside the outer scroll view instead of scrolling on its own.
    target.commentsListView = Utils.findRequiredViewAsType(source, R.id.user_comments_list, "field 'commentsListView'", ListViewForScrollView.class);
    target.nullCommentTv = Utils.findRequiredViewAsType(source, R.id.null_comment_tv, "field 'nullCommentTv'", TextView.class);
    target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.big_pro_banner, "field 'goodsBanner'", XBanner.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_coupon_tv, "field 'couponLayout' and method 'onClick'");
    // castView throws unless the view with this id is a RelativeLayout, whatever the id's name
    // suggests.
    target.couponLayout = Utils.castView(view, R.id.select_coupon_tv, "field 'couponLayout'", RelativeLayout.class);
    selectCouponTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_params_tv, "field 'selectParamsTv' and method 'onClick'");
    target.selectParamsTv = Utils.castView(view, R.id.select_params_tv, "field 'selectParamsTv'", TextView.class);
    selectParamsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_specification_tv, "field 'selectSpecificationTv' and method 'onClick'");
    target.selectSpecificationTv = Utils.castView(view, R.id.select_specification_tv, "field 'selectSpecificationTv'", TextView.class);
    selectSpecificationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.comments_more_tv, "field 'seeMoreCommentsTv' and method 'onClick'");
    target.seeMoreCommentsTv = Utils.castView(view, R.id.comments_more_tv, "field 'seeMoreCommentsTv'", TextView.class);
    commentsMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.goodsDetailTab = Utils.findRequiredViewAsType(source, R.id.goods_detail_tab, "field 'goodsDetailTab'", XTabLayout.class);
    target.goodsDetailPager = Utils.findRequiredViewAsType(source, R.id.goods_detail_pager, "field 'goodsDetailPager'", CustomViewPager.class);
    // The activity gets the scroll view that reports every scrollY change to a single listener it
    // can register.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", TranslucentScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // From here on the ids are click targets only: the activity has no field for them, so this
    // holder keeps the only reference.
    view = Utils.findRequiredView(source, R.id.back_to_img, "method 'onClick'");
    backToImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_goods_img, "method 'onClick'");
    shareGoodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id, add_shoopping, has to be spelled exactly as it is in the layout and the R class.
    view = Utils.findRequiredView(source, R.id.add_shoopping, "method 'onClick'");
    addShooppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_right_now, "method 'onClick'");
    buyRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_user_comment_tv, "method 'onClick'");
    selectUserCommentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_server, "method 'onClick'");
    contactsServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_shop, "method 'onClick'");
    businessShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // add_collect is the click target, while add_to_collect_tv above is a separate view bound only
    // as a field.
    view = Utils.findRequiredView(source, R.id.add_collect, "method 'onClick'");
    addCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below still
    // reaches the activity.
    GoodsDetailActivity target = this.target;
    // A second unbind() throws. Callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling comes before any clearing, so a repeated call fails at the check above without
    // touching the views again.
    this.target = null;

    // After this the activity holds none of the bound views, so code in the activity that runs
    // after unbind must not use these fields.
    target.addCollectTv = null;
    target.moreOptonImg = null;
    target.commentsListView = null;
    target.nullCommentTv = null;
    target.goodsBanner = null;
    target.introduceTv = null;
    target.couponLayout = null;
    target.selectParamsTv = null;
    target.selectSpecificationTv = null;
    target.goodsPriceTv = null;
    target.titleLayout = null;
    target.seeMoreCommentsTv = null;
    target.couponPriceTv = null;
    target.goodsDetailTab = null;
    target.goodsDetailPager = null;
    target.mScrollView = null;
    target.bottomLayout = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    moreOptionImgView.setOnClickListener(null);
    // Each click target is first detached and then dropped, so this holder keeps no references to
    // views once unbinding is done.
    moreOptionImgView = null;
    selectCouponTvView.setOnClickListener(null);
    selectCouponTvView = null;
    selectParamsTvView.setOnClickListener(null);
    selectParamsTvView = null;
    selectSpecificationTvView.setOnClickListener(null);
    selectSpecificationTvView = null;
    commentsMoreTvView.setOnClickListener(null);
    commentsMoreTvView = null;
    backToImgView.setOnClickListener(null);
    backToImgView = null;
    shareGoodsImgView.setOnClickListener(null);
    shareGoodsImgView = null;
    addShooppingView.setOnClickListener(null);
    addShooppingView = null;
    buyRightNowView.setOnClickListener(null);
    buyRightNowView = null;
    selectUserCommentTvView.setOnClickListener(null);
    selectUserCommentTvView = null;
    contactsServerView.setOnClickListener(null);
    contactsServerView = null;
    businessShopView.setOnClickListener(null);
    businessShopView = null;
    // The last click target is handled the same way; after it, both the activity and this holder
    // have released every view that the constructor bound.
    addCollectView.setOnClickListener(null);
    addCollectView = null;
  }
}
