// Stand-in for XBanner's com.stx.xhb.xbanner.transformers.Transformer (library not served): the
// page-change animations the app picks for its banners.
package com.stx.xhb.xbanner.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change animations for XBanner.setPageTransformer.
 */
public enum Transformer {

    /**
     * The leaving page stays in place while it fades and shrinks away; the next page slides over
     * it.
     */
    Depth {
        @Override
        public ViewPager.PageTransformer create() {
            return new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    if (position <= -1f || position >= 1f) {
                        page.setAlpha(0f);
                    } else if (position <= 0f) {
                        // page moving in from (or out to) the left slides normally
                        page.setAlpha(1f);
                        page.setTranslationX(0f);
                        page.setScaleX(1f);
                        page.setScaleY(1f);
                    } else {
                        // page to the right: counter its slide and fade / shrink it
                        page.setAlpha(1f - position);
                        page.setTranslationX(page.getWidth() * -position);
                        float scale = 0.75f + 0.25f * (1f - position);
                        page.setScaleX(scale);
                        page.setScaleY(scale);
                    }
                }
            };
        }
    };

    /**
     * The ViewPager transformer that draws this animation.
     */
    public abstract ViewPager.PageTransformer create();
}
