/*
 * Shows a product's detail pictures as a list, then loads recommended goods into a grid. initData
 * reads the category ids and the picture URLs from the fragment arguments. It binds the picture
 * list, which opens a full-screen viewer on tap. It then makes one request for recommendations.
 * That request carries the location fields from HomeIndexFragment and the page value, and its
 * results arrive on the main thread.
 */
package com.zenvobex.modulemall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragmentRefresh;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.activity.GoodsDetailActivity;
import com.zenvobex.modulemall.activity.PictureDisplayActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsImgTextFragment extends BaseFragmentRefresh {

    /**
     * The two view fields are filled in by the view binding before initData runs.
     */
    @BindView(R.id.advise_goods_grid)
    CustomGridView adviseGoodsGridView;
    @BindView(R.id.imgtext_list_view)
    ListViewForScrollView imgTextListView;
    /**
     * The model that provides the Observable for the recommended goods request.
     */
    private MallModel mallModel =  new MallModel();
    private int categroyInfoId;
    private int goodsCategoryId;
    /**
     * Replaced in initData by the "detailPictures" argument, which both the picture adapter and
     * the full-screen viewer use.
     */
    private ArrayList<String> detailImgesUrl = new ArrayList<>();
    private ArrayList<String> detailOrignalUrl = new ArrayList<>();
    /**
     * Created only when a request returns a non-empty list; the grid's click handler reads goods
     * ids from it.
     */
    private CommonAdapter<GoodsBean> goodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_text_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getArguments().getInt("goodsId");
        // The argument keys must match the ones the caller puts in; getInt gives 0 for a missing
        // key.
        categroyInfoId = getArguments().getInt("categoryInfoId");
        goodsCategoryId = getArguments().getInt("goodsCategoryId");
        detailImgesUrl = getArguments().getStringArrayList("detailPictures");
        // Each picture is loaded twice. A first load learns the bitmap's size, and a second load
        // draws the picture into the sized ImageView.
        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, detailImgesUrl, R.layout.item_image_text) {
            @Override
            public void convert(ViewHolder holder, final String datas) {
                final ImageView imageView = holder.getConvertView().findViewById(R.id.img_txt_img);
                imageView.getLayoutParams();
                // SimpleTarget receives the decoded bitmap rather than drawing it, so its height
                // can set the row's height before anything is displayed.
                Glide.with(mContext).asBitmap().load(datas).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (bitmap != null){
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();;
                            // The width always fills the row, and the height follows the bitmap: a
                            // 1080×2000 bitmap gives a 2000px row, and a 1080×6000 bitmap gives a
                            // 4096px row, cropped at the centre.
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            //图片高度超过4096像素时只显示4096像素高并居中裁剪，点击图片可查看大图。
                            if (bitmapHeight > 4096){
                                layoutParams.height = 4096;
                                imageView.setLayoutParams(layoutParams);
                                // Loads the same URL into the view with centerCrop, so only the
                                // middle of the picture fills the capped height.
                                Glide.with((mContext))
                                        .asBitmap()
                                        .load(datas)
                                        .centerCrop()
                                        .into(imageView);
                            }else {
                                layoutParams.height = bitmapHeight;
                                imageView.setLayoutParams(layoutParams);
                                Glide.with((mContext))
                                        .asBitmap()
                                        .load(datas)
                                        .centerCrop()
                                        .into(imageView);
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                    }
                });
            }
        };
        commonAdapter.notifyDataSetChanged();
        imgTextListView.setAdapter(commonAdapter);
        // Opens the viewer at the tapped index, passing the whole URL list under "enlargeImage".
        imgTextListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,PictureDisplayActivity.class);
                intent.putExtra("position",position);
                intent.putStringArrayListExtra("enlargeImage",detailImgesUrl);
                startActivity(intent);
            }
        });

        // The request starts only after the picture list has been bound, using the page value from
        // the base refresh fragment.
        getDetailRecommentGoods(categroyInfoId,goodsCategoryId,page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fetches recommendations for the category and location on the io scheduler and delivers them
     * on the main thread. ErrorTransformer converts failures into ResponeThrowable values for
     * onError.
     */
    private void getDetailRecommentGoods(int categoryInfoId,int goodsCategoryId,int page){
        mallModel.getGoodsDetailRcommentGoodsList(categoryInfoId,goodsCategoryId, HomeIndexFragment.province, HomeIndexFragment.currentCity,
                HomeIndexFragment.district,page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver<List<GoodsBean>>() {
            @Override
            public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                // A failure shows a toast with its message, unless its code is 200.
                if (responeThrowable.getCode() != 200){
                    ToastUtils.showShort(mContext,responeThrowable.getMsg());
                }
            }

            @Override
            public void onNext(List<GoodsBean> goodsBeans) {
                super.onNext(goodsBeans);
                // A null or empty result leaves the grid without an adapter.
                if (goodsBeans != null && goodsBeans.size()>0){
                    goodsAdapter = new CommonAdapter<GoodsBean>(mContext, goodsBeans, R.layout.item_recomment_goods) {
                        @Override
                        public void convert(ViewHolder holder, final GoodsBean datas) {
                            TextView oldPriceTv = holder.getConvertView().findViewById(R.id.old_price_tv);
                            RoundedImageView goodImg = holder.getConvertView().findViewById(R.id.goods_img);
                            oldPriceTv.setText("￥"+datas.getMinPrice());
                            holder.setText(R.id.vip_price_tv,"￥"+datas.getVipMinPrice());
                            holder.setText(R.id.goods_name_tv,datas.getName());
                            Glide.with(mContext).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .format(DecodeFormat.PREFER_ARGB_8888).load(datas.getPicture()).into(goodImg);

                        }
                    };
                    goodsAdapter.notifyDataSetChanged();
                    adviseGoodsGridView.setAdapter(goodsAdapter);
                }
                // Tapping a cell looks up that cell's GoodsBean in the adapter and opens its
                // detail screen, passing the id as "goodsId".
                adviseGoodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        int goodId = ((GoodsBean) goodsAdapter.getItem(position)).getId();
                        intent.putExtra("goodsId",goodId);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
