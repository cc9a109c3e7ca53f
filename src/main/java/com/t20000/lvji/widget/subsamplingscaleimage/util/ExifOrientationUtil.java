/*
 * Works out the rotation of an image from its URI string and returns one of the Orientation
 * constants, falling back to 0 whenever no rotation can be read. A content URI is looked up in the
 * media store's orientation column, while a file URI outside the asset folder has its EXIF
 * orientation tag read and mapped to a rotation; any other URI returns 0 without any lookup.
 * Failures are logged under Const.Debug.TAG and swallowed.
 */
package com.t20000.lvji.widget.subsamplingscaleimage.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.t20000.lvji.widget.subsamplingscaleimage.annotation.Orientation;

/**
 * Exif上的方向信息获取工具
 */
public class ExifOrientationUtil {
    /**
     * 获取exif上的方向信息
     * @param context       context
     * @param sourceUri     资源地址
     * @return              方向值
     */
    public static int getExifOrientation(Context context, String sourceUri) {
        // Stays 0 unless a branch below finds a usable rotation, so every unsupported or failed
        // case returns 0.
        int exifOrientation = 0;
        // sourceUri must not be null: this call sits outside any try block, so a null argument
        // throws instead of returning 0.
        if (sourceUri.startsWith(ContentResolver.SCHEME_CONTENT)) {
            Cursor cursor = null;
            try {
                String[] columns = {MediaStore.Images.Media.ORIENTATION};
                cursor = context.getContentResolver().query(Uri.parse(sourceUri), columns, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int orientation = cursor.getInt(0);
                    // The stored value is accepted only if it is in the valid set and is not the
                    // ORIENTATION_USE_EXIF marker.
                    if (Orientation.VALID_ORIENTATIONS.contains(orientation) && orientation != Orientation.ORIENTATION_USE_EXIF) {
                        exifOrientation = orientation;
                    } else {
                        Log.w(Const.Debug.TAG, "Unsupported orientation: " + orientation);
                    }
                }
            } catch (Exception e) {
                Log.w(Const.Debug.TAG, "Could not get orientation of image from media store");
            } finally {
                // Closed in finally so the cursor is released even when the query or the read
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (sourceUri.startsWith("file:///") && !sourceUri.startsWith("file:///android_asset/")) {
            try {
                ExifInterface exifInterface = new ExifInterface(sourceUri.substring("file:///".length() - 1));
                // A missing tag reads as ORIENTATION_NORMAL, which maps to 0 below.
                int orientationAttr = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientationAttr == ExifInterface.ORIENTATION_NORMAL || orientationAttr == ExifInterface.ORIENTATION_UNDEFINED) {
                    exifOrientation = Orientation.ORIENTATION_0;
                } else if (orientationAttr == ExifInterface.ORIENTATION_ROTATE_90) {
                    exifOrientation = Orientation.ORIENTATION_90;
                } else if (orientationAttr == ExifInterface.ORIENTATION_ROTATE_180) {
                    exifOrientation = Orientation.ORIENTATION_180;
                } else if (orientationAttr == ExifInterface.ORIENTATION_ROTATE_270) {
                    exifOrientation = Orientation.ORIENTATION_270;
                } else {
                    // Any other tag value, such as the mirrored EXIF orientations, is logged and
                    // leaves 0.
                    Log.w(Const.Debug.TAG, "Unsupported EXIF orientation: " + orientationAttr);
                }
            } catch (Exception e) {
                Log.w(Const.Debug.TAG, "Could not get EXIF orientation of image");
            }
        }

        return exifOrientation;
    }
}
