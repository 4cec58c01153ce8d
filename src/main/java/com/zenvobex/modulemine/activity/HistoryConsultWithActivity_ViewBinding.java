/*
 * Finds HistoryConsultWithActivity's four views by id and stores them in its fields, failing if
 * any id is missing or has the wrong type. No click listeners are attached here. unbind only sets
 * the four fields back to null, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryConsultWithActivity_ViewBinding implements Unbinder {
    private HistoryConsultWithActivity target;

    public HistoryConsultWithActivity_ViewBinding(HistoryConsultWithActivity activity) {
        // The decor view is the search root, so ids anywhere in the activity's window are found.
        this(activity, activity.getWindow().getDecorView());
    }

    public HistoryConsultWithActivity_ViewBinding(HistoryConsultWithActivity target, View source) {
        this.target = target;
        target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
        // The expected type is SmartRefreshLayout, so a view with this id of any other type makes
        // binding fail here.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
        target.contactsTv = Utils.findRequiredViewAsType(source, R.id.contacts_tv, "field 'contactsTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryConsultWithActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind hits the null check and throws.
        this.target = null;
        target.nullDataTv = null;
        target.mSmartRefreshLayout = null;
        target.commonListView = null;
        target.contactsTv = null;
    }
}
