package com.zenvobex.modulebase.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a single horizontal row: every item gets the gap on its right, and the first item
 * also gets it on its left, so the row starts and the items are separated by the same space.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    /**
     * @param space gap in dp, converted to pixels with the context's display density
     *              (20 dp is 60 px at density 3)
     */
    public HorizontalItemDecoration(int space, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.space = (int) (space * density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = space;
        }
        outRect.right = space;
    }
}
