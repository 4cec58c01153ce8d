package com.zenvobex.modulebase.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Finds the device's current place once with the Baidu location client and reports province,
 * city, district, latitude and longitude to a LocationInfoListener on the main thread.
 * Locating starts in the constructor and the client stops after the first fix. While locating,
 * the given text view shows "定位中..."; if the fix names no city it shows "定位失败" and the
 * listener is not called.
 */
public class LocationUtil {

    /**
     * The client of the most recent LocationUtil until its first fix, null otherwise; screens stop
     * it when they pause.
     */
    public static LocationClient mLocationClient;

    /**
     * Receives the place found.
     */
    public interface LocationInfoListener {
        void getLocationInfo(String provinceName, String cityName, String districtName,
                             double latitude, double longitude);
    }

    private final TextView locationTv;

    private final LocationClient client;

    private LocationInfoListener listener;

    /**
     * A fix received before a listener was set, handed over by setLocationInfoListener.
     */
    private BDLocation pending;

    public LocationUtil(Context context, TextView locationTv) {
        this.locationTv = locationTv;
        if (locationTv != null) {
            locationTv.setText("定位中...");
        }
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // bd09ll coordinates, as the map screens use; the address is needed for the city names.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client delivers on the main thread already; handing the fix on at once keeps
                // it ahead of replies that arrive after it.
                onLocation(location);
            }
        });
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = client;
        client.start();
    }

    public void setLocationInfoListener(LocationInfoListener listener) {
        this.listener = listener;
        if (listener != null && pending != null) {
            BDLocation location = pending;
            pending = null;
            report(location);
        }
    }

    /**
     * Runs on the main thread for every fix the client delivers.
     */
    private void onLocation(BDLocation location) {
        // One fix is all that is needed.
        client.stop();
        if (mLocationClient == client) {
            mLocationClient = null;
        }
        if (location == null || TextUtils.isEmpty(location.getCity())) {
            if (locationTv != null) {
                locationTv.setText("定位失败");
            }
            return;
        }
        if (listener == null) {
            pending = location;
        } else {
            report(location);
        }
    }

    private void report(BDLocation location) {
        listener.getLocationInfo(nonNull(location.getProvince()), location.getCity(),
                nonNull(location.getDistrict()), location.getLatitude(), location.getLongitude());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
