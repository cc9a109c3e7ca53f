/*
 * Shows a preview of a user's travel posts. load stores the width and user id, then requests a
 * brief from the API, and on success showTravel fills either a text line or a row of thumbnails.
 * Tapping the message area opens the current user's own list when the loaded id matches the
 * signed-in user, and otherwise that other user's list. A tap does nothing until load has run and
 * its request has succeeded.
 */
package com.t20000.lvji.holder.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserTravelBrief;
import com.t20000.lvji.config.user.UserTravelConfig;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;

public class UserTravelPicHolder extends BaseHolder {


    public UserTravelPicHolder(Context context) {
        super(context);
    }

    public UserTravelPicHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @BindView(R.id.travelMsg)
    TextView travelMsg;
    @BindView(R.id.travelPicLayout)
    LinearLayout travelPicLayout;


    private String otherUserId;
    private UserTravelBrief travelBrief;
    /**
     * Width in pixels that the thumbnails are laid out in; load sets it and showTravel reads it.
     */
    private int layoutWidth;


    @Override
    public int onLayoutId() {
        return R.layout.view_user_travel_pic_holder;
    }

    @OnClick(R.id.travelMsgLayout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.travelMsgLayout:
                // Ignores taps until a brief has arrived and a user id is set.
                if(travelBrief == null || TextUtils.isEmpty(otherUserId)) return;
                if(otherUserId.equals(AuthHelper.getInstance().getUserId())){
                    UIHelper.showMyCircleList(_activity);
                }
                else{
                    UIHelper.showOtherUserTravelList(_activity,otherUserId);
                }
                break;
        }
    }

    public void load(int layoutWidth,String otherUserId){
        this.layoutWidth = layoutWidth;
        this.otherUserId = otherUserId;
        ApiCallbackAdapter apiCallbackAdapter = new ApiCallbackAdapter(){
            @Override
            public void onApiSuccess(Result baseBean, String rawData) {
                super.onApiSuccess(baseBean, rawData);
                // The wait dialog is hidden before the result is checked, so it closes for both OK
                // and error results.
                _activity.hideWaitDialog();
                if(baseBean.isOK()){
                    travelBrief = (UserTravelBrief) baseBean;
                    showTravel();
                }
                else{
                    // A non-OK result goes to the shared error handler with its status and
                    // message, and the previous preview stays.
                    ac.handleErrorCode(_activity,baseBean.status,baseBean.msg);
                }
            }
        };
        ApiClient.getApi().getUserTravelBrief(apiCallbackAdapter,otherUserId, AuthHelper.getInstance().getUserId());
    }

    private void showTravel(){
        if(travelBrief == null || travelBrief.getContent() == null) return;

        // Text is shown alone only when there are no pictures and the text is non-empty; in every
        // other case the picture branch runs.
        if(travelBrief.getContent().getPics().isEmpty() &&
                !TextUtils.isEmpty(travelBrief.getContent().getText())){
            travelMsg.setVisibility(View.VISIBLE);
            travelPicLayout.setVisibility(View.GONE);
            travelMsg.setText(travelBrief.getContent().getText());
        }
        else{
            travelMsg.setVisibility(View.GONE);
            travelPicLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated load from appending duplicate thumbnails.
            travelPicLayout.removeAllViews();
            // Example with layoutWidth 1000: picWidth is (int) 222.27 = 222, and picMargin is
            // (1000 - 888) / 4 - 1 = 27.
            int picWidth = (int)calculatePicWidth(layoutWidth);
            int picMargin = (layoutWidth - picWidth * 4) / 4 - 1;
            for(int i = 0;i < travelBrief.getContent().getPics().size();i++){
                View picView = LayoutInflater.from(_activity).inflate(R.layout.view_user_travel_pic,null);
                ImageView travelPic = (ImageView) picView.findViewById(R.id.travelPic);
                View videoSymbol = picView.findViewById(R.id.videoSymbol);
                //设置视频标志
                if(UserTravelConfig.Const.isVideo(travelBrief.getContent().getPics().get(i).getIsVideoPic())){
                    videoSymbol.setVisibility(View.VISIBLE);
                }
                else{
                    videoSymbol.setVisibility(View.GONE);
                }
                // Each thumbnail is a square of picWidth, with picMargin above and below and,
                // except at index 3, to its right.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(picWidth,picWidth);
                // The thumbnail at index 3 gets no right margin, so the fourth one ends the row
                // without trailing space.
                if(i == 3){
                    param.setMargins(0,picMargin,0,picMargin);
                }
                else{
                    param.setMargins(0,picMargin,picMargin,picMargin);
                }

                ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(travelBrief.getContent().getPics().get(i).getPicThumbName()),travelPic);
                travelPicLayout.addView(picView,param);
            }
        }
    }


    /**
     * Scales the width by a fixed factor, so a width of 1000 yields about 222.27.
     */
    private float calculatePicWidth(int width) {
        return width*0.22226943f;
    }

}
