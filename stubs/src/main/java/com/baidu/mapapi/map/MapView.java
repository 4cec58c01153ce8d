/*
 * Stand-in for com.baidu.mapapi.map.MapView of the Baidu map SDK (an OpenGL map fed by Baidu's
 * servers in the real one). A plain FrameLayout that draws a grid following the map centre and
 * the my-location dot, can be dragged to pan, and has +/- zoom buttons. Only the constructors
 * and members the app uses.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.stub.MapSdkState;

/**
 * Shows a BaiduMap. Like the real view it needs SDKInitializer.initialize first and has to be
 * told the activity's onResume, onPause and onDestroy.
 */
public class MapView extends FrameLayout {

    private static final double METERS_PER_DEGREE = 111320.0;

    private final BaiduMap map;
    private final LinearLayout zoomControls;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private boolean paused;
    private boolean destroyed;
    private boolean dragging;
    private float downX, downY, lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    /**
     * @throws IllegalStateException when SDKInitializer.initialize has not run, as in the real SDK
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!MapSdkState.isInitialized()) {
            throw new IllegalStateException(
                    "BDMapSDKException: you have not supplyed the global app context info from SDKInitializer.initialize(Context) function.");
        }
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        map = new BaiduMap(this);

        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton(context, "+", 1f));
        zoomControls.addView(zoomButton(context, "\u2212", -1f));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        int margin = Math.round(12 * density);
        lp.setMargins(margin, margin, margin, margin);
        addView(zoomControls, lp);
    }

    /** The map shown by this view. */
    public BaiduMap getMap() {
        return map;
    }

    /** Shows or hides the zoom buttons (shown by default). */
    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Resumes drawing; call from the activity's onResume. */
    public void onResume() {
        paused = false;
        invalidate();
    }

    /** Pauses drawing; call from the activity's onPause. */
    public void onPause() {
        paused = true;
    }

    /** Releases the map; it reports nothing and ignores input afterwards. */
    public void onDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        map.destroy();
        zoomControls.setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(map.mapType() == BaiduMap.MAP_TYPE_NORMAL ? Color.rgb(245, 243, 240) : Color.rgb(230, 230, 230));
        if (paused || destroyed || w == 0 || h == 0) {
            return;
        }
        MapStatus status = map.getMapStatus();
        double mpp = map.metersPerPixel(density);
        double cosLat = Math.cos(Math.toRadians(status.target.latitude));

        // A grid fixed to the ground, so panning and zooming can be seen.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.rgb(220, 216, 210));
        float cell = 96 * density;
        double cx = status.target.longitude * METERS_PER_DEGREE * cosLat / mpp;
        double cy = status.target.latitude * METERS_PER_DEGREE / mpp;
        float offX = (float) (((w / 2.0 - cx) % cell + cell) % cell);
        float offY = (float) (((h / 2.0 + cy) % cell + cell) % cell);
        for (float x = offX; x < w; x += cell) {
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (float y = offY; y < h; y += cell) {
            canvas.drawLine(0, y, w, y, paint);
        }

        MyLocationData me = map.shownLocation();
        if (me != null) {
            float x = (float) (w / 2.0 + (me.longitude - status.target.longitude) * METERS_PER_DEGREE * cosLat / mpp);
            float y = (float) (h / 2.0 - (me.latitude - status.target.latitude) * METERS_PER_DEGREE / mpp);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(48, 40, 120, 255));
            canvas.drawCircle(x, y, (float) (me.accuracy / mpp), paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, 8 * density, paint);
            paint.setColor(Color.rgb(40, 120, 255));
            canvas.drawCircle(x, y, 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.beginGesture();
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY, density);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.endGesture();
                }
                return true;
            default:
                return true;
        }
    }

    private Button zoomButton(Context context, String label, final float delta) {
        Button b = new Button(context);
        b.setText(label);
        b.setMinWidth(0);
        b.setMinimumWidth(0);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.zoomBy(delta);
            }
        });
        return b;
    }
}
