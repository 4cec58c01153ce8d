/*
 * Fragment base that keeps its inflated root in a weak reference, so a recreated view can reuse
 * the same tree while the reference survives. onCreate captures the host, which must be a
 * BaseActivity, and creates an ImmersionBar. onCreateView inflates or detaches and reuses the
 * root, binds ButterKnife and pads the status-bar spacer. onViewCreated runs initView and
 * initListenerAddData once per inflated root. HUD calls go to the host activity, and a RESULT_OK
 * result for REQUEST_REFRESH_KEY triggers onRefresh.
 */
package com.zenvobex.modulebase.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：Fragment的基类
 */
public abstract class BaseFragment extends Fragment {
    public Activity mActivity;

    public Context mContext;

    /**
     * 是否注册了EventBus
     */
    protected boolean regEvent;

    /**
     * 获取RootView,减少每次onCreateView创建
     */
    protected WeakReference<View> mRootView;

    /**
     * Replaced on every onCreateView, including when a cached root is reused, and released only in
     * onDestroy.
     */
    private Unbinder unBinder;

    /**
     * 绑定的BaseActivity
     */
    public BaseActivity mBaseActivity;

    /*
     * 设置沉浸式
     * */
    public ImmersionBar mImmersionBar;


    /**
     * 点击刷新的请求码
     */
    public static final int REQUEST_REFRESH_KEY = 44444;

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
     * 视图是否已初始化
     */
    private boolean inited = false;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Empty hook; onActivityResult calls it when a started screen returns RESULT_OK for
     * REQUEST_REFRESH_KEY.
     */
    public void onRefresh() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and any result other than RESULT_OK are ignored here, though the
        // super call above still received them.
        if (requestCode == REQUEST_REFRESH_KEY && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers before super.onCreate only if regEvent is already true at this point, for
        // example set by a subclass field initializer.
        if (regEvent) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mBaseActivity = (BaseActivity) getActivity();
        mContext = getContext();
        setBaseStatusBar();

        JAnalyticsInterface.onPageStart(mContext, getClass().getCanonicalName());
    }

    /**
     * fragment初始化
     *
     * @param rootView 根布局
     */
    protected abstract void initView(View rootView);

    /**
     * 添加数据，监听给控件，获取数据等
     */
    protected abstract void initListenerAddData();

    protected <T extends View> T $(int viewId) {
        // Searches the fragment's current view, so it works only after onCreateView has returned;
        // before that getView() is null and this throws.
        return (T) super.getView().findViewById(viewId);
    }

    /**
     * 设置标题栏
     */
    public void setTitle() {
        /****************** 顶部导航******************/
        leftImg = $(R.id.back_img);
        titleTv = $(R.id.title_tv);
        rightTv = $(R.id.right_tv);
        rightImg = $(R.id.right_img);
        // Unlike the activity version, the back button is hidden instead of being wired to finish.
        leftImg.setVisibility(View.GONE);
    }

    protected void setBaseStatusBar() {
        // Created once per fragment instance; later onCreate calls keep the existing bar.
        if (mImmersionBar == null) {
            //在BaseFragment里初始化
            mImmersionBar = ImmersionBar.with(this);
        }
    }

    /**
     * fragment的根布局及资源
     */
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // If the referent was cleared, a new root is inflated and inited is reset so initView runs
        // again for it.
        if (mRootView == null || mRootView.get() == null) {
            inited = false;
            view = inflater.inflate(getLayoutId(), container, false);
            mRootView = new WeakReference<>(view);
        } else {
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
            view = mRootView.get();
        }
        // Rebinds on every call, even for a reused root, so the bound fields refer to the returned
        // view.
        unBinder = ButterKnife.bind(this, view);
        /*狀態欄*/
        Rect frame = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusHeight = Utils.getStatusBarHeightCompat(mContext);
        //根据view_tollbar_lr_tou 取出高度进行设置
        View distanceView = view.findViewById(R.id.view_tollbar_lr_tou);
        // statusHeight is added only to a freshly inflated root, not when the cached root is reused.
        if (!inited && distanceView != null && Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams distanceViewLayLp = distanceView.getLayoutParams();
            distanceViewLayLp.height += statusHeight;
            distanceView.setPadding(distanceView.getPaddingLeft(), distanceView.getPaddingTop() + statusHeight, distanceView.getPaddingRight(), distanceView.getPaddingBottom());
            distanceView.setLayoutParams(distanceViewLayLp);
        }
        return mRootView.get();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inited prevents a reused root from being initialised twice; onCreateView clears it only
        // when it inflates a new root.
        if (!inited) {
            initView(mRootView.get());
            initListenerAddData();
            inited = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
        if (regEvent) {
            EventBus.getDefault().unregister(this);
        }
        // Goes through the host's single shared HUD, so this also dismisses a HUD shown by the
        // activity or another fragment.
        dismissHUD();


        JAnalyticsInterface.onPageEnd(mContext, getClass().getCanonicalName());
    }

    protected void showHUD(String showMsg) {
        // The call is dropped when the fragment no longer has a host activity.
        if (mBaseActivity != null && getActivity() != null) {
            mBaseActivity.showHUD(showMsg);
        }
    }

    protected void dismissHUD() {
        if (mBaseActivity != null && getActivity() != null) {
            mBaseActivity.dismissHUD();
        }
    }

    /**
     * 子类需要使用EventBus时调用此方法
     */
    protected void regEventBus() {
        // 避免重复注册
        if (!regEvent) {
            // Setting the flag first makes onDestroy unregister, and the check avoids a second
            // register call, which EventBus rejects with an exception.
            regEvent = true;
            EventBus.getDefault().register(this);
        }
    }
}
