/*
 * Wires the three TextViews of the about screen into the activity's fields and clears those fields
 * again on unbind.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class AboutUSActivity_ViewBinding implements Unbinder {
  private AboutUSActivity target;

  /**
   * Searches from the window's decor view, so it must run after the content view is set.
   */
  public AboutUSActivity_ViewBinding(AboutUSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutUSActivity_ViewBinding(AboutUSActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in the message.
    target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'appVersionTv'", TextView.class);
    target.userProtocolTv = Utils.findRequiredViewAsType(source, R.id.user_protocol_tv, "field 'userProtocolTv'", TextView.class);
    target.privacyProtocolTv = Utils.findRequiredViewAsType(source, R.id.privacy_protocol_tv, "field 'privacyProtocolTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUSActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the views alive.
    target.appVersionTv = null;
    target.userProtocolTv = null;
    target.privacyProtocolTv = null;
  }
}
