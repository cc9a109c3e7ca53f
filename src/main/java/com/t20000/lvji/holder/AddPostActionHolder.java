/*
 * Drives a floating post button and its pop-up menu of three create-post options over a dim
 * backdrop. toggleActions expands or collapses the menu with fade, scale and rotation animations,
 * and flips isShow. The whole button layout slides in or out horizontally in response to sticky
 * ToggleAddPostActionEvent; a show waits 400 ms and can be cancelled by a later hide. The nested
 * OnScrollListener works out the scroll direction of a list and posts those show and hide events.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.event.ToggleAddPostActionEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class AddPostActionHolder extends BaseHolder {

    @BindView(R.ViewIds.dim)
    ImageView dim;
    @BindView(R.ViewIds.postAction)
    ImageView postAction;
    @BindView(R.ViewIds.postActions)
    View postActions;
    @BindView(R.ViewIds.postActionLayout)
    View postActionLayout;
    /**
     * True while the menu is expanded; flipped only by toggleActions.
     */
    private boolean isShow;
    /**
     * The last show state taken from an event, used to skip repeated events with the same value.
     */
    private boolean isAddPostActionShow;
    /**
     * Slides the layout back to zero offset. It is posted with a delay and can be removed before
     * it runs.
     */
    private Runnable showTask = new Runnable() {

        @Override
        public void run() {
            postActionLayout.animate().translationX(TDevice.dpToPixel(0));
        }
    };

    public AddPostActionHolder(Context context,
                               ViewGroup parent) {
        super(context, parent);
    }

    public AddPostActionHolder(Context context) {
        super(context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_add_post_action;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // A sticky registration delivers the most recent toggle event right away, so a newly
        // attached button takes the current state.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        // Starts 70 dp to the right, off position, until a show event slides it in.
        postActionLayout.setTranslationX(TDevice.dpToPixel(70));
    }

    /**
     * A click on postActions matches no case and does nothing.
     */
    @OnClick({R.ViewIds.dim, R.ViewIds.postAction, R.ViewIds.takeVideo,
            R.ViewIds.takePhoto, R.ViewIds.selectPic, R.ViewIds.postActions})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.ViewIds.dim:
            case R.ViewIds.postAction:
                toggleActions();
                break;
            case R.ViewIds.selectPic:
                // Each option passes its own type string to showCreatePost, then collapses the
                // menu.
                UIHelper.showCreatePost(_activity, "1");
                toggleActions();
                break;
            case R.ViewIds.takePhoto:
                UIHelper.showCreatePost(_activity, "0");
                toggleActions();
                break;
            case R.ViewIds.takeVideo:
                UIHelper.showCreatePost(_activity, "2");
                toggleActions();
                break;
        }
    }

    /**
     * Collapsing hides dim and postActions only at the end of the fade. Expanding makes them
     * visible at its start, so both fades are seen.
     */
    public void toggleActions() {
        if (isShow) {
            dim.animate()
                    .setDuration(200)
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dim.setVisibility(View.GONE);
                            postActions.setVisibility(View.GONE);
                        }
                    });
            // The pivot is 30 dp in from the right edge at the bottom, so the 0.9 scale shrinks
            // toward that point.
            postActions.setPivotX(postActions.getWidth() - TDevice.dpToPixel(30));
            postActions.setPivotY(postActions.getHeight());
            postActions.animate()
                    .setDuration(200)
                    .alpha(0)
                    .scaleX(0.9F)
                    .scaleY(0.9F);
            // The button turns to 45 degrees when collapsed and back to 0 when expanded.
            postAction.animate()
                    .rotation(45);
        } else {
            dim.animate()
                    .setDuration(200)
                    .alpha(1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            dim.setVisibility(View.VISIBLE);
                            postActions.setVisibility(View.VISIBLE);
                        }
                    });
            postActions.setPivotX(postActions.getWidth() - TDevice.dpToPixel(30));
            postActions.setPivotY(postActions.getHeight());
            postActions.animate()
                    .setDuration(200)
                    .alpha(1)
                    .scaleX(1)
                    .scaleY(1);
            postAction.animate()
                    .rotation(0);
        }
        isShow = !isShow;
    }

    public void onEventMainThread(ToggleAddPostActionEvent event) {
        // A repeated value is dropped, so a stream of identical scroll events does not restart the
        // slide.
        if (event.isShow() == isAddPostActionShow)
            return;
        isAddPostActionShow = event.isShow();
        // Cancels any pending show. For example, a show at 0 ms and a hide at 100 ms means
        // showTask never runs.
        AppContext.getInstance().removeCallback(showTask);

        if (event.isShow())
            AppContext.getInstance().postDelayed(showTask, 400);
        else
            postActionLayout.animate().translationX(TDevice.dpToPixel(70));
    }

    public boolean isShow() {
        return isShow;
    }

    public static class OnScrollListener implements AbsListView.OnScrollListener {

        private int oldFirstVisibleItem;
        private int scrollState;
        private int oldTop;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The button is always shown again once scrolling stops.
            this.scrollState = scrollState;
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                ToggleAddPostActionEvent.getEvent().send(true);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // With no child in view, top counts as 0.
            View firstChild = view.getChildAt(0);
            int top;
            if (firstChild == null) {
                top = 0;
            } else {
                top = firstChild.getTop();
            }
            boolean scrollToBottom = false;
            boolean scrollToTop = false;

            // When the first item stays the same, a larger top means content moved down, so the
            // list is scrolling toward the top.
            if (firstVisibleItem == oldFirstVisibleItem) {
                if (top > oldTop) {
                    scrollToTop = true;
                } else if (top < oldTop) {
                    scrollToBottom = true;
                }
            } else {
                if (firstVisibleItem < oldFirstVisibleItem) {
                    scrollToTop = true;
                } else {
                    scrollToBottom = true;
                }
            }
            // At the end of the list the direction is decided by the previous first visible item alone
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                // For example, oldFirst 5, first 6 and 4 visible of 10 gives 5 ≤ 10, so the
                // direction is down. Only an old first index past the visible end counts as up.
                if (oldFirstVisibleItem <= firstVisibleItem + visibleItemCount) {
                    scrollToBottom = true;
                    scrollToTop = false;
                } else {
                    scrollToTop = true;
                    scrollToBottom = false;
                }
            }

            // Show the post button while scrolling toward the top, hide it while scrolling down
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                // No event is sent during a touch drag; only fling and idle states toggle here.
                // The state starts as 0, which is SCROLL_STATE_IDLE.
                if (scrollToTop) {
                    ToggleAddPostActionEvent.getEvent().send(true);
                } else if (scrollToBottom) {
                    ToggleAddPostActionEvent.getEvent().send(false);
                }
            }

            // These are saved on every call so the next callback compares against this position.
            oldTop = top;
            oldFirstVisibleItem = firstVisibleItem;
        }
    }
}
