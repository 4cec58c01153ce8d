/*
 * Connects InviteFriendsActivity's annotated fields and its onClick method to the views of an
 * inflated layout. The two-argument constructor finds each view by id under a root view and throws
 * if a required view is missing. It also sets debounced click listeners on the link, encoding and
 * reward-rule views, and each of these calls target.onClick. unbind clears the fields and the
 * listeners, and a second call throws.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.zenvobex.modulemine.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  /**
   * Click views are kept so that unbind can remove their listeners.
   */
  private View view7f0b0256;

  private View view7f0b0255;

  private View view7f0b0299;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.invite_code_tv, "field 'inviteCodeTv'", TextView.class);
    // The description text appears only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.product_link, "field 'productLink' and method 'onClick'");
    target.productLink = Utils.castView(view, R.id.product_link, "field 'productLink'", TextView.class);
    view7f0b0256 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not send two share requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_encoding, "field 'productEncoding' and method 'onClick'");
    target.productEncoding = Utils.castView(view, R.id.product_encoding, "field 'productEncoding'", TextView.class);
    view7f0b0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inviteTab = Utils.findRequiredViewAsType(source, R.id.invite_tab, "field 'inviteTab'", XTabLayout.class);
    target.inviteViewPager = Utils.findRequiredViewAsType(source, R.id.invite_viewpager, "field 'inviteViewPager'", ViewPager.class);
    target.invitedFriendsTv = Utils.findRequiredViewAsType(source, R.id.invited_fiends_tv, "field 'invitedFriendsTv'", TextView.class);
    target.hasEarnTv = Utils.findRequiredViewAsType(source, R.id.has_earn_tv, "field 'hasEarnTv'", TextView.class);
    // The reward rule view gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.reward_rule_tv, "method 'onClick'");
    view7f0b0299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteCodeTv = null;
    target.productLink = null;
    target.productEncoding = null;
    target.inviteTab = null;
    target.inviteViewPager = null;
    target.invitedFriendsTv = null;
    target.hasEarnTv = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    view7f0b0256.setOnClickListener(null);
    view7f0b0256 = null;
    view7f0b0255.setOnClickListener(null);
    view7f0b0255 = null;
    view7f0b0299.setOnClickListener(null);
    view7f0b0299 = null;
  }
}
