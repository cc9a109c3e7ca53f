// Stand-in for the Hyphenate IM SDK utilities: reads an image file's size without decoding it.
package com.hyphenate.util;

import android.graphics.BitmapFactory;

public class ImageUtils {
    public static BitmapFactory.Options getBitmapOptions(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options;
    }
}
