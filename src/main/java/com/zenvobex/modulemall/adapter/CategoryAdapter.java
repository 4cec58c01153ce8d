/*
 * Renders a single-choice list of category names as tabs. The row whose adapter position equals
 * mPosition gets the theme-color layer background and bold text; the others get the unselected tab
 * background and normal text, all at 14sp in white. A tap passes the row's position to the
 * GetListener and then rebinds every row. The selected tab therefore changes only when the
 * listener updates mPosition through setmPosition.
 */
package com.zenvobex.modulemall.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.TextView;

import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulemall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    private AutoClickListener autoClickListener;
    private GetListener getListener;
    /**
     * Reassigned on each convert, so it holds the most recently bound row's view.
     */
    private TextView mTextView;

    /**
     * Selected row index, 0 until setmPosition changes it.
     */
    private int mPosition;

    public CategoryAdapter(ArrayList<CategoryBean> data) {
        super(R.layout.item_category_single_choice, data);
    }

    public CategoryAdapter() {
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

        // Captured at bind time; the notifyDataSetChanged after each tap rebinds all rows, which
        // refreshes it.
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

        if (position == getmPosition()) {
            // Insets of 0 on all four sides leave the drawable filling the whole view; a left
            // inset of 8 would leave 8 pixels uncovered on that side.
            InsetDrawable insetDrawable = new InsetDrawable(mContext.getResources().getDrawable(R.drawable.tab_layer_them_color),0
                    , 0,0,0);
            // The background is set in both branches, so a recycled row that showed the selection
            // loses it when bound to another item.
            mTextView.setBackgroundDrawable(insetDrawable);
            // Size and color match the other branch; only the background and the bold weight set
            // the selected tab apart.
            mTextView.setTextSize(14);
            mTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            InsetDrawable insetDrawable = new InsetDrawable(mContext.getResources().getDrawable(R.drawable.tab_bg_category_unselected),0
                    , 0,0,0);
            mTextView.setBackgroundDrawable(insetDrawable);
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
     * Needed before the first tap, since the click handler calls the listener without a null
     * check.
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
