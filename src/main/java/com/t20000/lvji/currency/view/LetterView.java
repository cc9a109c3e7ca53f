/*
 * Draws a vertical index strip of single-character entries (a star, then A to Z unless replaced)
 * and reports which entry the finger is over. init fixes the sizes, the paints and the pop bubble
 * bitmap. onDraw lays the entries out in equal slots between a top margin and a bottom margin,
 * each one bubble high, and draws an orange circle and an enlarged bubble for the chosen entry.
 * dispatchTouchEvent maps the touch y to the same slots, keeps the index in choose, tells the
 * listener about each change and clears the highlight when the finger lifts.
 */
package com.t20000.lvji.currency.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.util.TDevice;

import java.util.Arrays;
import java.util.List;

public class LetterView extends View {

    /**
     * Default entries. Index 0 is the star, and setLetterList puts it first in any replacement
     * list.
     */
    public String[] letter = new String[]{"★", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};

    private int defaultWidth;
    private int defaultHeight;
    private int letterWidth;
    private List<String> letterList;
    private OnTouchingLetterChangedListener listener;
    private Bitmap letterBitmap;
    /**
     * Index of the highlighted entry, or -1 when there is none. It is set while a finger moves
     * over the strip and reset on ACTION_UP.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint popTextPaint = new Paint();
    private int letterPadding = 0;

    public LetterView(Context context) {
        super(context);
        init();
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // The default height is a raw pixel count, while the width values are converted from dp.
        defaultHeight = 1500;
        defaultWidth = (int) TDevice.dpToPixel(100);
        letterWidth = (int) TDevice.dpToPixel(15);
        letterList = Arrays.asList(letter);
        circlePaint.setColor(0xFFFF9900);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setTextSize(27f);

        popTextPaint.setColor(0xFFFFFFFF);
        popTextPaint.setAntiAlias(true);
        popTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        popTextPaint.setTextSize(55f);

        letterBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_letter_pop);
        // Centres the letter column and the bubble within the default width, capped at 10dp. For
        // example, at 1 px per dp with a 60 px bubble, (100 - 60 - 15) / 2 = 12, which is capped
        // to 10.
        letterPadding = (defaultWidth - letterBitmap.getWidth() - letterWidth) / 2;
        if (letterPadding > TDevice.dpToPixel(10)) {
            letterPadding = (int) TDevice.dpToPixel(10);
        }
    }

    /**
     * Keeps and changes the caller's own list: the star is inserted at position 0, so the list
     * must support add, and positions reported to the listener count the star.
     */
    public void setLetterList(List<String> letterList) {
        this.letterList = letterList;
        letterList.add(0, letter[0]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Leaves out one bubble height at the top and one at the bottom, so the bubble for the
        // first or last entry fits inside the view.
        int height = getHeight() - letterBitmap.getHeight() * 2;
        int width = getWidth();
        int singleHeight = height / letterList.size();
        for (int i = 0; i < letterList.size(); i++) {
            paint.setColor(0xFF666666);
            if (i == choose) {
                paint.setColor(Color.parseColor("#ffffff"));
                paint.setFakeBoldText(true);
            }
            Rect bounds = new Rect();
            paint.getTextBounds(letterList.get(i), 0, 1, bounds);
            float xPos = width - letterPadding - letterWidth / 2 - bounds.width() / 2;
            // yPos is the text baseline at the bottom of slot i, moved down past the top margin.
            float yPos = singleHeight * i + singleHeight + letterBitmap.getHeight();
            if (i == choose) {
                canvas.drawCircle(xPos + bounds.width() / 2, yPos - bounds.height() / 2, singleHeight / 2, circlePaint);
                // The bubble sits just left of the letter column with its top at the chosen
                // letter's top, and its letter is centred inside it.
                float left = (width - letterPadding * 2 - letterWidth - letterBitmap.getWidth());
                float top = yPos - bounds.height();
                canvas.drawBitmap(letterBitmap, left, top, circlePaint);
                Rect r = new Rect();
                popTextPaint.getTextBounds(letterList.get(i), 0, 1, r);

                canvas.drawText(letterList.get(i), left + letterBitmap.getWidth() / 2 - r.width() / 2
                        , top + letterBitmap.getHeight() / 2 + r.height() / 2, popTextPaint);
            }
            canvas.drawText(letterList.get(i), xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        float x = event.getX();
        // Touches left of the bubble width are reported as unhandled and change nothing.
        if (x < letterBitmap.getWidth()) {
            return false;
        }
        int index;
        int oldChoose = choose;
        // The margins clamp to the first and last entry; otherwise y is scaled across the slot
        // area. For example, with a 1500 px view, a 100 px bubble and 27 entries, y = 600 gives
        // (500 / 1300) * 27 = 10.38, so index 10, "J".
        if (y < letterBitmap.getHeight()) {
            index = 0;
        } else if (y > getHeight() - letterBitmap.getHeight()) {
            index = letterList.size() - 1;
        } else {
            index = (int) ((y - letterBitmap.getHeight()) / (getHeight() - letterBitmap.getHeight() * 2) * letterList.size());
        }
        switch (action) {
            // Lifting the finger only clears the highlight and does not tell the listener; a
            // cancel event goes to the default branch.
            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();
                break;
            default:
                // The listener fires only when the index changes. An index equal to the size,
                // reached at the exact lower edge, is dropped by the range check.
                if (oldChoose != index) {
                    if (index >= 0 && index < letterList.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(index, letterList.get(index));
                        }
                        choose = index;
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    //设置尺寸
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // super sets a size first, and that size stands when neither dimension is AT_MOST; a
        // dimension that is AT_MOST gets the default width or height instead.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);//得到模式
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);//得到尺寸

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, heightSpecSize);
        }
        //高度为wrap_content，指定高度
        else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, defaultHeight);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int pos, String s);
    }
}
