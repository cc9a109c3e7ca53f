/*
 * Shows a tip 50dp above the bottom edge telling the user they have entered a scenic area, and
 * hides it again. While the root view is attached, the holder listens on the event bus for
 * InNearScenicTipEvent and ToggleAdEvent. A tip event is acted on only when the sticky
 * ToggleAdEvent reports done, and a later done ToggleAdEvent replays a pending sticky tip event.
 * Tapping the banner opens the scenic area by the stored id and hides the tip, and tapping the
 * flower only hides it. Hiding also removes the sticky tip event.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.ad.event.ToggleAdEvent;
import com.t20000.lvji.event.InNearScenicTipEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

/**
 * 进入附近的景区提示
 */
public class InNearScenicTipHolder extends BaseHolder{

    @BindView(R.id.tv_scenic_name)
    TextView tvScenicName;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_enter_scenic)
    RelativeLayout llEnterScenic;
    @BindView(R.id.iv_flower)
    ImageView ivFlower;
    /**
     * Id of the scenic area the tip last showed, set on every show and passed to
     * UIHelper.showScenic on a banner tap; null before the first show.
     */
    private String scenicId;


    public InNearScenicTipHolder(Context context) {
        super(context);
    }

    public InNearScenicTipHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registration lasts only while the view is in a window, paired with the unregister on
        // detach, so tip and ad events are handled only while attached.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // Converts 50dp to pixels for the device density to lift the tip above the bottom of a
        // FrameLayout parent.
        layoutParams.bottomMargin = (int) TDevice.dpToPixel(50);
        return layoutParams;
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_in_nearscenic;
    }

    public void onEventMainThread(InNearScenicTipEvent event){
        ToggleAdEvent adEvent = EventBusUtil.getStickyEvent(ToggleAdEvent.class);
        // With no ad event, or one not yet done, the tip event is ignored; the sticky tip event
        // stays, so the ToggleAdEvent handler below can show it later.
        if(adEvent == null || !adEvent.isDone()){
            return; //未知广告是否完成
        }

        if(event.isShow()){
            tvScenicName.setText("您已进入" + event.getScenicName());
            scenicId = event.getScenicId();
            animateShow();
        } else {
            animateHide();
        }
    }

    public void onEventMainThread(ToggleAdEvent event){
        InNearScenicTipEvent stickyEvent = EventBusUtil.getStickyEvent(InNearScenicTipEvent.class);
        // Shows the pending tip only when the sticky tip event still asks to show and the incoming
        // ad event is done with number 1; for example, a done ad event with number 2 leaves the
        // tip hidden.
        if(stickyEvent != null && stickyEvent.isShow() && event.isDone() && event.getNum() == 1) {
            tvScenicName.setText("您已进入" + stickyEvent.getScenicName());
            scenicId = stickyEvent.getScenicId();
            animateShow();
        }
    }

    @OnClick({R.id.ll_enter_scenic,R.id.iv_flower})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_flower:
                animateHide();
                break;
            case R.id.ll_enter_scenic:
                // Opens the scenic screen with the stored id before hiding, so a show must have
                // set scenicId first.
                UIHelper.showScenic(_activity,scenicId);
                animateHide();
                break;
        }
    }

    /**
     * Removing the sticky tip event here stops a later ToggleAdEvent from bringing the same tip
     * back.
     */
    private void animateHide() {
        root.animate().alpha(0).setDuration(500);
        root.setVisibility(View.GONE);
        //移除事件
        EventBusUtil.removeStickyEvent(InNearScenicTipEvent.class);
    }

    private void animateShow(){
        root.animate().alpha(1).setDuration(500);
        root.setVisibility(View.VISIBLE);
    }
}
