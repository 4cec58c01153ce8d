/*
 * Shows the wallet balance passed in by the caller, plus a paged list of wallet records fetched
 * with the stored token. The records list is created once and shared with the adapter, so a
 * refresh clears it and each page load appends to it. Pull-to-refresh resets the page counter to
 * zero, load-more advances it, and a failed request steps it back. The list adapter is made on the
 * first non-empty page, and the empty-data view takes the list's place whenever no records are
 * held.
 */
package com.zenvobex.modulemine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.WalletRecord;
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

public class MyWalletActivity extends BaseActivity {

    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.common_list_view)
    ListView commonListView;
    @BindView(R2.id.wallet_amount_tv)
    TextView walletAmountTv;
    /**
     * Created on the first page that has rows and null until then, hence the null checks before
     * notifying it.
     */
    private CommonAdapter<WalletRecord> commonAdapter;
    /**
     * Zero-based page index sent with each records request.
     */
    private int page = 0;
    /**
     * The adapter's backing list. It is cleared and refilled in place rather than replaced, so the
     * adapter always sees the same list.
     */
    private List<WalletRecord> walletRecordList = new ArrayList<>();
    private MineModel mineModel = new MineModel();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("我的钱包");
        // The balance comes from the launching intent's "walletAmount" extra. With no extra it
        // shows 0.0, because a double is appended to the currency sign.
        double walletAmount = getIntent().getDoubleExtra("walletAmount",0);
        walletAmountTv.setText("￥"+walletAmount);
    }

    @Override
    protected void initListenerAddData() {
        // The first page (page 0) is requested before the refresh listener is attached.
        getRecordsDetail();
        smartRefreshListener();
    }

    @OnClick({R2.id.wallet_recharge})
    public void onClick(View v){
        // Only the recharge view is bound to this handler, and it opens the "/mall/recharge"
        // route.
        if (v.getId() == R.id.wallet_recharge) {
            ARouter.getInstance().build("/mall/recharge").navigation();
        }
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // Rows are cleared and the adapter notified before the request, so the list stays
                // empty until page 0 returns.
                walletRecordList.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getRecordsDetail();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is advanced before the request, and onError moves it back if the
                // request fails; for example, a failed page 2 returns the counter to 1.
                page++;
                getRecordsDetail();
                refreshLayout.finishLoadMore();
            }
        });

    }

    private void getRecordsDetail() {
        // The token is re-read from preferences on each request.
        String token = SpUtils.getString(mContext, "Token");
        mineModel.getWalletRecord(token,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<WalletRecord>>() {
                    // A failure shows its message. A failed load-more steps the page back, and a
                    // failed load with no rows shows the empty view.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                        if (page > 0) {
                            page--;
                        }
                        if (walletRecordList.size() == 0) {
                            nullDataTv.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(List<WalletRecord> s) {
                        super.onNext(s);
                        // An empty page while rows are already held, as when load-more reaches the
                        // end, leaves both the list and the page counter unchanged.
                        if (s.size() > 0) {
                            walletRecordList.addAll(s);
                            if (commonAdapter == null) {
                            commonAdapter = new CommonAdapter<WalletRecord>(mContext, walletRecordList,R.layout.item_commission_order) {
                                @Override
                                public void convert(ViewHolder holder, WalletRecord walletRecord) {
                                    // Flag 1 rows show the amount prefixed with a plus and flag 2
                                    // rows with a minus. For other flags only the time is set.
                                    if (walletRecord.getFlag() == 1) {
                                        holder.setText(R.id.withdraw_type_tv,"充值");
                                        holder.setText(R.id.trade_amount_tv,"+"+ walletRecord.getTransactionAmount1());
                                    }else if (walletRecord.getFlag() == 2) {
                                        holder.setText(R.id.withdraw_type_tv,"消费");
                                        holder.setText(R.id.trade_amount_tv,"-"+walletRecord.getTransactionAmount1());
                                    }
                                    holder.setText(R.id.trade_time_tv,walletRecord.getTime());

                                }
                            };
                            // The adapter is attached once; later pages only notify it.
                            commonListView.setAdapter(commonAdapter);
                            }
                            commonAdapter.notifyDataSetChanged();
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        } else if (walletRecordList.size() == 0) {
                            nullDataTv.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
