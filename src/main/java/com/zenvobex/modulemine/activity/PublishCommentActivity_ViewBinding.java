/*
 * Binds the comment screen's empty-data text, refresh layout and list view to a
 * PublishCommentActivity's fields by id, and unbind sets them back to null. The one-argument
 * constructor looks the views up under the window's decor view.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishCommentActivity_ViewBinding implements Unbinder {
  private PublishCommentActivity target;

  public PublishCommentActivity_ViewBinding(PublishCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishCommentActivity_ViewBinding(PublishCommentActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type makes binding fail.
    target.nullDataTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullDataTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
  }

  @Override
  public void unbind() {
    PublishCommentActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullDataTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
  }
}
