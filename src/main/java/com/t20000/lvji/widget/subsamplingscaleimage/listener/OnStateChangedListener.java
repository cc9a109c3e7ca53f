package com.t20000.lvji.widget.subsamplingscaleimage.listener;

import android.graphics.PointF;

// Told when the scale or the centre (a source point) of a SubsamplingScaleImageView changes.
public interface OnStateChangedListener {
    void onScaleChanged(float newScale, int origin);

    void onCenterChanged(PointF newCenter, int origin);
}
