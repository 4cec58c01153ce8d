/*
 * Binds ServerProtocolActivity's web view field from its layout and clears it on unbind.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class ServerProtocolActivity_ViewBinding implements Unbinder {
  private ServerProtocolActivity target;

  public ServerProtocolActivity_ViewBinding(ServerProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServerProtocolActivity_ViewBinding(ServerProtocolActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks a WebView with this id.
    target.myKeyWeb = Utils.findRequiredViewAsType(source, R.id.my_key_web, "field 'myKeyWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    ServerProtocolActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myKeyWeb = null;
  }
}
