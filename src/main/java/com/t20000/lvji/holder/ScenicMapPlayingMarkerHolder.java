/*
 * Displays an animated image at the map position of one Marker, playing the animation while a
 * marker is shown and the window has focus. The root must be laid out first, because onLayoutAfter
 * takes the AnimationDrawable from the root ImageView and show starts it with no null check. show,
 * updateLocation and hide then place the root through translation, and reset drops the marker and
 * the drawable.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.mapview.bean.Marker;

public class ScenicMapPlayingMarkerHolder extends BaseHolder {
    private AnimationDrawable drawable;
    private Marker marker;
    /**
     * Last applied translation, which lets updateLocation skip unchanged positions; hide sets both
     * to 0.
     */
    private float lastX,lastY;
    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_playing_marker;
    }

    public ScenicMapPlayingMarkerHolder(Context context) {
        super(context);
    }

    public ScenicMapPlayingMarkerHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus){
            if (marker!=null)drawable.start();
        }else {
            if (drawable != null) drawable.stop();
        }
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ImageView view=(ImageView) getRoot();
        // Only after this cast succeeds may show be called; after reset it is null again until
        // this runs.
        drawable=(AnimationDrawable)view.getDrawable();

    }

    public void show(Marker marker){
        this.marker=marker;
        drawable.start();
        updateLocation();
    }
    public void hide(){
        if (drawable!= null) {
            drawable.stop();
        }
        this.marker=null;
        // Moving the root to -100,-100 puts it left of and above the origin while no marker is
        // shown.
        getRoot().setTranslationX(-100);
        getRoot().setTranslationY(-100);
        lastX=0;
        lastY=0;
    }
    public void updateLocation(){
        if(marker!=null){
            // This anchors the bottom-centre of the root on vPoint; for example, vPoint (300,500)
            // with a 40x60 root gives x=280 and y=440.
            float x=marker.vPoint.x-getRoot().getWidth()*0.5f;
            float y=marker.vPoint.y-getRoot().getHeight();
            // The exact float comparison skips the translation calls when the marker has not moved
            // since the last update.
            if( lastX==x&&lastY==y)return;
            getRoot().setTranslationX(x);
            getRoot().setTranslationY(y);
            lastX=x;
            lastY=y;
        }
    }
    public void reset(){
        marker=null;
        drawable=null;
    }

}
