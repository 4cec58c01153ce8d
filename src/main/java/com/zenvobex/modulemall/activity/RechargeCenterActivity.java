/*
 * Recharge-center screen reached through the RECHARGE_CENTER route. init sets the title text.
 * initListenerAddData injects the route extras, shows the two picture URLs with Glide when both
 * are present, and requests recharge data with the saved login token through MallModel.
 * Submit-button clicks arrive through the generated view binding.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.LoginMineBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.HorizontalListView;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = RouterPath.RECHARGE_CENTER)
public class RechargeCenterActivity extends BaseActivity {
    private double totalPrice = 100.00;
    private String rechargeMount;
    private String userId;
    private int rechargeId;
    private int rechargeAmount;
    /**
     * Public so the generated ARouter injector can assign it directly; it is null until inject
     * runs.
     */
    @Autowired
    public LoginMineBean mLoginMineBean;
    @Autowired(name = "selectPicture")
    public String selectPicture;
    @Autowired(name = "introducePicture")
    public String introducePicture;
    @Autowired(name = "originalPicture")
    public String originalPicture;
    /**
     * Package-private so the generated view binding can assign it; the R2 id is the annotation
     * constant for R.id.horizontal_lv.
     */
    @BindView(R2.id.horizontal_lv)
    HorizontalListView horizontalListView;
    @BindView(R2.id.recharge_introduce_img)
    ImageView rechargeIntroduceImg;
    @BindView(R2.id.show_original_img)
    ImageView showOriginalImg;
    private final int charMaxNum = 6;
    MallModel mallModel = new MallModel();
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("充值中心");
    }

    /**
     * 加载数据
     */
    @Override
    protected void initListenerAddData() {
        // Must run before the checks below, because introducePicture and originalPicture are only
        // set by this injection.
        ARouter.getInstance().inject(this);
        // Both images load only when both URLs are non-empty; if either one is missing, neither is
        // loaded.
        if(!TextUtils.isEmpty(introducePicture)&&!TextUtils.isEmpty(originalPicture)){
            Glide.with(mContext).load(introducePicture).fitCenter().into(rechargeIntroduceImg);
            Glide.with(mContext).load(originalPicture).fitCenter().into(showOriginalImg);
        }
        getRechargeInfo();
    }

    @OnClick({R2.id.recharge_submit_btn})
    public void onClick(View view){
        int id = view.getId();
        // Compares against R.id at runtime; R2 ids appear only in annotations, which need
        // compile-time constants.
        if(id==R.id.recharge_submit_btn){
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_center;
    }

    private void getRechargeInfo(){
        // The token saved under the "Token" key is sent with the request.
        final String Token = SpUtils.getString(mContext, "Token");
        // The request runs on the io scheduler and results arrive on the main thread, so the toast
        // in onError can touch the UI; onError receives an ExceptionHandler.ResponeThrowable and
        // shows its message.
        mallModel.getRechargeListOnLigin(Token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<LoginMineBean>())
                .subscribe(new BaseObserver<LoginMineBean>() {
                    @Override
                    public void onNext(LoginMineBean loginMineBean) {
                        // The result goes only to BaseObserver; this activity does not store it.
                        super.onNext(loginMineBean);
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
