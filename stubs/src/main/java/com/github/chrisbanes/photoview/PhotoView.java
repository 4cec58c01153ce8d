// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (library not served): the
// zoomable ImageView that PictureSelector ships (com.luck.picture.lib.photoview.PhotoView, served)
// under PhotoView's own name, so layouts and bindings that name it inflate and zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView that zooms with pinch / double tap and pans when zoomed.
 */
public class PhotoView extends com.luck.picture.lib.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
