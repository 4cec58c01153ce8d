/*
 * Hosts the app's four bottom tabs and swaps fragments in one container as the radio-group
 * selection changes. At creation it runs two background requests: a version check that may prompt
 * for or start an APK download, and a fetch that stores a service phone number. Each tab's
 * fragment is created through RouterCenter on first selection, added to fl_content and remembered
 * in mFragments; after that it is only hidden and shown. The activity also tracks whether it is in
 * the foreground, forwards a login result as a sticky event, and exits the whole app on a second
 * back press within two seconds.
 */
package com.zenvobex.modulemain.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.ShareLineData;
import com.zenvobex.modulebase.bean.UpdateInfo;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.router.RouterCenter;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulelibs.CoreApplication;
import com.zenvobex.modulemain.MainModel;
import com.zenvobex.modulemain.R;
import com.zenvobex.modulemain.R2;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;
import com.king.app.updater.AppUpdater;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */

@SuppressWarnings({ "deprecation", "ResultOfMethodCallIgnored" })
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R2.id.rb_home)
    RadioButton rbHome;
    @BindView(R2.id.rb_category)
    RadioButton rbCategory;
    @BindView(R2.id.rb_cart)
    RadioButton rbCart;
    @BindView(R2.id.rb_self)
    RadioButton rbSelf;
    @BindView(R2.id.rg_tab_container1)
    RadioGroup mRgTab;
    private Fragment mHomeIndexFragment;
    public Fragment mHomeFragment;
    public Fragment mCategoryFragment;
    public Fragment mShopCartFrament;
    public Fragment mSelfFrament;
    private FragmentManager fm;
    // Every tab fragment added so far, in creation order. hideFragments walks this list to hide
    // whatever is visible before the next tab is shown.
    private List<Fragment> mFragments;
    private List<String> permissions;
    // Time of the last back press that showed the exit hint. Its starting value of 0 makes the
    // first press always show the hint.
    private long exitTime =0;
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String MESSAGE_RECEIVED_ACTION = "com.zenvobex.MESSAGE_RECEIVED_ACTION";
    // True from onResume until onStop. It is static, so it can be read without an instance.
    public static boolean isForeground = false;
    MainModel mainModel=new MainModel();
    // Set by the version check and read later by the dialog's upgrade button, which builds its
    // downloader from it.
    private String mDownloadUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_main;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The list must exist before check below, because checking rb_home fires onCheckedChanged,
        // which iterates this list and adds the home fragment.
        mFragments = new ArrayList<>();
        mRgTab.setOnCheckedChangeListener(this);
        mRgTab.check(R.id.rb_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes 1 as forceUpdate. Both requests run on an io thread and deliver their results on
        // the main thread.
        getNewVersionUpdate(1);
        getShareData();
    }
    private void getNewVersionUpdate(int forceUpdate) {
        mainModel.getNewVersionUpdate(forceUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The result can arrive as null or as the literal string "null"; either
                        // one means there is no update information.
                        if(o==null || o.equals("null"))return;
                        // Converts the untyped result to JSON text and parses it back as
                        // UpdateInfo.
                        UpdateInfo updateInfo = JSONObject.parseObject(JSONObject.toJSONString(o), UpdateInfo.class);
                        mDownloadUrl = updateInfo.getDownLoadUrl();
                        int code = updateInfo.getCode();
                        String info = updateInfo.getUpdateInfo();
                        int IsMandatoryUpdate = updateInfo.getIsMandatoryUpdate();
                        int versionCode = Utils.getVersionCode(mContext);
                        // Example: a server code of 12 against an installed version code of 10
                        // offers an update, while equal codes do nothing. The flag then decides: 1
                        // shows a dialog with upgrade and ignore buttons, 2 downloads at once with
                        // no prompt, and any other value does nothing.
                        if(code>versionCode){
                            if(IsMandatoryUpdate==1){
                                AppDialogConfig config = new AppDialogConfig(getContext());
                                config.setTitle("发现新版本！")
                                        .setOk("升级")
                                        .setCancel("忽略")
                                        .setContent(info)
                                        .setOnClickCancel(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AppDialog.INSTANCE.dismissDialog();
                                            }
                                        })
                                        .setOnClickOk(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Downloads from mDownloadUrl into a file named
                                                // AppUpdater.apk, then closes the dialog.
                                                new AppUpdater.Builder()
                                                        .setUrl(mDownloadUrl)
                                                        .setFilename("AppUpdater.apk")
                                                        .build(getContext())
                                                        .start();

                                                AppDialog.INSTANCE.dismissDialog();
                                            }
                                        })
                                ;
                                AppDialog.INSTANCE.showDialog(getContext(), config);
                            }else if(IsMandatoryUpdate == 2){
                                AppUpdater updater = new AppUpdater(getContext(), mDownloadUrl);
                                updater.start();
                            }
                        }
                    }

                    // Failures are ignored, so the version check ends silently.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                    }
                });
    }
    private void getShareData() {
        mainModel.getShareLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<ShareLineData>>() {
                    @Override
                    public void onNext(List<ShareLineData> data) {
                        super.onNext(data);
                        if (data != null) {
                            // Only entries named serverPhone are stored. If several match, each
                            // one overwrites the last, so the final match wins.
                            for (int i = 0; i < data.size(); i++) {
                                ShareLineData item = data.get(i);
                                if (item.getName().equals("serverPhone")) {
                                    String serverPhone = item.getValue();
                                    SpUtils.putString(mContext, "serverPhone",serverPhone);
                                }
                            }
                        }
                    }

                    // On error nothing is written, so any number stored earlier stays.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }
                });
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        //开启一个Fragment事务
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hides every visible tab first, so that only the one chosen below ends up shown.
        hideFragments(transaction);
        if (checkId == R.id.rb_home) {
            // The first selection creates and adds the fragment. Later selections only show it, so
            // the same instance is reused.
            if (mHomeIndexFragment == null) {
                mHomeIndexFragment = RouterCenter.toMallHome();
                transaction.add(R.id.fl_content, mHomeIndexFragment);
                mFragments.add(mHomeIndexFragment);
            } else {
                transaction.show(mHomeIndexFragment);
            }
        } else if (checkId == R.id.rb_category) {
            if (mCategoryFragment == null) {
                mCategoryFragment = RouterCenter.toCategory();
                transaction.add(R.id.fl_content, mCategoryFragment);
                mFragments.add(mCategoryFragment);
            } else {
                transaction.show(mCategoryFragment);
            }
        } else if (checkId == R.id.rb_cart) {
            // When the user is not logged in, this opens the login route but still goes on to add
            // or show the cart fragment.
            if (!Utils.userIsLogin(mContext)){
                ARouter.getInstance().build("/main/login_register").navigation();
            }
            if (mShopCartFrament == null) {
                mShopCartFrament = RouterCenter.toShoppingCar();
                transaction.add(R.id.fl_content, mShopCartFrament);
                mFragments.add(mShopCartFrament);
            } else {
                transaction.show(mShopCartFrament);
            }
        } else if (checkId == R.id.rb_self) {
            if (mSelfFrament == null) {
                mSelfFrament = RouterCenter.toPersonalCenter();
                transaction.add(R.id.fl_content, mSelfFrament);
                mFragments.add(mSelfFrament);
            } else {
                transaction.show(mSelfFrament);
            }
        }
        // Commits even after the activity's state has been saved, where a plain commit would
        // throw.
        transaction.commitAllowingStateLoss();
    }

    public RadioButton getRbCategory() {
        return rbCategory;
    }

    // Skips null entries and fragments that are already hidden.
    private void hideFragments(FragmentTransaction ft) {
        for (Fragment fragment : mFragments) {
            if (fragment != null && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3007 with result data posts a sticky "updateMine" string, so subscribers
        // that register later still receive it.
        if (requestCode == 3007 && data != null) {
            Log.e("xx","从我的页面登录回调");
            EventBus.getDefault().postSticky("updateMine");
        }
    }



    // Because super is not called, nothing is written to the bundle, fragment state included.
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the hint and stores 10000. Another press at 11500 ms
        // is 1500 ms later, within 2000, so every activity is finished and the process is killed.
        if((System.currentTimeMillis()-exitTime) > 2000){
            ToastUtils.showShort(mContext, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            CoreApplication.getApplication().getActivityControl().finishiAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            super.onBackPressed();
        }

    }
}
