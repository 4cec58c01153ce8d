/*
 * Lists the goods the user has browsed, loaded page by page from MineModel.getScansRecords with
 * the token and the region held in HomeIndexFragment. Every page that returns goods is appended to
 * scanGoodsLists, which backs the list adapter. Pull-to-refresh clears the list and starts again
 * at page 0, and load-more requests the next page. An empty first result hides the refresh layout
 * and shows the empty-data text instead. A long press opens a confirm dialog for the pressed row.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenvobex.modulebase.adapter.CommonAdapter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.GoodsBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.DelteAddrDialog;
import com.zenvobex.modulebase.view.ViewHolder;
import com.zenvobex.modulemall.R;
import com.zenvobex.modulemall.R2;
import com.zenvobex.modulemall.fragment.HomeIndexFragment;
import com.zenvobex.modulemine.model.MineModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.SCAN_RECORD)
public class ScanRecordActivity extends BaseActivity {

    @BindView(R2.id.null_data_tv)
    TextView nullDataTv;
    @BindView(R2.id.common_list_view)
    ListView commonListView;
    @BindView(R2.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Null until the first non-empty page arrives, then replaced by a new adapter on each
     * non-empty page, which is why onRefresh checks it for null.
     */
    private CommonAdapter<GoodsBean> commonAdapter;
    /**
     * Holds every loaded page in order and is cleared only by onRefresh.
     */
    private List<GoodsBean> scanGoodsLists = new ArrayList<>();
    private MineModel mineModel = new MineModel();
    /**
     * Zero-based page number sent with each request, reset to 0 by onRefresh.
     */
    private int page = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("浏览记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initListenerAddData() {
        // Using a transparent drawable as the divider hides the line between rows.
        commonListView.setDivider(mContext.getDrawable(R.color.transparent));
        getScanRecord();
        smartRefreshListener();
        commonListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A new dialog is built on every long press. position indexes scanGoodsLists,
                // which the adapter shows in the same order.
                final DelteAddrDialog delteAddrDialog = new DelteAddrDialog(mContext);
                delteAddrDialog.setContentText("是否确定删除此收藏商品？");
                scanGoodsLists.get(position).getId();
                delteAddrDialog.setOnClickCancelListener(new DelteAddrDialog.OnClickCancelListener() {
                    @Override
                    public void onClick() {
                        delteAddrDialog.dismiss();
                    }
                });
                delteAddrDialog.setOnClickConfirmListener(new DelteAddrDialog.OnClickConfirmListener() {
                    @Override
                    public void onClick() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }).start();
                    }
                });
                delteAddrDialog.show();
                // Returning true consumes the long press, so normal click handling does not run.
                return true;
            }
        });
    }

    private void getScanRecord() {
        String tokenValue = SpUtils.getString(mContext, "Token");
        // The region is read from static fields of HomeIndexFragment at the moment of each request
        // rather than stored here.
        mineModel.getScansRecords(tokenValue, HomeIndexFragment.province, HomeIndexFragment.currentCity, HomeIndexFragment.district, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<List<GoodsBean>>())
                .subscribe(new BaseObserver<List<GoodsBean>>() {
                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        ToastUtils.showShort(mContext, throwable.getMsg());
                        // Undoing the increment lets the next load-more ask for the same page
                        // again. If page 2 fails, page drops to 1 and the next load-more requests
                        // 2 again; a failure on page 0 leaves it at 0.
                        if (page > 0) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsBean> modulePurchaseBeans) {
                        super.onNext(modulePurchaseBeans);
                        // A non-empty page is appended. An empty page only matters when nothing is
                        // loaded yet; otherwise it leaves the list as it is, as when load-more
                        // runs past the last page.
                        if (modulePurchaseBeans.size() > 0) {
                            mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            nullDataTv.setVisibility(View.GONE);
                            scanGoodsLists.addAll(modulePurchaseBeans);
                            // The adapter is rebuilt over the same scanGoodsLists object, so
                            // earlier pages stay visible alongside the new one.
                            commonAdapter = new CommonAdapter<GoodsBean>(mContext,
                                    scanGoodsLists, R.layout.item_collect_goods) {
                                @Override
                                public void convert(ViewHolder holder, GoodsBean goodsBean) {
                                    // The maximum price is shown as returned, while the VIP
                                    // minimum price gets a yuan sign. A failed image load shows
                                    // icon_no_picture.
                                    holder.setText(R.id.goods_price_tv, goodsBean.getMaxPrice());
                                    ImageView goodsImg = (ImageView) holder.getConvertView().findViewById(R.id.collect_goods_img);
                                    holder.setText(R.id.vip_price_tv, "￥" + goodsBean.getVipMinPrice());
                                    holder.setText(R.id.goods_introduce_tv, goodsBean.getName());
                                    Glide.with(mContext)
                                            .load(goodsBean.getPicture())
                                            .error(R.drawable.icon_no_picture)
                                            .into(goodsImg);
                                }
                            };
                            commonAdapter.notifyDataSetChanged();
                            commonListView.setAdapter(commonAdapter);
                        } else if (scanGoodsLists.size() == 0) {
                            // nothing loaded at all: show the empty-data hint
                            mSmartRefreshLayout.setVisibility(View.GONE);
                            nullDataTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void smartRefreshListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page and list are reset before the new request so its result replaces the old
                // rows instead of extending them. Notifying the adapter empties the visible list
                // at once.
                page = 0;
                scanGoodsLists.clear();
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                getScanRecord();
                // The indicator closes as soon as the request starts, not when its result arrives,
                // since getScanRecord returns without waiting.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request, and stepped back if the request fails.
                page++;
                getScanRecord();
                // As with finishRefresh, this closes the indicator before the page has loaded.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
