/*
 * Draws a vertical wheel of text items on an image view and lets the user drag, fling or tap to
 * pick one. Every position comes from curScrollY: item i is drawn at itemHeight * i + curScrollY,
 * and the chosen index is (maxScrollY - curScrollY) / itemHeight, so index 0 sits in the middle
 * band when curScrollY equals maxScrollY. Drags change curScrollY directly, while flings run
 * through the Scroller and computeScroll. Each settle goes through setCurIndex, which animates to
 * the exact row and notifies the listener. setItems must be called before touches, because the tap
 * path reads items and setItems sets the scroll bounds.
 */
package com.t20000.lvji.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Scroller;

import com.t20000.lvji.R;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class LayerPicker extends AppCompatImageView {

	private Paint outerTextPaint;
	private Paint centerTextPaint;//作用：用来设置中间item的字体颜色
	private int outerTextColor;//外部item的字体颜色
	private int centerTextColor;//中间item的字体颜色
	private int centerBgColor;
	private boolean isShowCenterBgColor;
	private Rect centerTextRect;
	private float textSize;
	private int itemHeight;
	/**
	 * Either 3 or 5; it places the middle band in onLayout and offsets the tapped row.
	 */
	private int maxTextVisibleCount;//最多显示的item个数
	/**
	 * Vertical offset applied to every row; drags and flings keep it between minScrollY and
	 * maxScrollY.
	 */
	private int curScrollY;
	private Scroller scroller;
	/**
	 * Offsets that put the first row (max) or the last row (min) in the middle band.
	 */
	private int maxScrollY;
	private int minScrollY;
	private float downY;
	private int lastScrollY;
	private ValueAnimator animator;
	private GestureDetector detector;
	private int curIndex;
	private ArrayList<String> items;
	private OnLayerPickerListener onLayerPickerListener;
	/**
	 * Time of the last down event; a release within 120 ms of it counts as a tap.
	 */
	private long startTime;

	public LayerPicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.maxTextVisibleCount = 3;
		init(context, attrs, defStyleAttr);
	}

	public LayerPicker(Context context) {
		this(context, null);
	}

	public LayerPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {

		// Attributes are read by styleable index, each with a default when unset.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LayerPicker);
		outerTextColor = a.getColor(4, 0xff000000);
		centerTextColor = a.getColor(1, 0xffffffff);
		centerBgColor = a.getColor(0, 0xffffff00);
		isShowCenterBgColor = a.getBoolean(2, true);
		textSize = a.getDimension(5, TDevice.spToPixel(15));
		itemHeight = (int) a.getDimension(3, TDevice.dpToPixel(34));

		a.recycle();

		outerTextPaint = new Paint();
		outerTextPaint.setTextAlign(Paint.Align.CENTER);
		outerTextPaint.setAntiAlias(true);
		outerTextPaint.setColor(outerTextColor);
		outerTextPaint.setTextSize(textSize);

		centerTextPaint = new Paint();
		centerTextPaint.setTextAlign(Paint.Align.CENTER);
		centerTextPaint.setAntiAlias(true);
		centerTextPaint.setColor(centerTextColor);
		centerTextPaint.setTextSize(textSize);

		scroller = new Scroller(context);

		// A fling restarts the Scroller within the scroll bounds; computeScroll then moves the
		// rows and snaps when the fling stops.
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				scroller.forceFinished(true);
				scroller.fling(0, curScrollY, (int) velocityX, (int) velocityY, 0, 0, minScrollY, maxScrollY);
				invalidate();
				return true;
			}
		});
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			curScrollY = scroller.getCurrY();
			invalidate();

			// On the fling's last frame, rounds to the nearest row: with itemHeight 34, maxScrollY
			// 34 and curScrollY -30 the distance is 64, giving index 1 with remainder 30, and 30 >
			// 17 selects index 2.
			if (scroller.getFinalY() == curScrollY) {
				int index = (maxScrollY - curScrollY) / itemHeight;
				int mod = (maxScrollY - curScrollY) % itemHeight;
				setCurIndex(mod > (itemHeight / 2) ? index + 1 : index);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		boolean isLegal = getWidth() != 0 && getHeight() != 0 &&
				items != null && items.size() > 0;
		if (isLegal) {
			//绘制中间条目背景颜色
			if (isShowCenterBgColor) {
				canvas.save();
				canvas.clipRect(centerTextRect);
				canvas.drawColor(centerBgColor);
				canvas.restore();
			}
			//绘制文字
			for (int i = 0; i < items.size(); i++) {
				// Each row is drawn three times under different clips, so its part inside the
				// middle band uses the centre colour and the parts above and below use the outer
				// colour, leaving a 5 dp strip at top and bottom blank; a row crossing a band edge
				// changes colour partway.
				Paint.FontMetricsInt fontMetricsInt = outerTextPaint.getFontMetricsInt();

				String text = items.get(i);
				float textX = getWidth() / 2f;
				// Because the font's top is negative, subtracting top and bottom and halving gives
				// the baseline that centres the text in row i.
				float textY = (itemHeight * i) + ((itemHeight - fontMetricsInt.bottom - fontMetricsInt.top) / 2) + curScrollY;

				//绘制 5dp≤y≤centerRectTop 范围
				canvas.save();
				canvas.clipRect(0, TDevice.dpToPixel(5), getWidth(), centerTextRect.top);
				outerTextPaint.setColor(outerTextColor);
				canvas.drawText(text, textX, textY, outerTextPaint);
				canvas.restore();

				//绘制 centerRectBottom≤y≤getHeight()-5dp 范围
				canvas.save();
				canvas.clipRect(0, centerTextRect.bottom, getWidth(), getHeight() - TDevice.dpToPixel(5));
				outerTextPaint.setColor(outerTextColor);
				canvas.drawText(text, textX, textY, outerTextPaint);
				canvas.restore();

				//绘制 centerRect 范围
				canvas.save();
				canvas.clipRect(centerTextRect);
				canvas.drawText(text, textX, textY, centerTextPaint);
				canvas.restore();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (centerTextRect == null) {
			centerTextRect = new Rect();
		}
		centerTextRect.left = 0;
		// Middle band covers the centre row: with 3 rows in a 102 px view it spans 34 to 68, and
		// with 5 rows in 170 px it spans 68 to 102.
		centerTextRect.top = getHeight() * (maxTextVisibleCount - 1) / 2 / maxTextVisibleCount;
		centerTextRect.right = getWidth();
		centerTextRect.bottom = getHeight() * ((maxTextVisibleCount - 1) / 2 + 1) / maxTextVisibleCount;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (detector.onTouchEvent(event)) {
			return true;
		}
		switch (event.getAction()) {
			// Handles up, cancel and any other action besides down and move. A press longer than
			// 120 ms snaps to the nearest row as computeScroll does. A shorter one is a tap, and
			// the row is found from the down position: with 3 rows, curIndex 2, itemHeight 34 and
			// downY 80, the index is 2 - 1 + 2 = 3, the row below the centre. A tap outside the
			// item range is ignored.
			default:
				if (System.currentTimeMillis() - startTime > 120) {
					int index = (maxScrollY - curScrollY) / itemHeight;
					int mod = (maxScrollY - curScrollY) % itemHeight;
					setCurIndex(mod > (itemHeight / 2) ? index + 1 : index);
				} else {
					int index = curIndex - (maxTextVisibleCount - 1) / 2 + (int) (downY / itemHeight);
					if (index >= 0 && index < items.size()) {
						setCurIndex(index);
					}
				}

				break;
			case MotionEvent.ACTION_DOWN:
				startTime = System.currentTimeMillis();
				lastScrollY = curScrollY;
				scroller.forceFinished(true);
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Follows the finger from the offset at down time, clamped so neither end row can
				// be dragged past the middle band.
				curScrollY = (int) (event.getY() - downY) + lastScrollY;
				if (curScrollY > maxScrollY) {
					curScrollY = maxScrollY;
				}
				if (curScrollY < minScrollY) {
					curScrollY = minScrollY;
				}
				invalidate();
				break;
		}
		return true;
	}

	public void setItems(ArrayList<String> items, int defaultItem) {
		// A null or empty list is ignored and the old items stay; a single item is stored but the
		// view is hidden.
		if (items == null || items.size() == 0) {
			return;
		} else if (items.size() <= 1) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
		}
		this.items = items;
		// Up to 6 items show 3 rows and more show 5; the layout height becomes that many rows, and
		// the bounds put the first or last item in the middle row, e.g. 4 items of height 34 give
		// maxScrollY 34 and minScrollY -68.
		if (this.items.size() <= 6) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.height = 3 * itemHeight;
		} else {
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.height = 5 * itemHeight;
		}
		if (this.items.size() <= 6) {
			maxTextVisibleCount = 3;
			maxScrollY = itemHeight;
			minScrollY = -itemHeight * (items.size() - 2);
		} else {
			maxTextVisibleCount = 5;
			maxScrollY = itemHeight * 2;
			minScrollY = -itemHeight * (items.size() - 3);
		}
		curIndex = defaultItem;
		// The default item is placed directly, without animation.
		curScrollY = maxScrollY - itemHeight * curIndex;
		// After layout, if any item is wider than the view, the text size is scaled by the view
		// width over the widest such item, e.g. 300 px over 400 px turns 45 px text into 33.75 px;
		// the listener removes itself once the view has a width.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (getWidth() > 0) {
					// remove listener
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
					// change text size to adjust the width
					int specWidth = getWidth();

					float maxTextWidth = 0;
					for (String item : items) {
						float wid = outerTextPaint.measureText(item);
						if (wid > specWidth && wid > maxTextWidth) {
							maxTextWidth = wid;
						}
					}
					if (maxTextWidth > 0) {
						textSize = textSize * specWidth / maxTextWidth;
						outerTextPaint.setTextSize(textSize);
						centerTextPaint.setTextSize(textSize);
					}
				}
			}
		});
		// The listener receives the default index here, as well as from any later setCurIndex.
		if (onLayerPickerListener != null)
			onLayerPickerListener.onLayerPicker(curIndex);
	}

	public ArrayList<String> getItems() {
		return items;
	}

	public void setItems(ArrayList<String> items) {
		setItems(items, 0);
	}

	public int getCurIndex() {
		return curIndex;
	}

	public void setCurIndex(int curIndex) {
		this.curIndex = curIndex;
		// Animates curScrollY for 200 ms from its current value to the row's resting offset; the
		// listener receives the new index before the animation starts, so it sees the choice
		// before the rows settle.
		animator = ValueAnimator.ofInt(curScrollY, maxScrollY - itemHeight * curIndex).setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				curScrollY = (Integer) animation.getAnimatedValue();
				invalidate();
			}
		});
		if (onLayerPickerListener != null) {
			onLayerPickerListener.onLayerPicker(curIndex);
		}
		animator.start();
	}

	public OnLayerPickerListener getOnLayerPickerListener() {
		return onLayerPickerListener;
	}

	public void setOnLayerPickerListener(OnLayerPickerListener onLayerPickerListener) {
		this.onLayerPickerListener = onLayerPickerListener;
	}

	public interface OnLayerPickerListener {
		void onLayerPicker(int item);
	}

}
