/*
 * Renders one comment notification row from the MyTravelMsg bean held by BaseTpl, and sends taps
 * to other screens. render() fills in the commenter's avatar, name and time, then builds the
 * comment text. Emoji codes become image spans first, and then each @mention in the result gets a
 * non-underlined clickable span and a colour span. It then shows the commented post's thumbnail
 * and text, and picks the preview overlays from the post's pic type. onClick opens the commenter's
 * profile for an avatar tap, or the post's detail screen for a row tap.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TravelsMsgCommentTpl extends BaseTpl<MyTravelMsgList.MyTravelMsg> {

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
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.previewLayout)
    RelativeLayout previewLayout;
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;

    @Override
    public int onLayoutId() {
        return R.layout.item_travels_msg_comment;
    }

    /**
     * The profile screen gets the commenter's id from the bean. A row tap builds a minimal Circle
     * from the travel fields and passes it, with false, to showPostDetail.
     */
    @OnClick({R.id.avatar,R.id.rootLayout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.avatar:
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(bean.getOpUserId())
                        .build();
                UIHelper.showUserDetail(_activity,wrapper);
                break;
            case R.id.tranvelMsgLayout:
            case R.id.rootLayout:
            case R.id.content:
                // 跳转动态
                Circle circle = new Circle();
                circle.setText(bean.getTravelText());
                circle.setNickname(bean.getTravelUserName());
                // The creation time is left empty instead of taking this message's time.
                circle.setCreateTime("");
                // The head picture comes from the acting user, not from the post's author.
                circle.setHeadPicThumbName(bean.getOpUserThumbPicName());
                circle.setHeadPicThumbSuffix(bean.getOpUserThumbPicSuffix());
                circle.setId(bean.getTravelId());
                UIHelper.showPostDetail(_activity,circle,false);
                break;
        }
    }

    /**
     * Empty post text clears content, so a reused row keeps no earlier value; otherwise the author
     * and the text are joined with a full-width colon.
     */
    @Override
    public void render() {

        //头像
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getOpUserThumbPicName()),avatar);
        //名称
        name.setText(bean.getOpUserName());

        //时间
        date.setText(bean.getCreateTime());

        //先转换评论中的表情，再处理@
        SpannableString spannableString = SpanStringUtils.getEmotionContent(_activity, TDevice.spToPixel(13f),bean.getCommentContent());

        //匹配评论中的@文本
        String regEx = "@[\u4e00-\u9fa5\\w]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(spannableString);
        // This first find only decides whether comment needs LinkMovementMethod, which clickable
        // spans require before they can receive taps.
        if (m.find()) {
            //控件comment设置点击事件
            comment.setMovementMethod(LinkMovementMethod.getInstance());
            // The reset is needed because without it the loop below would resume after the first
            // match and never style it.
            m.reset();
        }
        //为匹配到的@文本设置样式
        while (m.find()) {
            String sub = m.group(0);
            if (sub != null) {

                // The end offset is start plus the match length, the same as m.end(0): for "hi
                // @Tom", start is 3 and end is 7. Both spans cover that range, and
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside them.
                int start = m.start(0);
                int end = sub.length() + start;
                //对@添加点击事件
                spannableString.setSpan(new ClickableSpan() {
                    // Turning off the underline leaves only the colour span to mark the mention.
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    // The handler body is empty, so tapping a mention does nothing beyond the
                    // movement method's own handling.
                    public void onClick(View widget) {
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置@的文本颜色
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFDD02")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //显示表情
                comment.setText(spannableString);
            }
        }
        // This final call also covers comments with no mention, where the loop body never runs.
        comment.setText(spannableString);

        //原文本中是否有图片
        if(!TextUtils.isEmpty(bean.getTravelThumbPicName()))
            ImageDisplayUtil.displayCenterCrop(_activity,ApiClient.getFileUrl(bean.getTravelThumbPicName()),pic);


        //原文本中是否有文字
        if(!TextUtils.isEmpty(bean.getTravelText()))
            content.setText(bean.getTravelUserName()+"："+bean.getTravelText());
        else
            content.setText("");

        // The pic type selects the preview: "1" shows the image preview only, "2" also shows the
        // video overlay, and any other value, null or empty, or no thumbnail, hides both.
        String picType=TextUtils.isEmpty(bean.getTravelThumbPicName()) ? null : bean.getTravelPicType();
        // picType is null whenever the thumbnail name is empty, so the preview only shows when an
        // image was requested above; the isEmpty test runs before equals, so a null type never
        // reaches equals.
        if(!TextUtils.isEmpty(picType) && picType.equals("1")){//原文本中是否有图片
            previewLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(picType) && picType.equals("2")){//原文本中是否有视频
            previewLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.VISIBLE);
        }else{
            previewLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same mention pattern as the local regEx in render().
     */
    private static final String AT = "@[\u4e00-\u9fa5\\w]+";
}
