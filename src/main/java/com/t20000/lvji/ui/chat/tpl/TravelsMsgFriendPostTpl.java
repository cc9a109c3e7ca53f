/*
 * Renders one row telling the user that a friend published a post, from the MyTravelMsg bean held
 * by BaseTpl. render() shows the poster's avatar, name with a fixed suffix, time and post text. It
 * loads the post thumbnail only when both the pic type and the thumbnail name call for it. A tap
 * on the avatar opens that user's profile, and a tap elsewhere on the row goes through onItemClick
 * to the post's detail screen.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.MyTravelMsgList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class TravelsMsgFriendPostTpl extends BaseTpl<MyTravelMsgList.MyTravelMsg> {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;
    @BindView(R.id.previewLayout)
    RelativeLayout previewLayout;

    @Override
    public int onLayoutId() {
        return R.layout.item_travels_msg_post_circle;
    }

    /**
     * Only the avatar id is bound to this handler; other taps on the row reach onItemClick.
     */
    @OnClick({R.id.avatar})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.avatar:
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(bean.getOpUserId())
                        .build();
                UIHelper.showUserDetail(_activity,wrapper);
                break;
        }
    }

    /**
     * The fixed suffix is appended to the acting user's name after a space. Empty post text clears
     * content, so a recycled row does not show an earlier post's text.
     */
    @Override
    public void render() {

        //头像
        ImageDisplayUtil.displayCircleAvatar(_activity,ApiClient.getFileUrl(bean.getOpUserThumbPicName()),avatar);

        //名称
        name.setText(bean.getOpUserName()+" "+"发表了一条动态");

        //时间
        date.setText(bean.getCreateTime());

        //有文本信息
        if(!TextUtils.isEmpty(bean.getTravelText()))
            content.setText(bean.getTravelText());
        else
            content.setText("");

        //有图片或视频缩略图信息
        String picType=bean.getTravelPicType();
        // Pic type "1" shows the image preview and "2" adds the video overlay, but each needs a
        // non-empty thumbnail name. Type "2" with no thumbnail hides both, and any other type
        // hides both without loading an image.
        if(!TextUtils.isEmpty(picType) && picType.equals("1")){
            if(!TextUtils.isEmpty(bean.getTravelThumbPicName())) {
                ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(bean.getTravelThumbPicName()), pic);
                previewLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
            }else{
                previewLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
            }
        }else if(!TextUtils.isEmpty(picType) && picType.equals("2")){
            if(!TextUtils.isEmpty(bean.getTravelThumbPicName())) {
                ImageDisplayUtil.displayCenterCrop(_activity,ApiClient.getFileUrl(bean.getTravelThumbPicName()),pic);
                previewLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.VISIBLE);
            }else{
                previewLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
            }
        }else{
            previewLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same minimal Circle as the other message templates: the post text, the author
     * nickname, the acting user's head picture, the post id and an empty creation time.
     */
    @Override
    protected void onItemClick() {
        // 跳转动态
        Circle circle = new Circle();
        circle.setText(bean.getTravelText());
        circle.setNickname(bean.getTravelUserName());
        circle.setCreateTime("");
        circle.setHeadPicThumbName(bean.getOpUserThumbPicName());
        circle.setHeadPicThumbSuffix(bean.getOpUserThumbPicSuffix());
        circle.setId(bean.getTravelId());
        UIHelper.showPostDetail(_activity,circle,false);
    }

}
