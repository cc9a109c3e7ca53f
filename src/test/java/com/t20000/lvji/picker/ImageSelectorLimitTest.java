package com.t20000.lvji.picker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.circle.Pictures;
import com.t20000.lvji.circle.UserTest;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.ui.common.picker.ImageSelectorPreviewActivity;
import com.t20000.lvji.util.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The image selector stops at its limit, in the grid and in the full-screen preview. */
public class ImageSelectorLimitTest extends UserTest {

    private static ImageSelectorActivity open(int max, boolean preview) {
        Activity caller = Robolectric.buildActivity(Host.class).setup().get();
        ImageSelectorActivity.start(caller, max, ImageSelectorActivity.MODE_MULTIPLE, false, false, preview, false);
        ImageSelectorActivity s = next(caller);
        idleFor(300);
        RecyclerView grid = s.findViewById(R.id.folder_list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return s;
    }

    @Test
    public void gridRefusesThePickOverTheLimit() throws Exception {
        Pictures.install(3);
        ImageSelectorActivity s = open(2, false);
        RecyclerView grid = s.findViewById(R.id.folder_list);
        for (int i = 0; i < 3; i++) grid.getChildAt(i).findViewById(R.id.check).performClick();
        assertEquals("你最多可以选择2张图片", toast());
        assertEquals("完成(2/2)", ((TextView) s.findViewById(R.id.done_text)).getText().toString());
        s.findViewById(R.id.done_text).performClick();
        ArrayList<?> out = (ArrayList<?>) Shadows.shadowOf(s).getResultIntent().getSerializableExtra(ImageSelectorActivity.REQUEST_OUTPUT);
        assertEquals(2, out.size());
    }

    @Test
    public void previewRefusesThePickOverTheLimit() throws Exception {
        Pictures.install(2);
        ImageSelectorActivity s = open(1, true);
        RecyclerView grid = s.findViewById(R.id.folder_list);
        grid.getChildAt(0).findViewById(R.id.check).performClick();
        grid.getChildAt(1).performClick();
        Intent toPreview = Shadows.shadowOf(s).getNextStartedActivity();
        ImageSelectorPreviewActivity p = Robolectric.buildActivity(ImageSelectorPreviewActivity.class, toPreview).setup().get();
        CheckBox check = p.findViewById(R.id.checkbox_select);
        check.performClick();
        assertEquals("你最多可以选择1张图片", toast());
        assertFalse(check.isChecked());
        assertEquals("完成(1/1)", ((TextView) p.findViewById(R.id.done_text)).getText().toString());
    }

    @Test
    public void aPhotoTakenWhileThePickerIsRebuiltComesBack() throws Exception {
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        Activity caller = Robolectric.buildActivity(Host.class).setup().get();
        ImageSelectorActivity.start(caller, 1, ImageSelectorActivity.MODE_SINGLE, false, true, false, false);
        ActivityController<ImageSelectorActivity> c = Robolectric.buildActivity(ImageSelectorActivity.class, Shadows.shadowOf(caller).getNextStartedActivity()).setup();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(c.get()).getNextStartedActivityForResult();
        c.recreate();   // the system rebuilt the picker while the camera app was open
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);   // the camera app saves the photo there
        try (OutputStream os = new FileOutputStream(new File(FileUtils.getImageDir(c.get()), out.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        Shadows.shadowOf(c.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        Intent result = Shadows.shadowOf(c.get()).getResultIntent();
        assertNotNull(result);
        assertEquals(1, ((ArrayList<?>) result.getSerializableExtra(ImageSelectorActivity.REQUEST_OUTPUT)).size());
    }
}
