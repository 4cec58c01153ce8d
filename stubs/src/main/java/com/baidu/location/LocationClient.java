/*
 * Stand-in for com.baidu.location.LocationClient of the Baidu location SDK (a native service
 * using GPS, cells, Wi-Fi and Baidu's servers in the real one). The device position is a
 * setting: the Java system properties baidu.location.lat and baidu.location.lng (bd09ll degrees;
 * each defaults to 中关村广场, Beijing). The region and address are those of the nearest place
 * in baidu/places.tsv. Fixes reach the listeners on the main thread. Only the members the app
 * calls.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.stub.Places;
import com.baidu.stub.Places.Place;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Locates the device. After start() the registered listeners get one fix, as a network fix comes,
 * and one more on each requestLocation().
 */
public final class LocationClient {

    static final String PROP_LAT = "baidu.location.lat";
    static final String PROP_LNG = "baidu.location.lng";
    /** 中关村广场, Beijing, in bd09ll. */
    private static final double DEFAULT_LAT = 39.984100;
    private static final double DEFAULT_LNG = 116.322600;

    private static final double NEARBY_POI_RADIUS_M = 1000;
    private static final int NEARBY_POI_MAX = 5;
    private static final AtomicLong FIX_COUNTER = new AtomicLong();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Tags the posted fixes so stop() can drop them. */
    private final Object fixToken = new Object();
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * @throws IllegalArgumentException when context is null
     */
    public LocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context;
    }

    /** Takes a copy of the options; they apply from the next fix on. */
    public void setLocOption(LocationClientOption option) {
        this.option = new LocationClientOption(option != null ? option : new LocationClientOption());
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener == null) {
            throw new IllegalStateException("please set a non-null listener");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts locating; the fix is posted to the main thread at once. No effect when started. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        post();
    }

    /** Stops locating; fixes not yet delivered are dropped. */
    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(fixToken);
    }

    /**
     * Asks for one more fix.
     *
     * @return 0 when the fix was requested, 1 when the client is not started
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        post();
        return 0;
    }

    /**
     * Stops indoor locating.
     *
     * @return false: the stand-in never starts indoor mode, so there is nothing to stop
     */
    public boolean stopIndoorMode() {
        return false;
    }

    private void post() {
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        }, fixToken, SystemClock.uptimeMillis());
    }

    /** Runs on the main thread: hands one fix to every listener. */
    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation fix = locate(option);
        for (BDLocationListener l : listeners) {
            l.onReceiveLocation(fix);
        }
    }

    private static BDLocation locate(LocationClientOption o) {
        BDLocation loc = new BDLocation();
        long now = System.currentTimeMillis();
        loc.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now));
        loc.locationId = Long.toHexString(now) + "-" + FIX_COUNTER.incrementAndGet();
        final double lat = setting(PROP_LAT, DEFAULT_LAT, 90.0);
        final double lng = setting(PROP_LNG, DEFAULT_LNG, 180.0);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            // An unusable setting is a device that cannot find itself.
            loc.locType = BDLocation.TYPE_NONE;
            return loc;
        }
        loc.locType = o.openGps ? BDLocation.TYPE_GPS_LOCATION : BDLocation.TYPE_NETWORK_LOCATION;
        loc.radius = o.openGps ? 10f : 40f;
        if ("bd09ll".equals(o.coorType)) {
            loc.latitude = lat;
            loc.longitude = lng;
        } else {
            double[] gcj = bd09llToGcj02(lat, lng);
            loc.latitude = gcj[0];
            loc.longitude = gcj[1];
        }
        Place nearest = Places.nearest(lat, lng);
        if (o.needAddress) {
            loc.country = "中国";
            loc.countryCode = "0";
            loc.province = nearest.province;
            loc.city = nearest.city;
            loc.cityCode = nearest.cityCode;
            loc.district = nearest.district;
            loc.street = nearest.street();
            loc.streetNumber = nearest.streetNumber();
            loc.addrStr = loc.country + nearest.fullAddress();
        }
        if (o.needLocationDescribe) {
            loc.locationDescribe = "在" + nearest.name + "附近";
        }
        if (o.needLocationPoiList) {
            List<Place> near = new ArrayList<>();
            for (Place p : Places.all()) {
                if (p.distanceTo(lat, lng) <= NEARBY_POI_RADIUS_M) {
                    near.add(p);
                }
            }
            Collections.sort(near, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng));
                }
            });
            List<Poi> pois = new ArrayList<>();
            for (Place p : near.subList(0, Math.min(NEARBY_POI_MAX, near.size()))) {
                pois.add(new Poi(p.name));
            }
            loc.poiList = pois;
        }
        return loc;
    }

    /** The system property as degrees; the default when unset, NaN when unusable. */
    private static double setting(String key, double def, double limit) {
        String s = System.getProperty(key);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            double v = Double.parseDouble(s.trim());
            return Math.abs(v) <= limit ? v : Double.NaN;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Baidu's bd09ll to the national gcj02 system: {lat, lng}. */
    private static double[] bd09llToGcj02(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
