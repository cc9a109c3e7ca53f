/*
 * Shows the last welcome image with an enter button that leaves the welcome screens. onLayoutAfter
 * sets the cached bitmap, or decodes it through AsyncExecutor first. Before setting the image, it
 * registers a listener that shifts the button up in proportion to the image's laid-out height.
 * onDestroy recycles the bitmap.
 */
package com.t20000.lvji.ui.common.frag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.UIHelper;

public class WelcomeFragFour extends BaseFragment {
    
    /**
     * Decoded image, reused when the view is rebuilt for this same instance; null before the first
     * decode and after onDestroy.
     */
    private Bitmap bitmap;
    
    private static final double BOTTOM_MARGIN_SCALE = 0.09;//底部margin按照比例自动调整
    
    @BindView(R.ViewIds.enter)
    TextView enter;
    @BindView(R.ViewIds.image)
    ImageView image;
    
    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        if (bitmap != null) {
            // The listener is added before the image is set, so it sees the layout pass that the
            // new image causes.
            image.getViewTreeObserver().addOnGlobalLayoutListener(new PagerImageGlobalLayoutListener(image, enter));
            image.setImageBitmap(bitmap);
        } else {
            //图片资源未初始化，则初始化并加载到imageview上
            AsyncExecutor.getInstance().execute(_activity, new AsyncExecutor.AsyncCallback<Bitmap>() {
                @Override
                protected Bitmap running() {
                    // The bitmap is stored in the field as well as returned, so a later
                    // onLayoutAfter on this instance skips decoding.
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_welcome_four);
                    return bitmap;
                }
                
                @Override
                protected void runAfter(Bitmap bitmap) {
                    image.getViewTreeObserver().addOnGlobalLayoutListener(
                            new PagerImageGlobalLayoutListener(image, enter));
                    image.setImageBitmap(bitmap);
                }
            });
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
    
    @OnClick(R.ViewIds.enter)
    public void onClick() {
        performClick();
    }
    
    private void performClick() {
        // When isNotFirstLaunch() returns false the main screen is opened first; in either case
        // the host activity is finished.
        if (!ConfigHelper.getInstance().isNotFirstLaunch()) {
            UIHelper.showMain(_activity);
        }
        _activity.finish();
    }
    
    public void setEnterAlpha(float alpha) {
        // enter is null before binding and after unbind, so a call outside that span is ignored.
        if (enter != null) {
            enter.setAlpha(alpha);
        }
    }
    
    @Override
    protected String getTitle() {
        return "欢迎页-界面4";
    }
    
    @Override
    public int onLayoutId() {
        return R.layout.frag_welcome_four;
    }
    
    /**
     * Static, so it holds only the two views and not the fragment.
     */
    private static class PagerImageGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private ImageView image;
        private TextView  enter;
        
        public PagerImageGlobalLayoutListener(ImageView image, TextView enter) {
            this.image = image;
            this.enter = enter;
        }
        
        @Override
        public void onGlobalLayout() {
            // Layouts with zero height are skipped and the listener stays registered. The first
            // positive height sets the offset once: height 1920 gives -162, and 1000 gives -84
            // after integer division. The listener then removes itself.
            if (image.getHeight() > 0) {
                //设置立即体验的位置
                enter.setTranslationY(-image.getHeight() * 162 / 1920);
                image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
