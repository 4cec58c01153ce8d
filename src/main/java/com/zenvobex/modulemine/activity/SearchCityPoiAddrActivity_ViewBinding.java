/*
 * Connects SearchCityPoiAddrActivity's two view fields to the search box and result list in its
 * layout, and clears them again on unbind.
 */
package com.zenvobex.modulemine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvobex.modulemine.R;

public class SearchCityPoiAddrActivity_ViewBinding implements Unbinder {
  private SearchCityPoiAddrActivity target;

  public SearchCityPoiAddrActivity_ViewBinding(SearchCityPoiAddrActivity target) {
    // Uses the window's decor view as the root, so the views are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCityPoiAddrActivity_ViewBinding(SearchCityPoiAddrActivity target, View source) {
    this.target = target;

    target.inputSearchEdt = Utils.findRequiredViewAsType(source, R.id.input_search_edt, "field 'inputSearchEdt'", EditText.class);
    target.poiListView = Utils.findRequiredViewAsType(source, R.id.poi_list_view, "field 'poiListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchCityPoiAddrActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputSearchEdt = null;
    target.poiListView = null;
  }
}
