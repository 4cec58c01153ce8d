package com.zenvobex.modulemall.fragment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsDetail;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品视频展示
 * The "视频展示" tab of the goods detail page. It loads the detail of the goods in the "goodsId"
 * argument and sets the player up with the goods video and its cover picture. Playback starts
 * when the user taps play, and stops when the page is paused.
 */
public class GoodsVideoShowFragment extends BaseFragment {
    @BindView(R.id.goods_video_play)
    JCVideoPlayerStandard jcVideoPlayer;
    private MallModel mallModel = new MallModel();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_video_show;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initListenerAddData() {
        // A missing "goodsId" argument reads as 0.
        int goodsId = getArguments() == null ? 0 : getArguments().getInt("goodsId");
        String token = SpUtils.getString(mContext, "Token");
        mallModel.getGoodsDetail(token, goodsId, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<GoodsDetail>())
                .subscribe(new BaseObserver<GoodsDetail>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(GoodsDetail goodsDetail) {
                        super.onNext(goodsDetail);
                        // The view may be gone if the page closed before the reply came.
                        if (jcVideoPlayer == null || goodsDetail == null) {
                            return;
                        }
                        showVideo(goodsDetail);
                    }
                });
    }

    private void showVideo(GoodsDetail goodsDetail) {
        jcVideoPlayer.setUp(goodsDetail.getVideo(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL,
                goodsDetail.getName() == null ? "" : goodsDetail.getName());
        if (!TextUtils.isEmpty(goodsDetail.getVideoPicture())) {
            Glide.with(mContext).load(goodsDetail.getVideoPicture()).centerCrop().into(jcVideoPlayer.thumbImageView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the detail page leaves the screen.
        JCVideoPlayer.releaseAllVideos();
    }
}
