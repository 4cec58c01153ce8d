/*
 * Shows the reviews of one product. The goods id and the shop's province, city and district arrive
 * as Intent extras and are sent with the stored token to MallModel.getUserComments. A non-empty
 * result becomes a list whose rows show avatar, name, time, text, star score and a nested grid of
 * review photos. An empty result hides the list and shows the empty-data text, and request errors
 * appear as a short toast.
 */
package com.zenvobex.modulemall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.UserComment;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.CircleImageView;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import per.wsj.library.AndRatingBar;

/**
 * 商品评价列表
 */
public class UserCommentsActivity extends BaseActivity {

    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.null_data_tv)
    TextView nullCommentTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private int goodsId;
    private String shopProvince;
    private String shopCity;
    private String shopDistrict;
    private MallModel mallModel = new MallModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("商品评价");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_goods;
    }

    @Override
    protected void initListenerAddData() {
        Intent intent = getIntent();
        // goodsId falls back to 0 when the extra is absent; getStringExtra gives null for any
        // missing location extra.
        goodsId = intent.getIntExtra("goodsId", 0);
        shopProvince = intent.getStringExtra("province");
        shopCity = intent.getStringExtra("city");
        shopDistrict = intent.getStringExtra("district");
        getGoodsComments();
    }

    /**
     * 获取评价列表
     */
    private void getGoodsComments() {
        // The value stored under the key Token is passed as the first argument of the request.
        String token = SpUtils.getString(mContext, "Token");
        // The request runs on the IO scheduler and results come back on the main thread, which the
        // view changes in onNext need. The third argument is always 0 here.
        mallModel.getUserComments(token, goodsId, 0, shopProvince, shopCity, shopDistrict).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<UserComment>>())
                .subscribe(new BaseObserver<List<UserComment>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // Only the message is shown; the list and the empty text keep whatever
                        // visibility they had.
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                    }

                    @Override
                    public void onNext(List<UserComment> userComments) {
                        super.onNext(userComments);
                        if (userComments.size() > 0) {
                            // A new adapter is built for each response, so each call replaces all
                            // rows that are shown.
                            CommonAdapter<UserComment> commonAdapter = new CommonAdapter<UserComment>(mContext, userComments, R.layout.item_goods_comment) {
                                @Override
                                public void convert(ViewHolder holder, UserComment data) {
                                    CircleImageView userHead = holder.getConvertView().findViewById(R.id.user_head);
                                    CustomGridView commentImgGrid = holder.getConvertView().findViewById(R.id.comment_image_grid);
                                    AndRatingBar ratingBar = holder.getConvertView().findViewById(R.id.comment_score_ratingbar);
                                    // The score goes straight into the rating bar, so its value is
                                    // read as a number of stars.
                                    ratingBar.setRating(data.getScore());
                                    holder.setText(R.id.user_name_tv, data.getNickName());
                                    holder.setText(R.id.comment_time_tv, data.getTime());
                                    holder.setText(R.id.comment_content_tv, data.getContent());
                                    // The avatar is loaded by Glide from the review's picture path
                                    // into the circular image view.
                                    Glide.with(mContext).load(data.getPicture()).into(userHead);
                                    List<String> imgPathList = data.getPictures();
                                    // Each review row gets its own adapter over that review's
                                    // photo paths, set on the grid every time the row is bound; a
                                    // review with three paths shows a grid of three images.
                                    CommonAdapter<String> commentAdapter = new CommonAdapter<String>(mContext, imgPathList, R.layout.item_comment_image) {
                                        @Override
                                        public void convert(ViewHolder holder, String data) {
                                            ImageView goodsImg = holder.getConvertView().findViewById(R.id.goods_img);
                                            // Photos decode as ARGB_8888 bitmaps, and
                                            // DiskCacheStrategy.RESOURCE keeps only the decoded,
                                            // transformed result on disk.
                                            Glide.with(mContext).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).format(DecodeFormat.PREFER_ARGB_8888)
                                                    .load(data).into(goodsImg);
                                        }
                                    };
                                    commentAdapter.notifyDataSetChanged();
                                    commentImgGrid.setAdapter(commentAdapter);
                                }
                            };
                            commonAdapter.notifyDataSetChanged();
                            commonListView.setAdapter(commonAdapter);
                            // This branch and the else branch set opposite visibilities, so after
                            // any response exactly one of list and empty text shows.
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullCommentTv.setVisibility(View.GONE);
                        } else {
                            nullCommentTv.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
