package com.t20000.lvji.home;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.t20000.lvji.AppTest;

/** Renders the rows of the app's pull-to-refresh list through its own adapter and templates. */
public final class Rows {
    private Rows() {
    }

    /** The list of a list screen or list fragment (the load views may have swapped it out of the window). */
    public static ListView list(Object screen) {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("listView");
                f.setAccessible(true);
                return (ListView) f.get(screen);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no list in " + screen);
    }

    public static ListAdapter data(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    public static View row(Object root, int i) {
        ListView lv = list(root);
        return data(lv).getView(i, null, lv);
    }

    /** Texts of all data rows, one row per line. */
    public static String texts(Object root) {
        ListView lv = list(root);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data(lv).getCount(); i++) {
            sb.append(AppTest.texts(data(lv).getView(i, null, lv))).append('\n');
        }
        return sb.toString();
    }

    /** Runs the main looper with the clock moved on (debounced input, filters), then lets replies arrive. */
    public static void tick(long ms) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        AppTest.idleFor(300);
    }

    /**
     * Clicks a view bound with ButterKnife's @OnClick. Its debouncing flag is static and is set again by a post
     * to the view, which never runs for a row that is not on screen (or once a test ends), so it is reset here.
     */
    public static void tap(View v) {
        v.performClick();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps data row i as the list would. */
    public static void click(Object root, int i) {
        ListView lv = list(root);
        View v = row(root, i);
        lv.performItemClick(v, i + lv.getHeaderViewsCount(), i);
    }
}
