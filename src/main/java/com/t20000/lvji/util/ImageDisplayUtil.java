package com.t20000.lvji.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.t20000.lvji.R;

/** Loads images (URLs, file paths, Uris, resources) into views through Glide, with the app's shapes and placeholders. */
public class ImageDisplayUtil {
    private static final int IMAGE_HOLDER = R.drawable.ic_default_image;
    private static final int AVATAR_HOLDER = R.mipmap.default_square_avatar;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void display(Context context, String url, ImageView view) {
        load(context, url, IMAGE_HOLDER, IMAGE_HOLDER, view);
    }

    public static void display(Context context, String url, ImageView view, int placeholder, int error) {
        load(context, url, placeholder, error, view);
    }

    public static void display(Context context, String url, ImageView view, final DisplayCallback callback) {
        DrawableRequestBuilder<Object> r = request(context, url, 0, 0);
        if (r != null) {
            r.listener(new RequestListener<Object, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean first) {
                    callback.onException();
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable d, Object model, Target<GlideDrawable> target, boolean cache, boolean first) {
                    callback.onReady();
                    return false;
                }
            }).into(view);
        }
    }

    public static void displayWithOutPlaceHolder(Context context, String url, ImageView view) {
        load(context, url, 0, 0, view);
    }

    public static void displayNoPlaceHolder(Context context, String url, ImageView view) {
        load(context, url, 0, 0, view);
    }

    public static void displayResource(int resId, ImageView view) {
        load(view.getContext(), resId, 0, 0, view);
    }

    public static void displayCenterCrop(Context context, String url, ImageView view) {
        load(context, url, IMAGE_HOLDER, IMAGE_HOLDER, view, new CenterCrop(context));
    }

    public static void displayCenterCrop(Context context, Uri uri, ImageView view) {
        load(context, uri, IMAGE_HOLDER, IMAGE_HOLDER, view, new CenterCrop(context));
    }

    public static void displayCircle(Context context, String url, ImageView view) {
        load(context, url, IMAGE_HOLDER, IMAGE_HOLDER, view, new Circle(context));
    }

    public static void displayCircleWithDefault(Context context, String url, int defaultRes, ImageView view) {
        load(context, url, defaultRes, defaultRes, view, new Circle(context));
    }

    public static void displayCircleAvatar(Context context, String url, ImageView view) {
        load(context, url, AVATAR_HOLDER, AVATAR_HOLDER, view, new Circle(context));
    }

    public static void displayCircleAvatar(Context context, Uri uri, ImageView view) {
        load(context, uri, AVATAR_HOLDER, AVATAR_HOLDER, view, new Circle(context));
    }

    /** The signature (e.g. a time stamp) makes a changed file at the same Uri load afresh. */
    public static void displayCircleAvatar(Context context, Uri uri, ImageView view, String signature) {
        DrawableRequestBuilder<Object> r = request(context, uri, AVATAR_HOLDER, AVATAR_HOLDER);
        if (r != null) {
            r.signature(new StringSignature(signature == null ? "" : signature)).transform(new Circle(context)).into(view);
        }
    }

    public static void displayCorner(Context context, String url, ImageView view, int radius) {
        load(context, url, IMAGE_HOLDER, IMAGE_HOLDER, view, new Corner(context, radius, radius, radius, radius, true));
    }

    public static void displayCorner(Context context, int resId, ImageView view, int radius) {
        load(context, resId, 0, 0, view, new Corner(context, radius, radius, radius, radius, true));
    }

    public static void displayCornerFitXY(Context context, String url, ImageView view, int radius) {
        load(context, url, IMAGE_HOLDER, IMAGE_HOLDER, view, new Corner(context, radius, radius, radius, radius, false));
    }

    public static void displayCornerWithTop(Context context, String url, ImageView view, int leftRadius, int rightRadius) {
        load(context, url, IMAGE_HOLDER, IMAGE_HOLDER, view, new Corner(context, leftRadius, rightRadius, 0, 0, true));
    }

    public static void displayCornerWithBottom(Context context, String url, ImageView view, int leftRadius, int rightRadius) {
        load(context, url, IMAGE_HOLDER, IMAGE_HOLDER, view, new Corner(context, 0, 0, rightRadius, leftRadius, true));
    }

    public static void displayCornerResourceWithTop(Context context, int resId, ImageView view, int leftRadius, int rightRadius) {
        load(context, resId, 0, 0, view, new Corner(context, leftRadius, rightRadius, 0, 0, true));
    }

    /** Centre-cropped and blurred over radius pixels after shrinking by sampling. */
    public static void displayBlur(Context context, String url, ImageView view, int radius, int sampling) {
        load(context, url, 0, 0, view, new CenterCrop(context), new Blur(context, radius, sampling));
    }

    public static void displayGif(Context context, Uri uri, int placeholder, ImageView view) {
        RequestManager m = with(context);
        if (m != null) {
            m.load(uri).asGif().placeholder(placeholder).error(placeholder).into(view);
        }
    }

    /** Loads a bitmap of about width x height and hands it to the callback on the main thread. */
    public static void loadImage(final Context context, final String url, final int width, final int height, final LoadCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    loadImage(context, url, width, height, callback);
                }
            });
            return;
        }
        RequestManager m = with(context);
        if (m == null) {
            return;
        }
        m.load(url).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                callback.onLoad(bitmap);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                callback.onLoadFailed(e);
            }
        });
    }

    private static void load(Context context, Object model, int placeholder, int error, ImageView view, BitmapTransformation... transforms) {
        DrawableRequestBuilder<Object> r = request(context, model, placeholder, error);
        if (r != null) {
            if (transforms.length > 0) {
                r = r.transform(transforms);
            }
            r.into(view);
        }
    }

    private static DrawableRequestBuilder<Object> request(Context context, Object model, int placeholder, int error) {
        RequestManager m = with(context);
        if (m == null) {
            return null;
        }
        DrawableRequestBuilder<Object> r = m.load(model).dontAnimate();
        if (placeholder != 0) {
            r = r.placeholder(placeholder);
        }
        if (error != 0) {
            r = r.error(error);
        }
        return r;
    }

    /** Null once the activity is destroyed, when Glide refuses to start a load. */
    private static RequestManager with(Context context) {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) context).isDestroyed()) {
            return null;
        }
        return Glide.with(context);
    }

    public interface DisplayCallback {
        void onException();

        void onReady();
    }

    public static abstract class LoadCallback {
        public abstract void onLoad(Bitmap bitmap);

        public void onLoadFailed(Exception e) {
        }
    }

    private static Bitmap shape(Bitmap src, int w, int h, Path clip) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawPath(clip, paint);
        return out;
    }

    /** Centre-cropped to a square and cut to a circle. */
    static class Circle extends BitmapTransformation {
        Circle(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
            int size = Math.min(src.getWidth(), src.getHeight());
            Bitmap square = TransformationUtils.centerCrop(null, src, size, size);
            Path path = new Path();
            path.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
            return shape(square, size, size, path);
        }

        @Override
        public String getId() {
            return "ImageDisplayUtil.Circle";
        }
    }

    /** Rounded corners (top-left, top-right, bottom-right, bottom-left), on a centre crop or the image stretched to the view. */
    static class Corner extends BitmapTransformation {
        private final float[] radii;
        private final boolean crop;

        Corner(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft, boolean crop) {
            super(context);
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            this.crop = crop;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
            Bitmap fitted = crop ? TransformationUtils.centerCrop(null, src, outWidth, outHeight)
                    : Bitmap.createScaledBitmap(src, outWidth, outHeight, true);
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, outWidth, outHeight), radii, Path.Direction.CW);
            return shape(fitted, outWidth, outHeight, path);
        }

        @Override
        public String getId() {
            return "ImageDisplayUtil.Corner" + java.util.Arrays.toString(radii) + crop;
        }
    }

    /** Box blur of the image shrunk by sampling. */
    static class Blur extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        Blur(Context context, int radius, int sampling) {
            super(context);
            this.radius = Math.max(1, radius);
            this.sampling = Math.max(1, sampling);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
            int w = Math.max(1, src.getWidth() / sampling);
            int h = Math.max(1, src.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
            int[] px = new int[w * h];
            int[] tmp = new int[w * h];
            small.getPixels(px, 0, w, 0, 0, w, h);
            blurRows(px, tmp, w, h, radius);
            blurRows(tmp, px, h, w, radius);
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(px, 0, w, 0, 0, w, h);
            return out;
        }

        /** Averages each row of in (w x h) over 2r+1 pixels and writes it transposed into out (h x w). */
        static void blurRows(int[] in, int[] out, int w, int h, int r) {
            int div = 2 * r + 1;
            for (int y = 0; y < h; y++) {
                int row = y * w;
                int a = 0, red = 0, g = 0, b = 0;
                for (int i = -r; i <= r; i++) {
                    int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                for (int x = 0; x < w; x++) {
                    out[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                    int pOut = in[row + Math.max(x - r, 0)];
                    int pIn = in[row + Math.min(x + r + 1, w - 1)];
                    a += (pIn >>> 24) - (pOut >>> 24);
                    red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                    g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                    b += (pIn & 0xff) - (pOut & 0xff);
                }
            }
        }

        @Override
        public String getId() {
            return "ImageDisplayUtil.Blur" + radius + "_" + sampling;
        }
    }
}
