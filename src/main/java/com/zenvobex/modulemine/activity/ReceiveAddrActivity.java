/*
 * Shows the user's saved shipping addresses in a pull-to-refresh list and lets them add, edit or
 * delete one, or pick one when opened for order confirmation. init injects the route's tag, reads
 * the stored token, builds the adapter over mAddrList and fetches once. Every later reload goes
 * through the refresh layout, whose listener clears mAddrList and calls getData again. Returns
 * from add or edit in onActivityResult, and a confirmed delete, each trigger autoRefresh. The
 * token, the address list and the last long-pressed region fields are shared by these callbacks.
 */
package com.zenvobex.modulemine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvobex.modulebase.router.RouterPath;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.AddressEntity;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.view.DelteAddrDialog;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.adapter.AddressAdapter;
import com.zenvobex.modulemine.model.ReceiverAddrModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.RECEIVE_ADDR)
public class ReceiveAddrActivity extends BaseActivity {

    /**
     * Injected from the launching extra. Null means plain management mode, and any non-null value
     * switches the adapter to its true mode. Only "OrderConfirmActivity" makes a tap return the
     * address.
     */
    public String tag;


    /**
     * Login token, read once in init from shared preferences and sent with each fetch and delete.
     */
    private String token;

    private ReceiverAddrModel model = new ReceiverAddrModel();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    AddressAdapter mAddressAdapter;

    private int page ;
    /**
     * Backing list handed to the adapter. Reloads clear it and getData appends the server
     * response, so it mirrors the latest fetch.
     */
    private ArrayList<AddressEntity> mAddrList = new ArrayList<>();
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set from the long-pressed entry and read by the delete request once the dialog is confirmed.
     */
    private String province,city,district;
    @Override
    protected void init(Bundle savedInstanceState) {

        setTitle();
        // Injected first: refreshView reads tag to pick the adapter's mode.
        ARouter.getInstance().inject(this);

        titleTv.setText("收货地址");
        rightTv.setText("添加新地址");

        token = SpUtils.getString(mContext, "Token");

        // refreshView must run before getData, because onNext uses mAddressAdapter, which
        // refreshView creates.
        refreshView();
        getData(token);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_addr;
    }

    @Override
    protected void initListenerAddData() {
        smartRefreshListener();
    }

    /**
     * 初始化地址列表
     */
    private void refreshView() {
        View view = View.inflate(this, R.layout.empty_address_data, null);//创建并加载空页面
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//纵向列表
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);//添加android自带的分割线
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycle_divider_line));

        // The boolean only picks the adapter's display mode; the tap handler below checks the
        // exact tag value separately.
        if (null != tag) {
            mAddressAdapter = new AddressAdapter(mAddrList,true);
        }else {
            mAddressAdapter = new AddressAdapter(mAddrList,false);
        }

        recyclerView.setAdapter(mAddressAdapter);
        mAddressAdapter.setEmptyView(view);//设置没有地址时候的布局


        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                System.out.println("tag="+tag);
                // In picking mode the chosen entry is sent back as a Serializable extra under
                // "Address" with RESULT_OK, and the screen closes.
                if (null != tag && tag.equals("OrderConfirmActivity")) {
                    Intent intent = new Intent();
                    intent.putExtra("Address", (Serializable) mAddrList.get(position));
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    // Otherwise the entry opens in AddAddressActivity for editing, and request
                    // 3005 makes onActivityResult reload the list.
                    Intent intent = new Intent(mContext,AddAddressActivity.class);
                    intent.putExtra("Address", (Serializable) mAddrList.get(position));
                    startActivityForResult(intent,3005);
                }

            }
        });

        mAddressAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                DelteAddrDialog delteAddrDialog = new DelteAddrDialog(mContext);
                delteAddrDialog.setContentText("是否确定删除此收货地址？");

                // The id stays local to this callback, while the region parts go into fields that
                // the confirm listener reads.
                int addressId = mAddrList.get(position).getId();
                province = mAddrList.get(position).getProvince();
                city = mAddrList.get(position).getCity();
                district = mAddrList.get(position).getDistrict();

                delteAddrDialog.setOnClickCancelListener(new DelteAddrDialog.OnClickCancelListener() {
                    @Override
                    public void onClick() {
                        delteAddrDialog.dismiss();
                    }
                });

                delteAddrDialog.setOnClickConfirmListener(new DelteAddrDialog.OnClickConfirmListener() {
                    @Override
                    public void onClick() {
                        // The delete has no subscribeOn, so it is subscribed on this new thread.
                        // observeOn moves the result back to the main thread for the toast and
                        // refresh.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                model.deleteReceiveAddress(token,addressId,province,city,district)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(new HttpServiceInstance.ErrorTransformer<>())
                                        .subscribe(new BaseObserver() {
                                            @Override
                                            public void onError(ExceptionHandler.ResponeThrowable throwable) {
                                                // Errors carrying code 200 are not shown to the
                                                // user.
                                                if (throwable.getCode() != 200) {
                                                    ToastUtils.showShort(mContext, throwable.getMsg());
                                                }
                                            }

                                            @Override
                                            public void onNext(Object object) {
                                                super.onNext(object);
                                                ToastUtils.showShort(mContext, "删除成功");
                                                // autoRefresh fires onRefresh, which clears and
                                                // refetches the list, so the deleted entry
                                                // disappears.
                                                smartRefreshLayout.autoRefresh();
                                            }
                                        });
                            }
                        }).start();
                    }
                });


                delteAddrDialog.show();
                // Returning true consumes the long press so it does not also count as a tap.
                return true;
            }
        });
    }

    private void smartRefreshListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying first leaves the screen empty until getData's response
                // arrives and is appended.
                mAddrList.clear();
                mAddressAdapter.notifyDataSetChanged();
                getData(token);
                // The spinner is closed at once, without waiting for the request issued just
                // above.
                refreshLayout.finishRefresh();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more also clears the list and refetches it whole, since getData takes only
                // the token.
                mAddrList.clear();
                mAddressAdapter.notifyDataSetChanged();
                page = page + 1;
                getData(token);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Fetches all addresses on an io thread and handles the result on the main thread. Callers
     * must clear mAddrList first or entries repeat; for example, two calls returning 3 addresses
     * each would show 6.
     */
    private void getData(String token){
        model.getReceiveAddress(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<AddressEntity>>() {
                    @Override
                    public void onNext(List<AddressEntity> addressList) {
                        super.onNext(addressList);
                        mAddrList.addAll(addressList);
                        mAddressAdapter.setNewData(mAddrList);
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable throwable) {
                        if (throwable.getCode() != 200) {
                            ToastUtils.showShort(mContext, throwable.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.right_tv})
    public void onclick(View view) {
        if (view.getId() == R.id.right_tv) {
            // Request 3001 marks a new address, so onActivityResult reloads on return.
            startActivityForResult(new Intent(mActivity,AddAddressActivity.class),3001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both add (3001) and edit (3005) reload whenever a result intent comes back, whatever the
        // resultCode. A return with no data intent, such as backing out without a result being
        // set, leaves the list as it is.
        if (requestCode == 3001 && null != data) {
            smartRefreshLayout.autoRefresh();
        }else if (requestCode == 3005 && null != data) {
            smartRefreshLayout.autoRefresh();
        }
    }
}
