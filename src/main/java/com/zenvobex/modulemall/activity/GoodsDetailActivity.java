/*
 * Shows one product's detail page: on start it requests the product detail, then fills the banner,
 * price, parameters and a two-tab image/video pager, then requests the shop coupons, and that
 * reply, success or failure, requests the first comments. The shop's province, city and district
 * from the detail reply are kept in fields and sent with the coupon, comment, rule, collect and
 * cart requests, so those calls need the detail to have arrived first; until then the fields are
 * null. Tapping buy, add-to-cart or the rule row fetches the rules and rebuilds the rule popup,
 * whose confirm button either opens order confirmation or adds to the cart, chosen by clickTag.
 * Other taps open coupon or parameter popups, toggle collection, dial, open the shop, or share the
 * product as a WeChat mini program card.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvobex.modulebase.AppConstant;
import com.zenvobex.modulebase.adapter.BaseFragmentPagerAdapter;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsCoupon;
import com.zenvobex.modulebase.bean.GoodsDetail;
import com.zenvobex.modulebase.bean.GoodsParams;
import com.zenvobex.modulebase.bean.GoodsRules;
import com.zenvobex.modulebase.bean.ShareLineData;
import com.zenvobex.modulebase.bean.UserComment;
import com.zenvobex.modulebase.common.FastOptionPopup;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulebase.view.CircleImageView;
import com.zenvobex.modulebase.view.CustomGridView;
import com.zenvobex.modulebase.view.CustomViewPager;
import com.zenvobex.modulebase.view.ListViewForScrollView;
import com.zenvobex.modulebase.view.ScanRecordPopup;
import com.zenvobex.modulebase.view.TranslucentScrollView;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.zenvobex.modulemall.fragment.GoodsImgTextFragment;
import com.zenvobex.modulemall.fragment.GoodsVideoShowFragment;
import com.zenvobex.modulemall.fragment.HomeIndexFragment;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import per.wsj.library.AndRatingBar;

/**
 * Registered under RouterPath.GOODS_DETAIL, so ARouter navigation to that path opens this
 * activity; its goodsId and goodsRuleId extras are copied in when init calls inject.
 */
@Route(path = RouterPath.GOODS_DETAIL)
public class GoodsDetailActivity extends BaseActivity {
    /**
     * 0 means not collected, 1 collected; it starts at 0 on every launch and only the collect
     * button flips it, before the request result is known.
     */
    int addCollectState = 0;
    @BindView(R2.id.add_to_collect_tv)
    TextView addCollectTv;
    @BindView(R2.id.more_option_img)
    ImageView moreOptonImg;

    /**
     * Taken from the detail reply and handed to the image-text fragment as "goodsCategoryId".
     */
    private int goodsCategoryId;

    @BindView(R2.id.user_comments_list)
    ListViewForScrollView commentsListView;
    @BindView(R2.id.null_comment_tv)
    TextView nullCommentTv;
    private ScanRecordPopup scanRecordPopup;

    /**
     * The shop's region from the detail reply; null until that reply arrives, and passed with
     * every later mall request that takes a region.
     */
    private String shopProvince;
    private String shopCity;
    private String shopDistrict;
    /*
     * 选择规格的PopuWindow
     * */
    private PopupWindow selectGoodsRulePop;
    /*
     * 选择商品参数的PopuWindow
     * */
    private PopupWindow selectGoodsParamsPop;
    /*
     * 选择优惠券的PopuWindow
     * */
    private PopupWindow selectGoodsCouponPop;

    /**
     * Appended to on each detail reply; the banner adapter reads it by position, so it must hold
     * the same list given to setData.
     */
    private ArrayList<String> bannerImgesUrl = new ArrayList<>();
    /**
     * Detail image URLs, handed to the image-text fragment in its arguments bundle.
     */
    private ArrayList<String> detailImgesUrl = new ArrayList<>();
    /**
     * Shared by getShopCoupon, which clears and refills it, and the coupon popup, whose adapter
     * reads it directly.
     */
    private ArrayList<GoodsCoupon> goodsCoupons = new ArrayList<>();
    /**
     * Comments shown on this page; getGoodsComments only appends to it.
     */
    private List<UserComment> userCommentLists = new ArrayList<>();
    @BindView(R2.id.big_pro_banner)
    XBanner goodsBanner;

    @BindView(R2.id.introduce_tv)
    TextView introduceTv;

    @BindView(R2.id.select_coupon_tv)
    RelativeLayout couponLayout;

    @BindView(R2.id.select_params_tv)
    TextView selectParamsTv;

    @BindView(R2.id.select_specification_tv)
    TextView selectSpecificationTv;
    @BindView(R2.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R2.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R2.id.comments_more_tv)
    TextView seeMoreCommentsTv;
    /*
     * 优惠券具体金额
     * */
    @BindView(R2.id.coupon_price_tv)
    TextView couponPriceTv;

    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;

    @BindView(R2.id.goods_detail_tab)
    XTabLayout goodsDetailTab;

    @BindView(R2.id.goods_detail_pager)
    CustomViewPager goodsDetailPager;

    @BindView(R2.id.mScrollView)
    TranslucentScrollView mScrollView;
    @BindView(R2.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * One model instance serves every network request made by this screen.
     */
    private MallModel mallModel = new MallModel();
    /*
     * 商品id
     * */
    public int goodsId = 0;
    /*
     * 规格弹窗确认按钮的操作
     * buyRightNow:立即购买
     * addToShoppingCar:加入购物车
     * */
    private String clickTag = "buyRightNow";
    private String goodsName;
    private String goodsPicture;
    private String video;
    private String videoPicture;
    private int categoryInfoId;
    private int shopInfoId;
    /**
     * Filled from the detail's baseParam JSON and shown in the parameters popup; any that are
     * never set stay null and show as empty text.
     */
    private String pictureSouce, productCapacity, productShape, productTexture;
    private List<GoodsParams> goodsParamsList;
    /**
     * Filled by getQQServer from the share-link entry named "serverQQ"; stays empty when no such
     * entry comes back.
     */
    private String qqServer = "";
    /**
     * Quantity chosen in the rule popup; a field, so it keeps its value across openings of the
     * popup, and the minus button never takes it below 1.
     */
    private int goodsNumber = 1;

    /**
     * The detail reply; choosing a rule overwrites its specification id and min price, and the
     * whole object goes to the order screen.
     */
    private GoodsDetail mGoodsBean;

    /*
     * 商品规格弹窗中显示所选规格信息的控件
     * */
    private TextView mSelectNameTv;
    /**
     * These four point at views of the most recently built rule popup; setSelectGoodsInfo writes
     * through them, so they must be assigned before it runs.
     */
    private TextView mSelectPriceTv;
    private TextView mRemainCountTv;
    private ImageView mSelectImg;

    /*
     * 由路由参数注入的商品规格id
     * */
    public int goodsRuleId;

    /**
     * Id of the rule currently checked in the popup; this is the id sent when adding to the cart.
     */
    private int defaultGoodsRuleId;
    private double defaultPrice;
    private String defaultName;
    private int defaultremain;
    private String defaultGoodsImgUrl;
    /**
     * Name of the checked rule, passed to the order screen as "goodsRule".
     */
    private String selectedGoodsRule;
    /**
     * Copied from the detail reply; a value of 2 makes the buy action show the sold-out toast
     * instead of opening the order screen.
     */
    private int isSaleEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initListenerAddData() {
        // Shows the title bar once the page scrolls past the banner and hides it again on the way
        // back up.
        mScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // The banner's last measured height, which stays 0 until the banner has been laid
                // out.
                int height = goodsBanner.getMeasuredHeight();
                int windowsHeight = Utils.getScreenHeight(mContext);
                int midlle = windowsHeight / 2;
                // With a 600px banner: t=700 shows the bar; scrolling back to t=550 from oldt=700
                // matches neither branch, so the bar stays; the next event at t=500 with oldt=550
                // hides it.
                if (t > height) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else if (oldt < height) {
                    titleLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("商品详情");
        Intent intent = getIntent();
        // Fills goodsId and goodsRuleId from the intent through the generated injector.
        ARouter.getInstance().inject(this);
        try {
            // Reads goodsId straight from the intent again, so an absent extra leaves it at 0
            // whatever was injected.
            goodsId=intent.getIntExtra("goodsId",0);
            Log.e("xx","详情商品id==="+goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scan-record popup slides in with the side_slip_style animation and closes on an
        // outside tap.
        scanRecordPopup = new ScanRecordPopup(this);
        scanRecordPopup.setAnimationStyle(R.style.side_slip_style);
        scanRecordPopup.setOutsideTouchable(true);
        scanRecordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The saved login token; it may be absent for a guest and is passed as is.
        String token = SpUtils.getString(mContext, "Token");
        // Starts the load chain: goods detail, then the coupon request, whose reply in turn
        // requests the comments.
        getGoodsDetailInfo(token, goodsId);
    }

    @OnClick({R2.id.back_to_img, R2.id.share_goods_img, R2.id.more_option_img, R2.id.select_coupon_tv, R2.id.add_shoopping, R2.id.select_specification_tv, R2.id.buy_right_now,R2.id.select_params_tv,R2.id.select_user_comment_tv,R2.id.comments_more_tv,R2.id.contacts_server,R2.id.business_shop,R2.id.add_collect})
    public void onClick(View view) {
        // One handler for all bound views, chosen by the clicked view's id.
        if (view.getId() == R.id.back_to_img) {
            finish();
        } else if (view.getId() == R.id.share_goods_img) {
            shareToFriends();
        } else if (view.getId() == R.id.more_option_img) {
            // Created on the first tap and reused; its listeners are reassigned on every tap.
            if (fastOptionPopup == null) {
                fastOptionPopup = new FastOptionPopup(mContext);
            }
            fastOptionPopup.showAsDropDown(moreOptonImg);
            // The shopping-car callback opens SystemMsgActivity and the home-index callback simply
            // closes this screen.
            fastOptionPopup.setGoToSystemMsgListener(new FastOptionPopup.GoToSystemMsgListener() {
                @Override
                public void gotoShoppingCar() {
                    startActivity(new Intent(mContext, SystemMsgActivity.class));
                }
            });
            fastOptionPopup.setGoToHomeIndexListener(new FastOptionPopup.GoToHomeIndexListener() {
                @Override
                public void gotoHomeIndex() {
                    finish();
                }
            });
            fastOptionPopup.setGoToSearchListener(new FastOptionPopup.GoToSearchListener() {
                @Override
                public void gotoSearch() {
                    startActivity(new Intent(mContext, SearchGoodsActivity.class));
                }
            });
            fastOptionPopup.setGoToMyFocusListener(new FastOptionPopup.GoToMyFocusListener() {
                @Override
                public void gotoMyFocus() {
                    ARouter.getInstance().build("/mine/my_collect").navigation();
                }
            });
            fastOptionPopup.setGoToScanRecordListener(new FastOptionPopup.GoToScanRecordListener() {
                @Override
                public void gotoScanRecord() {
                    ARouter.getInstance().build("/mine/scan_record").navigation();
                }
            });
            fastOptionPopup.setGoToFunctionFeedbackListener(new FastOptionPopup.GoToFunctionFeedbackListener() {
                @Override
                public void gotoFunction() {

                }
            });
        } else if (view.getId() == R.id.select_coupon_tv) {
            // Builds a fresh coupon popup from goodsCoupons on each tap.
            showGoodsCouponPopu();
        } else if (view.getId() == R.id.add_shoopping) {
            // clickTag decides what the rule popup's confirm button will do; it must be set before
            // getGoodsRules, whose reply builds that popup.
            clickTag = "addToShoppingCar";
            getGoodsRules(goodsId);

        } else if (view.getId() == R.id.select_specification_tv) {
            clickTag = "buyRightNow";
            // The rule row and the buy button both lead to the buy-now flow.
            getGoodsRules(goodsId);

        } else if (view.getId() == R.id.buy_right_now) {
            clickTag = "buyRightNow";
            getGoodsRules(goodsId);

        } else if (view.getId() == R.id.select_params_tv) {
            showGoodsParamsPopu();
        }else if (view.getId() == R.id.select_user_comment_tv) {
            //查看全部评论
            Intent intent = new Intent(mContext, UserCommentsActivity.class);
            // The comment screen gets the same goods id and shop region used for the short list
            // here.
            intent.putExtra("goodsId",goodsId);
            intent.putExtra("province",shopProvince);
            intent.putExtra("city",shopCity);
            intent.putExtra("district",shopDistrict);
            startActivity(intent);
        }else if (view.getId() == R.id.comments_more_tv) {
            //查看全部评论
            Intent intent = new Intent(mContext, UserCommentsActivity.class);
            intent.putExtra("goodsId",goodsId);
            intent.putExtra("province",shopProvince);
            intent.putExtra("city",shopCity);
            intent.putExtra("district",shopDistrict);
            startActivity(intent);
        }else if (view.getId() == R.id.contacts_server) {
            //拨打客服电话
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            intent.setData(Uri.parse("tel:" + "4000000000"));
            startActivity(intent);
        }else if (view.getId() == R.id.business_shop) {
            //进入店铺
            Intent intent = new Intent(mContext, ShopActivity.class);
            // shopInfoId comes from the detail reply and is 0 if that reply has not arrived.
            intent.putExtra("shopId",shopInfoId);
            startActivity(intent);
        }else if (view.getId() == R.id.add_collect) {
            String token = SpUtils.getString(mContext, "Token");
            // A guest tap does nothing here: state, icon and request are all skipped.
            if (Utils.userIsLogin(mContext)) {
                // The icon and state flip at once, before the request answers, so a failed request
                // leaves the icon showing the new state.
                if (addCollectState == 0) {
                    addCollectState = 1;
                    addCollectTv.setCompoundDrawablesWithIntrinsicBounds(null,mContext.getDrawable(R.mipmap.icon_add_collected),null,null);
                    addGoodsToCollect(token, goodsId);
                } else {
                    addCollectState = 0;
                    addCollectTv.setCompoundDrawablesWithIntrinsicBounds(null,mContext.getDrawable(R.mipmap.icon_add_collect),null,null);
                    removeGoodsToCollect(token,goodsId);
                }
            }
        }
    }

    /*
     * 获取评论列表
     * */
    private  void getGoodsComments(){
        // Read again on each call, so a login made since launch is picked up.
        String token = SpUtils.getString(mContext, "Token");
        // Requests the comments with 0 in the paging argument, using the shop region from the
        // detail reply.
        mallModel.getUserComments(token,goodsId,0,shopProvince, shopCity, shopDistrict).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<UserComment>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext,throwable.getMsg());
                    }

                    @Override
                    public void onNext(List<UserComment> userComments) {
                        super.onNext(userComments);
                        // With 5 comments only the first two are added and the see-more link
                        // shows; with 2 both are added and the link hides; with 0 the empty hint
                        // shows and the list is left as is.
                        if(userComments.size()>0){
                            if(userComments.size()>=3){
                                userCommentLists.add(userComments.get(0));
                                userCommentLists.add(userComments.get(1));
                                seeMoreCommentsTv.setVisibility(View.VISIBLE);
                            }else{
                                userCommentLists.addAll(userComments);
                                seeMoreCommentsTv.setVisibility(View.GONE);
                            }
                            // A new adapter is built over userCommentLists on each reply and set
                            // on the list view.
                            CommonAdapter<UserComment> commentAdapter = new CommonAdapter<UserComment>(mContext, userCommentLists, R.layout.item_goods_comment) {
                                @Override
                                public void convert(ViewHolder holder, final UserComment datas) {
                                    CircleImageView userHeadImg =holder.getConvertView().findViewById(R.id.user_head);
                                    CustomGridView commentImageGrid = holder.getConvertView().findViewById(R.id.comment_image_grid);
                                    AndRatingBar ratingBar = holder.getConvertView().findViewById(R.id.comment_score_ratingbar);
                                    ratingBar.setRating(datas.getScore());
                                    holder.setText(R.id.user_name_tv, datas.getNickName());
                                    holder.setText(R.id.comment_time_tv, datas.getTime());
                                    holder.setText(R.id.comment_content_tv,datas.getContent());
                                    // The comment's picture field is loaded into the round avatar
                                    // view.
                                    Glide.with(mContext).load(datas.getPicture()).into(userHeadImg);

                                    // Each comment row gets its own nested grid adapter over that
                                    // comment's image URLs.
                                    List<String> commentImagesUrl =datas.getPictures();
                                    CommonAdapter<String> commentImageAdapter = new CommonAdapter<String>(mContext, commentImagesUrl, R.layout.item_comment_image) {
                                        @Override
                                        public void convert(ViewHolder holder, String datas) {
                                            ImageView goodsImg =holder.getConvertView().findViewById(R.id.goods_img);
                                            Glide.with(mContext)
                                                    .asBitmap()//强制Glide返回一个Bitmap对象
                                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                    .format(DecodeFormat.PREFER_ARGB_8888)
                                                    .load(datas)
                                                    .into(goodsImg);

                                        }
                                    };
                                    commentImageAdapter.notifyDataSetChanged();
                                    commentImageGrid.setAdapter(commentImageAdapter);
                                }
                            };
                            // setAdapter below makes the list read the data anyway, so the notify
                            // before it has no rows to refresh.
                            commentAdapter.notifyDataSetChanged();
                            commentsListView.setAdapter(commentAdapter);
                            nullCommentTv.setVisibility(View.GONE);
                        }else{
                            nullCommentTv.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }
    private void getShopCoupon(int shopInfoId) {
        // Any error is swallowed here, but the comments are still requested so the comment
        // section loads even when the coupon request fails.
        mallModel.getShopCoupon(shopInfoId, shopProvince, shopCity, shopDistrict).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<List<GoodsCoupon>>())
                .subscribe(new BaseObserver<List<GoodsCoupon>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        getGoodsComments();
                    }

                    @Override
                    public void onNext(List<GoodsCoupon> goodsCouponList) {
                        super.onNext(goodsCouponList);
                        goodsCoupons.clear();
                        // An empty reply hides the coupon row entirely.
                        if (goodsCouponList.size() > 0) {
                            goodsCoupons.addAll(goodsCouponList);
                            couponLayout.setVisibility(View.VISIBLE);

                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        /*
                         * 店铺优惠券数据拉取完成之后，拉取用户的评论列表数据
                         * */
                        getGoodsComments();
                    }
                });
    }

    private void getGoodsDetailInfo(String token, int goodsId) {
        // The detail request uses the region cached in HomeIndexFragment's static fields; later
        // requests switch to the shop's own region taken from this reply.
        mallModel.getGoodsDetail(token, goodsId, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<GoodsDetail>())
                .subscribe(new BaseObserver<GoodsDetail>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                    }

                    @Override
                    public void onNext(GoodsDetail goodsDetail) {
                        super.onNext(goodsDetail);
                        // Kept whole because the rule popup edits it and the order screen receives
                        // it.
                        mGoodsBean = goodsDetail;
                        isSaleEmpty = goodsDetail.getIsSellingEmpty();
                        shopProvince = goodsDetail.getShopProvince();
                        shopCity = goodsDetail.getShopCity();
                        shopDistrict = goodsDetail.getShopDistrict();

                        goodsName = goodsDetail.getName();
                        goodsPicture = goodsDetail.getPicture();
                        L.e("xx", "商品名称:" + goodsName);
                        introduceTv.setText(goodsName);
                        video = goodsDetail.getVideo();
                        String baseParam = goodsDetail.getBaseParam();
                        // getString throws when a key is missing, so the keys after a missing one
                        // keep their old values; with "容量" missing, productCapacity, productShape
                        // and productTexture are all left unset.
                        if (!TextUtils.isEmpty(baseParam)) {
                            JSONObject objectSouce = null;
                            try {
                                objectSouce = new JSONObject(baseParam);
                                pictureSouce = objectSouce.getString("主图来源");
                                productCapacity = objectSouce.getString("容量");
                                productShape = objectSouce.getString("形状");
                                productTexture = objectSouce.getString("材质");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        videoPicture = goodsDetail.getVideoPicture();
                        categoryInfoId = goodsDetail.getCategoryInfoId();
                        goodsCategoryId = goodsDetail.getGoodsCategoryInfoId();
                        shopInfoId = goodsDetail.getShopInfoId();
                        L.e("xx", "传商品视频" + video);
                        L.e("xx", "传商品视频图片=" + videoPicture);
                        // The lowest price across rules is shown on the page until a rule is
                        // picked.
                        double minPrice = goodsDetail.getMinPrice();
                        goodsPriceTv.setText("￥" + minPrice);
                        // With no pictures the banner gets no data and no adapter.
                        if (goodsDetail.getPictures().size() > 0) {
                            for (int i = 0; i < goodsDetail.getPictures().size(); i++) {
                                String bannerImgUrl = goodsDetail.getPictures().get(i);
                                bannerImgesUrl.add(bannerImgUrl);
                            }
                            goodsBanner.setData(bannerImgesUrl, null);
                            goodsBanner.setmAdapter(new XBanner.XBannerAdapter() {

                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    ImageView imageView = (ImageView) view;
                                    String url = bannerImgesUrl.get(position);
                                    Glide.with(mContext).load(url).into(imageView);
                                }
                            });
                        }
                        // Collected here before the fragments are built, because the image-text
                        // fragment receives this list in its arguments.
                        if (goodsDetail.getDetailsPictures().size() > 0) {
                            for (int i = 0; i < goodsDetail.getDetailsPictures().size(); i++) {
                                detailImgesUrl.add(goodsDetail.getDetailsPictures().get(i));
                            }
                        }

        //加载商品图文详情和视频展示页
        String[] goodsIntroImgTabs = new String[]{"图文详情", "视频展示"};
        // Two tabs, image-text and video, built on each detail reply; only the first fragment also
        // gets the category ids and image list.
        mFragments = new ArrayList<>();
        GoodsImgTextFragment goodsImgTextFragment = new GoodsImgTextFragment();
        GoodsVideoShowFragment goodsVideoShowFragment = new GoodsVideoShowFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("goodsId", goodsId);
        bundle1.putInt("categoryInfoId", categoryInfoId);
        bundle1.putInt("goodsCategoryId", goodsCategoryId);
        bundle1.putStringArrayList("detailPictures", detailImgesUrl);
        goodsImgTextFragment.setArguments(bundle1);
        mFragments.add(goodsImgTextFragment);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("goodsId", goodsId);
        goodsVideoShowFragment.setArguments(bundle2);
        mFragments.add(goodsVideoShowFragment);
        // The adapter must be set before setupWithViewPager so the tabs take their titles from it.
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), goodsIntroImgTabs, mFragments);
        goodsDetailPager.setAdapter(mAdapter);
        goodsDetailTab.setTabMode(XTabLayout.MODE_FIXED);
        goodsDetailTab.setxTabDisplayNum(2);
        // A limit of 2 keeps both pages alive when switching tabs, so neither fragment is rebuilt.
        goodsDetailPager.setOffscreenPageLimit(2);
        goodsDetailPager.setCurrentItem(0);
        // The coupon request starts only now, because it needs shopInfoId and the shop region
        // stored from this reply.
        goodsDetailTab.setupWithViewPager(goodsDetailPager);
        /*
         * 拉取优惠券数据
         * */
        getShopCoupon(shopInfoId);
                    }
                });

    }

    /**
     * Inflates a new rule popup on every call, preselects the first rule and wires quantity,
     * confirm and item-click handlers; the caller must pass a non-empty list and show the popup.
     */
    private void initGoodsspecificationPop(List<GoodsRules> goodsRulesList) {
        int i;
        // Inflated with no parent, since the popup window owns the view.
        View specificationPopupView = getLayoutInflater().inflate(R.layout.view_popup_goods_standard, null);
        TextView selectedPriceTv = specificationPopupView.findViewById(R.id.selected_price_tv);
        TextView hasSelectedTv = specificationPopupView.findViewById(R.id.has_selected_tv);
        TextView remainTv = specificationPopupView.findViewById(R.id.remain_tv);
        ImageView selectedRuleImg = specificationPopupView.findViewById(R.id.selected_rule_img);
        ImageView subtractImg = specificationPopupView.findViewById(R.id.subtract_img);
        ImageView addImg = specificationPopupView.findViewById(R.id.add_img);
        TextView goodsNumberTv = specificationPopupView.findViewById(R.id.goods_number_tv);
        // Shows the quantity carried over from an earlier opening, not always 1.
        goodsNumberTv.setText("" + goodsNumber);
        // These assignments come before the loop below because its first pass calls
        // setSelectGoodsInfo, which writes to these views.
        mSelectPriceTv = selectedPriceTv;
        mSelectNameTv = hasSelectedTv;
        mRemainCountTv = remainTv;
        mSelectImg = selectedRuleImg;

        ImageView closeSelectorImg = specificationPopupView.findViewById(R.id.close_selector_img);
        /*
         * 完成按钮
         * */
        Button confirmBtn = specificationPopupView.findViewById(R.id.confirm_btn);


        // Shows every rule; the checked one is drawn with the red outline by MyAdapter.
        ListView selectRuleLv = specificationPopupView.findViewById(R.id.select_rule_lv);
        /*
         * 默认选中第一个规格
         * */

        for (i = 0; i < goodsRulesList.size(); i++) {
            // The first rule is always preselected and all others are unchecked, so a fresh popup
            // never carries a check from the previous opening. Like a list click, this default
            // also sets mGoodsBean's min price.
            if (i == 0) {
                goodsRulesList.get(0).setChecked(true);
                defaultGoodsRuleId = goodsRulesList.get(0).getId();
                selectedGoodsRule = goodsRulesList.get(0).getName();
                mGoodsBean.setSpecificationId(defaultGoodsRuleId + "");
                defaultPrice = goodsRulesList.get(0).getPrice();
                mGoodsBean.setMinPrice(defaultPrice);
                defaultName = goodsRulesList.get(0).getName();
                defaultremain = goodsRulesList.get(0).getInventoryQuantity();
                defaultGoodsImgUrl = goodsRulesList.get(0).getPicture();
                setSelectGoodsInfo(defaultName, defaultremain, defaultGoodsImgUrl, defaultPrice);
            } else {
                goodsRulesList.get(i).setChecked(false);

            }
        }


        // The adapter and this popup share goodsRulesList, so changing a rule's checked flag
        // changes what the adapter draws.
        MyAdapter myAdapter = new MyAdapter(mContext, goodsRulesList);
        selectRuleLv.setAdapter(myAdapter);
        selectRuleLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        closeSelectorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGoodsRulePop.dismiss();
            }
        });
        /*
         * 商品数目减一
         * */
        subtractImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity 1 is the floor: a tap at 1 leaves the text unchanged.
                if (goodsNumber > 1) {
                    goodsNumber--;
                    goodsNumberTv.setText("" + goodsNumber);
                }

            }
        });
        /*
         * 商品数目加一
         * */
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is checked against the stock shown in the popup.
                goodsNumber++;
                goodsNumberTv.setText("" + goodsNumber);

            }
        });
        /*
         * 确认按钮点击事件：立即购买或加入购物车
         * */
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SpUtils.getString(mContext, "Token");
                // A guest tap does nothing and the popup stays open.
                if (Utils.userIsLogin(mContext)) {
                    if (clickTag.equals("buyRightNow")) {
                        // Buy-now sends the edited mGoodsBean, the rule name and the quantity to
                        // the order screen.
                        if (isSaleEmpty != 2) {
                            Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                            intent.putExtra("goodsBean", mGoodsBean);
                            intent.putExtra("goodsRule", selectedGoodsRule);
                            intent.putExtra("goodsNumber", goodsNumber);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(mContext, "很抱歉，该商品已售空！");
                        }

                    } else {
                        // Add-to-cart sends the checked rule's id, not the goods id.
                        addGoodsToShoppingCar(token, defaultGoodsRuleId, goodsNumber);
                    }
                    // Closed only after a logged-in tap, whatever the branch.
                    if (selectGoodsRulePop != null && selectGoodsRulePop.isShowing()) {
                        selectGoodsRulePop.dismiss();
                    }
                }
            }
        });
        /*
         * 当用户点击列表时
         * */

        selectRuleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*
                 * 获取当前选中的规格
                 * */
                GoodsRules goodsRule = (GoodsRules) myAdapter.getItem(position);

                // Matching is by name, not position: every rule with the clicked name is checked,
                // every other rule unchecked, and the last rule with that name sets the id, name
                // and price.
                for (GoodsRules goodsRules : goodsRulesList) {
                    if (goodsRules.getName().equals(goodsRule.getName())) {
                        defaultGoodsRuleId = goodsRules.getId();
                        selectedGoodsRule = goodsRules.getName();
                        mGoodsBean.setSpecificationId(defaultGoodsRuleId + "");
                        mGoodsBean.setMinPrice(goodsRules.getPrice());
                        goodsRules.setChecked(true);
                        setSelectGoodsInfo(goodsRules.getName(), goodsRules.getInventoryQuantity(), goodsRules.getPicture(), goodsRules.getPrice());
                    } else {
                        goodsRules.setChecked(false);
                    }
                }
                L.e("xx", "ListView被点击");
                // Forces the list to redraw so the red outline moves to the new choice.
                myAdapter.notifyDataSetInvalidated();
            }
        });
        // Full-screen and focusable, so the popup takes the user's input until it closes.
        selectGoodsRulePop = new PopupWindow(specificationPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        selectGoodsRulePop.setBackgroundDrawable(new BitmapDrawable());
        selectGoodsRulePop.setAnimationStyle(R.style.PickStyle);
        selectGoodsRulePop.setOutsideTouchable(true);
        // Returning false lets every touch reach the popup's normal handling.
        selectGoodsRulePop.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        selectGoodsRulePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /*
     * 显示店铺优惠券
     * */
    private void showGoodsCouponPopu() {
        // A new popup with its own adapter over goodsCoupons is built on each call.
        View couponPopupView = getLayoutInflater().inflate(R.layout.view_popup_common,
                null);
        TextView selectedTitle = couponPopupView.findViewById(R.id.select_title_tv);
        selectedTitle.setText("店铺优惠券");
        ImageView closeSelectorImg = couponPopupView.findViewById(R.id.close_selector_img);
        ListView selectAddressLv = couponPopupView.findViewById(R.id.select_address_lv);
        closeSelectorImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGoodsCouponPop.dismiss();
            }
        });
        /*
         * 给店铺优惠券列表设置适配器
         * */
        CommonAdapter<GoodsCoupon> goodsCouponAdapter = new CommonAdapter<GoodsCoupon>(mContext, goodsCoupons, R.layout.item_goods_coupon) {
            @Override

            public void convert(ViewHolder holder, final GoodsCoupon datas) {
                // Each row shows a coupon's name and price.
                holder.setText(R.id.goods_coupon_name_tv, datas.getName());
                holder.setText(R.id.goods_coupon_price_tv, "￥" + datas.getPrice());
                holder.setOnClickListener(R.id.get_coupon_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping get coupon only writes that price into the page's coupon label;
                        // nothing is sent to the server.
                        couponPriceTv.setText("优惠券  " + "￥" + datas.getPrice());
                    }
                });
            }
        };
        goodsCouponAdapter.notifyDataSetChanged();
        selectAddressLv.setAdapter(goodsCouponAdapter);

        // A non-null background together with outside-touchable lets a tap outside close the
        // popup.
        selectGoodsCouponPop = new PopupWindow(couponPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        selectGoodsCouponPop.setBackgroundDrawable(new BitmapDrawable());
        selectGoodsCouponPop.setAnimationStyle(R.style.PickStyle);
        selectGoodsCouponPop.setOutsideTouchable(true);
        selectGoodsCouponPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Anchored to the parameters row and opened at the bottom of the screen.
        selectGoodsCouponPop.showAtLocation(selectParamsTv, Gravity.BOTTOM, 0, 0);
    }


    /*
     * 显示商品详细参数
     * */
    private void showGoodsParamsPopu() {
        View goodsParamsView = getLayoutInflater().inflate(R.layout.view_goods_params,
                null);
        TextView selectedTitle = goodsParamsView.findViewById(R.id.select_title_tv);
        selectedTitle.setText("商品参数");
        ImageView closePopupImg = goodsParamsView.findViewById(R.id.close_popup_img);
        TextView pictureSourceTv = goodsParamsView.findViewById(R.id.picture_source_tv);
        TextView productCapacityTv = goodsParamsView.findViewById(R.id.product_capacity_tv);
        TextView productShapeTv = goodsParamsView.findViewById(R.id.product_shape_tv);
        TextView productTextureTv = goodsParamsView.findViewById(R.id.product_texture_tv);
        // These four values come from the detail's baseParam; any not parsed show as empty text.
        pictureSourceTv.setText(pictureSouce);
        productCapacityTv.setText(productCapacity);
        productShapeTv.setText(productShape);
        productTextureTv.setText(productTexture);
        closePopupImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGoodsParamsPop.dismiss();
            }
        });

        // A new parameters popup is built on each tap, like the coupon one.
        selectGoodsParamsPop = new PopupWindow(goodsParamsView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        selectGoodsParamsPop.setBackgroundDrawable(new BitmapDrawable());
        selectGoodsParamsPop.setAnimationStyle(R.style.PickStyle);
        selectGoodsParamsPop.setOutsideTouchable(true);
        selectGoodsParamsPop.setBackgroundDrawable(new BitmapDrawable(getResources()));
        selectGoodsParamsPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        selectGoodsParamsPop.showAtLocation(selectParamsTv, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Draws the rule list for the rule popup, outlining each rule whose checked flag is set; the
     * flags live in the shared rule list, not in this adapter.
     */
    public class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<GoodsRules> mDataList;
        private List<Boolean> mCheckList;
        private int selectedPosition = -1;

        public MyAdapter(Context mContext, List<GoodsRules> mDataList) {
            this.mContext = mContext;
            this.mDataList = mDataList;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates a new row on every call instead of reusing convertView, so each redraw
            // rebuilds every visible row.
            convertView = View.inflate(mContext, R.layout.item_goods_rule, null);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = convertView.findViewById(R.id.item_rule_layout);
            viewHolder.ruleImg = convertView.findViewById(R.id.goods_rule_image);
            viewHolder.ruleIntroduceTv = convertView.findViewById(R.id.rule_introduce_tv);
            convertView.setTag(viewHolder);
            // The background follows the rule's own checked flag, which the popup's item-click
            // handler sets.
            if (mDataList.get(position).isChecked()) {

                viewHolder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.round_stroke_red_5dp));
            } else {
                viewHolder.itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.round_solid_gray_5dp));
            }
            viewHolder.ruleIntroduceTv.setText(mDataList.get(position).getName());
            String picture = mDataList.get(position).getPicture();
            Glide.with(mContext).load(picture).into(viewHolder.ruleImg);
            viewHolder.ruleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            return convertView;
        }

        public final class ViewHolder {
            LinearLayout itemLayout;
            ImageView ruleImg;

            TextView ruleIntroduceTv;

        }
    }

    /*
     * 将商品加入收藏
     * */
    public void addGoodsToCollect(String token, int goodsId) {
        // Adds the product to the user's collection using the shop's region.
        mallModel.addGoodsToCollect(token, goodsId, shopProvince, shopCity, shopDistrict).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // A code of 200 arriving as an error is ignored silently; any other code
                        // shows the server's message.
                        if (throwable.getCode() != 200) {
                            ToastUtils.showShort(mContext, throwable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ToastUtils.showShort(mContext, "加入收藏成功");


                    }
                });
    }

    /*
     * 将收藏中的商品移除
     * */
    public void removeGoodsToCollect(String token, int goodsId) {
        mallModel.removeGoodsToCollect(token, goodsId, shopProvince, shopCity, shopDistrict).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        if (throwable.getCode() != 200) {
                            ToastUtils.showShort(mContext, throwable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ToastUtils.showShort(mContext, "取消收藏成功");


                    }
                });
    }

    /*
     * PopupWindow中商品规格信息固定部分赋值
     * */
    private void setSelectGoodsInfo(String hasSlectedRuleName, int hasSelectedNum, String url, double commodityPrice) {
        // Writes the checked rule's name, price, stock and picture into the header of the current
        // rule popup.
        mSelectNameTv.setText(hasSlectedRuleName);
        mSelectPriceTv.setText("￥" + commodityPrice);
        mRemainCountTv.setText("库存：" + hasSelectedNum);
        Glide.with(mContext).load(url).into(mSelectImg);
    }

    /**
     * 通过Intent.ACTION_SEND分享商品
     */
    public  void shareQQ(Context context, String content) {
        // The QQ check here goes through Utils; the share only starts when that check passes.
        boolean installed = Utils.isQQClientAvailable(context);
        if (installed) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent names an explicit activity in the QQ package, so the system chooser is
            // skipped.
            ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            intent.setComponent(componentName);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您需要安装QQ客户端", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 是否安装了QQ客户端
     */
    public static boolean isQQClientAvailable(Context context) {
        // Scans every installed package and returns true at the first whose name is
        // com.tencent.mobileqq.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * 联系客服，先拉取链接，客户端判断有没有安装QQ客户端
     * 没安装提示安装QQ，安装的话，启动QQ客户端
     * */
    private void getQQServer() {
        // Fetches the share-link entries, picks the QQ number and opens a QQ chat with it, or asks
        // the user to install QQ.
        mallModel.getShareLink().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<List<ShareLineData>>())
                .subscribe(new BaseObserver<List<ShareLineData>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(List<ShareLineData> shareLineDataList) {
                        super.onNext(shareLineDataList);
                        if (shareLineDataList != null) {
                            for (int i = 0; i < shareLineDataList.size(); i++) {
                                ShareLineData shareLineData = shareLineDataList.get(i);
                                // When several entries are named "serverQQ", the last one wins.
                                if (shareLineData.getName().equals("serverQQ")) {
                                    qqServer = shareLineData.getValue();
                                }
                            }
                            boolean qqAvailable = isQQClientAvailable(mContext);
                            if (qqAvailable) {
                                // Opens QQ's chat scheme for the number just read; if none was
                                // found, qqServer keeps its previous value.
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqServer;
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                ToastUtils.showShort(mContext, "请先安装QQ客户端");
                            }
                        }


                    }
                });
    }


    /*
     * 获取商品规格
     * */
    public void getGoodsRules(int goodsId) {
        // Each successful reply builds a new rule popup and shows it; the confirm action depends
        // on clickTag set by the tap.
        mallModel.getGoodsRule(goodsId, shopProvince, shopCity, shopDistrict).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<List<GoodsRules>>())
                .subscribe(new BaseObserver<List<GoodsRules>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        if (throwable.getCode() != 200) {
                            ToastUtils.showShort(mContext, throwable.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<GoodsRules> goodsRulesList) {
                        super.onNext(goodsRulesList);
                        // An empty rule list opens no popup.
                        if (goodsRulesList.size() > 0) {
                            initGoodsspecificationPop(goodsRulesList);
                            selectGoodsRulePop.showAtLocation(selectSpecificationTv, Gravity.BOTTOM, 0, 0);
                        }


                    }
                });
    }

    /*
     * 将商品加入购物车
     * */
    public void addGoodsToShoppingCar(String token, int goodsRuleId, int goodsCount) {
        // Adds the given quantity of one rule to the cart, then posts a sticky
        // "refreshShoppingCar" event.
        mallModel.addGoodsToShoppingcar(token, goodsRuleId, goodsCount, shopProvince, shopCity, shopDistrict).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        // A code of 200 arriving as an error is treated as success, with the same
                        // toast and event as onNext.
                        if (throwable.getCode() != 200) {
                            ToastUtils.showShort(mContext, throwable.getMsg());
                        } else {
                            ToastUtils.showShort(mContext, "添加成功，请在购物车结算");

                            // Sticky, so a shopping-car screen that registers later still receives
                            // it.
                            EventBus.getDefault().postSticky("refreshShoppingCar");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ToastUtils.showShort(mContext, "添加成功，请在购物车结算");

                        EventBus.getDefault().postSticky("refreshShoppingCar");

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // finish is requested before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The banner stops auto-playing whenever the screen is no longer visible.
        goodsBanner.stopAutoPlay();

    }

    /**
     * Reports share results; on the plain-text error it falls back to the QQ share and copies the
     * text to the clipboard.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(GoodsDetailActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Chosen by matching the error's text, so any other error is ignored.
            if(t.toString().contains("该平台不支持纯文本分享")){
                shareQQ(mContext,"示例商城商品信息");
                ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText("示例商城商品信息"); // 复制

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GoodsDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /*
     * 微信分享小程序
     * */
    private void shareToFriends() {
        // Builds a WeChat mini program card that opens the product page for this goods id.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = " "; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // The goods id is the only data passed to the mini program page.
        miniProgramObj.path = "/pages/product/product?data=" + goodsId; //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = goodsName;
        msg.description = goodsName;

        // Without a product picture nothing is sent, since the card's thumbnail comes from that
        // picture.
        if (!TextUtils.isEmpty(goodsPicture)) {
            Log.e("xx", "可以分享cardPicture=" + goodsPicture);
            Utils utils = new Utils();
            utils.getBitmapByUrl(goodsPicture);
            utils.setTransferNetWorkPictureToBitmapListener(new Utils.TransferNetWorkPictureToBitmapListener() {
                @Override
                public void transferSuccess(Bitmap bitmap) {
                    if (bitmap != null) {
                        // Scales to a fixed 500x500 whatever the source shape, so an 800x600 image
                        // is stretched into a square.
                        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 500, 500, true);
                        // createScaledBitmap may return the source itself when it is already 500x500
                        if (thumb != bitmap) {
                            bitmap.recycle();
                        }
                        // The thumbnail bytes go into the message; the request is only sent after
                        // the picture has loaded.
                        msg.thumbData = Utils.bmpToByteArray(thumb, true);
                        Log.e("xx", "图片大小=" + msg.thumbData.length);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        // WXSceneSession sends the card to a chat, not to moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        AppConstant.wx_api.sendReq(req);
                    }
                }
            });
        }

    }
    /**
     * Appends the current time in milliseconds to the type so each request gets a new transaction
     * id; with a null type the id is the time alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Created on the first tap of the more-options button.
     */
    FastOptionPopup fastOptionPopup = null;//快速选项popup


}
