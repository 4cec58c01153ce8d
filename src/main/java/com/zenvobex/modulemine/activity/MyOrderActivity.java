/*
 * Shows the user's orders in five tabs: all, awaiting payment, awaiting shipment, awaiting receipt
 * and completed. Each tab is backed by its own fragment in a ViewPager. init builds the pager and
 * links the tab strip to it. It then picks the starting tab from two sources, the "TabPosition"
 * bundle extra and the mSelectTab value injected through ARouter, and mSelectTab wins when it is
 * non-zero.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.router.RouterPath;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.zenvobex.modulebase.adapter.BaseFragmentPagerAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.fragment.AllOrderFragment;
import com.zenvobex.modulemine.fragment.HasReceivedFragment;
import com.zenvobex.modulemine.fragment.WaitForDeliverFragment;
import com.zenvobex.modulemine.fragment.WaitForPayFragment;
import com.zenvobex.modulemine.fragment.WaitForReceiverFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.MY_ORDER)
public class MyOrderActivity extends BaseActivity {
    @BindView(R2.id.my_order_tab)
    XTabLayout myOrderTab;
    @BindView(R2.id.my_order_viewpager)
    ViewPager myOrderPager;

    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * Public so the ARouter injector can assign it directly; a value of 0 means no override.
     */
    public int mSelectTab;
    private int mTabPosition = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // Must run before mSelectTab is read below, otherwise the routed value is never seen.
        ARouter.getInstance().inject(this);
        titleTv.setText("我的订单");
        // Titles pair with mFragments by index, so both lists must keep the same order and length.
        String[] tabTitle = {"全部", "待付款", "待发货", "待收货", "已完成"};
        mFragments = new ArrayList<>();
        mFragments.add(new AllOrderFragment());
        mFragments.add(new WaitForPayFragment());
        mFragments.add(new WaitForDeliverFragment());
        mFragments.add(new WaitForReceiverFragment());
        mFragments.add(new HasReceivedFragment());

        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabTitle, mFragments);
        myOrderPager.setAdapter(mAdapter);
        myOrderTab.setTabMode(XTabLayout.MODE_FIXED);
        myOrderTab.setxTabDisplayNum(5);
        // Tabs are created from the pager here, so the tab selection code below must come after
        // this call.
        myOrderTab.setupWithViewPager(myOrderPager);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so any intent that carries extras selects
            // at least the first tab.
            mTabPosition = bundle.getInt("TabPosition");
            myOrderTab.getTabAt(mTabPosition).select();
        }
        // Applied after TabPosition, so it wins. Example: TabPosition 1 with mSelectTab 3 ends on
        // tab 3. An out-of-range index yields no tab and is ignored.
        if (mSelectTab != 0) {
            XTabLayout.Tab selectTab = myOrderTab.getTabAt(mSelectTab);
            if (selectTab != null) {
                selectTab.select();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initListenerAddData() {

    }
}
