package com.t20000.lvji.widget.subsamplingscaleimage.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

// Image rotations in degrees; -1 means "read it from the EXIF data".
@Retention(RetentionPolicy.SOURCE)
public @interface Orientation {
    int ORIENTATION_USE_EXIF = -1;
    int ORIENTATION_0 = 0;
    int ORIENTATION_90 = 90;
    int ORIENTATION_180 = 180;
    int ORIENTATION_270 = 270;

    List<Integer> VALID_ORIENTATIONS = Arrays.asList(ORIENTATION_0, ORIENTATION_90, ORIENTATION_180,
            ORIENTATION_270, ORIENTATION_USE_EXIF);
}
