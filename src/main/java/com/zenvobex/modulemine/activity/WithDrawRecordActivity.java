/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more.
 * getRecords requests the page held in the page field with the stored token, merges the result
 * into withDrawRecordList and rebinds the list view. The refresh listener sets that field, back to
 * 0 or one higher, before each call, and the error handler steps it back. initListenerAddData
 * issues the first request for page 0 and then installs the listener.
 */
package com.zenvobex.modulemine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import zenvobex.canju.R;

import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.WithDrawRecord;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemine.model.MineModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录页面
 */

public class WithDrawRecordActivity extends BaseActivity {

    /**
     * Source of the withdrawal-record request; one instance serves every page load.
     */
    private MineModel mineModel = new MineModel();
    CommonAdapter<WithDrawRecord> commonAdapter;
    /**
     * Rows of every page loaded since the last page 0 response; each adapter built in getRecords
     * reads this same list.
     */
    private List<WithDrawRecord> withDrawRecordList = new ArrayList<>();
    /**
     * Zero-based page of the latest request; getRecords reads it when sending and reads it again
     * when the response or error arrives, so it must be set before the call.
     */
    private int page = 0;

    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_list_view)
    ListView commonListView;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("提现记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_record;
    }

    @Override
    protected void initListenerAddData() {
        // A transparent drawable as the divider removes the visible line between rows.
        commonListView.setDivider(mContext.getDrawable(R.color.transparent));
        // The first load uses page 0, so the accumulated list starts empty.
        getRecords();
        smartRefreshListener();
    }

    private void getRecords() {
        // The token is read from SpUtils under the key Token on every call rather than kept in a
        // field.
        String token = SpUtils.getString(mContext, "Token");
        // The request runs on an IO thread and its callbacks on the main thread, where the views
        // below can be touched.
        mineModel.getWithDrawRecords(token,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<WithDrawRecord>>())
                .subscribe(new BaseObserver<List<WithDrawRecord>>() {
                    @Override
                    public void onNext(List<WithDrawRecord> withDrawRecords) {
                        super.onNext(withDrawRecords);
                        // The response is appended to the accumulated list (cleared on page 0). A
                        // non-empty list gets a new adapter over it and shows the refresh layout.
                        // An empty list hides the refresh layout and shows the empty-data text.
                        if(page==0){
                            withDrawRecordList.clear();
                        }
                        withDrawRecordList.addAll(withDrawRecords);
                        if(withDrawRecordList.size()>0){
                            // A fresh adapter over the accumulated list is built on every
                            // non-empty response and replaces the previous one on the list view.
                            commonAdapter = new CommonAdapter<WithDrawRecord>(mContext,withDrawRecordList,R.layout.item_commission_order) {
                                @Override
                                public void convert(ViewHolder holder, WithDrawRecord withDrawRecord) {
                                    // Types 1, 2 and 3 map to the in-progress, credited and
                                    // rejected labels; other values set no label.
                                    int type = withDrawRecord.getType();
                                    if(type==1){
                                        holder.setText(R.id.withdraw_type_tv,"提现中");
                                    }else if(type==2){
                                        holder.setText(R.id.withdraw_type_tv,"提现到账");
                                    }else if(type==3){
                                        holder.setText(R.id.withdraw_type_tv,"提现被拒");
                                    }
                                    holder.setText(R.id.trade_time_tv,withDrawRecord.getTime());
                                    // The amount is shown as the ￥ sign followed by getPrice1's
                                    // value, e.g. 12.5 becomes ￥12.5.
                                    holder.setText(R.id.trade_amount_tv,"￥"+withDrawRecord.getPrice1());
                                }
                            };

                            commonAdapter.notifyDataSetChanged();
                            commonListView.setAdapter(commonAdapter);
                            nullDataTv.setVisibility(View.GONE);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        }else {
                            nullDataTv.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }
                    }

                    // A failed request shows its message and steps the page counter back, so the
                    // same page is requested again.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(mContext, responeThrowable.getMsg());
                        if(page>0){
                            page--;
                        }
                    }
                });
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 0, so the response clears the accumulated rows before
                // adding its own.
                page = 0;
                getRecords();
                // The spinner is closed right after the request is issued, without waiting for its
                // response.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that fails, onError steps page back, e.g.
                // from 2 to 1, so the next pull asks for 2 again.
                page++;
                getRecords();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
