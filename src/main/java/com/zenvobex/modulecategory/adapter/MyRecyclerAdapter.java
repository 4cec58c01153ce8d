/*
 * Shows each CategoryBean's name in a single-choice row of a RecyclerView, inflating its own
 * holders. Click handling and the selected or unselected background are applied only when a
 * GetListener has been set. A tap reports the position and redraws all rows, and the highlight
 * follows whatever mPosition holds at that time.
 */
package com.zenvobex.modulecategory.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvobex.modulebase.bean.CategoryBean;
import com.zenvobex.modulecategory.R;

import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

    private List<CategoryBean> dataList;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public MyRecyclerAdapter(Context context, List<CategoryBean> list) {
        dataList = list;
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_category_single_choice, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( final MyViewHolder holder, final int position) {
        holder.tv_title.setText(dataList.get(position).getName());
        // Only the highlight check uses this value; the click handler below reports the position
        // parameter instead.
        int adapterPosition = holder.getAdapterPosition();

        //点击事件，记录点击的位置上
        if (getListener != null){
            holder.tv_title.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    getListener.onClick(position);
                    MyRecyclerAdapter.this.notifyDataSetChanged();
                }
            });
            if (adapterPosition == getmPosition()) {

                Drawable start = mContext.getDrawable(R.drawable.tab_layer_them_color);

                holder.tv_title.setBackgroundDrawable(start);


            } else {
                Drawable d = mContext.getDrawable(R.drawable.tab_bg_category_unselected);
                holder.tv_title.setBackgroundDrawable(d);
            }
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;

        MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.item_category);

        }

        /**
         * Runs the click handler set in onBindViewHolder, if one was set, as if the user had
         * tapped the row.
         */
        public void autoClick(){
            tv_title.performClick();
        }
    }

    public interface GetListener {
        void onClick(int adapterPosition);
    }


    public void setGetListener(GetListener getListener) {
        this.getListener = getListener;
    }

    private GetListener getListener;

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Defaults to 0, so the first row counts as selected until setmPosition is called.
     */
    private int mPosition;
}
