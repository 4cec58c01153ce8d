/*
 * Shows goods orders in a ListView with pull-to-refresh and load-more through SmartRefreshLayout,
 * on top of BaseFragmentRefresh. initData reads the stored token. smartRefreshListener ties both
 * gestures to the page counter and to orderCommonAdapter, and each gesture finishes the refresh
 * layout itself. The EventBus subscription is released in both onDestroyView and onDestroy.
 */
package com.zenvobex.modulemall.fragment;

import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragmentRefresh;
import com.zenvobex.modulebase.bean.GoodsOrder;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotSearchFragment extends BaseFragmentRefresh {
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.common_list_view)
    ListView listView;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Page counter: refresh sets it to 0 and each load-more adds 1.
     */
    private int page = 0;
    /**
     * Passed unchanged to the adapter on both refresh and load-more.
     */
    private List<GoodsOrder> goodsOrderList;
    private CommonAdapter<GoodsOrder> orderCommonAdapter;
    private String token;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_search;
    }

    @Override
    protected void initData() {
        isFirst = false;
        token = SpUtils.getString(mContext, "Token");
    }
    @Override
    protected void initView() {
    }

    /**
     * Both callbacks need orderCommonAdapter to be set before a gesture fires. The page value does
     * not reach the adapter; for example, a refresh followed by two load-mores leaves page at 2
     * while the adapter receives the same list three times.
     */
    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                orderCommonAdapter.upDataList(goodsOrderList);
                // Finishing the gesture hides the refresh indicator; without it the layout would
                // keep showing the refresh in progress.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                orderCommonAdapter.upDataList(goodsOrderList);
                refreshLayout.finishLoadMore();
            }
        });
    }

    public void init() {
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the EventBus subscription when the view is torn down.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
