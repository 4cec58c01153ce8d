/*
 * Shows a grid of images to upload, where each entry of the adapter's list is either a local file
 * path or a placeholder tagged with the "qh_add_pic" prefix followed by a drawable resource id.
 * onCreateViewHolder inflates one cell per item, and onBindViewHolder chooses between placeholder
 * and file, decides whether the cancel icon shows, and attaches the click and cancel listeners.
 * Listeners and the showCancel flag are read at bind time, so they should be set before items are
 * bound or followed by a refresh.
 */
package com.zenvobex.modulebase.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.base.BaseAdapter;
import com.zenvobex.modulebase.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;

public class UploadImageAdapter extends BaseAdapter<String, UploadImageAdapter.ViewHolder> {
    /**
     * Global switch that hides every cancel icon, placeholders included, when false.
     */
    private boolean showCancel = true;
    public   ItemClickListener mListener;
    public CancelListener cancelListener;

    public UploadImageAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }


    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }


    public void setOnItemClickListener(ItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    /**
     * Returns the live list itself, placeholder entries included, so callers see later refresh or
     * list changes.
     */
    public ArrayList<String> getImages(){
        return mList;
    }

    /**
     * Replaces the list reference rather than copying it and redraws every item.
     */
    public void refresh(ArrayList<String> data) {
        mList = data;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface CancelListener {
        void cancel(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_upload_image, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A placeholder entry is the prefix plus a number: "qh_add_pic" is 10 characters, so
        // substring(10) of "qh_add_pic123" gives "123", which Integer.parseInt turns into a
        // resource id; a non-numeric tail throws NumberFormatException.
        String path = mList.get(position);
        if (path.startsWith("qh_add_pic")){
            //转换
            String resId = path.substring(10);
            Glide.with(mContext).load(Integer.parseInt(resId)).into(holder.image);
            holder.cancel.setVisibility(View.GONE);
        }else {
            // File images are shrunk to 100x100 before display and get a visible cancel icon
            // unless showCancel turns it off below.
            Glide.with(mContext).load(new File(path)).override(100,100).into(holder.image);
            holder.cancel.setVisibility(View.VISIBLE);
        }

        if (!showCancel){
           holder.cancel.setVisibility(View.GONE);
        }

        // The lambdas capture the position at bind time, so the adapter must be rebound after
        // items move or are removed for the reported index to stay correct.
        if (mListener != null) {
            holder.itemView.setOnClickListener(v -> {
                mListener.onItemClick(position, holder.image);
            });
        }
        if (cancelListener != null){
            holder.cancel.setOnClickListener(view -> {
               cancelListener.cancel(position);
            });
        }

    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.cancel)
        ImageView cancel;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
