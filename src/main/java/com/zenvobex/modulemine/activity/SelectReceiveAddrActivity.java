/*
 * Lets the user pick a delivery address on a Baidu map and hands it back to the calling screen
 * through setResult. Once initMap runs (directly below API 23, otherwise after the permission
 * check), the location client starts. The first fix centers the map, and each settled pan or zoom
 * makes the map center the new search center, reruns the nearby restaurant search and
 * reverse-geocodes that center into the two address labels. The chosen coordinates and address
 * parts live in shared fields (lat, lng, province, city, district, currentAddr). Each location fix
 * and each tap on a nearby result overwrites those fields, and the result of the search screen
 * opened from the search field overwrites some of them. The confirm button packs whatever those
 * fields hold at that moment into the result Intent and finishes.
 */
package com.zenvobex.modulemine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import zenvobex.canju.R;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.bean.WareHouseBean;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;
import com.zenvobex.modulebase.utils.L;
import com.zenvobex.modulebase.utils.ToastUtils;
import com.zenvobex.modulebase.utils.Utils;
import com.zenvobex.modulemine.adapter.AddressAdapter;
import com.zenvobex.modulemine.bean.POIAddr;
import com.zenvobex.modulemine.model.ReceiverAddrModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class SelectReceiveAddrActivity extends BaseActivity {

    @BindView(R.id.input_search_edt)
    EditText inputSearchEdt;
    @BindView(R.id.current_checked_chk)
    RadioButton currentChk;
    @BindView(R.id.confirm_address_btn)
    Button confirmAddrBtn;
    @BindView(R.id.current_addr_tv)
    TextView currentAddrTv;
    @BindView(R.id.addr_info_tv)
    TextView addrInfoTv;
    @BindView(R.id.poilist)
    ListView poiListView;
    @BindView(R.id.bmapView)
    MapView mapView;
    private ReceiverAddrModel model = new ReceiverAddrModel();
    private final String TAG = "SelectReceiveAddrActivity";
    /**
     * Provides the warehouse list that getWarehourseByCity subscribes to.
     */
    private ReceiverAddrModel receiverAddrModel = new ReceiverAddrModel();
    AddressAdapter mAddressAdapter;
    /***********百度地图****************/
    private BaiduMap baiduMap;
    private Marker marker;
    /**
     * True until the first location fix arrives. Only that fix recenters the map and starts a
     * nearby search, so later fixes update the labels without moving the map away from where the
     * user panned.
     */
    private boolean isFirstLocation = true;
    /**
     * Coordinates sent back on confirm, written by each location fix, by a tap on a nearby result
     * and by the search screen's result. They stay 0.0 until one of these happens, so confirming
     * earlier sends "0.0".
     */
    private double lat, lng;
    /**
     * Full address sent back on confirm. When it comes from a location fix it may have been
     * trimmed as in the listener below.
     */
    private String currentAddr;
    /**
     * Address with its province, city and district prefixes cut off, shown in addrInfoTv. It is
     * rewritten by location fixes and by reverse geocoding.
     */
    private String streetStr;
    private String province, city, district;
    /**
     * Address passed in by the caller under "receiveAddr". When non-empty it takes the place of
     * streetStr in addrInfoTv on each location fix.
     */
    private String receiveAddress;

    private LocationClient mLocationClient = null;
    private BDLocationListener myLocationListener = new MyLocationListener();
    /**
     * Called on each fix delivered by the location client registered in initMap. It refreshes the
     * shared address fields and both labels.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Kept so setPositionCenter can later read the fix's radius. onActivityResult
            // recenters only once this is non-null.
            mLocation = location;
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            location.getTime();
            location.getLocationID();
            location.getLocType();
            //获取经纬度
            location.getLatitude();
            //获取经纬度
            location.getLongitude();
            //获取定位精准度
            location.getRadius();
            //获取地址信息
            location.getAddrStr();
            location.getCountry();
            location.getCountryCode();
            // Province, city and district rely on setIsNeedAddress(true) in initLocation. A tap on
            // a nearby result overwrites them again.
            province = location.getProvince();
            city = location.getCity();
            location.getCityCode();
            district = location.getDistrict();

            location.getStreet();

            location.getStreetNumber();
            //获取位置描述信息
            location.getLocationDescribe();
            //获取POI信息
            location.getPoiList();

            System.out.println("POI======"+location.getStreetNumber());

            //获取建筑物ID
            location.getBuildingID();
            location.getBuildingName();
            System.out.println("POI2222======"+location.getBuildingName());
            //获取楼层信息
            location.getFloor();

            //获取经纬度
             lat = location.getLatitude();
            //获取经纬度
             lng = location.getLongitude();

            streetStr = location.getAddrStr();
            // Trims nested prefixes: it cuts through the first 省, then the first 市, then the first
            // 区. Example: "A省B市C区D路" becomes "D路". The 市 and 区 cuts only run when 省 was found, so
            // "B市C区D路" stays whole.
            if (streetStr != null && streetStr.contains("省")){
                int index = streetStr.indexOf("省");
                streetStr = streetStr.substring(index+1);
                if (streetStr.contains("市")){
                    int index1 = streetStr.indexOf("市");
                    streetStr = streetStr.substring(index1+1);
                    if (streetStr.contains("区")){
                        int index3 = streetStr.indexOf("区");
                        streetStr = streetStr.substring(index3+1);
                    }
                }

            }

            // A caller-supplied address wins over the located street and is shown again on every
            // fix.
            if (!TextUtils.isEmpty(receiveAddress)){
                addrInfoTv.setText(receiveAddress);
            } else {
                addrInfoTv.setText(streetStr);
            }

            currentAddr = location.getAddrStr();
            // Drops everything through the first 国 when the address contains 中国, so "中国A省B市"
            // becomes "A省B市". This trimmed form is what confirm returns.
            if (currentAddr != null && currentAddr.contains("中国")){
                int index = currentAddr.indexOf("国");
                currentAddr = currentAddr.substring(index+1);
            }
            currentAddrTv.setText(currentAddr);
            // The flag is cleared before centering, so this block runs once per activity instance.
            if (isFirstLocation){
                isFirstLocation = false;
                //获取到当前位置后，移到中心点
                setPosition2Center(baiduMap, location, true);
            }
        }
    }

    List<POIAddr> poiInfoList ;
    /**
     * Center used by nearbyPoiSearch, so it must be set before each search. setPosition2Center
     * sets it, and so do each finished map move and the search screen's result.
     */
    private LatLng mLatLng;
    /**
     * Most recent fix; null until the first one arrives.
     */
    private BDLocation mLocation;

    @Override
    protected int getLayoutId() {
        // Initializes the map SDK with the application context before the layout id is handed
        // back.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_select_receive_addr;
    }

    @Override
    protected void init( Bundle savedInstanceState) {
        setTitle();
        titleTv.setText("选择收货地址");
        //设置ListView只能单选
        poiListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Null when the caller passed nothing, which leaves streetStr in charge of addrInfoTv.
        receiveAddress = getIntent().getStringExtra("receiveAddr");
        // Runtime location permission exists only from API 23. Older devices start the map right
        // away, while newer ones go through the dispatcher's permission check first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initMap();
        } else {
            SelectReceiveAddrActivityPermissionsDispatcher.ApplySuccessWithCheck(this);
        }
        // The search field works as a button: it opens the search screen under request code 1000,
        // and onActivityResult reads what comes back.
        inputSearchEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchCityPoiAddrActivity.class);
                startActivityForResult(intent,1000);
            }
        });
    }

    MapStatus mapStatus;

    /**
     * Sets up the map and the location client. The map must exist before the first fix, because
     * the listener centers it.
     */
    public void initMap(){
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启交通图
        baiduMap.setTrafficEnabled(true);
        mapView.showZoomControls(true);
        // 开启地图的定位图层
        baiduMap.setMyLocationEnabled(true);
        // The listener is registered and the options are set before start, so the first fix
        // arrives with address data.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myLocationListener);
        initLocation();
        mLocationClient.start();
        //监听地图状态
        baiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
    }


    private void initLocation(){
        // Asks for bd09ll coordinates, the system the Baidu map draws in, and for address data.
        // getAddrStr and the province, city and district getters depend on that address data.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * Returning false leaves the marker click unconsumed, so the map's default handling still
     * runs.
     */
    public class MyMarkerClickListener implements BaiduMap.OnMarkerClickListener{
        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }
    }

    public class MyMarkerDragListener implements BaiduMap.OnMarkerDragListener{

        @Override
        public void onMarkerDrag(Marker marker){
        }

        /**
         * When a dragged marker is dropped, asks the location client for a new fix, which comes
         * back through MyLocationListener.
         */
        @Override
        public void onMarkerDragEnd(Marker marker){
            mLocationClient.requestLocation();
        }
        @Override
        public void onMarkerDragStart(Marker marker){

        }
    }


    /**
     * 重新定位到当前
     * @param map
     * @param location
     * @param animate
     */
    public void setPosition2Center(BaiduMap map, BDLocation location, Boolean animate){
        // Shows the fix as the my-location dot. When animate is true it also zooms to the fix and
        // searches for nearby restaurants around it.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.getRadius()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        map.setMyLocationData(locData);
            if (animate){
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                // mLatLng has to hold the new center before nearbyPoiSearch reads it below.
                mLatLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate status = MapStatusUpdateFactory
                        .newLatLngZoom(ll, 18.0f);
                baiduMap.animateMapStatus(status);
                //搜索附近餐厅
                nearbyPoiSearch();
            }
    }

    /**
     * 地图状态改变
     */
    BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            /*
                描述：地图状态改变开始
             */
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            /*
                描述：地图状态变化中，移动过程中反复执行
             */
        }

        // Runs when a pan or zoom settles: the map center becomes the search center, the nearby
        // list is refreshed and the center is reverse-geocoded into the labels. lat, lng and
        // currentAddr are not touched here, so confirm still returns the last fix or tapped
        // result.
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            LatLng cenpt = mapStatus.target;
            mLatLng = cenpt;
            nearbyPoiSearch();

            // A new GeoCoder is created for each map move and destroyed in its own callback once
            // the answer has been handled.
            final GeoCoder mSearch = GeoCoder.newInstance();
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();//获得参入坐标
            option.location(cenpt);
            //选中的点获取地址

            mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    System.out.println("重新获取地址111111111===========");
                }
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // 获取反向地址编码结果
                    String  str = reverseGeoCodeResult.getAddress();
                    // An empty address leaves both labels as they were. Otherwise streetStr gets
                    // the same 省/市/区 trimming as a location fix, and the untrimmed address goes to
                    // currentAddrTv.
                    if (!TextUtils.isEmpty(str)){
                        streetStr = str;
                        if (streetStr.contains("省")){
                            int index = streetStr.indexOf("省");
                            streetStr = streetStr.substring(index+1);
                            if (streetStr.contains("市")){
                                int index1 = streetStr.indexOf("市");
                                streetStr = streetStr.substring(index1+1);
                                if (streetStr.contains("区")){
                                    int index3 = streetStr.indexOf("区");
                                    streetStr = streetStr.substring(index3+1);
                                }
                            }

                        }

                        // Here addrInfoTv shows the geocoded street even when receiveAddress was
                        // given.
                        addrInfoTv.setText(streetStr);
                        currentAddrTv.setText(str);
                        System.out.println("重新获取地址==========="+reverseGeoCodeResult.getLocation());
                    } else {
                        System.out.println("重新获取地址失败===========");
                    }
                    mSearch.destroy();



                }
            });
            // Asynchronous; the answer comes back through the listener set above.
            mSearch.reverseGeoCode(option);
        }
    };
    /**
     * 发起检索
     * */
    public void nearbyPoiSearch(){
        // A new PoiSearch is created per call and destroyed once its result has been handled.
        final PoiSearch mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A fresh list is built for each result. Only a non-empty one replaces the
                // adapter, so a search with no hits leaves the previous rows on screen.
                poiInfoList = new ArrayList<>();
                List<PoiInfo> allPoi = poiResult.getAllPoi();
                if (allPoi!= null && allPoi.size() > 0 ){
                    for (int i = 0; i < allPoi.size();i++){
                        POIAddr poi = new POIAddr();
                        poi.setName(allPoi.get(i).getName());
                        poi.setProvince(allPoi.get(i).getProvince());
                        poi.setCity(allPoi.get(i).getCity());
                        poi.setDistrict(allPoi.get(i).getArea());
                        poi.setAddr(allPoi.get(i).getAddress());
                        poi.setLatitude(allPoi.get(i).getLocation().latitude);
                        poi.setLongitude(allPoi.get(i).getLocation().longitude);
                        poiInfoList.add(poi);
                    }
                }
                System.out.println("附近POI餐厅=" + poiInfoList.size());
                if (poiInfoList != null && poiInfoList.size() > 0){
                    List li = poiInfoList;
                    singleAdapter = new SingleAdapter(SelectReceiveAddrActivity.this, li);
                    poiListView.setAdapter(singleAdapter);
                    // The click listener is set again with each new adapter and reads that
                    // adapter's list.
                    poiListView.setOnItemClickListener(mOnItemClickListener);
                }
                mPoiSearch.destroy();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // Searches for the keyword 餐厅 (restaurant) within 3000 m of mLatLng, with up to 20 results
        // per page.
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                //搜索关键字
                .keyword("餐厅")
                // 中心点
                .location(mLatLng)
                // 设置每页容量，默认为10条
                .pageCapacity(20)
                // 半径
                .radius(3000));
    }

    SingleAdapter singleAdapter ;
    /**
     * Id of the nearest warehouse found by getWarehourseByCity; 0 until one is found.
     */
    private int minWareHouseId;
    //这里获取经纬度
    private final AdapterView.OnItemClickListener mOnItemClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The rows shown come from the adapter's own list.
            List<POIAddr> poiInfoList = singleAdapter.mDataList;
            //首先清空所有的checkbox
            for (POIAddr p:poiInfoList){
                // The single choice is kept in the data: every row is unchecked before the tapped
                // one is checked, so exactly one row ends up checked.
                p.setChecked(false);
            }
            // The tapped result becomes the address to confirm. Its coordinates, province, city,
            // district and street address replace the values from the location fix.
            lat = poiInfoList.get(position).getLatitude();
            lng = poiInfoList.get(position).getLongitude();
            province = poiInfoList.get(position).getProvince();
            city = poiInfoList.get(position).getCity();
            district = poiInfoList.get(position).getDistrict();
            currentAddr = poiInfoList.get(position).getAddr();
            poiInfoList.get(position).setChecked(true);
            // Unchecks the current-location radio so it does not look chosen next to the tapped
            // row.
            currentChk.setChecked(false);
            // Redraws the rows so their checkboxes follow the new flags.
            singleAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Shows nearby results as name and address rows with a checkbox. The checked state lives in
     * each POIAddr, not in the view or in the ListView's own choice state.
     */
    public class SingleAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        private List<POIAddr> mDataList;
        private Context activity; //上下文
        private int temp = -1;
        public SingleAdapter(Context context,List<POIAddr> mDataList) {
            this.activity = context;
            this.mDataList = mDataList;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return mDataList.size();
        }
        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder = new ViewHolder();

            // A new row is inflated on every call because convertView is not reused. The holder
            // set as tag is never read back.
            convertView = inflater.inflate(R.layout.item_poi_address, null);
            holder.mResturantTv = convertView.findViewById(R.id.restaurant_name_tv);
            holder.mResturantNoTv = convertView.findViewById(R.id.restaurant_no_tv);
            holder.mCb = convertView.findViewById(R.id.item_checkbox);
            convertView.setTag(holder);
            //修改当前为checked状态
            holder.mResturantTv.setText(mDataList.get(position).getName());
            holder.mResturantNoTv.setText(mDataList.get(position).getAddr());

            // The checkbox only mirrors isChecked. Row taps go through mOnItemClickListener, which
            // changes the flags.
            if (mDataList.get(position).isChecked()){
                holder.mCb.setChecked(true);
            } else {
                holder.mCb.setChecked(false);
            }

            return convertView;
        }
        public final class ViewHolder{
            TextView mResturantTv;
            TextView mResturantNoTv;
            CheckBox mCb;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to the dispatcher so it can pick the matching callback below.
        SelectReceiveAddrActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    /**
     * Success path of the permission check: starts the map and location.
     */
    void  ApplySuccess() {
        initMap();
    }
    /**
     * Without permission the map is never set up; only a toast is shown.
     */
    void onMapDenied() {
        Toast.makeText(this, "你拒绝了权限，该功能不可用", Toast.LENGTH_LONG).show();
    }

    /**
     * Once the user has chosen not to be asked again, the system settings screen is the only way
     * to grant the permission.
     */
    void onMapNeverAskAgain() {
        //只需要提示去设置界面打开
        AskForPermission();
    }

    void showRationaleForMap(final PermissionRequest request) {
        showRationaleDialog("使用此功能需要打开定位的权限", request);
    }
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        // The dialog can't be cancelled, so the user has to answer. Proceed continues the
        // permission request, and cancel ends it as a denial.
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少定位权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings; the package: URI names the
                // app.
                Intent intent = new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.create().show();
    }
    @OnClick({R.id.right_tv,R.id.confirm_address_btn})
    public void onclick(View view){
        // Snapshot of the current map status, taken before either button acts.
        if (baiduMap != null) {
            mapStatus = baiduMap.getMapStatus();
        }
        if (view.getId() == R.id.right_tv){
            // right_tv opens an empty add-address screen and does not return a result.
            Intent intent = new Intent(mActivity, AddAddressActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in,0);
        } else if (view.getId() == R.id.confirm_address_btn){
            // The Intent is never started; it only carries extras back through setResult.
            // Coordinates go as strings, so 39.9 becomes "39.9". Fields never set go as null, and
            // unset coordinates go as "0.0".
            Intent intent = new Intent(mContext,AddAddressActivity.class);
            intent.putExtra("address",currentAddr);
            intent.putExtra("province",province);
            intent.putExtra("city",city);
            intent.putExtra("district",district);
            intent.putExtra("latitude",String.valueOf(lat));
            intent.putExtra("longitude",String.valueOf(lng));
            //选择完后将地址传到新增地址页面
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void getWarehourseByCity(String city){
        // Loads the warehouses for a city on an io thread and handles them on the main thread. It
        // picks the warehouse closest to the current lat and lng and, when it is close enough,
        // returns the address with that warehouse's id.
        receiverAddrModel.getWareHouseList(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<List<WareHouseBean>>(){
                    @Override
                    public void onNext(List<WareHouseBean> wareHouseBeans) {
                        super.onNext(wareHouseBeans);
                        L.e("xx","仓库列表="+wareHouseBeans);
                        // Distances are stored in the same order as the warehouses, so an index
                        // into farList is also an index into wareHouseBeans. An empty list makes
                        // Collections.min throw NoSuchElementException.
                        List<Double>  farList = new ArrayList<>();
                        for (int i = 0; i < wareHouseBeans.size();i++){
                            WareHouseBean bean = wareHouseBeans.get(i);
                            // Utils.getDistance takes longitude before latitude for both points.
                            double distance = Utils.getDistance(lng,lat,bean.getLongitude(),bean.getLatitude());
                            L.e("xx","仓库距离="+distance);
                            // 计算出所有距离信息放到集合中
                            farList.add(distance);
                        }
                        //寻找集合里面最小值，并记录其id，集合的位置
                        double minFar = Collections.min(farList);
                        for (int m = 0; m < farList.size();m++){
                            // Each index whose distance equals the minimum is handled, so when two
                            // warehouses tie, the id of the later one is the one kept.
                            if (minFar == farList.get(m)){
                                WareHouseBean bean = wareHouseBeans.get(m);
                                minWareHouseId = bean.getId();
                                // Above 30000, in the units Utils.getDistance returns, the address
                                // is refused with a toast. Otherwise the address, coordinates and
                                // warehouse id are returned as on confirm, but without province,
                                // city or district.
                                if (minFar > 30000){
                                    ToastUtils.showShort(mContext,"不在配送范围哦，请重新选择");
                                } else {
                                    Intent intent = new Intent(mContext,AddAddressActivity.class);
                                    intent.putExtra("address",currentAddr);
                                    intent.putExtra("latitude",String.valueOf(lat));
                                    intent.putExtra("longitude",String.valueOf(lng));
                                    intent.putExtra("warehouseId",minWareHouseId);
                                    //选择完后将地址传到新增地址页面
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                if (minWareHouseId != 0){
                                    L.e("xx","最近仓库Id="+minWareHouseId);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * 取消现有的覆盖物
     */
    private void clearOverlay() {
        // Removes all overlays from the map and drops the marker reference with them.
        baiduMap.clear();
        marker = null;
    }

    /**
     * 将地图中心设置到改点
     */
    private void resetOverlay(LatLng ll){
        clearOverlay();
        initOverlay(ll);
    }

    public void setPositionCenter(BaiduMap map, Boolean animate){
        // Like setPosition2Center, but it centers on the lat and lng fields. It still reads
        // mLocation's radius, so mLocation must be non-null. It does not set mLatLng, so the
        // nearby search uses whatever the caller put there.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(mLocation.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mLocation.getRadius()).latitude(lat)
                .longitude(lng).build();
        map.setMyLocationData(locData);
        if (animate){
            LatLng ll = new LatLng(lat,
                    lng);
            MapStatusUpdate status = MapStatusUpdateFactory
                    .newLatLngZoom(ll, 18.0f);
            baiduMap.animateMapStatus(status);
            //搜索附近餐厅
            nearbyPoiSearch();
        }
    }


    private void initOverlay(LatLng ll) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        //MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onResume()
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mapView.onPause();
        // Location updates stop while the screen is paused.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // The listener is unregistered first, so fixes stop reaching it before the client and
            // the map are shut down.
            mLocationClient.unRegisterLocationListener(myLocationListener);

            //停止定位
            mLocationClient.stop();
            //关闭室内定位
            mLocationClient.stopIndoorMode();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (baiduMap != null) {
            clearOverlay();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 from the search screen is handled. resultCode is not checked, so any
        // returned Intent counts.
        if (data != null && requestCode == 1000) {
            currentAddr = data.getStringExtra("address");
            currentAddrTv.setText(currentAddr);
            addrInfoTv.setText(currentAddr);
            // Uses streetStr from an earlier fix or geocode, when there is one. For example, "B市C区D路" becomes "D路".
            // The trimmed value is only logged.
            if (streetStr != null && streetStr.contains("市")) {
                int index1 = streetStr.indexOf("市");
                streetStr = streetStr.substring(index1 + 1);
                if (streetStr.contains("区")) {
                    int index3 = streetStr.indexOf("区");
                    streetStr = streetStr.substring(index3 + 1);
                }
            }
            L.e("xx", "搜索地址回调=显示=" + streetStr + "当前详细地址=" + currentAddr);
            // A missing Lat or Lng extra gives 0.0.
            lat = data.getDoubleExtra("Lat", 0);
            lng = data.getDoubleExtra("Lng", 0);
            // The search screen's latLng becomes the center for the nearby search run by
            // setPositionCenter. It is null when that extra is absent.
            mLatLng = data.getParcelableExtra("latLng");
            // setPositionCenter reads mLocation's radius, so recentering waits until at least one
            // fix has arrived. Before that, only the labels and the fields change.
            if (mLocation != null) {
                setPositionCenter(baiduMap, true);
            }
        }
    }

    @Override
    protected void initListenerAddData() {

    }
}
