// Stand-in for XBanner's com.stx.xhb.xbanner.XBanner (library not served): a ViewPager-based
// carousel whose pages are ImageViews filled by the app's XBannerAdapter, with dots, optional
// tips, looping auto-play and a page transformer.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel. setData gives the items, setmAdapter draws an item into its page's ImageView.
 * With more than one item the pages loop and advance by themselves while the banner is on screen.
 */
public class XBanner extends FrameLayout {

    private static final String TAG = "XBanner";
    /** Time a page stays before the banner moves on. */
    private static final long AUTO_PLAY_INTERVAL_MS = 3000;
    /** Copies of the item list laid end to end so the pages can loop both ways. */
    private static final int LOOP_COPIES = 2000;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    private final TextView mTip;
    private final List<Object> mModels = new ArrayList<>();
    private final List<String> mTips = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private boolean mAutoPlaying;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            if (!mAutoPlaying || mModels.size() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mPagerAdapter.getCount()) {
                next = firstLoopPage();
                mViewPager.setCurrentItem(next, false);
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            postDelayed(this, AUTO_PLAY_INTERVAL_MS);
        }
    };

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            int size = mModels.size();
            return size < 2 ? size : size * LOOP_COPIES;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(page, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int item = position % mModels.size();
            if (mAdapter != null) {
                mAdapter.loadBanner(XBanner.this, mModels.get(item), page, item);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are rebuilt on every change, so new data or a new adapter redraws them
            return POSITION_NONE;
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTip = new TextView(context);
        mTip.setTextColor(Color.WHITE);
        mTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTip.setSingleLine(true);
        mTip.setPadding(dp(10), dp(4), dp(10), dp(4));
        mTip.setBackgroundColor(0x44000000);
        mTip.setVisibility(GONE);
        addView(mTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(mDots, dotsParams);
    }

    /**
     * The items to show, one page each; tips (may be null) are texts shown over the pages.
     */
    public void setData(List<?> models, List<String> tips) {
        stopAutoPlay();
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        mTips.clear();
        if (tips != null) {
            mTips.addAll(tips);
        }
        buildDots();
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(firstLoopPage(), false);
        showSelected(mViewPager.getCurrentItem());
        if (isAttachedToWindow()) {
            startPlaying();
        }
    }

    /**
     * Draws each item into its page; the pages already made are redrawn.
     */
    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * The animation shown while one page gives way to the next.
     */
    public void setPageTransformer(Transformer transformer) {
        mViewPager.setPageTransformer(true, transformer == null ? null : transformer.create());
    }

    /**
     * How long, in ms, the slide from one page to the next takes.
     */
    public void setPageChangeDuration(int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mViewPager, new FixedDurationScroller(getContext(), duration));
        } catch (Exception e) {
            // the pager keeps its own slide duration
            Log.w(TAG, "page change duration not applied: " + e);
        }
    }

    /**
     * Stops advancing by itself; it starts again when the banner comes back on screen.
     */
    public void stopAutoPlay() {
        mAutoPlaying = false;
        removeCallbacks(mAdvance);
    }

    private void startPlaying() {
        removeCallbacks(mAdvance);
        mAutoPlaying = mModels.size() > 1;
        if (mAutoPlaying) {
            postDelayed(mAdvance, AUTO_PLAY_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startPlaying();
        } else {
            stopAutoPlay();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // hold still while the user's finger is on the banner
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mAdvance);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && mAutoPlaying) {
            removeCallbacks(mAdvance);
            postDelayed(mAdvance, AUTO_PLAY_INTERVAL_MS);
        }
        return super.dispatchTouchEvent(ev);
    }

    private int firstLoopPage() {
        int size = mModels.size();
        return size < 2 ? 0 : size * (LOOP_COPIES / 2);
    }

    private void buildDots() {
        mDots.removeAllViews();
        if (mModels.size() < 2) {
            return;
        }
        for (int i = 0; i < mModels.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mDots.addView(dot, params);
        }
    }

    private void showSelected(int pagePosition) {
        int size = mModels.size();
        if (size == 0) {
            mTip.setVisibility(GONE);
            return;
        }
        int item = pagePosition % size;
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == item ? Color.WHITE : 0x88FFFFFF);
            mDots.getChildAt(i).setBackground(shape);
        }
        if (item < mTips.size() && mTips.get(item) != null) {
            mTip.setText(mTips.get(item));
            mTip.setVisibility(VISIBLE);
        } else {
            mTip.setVisibility(GONE);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Draws an item into its page.
     */
    public interface XBannerAdapter {
        /**
         * @param model    the item at position in the list given to setData
         * @param view     the page's ImageView
         * @param position the item's index in that list
         */
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    /** A Scroller whose page slides always take the set time. */
    private static final class FixedDurationScroller extends Scroller {
        private final int mDuration;

        FixedDurationScroller(Context context, int duration) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // ease out: quick start, gentle stop
                    float u = 1f - t;
                    return 1f - u * u * u;
                }
            });
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
