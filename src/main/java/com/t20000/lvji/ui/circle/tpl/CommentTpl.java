/*
 * List row for one comment on a circle post. Render fills the avatar, nickname, time and content,
 * turns a reply into text with a clickable, coloured replied-user name, and sizes a bottom spacer
 * on the last row. Row heights are measured after layout and stored as adapter tags keyed by
 * position. Once the last row is measured, their sum is saved and the adapter is refreshed so the
 * spacer is recomputed. Clicking the row either offers to delete a comment owned by the current
 * user or opens the reply bar. The delete request reports back through this template's onApiStart,
 * onApiSuccess and onApiError.
 */
package com.t20000.lvji.ui.circle.tpl;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.CircleCommentList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.ShowAddCommentBarEvent;
import com.t20000.lvji.ui.circle.PostDetailActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.Map;

public class CommentTpl extends BaseTpl<CircleCommentList.CircleComment> {

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.bottomSpace)
    View bottomSpace;

    /**
     * Sum of measured row heights, set only by the instance that measures the last row. While it
     * is 0 the spacer stays collapsed.
     */
    private int lastSpaceHeight;

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        name.setText(bean.getNickname());
        // With no replied user id, the content is shown as emoji-converted text. A span cached on
        // the bean is used if present; otherwise one is built with a 13 sp size argument and not
        // stored back.
        if (TextUtils.isEmpty(bean.getRepliedUserId())) {
            SpannableString spannableString = bean.getEmojiSpan();
            if (spannableString == null) {
                spannableString = SpanStringUtils.getEmotionContent(_activity, TDevice.spToPixel(13), bean.getContent());
            }
            content.setText(spannableString);
        } else {
            // For a reply, the text is the prefix "回复 ", the replied name, a space and the
            // content. It is stored back on the bean so later renders reuse it.
            SpannableString spannableString = bean.getEmojiSpan();
            if (spannableString == null) {
                spannableString = SpanStringUtils.getEmotionContent(_activity, TDevice.spToPixel(13), "回复 " + bean.getRepliedUserName() + " " + bean.getContent());
            }
            bean.setEmojiSpan(spannableString);
            // The replied user's name is clickable and highlighted
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Only a logged-in user is taken to the replied user's profile; checkIsLogin
                    // is handed the activity.
                    if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                        RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                                .setOtherUserId(bean.getRepliedUserId())
                                .build();
                        UIHelper.showUserDetail(_activity, wrapper);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the colour from the foreground span but drops the default link
                    // underline.
                    ds.setUnderlineText(false);
                }
            }, "回复 ".length(),
                    "回复 ".length() + bean.getRepliedUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFDD02")),
                    "回复 ".length(),
                    "回复 ".length() + bean.getRepliedUserName().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(spannableString);
            // Without a link movement method the clickable span gets no taps. The transparent
            // highlight stops a coloured block appearing over the name while it is pressed.
            content.setMovementMethod(LinkMovementMethod.getInstance());

            content.setHighlightColor(Color.TRANSPARENT);
        }
        date.setText(TimeUtil.getInstance().getTime(bean.getCreateTime()));

        boolean isHeadShow = (boolean) listViewAdapter.getTag("isHeadShow");
        // The spacer is only used on the last row, when the header is shown and heights have been
        // summed. Its height is the screen height minus the status bar, 162 dp and the summed row
        // heights. For example, 1920 − 60 − 486 − 900 gives 474 px at density 3.
        if (lastSpaceHeight != 0 && isHeadShow && position == listViewData.size() - 1) {
            LogUtil.d("add space");
            bottomSpace.getLayoutParams().height = (int) (TDevice.getScreenHeight() - TDevice.getStatusBarHeight() - TDevice.dpToPixel(162) - lastSpaceHeight);
            bottomSpace.requestLayout();
        } else {
            LogUtil.d("remove space");
            // Every other row, including a reused one, is reset to zero height.
            bottomSpace.getLayoutParams().height = 0;
            bottomSpace.requestLayout();
        }

        // Record each item's height once; after the last item, sum them up and refresh to size the bottom space
        if (listViewAdapter.getTag("size_" + position) == null) {
            root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (listViewAdapter.getTag("size_" + position) == null) {
                        int height = bottom - top;
                        LogUtil.d(position + ":::" + height);
                        listViewAdapter.putTag("size_" + position, height);
                        if (position == listViewData.size() - 1) {
                            int sum = 0;
                            // Adds up every stored tag whose key starts with size_, so the total
                            // covers all rows measured so far.
                            for (Map.Entry<String, Object> entry : listViewAdapter.getTags().entrySet()) {
                                if (entry.getKey().startsWith("size_")) {
                                    sum += (Integer) entry.getValue();
                                }
                            }
                            LogUtil.d("sum::::::" + sum);
                            lastSpaceHeight = sum;
                            // The refresh is posted rather than run inside the layout callback.
                            // The re-render that applies the new spacer height then happens after
                            // the current layout pass.
                            ac.post(new Runnable() {
                                @Override
                                public void run() {
                                    listViewAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Empty handler. Registering it makes the spacer clickable, so taps on it are consumed there
     * and run none of the row's actions.
     */
    @OnClick(R.id.bottomSpace)
    public void click() {

    }

    @OnClick({R.id.avatar, R.id.name})
    public void showUserDetail(View v) {
        // Opens the profile for the id stored as the comment's post user id.
        RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                .setOtherUserId(bean.getPostUserId())
                .build();
        UIHelper.showUserDetail(_activity, wrapper);
    }

    @OnClick(R.id.rootLayout)
    public void onClick(View v) {
        // Ownership is decided by comparing the post user id with the logged-in id. The delete
        // request sends the comment id, the circle id from the intent extra and the user id.
        if (bean.getPostUserId().equals(AuthHelper.getInstance().getUserId())) {
            ConfirmDialog dialog = new ConfirmDialog(_activity);
            dialog.render("你确定要删除该评论吗？", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiClient.getApi().deleteCircleComment(CommentTpl.this, bean.getId(), intentStr(PostDetailActivity.BUNDLE_KEY_CIRCLE_ID), AuthHelper.getInstance().getUserId());
                }
            }).show();
        } else {
            // For someone else's comment, a logged-in user sends an event with the post user id
            // and nickname to open the reply bar.
            if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                ShowAddCommentBarEvent.send(bean.getPostUserId(), bean.getNickname());
            }
        }
    }

    @Override
    public void onApiStart(String action) {
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String action) {
        _activity.hideWaitDialog();
        // On success, the item at this template's position is removed from the backing list and
        // the adapter is redrawn. A non-OK result passes its status and message to the shared
        // error handler.
        if (result.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_delete_circle_comment_success);
            listViewData.remove(position);
            listViewAdapter.notifyDataSetChanged();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String action) {
        // The wait dialog opened in onApiStart is closed on failure as well as on success.
        _activity.hideWaitDialog();
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_circle_comment;
    }
}
