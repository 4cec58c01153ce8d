/*
 * Binds activity goods into rows that show a rounded product picture, the VIP price and the
 * original price, each after a ￥ sign. A tap first reports the row position to the GetListener. If
 * that position then equals mPosition, the tap opens GoodsDetailActivity with the goods id as the
 * goodsId extra. A listener that calls setmPosition with the tapped position makes the first tap
 * navigate; otherwise only the row that is already selected navigates.
 */
package com.zenvobex.modulemall.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvobex.modulebase.bean.ActivityInfo;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ActivityImgAdapter extends BaseQuickAdapter<ActivityInfo.Goods, BaseViewHolder> {

    private GetListener getListener;

    /**
     * Starts at 0, so a tap on the first row opens the detail screen even if setmPosition was
     * never called.
     */
    private int mPosition;

    public ActivityImgAdapter(List<ActivityInfo.Goods> data) {
        super(R.layout.item_activity_goods1_image, data);
    }

    public ActivityImgAdapter() {
        super(R.layout.item_activity_goods1_image);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityInfo.Goods data) {
        RoundedImageView imageView = helper.getConvertView().findViewById(R.id.goods_img);
        LinearLayout linearLayout = helper.getConvertView().findViewById(R.id.activity_item_layout);
        // Pictures decode as ARGB_8888 bitmaps, and only the transformed resource is cached on
        // disk.
        Glide.with(mContext).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).format(DecodeFormat.PREFER_ARGB_8888)
                .load(data.getPicture()).into(imageView);
        // The price is appended after ￥ in its default string form, with no number formatting.
        helper.setText(R.id.vip_price_tv, "￥" + data.getVipMinPrice());

        TextView original_price_tv = helper.getConvertView().findViewById(R.id.original_price_tv);
        original_price_tv.setText("￥" + data.getMinPrice());

        // The position is captured at bind time and stays fixed until the row is bound again.
        final int position = helper.getAdapterPosition();//获取当前条目的下标
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件回调给主页面
                getListener.onClick(position);
                // mPosition is read after the listener returns, so any setmPosition call made
                // inside the listener already counts here.
                if (position == getmPosition()) {//点击嵌套条目跳转到商品详情
                    Intent toGoodsDetailAct = new Intent(mContext, GoodsDetailActivity.class);
                    toGoodsDetailAct.putExtra("goodsId", data.getId());
                    mContext.startActivity(toGoodsDetailAct);
                }
            }
        });

        if (position == getmPosition()) {

        } else {

        }
    }

    //设置点击条目的监听事件
    public interface GetListener {
        void onClick(int position);
    }

    /**
     * Set this before rows can be tapped; the click handler calls it directly.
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
