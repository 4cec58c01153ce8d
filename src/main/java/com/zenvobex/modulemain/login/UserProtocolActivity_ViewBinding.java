/*
 * Finds the user_protocol_web WebView in the activity's view tree and assigns it to
 * userProtocolWeb, throwing if the id is absent. unbind clears that field. A second unbind finds
 * the target already null and throws.
 */
package com.zenvobex.modulemain.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemain.R;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  public UserProtocolActivity_ViewBinding(UserProtocolActivity target) {
    // The decor view is the root, so the whole window layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolActivity_ViewBinding(UserProtocolActivity target, View source) {
    this.target = target;

    target.userProtocolWeb = Utils.findRequiredViewAsType(source, R.id.user_protocol_web, "field 'userProtocolWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    UserProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProtocolWeb = null;
  }
}
