package com.t20000.lvji.widget;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.t20000.lvji.AppTest;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.widget.dialog.AutoDismissDialog;
import com.t20000.lvji.widget.pulltorefresh.LoadingLayout;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The paged list machinery of every list screen: refresh, load more, empty and failure. */
public class ListViewHelperTest extends AppTest {

    /** Pages the list is served, in order: a row count, or null for a failed load. */
    static final LinkedList<Integer> PAGES = new LinkedList<>();

    public static class Row extends BaseTpl<String> {
        @Override
        public int onLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void render() {
            ((TextView) getRoot()).setText(bean);
        }
    }

    public static class Rows extends BaseListActivity<String> {
        int count() {
            return listViewAdapter.getCount();
        }

        @Override
        public IDataSource<String> onListViewDataSourceReady() {
            return new BaseListDataSource<String>(this) {
                @Override
                protected ArrayList<String> load(int p) throws Exception {
                    Integer n = PAGES.poll();
                    if (n == null) {
                        throw new Exception("offline");
                    }
                    page = p;
                    hasMore = !PAGES.isEmpty();
                    ArrayList<String> rows = new ArrayList<>();
                    for (int i = 0; i < n; i++) rows.add("p" + p + "r" + i);
                    return rows;
                }
            };
        }

        @Override
        public ArrayList<Class> onListViewTypeClassesReady() {
            ArrayList<Class> t = new ArrayList<>();
            t.add(Row.class);
            return t;
        }
    }

    static Rows open(Integer... pages) {
        PAGES.clear();
        for (Integer p : pages) PAGES.add(p);
        Rows rows = Robolectric.buildActivity(Rows.class).setup().get();
        idleFor(300);
        return rows;
    }

    static int footer(Rows r) {
        return ((PullToRefreshListView) r.findViewById(com.t20000.lvji.R.id.pullToRefreshListView)).getFooterLoadingLayout().getState();
    }

    static int rows(Rows r) {
        return r.count();
    }

    @Test
    public void refreshThenLoadMoreAppendsUntilNoMore() {
        Rows r = open(10, 4);
        assertEquals(10, rows(r));
        assertEquals(LoadingLayout.STATE_NORMAL, footer(r));
        ((PullToRefreshListView) r.findViewById(com.t20000.lvji.R.id.pullToRefreshListView)).getFooterLoadingLayout().performClick();
        idleFor(300);
        assertEquals(14, rows(r));
        assertTrue(texts(r).contains("p1r0"));
        assertEquals(LoadingLayout.STATE_NO_MORE, footer(r));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyViewAndAFailedOneTheRetryView() {
        Rows empty = open(0);
        assertTrue(texts(empty).contains("暂无数据"));

        Rows failed = open(null, 3);
        assertTrue(texts(failed).contains("Loading failed, tap to retry"));
        tapText(failed, "Loading failed, tap to retry");
        idleFor(300);
        assertEquals(3, rows(failed));
        assertTrue(texts(failed).contains("p1r2"));
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndRetriesFromTheFooter() {
        Rows r = open(5, null, 2);
        LoadingLayout f = ((PullToRefreshListView) r.findViewById(com.t20000.lvji.R.id.pullToRefreshListView)).getFooterLoadingLayout();
        f.performClick();
        idleFor(300);
        assertEquals(LoadingLayout.STATE_FAIL, footer(r));
        assertEquals(5, rows(r));
        f.performClick();
        idleFor(300);
        assertEquals(7, rows(r));
    }

    /** A finger drags 50px down over a drag layout holding the child; gives the layout's top margin after. */
    static int dragDown(View child) {
        DragWrapperLayout drag = new DragWrapperLayout(child.getContext());
        drag.addView(child);
        new FrameLayout(child.getContext()).addView(drag);
        long t = SystemClock.uptimeMillis();
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 150, 0));
        return ((ViewGroup.MarginLayoutParams) drag.getLayoutParams()).topMargin;
    }

    @Test
    public void aDragDownPullsTheDragLayoutOnlyWhileItsChildIsAtItsTop() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(50, dragDown(new ListView(c)));
        assertEquals(50, dragDown(new PullToRefreshListView(c)));
        View scrolled = new View(c);
        scrolled.setScrollY(30);
        assertEquals(0, dragDown(scrolled));
    }

    @Test
    public void anAutoDismissDialogShownAgainClosesAndAnswersOnceTwoSecondsAfterItsLastShowing() {
        Rows r = open(1);
        int[] answers = {0};
        AutoDismissDialog d = new AutoDismissDialog(r).render("bye", () -> answers[0]++);
        d.show();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        d.dismiss();
        d.show();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(d.isShowing());
        assertEquals(0, answers[0]);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(d.isShowing());
        assertEquals(1, answers[0]);
    }

    static void tapText(Rows r, String text) {
        android.view.View v = find(r.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (android.view.View) v.getParent();
        v.performClick();
    }

    static android.view.View find(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
