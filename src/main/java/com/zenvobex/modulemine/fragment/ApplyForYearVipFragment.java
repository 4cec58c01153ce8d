/*
 * Fragment that shows the year VIP layout. When data setup runs, it reads the stored "Token"
 * string from preferences into a field; the view setup does nothing.
 */
package com.zenvobex.modulemine.fragment;

import android.view.View;

import com.zenvobex.modulebase.base.BaseFragment;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemine.R;

public class ApplyForYearVipFragment extends BaseFragment {
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_year_vip;
    }

    @Override
    protected void initView(View v) {

        
    }



    @Override
    protected void initListenerAddData() {
        token = SpUtils.getString(mContext, "Token");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
