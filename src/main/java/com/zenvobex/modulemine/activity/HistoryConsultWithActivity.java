/*
 * Shows the negotiation history for one after-sale record and lets the user reload it by pulling.
 * init reads the token and the id passed under "orderId", then calls getHistoryConsults. That
 * method asks MineModel for the list and handles the reply on the main thread. A non-empty reply
 * is appended to goodsRuleList, and a new CommonAdapter over that list is set on the ListView each
 * time. An empty reply while nothing is collected hides the refresh layout and shows the
 * empty-data text. Pull-to-refresh and load-more both start a fresh list and fetch the same id
 * again.
 */
package com.zenvobex.modulemine.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.HistoryConsult;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.model.MineModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryConsultWithActivity extends BaseActivity {
    private CommonAdapter<HistoryConsult> commonAdapter;
    @BindView(R.id.common_list_view)
    ListView commonListView;
    @BindView(R.id.contacts_tv)
    TextView contactsTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private String nickName;
    @BindView(R.id.null_data_tv)
    TextView nullDataTv;
    private String targetName;
    private String token;
    /**
     * Written by convert for each row it draws, and read back right away in the same call to pick
     * the row's label.
     */
    private int who;
    MineModel baseModel = new MineModel();
    private int afterSaleId = 0;
    /**
     * Collects the rows from each non-empty reply; a new empty list replaces it before every
     * refresh or load-more.
     */
    private List<HistoryConsult> goodsRuleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_consult_with;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        this.titleTv.setText("协商历史");
        this.token = SpUtils.getString(this.mContext, "Token");
        // The after-sale id comes under the key "orderId"; if that extra is missing, 0 is used and
        // sent as the id.
        this.afterSaleId = getIntent().getIntExtra("orderId", 0);
        this.nickName = getIntent().getStringExtra("NickName");
        Log.e("xx", "买家IM====" + this.nickName);
        getHistoryConsults(this.afterSaleId);
        this.commonListView.setChoiceMode(1);
    }

    @Override
    protected void initListenerAddData() {
        smartRefreshListener();
        this.contactsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void smartRefreshListener() {
        this.mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is replaced, not cleared, so the adapter already on the ListView keeps
                // showing the old list until a non-empty reply builds a new adapter.
                HistoryConsultWithActivity.this.goodsRuleList = new ArrayList<>();
                HistoryConsultWithActivity.this.getHistoryConsults(HistoryConsultWithActivity.this.afterSaleId);
                // finishRefresh runs right after the request starts, not when it returns, so the
                // refresh indicator ends before the data arrives.
                refreshlayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more does not page: like refresh, it fetches the whole history for the same
                // id again.
                HistoryConsultWithActivity.this.goodsRuleList = new ArrayList<>();
                HistoryConsultWithActivity.this.getHistoryConsults(HistoryConsultWithActivity.this.afterSaleId);
                refreshlayout.finishLoadMore();
            }
        });
    }

    private void getHistoryConsults(int OrderId) {
        // The IO scheduler runs the request and the main thread runs the callbacks, which update
        // the list and the views.
        this.baseModel.getHistoryConsult(this.token, OrderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new HttpServiceInstance.ErrorTransformer<>()).subscribe(new BaseObserver<List<HistoryConsult>>() {
            @Override
            public void onError(ExceptionHandler.ResponeThrowable throwable) {
                // On error the list and adapter stay as they were; only the HUD is dismissed and
                // the message is shown.
                HistoryConsultWithActivity.this.dismissHUD();
                ToastUtils.showShort(HistoryConsultWithActivity.this.mContext, throwable.getMsg());
            }

            @Override
            public void onNext(List<HistoryConsult> o) {
                super.onNext(o);
                // Example: after a refresh, a reply of 3 items fills the new empty list with 3
                // items, and a fresh adapter shows them.
                if (o.size() > 0) {
                    HistoryConsultWithActivity.this.goodsRuleList.addAll(o);
                    HistoryConsultWithActivity.this.commonAdapter = new CommonAdapter<HistoryConsult>(HistoryConsultWithActivity.this.mContext, HistoryConsultWithActivity.this.goodsRuleList, R.layout.item_history_consult) {
                        @Override
                        public void convert(ViewHolder helper, HistoryConsult item) {
                            HistoryConsultWithActivity.this.who = item.getWho();
                            // 1 labels the row as from the user and 2 as from the merchant; for
                            // any other value, convert sets no text on the row.
                            if (HistoryConsultWithActivity.this.who == 1) {
                                helper.setText(R.id.business_name_tv, "用户");
                                helper.setText(R.id.business_time_tv, item.getTime());
                                helper.setText(R.id.business_content_tv, "【内容】 " + item.getContent());
                            } else if (HistoryConsultWithActivity.this.who == 2) {
                                helper.setText(R.id.business_name_tv, "商家");
                                helper.setText(R.id.business_time_tv, item.getTime());
                                helper.setText(R.id.business_content_tv, "【内容】 " + item.getContent());
                            }
                        }
                    };
                    HistoryConsultWithActivity.this.commonListView.setAdapter(HistoryConsultWithActivity.this.commonAdapter);
                } else if (HistoryConsultWithActivity.this.goodsRuleList.size() <= 0) {
                    HistoryConsultWithActivity.this.nullDataTv.setVisibility(View.VISIBLE);
                    HistoryConsultWithActivity.this.mSmartRefreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
