/*
 * Looks up the image and cancel ImageViews by id in a row view and stores them in an
 * UploadImageAdapter.ViewHolder; findRequiredViewAsType throws if either id is missing from the
 * layout or has another type.
 */
package com.zenvobex.modulebase.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.R;

public class UploadImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadImageAdapter.ViewHolder target;

  public UploadImageAdapter$ViewHolder_ViewBinding(UploadImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadImageAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.cancel = null;
  }
}
