/*
 * Shows the user's collections as two swipeable pages, goods first and shops second, under a fixed
 * two-tab strip. The page fragments and their titles go into one pager adapter. The tab strip
 * takes its tabs from that pager. The starting tab comes from the intent's "TabPosition" extra.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.androidkun.xtablayout.XTabLayout;
import com.zenvobex.modulebase.adapter.BaseFragmentPagerAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.fragment.MyCollectGoodsFragment;
import com.zenvobex.modulemine.fragment.MyCollectShopsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
@Route(path = RouterPath.MY_COLLECT)
public class MyCollectInfoActivity extends BaseActivity {
    @BindView(R2.id.collect_tab)
    XTabLayout collectTab;
    @BindView(R2.id.collect_viewpager)
    ViewPager collectPager;
    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mAdapter;
    private int mTabPosition = 0;
    /**
     * Filled from the "mSelectTab" extra by the ARouter autowired injector; init chooses the first
     * tab from "TabPosition" instead.
     */
    @Autowired
    public int mSelectTab;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我的收藏");
        // Titles are matched to fragments by index, so this array and mFragments must list the
        // pages in the same order.
        String[] mTitles = {"商品", "店铺"};
        mFragments = new ArrayList<>();
        mFragments.add(new MyCollectGoodsFragment());
        mFragments.add(new MyCollectShopsFragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        collectPager.setAdapter(mAdapter);
        collectTab.setTabMode(XTabLayout.MODE_FIXED);
        collectTab.setxTabDisplayNum(2);
        // Must run after setAdapter, because the tabs are built from the adapter's pages and
        // titles.
        collectTab.setupWithViewPager(collectPager);
        /**
         * 获取定位的位置
         */
        mTabPosition = getIntent().getExtras().getInt("TabPosition");
        // getInt returns 0 when "TabPosition" is absent, which opens the goods tab; only 0 and 1
        // name an existing tab.
        collectTab.getTabAt(mTabPosition).select();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_info;
    }

    @Override
    protected void initListenerAddData() {

    }
}
