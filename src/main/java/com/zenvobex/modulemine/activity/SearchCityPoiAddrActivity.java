/*
 * Lets the user type a place name, runs a Baidu POI keyword search limited to the city saved under
 * "locationCity", lists the hits, and returns the tapped one to the caller. Each text change
 * replaces the shared mPoiSearch and starts a new city search for up to 40 results. The result
 * callback copies the hits into poiInfoLists and installs a SearchPoiAdapter over that same list.
 * A tap reads poiInfoLists at the tapped position, so the list and the adapter must stay in step.
 * onDestroy releases whichever search object is current at that time.
 */
package com.zenvobex.modulemine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.bean.POIInfo;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索城市的兴趣点并显示
 */
public class SearchCityPoiAddrActivity extends BaseActivity {

    @BindView(R2.id.input_search_edt)
    EditText inputSearchEdt;
    @BindView(R2.id.poi_list_view)
    ListView poiListView;

    /**
     * Trimmed copy of the box text, used as the keyword of the latest search.
     */
    private String searchContent;
    /**
     * Holds the newest search object; it is destroyed and recreated on each text change and
     * destroyed again in onDestroy.
     */
    private PoiSearch mPoiSearch = null;
    /**
     * City passed to every searchInCity call; it is read once in init, so a change to the saved
     * city is not seen while this screen stays open.
     */
    private String currentCity = "";

    /**
     * Null until the first result arrives, which is why the clearing branch checks it before
     * notifying.
     */
    private SearchPoiAdapter adapter;
    BDLocation mLocation;
    /**
     * Backing data for both the adapter and item clicks; it is cleared and refilled in place and
     * never reassigned, so an adapter built over it sees each change.
     */
    private List<POIInfo> poiInfoLists = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        //搜索
        mPoiSearch = PoiSearch.newInstance();
        poiListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        //定位
        currentCity = SpUtils.getString(mContext, "locationCity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_city_poiaddr;
    }

    @Override
    protected void initListenerAddData() {
        inputSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text starts a search; text made only of spaces passes this check
                // and is searched with an empty keyword after the trim.
                if (s.length() >= 1) {
                    searchContent = inputSearchEdt.getText().toString().trim();
                    // Releasing the old object first keeps a single live PoiSearch: typing "ab"
                    // destroys the search made for "a" and starts one for "ab".
                    mPoiSearch.destroy();
                    mPoiSearch = PoiSearch.newInstance();
                    final PoiSearch search = mPoiSearch;
                    // Every keystroke uses a new search object, and only the response from the
                    // current one fills poiInfoLists, so answers to older queries are ignored.
                    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
                        @Override
                        public void onGetPoiResult(PoiResult poiResult) {
                            // Example: typing "a" then "ab" makes searches A and B; if A's answer
                            // arrives after B was made, search is A but mPoiSearch is B, so the
                            // answer is dropped. A null result or null hit list is also dropped.
                            if (search == mPoiSearch && poiResult != null && poiResult.getAllPoi() != null) {
                                poiInfoLists.clear();
                                // Each hit is copied into a POIInfo with its name, its address,
                                // and its location, stored both as separate latitude and longitude
                                // values and as the LatLng object.
                                for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                                    PoiInfo info = poiResult.getAllPoi().get(i);
                                    POIInfo poiInfo = new POIInfo();
                                    poiInfo.setName(info.getName());
                                    poiInfo.setAddress(info.getAddress());
                                    poiInfo.setLatitude(info.getLocation().latitude);
                                    poiInfo.setLongitude(info.getLocation().longitude);
                                    poiInfo.setLatLng(info.getLocation());
                                    poiInfoLists.add(poiInfo);
                                }
                                // A new adapter is built over the same poiInfoLists on every
                                // accepted result.
                                adapter = new SearchPoiAdapter(mContext, poiInfoLists);
                                adapter.notifyDataSetChanged();
                                poiListView.setAdapter(adapter);
                            }
                        }

                        @Override
                        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                        }

                        @Override
                        public void onGetPoiDetailResult(PoiDetailSearchResult result) {

                        }

                        @Override
                        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                        }
                    };
                    mPoiSearch.setOnGetPoiSearchResultListener(listener);
                    //圈定范围 城市本地搜索
                    mPoiSearch.searchInCity((new PoiCitySearchOption()).city(currentCity).keyword(searchContent).pageCapacity(40));
                } else {
                    // Emptying the box also drops the current search, so an answer still pending
                    // for the last keyword fails the identity check and cannot refill the list.
                    mPoiSearch.destroy();
                    mPoiSearch = PoiSearch.newInstance();
                    poiInfoLists.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i indexes poiInfoLists directly, which matches the rows because the
                // adapter shows that list in order. The caller gets the address, latitude under
                // "Lat", longitude under "Lng" and the LatLng under "latLng" with RESULT_OK, and
                // this screen closes.
                intent.putExtra("address", (poiInfoLists.get(i).getAddress()));
                intent.putExtra("Lat", poiInfoLists.get(i).latitude);
                intent.putExtra("Lng", poiInfoLists.get(i).longitude);
                intent.putExtra("latLng", poiInfoLists.get(i).getLatLng());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * Shows each POIInfo as a row with its name and address. It reads the list it was given, so it
     * reflects later changes to poiInfoLists once notified.
     */
    public class SearchPoiAdapter extends BaseAdapter {
        private Context mContext;
        private List<POIInfo> mDataList;
        private List<Boolean> mList;

        public SearchPoiAdapter(Context mContext, List<POIInfo> mDataList) {
            this.mContext = mContext;
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            return this.mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, since rows have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            // Each call inflates a new row, hides the row's checkbox, and fills the two text views
            // from the entry at position.
            View view = View.inflate(mContext, R.layout.item_poi_address, null);
            holder.mResturantTv = view.findViewById(R.id.restaurant_name_tv);
            holder.mResturantNoTv = view.findViewById(R.id.restaurant_no_tv);
            holder.mCb = view.findViewById(R.id.item_checkbox);
            holder.mCb.setVisibility(View.GONE);
            view.setTag(holder);
            holder.mResturantTv.setText(mDataList.get(position).getName());
            holder.mResturantNoTv.setText(mDataList.get(position).getAddress());
            return view;
        }

        public final class ViewHolder {
            TextView mResturantTv;
            TextView mResturantNoTv;
            CheckBox mCb;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so that the last search made, pending or not, is destroyed
        // with the screen.
        mPoiSearch.destroy();
    }
}
