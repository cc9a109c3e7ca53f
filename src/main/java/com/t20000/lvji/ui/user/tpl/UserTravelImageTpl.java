/*
 * Renders one image post in a user's travel list: author avatar, name, relative date, expandable
 * text, a nine-cell picture grid and comment, like and forward counts. onLayoutAfter sizes the
 * grid once per template instance. On each bind, render reads the post from bean and keeps it in
 * travel. The avatar click and the item click both read travel later. Tapping the avatar opens
 * that user's detail page, and tapping the item copies the post into a Circle and opens the post
 * detail.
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
import com.t20000.lvji.adapter.picker.ClickNineGridViewAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.UserTravelList;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.picker.NineGridView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;
import java.util.List;

public class UserTravelImageTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.date)
    TextView date;
    @BindView(R.ViewIds.expandableText)
    ExpandableTextView expandableText;
    @BindView(R.ViewIds.nineGrid)
    NineGridView nineGrid;
    @BindView(R.ViewIds.comment)
    TextView comment;
    @BindView(R.ViewIds.like)
    TextView like;
    @BindView(R.ViewIds.share)
    TextView share;

    /**
     * Holds the post from the latest render and stays null until render runs, so both click
     * handlers depend on render having run first.
     */
    private UserTravelList.Content travel;
    /**
     * Remembers the collapsed or expanded state of the post text, keyed by list position in
     * render.
     */
    private SparseBooleanArray mCollapsedStatus;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        mCollapsedStatus = new SparseBooleanArray();
        ViewGroup.MarginLayoutParams mmp = (ViewGroup.MarginLayoutParams) nineGrid.getLayoutParams();
        float screenWidth = TDevice.getScreenWidth();
        // Only screens wider than 720 px get the extra right margin. For example, a 1440 px screen
        // gives 1440*250/1080 = 333 px and a 1080 px screen gives 250 px.
        if (screenWidth > 720) {
            mmp.rightMargin = (int) (screenWidth * 250/ 1080);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_user_post_image;
    }

    @Override
    public void render() {
        travel = (UserTravelList.Content) bean.getObject();
        name.setText(travel.getNickname());
        date.setText(TimeUtil.getInstance().getTime(travel.getCreateTime()));
        // Passing position lets the text view read and store this row's expand state in
        // mCollapsedStatus.
        expandableText.setText(travel.getText(), mCollapsedStatus, position);
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(travel.getHeadPicThumbName()), avatar);

        List<ImageInfo> imageInfo = new ArrayList<>();
        // Builds a thumbnail URL and a full-size URL for each picture. A null pics list yields an
        // empty list, so the grid gets an adapter with no images.
        for (int i = 0; travel.getPics() != null && i < travel.getPics().size(); i++) {
            UserTravelList.Content.Pic pic = travel.getPics().get(i);
            ImageInfo img = new ImageInfo();
            img.setThumbnailUrl(ApiClient.getFileUrl(pic.getPicThumbName()));
            img.setBigImageUrl(ApiClient.getFileUrl(pic.getPicName()));
            imageInfo.add(img);
        }

        // Only a single picture uses its own aspect ratio: for example, 800 by 600 gives 1.333. If
        // either side converts to 0, the division is skipped and the ratio is not set. Zero or
        // several pictures set the ratio to square.
        if (travel.getPics() != null && travel.getPics().size() == 1) {
            int width = Func.toInt(travel.getPics().get(0).getWidth());
            int height = Func.toInt(travel.getPics().get(0).getHeight());
            if (width !=0 && height != 0) {
                nineGrid.setSingleImageRatio(width * 1.0f / height);
            }
        } else {
            nineGrid.setSingleImageRatio(1.0f);
        }
        // Single-image size scales 600 px from a 1080 px design width, for example 400 px on a 720
        // px screen.
        nineGrid.setSingleImageSize((int) (TDevice.getScreenWidth()*600f/1080));
        nineGrid.setAdapter(new ClickNineGridViewAdapter(_activity, imageInfo));

        // Each label shows its count in parentheses after a fixed caption.
        comment.setText("评论(" + travel.getCommentCount() + ")");
        like.setText("点赞(" + travel.getLikeCount() + ")");
        share.setText("转发(" + travel.getForwardCount() + ")");
    }

    /**
     * Only the avatar is wired to this handler, and it opens the detail page for the post author's
     * user id.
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

    /**
     * Copies the post into a Circle for the detail screen. Like render, this loop guards against
     * null pics.
     */
    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Copies the counts, like and collect flags, share url, author fields and ids. No video is
        // set here, unlike the video template.
        Circle circle = new Circle();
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
        UIHelper.showPostDetail(_activity, circle);
    }
}
