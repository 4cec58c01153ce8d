/*
 * Shows the user's commission bill as a paged list with pull-to-refresh and load-more. Once views
 * are bound, initListenerAddData loads page 0 and attaches the refresh listener. After that, each
 * refresh resets page to 0 and each load-more increments it before calling getRecords. getRecords
 * captures the page it asked for, so its callbacks can tell a first-page reload from an appended
 * page and can roll back a failed load-more. The records list is shared by every load and backs
 * the adapter.
 */
package com.zenvobex.modulemine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.WithDrawAccount;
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
 * 佣金账单
 */
public class CommissionAccountActivity extends BaseActivity {

    @BindView(R2.id.common_list_view)
    ListView commonListView;
    /**
     * Rebuilt on every successful response, always over the same records list.
     */
    CommonAdapter<WithDrawAccount> commonAdapter;
    /**
     * Holds the rows of every page loaded since the last page-0 request; it is final, so every
     * adapter built refers to this one list.
     */
    private final List<WithDrawAccount> records = new ArrayList<>();

    private MineModel mineModel = new MineModel();
    /**
     * Zero-based page of the most recent request; refresh sets it to 0 and load-more increments
     * it.
     */
    private int page = 0;

    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("账单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_record;
    }

    @Override
    protected void initListenerAddData() {
        // A transparent divider hides the line between rows.
        commonListView.setDivider(mContext.getDrawable(R.color.transparent));
        // The first request is sent before the refresh listener is attached.
        getRecords();
        smartRefreshListener();
    }

    private void getRecords() {
        // The token is read from shared preferences under "Token" and sent with every request.
        String token = SpUtils.getString(mContext, "Token");
        // Captured so the callbacks use the page this request asked for, even if page has changed
        // by the time the response arrives.
        final int requestPage = page;
        // The request runs on the io scheduler and its callbacks run on the main thread, because
        // they touch views; ErrorTransformer turns failures into the ResponeThrowable that onError
        // receives.
        mineModel.getWithdrawAccount(token, requestPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<WithDrawAccount>>())
                .subscribe(new BaseObserver<List<WithDrawAccount>>() {
                    @Override
                    public void onNext(List<WithDrawAccount> withDrawAccountList) {
                        super.onNext(withDrawAccountList);
                        // Pages are appended to the loaded records; page 0 starts over. The
                        // empty-data text is shown only when no records are loaded at all.
                        if (requestPage == 0) {
                            records.clear();
                        }
                        records.addAll(withDrawAccountList);
                        if (records.size() > 0) {
                            // Each successful load builds a new adapter over the whole accumulated
                            // records list and sets it on the list view.
                            commonAdapter = new CommonAdapter<WithDrawAccount>(mContext, records,
                                    R.layout.item_commission_order) {
                                @Override
                                public void convert(ViewHolder viewHolder, WithDrawAccount withDrawAccount) {
                                    // Type 1 is labelled as a recharge commission and type 2 as a
                                    // commission from a subordinate's purchase; any other value
                                    // sets no label text.
                                    int type = withDrawAccount.getType();
                                    if (type == 1) {
                                        viewHolder.setText(R.id.withdraw_type_tv, "充值返佣");
                                    } else if (type == 2) {
                                        viewHolder.setText(R.id.withdraw_type_tv, "下级购买商品返佣");
                                    }
                                    viewHolder.setText(R.id.trade_time_tv, withDrawAccount.getTime());
                                    // The amount is shown with a yuan sign in front.
                                    viewHolder.setText(R.id.trade_amount_tv, "￥" + withDrawAccount.getTransactionCommission1());
                                }
                            };
                            commonAdapter.notifyDataSetChanged();
                            commonListView.setAdapter(commonAdapter);
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                        } else {
                            nullDataTv.setVisibility(View.VISIBLE);
                            mSmartRefreshLayout.setVisibility(View.GONE);
                        }
                    }

                    // Errors show a message; the list and the empty view keep their current
                    // visibility.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        ToastUtils.showShort(mContext, e.getMsg());
                        // Only a failed load-more is rolled back, and only if no later request has
                        // changed page since. For example, load-more raises page from 2 to 3, the
                        // request fails, and page returns to 2, so the next load-more asks for
                        // page 3 again.
                        if (requestPage > 0 && page == requestPage) {
                            page--;
                        }
                    }
                });
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes onNext clear the old rows before adding the new ones.
                page = 0;
                getRecords();
                // The refresh indicator is closed as soon as the request is sent, not when its
                // response arrives.
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before getRecords so the request asks for the next page; onError
                // lowers it again if that request fails.
                page++;
                getRecords();
                refreshlayout.finishLoadMore();
            }
        });
    }

}
