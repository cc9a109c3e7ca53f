/*
 * Records a short video while the user holds a record button and returns the clip to the caller.
 * After camera and audio permissions are granted, initCameraAndRecorder opens the default camera,
 * sets up a recorder capped at MAX_RECORD_TIME, places a marker at the minimum-duration point of
 * the progress bar and starts a polling thread. Touch handling drives the recording: press starts,
 * release stops, and dragging off the button switches to cancel mode so that release discards the
 * clip. stopRecord checks the saved file's duration and first frame before offering confirm and
 * delete buttons, and confirming writes a JPEG thumbnail and puts both paths into the result
 * intent. onPause stops any recording, deletes an unfinished clip and, unless the permission
 * request is still pending, releases the camera and finishes.
 */
package com.t20000.lvji.ui.circle;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.manager.delegate.listener.PermissionCallback;
import com.t20000.lvji.util.ClickUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.dialog.RecordVideoPermRationaleDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sz.itguy.utils.FileUtil;
import sz.itguy.wxlikevideo.camera.CameraHelper;
import sz.itguy.wxlikevideo.recorder.WXLikeVideoRecorder;
import sz.itguy.wxlikevideo.views.CameraPreviewView;

/**
 * 短视频录制
 */
public class RecordVideoActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * 包含路劲的bundle
     */
    public static final String BUNDLE_KEY_PATH = "path";
    /**
     * 包含视频预览图路径的bundle
     */
    public static final String BUNDLE_KEY_THUMB_PATH = "thumbPath";
    /**
     * 跳转标示
     */
    public static final int REQUEST_CODE = 2000;
    /**
     * 最长录制视频时间
     */
    private static final int MAX_RECORD_TIME = 10 * 1000;
    /**
     * 最短录制时间
     */
    private static final int MIN_RECORD_TIME = 2 * 1000;
    /**
     * 输出视频的高度
     */
    private static final int OUTPUT_HEIGHT = 240;
    /**
     * 输出视频的宽度
     */
    private static final int OUTPUT_WIDTH = 320;
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.camera_preview)
    CameraPreviewView preview;
    @BindView(R.id.record)
    ImageView record;
    @BindView(R.id.progressView)
    ImageView progressView;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.ok)
    ImageView ok;
    @BindView(R.id.cancelTip)
    TextView cancelTip;
    @BindView(R.id.minDurationSpot)
    ImageView minDurationSpot;
    /**
     * Stays null until permissions are granted and the camera opens; releaseCamera sets it back to
     * null.
     */
    private Camera mCamera;
    /**
     * Created only in initCameraAndRecorder; onTouch and click dereference it without a null
     * check, which relies on the touch listener being attached only after it exists.
     */
    private WXLikeVideoRecorder mRecorder;
    /**
     * True while the permission request is open, so the pause caused by the system permission
     * prompt neither releases the camera nor finishes the screen.
     */
    boolean isShowPermissionDialog = false;
    /**
     * First frame of the most recent clip, filled by stopRecord and compressed by
     * getVideoThumbnail when the user confirms.
     */
    private Bitmap bitmap;
    /**
     * Duration metadata string of the last clip; stopRecord treats empty or zero as an invalid
     * clip.
     */
    private String time;
    private boolean isCancelRecord = false;//是否取消录制
    /**
     * Loop flag for the progress thread; once set, the loop exits after its current sleep.
     */
    private boolean isBreak = false;
    private Thread detectProgressThread;
    private ClickUtil clickUtil;
    /**
     * True between startRecord and stopRecord; queued progress updates check it so they do nothing
     * after the recording has stopped.
     */
    private boolean isRecord;

    @Override
    protected void onSetStatusBarBlack() {

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mRecorder != null) {
            // Read before stopping, because stopRecording changes the state; only a clip that was
            // still being recorded gets deleted here.
            boolean isRecording = mRecorder.isRecording();
            mRecorder.stopRecording();
            if (isRecording) {
                //录制被中断,删除这个视频
                String path = mRecorder.getFilePath();
                FileUtil.deleteFile(path);
            }
        }

        // Outside the permission flow, any pause ends the screen and frees the camera for other
        // apps.
        if (!isShowPermissionDialog) {
            releaseCamera();
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling loop; without it the thread would keep waking every 10 ms after the
        // activity is gone.
        isBreak = true;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Fetched before layout because the permission-denied dialog below needs its finish
        // handler.
        clickUtil = ac.getManagerFactory().getUtilManager().getClickUtil();
    }


    @Override
    public void onLayoutAfter() {

        // The left top-bar action closes the screen, which goes through the overridden finish()
        // and its close animation.
        topBar.setBgColor(Color.BLACK).setLeftText("关闭", UIHelper.finish(_activity));
        topBar.getLeft_tv().setTextColor(Color.WHITE);
        CameraHelper.getFrontCameraID();
        // Set before the request so the pause triggered by the permission prompt keeps the
        // activity alive; initCameraAndRecorder clears it on every path except the early return.
        isShowPermissionDialog = true;
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onGranted() {

                initCameraAndRecorder();

            }

            @Override
            public void onDenied(List<String> permissions) {
                // When permission is denied, both buttons of the rationale dialog finish the
                // screen, so recording cannot continue without the permissions.
                new RecordVideoPermRationaleDialog(_activity).setLeftButtonClick(clickUtil.finishClick(_activity)).setRightButtonClick(clickUtil.finishClick(_activity)).show();

            }
        };

        ac.getManagerFactory().getPermissionManager().request(_activity, permissionCallback,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});


    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview callback is detached before stopping and releasing; the null check makes
            // repeated calls harmless.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    protected void initCameraAndRecorder() {
        try {
            int cameraID = CameraHelper.getDefaultCameraID();
            mCamera = CameraHelper.getCameraInstance(cameraID);
            // If no camera can be opened, the method returns before the touch listener is
            // attached, so pressing the record button does nothing.
            if (mCamera == null) {

                return;
            }
            // The recorder enforces MAX_RECORD_TIME itself, and the progress thread also stops at
            // the same limit.
            mRecorder = new WXLikeVideoRecorder(this, "/t20000/Media", MAX_RECORD_TIME);
            mRecorder.setOutputSize(OUTPUT_WIDTH, OUTPUT_HEIGHT);
            // 最短录制时间在进度条上的位置
            ((ViewGroup.MarginLayoutParams) minDurationSpot.getLayoutParams()).leftMargin = (int) (TDevice.getScreenWidth() * MIN_RECORD_TIME / MAX_RECORD_TIME);
            minDurationSpot.requestLayout();
            preview.setCamera(mCamera, cameraID);
            mRecorder.setCameraPreviewView(preview);

            // Recording can start only from here on, because touches on the button reach onTouch
            // only after this line.
            record.setOnTouchListener(this);
            isShowPermissionDialog = false;
            startDetectProgress();

        } catch (Exception e) {
            e.printStackTrace();
            isShowPermissionDialog = false;
            AppContext.showToast(R.string.tip_check_camera_permission);
        }
    }

    private void startRecord() {
        // Set before the busy check, so a press during an active recording leaves it true as well.
        isRecord=true;
        cancelTip.setVisibility(View.VISIBLE);
        if (mRecorder.isRecording()) {
            AppContext.showToast(R.string.tip_video_recording);
            return;
        }

        // startRecording is attempted only when the SD card is mounted, and a false return
        // produces a failure toast.
        if (prepareVideoRecorder())
            if (!mRecorder.startRecording())
                AppContext.showToast(R.string.tip_video_record_failure);


    }

    private boolean prepareVideoRecorder() {
        if (!FileUtil.isSDCardMounted()) {
            AppContext.showToast(R.string.tip_sd_card_mounted);
            return false;
        } else {
            return true;
        }
    }


    private void stopRecord() {
        isRecord=false;
        CameraHelper.getFrontCameraID();
        cancelTip.setVisibility(View.INVISIBLE);
        LogUtil.d("停止录制");
        mRecorder.stopRecording();
        String videoPath = mRecorder.getFilePath();
        LogUtil.d("videoPath:" + videoPath);
        // A null path means no file was produced, so the UI is left unchanged.
        if (videoPath == null) {

            return;
        }
        // Cancelled by sliding off the button: the clip is deleted and the controls return to
        // their initial state, with the progress bar back at zero width.
        if (isCancelRecord) {
            FileUtil.deleteFile(videoPath);
            ok.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            record.setEnabled(true);
            progressView.getLayoutParams().width = 0;
            progressView.requestLayout();
        } else {
            //show ok button
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            // Both are reset first, so a failed extraction cannot reuse the previous clip's
            // duration or frame.
            time = null;
            bitmap = null;
            try {
                mmr.setDataSource(videoPath);
                time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Takes the frame at 1 ms, which is 1000 microseconds, as the thumbnail source.
                bitmap = mmr.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));

            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // A clip with no readable duration, a duration that parses to 0, or no frame is
            // treated as too short: it is deleted and the controls are reset.
            if (TextUtils.isEmpty(time) || Func.toLong(time) == 0 || bitmap == null) {
                AppContext.showToast(R.string.tip_video_record_time_longer);
                FileUtil.deleteFile(videoPath);
                ok.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                record.setEnabled(true);
                progressView.getLayoutParams().width = 0;
                progressView.requestLayout();
            } else {
                // A valid clip shows confirm and delete and disables the record button, so no new
                // clip can start until one of those two is used.
                ok.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                record.setEnabled(false);
            }
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            // Each press clears cancel mode first, so a new recording never starts already
            // cancelled.
            case MotionEvent.ACTION_DOWN:
                isCancelRecord = false;
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                stopRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false while idle lets moves pass through when nothing is being
                // recorded.
                if (!mRecorder.isRecording()) {
                    return false;
                }
                float x = event.getX();
                float y = event.getY();
                // Touch coordinates are relative to the button, so any point past its edges, such
                // as y = -30 after sliding up, enters cancel mode.
                if (x < 0 || y < 0 || x > record.getWidth() || y > record.getHeight()) {
                    // Only the transition into or out of cancel mode updates the tip, so repeated
                    // moves on the same side do not reset the text.
                    if (!isCancelRecord) {
                        isCancelRecord = true;
                        cancelTip.setText("松手即可取消");
                        cancelTip.setTextColor(Color.parseColor("#FF5722"));
                    }
                } else {
                    if (isCancelRecord) {
                        cancelTip.setText("向上滑动可取消");
                        cancelTip.setTextColor(Color.parseColor("#666D73"));
                        isCancelRecord = false;
                    }
                }
                break;
            // A system-cancelled gesture stops the recording like a release does, and keeps the
            // clip unless cancel mode was active.
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                break;
        }
        // Consuming every event keeps the move, up and cancel events of the gesture coming to this
        // listener.
        return true;
    }

    private void startDetectProgress() {
        // The thread object is created only once; start() is called right after.
        if (detectProgressThread == null) {
            detectProgressThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!isBreak) {
                        try {
                            // Checks about every 10 ms and, while recording, queues a UI update
                            // for each tick.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (mRecorder.isRecording()) {
                            ac.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(isRecord) {
                                        // Elapsed time sets the bar width: after 5000 ms on a 1080
                                        // px screen the width is 1080 × 5000 / 10000 = 540 px; at
                                        // 10000 ms or more the recording is stopped.
                                        long progress = System.currentTimeMillis() - mRecorder.getStartTime();
                                        int progressWidth = (int) (TDevice.getScreenWidth() * progress / MAX_RECORD_TIME);
                                        progressView.getLayoutParams().width = progressWidth;
                                        progressView.requestLayout();
                                        if (progress >= MAX_RECORD_TIME) {
                                            stopRecord();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
        detectProgressThread.start();
    }

    /**
     * Handles the confirm and delete buttons, which stopRecord shows only after a valid clip.
     */
    @OnClick({R.id.ok, R.id.delete})
    public void click(View view) {
        // This is the path of the last recorded clip, which both branches below use.
        String videoPath = mRecorder.getFilePath();

        switch (view.getId()) {
            case R.id.ok: {
                // Returns the clip path and a freshly written thumbnail path with RESULT_OK, for
                // callers that started this screen with REQUEST_CODE.
                Intent intent = new Intent();
                intent.putExtra(BUNDLE_KEY_PATH, videoPath);
                intent.putExtra(BUNDLE_KEY_THUMB_PATH, getVideoThumbnail());
                this.setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.delete: {
                // Deleting puts the controls back in their initial state so recording can start
                // again; the file is removed only when a path exists.
                ok.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                record.setEnabled(true);
                progressView.getLayoutParams().width = 0;
                progressView.requestLayout();
                CameraHelper.getFrontCameraID();
                if (!TextUtils.isEmpty(videoPath)) {
                    FileUtil.deleteFile(videoPath);
                }
                break;
            }
        }
    }

    /**
     * 获得视频预览图路径
     */
    private String getVideoThumbnail() {
        // The file name is the current time in milliseconds, so each confirmation writes a new
        // JPEG at quality 100.
        File file = new File(FileUtils.getVideoPreviewDir(_activity) + File.separator + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The path is returned even if opening the file failed, so callers get a path whether or
        // not a thumbnail was written.
        return file.getAbsolutePath();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default transition: 0 gives no enter animation, and the closing screen uses
        // activity_close.
        overridePendingTransition(0, R.anim.activity_close);
    }


    @Override
    public int onLayoutId() {
        return R.layout.activity_record_video;
    }
}
