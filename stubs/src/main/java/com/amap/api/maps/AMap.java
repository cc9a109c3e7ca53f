// Stand-in for the AMap 3D map SDK: a map with no tiles that keeps its markers, lines and camera, and calls its
// listeners as the real map does (camera callbacks on the main thread once the view has a size).
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    private final List<CancelableCallback> waiting = new ArrayList<>();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10f, minZoom = 3f, maxZoom = 19f;
    private CameraUpdate pendingFit;
    private boolean pendingChange;
    boolean buildings = true, mapText = true;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    OnMapTouchListener touchListener;
    AMapGestureListener gestureListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, view, options);
        synchronized (markers) {
            markers.add(marker);
        }
        view.postInvalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(polylines, view, options);
        synchronized (polylines) {
            polylines.add(line);
        }
        view.postInvalidate();
        return line;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    // Moves at once (nothing to animate) and reports the change, then the callback's onFinish.
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        if (update.bounds != null) {
            pendingFit = update;
        } else {
            target = update.target;
            if (!Float.isNaN(update.zoom)) {
                zoom = clamp(update.zoom);
            }
        }
        if (callback != null) {
            waiting.add(callback);
        }
        pendingChange = true;
        sizeKnown();
    }

    // Called when the view has a size: fits pending bounds and reports pending camera changes.
    void sizeKnown() {
        int w = view.getWidth(), h = view.getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        if (pendingFit != null) {
            fit(pendingFit.bounds, pendingFit.padding, w, h);
            pendingFit = null;
        }
        if (pendingChange) {
            pendingChange = false;
            final List<CancelableCallback> done = new ArrayList<>(waiting);
            waiting.clear();
            view.postInvalidate();
            main.post(new Runnable() {
                @Override
                public void run() {
                    CameraPosition position = getCameraPosition();
                    if (cameraListener != null) {
                        cameraListener.onCameraChange(position);
                        cameraListener.onCameraChangeFinish(position);
                    }
                    for (CancelableCallback callback : done) {
                        callback.onFinish();
                    }
                }
            });
        }
    }

    private void fit(LatLngBounds b, int padding, int w, int h) {
        double x1 = Projection.x(b.southwest.longitude), x2 = Projection.x(b.northeast.longitude);
        double y1 = Projection.y(b.northeast.latitude), y2 = Projection.y(b.southwest.latitude);
        double sx = Math.max(1, w - 2 * padding) / Math.max(x2 - x1, 1e-12);
        double sy = Math.max(1, h - 2 * padding) / Math.max(y2 - y1, 1e-12);
        zoom = clamp((float) (Math.log(Math.min(sx, sy) / 256.0) / Math.log(2)));
        target = Projection.latLng((x1 + x2) / 2, (y1 + y2) / 2);
    }

    void panBy(float dx, float dy) {
        Projection p = getProjection();
        target = p.fromScreenLocation(new Point(Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy)));
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.onCameraChange(getCameraPosition());
        }
    }

    void panEnded() {
        if (cameraListener != null) {
            cameraListener.onCameraChangeFinish(getCameraPosition());
        }
    }

    private float clamp(float z) {
        return Math.max(minZoom, Math.min(maxZoom, z));
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void setMaxZoomLevel(float zoomLevel) {
        maxZoom = zoomLevel;
        zoom = clamp(zoom);
    }

    public void setMinZoomLevel(float zoomLevel) {
        minZoom = zoomLevel;
        zoom = clamp(zoom);
    }

    public void showBuildings(boolean enabled) {
        buildings = enabled;
    }

    public void showMapText(boolean enabled) {
        mapText = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    private List<Marker> byZIndex() {
        List<Marker> sorted;
        synchronized (markers) {
            sorted = new ArrayList<>(markers);
        }
        Collections.sort(sorted, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return sorted;
    }

    void draw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        Projection p = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        List<Polyline> lines;
        synchronized (polylines) {
            lines = new ArrayList<>(polylines);
        }
        for (Polyline line : lines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            Point last = null;
            for (LatLng point : line.getPoints()) {
                Point next = p.toScreenLocation(point);
                if (last != null) {
                    canvas.drawLine(last.x, last.y, next.x, next.y, paint);
                }
                last = next;
            }
        }
        for (Marker m : byZIndex()) {
            if (m.isVisible() && m.getPosition() != null && !m.getIcons().isEmpty()) {
                Bitmap icon = m.getIcons().get(0).getBitmap();
                Point at = p.toScreenLocation(m.getPosition());
                canvas.save();
                canvas.rotate(m.getRotateAngle(), at.x, at.y);
                canvas.drawBitmap(icon, at.x - m.getAnchorU() * icon.getWidth(), at.y - m.getAnchorV() * icon.getHeight(), null);
                canvas.restore();
            }
        }
    }

    // A tap: the gesture listener hears it, then the top visible clickable marker under it is clicked.
    void tap(float x, float y) {
        if (gestureListener != null) {
            gestureListener.onSingleTap(x, y);
        }
        if (markerClickListener == null) {
            return;
        }
        Projection p = getProjection();
        List<Marker> sorted = byZIndex();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Marker m = sorted.get(i);
            if (!m.isVisible() || !m.isClickable() || m.getPosition() == null || m.getIcons().isEmpty()) {
                continue;
            }
            BitmapDescriptor icon = m.getIcons().get(0);
            Point at = p.toScreenLocation(m.getPosition());
            float left = at.x - m.getAnchorU() * icon.getWidth(), top = at.y - m.getAnchorV() * icon.getHeight();
            if (x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight()) {
                markerClickListener.onMarkerClick(m);
                return;
            }
        }
    }
}
