/*
 * A list-row template for one of the user's image posts. It shows avatar, nickname, formatted
 * time, expandable text, an image grid and comment/like/forward counts. Tapping the avatar opens
 * that user's profile and tapping the row opens the post detail. The template subscribes to the
 * event bus on layout and on attach, and unsubscribes on detach. While subscribed, a
 * CircleDeleteEvent carrying this post's id removes the row from the shared list data and
 * refreshes the adapter.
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
import com.t20000.lvji.event.CircleDeleteEvent;
import com.t20000.lvji.util.EventBusUtil;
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

public class MyCircleImageTpl extends BaseTpl<Circle> {

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.expandableText)
    ExpandableTextView expandableText;

    @BindView(R.id.nineGrid)
    NineGridView nineGrid;

    @BindView(R.id.comment)
    TextView comment;

    @BindView(R.id.like)
    TextView like;

    @BindView(R.id.share)
    TextView share;


    /**
     * Expanded/collapsed state keyed by list position and handed to ExpandableTextView together
     * with position. One instance is created per template in onLayoutAfter.
     */
    private SparseBooleanArray mCollapsedStatus;

    @Override
    public int onLayoutId() {
        return R.layout.item_my_post_image;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        EventBusUtil.register(this);
        mCollapsedStatus = new SparseBooleanArray();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                nineGrid.getLayoutParams();
        float screenWidth = TDevice.getScreenWidth();
        // On screens wider than 720px the grid's right margin scales as 250/1080 of the width:
        // 1080px gives 250 and 1440px gives 333. Widths of 720 or less keep the margin from the
        // layout.
        if (screenWidth > 720){
            lp.rightMargin = (int) (250 * screenWidth / 1080);
        }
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

        // Builds a thumbnail/full-size URL pair for each picture. A null picture list yields an
        // empty list and an empty grid.
        List<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; bean.getPics() != null && i < bean.getPics().size(); i++) {
            ImageInfo info = new ImageInfo();
            Circle.Pic item = bean.getPics().get(i);
            info.setThumbnailUrl(ApiClient.getFileUrl(item.getPicThumbName()));
            info.setBigImageUrl(ApiClient.getFileUrl(item.getPicName()));
            imageInfo.add(info);
        }
        // For exactly one picture the grid uses its width/height ratio, so 800x600 gives about
        // 1.33. If either dimension converts to 0, the previously set ratio is kept. Any other
        // count resets the ratio to 1.
        if (bean.getPics() != null
                && bean.getPics().size() == 1) {
            int width = Func.toInt(bean.getPics().get(0).getWidth());
            int height = Func.toInt(bean.getPics().get(0).getHeight());
            if (width != 0 && height != 0) {
                nineGrid.setSingleImageRatio(width * 1.0f / height);
            }
        } else {
            nineGrid.setSingleImageRatio(1.0f);
        }
        // The single-image size is 600/1080 of the screen width: 600px on a 1080px screen, 400px
        // on a 720px one.
        nineGrid.setSingleImageSize((int) (600 * TDevice.getScreenWidth() / 1080));
        nineGrid.setAdapter(new ClickNineGridViewAdapter(_activity, imageInfo));
        comment.setText("评论("+bean.getCommentCount()+")");
        like.setText("点赞("+bean.getLikeCount()+")");
        share.setText("转发("+bean.getForwardCount()+")");

    }

    /**
     * Only the avatar is routed here by the binding; it opens the profile of the post's author.
     */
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
     * Deletion can originate elsewhere. The row whose bean id matches removes its own index from
     * the shared list and refreshes the whole adapter.
     */
    public void onEventMainThread(CircleDeleteEvent event) {
        if (event.getId().equals(bean.getId())) {
            listViewData.remove(position);
            listViewAdapter.notifyDataSetChanged();
        }
    }

}
