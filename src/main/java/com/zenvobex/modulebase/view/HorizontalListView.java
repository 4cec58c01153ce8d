package com.zenvobex.modulebase.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its adapter's items out in one horizontal row and scrolls sideways with drag
 * and fling. Only the items on screen are attached; items that scroll off are handed back to the
 * adapter as convert views. Item clicks and long clicks go to the usual AdapterView listeners.
 * With a wrap_content height the row is as tall as its first item.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Adapter position of the item just left of the first attached child, and of the item just
     * right of the last attached child.
     */
    private int mLeftViewIndex = -1;
    private int mRightViewIndex = 0;
    /**
     * Scroll position in pixels from the start of the row: where it is drawn now and where the
     * next layout should move it.
     */
    private int mCurrentX;
    private int mNextX;
    /**
     * Largest scroll position; unknown (MAX_VALUE) until the last item has been laid out.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first attached child, in this view's coordinates (0 or negative).
     */
    private int mDisplayOffset = 0;
    private boolean mDataChanged = false;
    private boolean mIsScrolling = false;
    private Scroller mScroller;
    private GestureDetector mGesture;
    /**
     * Detached item views kept for reuse, one queue per adapter view type.
     */
    private final SparseArray<Queue<View>> mRecycled = new SparseArray<>();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        initView();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mScroller = new Scroller(getContext());
        mGesture = new GestureDetector(getContext(), mOnGesture);
    }

    private void reset() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller.forceFinished(true);
        mRecycled.clear();
        removeAllViewsInLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Replaces the adapter and scrolls back to the start of the row.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
        requestLayout();
    }

    /**
     * The row has no selected item.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls so that the item at position starts at the left edge (or as far as the row can
     * scroll). Widths of the items before it are measured to find its offset.
     */
    @Override
    public void setSelection(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        int x = 0;
        View scrap = null;
        int scrapType = -1;
        for (int i = 0; i < position; i++) {
            int type = mAdapter.getItemViewType(i);
            View child = mAdapter.getView(i, type == scrapType ? scrap : null, this);
            measureItem(child);
            x += child.getMeasuredWidth();
            scrap = child;
            scrapType = type;
        }
        mScroller.forceFinished(true);
        mNextX = x;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && mAdapter != null && mAdapter.getCount() > 0) {
            // wrap_content: take the first item's height.
            View first = getChildCount() > 0 && mLeftViewIndex == -1 ? getChildAt(0)
                    : mAdapter.getView(0, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams params = first.getLayoutParams();
            if (params != null && params.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            }
            first.measure(widthSpec, heightSpec);
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // Rebuild every child from the adapter but keep the scroll position.
            int oldCurrentX = mCurrentX;
            reset();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        moveTo(mNextX);
        if (mCurrentX > mMaxX) {
            // The end of the row only became known during this pass (e.g. after setSelection near
            // the end): pull the row back so that it ends at the right edge.
            mScroller.forceFinished(true);
            moveTo(mMaxX);
        }
        if (!mScroller.isFinished()) {
            // A fling is still running: lay out again on the next frame.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * Lays the children out for scroll position x: drops those that leave the screen, adds those
     * that enter it and moves them all.
     */
    private void moveTo(int x) {
        mNextX = x;
        int dx = mCurrentX - mNextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;
    }

    private void fillList(int dx) {
        // With no child attached, both edges are the left edge of item mLeftViewIndex + 1.
        int edge = mDisplayOffset;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = mDisplayOffset;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View child = obtainView(mRightViewIndex);
            measureItem(child);
            int width = child.getMeasuredWidth();
            if (getChildCount() == 0 && rightEdge + width + dx <= 0) {
                // A jump of more than a screen: items that end left of the screen are only
                // measured and passed over, not attached.
                recycle(mRightViewIndex, child);
                mLeftViewIndex++;
                mDisplayOffset += width;
            } else {
                addViewInLayout(child, -1, child.getLayoutParams(), true);
            }
            rightEdge += width;
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // The last item is known now, so the scroll range is too.
                mMaxX = Math.max(0, mCurrentX + rightEdge - getWidth());
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = obtainView(mLeftViewIndex);
            measureItem(child);
            int width = child.getMeasuredWidth();
            if (getChildCount() == 0 && leftEdge - width + dx >= getWidth()) {
                // Jumping back more than a screen: items that start right of the screen are
                // passed over.
                recycle(mLeftViewIndex, child);
                mRightViewIndex = mLeftViewIndex;
            } else {
                addViewInLayout(child, 0, child.getLayoutParams(), true);
            }
            leftEdge -= width;
            mLeftViewIndex--;
            mDisplayOffset -= width;
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth();
            recycle(mLeftViewIndex + 1, child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycle(mRightViewIndex - 1, child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        // The offset moves even with no child attached, so it stays in step with mCurrentX.
        mDisplayOffset += dx;
        if (getChildCount() > 0) {
            int left = mDisplayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, getPaddingTop(), left + childWidth, getPaddingTop() + child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    private View obtainView(int position) {
        Queue<View> queue = mRecycled.get(mAdapter.getItemViewType(position));
        View convertView = queue == null ? null : queue.poll();
        return mAdapter.getView(position, convertView, this);
    }

    private void recycle(int position, View child) {
        if (position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        int type = mAdapter.getItemViewType(position);
        if (type < 0) {
            // IGNORE_ITEM_VIEW_TYPE and similar: never reused.
            return;
        }
        Queue<View> queue = mRecycled.get(type);
        if (queue == null) {
            queue = new LinkedList<>();
            mRecycled.put(type, queue);
        }
        queue.offer(child);
    }

    private void measureItem(View child) {
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int widthSpec = params != null && params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT && contentHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        } else if (contentHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mIsScrolling = false;
        }
        // Every event goes through the gesture detector exactly once, whether or not a child
        // handles it.
        boolean handled = mGesture.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag has started the children get a cancel, so no item stays pressed.
        return mIsScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running fling.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!mIsScrolling && Math.abs(velocityX) < Math.abs(velocityY)) {
                return false;
            }
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
            requestLayout();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!mIsScrolling) {
                // A mostly vertical drag is left to a scrolling parent.
                if (Math.abs(distanceX) < Math.abs(distanceY)) {
                    return false;
                }
                mIsScrolling = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            mNextX += (int) distanceX;
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int index = childIndexAt(e);
            if (index >= 0) {
                View child = getChildAt(index);
                int position = mLeftViewIndex + 1 + index;
                performItemClick(child, position, mAdapter.getItemId(position));
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int index = childIndexAt(e);
            OnItemLongClickListener listener = getOnItemLongClickListener();
            if (index >= 0 && listener != null) {
                View child = getChildAt(index);
                int position = mLeftViewIndex + 1 + index;
                listener.onItemLongClick(HorizontalListView.this, child, position, mAdapter.getItemId(position));
            }
        }
    };

    /**
     * Index of the attached child under the touch point, or -1.
     */
    private int childIndexAt(MotionEvent e) {
        if (mIsScrolling || mAdapter == null) {
            return -1;
        }
        int x = (int) e.getX();
        int y = (int) e.getY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }
}
