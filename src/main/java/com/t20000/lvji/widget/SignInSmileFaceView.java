/*
 * Rains twenty copies of a smiley bitmap down over this image view, each drifting sideways and
 * fading as it nears the bottom. About 200 ms after the view attaches, start() scatters the faces
 * at random spots and posts a runnable that invalidates the view every 5 ms. Each onDraw paints
 * the faces, then moves them and recomputes whether any is still on screen. The runnable stops
 * rescheduling once none is, and detaching removes it.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.t20000.lvji.R;

import java.util.Random;

public class SignInSmileFaceView extends AppCompatImageView {
    private PointF[] pointFs;
    private Bitmap smileFaceBitmap;
    private Paint paint;
    /**
     * Set by start() and recomputed on every draw; the redraw loop keeps going only while it is
     * true.
     */
    private boolean hasSmileFaceVisible;

    public SignInSmileFaceView(Context context) {
        super(context);
        init(context);
    }

    public SignInSmileFaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignInSmileFaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        smileFaceBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_sign_in_smile_face);
        pointFs = new PointF[20];
        for (int i = 0; i < pointFs.length; i++) {
            // Parks each face above and left of the origin until start() scatters them.
            PointF pointF = new PointF(-200, -200);
            pointFs[i] = pointF;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        hasSmileFaceVisible = false;
        for (int i = 0; i < pointFs.length; i++) {
            PointF pointF = pointFs[i];
            // Opacity falls linearly from 255 when a face's top equals the bitmap height to 0 at
            // the bottom edge; e.g. view height 500, bitmap 100, y 300 gives (1 - 200/400) * 255 =
            // 127.
            int alpha = (int) ((1 - (pointF.y - smileFaceBitmap.getHeight()) * 1.f / (getHeight() - smileFaceBitmap.getHeight())) * 255);
            paint.setAlpha(alpha);
            canvas.drawBitmap(smileFaceBitmap, pointF.x, pointF.y, paint);
            // Even faces drift left and odd ones right by 1 px per frame, while all fall 2 px.
            if (i % 2 == 0) {
                pointF.x -= 1;
            } else {
                pointF.x += 1;
            }
            pointF.y += 2;
            if (pointF.x > -smileFaceBitmap.getWidth() && pointF.x < getWidth() && pointF.y < getHeight()) {
                hasSmileFaceVisible = true;
            }

        }
    }

    private Random random;

    public void start() {
        // Set before posting because invalidate() does not draw at once, so the first runnable
        // pass must still see true to reschedule itself.
        hasSmileFaceVisible = true;
        if (random == null) {
            random = new Random();
        }
        for (int i = 0; i < pointFs.length; i++) {
            PointF pointF = pointFs[i];
            pointF.x = random.nextFloat() * getWidth();
            pointF.y = random.nextFloat() * getHeight();
        }
        post(runnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (hasSmileFaceVisible) {
                postDelayed(this, 5);
            }
        }
    };
}
