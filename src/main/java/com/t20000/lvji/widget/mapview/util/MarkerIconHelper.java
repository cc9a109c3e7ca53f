/*
 * Keeps process-wide caches of the graphics used to draw map markers, reached through getInstance.
 * Built-in icons and nine-patch label backgrounds are decoded from resources on first request and
 * reused. Near-service icons are downloaded by picture name through ImageDisplayUtil, stored in a
 * shared map and attached to a marker that is held only weakly. One loader writes into the
 * widget's own Marker and sends InvalidateScenicMapViewEvent, another sets the icon on an AMap
 * marker, and a third serves from the cache first; recycle frees the cached bitmaps so that
 * getters decode again.
 */
package com.t20000.lvji.widget.mapview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.util.ArrayMap;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.mapview.bean.Marker;
import com.t20000.lvji.widget.mapview.event.InvalidateScenicMapViewEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class MarkerIconHelper {
    private AppContext context;
    private Bitmap normalIcon;
    private Bitmap hasVoiceIcon;
    private Bitmap indoorIcon;
    private Bitmap activityIcon;
    private Bitmap clusterIcon;
    private Bitmap parentScenicIcon;
    private Bitmap scenicGroupIcon;
    private Bitmap auditionIcon;

    private NinePatchDrawable markerNameBg;
    private NinePatchDrawable markerNameTranslucentBg;
    private NinePatchDrawable regionNameBg;
    private NinePatchDrawable nearServiceNameBg;
    private Bitmap verticalLineBitmap;

    /**
     * Downloaded service icons keyed by picName; written by all three loaders, read by
     * loadNearServiceIconBitmap and getNearServiceIconBitmap(String), and emptied by recycle.
     */
    private Map<String, Bitmap> nearServiceIconBitmaps;

    /**
     * Picture names are checked here before a download starts, and each load callback removes its
     * name on success or failure.
     */
    private ArrayList<String> downloadingIcons;

    /**
     * Holder class: the instance is built on the first getInstance call, and JVM class
     * initialization runs that only once, even with concurrent callers.
     */
    private static class Singleton {
        private static final MarkerIconHelper instance = new MarkerIconHelper();
    }

    public static MarkerIconHelper getInstance() {
        return Singleton.instance;
    }

    /**
     * Stores the context used by every resource decode and image load; both collections start
     * empty.
     */
    private MarkerIconHelper() {
        context = AppContext.getInstance();
        nearServiceIconBitmaps = new ArrayMap<>();
        downloadingIcons = new ArrayList<>();
    }

    /**
     * Decodes on the first call and returns the same Bitmap afterwards; once recycle nulls this
     * field, the next call decodes a new one.
     */
    public Bitmap getHasVoiceIcon() {
        if (hasVoiceIcon == null) {
            hasVoiceIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_map_marker_has_voice);
        }
        return hasVoiceIcon;
    }

    public Bitmap getNormalIcon() {
        if (normalIcon == null) {
            normalIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_map_marker_normal);
        }
        return normalIcon;
    }

    public Bitmap getIndoorIcon() {
        if (indoorIcon == null) {
            indoorIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_map_marker_isindoor);
        }
        return indoorIcon;
    }

    public Bitmap getActivityIcon() {
        if (activityIcon == null) {
            activityIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_map_marker_activity);
        }
        return activityIcon;
    }

    public Bitmap getClusterIcon() {
        if (clusterIcon == null) {
            clusterIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_map_marker_cluster);
        }
        return clusterIcon;
    }

    public Bitmap getParentScenicIcon() {
        if (parentScenicIcon == null) {
            parentScenicIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_map_marker_parent_scenic);
        }
        return parentScenicIcon;
    }

    public Bitmap getScenicGroupIcon() {
        if (scenicGroupIcon == null) {
            scenicGroupIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_map_marker_scenic_group);
        }
        return scenicGroupIcon;
    }

    public Bitmap getAuditionIcon() {
        if (auditionIcon == null) {
            auditionIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_marker_audition);
        }
        return auditionIcon;
    }

    /**
     * The cast requires the resource to be a nine-patch, otherwise a ClassCastException is thrown;
     * the single cached drawable is shared, so bounds set by one caller carry over to the next.
     */
    public NinePatchDrawable getMarkerNameBg() {
        if (markerNameBg == null) {
            markerNameBg = (NinePatchDrawable) ResourcesCompat.getDrawable(
                    context.getResources(), R.drawable.bg_subscenic_marker_name, null);
        }
        return markerNameBg;
    }

    public NinePatchDrawable getMarkerNameTranslucentBg() {
        if (markerNameTranslucentBg == null) {
            markerNameTranslucentBg = (NinePatchDrawable) ResourcesCompat.getDrawable(
                    context.getResources(), R.drawable.bg_subscenic_marker_name_translucent, null);
        }
        return markerNameTranslucentBg;
    }

    public NinePatchDrawable getRegionNameBg() {
        if (regionNameBg == null) {
            regionNameBg = (NinePatchDrawable) ResourcesCompat.getDrawable(
                    context.getResources(), R.drawable.bg_area_region_name, null);
        }
        return regionNameBg;
    }

    public NinePatchDrawable getNearServiceNameBg() {
        if (nearServiceNameBg == null) {
            nearServiceNameBg = (NinePatchDrawable) ResourcesCompat.getDrawable(
                    context.getResources(), R.drawable.bg_map_marker_near_service_name, null);
        }
        return nearServiceNameBg;
    }

    public Bitmap getVerticalLineBitmap() {
        if (verticalLineBitmap == null) {
            verticalLineBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_subscenic_marker_line);
        }
        return verticalLineBitmap;
    }

    /**
     * Requests the image with screen width and 24dp as size hints and, unlike
     * loadNearServiceIconBitmap, does not look in the cache first. The marker is held weakly, so a
     * pending download does not keep a dropped marker alive; if it is still reachable, its bitmap
     * is replaced and the shared invalidate event is posted.
     */
    public void getNearServiceIconBitmap(Marker marker, final String picName) {
        if (downloadingIcons.contains(picName)) {
            return;
        }
        final WeakReference<Marker> markerRef = new WeakReference<>(marker);
        ImageDisplayUtil.loadImage(context, ApiClient.getFileUrl(picName),
                (int) TDevice.getScreenWidth(), (int) TDevice.dpToPixel(24),
                new ImageDisplayUtil.LoadCallback() {
                    @Override
                    public void onLoad(Bitmap bitmap) {
                        // The name is removed on both outcomes; otherwise every later call for it
                        // would return at the early check.
                        downloadingIcons.remove(picName);
                        nearServiceIconBitmaps.put(picName, bitmap);
                        if (markerRef.get() != null) {
                            markerRef.get().bitmap = bitmap;
                            InvalidateScenicMapViewEvent.getEvent().send();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        downloadingIcons.remove(picName);
                        LogUtil.e("加载周边服务icon失败");
                    }
                });
    }

    /**
     * AMap version: the callback stops without caching when the weak reference is already cleared,
     * and otherwise caches the bitmap and applies it through setIcon.
     */
    public void getNearServiceIconBitmap(final com.amap.api.maps.model.Marker marker, final String picName) {
        if (downloadingIcons.contains(picName)) {
            return;
        }
        final WeakReference<com.amap.api.maps.model.Marker> markerRef = new WeakReference<>(marker);
        final int targetHeight = (int) TDevice.dpToPixel(24);
        ImageDisplayUtil.loadImage(context, ApiClient.getFileUrl(picName),
                (int) TDevice.getScreenWidth(),
                targetHeight,
                new ImageDisplayUtil.LoadCallback() {
                    @Override
                    public void onLoad(Bitmap bitmap) {
                        downloadingIcons.remove(picName);
                        if (markerRef.get() == null) {
                            return;
                        }
                        // Only icons shorter than the 24dp target are scaled up, by the same
                        // factor on both axes. For example, if 24dp is 72px, a 100x48 bitmap gets
                        // scale 1.5 and becomes 150x72; taller icons are kept as delivered.
                        if (bitmap.getHeight() < targetHeight) {
                            Matrix matrix = new Matrix();
                            float scale = targetHeight * 1f / bitmap.getHeight();
                            matrix.postScale(scale, scale);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        nearServiceIconBitmaps.put(picName, bitmap);
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        downloadingIcons.remove(picName);
                        LogUtil.e("加载周边服务icon失败");
                    }
                });
    }

    /**
     * Assigns a cached bitmap at once; otherwise it starts an 18x18dp download whose result is
     * cached and set on the marker if the marker is still reachable. Unlike
     * getNearServiceIconBitmap(Marker, String), no invalidate event is sent here.
     */
    public void loadNearServiceIconBitmap(Marker marker, final String picName) {
        Bitmap bitmap = nearServiceIconBitmaps.get(picName);
        if (bitmap != null) {
            marker.bitmap = bitmap;
        } else {
            if (downloadingIcons.contains(picName)) {
                return;
            }
            final WeakReference<Marker> markerRef = new WeakReference<>(marker);
            ImageDisplayUtil.loadImage(context, ApiClient.getFileUrl(picName),
                    (int) TDevice.dpToPixel(18), (int) TDevice.dpToPixel(18),
                    new ImageDisplayUtil.LoadCallback() {
                        @Override
                        public void onLoad(Bitmap bitmap) {
                            downloadingIcons.remove(picName);
                            nearServiceIconBitmaps.put(picName, bitmap);
                            if (markerRef.get() != null) {
                                markerRef.get().bitmap = bitmap;
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e) {
                            downloadingIcons.remove(picName);
                            LogUtil.e("加载周边服务icon失败");
                        }
                    });
        }
    }

    /**
     * Cache lookup only: returns null for names never loaded or cleared by recycle, and starts no
     * download.
     */
    public Bitmap getNearServiceIconBitmap(String picName) {
        return nearServiceIconBitmaps.get(picName);
    }

    /**
     * Recycles decoded icons and cached service icons and drops the references, so getters
     * afterwards decode again.
     */
    public void recycle() {
        // The isRecycled checks skip bitmaps already freed, so a second recycle call does nothing
        // to them. Markers hold these same Bitmap objects, so call this only when nothing still
        // draws them, since drawing a recycled Bitmap throws.
        if (normalIcon != null && !normalIcon.isRecycled()) {
            normalIcon.recycle();
        }
        if (hasVoiceIcon != null && !hasVoiceIcon.isRecycled()) {
            hasVoiceIcon.recycle();
        }
        if (indoorIcon != null && !indoorIcon.isRecycled()) {
            indoorIcon.recycle();
        }
        if (activityIcon != null && !activityIcon.isRecycled()) {
            activityIcon.recycle();
        }
        if (clusterIcon != null && !clusterIcon.isRecycled()) {
            clusterIcon.recycle();
        }
        if (parentScenicIcon != null && !parentScenicIcon.isRecycled()) {
            parentScenicIcon.recycle();
        }
        if (scenicGroupIcon != null && !scenicGroupIcon.isRecycled()) {
            scenicGroupIcon.recycle();
        }
        normalIcon = hasVoiceIcon = indoorIcon = activityIcon = clusterIcon = parentScenicIcon = scenicGroupIcon = null;
        // Cached service bitmaps are removed from the map after being recycled.
        for (Map.Entry<String, Bitmap> entry : nearServiceIconBitmaps.entrySet()) {
            // Null values are skipped; each remaining bitmap is freed before the map is emptied.
            Bitmap value = entry.getValue();
            if (value != null && !value.isRecycled()) {
                value.recycle();
            }
        }
        // After this every name misses the cache, so the loaders download again and
        // getNearServiceIconBitmap(String) returns null.
        nearServiceIconBitmaps.clear();
    }
}
