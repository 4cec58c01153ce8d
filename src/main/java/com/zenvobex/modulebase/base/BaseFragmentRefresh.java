/*
 * Fragment base for paged pull-to-refresh lists. It inflates its layout once, keeps that root for
 * the fragment's lifetime and runs initView and initData only on that first inflation. A
 * SmartRefreshLayout that the subclass assigns is auto-refreshed the first time setUserVisibleHint
 * reports the fragment visible. Navigation helpers start activities with an optional bundle and
 * request code and apply a shared enter animation.
 */
package com.zenvobex.modulebase.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenvobex.modulebase.R;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseFragmentRefresh extends Fragment {

    // 是否可见
    protected boolean isVisible = false;
    // 是否第一次加载
    protected boolean isFirst = true;
    protected Context mContext;
    protected View rootView;
    // 标识
    protected final int REFRESH = 11;
    protected final int LOADING = 22;
    //标识当前是刷新还是加载
    protected int what = REFRESH;
    private KProgressHUD loadingHud;
    protected RecyclerView mRefreshView;
    /**
     * Paging state: page starts at 1, with 10 items per page.
     */
    protected int pagesize = 10;
    protected int page = 1;
    protected int dataLength = 0;
    //数据为空时展示
    protected LinearLayout mDataEmptyLayout;

    protected SmartRefreshLayout mRefreshLayout;
    public int SUCCESS = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and init happen only while rootView is null, so a recreated view
        // reuses the same tree and bound fields; mContext is also set only then.
        if (rootView == null) {
            mContext = getActivity();
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        }
        // The kept root may still be attached to its previous container, and a view that has a
        // parent cannot be added again.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 加载布局
     */
    protected abstract int getLayoutId();

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * 控件的操作
     */
    protected abstract void initView();

    private void isLoad() {
        if (isVisible) {
            // Clearing isFirst makes the automatic refresh happen once per fragment.
            isFirst = false;
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (isVisible && isFirst) {
            // If the hint arrives before initView has set mRefreshLayout, nothing loads and
            // isFirst stays true, so a later visible hint can still trigger it.
            if (mRefreshLayout != null) {
                isLoad();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 页面跳转
     */
    protected void gotoActivity(Class<?> clz, Bundle d, int requestEq) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clz);
        if (d != null) {
            intent.putExtras(d);
        }
        // A negative code starts without a result. For example, gotoActivity(X, 5) calls
        // startActivityForResult with 5, while the one-argument form passes -1.
        if (requestEq < 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestEq);
        }
        // Applied after the start call: activity_in as the enter animation and no exit animation.
        getActivity().overridePendingTransition(R.anim.activity_in, 0);
    }

    /**
     * 页面跳转
     */
    protected void gotoActivity(Class<?> target, Bundle bundle) {
        gotoActivity(target, bundle, -1);
    }

    /**
     * 页面返回码跳转
     */
    protected void gotoActivity(Class<?> target, int requestCode) {
        gotoActivity(target, null, requestCode);
    }

    /**
     * 页面跳转
     */
    protected void gotoActivity(Class<?> target) {
        gotoActivity(target, null, -1);
    }


    /**
     * 在根布局中查找View
     */
    protected View findViewById(final int id) {
        // Returns null before the layout has been inflated.
        return rootView == null ? null : rootView.findViewById(id);
    }


    private void setEmpty(int length) {
        if (this.mDataEmptyLayout != null) {
            // A length of zero or below shows the empty-data layout and any positive length hides
            // it; nothing happens if mDataEmptyLayout was never set.
            if (length > 0) {
                this.mDataEmptyLayout.setVisibility(View.GONE);
            } else {
                this.mDataEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
