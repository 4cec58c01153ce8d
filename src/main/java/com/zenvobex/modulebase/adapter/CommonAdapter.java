package com.zenvobex.modulebase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvobex.modulebase.view.ViewHolder;

import java.util.List;

/**
 * ListView/GridView adapter that shows each item of a list in a row inflated from one layout.
 * Subclasses fill a row in {@link #convert(ViewHolder, Object)}.
 *
 * @param <T> item type
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private final Context context;

    private final int layoutId;

    /**
     * Kept as passed (not copied), so changes to the caller's list show after
     * notifyDataSetChanged. May be null, which shows nothing.
     */
    private List<T> datas;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Fills the row of holder with item; holder.getPosition() gives the item's position.
     */
    public abstract void convert(ViewHolder holder, T item);

    /**
     * Shows the given list instead of the current one.
     */
    public void upDataList(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
