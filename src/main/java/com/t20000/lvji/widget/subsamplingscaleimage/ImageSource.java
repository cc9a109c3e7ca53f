package com.t20000.lvji.widget.subsamplingscaleimage;

import android.graphics.Bitmap;
import android.net.Uri;

// What a SubsamplingScaleImageView shows: a decoded bitmap, or an image to decode from a uri
// (file://, file:///android_asset/, content://, android.resource://) or a resource id.
public final class ImageSource {
    static final String ASSET_PREFIX = "file:///android_asset/";

    final Uri uri;
    final Bitmap bitmap;
    final int resource;
    int sWidth;
    int sHeight;

    private ImageSource(Uri uri, Bitmap bitmap, int resource) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.resource = resource;
        if (bitmap != null) {
            sWidth = bitmap.getWidth();
            sHeight = bitmap.getHeight();
        }
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri, null, 0);
    }

    public static ImageSource asset(String assetName) {
        return uri(Uri.parse(ASSET_PREFIX + assetName));
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(null, null, resId);
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(null, bitmap, 0);
    }

    // The full size of the image, needed when a preview is shown before the image is decoded.
    public ImageSource dimensions(int sWidth, int sHeight) {
        if (bitmap == null) {
            this.sWidth = sWidth;
            this.sHeight = sHeight;
        }
        return this;
    }
}
