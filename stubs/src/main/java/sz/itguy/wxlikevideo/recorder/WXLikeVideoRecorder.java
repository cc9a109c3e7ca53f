// Stand-in for the wxlikevideo library's recorder: records the previewed camera to an MP4 file in the given folder
// of external storage, over the framework MediaRecorder.
package sz.itguy.wxlikevideo.recorder;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;

import sz.itguy.wxlikevideo.views.CameraPreviewView;

@SuppressWarnings("deprecation")
public class WXLikeVideoRecorder {
    private final String folder;
    private final long maxRecordTime;
    private int width = 480, height = 480;
    private CameraPreviewView previewView;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    public WXLikeVideoRecorder(Context context, String folder, long maxRecordTime) {
        this.folder = folder;
        this.maxRecordTime = maxRecordTime;
    }

    public void setOutputSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCameraPreviewView(CameraPreviewView view) {
        previewView = view;
    }

    public boolean startRecording() {
        Camera camera = previewView.getCamera();
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        filePath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            camera.unlock();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoSize(width, height);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setMaxDuration((int) maxRecordTime);
            recorder.setOutputFile(filePath);
            recorder.setPreviewDisplay(previewView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release(camera);
            new File(filePath).delete();
            filePath = null;
            return false;
        }
        startTime = System.currentTimeMillis();
        return true;
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            new File(filePath).delete();
            filePath = null;
        }
        release(previewView.getCamera());
    }

    private void release(Camera camera) {
        recorder.release();
        recorder = null;
        camera.lock();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getStartTime() {
        return startTime;
    }
}
