/*
 * Side panel that loads scan records page by page, with pull-to-refresh and load-more.
 * Construction inflates the layout and sets up the window. It then reads a stored token, requests
 * page 0 and registers the refresh listeners. The page counter is shared state: refresh resets it
 * to 0, load-more advances it and a failed request steps it back. Responses are only handed to the
 * base observer.
 */
package com.zenvobex.modulebase.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvobex.modulebase.BaseModel;
import com.zenvobex.modulebase.R;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ScanRecordPopup extends PopupWindow {
    private Context mContext;
    private View view;
    TextView nullDataTv;
    SmartRefreshLayout mSmartRefreshLayout;
    ListView commonListView;
    /**
     * Zero-based page of the next request; it never goes below 0 because the rollback applies only
     * above 0.
     */
    private int page = 0;
    /**
     * Read once at setup and reused by every refresh and load-more.
     */
    private String token;
    private BaseModel baseModel = new BaseModel();

    public ScanRecordPopup(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.scan_record_pop_window, null);
        nullDataTv = view.findViewById(R.id.null_data_tv);
        mSmartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
        commonListView = view.findViewById(R.id.common_list_view);

        setmPopWindow();
        setData();

    }

    private void setData() {
        // Reads the string stored under key "Token" and passes it on unchanged.
        token = SpUtils.getString(mContext, "Token");
        getScanRecord(token);
        smartRefreshListener();


    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes refresh reload the first page.
                page = 0;
                getScanRecord(token);
                // Called right after the request is issued, so the indicator stops before the
                // response arrives.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and is stepped back in onError if it fails.
                page += 1;
                getScanRecord(token);
                refreshLayout.finishLoadMore();
            }
        });

    }

    private void getScanRecord(String token) {
        // The request runs on the io scheduler and its callbacks on the main thread, after passing
        // through ErrorTransformer; onError receives an ExceptionHandler.ResponeThrowable.
        baseModel.getScanRecord(token, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsBean>>())
                .subscribe(new BaseObserver<List<GoodsBean>>() {

                    @Override
                    public void onNext(List<GoodsBean> response) {
                        // The list goes only to BaseObserver's handling.
                        super.onNext(response);
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {
                        // Undoes the load-more increment. If loading page 3 fails, page returns to
                        // 2, so the next load-more asks for page 3 again. A failed page-0 request
                        // leaves it at 0.
                        if (page > 0) {
                            page -= 1;
                        }
                    }
                });


    }

    /**
     * 300dp wide, full height, not focusable, with a fully transparent background, then passed to
     * the status-bar helper with true.
     */
    public void setmPopWindow() {
        setContentView(view);
        setWidth(dp2px(300));
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        Utils.fitPopupWindowOverStatusBar(this, true);
    }

    /**
     * Rounds to the nearest pixel, so 300dp at density 3.0 gives 900.5, which truncates to 900.
     */
    public int dp2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
