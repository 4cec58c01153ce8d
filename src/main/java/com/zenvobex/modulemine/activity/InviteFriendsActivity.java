/*
 * Shows the invite-and-earn screen: the user's invite ID, a two-tab pager of successful invites
 * and an earnings ranking, and totals of invited friends and commission earned. init builds the
 * pager and starts an asynchronous request for share settings. When that request answers,
 * shareLink is built from the "link" entry plus the stored uid, and the link and encoding buttons
 * do nothing until then. initListenerAddData fills in the invite ID and asks for the totals using
 * the stored token. One onClick handles every tap: it sends the link to a WeChat chat, opens an
 * encoding dialog for the link, or opens the reward rule dialog.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.zenvobex.modulebase.AppConstant;
import com.zenvobex.modulebase.adapter.BaseFragmentPagerAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.InvitedFriendsAndEarn;
import com.zenvobex.modulebase.bean.ShareLineData;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.fragment.EarnListFragment;
import com.zenvobex.modulemine.fragment.SuccessInviteFragment;
import com.zenvobex.modulemine.model.MineModel;
import com.zenvobex.modulemine.view.EncodingDialog;
import com.zenvobex.modulemine.view.RewardRuleDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.INVITE_FRIENDS)
public class InviteFriendsActivity extends BaseActivity {
    /**
     * One model instance serves both requests, the share settings and the invite totals.
     */
    MineModel mineModel = new MineModel();
    @BindView(R2.id.invite_code_tv)
    TextView inviteCodeTv;
    @BindView(R2.id.product_link)
    TextView productLink;
    @BindView(R2.id.product_encoding)
    TextView productEncoding;

    @BindView(R2.id.invite_tab)
    XTabLayout inviteTab;
    @BindView(R2.id.invite_viewpager)
    ViewPager inviteViewPager;
    @BindView(R2.id.invited_fiends_tv)
    TextView invitedFriendsTv;
    @BindView(R2.id.has_earn_tv)
    TextView hasEarnTv;

    /**
     * The fragment list and the title array are matched by index, so both must be kept in the same
     * order.
     */
    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * Both dialogs are created on first tap and reused afterwards. encodingDialog keeps the link
     * it was built with, so a later change to shareLink does not reach it.
     */
    EncodingDialog encodingDialog;
    RewardRuleDialog rewardRuleDialog;

    ImageView encodingImg;
    /**
     * Stays null until the share settings arrive; both share buttons return early while it is
     * null.
     */
    private String shareLink;
    /**
     * Read once in init so the share-settings callback can append it to the link.
     */
    private String userId;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我要赚钱");
        userId = SpUtils.getString(mContext, "uid");
        // Index 0 is the successful-invites tab and index 1 the earnings ranking, matching the
        // order in mFragments.
        String[] titleStr = {"成功邀请", "赚钱榜"};
        //初始化tab
        mFragments = new ArrayList<>();
        mFragments.add(new SuccessInviteFragment());
        mFragments.add(new EarnListFragment());

        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titleStr, mFragments);
        inviteViewPager.setAdapter(mAdapter);
        // Fixed mode with a display count of 2 keeps both tabs visible together instead of
        // scrolling.
        inviteTab.setTabMode(XTabLayout.MODE_FIXED);
        inviteTab.setxTabDisplayNum(2);
        // Called after setAdapter so the tabs take their titles from the adapter's titleStr.
        inviteTab.setupWithViewPager(inviteViewPager);
        // Only starts the request; the result arrives later on the main thread and sets shareLink.
        getShareData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_encoding;
    }

    @Override
    protected void initListenerAddData() {
        // The same "uid" key also supplies userId and the WeChat request's userOpenId.
        String uid = SpUtils.getString(mContext, "uid");
        inviteCodeTv.setText("我的邀请ID:" + uid);
        getInvitedFriendsAndEarn();
    }

    @OnClick({R2.id.product_link, R2.id.product_encoding, R2.id.reward_rule_tv})
    void onClick(View view) {
        // Compares against R.id values because the R2 constants exist only for the annotations in
        // this module.
        if (view.getId() == R.id.product_link) {
            //分享url
            Log.e("xx", "分享Url=" + shareLink);
            if (shareLink == null) {
                return;
            }
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareLink;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "好味坊送福利啦！";
            msg.description = "邀请餐饮店老板下单赚取佣金";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_app);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // Sends to a single chat session rather than another WeChat scene.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.userOpenId = SpUtils.getString(mContext, "uid");
            //调用api接口，发送数据到微信
            AppConstant.wx_api.sendReq(req);
        } else if (view.getId() == R.id.product_encoding) {
            if (shareLink == null) {
                return;
            }
            if (encodingDialog == null) {
                encodingDialog = new EncodingDialog(mContext, shareLink);
            }
            encodingDialog.show();
        }else if (view.getId()==R.id.reward_rule_tv){
            if (rewardRuleDialog == null) {
                rewardRuleDialog = new RewardRuleDialog(mContext);
            }
            // The listener is set again on every tap; each time it dismisses the same reused
            // dialog.
            rewardRuleDialog.setOnClickCancelListener(new RewardRuleDialog.OnClickCancelListener() {
                @Override
                public void onClick() {
                    rewardRuleDialog.dismiss();
                }
            });
            rewardRuleDialog.show();
        }
    }

    /**
     * 获取分享链接和客服热线数据
     */
    private void getShareData() {
        // Network work runs on the io scheduler and the result is delivered on the main thread, so
        // onNext can safely write fields that the click handler reads.
        mineModel.getShareLink().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(new HttpServiceInstance.ErrorTransformer<List<ShareLineData>>())
            .subscribe(new BaseObserver<List<ShareLineData>>() {
                @Override
                public void onNext(List<ShareLineData> shareLineDatas) {
                    super.onNext(shareLineDatas);
                    // A null list leaves shareLink unchanged.
                    if (shareLineDatas != null) {
                        for (int i = 0; i < shareLineDatas.size(); i++) {
                            ShareLineData shareLineData = shareLineDatas.get(i);
                            //获取分享链接参数
                            if (shareLineData.getName().equals("link")) {
                                // Plain concatenation with no separator: a value "abc?u=" and a
                                // userId "42" give "abc?u=42". If several "link" entries arrive,
                                // the last one wins.
                                shareLink = shareLineData.getValue() + userId;
                            } else if (shareLineData.getName().equals("serverPhone")) {
                            }
                        }
                    }
                }

                // Errors are dropped, so shareLink stays null and the share buttons keep returning
                // early.
                @Override
                public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                }
            });
    }

    /**
     * 获取邀请好友提成金额
     */
    private void getInvitedFriendsAndEarn() {
        // The token is read fresh from storage on each call.
        String token = SpUtils.getString(mContext, "Token");
        mineModel.getInviteFriendsAndEarn(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<InvitedFriendsAndEarn>())
                .subscribe(new BaseObserver<InvitedFriendsAndEarn>() {
                    @Override
                    public void onNext(InvitedFriendsAndEarn invitedFriendsAndEarn) {
                        super.onNext(invitedFriendsAndEarn);
                        // Labels are built by concatenation; for example, a userNumber of 3 and a
                        // totalCommission of 1.5 give "已邀请好友3位" and "已赚1.5元".
                        invitedFriendsTv.setText("已邀请好友" + invitedFriendsAndEarn.getUserNumber() + "位");
                        hasEarnTv.setText("已赚" + invitedFriendsAndEarn.getTotalCommission() + "元");
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * 分享QQ
     */
    public void shareQQ(Context context, String pathImage) {

        // The intent names the QQ component directly, so no chooser appears.
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
        if (Utils.isQQClientAvailable(context)) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            intent.putExtra(Intent.EXTRA_TEXT, pathImage);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cop = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            intent.setComponent(cop);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您需要安装QQ客户端", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 友盟分享
     **/
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            String errzgs = throwable.toString();
            errzgs.contains("该平台不支持纯文本分享");
            // If the throwable has no message, the concatenation appends the text "null".
            Toast.makeText(mContext, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the result is forwarded to UMShareAPI so its share callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
