// Stand-in for the AMap 3D map SDK: map controls and gestures; the stand-in view pans only while gestures are on.
package com.amap.api.maps;

public final class UiSettings {
    boolean gestures = true, rotate = true, tilt = true, zoomControls = true, compass, myLocationButton;

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = rotate = tilt = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
