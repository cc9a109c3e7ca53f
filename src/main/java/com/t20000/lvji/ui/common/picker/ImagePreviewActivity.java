package com.t20000.lvji.ui.common.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.ImageInfo;

import java.util.List;

/**
 * Full-screen viewer of pictures (extras "IMAGE_INFO", a list of ImageInfo, and "CURRENT_ITEM").
 * The picture grows out of its thumbnail's place on entry and shrinks back into it on exit.
 */
public class ImagePreviewActivity extends BaseActivity {
    private static final int DURATION = 200;

    private ViewPager viewPager;
    private TextView indicator;
    private List<ImageInfo> imageInfo;
    private boolean finishing;

    @Override
    public int onLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void onStatusBarSet() {
        hideStatusBar();
    }

    @Override
    protected void onSetStatusBarBlack() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLayoutAfter() {
        super.onLayoutAfter();
        imageInfo = (List<ImageInfo>) _intent.getSerializableExtra("IMAGE_INFO");
        int current = _intent.getIntExtra("CURRENT_ITEM", 0);
        viewPager = findView(R.id.viewPager);
        indicator = findView(R.id.indicator);
        viewPager.setAdapter(new ImagePreviewAdapter(this, imageInfo));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + imageInfo.size());
            }
        });
        viewPager.setCurrentItem(current);
        indicator.setText((current + 1) + "/" + imageInfo.size());
        indicator.setVisibility(imageInfo.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                toThumbnail(viewPager.getCurrentItem(), 1f);
                animateTo(0f, null);
                return true;
            }
        });
    }

    /**
     * Places the pager on the given picture's thumbnail, by fraction (0 full screen, 1 thumbnail).
     */
    private void toThumbnail(int position, float fraction) {
        ImageInfo info = imageInfo.get(position);
        int w = viewPager.getWidth();
        int h = viewPager.getHeight();
        viewPager.setPivotX(0);
        viewPager.setPivotY(0);
        if (info.imageViewWidth <= 0 || info.imageViewHeight <= 0 || w == 0 || h == 0) {
            viewPager.setAlpha(1 - fraction);
            return;
        }
        viewPager.setScaleX(1 + ((float) info.imageViewWidth / w - 1) * fraction);
        viewPager.setScaleY(1 + ((float) info.imageViewHeight / h - 1) * fraction);
        viewPager.setTranslationX(info.imageViewX * fraction);
        viewPager.setTranslationY(info.imageViewY * fraction);
    }

    private void animateTo(final float end, Animator.AnimatorListener listener) {
        final float start = end == 0f ? 1f : 0f;
        final int position = viewPager.getCurrentItem();
        final View background = findView(R.id.background);
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            toThumbnail(position, f);
            background.setBackgroundColor(Color.argb((int) (255 * (1 - f)), 0, 0, 0));
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Shrinks the current picture back to its thumbnail, then closes without a window animation.
     */
    public void finishActivityAnim() {
        if (finishing) {
            return;
        }
        finishing = true;
        indicator.setVisibility(View.GONE);
        animateTo(1f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishActivityAnim();
    }
}
