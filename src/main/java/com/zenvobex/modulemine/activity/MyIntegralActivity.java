/*
 * Shows the user's points total passed in by the caller and a paged list of point records. Refresh
 * and load-more requests are fed through one request method, which uses the shared page counter.
 * Every page that comes back is added to one running list, and a single adapter is built the first
 * time a page arrives and is reused after that. Refresh clears that list and goes back to page 0.
 * A failed load-more steps the page counter back.
 */
package com.zenvobex.modulemine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.IntegralRecord;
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

/**
 * 我的积分
 */

public class MyIntegralActivity extends BaseActivity {

    @BindView(R2.id.integral_amount_tv)
    TextView integralTv;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.common_list_view)
    ListView commonListView;
    @BindView(R2.id.integral_btn)
    Button integralBtn;

    private MineModel mineModel = new MineModel();
    /**
     * Holds the records of every page loaded since the last refresh.
     */
    private List<IntegralRecord> integralRecordList = new ArrayList<>();
    /**
     * The zero-based number of the last page requested. Refresh resets it to 0 and load-more
     * increases it before the request is sent.
     */
    private int page = 0;
    /**
     * Built once, over integralRecordList itself, so clearing or adding to that list shows up
     * after notifyDataSetChanged.
     */
    CommonAdapter<IntegralRecord> commonAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我的积分");
        Intent intent = getIntent();
        // Defaults to 0 when no "integral" extra is present.
        int integral = intent.getIntExtra("integral", 0);
        integralTv.setText("" + integral);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initListenerAddData() {
        // The first page loads before the refresh listener is set, so the screen fills without a
        // pull gesture.
        getRecordsDetail();
        smartRefreshListener();
        integralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by route string, so the points mall screen must be registered under
                // "/mall/integral_mall".
                ARouter.getInstance().build("/mall/integral_mall").navigation();
            }
        });
    }

    /**
     * 获取积分记录
     */
    private void getRecordsDetail() {
        // Uses the token stored under "Token" in shared preferences, along with the current page
        // number.
        String userToken = SpUtils.getString(mContext, "Token");
        mineModel.getIntegralRecord(userToken, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())// 返回ErrorResponse时处理
                .subscribe(new BaseObserver<List<IntegralRecord>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable error) {
                        // A failed load-more gives its page back so the next attempt asks for it again.
                        if (page > 0) {
                            page--;
                        }
                        // Errors carrying code 200 are not shown as a toast; any other code shows
                        // its message.
                        if (error.getCode() != 200) {
                            ToastUtils.showShort(mContext, error.getMsg());
                        }
                    }

                    @Override
                    public void onNext(List<IntegralRecord> integralRecords) {
                        super.onNext(integralRecords);
                        // A non-empty page is appended to the running list, which the adapter
                        // shows.
                        if (integralRecords.size() > 0) {
                            integralRecordList.addAll(integralRecords);
                            // Recreating the adapter here would lose its link to the running list,
                            // so it is only built when none exists.
                            if (commonAdapter == null) {
                            commonAdapter = new CommonAdapter<IntegralRecord>(mContext, integralRecordList, R.layout.item_commission_order) {
                                @Override
                                public void convert(ViewHolder viewHolder, IntegralRecord recordsDetail) {
                                    int flag = recordsDetail.getFlag();
                                    // Flag 1 shows as a top-up and flag 2 as spending; for
                                    // example, flag 2 with 30 points shows "-30". Other flags
                                    // leave the type and amount texts as the row last had them.
                                    if (flag == 1) {
                                        viewHolder.setText(R.id.withdraw_type_tv, "充值");
                                        viewHolder.setText(R.id.trade_amount_tv, "+" + recordsDetail.getTransactionIntegral());
                                    } else if (flag == 2) {
                                        viewHolder.setText(R.id.withdraw_type_tv, "消费");
                                        viewHolder.setText(R.id.trade_amount_tv, "-" + recordsDetail.getTransactionIntegral());
                                    }
                                    viewHolder.setText(R.id.trade_time_tv, recordsDetail.getTime());
                                }
                            };
                            }
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            commonAdapter.notifyDataSetChanged();
                            // The adapter is attached only once, because a ListView resets to its
                            // top whenever setAdapter is called.
                            if (commonListView.getAdapter() != commonAdapter) {
                                commonListView.setAdapter(commonAdapter);
                            }
                        } else {
                            // An empty page after earlier pages keeps those records on screen; the
                            // empty-state text appears only when nothing has been loaded.
                            if (integralRecordList.size() == 0) {
                                nullDataTv.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page counter and list are cleared before the request, so page 0's records
                // replace the old content instead of being added after it.
                page = 0;
                integralRecordList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getRecordsDetail();
                // The spinner stops at once, not when the response arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page first; if that request fails, onError moves back, so a
                // failed page 2 returns the counter to 1 and the next load-more asks for page 2
                // again.
                page++;
                getRecordsDetail();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
