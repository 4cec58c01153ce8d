/*
 * Base screen whose onCreate runs a fixed startup sequence for every subclass. It makes the status
 * bar transparent and edge-to-edge, inflates the subclass layout and pads an optional status-bar
 * spacer view. It then adds the activity to the application's activity list, binds ButterKnife
 * views and locks portrait orientation. Last, it calls the subclass hooks regEventBus, init and
 * initListenerAddData in that order. onDestroy dismisses the HUD, releases the binding,
 * unregisters from EventBus and removes the list entry. The class also holds one shared loading
 * HUD, toast helpers and a title-bar binder, and BaseFragment drives the HUD through showHUD and
 * dismissHUD.
 */
package com.zenvobex.modulebase.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.zenvobex.modulebase.BaseApplication;
import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.utils.HUDFactory;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulelibs.CoreApplication;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to true near the end of onDestroy; showHUD checks it so no HUD is created or shown for a
     * destroyed activity.
     */
    protected boolean isDestory = false;

    /**
     * 是否注册了EventBus
     */
    protected boolean regEvent;

    /**
     * Created lazily by the first showHUD call and reused afterwards; it stays null until then,
     * which dismissHUD tolerates.
     */
    public KProgressHUD kProgressHUD;

    public Context mContext;

    protected Activity mActivity;

    /**
     * 左侧按钮
     */
    protected ImageView leftImg;
    /**
     * 标题
     */
    protected TextView titleTv;
    /**
     * 右侧按钮
     */
    protected TextView rightTv;


    protected ImageView rightImg;

    /**
     * 注册View的初始化(子类必须重写此方法)
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * 注册设置监听器或事件适配器，给View添加数据(子类必须重写此方法)
     */
    protected abstract void initListenerAddData();

    /**
     * Layout resource passed to setContentView in onCreate; every view looked up later, including
     * the title bar and the status-bar spacer, must live in it.
     */
    protected abstract int getLayoutId();

    /**
     * Holds the ButterKnife binding so onDestroy can release it; it stays null if bind threw.
     */
    private Unbinder unBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;

        /*透明顶部*/
        //去掉ActionBar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        /**
         * 注意：FEATURE_NO_TITLE的使用必须在setContentView()之前
         * Note: FEATURE_NO_TITLE needs to be used before setContentView().
         */
        setContentView(getLayoutId());
        // From API 21 the window draws the system bar backgrounds itself, so the status bar can be
        // fully transparent while content is laid out underneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上系统状态栏透明
            Window window = getWindow();
            /**
             * 清除FLAG_TRANSLUCENT_STATUS flag
             */
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            /**
             *如果希望您的应用程序内容填充整个屏幕，在5.0版本上，使用下面的标志
             **/
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            /**
             * 添加新标志来更新状态栏的背景颜色
             * Make sure that our entire backgroundgets drawn behind the system bars.
             * Add this flag to update thestatus bar background colo
             */
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            /**
             * 修改状态栏背景颜色
             * Update the status bar backgroundcolor.
             * */
            window.setStatusBarColor(Color.TRANSPARENT);
            // Only on API 21 itself is the window also forced fullscreen; API 22 and above keep
            // the transparent status bar visible.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusHeight = Utils.getStatusBarHeightCompat(mContext);
        //获取状态栏高度
        Log.e("xx", "titleBar高度=" + statusHeight);
        //根据view_tollbar_lr_tou 取出高度进行设置
        View distanceView = findViewById(R.id.view_tollbar_lr_tou);
        // The spacer grows by the status-bar height so content drawn under the transparent bar is
        // pushed down. For a 24px bar, a spacer 48px high with 0 top padding becomes 72px high
        // with 24px top padding.
        if (distanceView != null && Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams distanceViewLayLp = distanceView.getLayoutParams();
            distanceViewLayLp.height += statusHeight;
            distanceView.setPadding(distanceView.getPaddingLeft(), distanceView.getPaddingTop() + statusHeight, distanceView.getPaddingRight(), distanceView.getPaddingBottom());
            distanceView.setLayoutParams(distanceViewLayLp);
        }

        // Paired with removeActivity in onDestroy.
        BaseApplication.getApplication().getActivityControl().addActivity(this);
        try {
            // Bound after setContentView so the annotated fields find their views; a failure is
            // only printed, which leaves the fields unbound and unBinder null.
            unBinder = ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*竖屏锁定*/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs before init, so a subclass that overrides regEventBus and sets regEvent gets events
        // from its first init step; regEvent must stay true for onDestroy to unregister.
        regEventBus();
        init(savedInstanceState);
        initListenerAddData();

        // Paired with onPageEnd in onDestroy, with the class's canonical name as the page name.
        JAnalyticsInterface.onPageStart(this,getClass().getCanonicalName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        /*存在底部虚拟导航栏时重新设置系统UI标志*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Utils.checkDeviceHasNavigationBars(mContext)) {
            // setSystemUiVisibility replaces the whole flag set, so this drops LAYOUT_STABLE and
            // LAYOUT_HIDE_NAVIGATION from onCreate; it runs again on every onStart.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 子类如果需要使用EventBus，需要重写改方法，设置regEvent = true
     */
    protected void regEventBus() {
        // regEvent is false by default, so the base version registers nothing.
        if (regEvent) {
            EventBus.getDefault().register(this);
        }
    }

    public Context getContext() {
        return this;
    }

    public void showHUD(String label) {
        if (isDestory) return;
        // One HUD per activity, created on first use and reconfigured on each call; a null or
        // empty label falls back to the loading string, and the user can cancel it.
        if (kProgressHUD == null) kProgressHUD = HUDFactory.getInstance().creatHUD(this);
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.loading))
                .setLabel(TextUtils.isEmpty(label) ? getString(R.string.loading) : label)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    public void dismissHUD() {
        // Does nothing if the HUD was never created or is already hidden, so callers may dismiss
        // unconditionally.
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }

    public void showShortToast(String message) {
        ToastUtils.showShort(mContext, message);
    }

    public void showLongToast(String message) {
        ToastUtils.showLong(mContext, message);
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the HUD dialog does not outlive the activity's window.
        dismissHUD();
        super.onDestroy();
        if (unBinder != null) {
            unBinder.unbind();
        }
        if (regEvent) {
            EventBus.getDefault().unregister(this);
        }
        isDestory = true;
        CoreApplication.getApplication().getActivityControl().removeActivity(this);

        JAnalyticsInterface.onPageEnd(mContext, getClass().getCanonicalName());
    }

    /**
     * Generic wrapper around findViewById; T is inferred from the assignment target, so a wrong
     * target type throws ClassCastException at the assignment.
     */
    protected <T extends View> T $(int viewId) {
        return super.findViewById(viewId);
    }

    /**
     * 设置标题栏
     */
    public void setTitle() {
        /*顶部导航*/
        leftImg = $(R.id.back_img);
        titleTv = $(R.id.title_tv);
        rightTv = $(R.id.right_tv);
        rightImg = $(R.id.right_img);
        // The layout must contain back_img, otherwise leftImg is null and this call throws; the
        // back button just finishes the activity.
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
