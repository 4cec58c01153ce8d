/*
 * Binds the three view fields of WaitForPayFragment to their views by id from the given root view,
 * and sets them back to null on unbind.
 */
package com.zenvobex.modulemine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitForPayFragment_ViewBinding implements Unbinder {
    private WaitForPayFragment target;


    public WaitForPayFragment_ViewBinding(WaitForPayFragment target, View source) {
        this.target = target;
        target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'"
                , TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout,
                "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'listView'", ListView.class);


    }

    @Override
    public void unbind() {
        WaitForPayFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nullDataTv = null;
       target.smartRefreshLayout = null;
        target.listView = null;



    }
}
