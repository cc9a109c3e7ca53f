/*
 * Shows one Collect item that carries a video as a list row: avatar, nickname, date, a fixed
 * source label, and a preview picture inside a frame sized from the screen width. The preview
 * image and the play icon both start playback with the video name and the resolved preview
 * address. As in the picture rows, the adapter's shared mode and checked list decide between
 * toggling the checkbox and opening the detail screen. In the detail case the Circle gets a
 * Circle.Video copied from the bean.
 */
package com.t20000.lvji.ui.user.tpl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.Collect;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;

public class MyCollectCircleSingleVideoTpl extends BaseTpl<Collect> {

    @BindView(R.id.checkbox)
    ImageView checkbox;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.video)
    FrameLayout video;
    @BindView(R.id.previewImage)
    ImageView previewImage;
    @BindView(R.id.fromSource)
    TextView fromSource;
    @BindView(R.id.play)
    ImageView play;


    @Override
    public void onLayoutAfter() {
        // The base step runs first, then the video frame is sized from the screen width.
        super.onLayoutAfter();
        //设置宽高
        ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
        // Width is 225/360 and height 168/360 of screen width: on 1080 px that gives 675 by 504.
        // Passing the params back through setLayoutParams makes the new size apply.
        layoutParams.width = (int) (TDevice.getScreenWidth() * 225 / 360.f);
        layoutParams.height = (int) (TDevice.getScreenWidth() * 168 / 360.f);
        video.setLayoutParams(layoutParams);
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        name.setText(bean.getNickname());
        date.setText(bean.getCollectDate());
        // The preview picture comes from the video's picture name, center-cropped into the frame.
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(bean.getVideo().getVideoPicName()), previewImage);
        fromSource.setText("驴友圈");

        // The checkbox image follows this position's membership in the adapter's checked list, and
        // both branches set it.
        if (listViewAdapter.getCheckedItemPositions().contains(position)) {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
        } else {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
        }

        // The checkbox is visible only in mode 1.
        if (listViewAdapter.getMode() == 1) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }

    /**
     * An avatar tap opens the poster's profile.
     */
    @OnClick(R.id.avatar)
    public void click(View v) {
        if (v.getId() == R.id.avatar) {
            RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder().setOtherUserId(bean.getUserId()).build();
            UIHelper.showUserDetail(_activity, wrapper);
        }
    }

    @Override
    protected void onItemClick() {
        // In mode 1 a tap toggles the position, removing it by value through the boxed Integer,
        // and then redraws every row.
        if (listViewAdapter.getMode() == 1) {
            ArrayList<Integer> checkedItemPositions = listViewAdapter.getCheckedItemPositions();
            if (checkedItemPositions.contains(position)) {
                checkedItemPositions.remove(Integer.valueOf(position));
            } else {
                checkedItemPositions.add(position);
            }
            listViewAdapter.notifyDataSetChanged();
        }
        // In mode 0 the Circle carries a Circle.Video built from the bean's video fields instead
        // of a picture list.
        if (listViewAdapter.getMode() == 0) {
            //打开详情
            Circle circle = new Circle();
            circle.setCreateTime(bean.getPostTime());
            circle.setHeadPicThumbName(bean.getHeadPicThumbName());
            circle.setHeadPicThumbSuffix(bean.getHeadPicThumbSuffix());
            circle.setId(bean.getRecordId());
            circle.setNickname(bean.getNickname());
            String userId = bean.getUserId();
            // A null or empty user id becomes "".
            circle.setUserId(TextUtils.isEmpty(userId) ? "" : userId);

            Circle.Video circleVideo = new Circle.Video();
            circleVideo.setVideoName(bean.getVideo().getVideoName());
            circleVideo.setVideoPicName(bean.getVideo().getVideoPicName());
            circleVideo.setVideoPicSuffix(bean.getVideo().getVideoSuffix());
            circleVideo.setVideoSuffix(bean.getVideo().getVideoSuffix());
            circle.setVideo(circleVideo);

            UIHelper.showCircleCollectDetail(_activity, circle, bean);
        }
    }

    /**
     * Bound to both the preview image and the play icon. The video name is passed as stored, while
     * the preview picture name goes through ApiClient.getFileUrl.
     */
    @OnClick({R.id.previewImage, R.id.play})
    public void playVideo() {
        //播放视频
        UIHelper.showVideoPlay(_activity, bean.getVideo().getVideoName(), ApiClient.getFileUrl(bean.getVideo().getVideoPicName()));
    }

    @Override
    public int onLayoutId() {
        // The layout that holds the video frame, preview image and play icon.
        return R.layout.item_my_collect_circle_single_video;
    }

}
