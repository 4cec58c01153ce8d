/*
 * Shows the activity_show_userhead layout and nothing else: both BaseActivity hooks are empty.
 */
package com.zenvobex.modulemine.activity;

import android.os.Bundle;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulemine.R;

public class ShowImgActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_userhead;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListenerAddData() {

    }
}
