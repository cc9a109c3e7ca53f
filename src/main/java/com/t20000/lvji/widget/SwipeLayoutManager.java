package com.t20000.lvji.widget;

// Keeps at most one SwipeLayout open: opening another closes the open one first.
public class SwipeLayoutManager {
    private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();

    private SwipeLayout currentLayout;

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return INSTANCE;
    }

    void setSwipeLayout(SwipeLayout layout) {
        currentLayout = layout;
    }

    void clearCurrentLayout(SwipeLayout layout) {
        if (currentLayout == layout) {
            currentLayout = null;
        }
    }

    // Whether this layout may be swiped: no other one is open.
    boolean isShouldSwipe(SwipeLayout layout) {
        return currentLayout == null || currentLayout == layout;
    }

    void closeCurrentLayout() {
        if (currentLayout != null) {
            currentLayout.close(true);
        }
    }

    public void closeItemNotAnimation() {
        if (currentLayout != null) {
            currentLayout.close(false);
        }
    }
}
