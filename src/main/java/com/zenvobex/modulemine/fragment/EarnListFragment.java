/*
 * Shows a paged list of earnings entries, each row holding a nickname and a total commission with
 * a yuan sign in front. Data setup reads the stored token, requests page 0 and then attaches the
 * pull-to-refresh and load-more handlers, all of which go through getEarnList. That method fetches
 * one page on an IO thread, delivers it on the main thread and merges it into the shared earnData
 * list. The page field is the cursor that the handlers move and that a failed request rolls back.
 */
package com.zenvobex.modulemine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.EarnList;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;
import com.zenvobex.modulemine.model.MineModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EarnListFragment extends BaseFragment {
    @BindView(R2.id.common_list_view)
    ListView mCommonLisetView;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    private String token;
    MineModel mineModel = new MineModel();
    /**
     * Zero-based page cursor. Refresh sets it to 0, and load-more adds one before it requests.
     */
    private int page = 0;
    /**
     * Holds items across pages. It is cleared only when a page-0 response has data.
     */
    private final List<EarnList> earnData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_order_pay;
    }

    @Override
    protected void initView(View v) {
    }
    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;

                getEarnList();
                // This runs right after the request starts, so the refresh indicator finishes
                // without waiting for the response.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getEarnList();
                refreshLayout.finishLoadMore();
            }
        });

    }
    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
        getEarnList();
        smartRefreshListener();
    }

    private void getEarnList() {
        // Records which page this request is for, because further refreshes or load-mores may
        // change the field before the response arrives.
        final int requestPage = page;
        mineModel.getEarnList(token,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver<List<EarnList>>() {
            @Override
            public void onNext(List<EarnList> earnLists) {
                super.onNext(earnLists);

                // A null or empty page leaves earnData and the adapter untouched, so a load-more
                // past the last page shows nothing new.
                if (earnLists != null && earnLists.size() > 0) {
                    // Each non-empty response builds a new adapter that holds all items loaded
                    // since the last refresh.
                    if (requestPage == 0) {
                        earnData.clear();
                    }
                    earnData.addAll(earnLists);
                    CommonAdapter<EarnList> adapter = new CommonAdapter<EarnList>(mContext, earnData, R.layout.item_invited_friends) {
                        @Override
                        public void convert(ViewHolder holder, EarnList earnList) {
                            holder.setText(R.id.username_tv, earnList.getNickName());
                            holder.setText(R.id.time_tv, "￥" + earnList.getTotalCommission());
                        }
                    };
                    adapter.notifyDataSetChanged();
                mCommonLisetView.setAdapter(adapter);
            }
            }

            @Override
            public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                ToastUtils.showShort(mContext, responeThrowable.getMsg());
                // The cursor goes back only when this was a load-more and no other call has moved
                // it. If page 2 fails while page is still 2, page becomes 1 and the next load-more
                // asks for page 2 again. If a refresh has already reset page to 0, it stays at 0.
                if (requestPage > 0 && page == requestPage) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
