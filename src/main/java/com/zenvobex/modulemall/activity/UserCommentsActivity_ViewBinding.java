/*
 * Binds the list, empty-text and refresh-layout views of UserCommentsActivity by id, and nulls
 * them on unbind. The one-argument constructor looks the views up under the window's decor view. A
 * missing view or a wrong view type makes findRequiredViewAsType fail, and its message names the
 * field.
 */
package com.zenvobex.modulemall.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCommentsActivity_ViewBinding implements Unbinder {
  private UserCommentsActivity target;

  public UserCommentsActivity_ViewBinding(UserCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCommentsActivity_ViewBinding(UserCommentsActivity target, View source) {
    this.target = target;

    // The empty-data TextView with id null_data_tv is stored in the field nullCommentTv.
    target.nullCommentTv = Utils.findRequiredViewAsType(source, R.id.null_data_tv, "field 'nullCommentTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", ListView.class);
  }

  @Override
  public void unbind() {
    UserCommentsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullCommentTv = null;
    target.mSmartRefreshLayout = null;
    target.commonListView = null;
  }
}
