/*
 * Builds the rows of a product list in two layouts, chosen by each ActivityInfo's goodsType. Type
 * 0 rows show a title, a tip and a horizontally scrolling RecyclerView of goods. Type 1 rows show
 * a fixed title and tip over a grid of goods with prices and a buy button. In both layouts a row's
 * "more" link opens HomeActivitysActActivity with an "activityTitle" extra. Rows reuse recycled
 * views through ViewHolder objects stored in each view's tag.
 */
package com.zenvobex.modulemall.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.bean.ActivityInfo;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.HorizontalItemDecoration;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.zenvobex.modulemall.activity.HomeActivitysActActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {
    /**
     * The list the caller passes in is kept, not copied, so changes the caller makes to it show up
     * here once the list view redraws.
     */
    private ArrayList<ActivityInfo> listDatas;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public ListViewAdapter(Context context,ArrayList<ActivityInfo> listDatas){
        mContext = context;
        this.listDatas = listDatas;
        // The inflater comes from the context's system service and creates every row view in
        // getView.
        mLayoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Maps each item's goodsType straight to a layout; ListView recycles views per type, so
     * goodsType must be 0 or 1 to match the count below.
     */
    @Override
    public int getItemViewType(int position) {
       return this.listDatas.get(position).goodsType;
    }

    /**
     * Two layouts, matching the two switch cases in getView.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * A null list counts as empty, so getView and getItem are never asked for a row.
     */
    @Override
    public int getCount() {
        return listDatas == null ? 0 : listDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when items move.
        return position;
    }

    /**
     * Picks the layout from the item's type, inflates it or reuses convertView, then rebinds every
     * child; any type besides 0 or 1 matches no case, and convertView is returned as it was passed
     * in.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ActivityInfo activityInfo = this.listDatas.get(position);
        int type = getItemViewType(position);
        switch (type){
            case 0:
                ViewHolderfirstType viewHolder1 = null;
                Log.e("xx","第一种布局样式");
                // Inflates and caches the child views only when no view is being recycled; a
                // recycled view hands back its cached holder through the tag.
                if (null == convertView){
                    viewHolder1 = new ViewHolderfirstType();
                    convertView = mLayoutInflater.inflate(R.layout.item_activity_goods_info1,null);
                    viewHolder1.tv_first_title = convertView.findViewById(R.id.activity_title1_tv);
                    viewHolder1.tv_first_more = convertView.findViewById(R.id.more_action1_tv);
                    viewHolder1.tv_first_tip = convertView.findViewById(R.id.activity_tip1_tv);
                    viewHolder1.recyclerView = convertView.findViewById(R.id.activity_goods_review);
                    convertView.setTag(viewHolder1);
                }else if (convertView.getTag() instanceof ViewHolderfirstType) {
                    viewHolder1 = (ViewHolderfirstType) convertView.getTag();
                }
                // For this layout the title, tip and more-link target depend on the row's position
                // rather than on its data; positions 0, 1 and 2 each get their own fixed extra.
                if (position == 0){
                    viewHolder1.tv_first_title.setText("今日上新");
                    viewHolder1.tv_first_tip.setText("时刻关注好货");
                    viewHolder1.tv_first_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,HomeActivitysActActivity.class);
                            intent.putExtra("activityTitle","今日上新");
                            mContext.startActivity(intent);
                        }
                    });

                } else if (position == 1){
                    viewHolder1.tv_first_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,HomeActivitysActActivity.class);
                            intent.putExtra("activityTitle","今日特价");
                            mContext.startActivity(intent);
                        }
                    });
                }else if (position == 2){
                    viewHolder1.tv_first_title.setText("热销产品");
                    viewHolder1.tv_first_tip.setText("爆款都在这里");
                    viewHolder1.tv_first_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,HomeActivitysActActivity.class);
                            intent.putExtra("activityTitle","热销产品");
                            mContext.startActivity(intent);
                        }
                    });
                }
                    // Each bind gives the RecyclerView a single-row horizontal layout and a new
                    // adapter, so the row's goods scroll sideways and replace whatever a recycled
                    // view showed before; the spacing is added once per view.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
                    viewHolder1.recyclerView.setLayoutManager(staggeredGridLayoutManager);
                    if (viewHolder1.recyclerView.getItemDecorationCount() == 0) {
                        viewHolder1.recyclerView.addItemDecoration(new HorizontalItemDecoration(10, mContext));
                    }
                    // A new adapter over this item's goods is built on each bind, so a recycled
                    // row never shows the goods of the row it last held.
                    ActivityImgAdapter activityImgAdapter = new ActivityImgAdapter(activityInfo.getGoods());
                    activityImgAdapter.notifyDataSetChanged();
                    viewHolder1.recyclerView.setAdapter(activityImgAdapter);
                    // A tap on a goods image passes its index back into the same adapter as the
                    // current position; the inner position parameter hides the row position from
                    // getView.
                    activityImgAdapter.setGetListener(new ActivityImgAdapter.GetListener() {
                        @Override
                        public void onClick(int position) {
                            activityImgAdapter.setmPosition(position);
                        }
                    });
                break;
            case 1:
                // Second layout: the same inflate-or-reuse step as case 0, with a grid in place of
                // the RecyclerView.
                ViewHoldersecondType viewHolder2 = null;
                Log.e("xx","第二种布局样式");
                if (convertView == null) {
                    viewHolder2 = new ViewHoldersecondType();
                    convertView = mLayoutInflater.inflate(R.layout.item_activity_goods_info2, null);
                    viewHolder2.tv_second_title = convertView.findViewById(R.id.activity_title2_tv);
                    viewHolder2.tv_second_more = convertView.findViewById(R.id.more_action2_tv);
                    viewHolder2.tv_second_tip = convertView.findViewById(R.id.activity_tip2_tv);
                    viewHolder2.customGridView = convertView.findViewById(R.id.activity_goods_grid);
                    convertView.setTag(viewHolder2);

                } else {
                    if (convertView.getTag() instanceof ViewHoldersecondType) {
                        viewHolder2 = (ViewHoldersecondType) convertView.getTag();
                    }
                }
                // The listener, title and tip are set on every bind, so a recycled row always
                // carries this layout's fixed values.
                viewHolder2.tv_second_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,HomeActivitysActActivity.class);
                        intent.putExtra("activityTitle","今日特价");
                        mContext.startActivity(intent);
                    }
                });
                viewHolder2.tv_second_title.setText("今日特价");
                viewHolder2.tv_second_tip.setText("享惊喜折扣");
                final List<ActivityInfo.Goods> goods = activityInfo.getGoods();
                // The grid adapter wraps the item's goods list directly; convert binds one goods
                // cell per call.
                final CommonAdapter<ActivityInfo.Goods> goodsAdapter = new CommonAdapter<ActivityInfo.Goods>(mContext,goods,R.layout.item_activity_goods2_image) {
                    @Override
                    public void convert(ViewHolder holder, final ActivityInfo.Goods datas) {
                        RoundedImageView roundedImageView = holder.getConvertView().findViewById(R.id.goods_img);
                        // Each image is decoded as a full-colour ARGB_8888 bitmap, and the disk
                        // cache keeps the transformed resource rather than the source.
                        Glide.with(mContext).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .format(DecodeFormat.PREFER_ARGB_8888).load(datas.getPicture()).into(roundedImageView);
                        holder.setText(R.id.vip_price_tv, "￥" + datas.getVipMinPrice());
                        holder.setText(R.id.goods_describe_tv, datas.getName());
                        TextView originalTv = holder.getConvertView().findViewById(R.id.original_price_tv);
                        // Both prices get the same currency sign prefix; the VIP price goes
                        // through the holder's setText, and the original price is set on the
                        // TextView directly.
                        originalTv.setText("￥" + datas.getMinPrice());
                        // The buy button opens the goods detail screen, with the goods id passed
                        // as the "goodsId" extra.
                        holder.setOnClickListener(R.id.buy_right_now, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext,GoodsDetailActivity.class);
                                intent.putExtra("goodsId",datas.getId());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                };
                goodsAdapter.notifyDataSetChanged();
                viewHolder2.customGridView.setAdapter(goodsAdapter);
                break;
        }




        // Returns the inflated or reused view, now bound to this position's data.
        return convertView;
    }


    /**
     * Holds the views of the first layout so that findViewById runs only once for each inflated
     * row.
     */
    class ViewHolderfirstType {
        TextView tv_first_title,tv_first_more,tv_first_tip;
        RecyclerView recyclerView;
    }
    /**
     * Holds the views of the second layout, including the grid that shows the goods cells.
     */
    class ViewHoldersecondType {
        TextView tv_second_title,tv_second_more,tv_second_tip;
        CustomGridView customGridView;
    }

}
