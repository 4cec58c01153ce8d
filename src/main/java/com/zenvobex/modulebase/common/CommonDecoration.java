/*
 * Adds spacing around RecyclerView items arranged in columns from startPosition onward. Outer
 * columns get a full space at the edge and half a space on the inner side, so adjacent half spaces
 * add up to one space between columns.
 */
package com.zenvobex.modulebase.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonDecoration extends RecyclerView.ItemDecoration {
    public CommonDecoration(int space, int startPosition) {
        this.space = space;
        this.startPosition = startPosition;
        this.columnNumber = 2;
    }

    public CommonDecoration(int space, int startPosition, int columnNumber) {
        this.space = space;
        this.startPosition = startPosition;
        this.columnNumber = columnNumber;
    }

    private int space;
    private int columnNumber;
    private int startPosition;//从第几个条目开始为竖条目

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position >= startPosition) {
            outRect.top = space / 2;
            outRect.bottom = space / 2;
            // The column index is the offset from startPosition modulo columnNumber. With space
            // 20, startPosition 1 and 2 columns, position 1 gets left 20 and right 10, and
            // position 2 gets left 10 and right 20. Positions before startPosition get no offsets
            // from this method.
            if ((position - startPosition) % columnNumber == 0) {
                outRect.right = space / 2;
                outRect.left = space;
            } else if ((position - startPosition) % columnNumber == columnNumber - 1) {
                outRect.right = space;
                outRect.left = space / 2;
            } else {
                outRect.left = space / 2;
                outRect.right = space / 2;
            }
        }

    }
}
