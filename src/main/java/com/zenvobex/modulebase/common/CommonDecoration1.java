/*
 * Spaces a RecyclerView whose first item has no side margins and whose later items alternate
 * between two columns. space sets the gaps between items and space2 the outer side margins.
 */
package com.zenvobex.modulebase.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonDecoration1 extends RecyclerView.ItemDecoration {


    public CommonDecoration1(int space, int space2) {
        this.space = space;
        this.space2 = space2;
    }

    private int space;
    private int space2;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {//第一项没有左右边距
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = space / 2;
        } else if (position % 2 == 1) {//左
            outRect.left = space2;
            outRect.right = space / 2;
            outRect.top = space / 2;
            outRect.bottom = space / 2;
        } else {//右
            outRect.right = space2;
            outRect.left = space / 2;
            outRect.top = space / 2;
            outRect.bottom = space / 2;

        }
    }
}
