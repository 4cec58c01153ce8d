// Stand-in for XTabLayout's com.androidkun.xtablayout.XTabLayout (library not served): a row of
// text tabs built from a ViewPager adapter's page titles; tapping a tab shows its page and paging
// selects its tab. The selected tab is bold, in the theme's accent colour, and underlined.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip for a ViewPager.
 */
public class XTabLayout extends HorizontalScrollView {

    /** Tabs share the full width equally. */
    public static final int MODE_FIXED = 1;
    /** Tabs are as wide as their titles (or width / display number) and the row scrolls. */
    private static final int MODE_SCROLLABLE = 0;

    private static final int NORMAL_TEXT_COLOR = 0xFF666666;

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final int mAccentColor;
    private int mMode = MODE_SCROLLABLE;
    private int mDisplayNum;
    private int mSelected = -1;
    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectTab(position, false);
                }
            };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mAccentColor = a.getColor(0, 0xFFE53935);
        a.recycle();
    }

    /**
     * MODE_FIXED: the tabs share the width equally; otherwise they scroll.
     */
    public void setTabMode(int mode) {
        mMode = mode;
        requestLayout();
    }

    /**
     * How many tabs fit across the layout's width; each tab then gets width / num.
     */
    public void setxTabDisplayNum(int num) {
        mDisplayNum = num;
        requestLayout();
    }

    /**
     * Makes one tab per page of the pager's adapter, titled by its page titles, and keeps the
     * selected tab and the shown page the same.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mTabs.clear();
        mStrip.removeAllViews();
        mSelected = -1;
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(title == null ? "" : title);
        }
        viewPager.addOnPageChangeListener(mPageListener);
        if (count > 0) {
            selectTab(Math.min(viewPager.getCurrentItem(), count - 1), false);
        }
    }

    /**
     * The tab at index, or null when there is none.
     */
    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    private void addTab(CharSequence title) {
        final int index = mTabs.size();
        TabView view = new TabView(getContext());
        view.setText(title);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index, true);
            }
        });
        mStrip.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mTabs.add(new Tab(this, index, view));
    }

    private void selectTab(int index, boolean movePager) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (index != mSelected) {
            mSelected = index;
            for (int i = 0; i < mTabs.size(); i++) {
                mTabs.get(i).mView.setSelected(i == index);
            }
            final View tab = mTabs.get(index).mView;
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        if (movePager && mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = mTabs.size();
        int perTab = -1;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && count > 0) {
            if (mDisplayNum > 0) {
                perTab = width / mDisplayNum;
            } else if (mMode == MODE_FIXED) {
                perTab = width / count;
            }
        }
        for (Tab tab : mTabs) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.mView.getLayoutParams();
            params.width = perTab > 0 ? perTab : LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * One tab of the strip.
     */
    public static final class Tab {
        private final XTabLayout mParent;
        private final int mIndex;
        private final TextView mView;

        Tab(XTabLayout parent, int index, TextView view) {
            mParent = parent;
            mIndex = index;
            mView = view;
        }

        /**
         * Makes this the selected tab and shows its page.
         */
        public void select() {
            mParent.selectTab(mIndex, true);
        }
    }

    /** A tab title; underlined, bold and in the accent colour while selected. */
    private final class TabView extends TextView {
        private final Paint mIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

        TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setSingleLine(true);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics()));
            setPadding(pad, 0, pad, 0);
            mIndicator.setColor(mAccentColor);
            showState(false);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            showState(selected);
        }

        private void showState(boolean selected) {
            setTextColor(selected ? mAccentColor : NORMAL_TEXT_COLOR);
            setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isSelected()) {
                float line = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        getResources().getDisplayMetrics());
                float textWidth = getPaint().measureText(getText().toString());
                float left = (getWidth() - textWidth) / 2f;
                canvas.drawRect(left, getHeight() - line, left + textWidth, getHeight(), mIndicator);
            }
        }
    }
}
