/*
 * Builds the header of a topic detail list: a cover image, the topic text and a participant count,
 * inside a container whose height follows the screen width. After layout the container is sized to
 * width × proportionality. zoom stretches it by half of a delta, capped at the screen width, and
 * resetHeaderContainer animates it back, which cancelResetHeaderContainer can stop mid-way.
 * getHeight reports the current layout height so callers can track the stretch.
 */
package com.t20000.lvji.holder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;

public class TopicDetailHeaderHolder extends BaseListViewHeaderHolder {

    @BindView(R.id.symbolBg)
    ImageView symbolBg;

    @BindView(R.id.headerContainer)
    FrameLayout headerContainer;

    @BindView(R.id.topic)
    TextView topic;

    @BindView(R.id.involveCount)
    TextView involveCount;

    @BindView(R.id.topicTitle)
    LinearLayout topicTitle;
    /**
     * This is the ratio of header height to screen width. On a 1080-pixel-wide screen the resting
     * height is (int)(1080 × 0.45333335) = 489.
     */
    public final static float proportionality = 0.45333335f;

    public TopicDetailHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_topic_detail_header;
    }

    @Override
    public void onLayoutAfter() {
        float width = TDevice.getScreenWidth();
        headerContainer.getLayoutParams().height = (int) (width * proportionality);
        headerContainer.requestLayout();
    }

    private ValueAnimator animator;

    public void resetHeaderContainer() {
        int height = (int) (TDevice.getScreenWidth() * proportionality);
        // The animation starts from the current, possibly zoomed, height and runs for 200 ms back
        // to the resting height, laying out the container again on each frame.
        animator = ValueAnimator.ofInt(headerContainer.getLayoutParams().height, height);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                headerContainer.getLayoutParams().height = height;
                headerContainer.requestLayout();
            }
        });
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public void cancelResetHeaderContainer() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public int getTop() {
        return root.getTop();
    }

    /**
     * delta is added at half weight to the resting height, not the current one. At width 1080,
     * delta 200 gives (int)(489.6 + 100) = 589, while delta 2000 gives 1489, which is capped to
     * 1080.
     */
    public void zoom(float delta) {
        float height = TDevice.getScreenWidth() * proportionality;
        int _height = (int) (height + delta * 0.5f);
        headerContainer.getLayoutParams().height = Math.min(_height, (int) TDevice.getScreenWidth());
        headerContainer.requestLayout();
    }

    public int getHeight() {
        return headerContainer.getLayoutParams().height;
    }

    public void render(String _topic, String _involveCount, String cover) {
        // An empty topic or count falls back to a placeholder or zero. The cover goes through
        // ApiClient.getFileUrl and is shown centre-cropped.
        if (TextUtils.isEmpty(_topic))
            topic.setText("#话题#");
        else
            topic.setText("#" + _topic + "#");
        if (TextUtils.isEmpty(_involveCount))
            involveCount.setText("0人已参与");
        else
            involveCount.setText(_involveCount + "人已参与");
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(cover), symbolBg);
    }
}
