/*
 * Draws one of three voice animations from four shapes: bouncing dots while idle, dots orbiting
 * the center while translating, and bars whose heights follow the input volume while recognizing.
 * onMeasure rebuilds all geometry and animators from the measured size and cancels any running
 * ones. onDraw picks the drawing for mStatus and, in idle and translate modes, starts that mode's
 * animators on the first draw. Each animator update writes into points or rotates and invalidates,
 * which drives the next onDraw.
 */
package com.t20000.lvji.translate.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.translate.view.model.Circle;
import com.t20000.lvji.translate.view.model.RoundRect;

public class VoiceView extends View {


    /**
     * Values used by setStatus and switched on in onDraw; any other value draws nothing.
     */
    public static final int IDLE_STATUS = 0; //初始状态
    public static final int RECOG_STATUS = 1; //识别
    public static final int TRANSLATE_STATUS = 2; //翻译

    // 圆心的坐标
    protected PointF center;
    // 每个圆点或者矩形的半径
    private float radius;
    //view的宽度
    private int width;
    //view的高度
    private int height;
    //状态flag
    private int mStatus = IDLE_STATUS;

    //每根线的高度放大比例
    private float[] scaleY = new float[]{1f, 1f, 1f, 1f};
    //每根线的最大高度倍数.在半径基础上的倍数
    private float[] scaleMaxY = new float[]{2f, 2.5f, 3f, 2f};


    /**
     * Shape count; every per-shape array, including the animator arrays created just below, is
     * sized by it.
     */
    private int num = 4;
    /**
     * Horizontal offsets in units of one dot diameter (2 x radius), set in initBase.
     */
    private float[] transformations;
    //播放动画的属性
    private Circle[] points;
    private RoundRect[] roundRects;

    private Circle[] circles;
    private float[] rotates;
    private ValueAnimator[] circleAnimations = new ValueAnimator[num];
    private ValueAnimator[] pointAnimations = new ValueAnimator[num];
    /**
     * onDraw runs on every animation frame, and these flags keep it from restarting animators that
     * are already running.
     */
    private boolean isPointAnimationStart = false;
    private boolean isCircleAnimationStart = false;
    private int color;

    public VoiceView(Context context) {
        super(context);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VoiceViewStyleable, 0, 0);
        // Reads the first attribute of the styleable, defaulting to opaque black; the one-argument
        // constructor leaves color at 0.
        color = typedArray.getInt(0, 0xFF000000);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Cancelling first stops the old animators from updating shapes that the init calls below
        // replace, and it clears the start flags so onDraw starts the new ones.
        stopPointAnimation();
        stopCircleAnimation();
        initBase();
        initPoints();
        initCircles();
        initRoundRects();
    }

    private void initBase() {
        center = new PointF(width / 2f, height / 2f);
        transformations = new float[]{-6, -2, 2, 6};
        // Shape size follows the width: a 300 px wide view gives radius 10, so offsets -6..6 place
        // the dots at -120, -40, 40 and 120 px from center.
        radius = width / 30f;
    }

    private void initPoints() {
        points = new Circle[num];
        for (int i = 0; i < num; i++) {
            points[i] = new Circle();
            points[i].setColor(color);
            points[i].setRadius(radius);
            points[i].setCenter(center.x, center.y);
        }
        initPointAnimation();
    }

    public void initCircles() {
        //初始化圆
        circles = new Circle[num];
        rotates = new float[num];
        for (int i = 0; i < num; i++) {
            circles[i] = new Circle();
            circles[i].setColor(color);
            // Each circle starts at the top; rotating the canvas about the center moves it on an
            // orbit of radius center.y minus radius.
            circles[i].setCenter(center.x, radius);
            circles[i].setRadius(radius);
        }
        initCircleAnimation();
    }

    public void initRoundRects() {
        //初始化矩形
        roundRects = new RoundRect[num];
        for (int i = 0; i < num; i++) {
            roundRects[i] = new RoundRect();
            roundRects[i].setColor(Color.BLACK);
            roundRects[i].setRadius(radius);
        }
    }

    /**
     * 初始化圆点动画
     */
    private void initPointAnimation() {
        for (int i = 0; i < num; i++) {
            final int index = i;
            // Dot y moves from center to one third, to two thirds and back to center in 1200 ms;
            // the 100 ms per-index delay applies only to the first run, and equal durations keep
            // the wave offset on every repeat.
            ValueAnimator animator = ValueAnimator.ofFloat(center.y, height / 3f, 2 * height / 3f, center.y);
            animator.setDuration(1200);
            animator.setStartDelay(i * 100);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    points[index].setCenter(center.x,
                            (float) animation.getAnimatedValue());
                    invalidate();
                }
            });
            pointAnimations[i] = animator;
        }
    }

    /**
     * 圆环动画
     */
    public void initCircleAnimation() {
        //每个圆各有一个旋转动画，依次延迟启动
        for (int i = 0; i < num; i++) {
            final int index = i;
            ValueAnimator circleAnimation = ValueAnimator.ofFloat(0, 360f);
            circleAnimation.setRepeatCount(ValueAnimator.INFINITE);
            circleAnimation.setDuration(1700);
            // With 250 ms steps the four circles, which begin stacked at the top, spread into a
            // trailing chain around the orbit.
            circleAnimation.setStartDelay(i * 250);
            circleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotates[index] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            circleAnimations[i] = circleAnimation;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (mStatus) {
            case IDLE_STATUS:
                drawPoints(canvas);
                startPointAnimation();
                break;
            case TRANSLATE_STATUS:
                drawCircles(canvas);
                startCircleAnimation();
                break;
            case RECOG_STATUS:
                // No animator in this mode; the bars redraw only when setCurrentScale or setStatus
                // invalidates.
                drawRoundRects(canvas);
                break;
            default:
                break;
        }

    }

    private void drawPoints(Canvas canvas) {
        for (int i = 0; i < num; i++) {
            canvas.save();
            canvas.translate(radius * 2 * transformations[i], 0);
            points[i].draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 绘制旋转的圆
     */
    public void drawCircles(Canvas canvas) {
        for (int i = 0; i < num; i++) {
            canvas.save();
            canvas.rotate(rotates[i], center.x, center.y);
            circles[i].draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 绘制音量线条
     */
    public void drawRoundRects(Canvas canvas) {
        for (int i = 0; i < num; i++) {
            // Bar rects are rebuilt from scaleY on each draw, then shifted by the same offsets as
            // the dots.
            requestRectHeight(i);
            canvas.save();
            canvas.translate(radius * 2 * transformations[i], 0);
            roundRects[i].draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 传入识别结果的音量数值，改变每根线的高度
     *
     * @param current 音量
     */
    public void setCurrentScale(int current) {
        mStatus = RECOG_STATUS;
        for (int i = 0; i < num; i++) {
            // Volume 50 or more gives each bar its maximum; lower values scale linearly and are
            // clamped to at least 1. E.g. volume 25 gives 1, 1.25, 1.5, 1, and volume 10 gives 1
            // for every bar.
            scaleY[i] = scaleMaxY[i] * current / 50f;
            if (scaleY[i] < 1) scaleY[i] = 1;
            if (scaleY[i] > scaleMaxY[i]) scaleY[i] = scaleMaxY[i];
        }
        invalidate();
    }

    /**
     * 刷新线的高度
     */
    private void requestRectHeight(int i) {
        float currentHeight = radius * scaleY[i];
        // The bar is 2 x radius wide and 2 x radius x scaleY tall, centered on the view center
        // before drawRoundRects shifts it.
        RectF rect = new RectF(center.x - radius, center.y - currentHeight,
                center.x + radius, center.y + currentHeight);
        roundRects[i].setRectF(rect);
    }

    public void setStatus(int status) {
        mStatus = status;
        invalidate();
    }

    public void reset() {
        stopPointAnimation();
        stopCircleAnimation();
        // No invalidate here; the next onDraw in idle mode restarts the dot animation because its
        // flag was cleared.
        mStatus = IDLE_STATUS;
    }


    /**
     * 开始圆点动画
     */
    private void startPointAnimation() {
        if (!isPointAnimationStart) {
            for (int i = 0; i < num; i++) {
                if (pointAnimations[i] != null) {
                    pointAnimations[i].start();
                }
            }
            isPointAnimationStart = true;
        }
    }

    /**
     * 停止点动画
     */
    private void stopPointAnimation() {
        for (int i = 0; i < num; i++) {
            // Entries stay null until the first onMeasure builds the animators, so a reset before
            // layout skips them.
            if (pointAnimations[i] != null) {
                pointAnimations[i].cancel();
            }
        }
        isPointAnimationStart = false;
    }

    /**
     * 开始圆形动画
     */
    private void startCircleAnimation() {
        if (!isCircleAnimationStart) {
            for (int i = 0; i < num; i++) {
                if (circleAnimations[i] != null) {
                    circleAnimations[i].start();
                }
            }
            isCircleAnimationStart = true;
        }
    }

    /**
     * 停止圆形动画
     */
    private void stopCircleAnimation() {
        for (int i = 0; i < num; i++) {
            if (circleAnimations[i] != null) {
                circleAnimations[i].cancel();
            }
        }
        isCircleAnimationStart = false;

    }
}
