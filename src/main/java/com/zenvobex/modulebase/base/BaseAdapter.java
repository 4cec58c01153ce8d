package com.zenvobex.modulebase.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a list of items. Subclasses create and bind the holders and may
 * replace mList, calling notifyDataSetChanged afterwards.
 *
 * @param <T>  item type
 * @param <VH> holder type
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    /**
     * The items shown, kept as passed (not copied), so changes made by the owner of the list show
     * after notifyDataSetChanged. May be null, which shows nothing.
     */
    protected ArrayList<T> mList;

    public BaseAdapter(Context context, ArrayList<T> data) {
        this.mContext = context;
        this.mList = data;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
