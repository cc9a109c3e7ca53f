/*
 * Wraps the home list in a pull-to-zoom gesture and a header fade driven by scrolling.
 * onInterceptTouchEvent claims a gesture only when the list sits at its top and the finger moves
 * down past the touch slop and more vertically than sideways. onTouchEvent then feeds each move
 * through pullEvent to holder.zoom. On release the header is reset, and the built-in listener uses
 * the deepest pull to decide whether to refresh the list. bindViews must run before any touch
 * arrives, because isReadyForPullStart reads listViewHelper; bindViews also installs the scroll
 * listener that fades the top bar, search box, divider, voice bar and banner.
 */
package com.t20000.lvji.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.event.ChangeBannerStatusEvent;
import com.t20000.lvji.event.ChangeStatusColorEvent;
import com.t20000.lvji.holder.HomeHeaderHolder;
import com.t20000.lvji.holder.VoiceControlBar;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

public class HomePullHandleView extends FrameLayout {

	/**
	 * Header height as a fraction of screen width; bindViews multiplies the screen width by it to
	 * find where the header ends.
	 */
	public static final float proportionality = 0.82666665f;

	/**
	 * True while the top bar is fully opaque; the scroll listener compares against it so the
	 * status colour and banner events fire only when the state flips, not on every scroll
	 * callback.
	 */
	public boolean statusColorFlag;

	private int mTouchSlop;
	private float mLastMotionY;
	private float mLastMotionX;
	private float mInitialMotionX;
	private float mInitialMotionY;
	/**
	 * Set while a drag is moving the header and cleared on release after the header is reset, so
	 * the end-of-pull handling runs once per gesture.
	 */
	private boolean isZooming;
	private boolean mIsBeingDragged = false;

	private HomeHeaderHolder holder;
	private ListViewHelper listViewHelper;
	/**
	 * Scroll distance over which the fade runs; it stays zero until the runnable posted in
	 * bindViews has run.
	 */
	private float alphaDetectDistance;

	public HomePullHandleView(Context context) {
		super(context);
		init(context);
	}

	public HomePullHandleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HomePullHandleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public HomePullHandleView(Context context, AttributeSet attrs, int defStyle, int styleRes) {
		super(context, attrs, defStyle, styleRes);
		init(context);
	}

	private void init(Context context) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (!isPullToZoomEnabled() || isHideHeader()) {
			return false;
		}

		final int action = ev.getAction();
		// Up or cancel ends any drag and leaves the event with the child.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}

		// Once a drag is under way, every later event is taken without testing again.
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}

		switch (action) {
			case MotionEvent.ACTION_MOVE: {
				if (isReadyForPullStart()) {
					final float y = ev.getY(), x = ev.getX();
					final float diff, oppositeDiff, absDiff;
					diff = y - mLastMotionY;
					oppositeDiff = x - mLastMotionX;
					absDiff = Math.abs(diff);
					// The gesture is claimed only when it is mostly vertical, past the slop and
					// downward (diff >= 1); an upward move leaves the list to scroll normally.
					if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
						if ((diff >= 1f) && isReadyForPullStart()) {
							mLastMotionY = y;
							mLastMotionX = x;
							mIsBeingDragged = true;
						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				if (isReadyForPullStart()) {
					mInitialMotionY = mLastMotionY = ev.getY();
					mInitialMotionX = mLastMotionX = ev.getX();
					mIsBeingDragged = false;
				}
				break;
			}
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isPullToZoomEnabled() || isHideHeader()) {
			return false;
		}

		// A down event that touches a screen edge is ignored.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
			return false;
		}

		switch (ev.getAction()) {

			case MotionEvent.ACTION_MOVE: {
				if (mIsBeingDragged) {

					mLastMotionY = ev.getY();
					mLastMotionX = ev.getX();
					pullEvent();

					isZooming = true;

					return true;
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				if (isReadyForPullStart()) {

					mInitialMotionY = mLastMotionY = ev.getY();
					mInitialMotionX = mLastMotionX = ev.getX();

					return true;
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				if (mIsBeingDragged) {
					mIsBeingDragged = false;

					// Resets the header and reports the end of the pull, then clears
					// minScrollValue so the next gesture starts from zero depth.
					if (isZooming()) {
						holder.resetHeaderContainer();
						if (onPullZoomListener != null) {
							onPullZoomListener.onPullZoomEnd();
						}
						minScrollValue = 0;
						isZooming = false;
					}

					return true;
				}
				break;
			}
		}

		return false;
	}

	private void pullEvent() {
		final int newScrollValue;
		final float initialMotionValue, lastMotionValue;

		initialMotionValue = mInitialMotionY;
		lastMotionValue = mLastMotionY;

		// Pull depth is the downward distance divided by 1.2, kept at zero or below: starting at y
		// 100 and moving to y 220 gives round(-120 / 1.2) = -100, so the header zooms by 100;
		// moving above the start gives 0.
		newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / 1.2f);
		holder.zoom(-newScrollValue);

		if (onPullZoomListener != null) {
			onPullZoomListener.onPullZooming(newScrollValue);
		}
	}

	/**
	 * Default listener: tracks the most negative (deepest) value seen in this pull, and on release
	 * refreshes the list when that depth passes half of 0.17333335 of the screen width; on a 1080
	 * px screen the threshold is -93.6, so a depth of -100 refreshes and -80 does not.
	 */
	private OnPullZoomListener onPullZoomListener = new OnPullZoomListener() {

		@Override
		public void onPullZooming(int newScrollValue) {
            if (newScrollValue < minScrollValue) {
                minScrollValue = newScrollValue;
            }
		}

		@Override
		public void onPullZoomEnd() {
			if (minScrollValue < -TDevice.getScreenWidth() * 0.17333335f / 2) {
				listViewHelper.refresh();
			}
		}
	};

	private int minScrollValue;

	/**
	 * init listenner
	 *
	 * @param holder
	 * @param listViewHelper
	 */
	public void bindViews(HomeHeaderHolder holder, final ListViewHelper<Object> listViewHelper, final ViewGroup topBar, final TextView searchBox, final View line, final VoiceControlBar voiceControlBar) {

		this.holder = holder;
		this.listViewHelper = listViewHelper;

		topBar.post(new Runnable() {
			@Override
			public void run() {
				// Posted so it runs after layout, when searchBox.getBottom() is known; the
				// distance is the header height less the search box bottom and 25 dp.
				float headerHeight = TDevice.getScreenWidth() * proportionality;
				alphaDetectDistance = headerHeight - searchBox.getBottom() - TDevice.dpToPixel(25);
			}
		});

		listViewHelper.addOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				int top = holder.getTop();
				holder.translate();

				float alpha;
				// Past the first row the bar is fully shown; otherwise alpha is how far the first
				// row has scrolled up over the fade distance, e.g. top -250 with a distance of 500
				// gives 0.5.
				if (firstVisibleItem > 0) {
					alpha = 1.0f;
				} else {
					alpha = (Math.abs(top) / alphaDetectDistance);
				}

				// 0 / 0 occurs when the first row is at top 0 before the fade distance is set;
				// that callback is skipped instead of clamping NaN.
				if (Float.isNaN(alpha)) {
					return;
				}
				if (alpha < 0) alpha = 0;
				if (alpha > 1) alpha = 1;

				// Below full opacity the top bar stays hidden entirely and only alpha 1 shows it,
				// while the voice bar and banner follow the fractional value.
				if (alpha < 1) {
					if (statusColorFlag) {
						EventBusUtil.post(new ChangeStatusColorEvent(false, MainActivity.class.getName()));
						ChangeBannerStatusEvent.send(false);
					}
					statusColorFlag = false;
					topBar.setAlpha(0);
					searchBox.setBackgroundResource(R.drawable.bg_searchbox);
					line.setVisibility(INVISIBLE);
				} else {
					if (!statusColorFlag) {
						EventBusUtil.post(new ChangeStatusColorEvent(true, MainActivity.class.getName()));
						ChangeBannerStatusEvent.send(true);
					}
					statusColorFlag = true;
					topBar.setAlpha(alpha);
					searchBox.setBackgroundResource(R.drawable.bg_new_searchbox);
					line.setVisibility(VISIBLE);
				}

				voiceControlBar.setAlpha(alpha);//语音控件透明度渐变
				holder.setBannerAlpha(1.f - alpha);
			}
		});
	}

	public interface OnPullZoomListener {

		void onPullZooming(int scrollValue);

		void onPullZoomEnd();
	}

	public boolean isPullToZoomEnabled() {
		return true;
	}

	public boolean isHideHeader() {
		return false;
	}

	public boolean isZooming() {
		return isZooming;
	}

	/**
	 * Ready when there is nothing to scroll, or when the first or second row is showing and the
	 * first child's top is not above the list's top; in any other state the list is mid-scroll.
	 */
	public boolean isReadyForPullStart() {
		final Adapter adapter = listViewHelper.getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			return true;
		} else {
			if (listViewHelper.getListView().getFirstVisiblePosition() <= 1) {
				final View firstVisibleChild = listViewHelper.getListView().getChildAt(0);
				if (firstVisibleChild != null) {
					return firstVisibleChild.getTop() >= listViewHelper.getListView().getTop();
				}
			}
		}

		return false;
	}
}
