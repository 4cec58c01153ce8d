/*
 * Inflates fragment_shop_server. In onCreate it reads the saved token and login flag through
 * SpUtils and calls getAllData with the token only when the flag is true. It registers with
 * EventBus in initListenerAddData and unregisters in onDestroyView and onDestroy.
 */
package com.zenvobex.modulemall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemall.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopServerFragment extends BaseFragment{
    private String token;
    private boolean isLogin;
    private double walletAmount;
    private double commission;
    private int integral;
    private int coupon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_server;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regEvent=true;
        token= SpUtils.getString(mContext,"Token");
        // Login state comes from the "islogin" preference and is read only once, at creation. A
        // later change is not seen by this instance.
        isLogin= SpUtils.getBoolean(mContext,"islogin");
        if (isLogin){
            getAllData(token);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void getAllData(final String token) {
    }

    @Override
    protected void initView(View parent) {

    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateMineUi(String mineSetUp) {
    }

    @Override
    protected void initListenerAddData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
