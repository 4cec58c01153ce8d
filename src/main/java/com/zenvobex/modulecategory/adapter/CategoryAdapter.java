/*
 * Binds each CategoryBean's name into a single-choice list row and styles that row as selected or
 * unselected by comparing the row's adapter position with the stored mPosition. Tapping a row
 * passes its position to the GetListener and then redraws every row. The highlight moves only if
 * mPosition has been changed through setmPosition before that redraw runs.
 */
package com.zenvobex.modulecategory.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.TextView;

import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulecategory.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    /**
     * Selected row index; it starts at 0, so the first row is highlighted until setmPosition is
     * called.
     */
    private int mPosition ;

    private AutoClickListener autoClickListener;
    private GetListener getListener;

    /**
     * Refers only to the text view of the row bound most recently, since every convert call
     * overwrites it.
     */
    private TextView mTextView;

    public CategoryAdapter(List<CategoryBean> data) {
        super(R.layout.item_category_single_choice, data);
    }

    public CategoryAdapter() {
        super(R.layout.item_category_single_choice);
    }


    @Override
    public void onBindViewHolder( BaseViewHolder holder,  int position) {
        super.onBindViewHolder(holder, position);
    }
    @Override
    protected void convert(BaseViewHolder holder, CategoryBean item) {
        mTextView = holder.getConvertView().findViewById(R.id.item_category);
        mTextView.setText(item.getName());

        // The click handler reports this value captured at bind time, not the row's position at
        // the moment it is tapped.
        int adapterPosition = holder.getAdapterPosition();

        //点击事件，记录点击的位置上
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                // A GetListener has to be set before any row is tapped, as it is called here
                // without a check.
                getListener.onClick(adapterPosition);
                // Rebinding every row restyles both the previously selected row and the newly
                // selected one.
                CategoryAdapter.this.notifyDataSetChanged();
            }
        });
        if (adapterPosition == getmPosition()) {
            // The background is inset 20 pixels on the left and right and not at all on top and
            // bottom; selected rows get 16sp bold red text, others 14sp normal black text.
            InsetDrawable insetDrawable = new InsetDrawable(mContext.getResources().getDrawable(R.drawable.tab_layer_them_color), 20, 0, 20, 0);
            mTextView.setBackgroundDrawable(insetDrawable);
            mTextView.setTextSize(16);
            mTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            InsetDrawable insetDrawable = new InsetDrawable(mContext.getResources().getDrawable(R.drawable.tab_bg_category_unselected), 20, 0, 20, 0);
            mTextView.setBackgroundDrawable(insetDrawable);
            mTextView.setTextSize(14);
            mTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }


    public interface AutoClickListener {
        void autoClick(TextView textView);
    }

    public void setAutoClickListener(AutoClickListener autoClickListener) {
        this.autoClickListener = autoClickListener;
    }

    public interface GetListener {
        void onClick(int adapterPosition);
    }

    public void setGetListener(GetListener getListener) {
        this.getListener = getListener;
    }


    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
