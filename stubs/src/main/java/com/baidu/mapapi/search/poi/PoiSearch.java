/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiSearch of the Baidu map search SDK (Baidu's
 * servers in the real one). Answers nearby and in-city searches from the known places in
 * baidu/places.tsv and delivers the result later on the main thread, like the real SDK.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.stub.Places;
import com.baidu.stub.Places.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Searches places. The listener set when an answer arrives receives it.
 */
public class PoiSearch {

    private static final int DEFAULT_PAGE_CAPACITY = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        if (!destroyed) {
            this.listener = listener;
        }
    }

    /**
     * Looks for places within option's radius of its location whose name or address contains
     * the keyword, nearest first.
     *
     * @return false when this search object was destroyed and nothing was sent
     * @throws IllegalArgumentException when option, its location or its keyword is null
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null) {
            throw new IllegalArgumentException("option or location or keyword can not be null");
        }
        if (destroyed) {
            return false;
        }
        final LatLng centre = option.location;
        List<Place> found = new ArrayList<>();
        for (Place p : Places.all()) {
            if (matches(p, option.keyword)
                    && p.distanceTo(centre.latitude, centre.longitude) <= option.radius) {
                found.add(p);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(a.distanceTo(centre.latitude, centre.longitude),
                        b.distanceTo(centre.latitude, centre.longitude));
            }
        });
        deliver(found, option.pageCapacity);
        return true;
    }

    /**
     * Looks for places in option's city ("深圳" and "深圳市" are the same) whose name or address
     * contains the keyword.
     *
     * @return false when this search object was destroyed and nothing was sent
     * @throws IllegalArgumentException when option, its city or its keyword is null
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null || option.keyword == null) {
            throw new IllegalArgumentException("option or city or keyword can not be null");
        }
        if (destroyed) {
            return false;
        }
        List<Place> found = new ArrayList<>();
        for (Place p : Places.all()) {
            if (Places.sameCity(p.city, option.city) && matches(p, option.keyword)) {
                found.add(p);
            }
        }
        deliver(found, option.pageCapacity);
        return true;
    }

    /**
     * Releases this search object: later searches are refused and the listener can no longer be
     * changed. A search already sent is still answered.
     */
    public void destroy() {
        destroyed = true;
    }

    private static boolean matches(Place p, String keyword) {
        String k = keyword.trim();
        return !k.isEmpty() && (p.name.contains(k) || p.address.contains(k));
    }

    /** Posts the first page of the found places to the listener; null list when none. */
    private void deliver(List<Place> found, int pageCapacity) {
        int capacity = pageCapacity > 0 ? pageCapacity : DEFAULT_PAGE_CAPACITY;
        List<PoiInfo> pois = null;
        if (!found.isEmpty()) {
            pois = new ArrayList<>();
            for (Place p : found.subList(0, Math.min(capacity, found.size()))) {
                PoiInfo info = new PoiInfo();
                info.name = p.name;
                info.address = p.address;
                info.province = p.province;
                info.city = p.city;
                info.area = p.district;
                info.location = new LatLng(p.latitude, p.longitude);
                pois.add(info);
            }
        }
        final PoiResult result = new PoiResult(pois);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (l != null) {
                    l.onGetPoiResult(result);
                }
            }
        });
    }
}
