/*
 * Stand-in for com.baidu.mapapi.map.BaiduMap of the Baidu map SDK (native rendering in the real
 * one). Keeps the map state of a MapView, moves it by animateMapStatus or by dragging the view,
 * and reports every move to the OnMapStatusChangeListener on the main thread. Only the members
 * and listener types the app uses.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.mapapi.model.LatLng;

/**
 * The controller of one MapView, got from MapView.getMap().
 */
public class BaiduMap {

    /** The ordinary street map. */
    public static final int MAP_TYPE_NORMAL = 1;

    /** Reasons passed to onMapStatusChangeStart(MapStatus, int), as in the real SDK. */
    static final int REASON_GESTURE = 1;
    static final int REASON_API_ANIMATION = 2;
    static final int REASON_DEVELOPER_ANIMATION = 3;

    private static final long ANIMATION_MS = 300;
    private static final int ANIMATION_STEPS = 10;
    private static final double METERS_PER_DEGREE = 111320.0;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Tags the posted animation steps so a new move or destroy can drop them. */
    private final Object animationToken = new Object();

    /** Where the map starts before anything moves it: central Beijing, city level. */
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener statusListener;
    private boolean destroyed;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** Sets the kind of map drawn, e.g. MAP_TYPE_NORMAL. */
    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    /** Turns the traffic layer on or off. The stand-in draws no roads, so it only keeps the flag. */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** Shows or hides the my-location layer, which draws the last setMyLocationData. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    /** The user's position for the my-location layer. */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** The current state; during an animation, the state reached so far. */
    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Animates the map to the state the update leads to, over about 300 ms. On the main thread
     * the listener gets onMapStatusChangeStart, onMapStatusChange for each step and finally
     * onMapStatusChangeFinish with the new state. A move that is still running is dropped
     * without a finish call.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || destroyed) {
            return;
        }
        animate(update.applyTo(status), REASON_DEVELOPER_ANIMATION);
    }

    /** Removes all overlays. The app never adds one, so there is only the view to redraw. */
    public void clear() {
        view.invalidate();
    }

    /** Zooms by the given number of levels, as the zoom buttons of the MapView do. */
    void zoomBy(float delta) {
        if (destroyed) {
            return;
        }
        animate(new MapStatus(status.target, status.zoom + delta), REASON_API_ANIMATION);
    }

    /** A drag on the view begins: stops any animation and reports the start. */
    void beginGesture() {
        if (destroyed) {
            return;
        }
        handler.removeCallbacksAndMessages(animationToken);
        notifyStart(status, REASON_GESTURE);
    }

    /** The finger moved by dx, dy pixels; the map content follows it. */
    void panBy(float dx, float dy, float density) {
        if (destroyed) {
            return;
        }
        double mpp = metersPerPixel(density);
        LatLng c = status.target;
        double lat = c.latitude + dy * mpp / METERS_PER_DEGREE;
        lat = Math.max(-85.0, Math.min(85.0, lat));
        double lng = c.longitude - dx * mpp / (METERS_PER_DEGREE * Math.cos(Math.toRadians(c.latitude)));
        lng = ((lng + 540.0) % 360.0) - 180.0;
        status = new MapStatus(new LatLng(lat, lng), status.zoom);
        view.invalidate();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
    }

    /** The drag ended: reports the state the map came to rest at. */
    void endGesture() {
        if (destroyed) {
            return;
        }
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /** Stops all pending callbacks; the map does nothing afterwards. */
    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(animationToken);
        statusListener = null;
    }

    /** Meters covered by one pixel at the current zoom: about one per dp at level 18. */
    double metersPerPixel(float density) {
        return Math.pow(2.0, 18.0 - status.zoom) / density;
    }

    int mapType() {
        return mapType;
    }

    /** The location to draw, or null when the layer is off or has no data. */
    MyLocationData shownLocation() {
        return myLocationEnabled ? myLocationData : null;
    }

    private void animate(final MapStatus to, final int reason) {
        handler.removeCallbacksAndMessages(animationToken);
        final MapStatus from = status;
        long now = SystemClock.uptimeMillis();
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                notifyStart(from, reason);
            }
        }, animationToken, now);
        for (int i = 1; i <= ANIMATION_STEPS; i++) {
            final int step = i;
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    status = step == ANIMATION_STEPS ? to : between(from, to, (float) step / ANIMATION_STEPS);
                    view.invalidate();
                    if (statusListener == null) {
                        return;
                    }
                    statusListener.onMapStatusChange(status);
                    if (step == ANIMATION_STEPS) {
                        statusListener.onMapStatusChangeFinish(status);
                    }
                }
            }, animationToken, now + ANIMATION_MS * i / ANIMATION_STEPS);
        }
    }

    private void notifyStart(MapStatus s, int reason) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(s);
        }
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(s, reason);
        }
    }

    private static MapStatus between(MapStatus a, MapStatus b, float t) {
        double lat = a.target.latitude + (b.target.latitude - a.target.latitude) * t;
        double lng = a.target.longitude + (b.target.longitude - a.target.longitude) * t;
        return new MapStatus(new LatLng(lat, lng), a.zoom + (b.zoom - a.zoom) * t);
    }

    /**
     * Told about every change of the map state, on the main thread.
     */
    public interface OnMapStatusChangeListener {
        /** A change begins. */
        void onMapStatusChangeStart(MapStatus status);

        /** A change begins; reason 1 is a gesture, 2 an SDK control, 3 the app's own call. */
        void onMapStatusChangeStart(MapStatus status, int reason);

        /** The state while changing, repeatedly. */
        void onMapStatusChange(MapStatus status);

        /** The change is over; status is where the map came to rest. */
        void onMapStatusChangeFinish(MapStatus status);
    }

    /**
     * Told when a marker is tapped; return true to consume the tap.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Told while a draggable marker is dragged.
     */
    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }
}
