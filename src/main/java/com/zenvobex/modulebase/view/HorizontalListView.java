package com.zenvobex.modulebase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A row that scrolls sideways. The mine tab's recharge strip and the recharge centre place it
 * from their layouts and bind it; nothing fills it from code.
 */
public class HorizontalListView extends HorizontalScrollView {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
