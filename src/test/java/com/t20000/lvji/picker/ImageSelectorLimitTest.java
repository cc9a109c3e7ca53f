package com.t20000.lvji.picker;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.circle.Pictures;
import com.t20000.lvji.circle.UserTest;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.ui.common.picker.ImageSelectorPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
}
