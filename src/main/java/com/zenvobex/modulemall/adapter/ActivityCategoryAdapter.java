/*
 * Renders a single-choice list of category names, one TextView per row. The row whose adapter
 * position equals mPosition is bold; the others are normal, and all rows use 14sp white text. A
 * tap passes the row's position to the GetListener and then rebinds every row. The highlight moves
 * only if the listener calls setmPosition, because the adapter never changes mPosition itself.
 */
package com.zenvobex.modulemall.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulemall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivityCategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    private AutoClickListener autoClickListener;
    private GetListener getListener;
    /**
     * Overwritten on each convert call, so after a bind pass it refers to the last row bound, not
     * to the selected row.
     */
    private TextView mTextView;

    /**
     * Index of the highlighted row; it starts at 0, so the first row is bold until setmPosition is
     * called.
     */
    private int mPosition;

    public ActivityCategoryAdapter(List<CategoryBean> data) {
        super(R.layout.item_category_single_choice, data);
    }

    public ActivityCategoryAdapter() {
        super(R.layout.item_category_single_choice);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);

    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean data) {

        mTextView = helper.getConvertView().findViewById(R.id.item_category);
        mTextView.setText(data.getName());

        // The position is captured at bind time; the full notifyDataSetChanged after each tap
        // rebinds every row and recaptures it.
        final int position = helper.getAdapterPosition();
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件回调给主页面
                getListener.onClick(position);

                //刷新页面
                notifyDataSetChanged();
            }
        });

        // Both branches set the same size and color, so only the weight marks the selection; with
        // mPosition 2, the third row is bold.
        if (position == getmPosition()) {
            mTextView.setTextSize(14);
            mTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mTextView.setTextSize(14);
            mTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }



    //设置自动点击店铺分类的监听事件
    public interface AutoClickListener {
        void autoClick(TextView textView);
    }

    //设置点击店铺分类的监听事件
    public interface GetListener {
        void onClick(int position);
    }

    public void setAutoClickListener(AutoClickListener autoClickListener) {
        this.autoClickListener = autoClickListener;
    }

    /**
     * Set this before any row can be tapped, because the click handler calls the listener without
     * a null check.
     */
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
