/*
 * Wires the four ServerCenterActivity entries to its onClick through debounced listeners and holds
 * each view so unbind can remove the listeners. No activity fields are bound, so unbind only
 * clears listeners and this object's own references.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class ServerCenterActivity_ViewBinding implements Unbinder {
  private ServerCenterActivity target;

  private View serverClauseTvView;

  private View saleLaterTvView;

  private View transportFeeTvView;

  private View contactsServiceTvView;

  public ServerCenterActivity_ViewBinding(ServerCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServerCenterActivity_ViewBinding(final ServerCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each entry is found by id and throws if it is absent; all four share the same onClick, which
    // receives the tapped view.
    view = Utils.findRequiredView(source, R.id.server_clause_tv, "method 'onClick'");
    serverClauseTvView = view;
    // Debounced so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_later_tv, "method 'onClick'");
    saleLaterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transport_fee_tv, "method 'onClick'");
    transportFeeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_service_tv, "method 'onClick'");
    contactsServiceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Here target is nulled directly without a local copy, since no activity fields need clearing
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    serverClauseTvView.setOnClickListener(null);
    serverClauseTvView = null;
    saleLaterTvView.setOnClickListener(null);
    saleLaterTvView = null;
    transportFeeTvView.setOnClickListener(null);
    transportFeeTvView = null;
    contactsServiceTvView.setOnClickListener(null);
    contactsServiceTvView = null;
  }
}
