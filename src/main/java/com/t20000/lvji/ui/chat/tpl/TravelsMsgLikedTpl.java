/*
 * Renders one row telling the user that someone liked their post, from the MyTravelMsg bean held
 * by BaseTpl. render() shows the liker's avatar, name with a fixed suffix and time, then the liked
 * post's thumbnail, its author's name and its text. A tap on the avatar opens the liker's profile
 * through the acting user id. A tap on the rest of the row reaches onItemClick and opens the liked
 * post.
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

/**
 * Author and text are joined with an ASCII colon and a space, so author A and text hi give "A:
 * hi".
 */
public class TravelsMsgLikedTpl extends BaseTpl<MyTravelMsgList.MyTravelMsg> {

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
    @BindView(R.id.previewLayout)
    RelativeLayout previewLayout;
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;

    @Override
    public int onLayoutId() {
        return R.layout.item_travels_msg_liked;
    }

    /**
     * Text is cleared and the preview hidden when absent, so recycled rows do not keep the
     * previous row's values; the visibility block always runs, for every pic type.
     */
    @Override
    public void render() {

        //头像
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getOpUserThumbPicName()),avatar);

        //名称
        name.setText(bean.getOpUserName()+" "+"赞了我");

        //时间
        date.setText(bean.getCreateTime());

        //有图片或视频缩略图信息
        if(!TextUtils.isEmpty(bean.getTravelThumbPicName()))
            ImageDisplayUtil.displayCenterCrop(_activity,ApiClient.getFileUrl(bean.getTravelThumbPicName()),pic);

        //有文本信息
        if(!TextUtils.isEmpty(bean.getTravelText()))
            content.setText(bean.getTravelUserName()+": "+bean.getTravelText());
        else
            content.setText("");

        // "1" shows the image preview, "2" also shows the video overlay, and anything else, or no
        // thumbnail, hides both.
        String picType=TextUtils.isEmpty(bean.getTravelThumbPicName()) ? null : bean.getTravelPicType();
        // picType is forced to null when the thumbnail name is empty, so the preview is hidden
        // whenever no image was requested above.
        if(!TextUtils.isEmpty(picType) && picType.equals("1")){
            previewLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(picType) && picType.equals("2")){
            previewLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
        }else{
            previewLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Only the avatar id is bound here, so the switch has one case.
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
     * The post id, text and author nickname come from the travel fields, the head picture is the
     * liker's, and the creation time is empty.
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
