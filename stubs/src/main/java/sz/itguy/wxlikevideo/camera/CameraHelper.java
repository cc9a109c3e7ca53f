// Stand-in for the wxlikevideo library's camera helpers, over the framework camera.
package sz.itguy.wxlikevideo.camera;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public class CameraHelper {
    private static int find(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    public static int getDefaultCameraID() {
        return find(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static int getFrontCameraID() {
        return find(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    // Null when the camera is missing or in use.
    public static Camera getCameraInstance(int cameraId) {
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
