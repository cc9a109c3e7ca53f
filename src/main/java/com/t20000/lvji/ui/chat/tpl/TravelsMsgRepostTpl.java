/*
 * Renders one row telling the user that someone forwarded their post to an outside share target,
 * from the MyTravelMsg bean held by BaseTpl. render() first turns the forward type code into a
 * target label. It then shows the forwarder's avatar and a name line made from the user name, a
 * fixed phrase and that label. It also shows the time, the post thumbnail and text, and the
 * preview overlays chosen by pic type. Avatar taps open the forwarder's profile, and other row
 * taps go through onItemClick to the post detail.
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
 * The name line joins the user name, a fixed phrase and the forward label with no spaces. Unlike
 * the comment and like rows, the text line shows the post text without its author's name.
 */
public class TravelsMsgRepostTpl extends BaseTpl<MyTravelMsgList.MyTravelMsg> {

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
        return R.layout.item_travels_msg_repost;
    }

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

    @Override
    public void render() {

        // Codes "1" to "6" each select one label. Any other code leaves forward empty, so the name
        // line ends with the fixed phrase.
        String forward="";
        // getForwardType() must not be null, because equals is called on it directly.
        if(bean.getForwardType().equals("1")){
            forward="微信";
        } else  if(bean.getForwardType().equals("2")){
            forward="微信朋友圈";
        } else  if(bean.getForwardType().equals("3")){
            forward="QQ";
        } else  if(bean.getForwardType().equals("4")){
            forward="QQ空间";
        } else  if(bean.getForwardType().equals("5")){
            forward="微博";
        } else  if(bean.getForwardType().equals("6")){
            forward="支付宝";
        }

        //头像
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getOpUserThumbPicName()),avatar);

        //名称
        name.setText(bean.getOpUserName()+"转发到了"+forward);

        //时间
        date.setText(bean.getCreateTime());

        //有图片或视频缩略图信息
        if(!TextUtils.isEmpty(bean.getTravelThumbPicName()))
            ImageDisplayUtil.displayCenterCrop(_activity,ApiClient.getFileUrl(bean.getTravelThumbPicName()),pic);

        //有文本信息
        if(!TextUtils.isEmpty(bean.getTravelText()))
            content.setText(bean.getTravelText());
        else
            content.setText("");

        // "1" shows the image preview, "2" also shows the video overlay, and anything else, or no
        // thumbnail, hides both.
        String picType=TextUtils.isEmpty(bean.getTravelThumbPicName()) ? null : bean.getTravelPicType();
        // picType is null when the thumbnail name is empty, so this check also hides the preview
        // when no image was requested above.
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
     * The opened post gets its id, text and author nickname from the travel fields and its head
     * picture from the forwarder, with an empty creation time.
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
