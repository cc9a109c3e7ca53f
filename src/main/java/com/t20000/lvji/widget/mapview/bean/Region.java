/*
 * Represents one image tile of an area map, placed between two source-coordinate corners and drawn
 * scaled into the matching view rectangle. load resolves the image file: first the shared cache
 * directory, then directories stored in application properties for the map's type, and if none
 * exists it subscribes to EventBus and starts a download into the cache path. Whether found
 * locally or downloaded, useOffline decodes a downsampled bitmap and asks the map view to redraw
 * and start its light animation. The context and map view are held weakly, so a region whose view
 * has been collected stops without decoding.
 */
package com.t20000.lvji.widget.mapview.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.event.DownloadCompleteEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.widget.mapview.ScenicMapView;
import com.t20000.lvji.widget.mapview.annotation.Type;

import java.io.File;
import java.lang.ref.WeakReference;

public class Region {

    /**
     * One static paint shared by every region for bitmap drawing.
     */
    private static final Paint regionPaint = new Paint();

    static {
        regionPaint.setAntiAlias(true);
        regionPaint.setDither(true);
    }

    /**
     * Held weakly, so a region does not by itself keep the context or view reachable; useOffline
     * returns without decoding once either is gone.
     */
    private final WeakReference<Context> contextRef;
    private final WeakReference<ScenicMapView> scenicMapViewRef;

    public AreaMapDetail.Scenic scenic;
    public AreaMapDetail.Sub sub;
    public AreaMapDetail.VoiceScale voiceScale;

    //文件名
    public String fileName;
    //不带后缀的文件名，作为下载任务task-id和文件存储的名字使用
    private String filenameNoSuffix;


    //源坐标系中的坐标
    public PointF sLeftTop, sRightBottom;
    //包含缩放平移参数的view坐标系中的坐标
    public PointF vLeftTop, vRightBottom;
    /**
     * Must be allocated along with the four corner points before draw runs with a bitmap, since
     * draw writes into them without null checks.
     */
    public RectF vRect;

    //view坐标系中的图片资源
    public Bitmap bitmap;

    public Region(Context context, ScenicMapView scenicMapView) {
        contextRef = new WeakReference<>(context);
        scenicMapViewRef = new WeakReference<>(scenicMapView);
    }

    /**
     * Nothing is drawn until useOffline has produced a bitmap.
     */
    public void draw(ScenicMapView scenicMapView, Canvas canvas) {
        if (bitmap != null) {
            scenicMapView.sourceToViewCoord(sLeftTop, vLeftTop);
            scenicMapView.sourceToViewCoord(sRightBottom, vRightBottom);
            vRect.set(vLeftTop.x, vLeftTop.y, vRightBottom.x, vRightBottom.y);

            boolean reject = false;
            try {
                reject = canvas.quickReject(vRect.left, vRect.top, vRect.right, vRect.bottom, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bitmap is stretched to fill vRect, with a clip so nothing spills outside the
            // region's view rectangle.
            if (!reject) {
                canvas.save();
                canvas.clipRect(vRect);
                canvas.drawBitmap(bitmap, null, vRect, regionPaint);
                canvas.restore();
            }
        }
    }

    public void load() {
        // The suffix-less name is both the download task id and the stored file name, so it keys
        // the cache file, every offline lookup and the completion event.
        filenameNoSuffix = FileUtils.removeFilenameSuffix(fileName);
        String cachePath = FileUtils.getCacheDir(AppContext.getInstance()) + File.separator + filenameNoSuffix;
        File cacheFile = new File(cachePath);
        // A copy already in the cache directory wins over every property-configured directory.
        if (cacheFile.exists()) {
            useOffline(cacheFile.getPath());
        } else {
            ScenicMapView scenicMapView = scenicMapViewRef.get();
            if (scenicMapView != null) {
                int type = scenicMapView.getType();
                String scenicId = scenicMapView.getScenicId();
                String areaId = scenicMapView.getAreaId();
                String areaInnerId = scenicMapView.getAreaInnerId();
                // Each map type looks in its own property-named directories; a missing or empty
                // property, or a missing file, falls through to the download below.
                switch (type) {
                    case Type.TYPE_SCENIC:
                    case Type.TYPE_SCENIC_INDOOR:
                    case Type.TYPE_INDOOR:
                        String scenicMapDir = AppContext.getProperty("scenicMapDir" + scenicId, "");
                        if (!TextUtils.isEmpty(scenicMapDir)) {
                            File file = new File(scenicMapDir + File.separator + filenameNoSuffix);
                            if (file.exists()) {
                                useOffline(file.getPath());
                                return;
                            }
                        }
                        break;
                    // Area maps try the area base directory first and then the whole-scenic
                    // directory, both keyed by areaId.
                    case Type.TYPE_AREA: {
                        String areaBaseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                        if (!TextUtils.isEmpty(areaBaseDir)) {
                            File file = new File(areaBaseDir + File.separator + filenameNoSuffix);
                            if (file.exists()) {
                                useOffline(file.getPath());
                                return;
                            }
                        }

                        String scenicEntireDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                        if (!TextUtils.isEmpty(scenicEntireDir)) {
                            File file = new File(scenicEntireDir + File.separator + filenameNoSuffix);
                            if (file.exists()) {
                                useOffline(file.getPath());
                                return;
                            }
                        }
                        break;
                    }
                    // Inner area maps read the sticky config event to choose between a sub<id> and
                    // a scenic<id> subfolder under the same two directories; without that event no
                    // offline path is tried.
                    case Type.TYPE_AREA_INNER:
                        AreaMapConfigEvent areaMapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                        if (areaMapConfigEvent != null) {
                            if (areaMapConfigEvent.isInnerArea()) {
                                String areaDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                                if (!TextUtils.isEmpty(areaDir)) {
                                    File file = new File(areaDir + File.separator + "sub" + areaInnerId + File.separator + filenameNoSuffix);
                                    if (file.exists()) {
                                        useOffline(file.getPath());
                                        return;
                                    }
                                }

                                String scenicEntireDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                                if (!TextUtils.isEmpty(scenicEntireDir)) {
                                    File file = new File(scenicEntireDir + File.separator + "sub" + areaInnerId + File.separator + filenameNoSuffix);
                                    if (file.exists()) {
                                        useOffline(file.getPath());
                                        return;
                                    }
                                }
                            } else if (areaMapConfigEvent.isInnerScenic()) {
                                String areaDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                                if (!TextUtils.isEmpty(areaDir)) {
                                    File file = new File(areaDir + File.separator + "scenic" + areaInnerId + File.separator + filenameNoSuffix);
                                    if (file.exists()) {
                                        useOffline(file.getPath());
                                        return;
                                    }
                                }

                                String scenicEntireDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                                if (!TextUtils.isEmpty(scenicEntireDir)) {
                                    File file = new File(scenicEntireDir + File.separator + "scenic" + areaInnerId + File.separator + filenameNoSuffix);
                                    if (file.exists()) {
                                        useOffline(file.getPath());
                                        return;
                                    }
                                }
                            }
                        }
                        break;
                }
            }

            // Reached when no local file was found or the map view is gone; registration comes
            // before the download starts so onEventMainThread is subscribed when the completion
            // event for this task id arrives.
            EventBusUtil.register(this);
            AppContext.getInstance().startDownload(filenameNoSuffix, ApiClient.getDownloadUrl(filenameNoSuffix), cachePath);
        }
    }

    private void useOffline(String path) {
        Context context = contextRef.get();
        ScenicMapView scenicMapView = scenicMapViewRef.get();
        if (context == null || scenicMapView == null)
            return;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int outHeight = options.outHeight;
        int outWidth = options.outWidth;

        int inSampleSize = 1;
        // The decode is downsampled by the smaller of the rounded height and width ratios to 400:
        // a 1600 by 800 image gives 4 and 2, so it decodes at half size, 800 by 400.
        int limit = 400;
        if (outHeight > limit || outWidth > limit) {
            inSampleSize = Math.round((float) outHeight / (float) limit);
            int widthSampleSize = Math.round((float) outWidth / (float) limit);
            // A result of 0, as for a 500 by 100 image, is treated by BitmapFactory as 1.
            inSampleSize = inSampleSize < widthSampleSize ? inSampleSize : widthSampleSize;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            if (e instanceof StackOverflowError) {
                System.gc();
                try {
                    bitmap = BitmapFactory.decodeFile(path, options);
                } catch (Throwable ignored) {
                }
            }
        }

        // Redraw is requested only once the view reports ready; the light animation is started
        // either way.
        if (scenicMapView.isReady()) {
            scenicMapView.postInvalidate();
        }

        scenicMapView.startLightAnimation();
    }

    //============================================================= 事件

    public void onEventMainThread(DownloadCompleteEvent event) {
        // Events for other downloads are ignored; on a match the region unsubscribes and decodes
        // the file from the event's path.
        if (event.getName().equals(filenameNoSuffix)) {
            EventBusUtil.unregister(this);
            useOffline(event.getPath());
        }
    }
}
