/*
 * Lists invited friends page by page with pull-to-refresh and load-more, and shows an invite
 * prompt when there are none. initListenerAddData fetches page 0 and then registers the listener.
 * Each fetch sends the token stored under "Token" and a page number to MineModel, and the result
 * is handled on the main thread. A page 0 result replaces mylist, any other page is appended, and
 * every non-empty result attaches a new adapter over mylist. page is shared by the listener and
 * the error path, which steps it back after a failed load-more.
 */
package com.zenvobex.modulemine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.InvitedFriends;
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
 * 我的>>>邀请成功的fragment
 */
public class SuccessInviteFragment extends BaseFragment {


    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    /**
     * Zero-based page of the latest request.
     */
    private int page = 0;

    MineModel mineModel = new MineModel();


    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.common_list_view)
    ListView mCommonLisetView;


    /**
     * Cleared only when a page 0 result arrives, so a failed refresh keeps the rows already shown.
     */
    List<InvitedFriends> mylist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // The layout must hold the three ids found by SuccessInviteFragment_ViewBinding, or
        // binding throws.
        return R.layout.fragment_all_order_pay;
    }

    public void init() {


        mylist = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {


    }

    @Override
    protected void initListenerAddData() {
        // Asynchronous: the result is handled later on the main thread, after the listener below
        // is registered.
        getInvitedFriendsAndEarn();
        smartRefreshListener();
    }

    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from the first page and replaces what is shown.
                page = 0;
                getInvitedFriendsAndEarn();
                // Stops the refresh indicator as soon as the request is sent, not when the result
                // arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 0 is shown, page becomes 1 and page 1 is requested.
                page++;
                getInvitedFriendsAndEarn();
                refreshLayout.finishLoadMore();
            }
        });
    }


    private void getInvitedFriendsAndEarn() {
        String token = SpUtils.getString(mContext, "Token");
        // The page this request was for; page itself may change before the result arrives.
        final int requestPage = page;
        mineModel.getInviteFriendsList(token, requestPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<InvitedFriends>>())
                .subscribe(new BaseObserver<List<InvitedFriends>>() {
                    @Override
                    public void onNext(List<InvitedFriends> friends) {
                        super.onNext(friends);
                        // Example: with 5 rows shown, a refresh returns 3 friends, so 3 rows
                        // remain.
                        if (requestPage == 0) {
                            mylist.clear();
                        }
                        mylist.addAll(friends);
                        // Checked after merging, so an empty later page keeps the rows and the
                        // list visible.
                        if (mylist.size() > 0) {
                            nullDataTv.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);

                            // The adapter wraps the list kept across pages, so a later page
                            // adds to the earlier rows.
                            CommonAdapter<InvitedFriends> commonAdapter = new CommonAdapter<InvitedFriends>(mContext, mylist, R.layout.item_invited_friends) {
                                @Override
                                public void convert(ViewHolder viewHolder, InvitedFriends data) {
                                    // Each row shows the invitation name and the time as returned.
                                    viewHolder.setText(R.id.username_tv, data.getInvitationName());

                                    viewHolder.setText(R.id.time_tv, data.getTime());

                                }
                            };

                            commonAdapter.notifyDataSetChanged();
                            // A new adapter is set on each non-empty result, built over the same
                            // mylist.
                            mCommonLisetView.setAdapter(commonAdapter);
                        } else {
                            // With no friends at all, the list is hidden and the invite prompt shown.
                            nullDataTv.setVisibility(View.VISIBLE);
                            nullDataTv.setText("赶紧邀请好友注册吧！");
                            smartRefreshLayout.setVisibility(View.GONE);

                        }

                    }

                    // Errors show a message, leave the views as they were and step the page back.
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                        // Example: a failed request for page 3 with page still at 3 sets page to
                        // 2; a failed refresh, or a request overtaken by a refresh, leaves page as
                        // it is.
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
