package com.t20000.lvji.widget.subsamplingscaleimage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.t20000.lvji.widget.subsamplingscaleimage.listener.OnAnimationEventListener;
import com.t20000.lvji.widget.subsamplingscaleimage.listener.OnStateChangedListener;
import com.t20000.lvji.widget.subsamplingscaleimage.util.Const;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// A pan / zoom image view for large images: a base layer decoded at a reduced sample size, and
// sharper tiles decoded (BitmapRegionDecoder, off the main thread) for the visible part when zoomed in.
// View point = source point * scale + vTranslate.
public class SubsamplingScaleImageView extends View {
    public static final int ORIGIN_ANIM = 1;
    public static final int ORIGIN_TOUCH = 2;
    public static final int ORIGIN_FLING = 3;
    public static final int ORIGIN_DOUBLE_TAP_ZOOM = 4;

    private static final int TILE_SIZE = 512;
    private static final String BASE = "base";
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "ssiv-decode");
        thread.setDaemon(true);
        return thread;
    });

    private static class Tile {
        final Rect sRect;
        final int sampleSize;
        Bitmap bitmap;

        Tile(Rect sRect, int sampleSize) {
            this.sRect = sRect;
            this.sampleSize = sampleSize;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF drawRect = new RectF();
    private final Map<String, Tile> tiles = new HashMap<>();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private BitmapRegionDecoder decoder;
    private Bitmap bitmap;
    private int sWidth;
    private int sHeight;
    private float scale;
    private PointF vTranslate;
    private float maxScale = 2f;
    private int fullSampleSize;
    private int generation;
    private boolean ready;
    private int doubleTapZoomDuration = 500;
    private ValueAnimator animator;
    private OnAnimationEventListener animListener;
    private OnStateChangedListener onStateChangedListener;
    private float lastScale = -1;
    private PointF lastCenter;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                vTranslate.offset(-dx, -dy);
                fitToBounds();
                notifyStateChanged(ORIGIN_TOUCH);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Glide on for about a quarter of a second's worth of the fling speed.
                PointF center = viewToSourceCoord(getWidth() / 2f - vx / 4f, getHeight() / 2f - vy / 4f);
                new AnimationBuilder(scale, center, ORIGIN_FLING).withDuration(500).start();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float zoomIn = Math.min(getLimitMaxScale(), Math.max(1f, getAutoFitScale() * 2));
                float target = scale < zoomIn * 0.9f ? zoomIn : minScale();
                new AnimationBuilder(target, viewToSourceCoord(e.getX(), e.getY()), ORIGIN_DOUBLE_TAP_ZOOM)
                        .withDuration(doubleTapZoomDuration).start();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PointF focus = viewToSourceCoord(detector.getFocusX(), detector.getFocusY());
                scale = limitedScale(scale * detector.getScaleFactor());
                vTranslate.set(detector.getFocusX() - focus.x * scale, detector.getFocusY() - focus.y * scale);
                fitToBounds();
                notifyStateChanged(ORIGIN_TOUCH);
                invalidate();
                return true;
            }
        });
    }

    public final void setImage(ImageSource image) {
        setImage(image, null);
    }

    // preview: a small bitmap shown until the image itself is decoded; the image then needs its dimensions.
    public final void setImage(final ImageSource image, ImageSource preview) {
        reset();
        if (image.bitmap != null) {
            bitmap = image.bitmap;
        } else if (preview != null) {
            bitmap = preview.bitmap;
        }
        sWidth = image.sWidth;
        sHeight = image.sHeight;
        if (image.bitmap == null) {
            final int gen = generation;
            EXECUTOR.execute(() -> {
                try (InputStream in = open(image)) {
                    final BitmapRegionDecoder d = BitmapRegionDecoder.newInstance(in, false);
                    handler.post(() -> {
                        if (gen == generation) {
                            onDecoderReady(d);
                        } else {
                            d.recycle();
                        }
                    });
                } catch (Exception e) {
                    Log.w(Const.Debug.TAG, "Failed to initialise decoder", e);
                }
            });
        }
        invalidate();
    }

    private InputStream open(ImageSource image) throws Exception {
        Context context = getContext();
        if (image.resource != 0) {
            return context.getResources().openRawResource(image.resource);
        }
        String uri = image.uri.toString();
        if (uri.startsWith(ImageSource.ASSET_PREFIX)) {
            return context.getAssets().open(uri.substring(ImageSource.ASSET_PREFIX.length()));
        }
        if ("file".equals(image.uri.getScheme())) {
            return new FileInputStream(image.uri.getPath());
        }
        return context.getContentResolver().openInputStream(image.uri);
    }

    private void onDecoderReady(BitmapRegionDecoder d) {
        decoder = d;
        if (sWidth == 0 || sHeight == 0) {
            sWidth = d.getWidth();
            sHeight = d.getHeight();
        }
        invalidate();
    }

    // Releases the image, its decoder and its tiles; the view is empty until the next setImage.
    public void recycle() {
        reset();
        invalidate();
    }

    private void reset() {
        generation++;
        stopAnimation(false);
        for (Tile tile : tiles.values()) {
            recycleTile(tile);
        }
        tiles.clear();
        if (decoder != null) {
            final BitmapRegionDecoder d = decoder;
            EXECUTOR.execute(d::recycle);
        }
        decoder = null;
        bitmap = null;
        sWidth = 0;
        sHeight = 0;
        scale = 0;
        vTranslate = null;
        fullSampleSize = 0;
        ready = false;
        lastScale = -1;
        lastCenter = null;
    }

    private static void recycleTile(Tile tile) {
        if (tile.bitmap != null) {
            tile.bitmap.recycle();
            tile.bitmap = null;
        }
    }

    private int sampleSizeFor(float scale) {
        int sampleSize = 1;
        while (sampleSize * 2 * scale <= 1f) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private void loadTile(final String key, final Tile tile) {
        tiles.put(key, tile);
        final BitmapRegionDecoder d = decoder;
        final int gen = generation;
        EXECUTOR.execute(() -> {
            Bitmap decoded = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = tile.sampleSize;
                decoded = d.decodeRegion(tile.sRect, options);
            } catch (Exception e) {
                Log.w(Const.Debug.TAG, "Failed to decode tile", e);
            }
            final Bitmap result = decoded;
            handler.post(() -> {
                if (gen == generation && tiles.get(key) == tile) {
                    tile.bitmap = result;
                    invalidate();
                } else if (result != null) {
                    result.recycle();
                }
            });
        });
    }

    // Drops tiles that are off screen or of another zoom level; with load, decodes the missing visible ones.
    public void refreshRequiredTiles(boolean load) {
        if (decoder == null || fullSampleSize == 0 || vTranslate == null) {
            return;
        }
        int sampleSize = Math.min(fullSampleSize, sampleSizeFor(scale));
        PointF topLeft = viewToSourceCoord(0, 0);
        PointF bottomRight = viewToSourceCoord(getWidth(), getHeight());
        Rect visible = new Rect(Math.max(0, (int) topLeft.x), Math.max(0, (int) topLeft.y),
                Math.min(sWidth, (int) Math.ceil(bottomRight.x)), Math.min(sHeight, (int) Math.ceil(bottomRight.y)));
        Iterator<Map.Entry<String, Tile>> it = tiles.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Tile> entry = it.next();
            Tile tile = entry.getValue();
            if (!BASE.equals(entry.getKey()) && (tile.sampleSize != sampleSize || !Rect.intersects(tile.sRect, visible))) {
                recycleTile(tile);
                it.remove();
            }
        }
        if (!load || sampleSize >= fullSampleSize || visible.isEmpty()) {
            return;
        }
        int size = TILE_SIZE * sampleSize;
        for (int x = visible.left / size * size; x < visible.right; x += size) {
            for (int y = visible.top / size * size; y < visible.bottom; y += size) {
                String key = sampleSize + ":" + x + ":" + y;
                if (!tiles.containsKey(key)) {
                    loadTile(key, new Tile(new Rect(x, y, Math.min(x + size, sWidth), Math.min(y + size, sHeight)), sampleSize));
                }
            }
        }
    }

    // Frees the zoomed-in tiles; the base layer stays.
    public void recycleTiles() {
        Iterator<Map.Entry<String, Tile>> it = tiles.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Tile> entry = it.next();
            if (!BASE.equals(entry.getKey())) {
                recycleTile(entry.getValue());
                it.remove();
            }
        }
    }

    // Frees every tile including the base layer, until loadAllTiles.
    public void recycleAllTiles() {
        for (Tile tile : tiles.values()) {
            recycleTile(tile);
        }
        tiles.clear();
    }

    public void loadAllTiles() {
        if (decoder != null && fullSampleSize != 0) {
            if (!tiles.containsKey(BASE)) {
                loadTile(BASE, new Tile(new Rect(0, 0, sWidth, sHeight), fullSampleSize));
            }
            refreshRequiredTiles(true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (vTranslate != null && oldw > 0 && oldh > 0) {
            PointF center = viewToSourceCoord(oldw / 2f, oldh / 2f);
            vTranslate.set(w / 2f - center.x * scale, h / 2f - center.y * scale);
            fitToBounds();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sWidth == 0 || sHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (vTranslate == null) {
            scale = getAutoFitScale();
            vTranslate = new PointF(getWidth() / 2f - sWidth / 2f * scale, getHeight() / 2f - sHeight / 2f * scale);
            fitToBounds();
        }
        if (decoder != null && fullSampleSize == 0) {
            fullSampleSize = sampleSizeFor(minScale());
            loadTile(BASE, new Tile(new Rect(0, 0, sWidth, sHeight), fullSampleSize));
        }
        Tile base = tiles.get(BASE);
        boolean baseLoaded = base != null && base.bitmap != null;
        if (!ready && (baseLoaded || bitmap != null)) {
            ready = true;
            refreshRequiredTiles(true);
            onReady();
        }
        if (baseLoaded) {
            drawBitmap(canvas, base.bitmap, base.sRect);
            for (Tile tile : tiles.values()) {
                if (tile != base && tile.bitmap != null) {
                    drawBitmap(canvas, tile.bitmap, tile.sRect);
                }
            }
        } else if (bitmap != null && !bitmap.isRecycled()) {
            drawBitmap(canvas, bitmap, new Rect(0, 0, sWidth, sHeight));
        }
    }

    private void drawBitmap(Canvas canvas, Bitmap bmp, Rect sRect) {
        drawRect.set(sRect.left * scale + vTranslate.x, sRect.top * scale + vTranslate.y,
                sRect.right * scale + vTranslate.x, sRect.bottom * scale + vTranslate.y);
        canvas.drawBitmap(bmp, null, drawRect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready || vTranslate == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAnimation(true);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && animator == null) {
            idle();
        }
        return true;
    }

    private void idle() {
        refreshRequiredTiles(true);
        onImageIdle();
    }

    // Called once the image (or its preview) can be shown.
    protected void onReady() {
    }

    // Called when the image comes to rest after a touch, a fling or an animation.
    protected void onImageIdle() {
    }

    private float minScale() {
        return Math.min(getWidth() / (float) sWidth, getHeight() / (float) sHeight);
    }

    private float limitedScale(float targetScale) {
        return Math.min(Math.max(minScale(), targetScale), getLimitMaxScale());
    }

    private void fitToBounds() {
        scale = limitedScale(scale);
        float width = sWidth * scale;
        float height = sHeight * scale;
        vTranslate.x = width <= getWidth() ? (getWidth() - width) / 2f
                : Math.min(0, Math.max(getWidth() - width, vTranslate.x));
        vTranslate.y = height <= getHeight() ? (getHeight() - height) / 2f
                : Math.min(0, Math.max(getHeight() - height, vTranslate.y));
    }

    private void notifyStateChanged(int origin) {
        if (onStateChangedListener == null) {
            return;
        }
        if (scale != lastScale) {
            lastScale = scale;
            onStateChangedListener.onScaleChanged(scale, origin);
        }
        PointF center = viewToSourceCoord(getWidth() / 2f, getHeight() / 2f);
        if (lastCenter == null || !lastCenter.equals(center.x, center.y)) {
            lastCenter = center;
            onStateChangedListener.onCenterChanged(center, origin);
        }
    }

    public PointF sourceToViewCoord(PointF sPoint, PointF vTarget) {
        if (vTranslate == null) {
            return null;
        }
        vTarget.set(sPoint.x * scale + vTranslate.x, sPoint.y * scale + vTranslate.y);
        return vTarget;
    }

    public PointF viewToSourceCoord(PointF vPoint, PointF sTarget) {
        if (vTranslate == null) {
            return null;
        }
        sTarget.set((vPoint.x - vTranslate.x) / scale, (vPoint.y - vTranslate.y) / scale);
        return sTarget;
    }

    private PointF viewToSourceCoord(float vx, float vy) {
        return viewToSourceCoord(new PointF(vx, vy), new PointF());
    }

    public boolean isReady() {
        return ready;
    }

    public int getSWidth() {
        return sWidth;
    }

    public int getSHeight() {
        return sHeight;
    }

    public float getScale() {
        return scale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    // The largest scale actually allowed: the max scale, or the fit scale for an image smaller than the view.
    public float getLimitMaxScale() {
        return Math.max(minScale(), maxScale);
    }

    // The scale at which the image fills the view (its shorter side fits, the rest is cropped).
    public float getAutoFitScale() {
        return limitedScale(Math.max(getWidth() / (float) sWidth, getHeight() / (float) sHeight));
    }

    public PointF getAutoFitCenter() {
        return new PointF(sWidth / 2f, sHeight / 2f);
    }

    public void setDoubleTapZoomDuration(int durationMillis) {
        this.doubleTapZoomDuration = durationMillis;
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public AnimationBuilder animateCenter(PointF sCenter) {
        return new AnimationBuilder(scale, sCenter, ORIGIN_ANIM);
    }

    public AnimationBuilder animateScaleAndCenter(float scale, PointF sCenter) {
        return new AnimationBuilder(scale, sCenter, ORIGIN_ANIM);
    }

    private void stopAnimation(boolean byUser) {
        ValueAnimator running = animator;
        OnAnimationEventListener listener = animListener;
        animator = null;
        animListener = null;
        if (running != null) {
            running.cancel();
            if (listener != null) {
                if (byUser) {
                    listener.onInterruptedByUser();
                } else {
                    listener.onInterruptedByNewAnim();
                }
            }
        }
    }

    public final class AnimationBuilder {
        private final float targetScale;
        private final PointF targetSCenter;
        private final int origin;
        private long duration = 500;
        private OnAnimationEventListener listener;

        private AnimationBuilder(float targetScale, PointF targetSCenter, int origin) {
            this.targetScale = targetScale;
            this.targetSCenter = targetSCenter;
            this.origin = origin;
        }

        public AnimationBuilder withDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationBuilder withOnAnimationEventListener(OnAnimationEventListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            if (!ready || vTranslate == null) {
                return;
            }
            stopAnimation(false);
            final float w = getWidth() / 2f;
            final float h = getHeight() / 2f;
            final float fromScale = scale;
            final PointF from = viewToSourceCoord(w, h);
            // Where the animation really ends once scale limits and image bounds apply.
            PointF savedTranslate = new PointF(vTranslate.x, vTranslate.y);
            scale = limitedScale(targetScale);
            vTranslate.set(w - targetSCenter.x * scale, h - targetSCenter.y * scale);
            fitToBounds();
            final float toScale = scale;
            final PointF to = viewToSourceCoord(w, h);
            scale = fromScale;
            vTranslate.set(savedTranslate);

            final ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addUpdateListener(a -> {
                float t = (float) a.getAnimatedValue();
                scale = t >= 1f ? toScale : fromScale + (toScale - fromScale) * t;
                vTranslate.set(w - (from.x + (to.x - from.x) * t) * scale, h - (from.y + (to.y - from.y) * t) * scale);
                fitToBounds();
                notifyStateChanged(origin);
                invalidate();
            });
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    if (animator != anim) {
                        return;
                    }
                    OnAnimationEventListener l = animListener;
                    animator = null;
                    animListener = null;
                    if (l != null) {
                        l.onComplete();
                    }
                    idle();
                }
            });
            animator = anim;
            animListener = listener;
            anim.start();
        }
    }
}
