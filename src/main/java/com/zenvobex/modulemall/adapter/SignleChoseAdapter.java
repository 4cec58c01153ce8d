/*
 * Shows a list of category names and highlights one of them. The highlighted row is the one whose
 * adapter position equals mPosition, which starts at 0. A tap passes the row's position to the
 * GetListener and then rebinds all rows. The listener has to call setmPosition so that the
 * highlight moves.
 */
package com.zenvobex.modulemall.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.TextView;

import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulemall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class SignleChoseAdapter extends BaseQuickAdapter<CategoryBean,BaseViewHolder>{

    /**
     * Holds only the TextView of the row bound most recently; convert overwrites it on each bind.
     */
    private TextView mTextView;
    private GetListener getListener;
    /**
     * The highlighted index; it defaults to 0, so the first row is highlighted until this is set.
     */
    private int mPosition;
    private AutoClickListener autoClickListener;

    public SignleChoseAdapter(ArrayList<CategoryBean> strings){
        super(R.layout.item_listview_single_choice,strings);
    }
    public SignleChoseAdapter(){
        super(R.layout.item_listview_single_choice);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryBean bean) {
        mTextView = holder.getConvertView().findViewById(R.id.item_category);
        mTextView.setText(bean.getName());
        // The position is captured at bind time and used later by the click handler.
        final int position = holder.getAdapterPosition();
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check is made here, so setGetListener must be called before any row can
                // be tapped; notifyDataSetChanged then redraws every row with the updated
                // highlight.
                getListener.onClick(position);
                notifyDataSetChanged();
            }
        });

        // Selected rows get the themed layer drawable, wrapped with zero insets, and bold text.
        // Other rows get an empty bitmap background and normal weight. Both use 14sp white text.
        if (position == getmPosition()){
            Drawable cateBg = mContext.getResources().getDrawable(R.drawable.tab_layer_them_color);
            InsetDrawable insetDrawable = new InsetDrawable(cateBg,0,0,0,0);
            mTextView.setBackgroundDrawable(insetDrawable);
            mTextView.setTextSize(14);
            mTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            BitmapDrawable bitmapDrawable = new BitmapDrawable();
            mTextView.setBackgroundDrawable(bitmapDrawable);
            mTextView.setTextSize(14);
            mTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    public void setAutoClickListener(AutoClickListener autoClickListener){
        this.autoClickListener = autoClickListener;
    }

    public interface AutoClickListener{
        void autoClick(TextView textView);
    }

    public void setGetListener(GetListener getListener){
        this.getListener = getListener;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public interface GetListener{
        void onClick(int mPosition);
    }
}
