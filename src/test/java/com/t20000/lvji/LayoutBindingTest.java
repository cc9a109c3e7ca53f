package com.t20000.lvji;

import android.support.v4.app.Fragment;
import android.view.View;

import com.t20000.lvji.home.Rows;
import com.t20000.lvji.home.TabHostActivity;
import com.t20000.lvji.ui.common.SelectCityActivity;
import com.t20000.lvji.ui.frag.DestinationFragment;
import com.t20000.lvji.widget.ConfirmDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** One layout of each kind, inflated and bound by the app's own classes, holds every view they bind. */
public class LayoutBindingTest extends AppTest {

    /** Every view field the class declares is bound, to the view of its id in the inflated layout. */
    static void assertBound(Object target, View root, int count) throws Exception {
        int n = 0;
        for (Field f : target.getClass().getDeclaredFields()) {
            if (!View.class.isAssignableFrom(f.getType())) continue;
            f.setAccessible(true);
            View v = (View) f.get(target);
            assertNotNull(target.getClass().getSimpleName() + "." + f.getName(), v);
            assertSame(f.getName(), v, root.findViewById(v.getId()));
            n++;
        }
        assertEquals(count, n);
    }

    @Test
    public void activityRowDialogAndFragmentLayoutsHoldTheirBoundViews() throws Exception {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        assertBound(activity, activity.getWindow().getDecorView(), 5);

        idleUntil(() -> Rows.texts(activity).contains("热门城市"));
        View row = Rows.row(activity, 2);
        assertBound(row.getTag(), row, 2);

        ConfirmDialog dialog = new ConfirmDialog(activity).render("确认?", null);
        dialog.show();
        assertBound(dialog, dialog.getWindow().getDecorView(), 6);

        Fragment page = TabHostActivity.host(DestinationFragment.class).page();
        assertBound(page, page.getView(), 2);
    }
}
