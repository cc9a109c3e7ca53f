/*
 * Draws a single line of text one character at a time, putting a fixed pixel gap between
 * neighbouring characters. Text, size, colour, gap and gravity come from XML attributes in init,
 * or from the setters later. getRect keeps mBounds and the cached size in step with the text.
 * onMeasure sizes the view from mBounds unless the parent fixes the size. onDraw picks a start
 * point from mGravity and the measured size, then walks the string, advancing by each character's
 * width plus the gap.
 */
package com.t20000.lvji.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.t20000.lvji.R;

public class LetterSpacingTextView extends View {
    /**
     * Gap in pixels added after every character except the last, so n characters get n - 1 gaps.
     */
    private float letterSpacing;
    private String text = "";
    private Paint textPaint;
    private float textSize;
    private int inputType;
    private int mGravity;
    private Paint.FontMetrics fontMetrics;

    private  int mWidth, mHeight;
    private float dy;
    private int textColor;
    private Rect mBounds;

    public LetterSpacingTextView(Context context) {
        this(context, null);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Attributes are read only when inflated from XML. A view built in code keeps textSize 0 and
     * textColor 0, which is fully transparent, until the setters change them.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LetterSpacingTextView);
            inputType = typedArray.getInt(R.styleable.LetterSpacingTextView_inputType, 0);
            textSize = typedArray.getDimension(R.styleable.LetterSpacingTextView_textSize, 0);
            textColor = typedArray.getColor(R.styleable.LetterSpacingTextView_textColor, 0);
            letterSpacing = typedArray.getDimension(R.styleable.LetterSpacingTextView_letterSpacing, 0);
            text = typedArray.getString(R.styleable.LetterSpacingTextView_text);
            mGravity = typedArray.getInt(R.styleable.LetterSpacingTextView_mGravity, 0);
            typedArray.recycle();
        }
        // getString returns null when the attribute is absent, and later code calls text.length()
        // and toCharArray(), so null and empty both become "".
        if (TextUtils.isEmpty(text))
            text = "";
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        mBounds = new Rect();
        // mBounds must be filled before the first onMeasure, which reads its width and height.
        getRect();
    }

    /**
     * Keeps the tight glyph top and bottom from getTextBounds but replaces right with the spaced
     * width. Example: 3 characters, a gap of 4 and measureText 30 give right = 2*4 + 30 = 38, and
     * width = 38 - left.
     */
    private void getRect() {
        textPaint.getTextBounds(text, 0, text.length(), mBounds);
        mBounds.right = (int) ((text.length() - 1) * letterSpacing + textPaint.measureText(text));
        mWidth = mBounds.width();
        mHeight = mBounds.height();
    }

    private float startx, starty;

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        fontMetrics = textPaint.getFontMetrics();
        // The baseline offset is the tight bounds top, not the font ascent, so descenders stay
        // inside the computed box.
        dy = -mBounds.top;

        // mGravity 取自自定义属性的枚举值
        if (mGravity == 0) {
            // Integer division on both halves, so odd sizes round down: 101/2 - 37/2 = 50 - 18 =
            // 32.
            startx = getMeasuredWidth() / 2 - mBounds.width() / 2;
            // Centres the glyph box vertically. With height 100, top -20 and bottom 5: 50 -
            // (-15/2) = 57.5, so the box spans 37.5 to 62.5.
            starty = getMeasuredHeight() / 2 - (mBounds.top + mBounds.bottom) / 2f;
        } else if (mGravity == 2) {
            startx = 0;
            // Sets the baseline so the lowest glyph pixel touches the bottom edge.
            starty = getMeasuredHeight() - mBounds.bottom;

        } else if (mGravity == 4) {
            startx = getMeasuredWidth() - mBounds.width();
            starty = dy;
        } else if (mGravity == 5) {
            startx = getMeasuredWidth() / 2 - mBounds.width() / 2;
            starty = dy;
        } else if (mGravity == 6) {
            startx = 0;
            starty = getMeasuredHeight() / 2 - (mBounds.top + mBounds.bottom) / 2f;
        }
        /** 左对齐 */
        else if (mGravity == 1) {
            startx = 0;
            starty = dy;
        } else if (mGravity == 3) {
            startx = 0;
            starty = dy;
        }


        // Each character is drawn separately at the running x offset, so the gap applies between
        // every pair.
        char[] chars = text.toCharArray();
        textWidth = 0;
        for (int i = 0; i < chars.length; i++) {
            String subText = text.substring(i, i + 1);
            canvas.drawText(subText, startx + textWidth, starty, textPaint);
            // No gap is added after the last character, which matches the (length - 1) gaps
            // counted in getRect.
            if (i != chars.length - 1) {
                textWidth += textPaint.measureText(subText) + letterSpacing;
            }
        }
    }

    private float textWidth;
    private float substringWidth;


    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * Empty or null text hides the view and skips getRect. Other text recomputes the bounds and
     * requests layout, because the measured size depends on the text.
     */
    public void setText(String text) {
        this.text = text;
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            getRect();
            requestLayout();
        }

    }

    public String getText() {
        return text;
    }

    /**
     * Only redraws. mBounds is not recomputed here, so the measured width keeps the gap from the
     * last getRect call.
     */
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        invalidate();
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        invalidate();
    }

    /**
     * An EXACTLY spec uses the given size. Otherwise the size is the text bounds plus padding:
     * width is capped by the spec size under AT_MOST, height by the cached mHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int textWidth;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            mWidth = widthSpecSize;
            textWidth = widthSpecSize;
        } else {
            textWidth = mBounds.width() + getPaddingLeft() + getPaddingRight();
            if (widthSpecMode == MeasureSpec.AT_MOST)
                textWidth = Math.min(widthSpecSize, textWidth);
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int textHeight;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = heightSpecSize;
            textHeight = heightSpecSize;
        } else {
            textHeight = mBounds.height() + getPaddingTop() + getPaddingBottom();
            if (heightSpecMode == MeasureSpec.AT_MOST)
                textHeight = Math.min(mHeight, textHeight);
        }

        setMeasuredDimension(textWidth, textHeight);
    }
}
