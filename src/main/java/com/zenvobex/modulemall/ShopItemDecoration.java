/*
 * Spaces RecyclerView items by adapter position. Position 0 gets only a bottom gap, and later
 * items alternate which side gets space2 and which gets half of space.
 */
package com.zenvobex.modulemall;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ShopItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int space2;
    public ShopItemDecoration(int space,int space2){
        this.space=space;
        this.space2=space2;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if(itemPosition==0){
            outRect.left=0;
            outRect.right =0;
            outRect.top = 0;
            outRect.bottom =space/2;
        }else{
            // With space 24 and space2 8, position 1 gets left 8 and right 12, and position 2 gets
            // left 12 and right 8, so the facing halves add to 24. Halving truncates an odd space,
            // and a position of -1 gives -1 % 2 == -1, which takes the even branch.
            if (itemPosition % 2== 1) {
                outRect.left = space2;
                outRect.right = space/2;
                outRect.top = space/2;
                outRect.bottom =space/2;
            }else {
                outRect.left =space/2;
                outRect.right =space2;
                outRect.top = space/2;
                outRect.bottom = space/2;
            }}}
}
