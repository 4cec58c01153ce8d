/*
 * Binds the upload image view to UserHeadActivity's uploadImg field and sends its taps to the
 * activity's onClick through a debouncing listener. The one-argument constructor searches the
 * activity's window. unbind clears the field, removes the listener, and throws if called a second
 * time.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class UserHeadActivity_ViewBinding implements Unbinder {
  private UserHeadActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been set to null.
   */
  private View uploadImgView;

  public UserHeadActivity_ViewBinding(UserHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserHeadActivity_ViewBinding(final UserHeadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.upload_head_img, "field 'uploadImg' and method 'onClick'");
    target.uploadImg = Utils.castView(view, R.id.upload_head_img, "field 'uploadImg'", ImageView.class);
    uploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserHeadActivity target = this.target;
    // A null target means the bindings were already cleared, so this second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadImg = null;

    uploadImgView.setOnClickListener(null);
    uploadImgView = null;
  }
}
