/*
 * Links the fragment's photoView field to the photoview view and sends its clicks to the
 * fragment's onClick. The clicks go through ButterKnife's DebouncingOnClickListener, which drops
 * repeat clicks that arrive before it re-enables itself.
 */
package com.zenvobex.modulebase.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvobex.modulebase.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageViewerFragment_ViewBinding implements Unbinder {
  private ImageViewerFragment target;

  /**
   * Kept so unbind can remove the click listener once the fragment's field is cleared.
   */
  private View photoViewClickTarget;

  public ImageViewerFragment_ViewBinding(final ImageViewerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photoview, "field 'photoView' and method 'onClick'");
    target.photoView = Utils.castView(view, R.id.photoview, "field 'photoView'", PhotoView.class);
    photoViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;

    // Removing the listener ends its hold on the fragment, because the anonymous listener captures
    // target.
    photoViewClickTarget.setOnClickListener(null);
    photoViewClickTarget = null;
  }
}
