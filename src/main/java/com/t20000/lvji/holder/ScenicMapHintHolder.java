package com.t20000.lvji.holder;

import android.content.Context;
import android.view.ViewGroup;

// First-visit hint overlay of the scenic map; same hints and once-per-version rule as the area map.
public class ScenicMapHintHolder extends AreaMapHintHolder {

    public ScenicMapHintHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }
}
