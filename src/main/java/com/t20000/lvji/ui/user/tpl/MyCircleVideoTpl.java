/*
 * A list-row template for one of the user's video posts. It shows avatar, nickname, formatted
 * time, expandable text, a video preview sized from screen width and the comment/like/forward
 * counts. Taps on the avatar open the author's profile, taps on the preview or play icon start
 * playback, and taps on the row open the post detail. As with the image variant, it listens for
 * CircleDeleteEvent between attach and detach and removes its own row when the ids match.
 */
package com.t20000.lvji.ui.user.tpl;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.event.CircleDeleteEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class MyCircleVideoTpl extends BaseTpl<Circle> {

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.expandableText)
    ExpandableTextView expandableText;

    @BindView(R.id.comment)
    TextView comment;

    @BindView(R.id.like)
    TextView like;

    @BindView(R.id.share)
    TextView share;

    @BindView(R.id.video)
    View video;

    @BindView(R.id.previewImage)
    ImageView previewImage;

    @BindView(R.id.play)
    ImageView play;


    /**
     * Static, so every instance of this template shares one array. Each onLayoutAfter replaces it
     * with a new empty one, so state stored by earlier rows is discarded whenever a new row is
     * laid out.
     */
    private static SparseBooleanArray mCollapsedStatus;

    @Override
    public int onLayoutId() {
        return R.layout.item_my_post_video;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        EventBusUtil.register(this);
        mCollapsedStatus = new SparseBooleanArray();

        // The video box keeps a 225:168 shape relative to a 360-unit-wide screen: a 1080px screen
        // gives 675 x 504 px.
        ViewGroup.LayoutParams lp = video.getLayoutParams();
        lp.width = (int) (225 * TDevice.getScreenWidth() / 360);
        lp.height = (int) (168 * TDevice.getScreenWidth() / 360);
        video.setLayoutParams(lp);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBusUtil.unregister(this);
    }

    @Override
    public void render() {
        //姓名
        name.setText(bean.getNickname());

        date.setText(TimeUtil.getInstance().getTime(bean.getCreateTime()));

        //内容
        expandableText.setText(bean.getText(), mCollapsedStatus, position);

        //头像
        ImageDisplayUtil.displayCircleAvatar(_activity,
                ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        // Requires getVideo() to be non-null. The preview image is center-cropped into the
        // fixed-size box.
        ImageDisplayUtil.displayCenterCrop(_activity,
                ApiClient.getFileUrl(bean.getVideo().getVideoPicName()), previewImage);
        comment.setText("评论(" + bean.getCommentCount() + ")");
        like.setText("点赞(" + bean.getLikeCount() + ")");
        share.setText("转发(" + bean.getForwardCount() + ")");
    }

    @OnClick({R.id.avatar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(bean.getUserId())
                        .build();
                UIHelper.showUserDetail(_activity,wrapper);
                break;
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        UIHelper.showPostDetail(_activity,bean);
    }

    /**
     * Bound to both the preview image and the play icon. It passes the video name and the preview
     * URL to the player screen.
     */
    @OnClick({R.id.previewImage, R.id.play})
    public void playVideo() {
        UIHelper.showVideoPlay(_activity,
                bean.getVideo().getVideoName(),
                ApiClient.getFileUrl(bean.getVideo().getVideoPicName()));
    }

    /**
     * The matching row removes its own index from the shared list and refreshes the whole adapter.
     */
    public void onEventMainThread(CircleDeleteEvent event) {
        if (event.getId().equals(bean.getId())) {
            listViewData.remove(position);
            listViewAdapter.notifyDataSetChanged();
        }
    }
}
