package com.t20000.lvji.circle;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.circle.CreatePostActivity;
import com.t20000.lvji.ui.circle.RecordVideoActivity;
import com.t20000.lvji.ui.circle.TopicDetailActivity;
import com.t20000.lvji.ui.circle.VideoPlayActivity;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import sz.itguy.wxlikevideo.recorder.WXLikeVideoRecorder;

import static org.junit.Assert.assertEquals;

public class TopicVideoPostTest extends UserTest {

    @Test
    public void videoPostInATopic() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileDownloadService svc = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class), svc.onBind(new Intent()));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        login("13800000001", "123456");
        Host h = host(new com.t20000.lvji.ui.frag.CircleFragment());
        UIHelper.showTopicDetail(h, "1", "晒晒旅途", "topic_trip.jpg", "");
        TopicDetailActivity topic = next(h);
        shows(topic, "晒晒旅途", "分享你的旅途风景", "白云山的日落太美了");

        tap(topic.getWindow().getDecorView(), "Post in this topic");
        tapDialog("小视频");
        CreatePostActivity create = next(topic);
        RecordVideoActivity record = next(create);
        idleFor(300);

        View button = record.findViewById(R.id.record);
        press(button, MotionEvent.ACTION_DOWN);
        press(button, MotionEvent.ACTION_UP);
        toasts(R.string.tip_video_record_time_longer);

        press(button, MotionEvent.ACTION_DOWN);
        String path = recorder(record).getFilePath();
        try (FileOutputStream os = new FileOutputStream(path)) {
            os.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 1000, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        press(button, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, record.findViewById(R.id.ok).getVisibility());
        record.findViewById(R.id.ok).performClick();
        Shadows.shadowOf(create).receiveResult(Shadows.shadowOf(create).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, Shadows.shadowOf(record).getResultIntent());

        ((EditText) create.findViewById(R.id.content)).setText("山顶的风");
        ((TopBarView) create.findViewById(R.id.topBar)).getRight_tv().performClick();
        toasts(R.string.tip_post_topic_success);
        JSONObject post = server.store.first("posts", p -> "山顶的风".equals(p.getString("text")));
        assertEquals("1", post.getString("topicId"));
        assertEquals(2048, server.store.files.get(post.getJSONObject("video").getString("videoName")).length);
        shows(topic, "山顶的风");

        topic.findViewById(R.id.previewImage).performClick();
        VideoPlayActivity play = next(topic);
        tick(3000);
        assertEquals(View.GONE, play.findViewById(R.id.thumb).getVisibility());
        assertEquals(2048, new File(FileUtils.getVideoDir(play), post.getJSONObject("video").getString("videoName") + ".mp4").length());
    }

    private static void press(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
        idleFor(100);
    }

    private static WXLikeVideoRecorder recorder(RecordVideoActivity a) throws Exception {
        Field f = RecordVideoActivity.class.getDeclaredField("mRecorder");
        f.setAccessible(true);
        return (WXLikeVideoRecorder) f.get(a);
    }
}
