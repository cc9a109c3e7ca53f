/*
 * Gives a RelativeLayout rounded corners by drawing the whole layout into an offscreen bitmap. It
 * then erases the four corner areas that lie outside a quarter circle of radius corner, and copies
 * the bitmap onto the real canvas. The eraser paint uses DST_OUT, so each corner path removes
 * pixels already drawn instead of painting over them. The bitmap is created and recycled within
 * every draw call.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.t20000.lvji.R;

public class CornerRelativeLayout extends RelativeLayout {

    private int corner;

    private Paint paint;

    private Bitmap bitmap;

    private Canvas maskCanvas;

    private Paint bitmapPaint;

    public CornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CornerRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs){
        if(attrs != null){
            TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.CornerRelativeLayout);
            // Style index 0 gives the radius in pixels and defaults to 4dp; without attrs, corner
            // stays 0 and the corner paths enclose no area.
            corner = a.getDimensionPixelSize(0,dip2px(4));
            a.recycle();
        }


        paint = new Paint();
        paint.setAntiAlias(true);
        // DST_OUT clears destination pixels wherever this paint draws, which leaves transparency
        // in the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        if(bitmap == null){
            bitmap = Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_4444);
            maskCanvas = new Canvas(bitmap);
        }
        // Background and children are drawn into the bitmap rather than the screen, so the corner
        // erasing can act on them before they are shown.
        super.draw(maskCanvas);
        drawLeftUp(maskCanvas);
        drawRightUp(maskCanvas);
        drawLeftDown(maskCanvas);
        drawRightDown(maskCanvas);
        canvas.drawBitmap(bitmap,0,0,bitmapPaint);
        // The bitmap is recycled and nulled, so the next draw allocates a new one at the current
        // size.
        bitmap.recycle();
        bitmap = null;
    }

    private void drawLeftUp(Canvas canvas){
        Path path = new Path();
        path.moveTo(0,corner);
        path.lineTo(0,0);
        path.lineTo(corner,0);
        // The path runs from (0,corner) to the origin to (corner,0), then the arc sweeps 90
        // degrees counter-clockwise from the top of the circle back to (0,corner). With corner 8,
        // the closed shape is the sliver between the 8x8 square and the arc.
        path.arcTo(new RectF(0,0,corner * 2,corner * 2),-90,-90);
        path.close();
        canvas.drawPath(path,paint);
    }

    private void drawLeftDown(Canvas canvas){
        Path path = new Path();
        path.moveTo(0,getHeight() - corner);
        path.lineTo(0,getHeight());
        path.lineTo(corner,getHeight());
        path.arcTo(new RectF(0,getHeight() - corner * 2,corner * 2,getHeight()),90, 90);
        path.close();
        canvas.drawPath(path,paint);
    }

    private void drawRightDown(Canvas canvas){
        Path path = new Path();
        path.moveTo(getWidth() - corner,getHeight());
        path.lineTo(getWidth(),getHeight());
        path.lineTo(getWidth(),getHeight() - corner);
        path.arcTo(new RectF(getWidth() - corner * 2,getHeight() - corner * 2,getWidth(),getHeight()),0, 90);
        path.close();
        canvas.drawPath(path,paint);
    }

    private void drawRightUp(Canvas canvas){
        Path path = new Path();
        path.moveTo(getWidth(),corner);
        path.lineTo(getWidth(),0);
        path.lineTo(getWidth() - corner,0);
        path.arcTo(new RectF(getWidth() - corner * 2,0,getWidth(),corner * 2),-90,90);
        path.close();
        canvas.drawPath(path,paint);
    }

    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: density 2.0 and 4dp give 8.5, which is truncated to 8.
        return (int) (dpValue * scale + 0.5f);
    }
}
