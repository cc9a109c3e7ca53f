/*
 * Renders one video post in a user's travel list: author avatar, name, date, expandable text, a
 * cover image with a play icon and comment, like and forward counts. onLayoutAfter sizes the video
 * box, and render stores the bound post in travel for the click handlers to read. The avatar opens
 * the author's detail page, and the cover or play icon starts playback. Tapping the whole item
 * opens the post detail, with pictures and video copied into a Circle.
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
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.UserTravelList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;

public class UserTravelVideoTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.date)
    TextView date;
    @BindView(R.ViewIds.expandableText)
    ExpandableTextView expandableText;
    @BindView(R.ViewIds.comment)
    TextView comment;
    @BindView(R.ViewIds.like)
    TextView like;
    @BindView(R.ViewIds.share)
    TextView share;
    @BindView(R.ViewIds.video)
    View video;
    @BindView(R.ViewIds.previewImage)
    ImageView previewImage;
    @BindView(R.ViewIds.play)
    ImageView play;

    /**
     * Set by render and read by every click handler, so none of them should fire before the first
     * render.
     */
    private UserTravelList.Content travel;
    /**
     * Expand states keyed by list position, read and written by expandableText in render.
     */
    private static SparseBooleanArray mCollapsedStatus;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        mCollapsedStatus = new SparseBooleanArray();
        ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
        // The box keeps a 225:168 ratio scaled from a 360-unit design width. For example, a 1080
        // px screen gives 675 by 504 px.
        layoutParams.width = (int) (TDevice.getScreenWidth() * 225f/360);
        layoutParams.height = (int) (TDevice.getScreenWidth() * 168f/360);
        video.setLayoutParams(layoutParams);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_user_post_video;
    }

    @Override
    public void render() {
        travel = (UserTravelList.Content) bean.getObject();
        name.setText(travel.getNickname());
        date.setText(TimeUtil.getInstance().getTime(travel.getCreateTime()));
        // position selects this row's entry in mCollapsedStatus.
        expandableText.setText(travel.getText(), mCollapsedStatus, position);
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(travel.getHeadPicThumbName()), avatar);
        // getVideo() is used without a check, so this template is only for posts that carry a
        // video. The cover picture is cropped to fill previewImage.
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(travel.getVideo().getVideoPicName()), previewImage);

        comment.setText("评论(" + travel.getCommentCount() + ")");
        like.setText("点赞(" + travel.getLikeCount() + ")");
        share.setText("转发(" + travel.getForwardCount() + ")");
    }

    /**
     * Bound to the avatar only, this opens the user page for the post author's id.
     */
    @OnClick({R.ViewIds.avatar})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.ViewIds.avatar:
                RequestUserInfoWrapper requestUserInfoWrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(travel.getUserId())
                        .build();
                UIHelper.showUserDetail(_activity, requestUserInfoWrapper);
                break;
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        Circle circle = new Circle();
        // Uses the same field copy as the image template, plus the video block below.
        circle.setCommentCount(travel.getCommentCount());
        circle.setCreateTime(travel.getCreateTime());
        circle.setIsCollect(travel.getIsCollect());
        circle.setIsLike(travel.getIsLike());
        circle.setShare_url(travel.getShare_url());
        circle.setForwardCount(travel.getForwardCount());
        circle.setHeadPicThumbName(travel.getHeadPicThumbName());
        circle.setHeadPicThumbSuffix(travel.getHeadPicThumbSuffix());
        circle.setId(travel.getId());
        circle.setTopicId(travel.getTopicId());
        circle.setUserId(travel.getUserId());
        circle.setLikeCount(travel.getLikeCount());
        ArrayList<UserTravelList.Content.Pic> pics = travel.getPics();
        ArrayList<Circle.Pic> circlePics = new ArrayList<>();
        // Null pics count as none here, as in the image template.
        for(int i = 0; pics != null && i < pics.size(); ++i) {
            UserTravelList.Content.Pic pic = pics.get(i);
            Circle.Pic circlePic = new Circle.Pic();
            circlePic.setWidth(pic.getWidth());
            circlePic.setHeight(pic.getHeight());
            circlePic.setPicName(pic.getPicName());
            circlePic.setPicThumbName(pic.getPicThumbName());
            circlePic.setPicSuffix(pic.getPicSuffix());
            circlePics.add(circlePic);
        }
        circle.setPics(circlePics);
        circle.setText(travel.getText());
        circle.setNickname(travel.getNickname());
        // Unlike the pictures above, the video is copied without a null check, so the same video
        // precondition as render applies.
        UserTravelList.Content.Video travelVideo = travel.getVideo();
        Circle.Video circleVideo = new Circle.Video();
        circleVideo.setVideoName(travelVideo.getVideoName());
        circleVideo.setVideoPicName(travelVideo.getVideoPicName());
        circleVideo.setVideoPicSuffix(travelVideo.getVideoPicSuffix());
        circleVideo.setVideoSuffix(travelVideo.getVideoSuffix());
        circle.setVideo(circleVideo);
        UIHelper.showPostDetail(_activity, circle);
    }

    /**
     * Both the cover image and the play icon call this. Playback gets the video name as stored and
     * the cover as a full URL from ApiClient.
     */
    @OnClick({R.ViewIds.previewImage, R.ViewIds.play})
    public void playVideo() {
        UIHelper.showVideoPlay(_activity, travel.getVideo().getVideoName(), ApiClient.getFileUrl(travel.getVideo().getVideoPicName()));
    }
}
