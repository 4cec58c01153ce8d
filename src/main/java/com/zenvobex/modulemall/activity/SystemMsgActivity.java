/*
 * Shows a message screen, reached through the ARouter path RouterPath.SYSTEM_MSG_MALL, whose list
 * sits inside a SmartRefreshLayout. The first fill and every refresh or load-more gesture call
 * getIntegralMallGoods. That method hides the refresh layout and shows the empty-data text. init
 * sets the title, getLayoutId picks the layout, and initListenerAddData does the first fill before
 * it attaches the refresh listener.
 */
package com.zenvobex.modulemall.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.bean.IntegralMall;
import com.zenvobex.modulemall.MallModel;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

@Route(path = RouterPath.SYSTEM_MSG_MALL)
public class SystemMsgActivity extends BaseActivity {


    @BindView(R2.id.common_list_view)
    ListView commonListView;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    CommonAdapter<IntegralMall> commonAdapter;

    private MallModel mallModel = new MallModel();
    /**
     * Zero-based page index: a refresh resets it to 0 and each load-more adds 1, so a refresh
     * followed by two load-mores leaves it at 2.
     */
    private int page = 0; //页码

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("消息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void initListenerAddData() {

        // Using the transparent color resource as the divider drawable leaves no visible separator
        // lines between rows.
        commonListView.setDivider(mContext.getDrawable(R.color.transparent));
        getIntegralMallGoods();
        smartRefreshListener();
    }

    /**
     * Fills the screen only by switching visibility. GONE removes the refresh layout, and the list
     * inside it, from layout, and VISIBLE shows the empty-data text.
     */
    private void getIntegralMallGoods() {
        mSmartRefreshLayout.setVisibility(View.GONE);
        nullDataTv.setVisibility(View.VISIBLE);

    }


    /**
     * 刷新与加载更多
     */
    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from the first page before filling the screen.
                page = 0;
                getIntegralMallGoods();
                // The fill above runs synchronously, so the refresh indicator can be ended right
                // after it returns.
                refreshLayout.finishRefresh();//结束刷新
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                getIntegralMallGoods();
                // As with refresh, the load-more indicator is ended as soon as the synchronous
                // fill returns.
                refreshLayout.finishLoadMore();//结束加载
            }
        });
    }


}
