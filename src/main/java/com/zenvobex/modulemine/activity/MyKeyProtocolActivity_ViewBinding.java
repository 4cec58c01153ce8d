/*
 * Binds MyKeyProtocolActivity's WebView field by looking up my_key_web in the given root view,
 * which is the window's decor view by default. findRequiredViewAsType throws if the view is absent
 * or of another type. unbind nulls the field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class MyKeyProtocolActivity_ViewBinding implements Unbinder {
  private MyKeyProtocolActivity target;

  public MyKeyProtocolActivity_ViewBinding(MyKeyProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyKeyProtocolActivity_ViewBinding(MyKeyProtocolActivity target, View source) {
    this.target = target;

    target.myKeyWeb = Utils.findRequiredViewAsType(source, R.id.my_key_web, "field 'myKeyWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    MyKeyProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myKeyWeb = null;
  }
}
