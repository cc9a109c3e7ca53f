/*
 * Shows the comment, like and repost tab strip above a ViewPager, with a sliding indicator.
 * Clicking a tab moves the attached pager to page 0, 1 or 2. setCurrentItem restyles the tabs for
 * a page index, and setIndicatorX moves the indicator. attach and setCircle must be called first:
 * clicks do nothing without a pager, and the render methods dereference circle.
 */
package com.t20000.lvji.ui.circle.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.holder.BaseHolder;

public class CircleDetailTabHolder extends BaseHolder {

    @BindView(R.ViewIds.comment)
    TextView comment;
    @BindView(R.ViewIds.like)
    TextView like;
    @BindView(R.ViewIds.repost)
    TextView repost;
    @BindView(R.ViewIds.indicator)
    ImageView indicator;

    private ViewPager pager;
    private Circle circle;

    public CircleDetailTabHolder(Context _context) {
        super(_context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_circle_detail_tab;
    }

    /**
     * Comment, like and repost map to pager pages 0, 1 and 2. Without a prior attach call, a click
     * is ignored.
     */
    @OnClick({R.ViewIds.comment, R.ViewIds.like, R.ViewIds.repost})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.comment:
                if (pager != null) {
                    pager.setCurrentItem(0);
                }
                break;
            case R.ViewIds.like:
                if (pager != null) {
                    pager.setCurrentItem(1);
                }
                break;
            case R.ViewIds.repost:
                if (pager != null) {
                    pager.setCurrentItem(2);
                }
                break;
        }
    }

    public void renderLike() {
        // An empty or null count shows 0. A count of "5" becomes "点赞(5)", and the value is shown
        // as given, without parsing.
        if (TextUtils.isEmpty(circle.getLikeCount())) {
            like.setText("点赞(0)");
        } else {
            like.setText("点赞(" + circle.getLikeCount() + ")");
        }
    }

    public void renderComment() {
        // Same rule as renderLike, applied to the comment count.
        if (TextUtils.isEmpty(circle.getCommentCount())) {
            comment.setText("评论(0)");
        } else {
            comment.setText("评论(" + circle.getCommentCount() + ")");
        }
    }

    public void renderRepost() {
        // Same rule again, for the forward count shown on the repost tab.
        if (TextUtils.isEmpty(circle.getForwardCount())) {
            repost.setText("转发(0)");
        } else {
            repost.setText("转发(" + circle.getForwardCount() + ")");
        }
    }

    /**
     * The holder registers no page listener on this pager, so tab styling follows page changes
     * only through calls to setCurrentItem.
     */
    public void attach(ViewPager pager) {
        this.pager = pager;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    /**
     * The selected tab gets #202020 at 13sp and the other two get #909090 at 12sp; index 1 darkens
     * and enlarges only the like tab. Any other index leaves all three unchanged, and the pager
     * itself is not moved.
     */
    public void setCurrentItem(int item) {
        switch (item) {
            case 0:
                comment.setTextColor(Color.parseColor("#202020"));
                like.setTextColor(Color.parseColor("#909090"));
                repost.setTextColor(Color.parseColor("#909090"));
                comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                like.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                repost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 1:
                comment.setTextColor(Color.parseColor("#909090"));
                like.setTextColor(Color.parseColor("#202020"));
                repost.setTextColor(Color.parseColor("#909090"));
                comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                like.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                repost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 2:
                comment.setTextColor(Color.parseColor("#909090"));
                like.setTextColor(Color.parseColor("#909090"));
                repost.setTextColor(Color.parseColor("#202020"));
                comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                like.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                repost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                break;

        }
    }

    /**
     * x is a pixel offset relative to the indicator's laid-out position, not an absolute
     * coordinate.
     */
    public void setIndicatorX(float x) {
        indicator.setTranslationX(x);
    }
}
