// Stand-in for the Hyphenate IM SDK: an image message's content; the stand-in server uploads nothing, so only the
// local file is known.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import com.hyphenate.util.ImageUtils;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int width, height;

    public EMImageMessageBody(File imageFile) {
        localUrl = imageFile.getAbsolutePath();
        BitmapFactory.Options options = ImageUtils.getBitmapOptions(localUrl);
        width = Math.max(0, options.outWidth);
        height = Math.max(0, options.outHeight);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return null;
    }

    public String getThumbnailUrl() {
        return null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
