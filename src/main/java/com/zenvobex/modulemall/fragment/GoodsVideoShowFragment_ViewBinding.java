/*
 * Finds the video player view in the fragment's root view and assigns it to jcVideoPlayer, and
 * unbind sets that field back to null. A missing or mistyped view fails at bind time, and a second
 * unbind throws IllegalStateException.
 */
package com.zenvobex.modulemall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemall.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class GoodsVideoShowFragment_ViewBinding implements Unbinder {
  private GoodsVideoShowFragment target;

  @UiThread
  public GoodsVideoShowFragment_ViewBinding(GoodsVideoShowFragment target, View source) {
    this.target = target;

    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.goods_video_play, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsVideoShowFragment target = this.target;
    // The null check stops a second unbind from clearing the fragment's field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jcVideoPlayer = null;
  }
}
