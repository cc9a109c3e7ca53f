package com.t20000.lvji.util;

import android.content.Context;

/** Looks up resources by name. */
public class ResourceUtil {

    /** The string resource with this name; throws Resources.NotFoundException when there is none. */
    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /** The mipmap with this name, or 0. */
    public static int getMipmapId(Context context, String name) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
