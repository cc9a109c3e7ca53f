/*
 * Renders one video post in a list of circle posts and handles the taps on it. The base template
 * supplies bean, position, the shared listViewData list and its adapter. render() fills the row
 * from bean, while the like toggle, share flow and event handlers change bean or listViewData and
 * then re-render or notify the adapter. Like state is the string "1" for liked and "2" for not
 * liked. toggleLike writes it before the server answers and puts the old value back on failure,
 * and event-bus handlers keep the row in step when the same post is liked, unliked or deleted
 * elsewhere.
 */
package com.t20000.lvji.tpl;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.AddCircleLikeEvent;
import com.t20000.lvji.event.CancelCircleLikeEvent;
import com.t20000.lvji.event.CircleDeleteEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.CircleShareDialog;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class CircleVideoTpl extends BaseTpl<Circle> {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.expandableText)
    ExpandableTextView expandableText;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.likeIcon)
    ImageView likeIcon;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.video)
    View video;
    @BindView(R.id.previewImage)
    ImageView previewImage;
    @BindView(R.id.play)
    ImageView play;
    /**
     * Handed to the expandable text together with the row position on every render; a fresh one is
     * created each time the layout is set up.
     */
    private SparseBooleanArray mCollapsedStatus;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // Registered here and again on reattach, unregistered when detached, so events only reach
        // rows that have been laid out.
        EventBusUtil.register(this);
        mCollapsedStatus = new SparseBooleanArray();

        // The video area is sized from screen width alone at a 225:168 ratio; on a 1080-pixel-wide
        // screen that is 1080*225/360 = 675 wide and 1080*168/360 = 504 high, truncated by the int
        // casts.
        ViewGroup.LayoutParams params = video.getLayoutParams();
        params.width = (int) (TDevice.getScreenWidth() * 225.0f / 360.0f);
        params.height = (int) (TDevice.getScreenWidth() * 168.0f / 360.0f);
        video.setLayoutParams(params);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        EventBusUtil.unregister(this);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        EventBusUtil.register(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_circle_video;
    }

    @Override
    public void render() {
        // Fills every bound view from the current bean; toggleLike and its server callbacks call
        // it again to redraw after changing the like state.
        name.setText(bean.getNickname());
        date.setText(TimeUtil.getInstance().getTime(bean.getCreateTime()));
        expandableText.setText(bean.getText(), mCollapsedStatus, position);
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(bean.getVideo().getVideoPicName()), previewImage);
        // Only "1" shows the liked icon and label; "2", null or any other value shows the unliked
        // ones.
        if ("1".equals(bean.getIsLike())) {
            likeIcon.setImageResource(R.mipmap.ic_circle_like);
            like.setText("已赞");
        } else {
            likeIcon.setImageResource(R.mipmap.ic_circle_unlike);
            like.setText("点赞");
        }
    }

    /**
     * actionsLayout is bound to this method but has no case in the switch, so a click on it ends
     * here without further action.
     */
    @OnClick({R.id.avatar, R.id.comment, R.id.likeIcon, R.id.like, R.id.name, R.id.actionsLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
            case R.id.name:
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper
                        .getBuilder()
                        .setOtherUserId(bean.getUserId())
                        .build();
                UIHelper.showUserDetail(_activity, wrapper);
                break;
            case R.id.comment:
                //查看动态详情
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showPostDetail(_activity, bean, true);
                }
                break;
            case R.id.likeIcon:
            case R.id.like:
                toggleLike();
                break;
        }
    }

    /**
     * Picks a share thumbnail by priority: the video's preview picture URL, else the first picture
     * URL, else a bundled bitmap. Text-only posts use the bundled bitmap and share their own text.
     * A post with no video, pictures or text shares with no image and the default text.
     */
    @OnClick(R.id.share)
    public void clickShare() {
        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
            boolean postHasText = !TextUtils.isEmpty(bean.getText());
            boolean postHasPic = bean.getPics() != null && (!bean.getPics().isEmpty());
            boolean postHasVideo = bean.getVideo() != null && (!TextUtils.isEmpty(bean.getVideo().getVideoName()));

            String shareImageUrl = "";
            Bitmap shareImage = null;
            // Stays a single space unless the post is text-only; an empty shareImageUrl means no
            // remote image is fetched.
            String shareText = " ";
            String shareTitle = _activity.getString(R.string.str_circle_share_title);

            if (postHasVideo) {
                if (bean.getVideo() != null && !TextUtils.isEmpty(bean.getVideo().getVideoPicName())) {
                    shareImageUrl = ApiClient.getFileUrl(bean.getVideo().getVideoPicName());
                } else {
                    // inSampleSize 2 decodes the bundled image at half width and half height, a
                    // quarter of the pixels.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    shareImage = BitmapFactory.decodeResource(_activity.getResources(), R.mipmap._xxxhdpi, options);
                }
            } else if (postHasPic) {
                if (bean.getPics() != null && bean.getPics().size() > 0) {
                    shareImageUrl = ApiClient.getFileUrl(bean.getPics().get(0).getPicName());
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    shareImage = BitmapFactory.decodeResource(_activity.getResources(), R.mipmap._xxxhdpi, options);
                }
            } else if (postHasText) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                shareImage = BitmapFactory.decodeResource(_activity.getResources(), R.mipmap._xxxhdpi, options);
                shareText = bean.getText();
            }

            // With a remote image, the bitmap is fetched at 200x200 first and the dialog opens
            // only from the callback, with the wait dialog covering the gap.
            if (!TextUtils.isEmpty(shareImageUrl)) {
                _activity.showWaitDialog();
                // Copied to an effectively final local because the anonymous callback captures it.
                String finalShareText = shareText;
                ImageDisplayUtil.loadImage(_activity, shareImageUrl, 200, 200, new ImageDisplayUtil.LoadCallback() {
                    @Override
                    public void onLoad(Bitmap bitmap) {
                        // The load can finish after the activity is gone, so the dialog is built
                        // only while it is still alive.
                        if (_activity != null && !_activity.isFinishing()) {
                            CircleShareDialog shareDialog = new CircleShareDialog(_activity);
                            shareDialog.initShareUtil(bean.getId(), bean.getTopicId(),
                                    null, bitmap, shareTitle, finalShareText,
                                    "https://app.share.example" + bean.getShare_url());
                            shareDialog.show();
                            _activity.hideWaitDialog();
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        _activity.hideWaitDialog();
                    }
                });
            } else {
                // No remote image: the dialog gets the empty URL and the bundled bitmap, which is
                // null when the post had no video, picture or text.
                CircleShareDialog shareDialog = new CircleShareDialog(_activity);
                shareDialog.initShareUtil(bean.getId(), bean.getTopicId(), shareImageUrl, shareImage,
                        shareTitle, shareText, "https://app.share.example" + bean.getShare_url());
                shareDialog.show();
            }
        }
    }

    /**
     * Flips the like state locally, sends the request and redraws right away, so the UI changes
     * before the server answers. index keeps the position at tap time. On an error or a not-OK
     * result, a callback writes the old value back into listViewData.get(index) and re-renders
     * only if this holder still shows that position, since a recycled holder may by then show
     * another post. For example, unliking sets "2" and sends "2", and a failure puts "1" back.
     */
    private void toggleLike() {
        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
            int index = position;
            // Read from the template's intent extras and passed straight through to the request.
            String topic = intentStr("topic");
            if ("1".equals(bean.getIsLike())) {
                bean.setIsLike("2");
                ApiClient.getApi().toggleCircleLike(new ApiCallbackAdapter() {
                    @Override
                    public void onApiStart(String tag) {
                        // Only likeIcon is made unclickable while the request is in flight; every
                        // callback makes it clickable again.
                        likeIcon.setClickable(false);
                    }

                    @Override
                    protected void onApiError(String error) {
                        likeIcon.setClickable(true);
                        listViewData.get(index).setIsLike("1");
                        if (index == position) {
                            render();
                        }
                    }

                    @Override
                    public void onApiSuccess(Result result, String tag) {
                        likeIcon.setClickable(true);
                        if (result.isNotOK()) {
                            listViewData.get(index).setIsLike("1");
                            if (index == position) {
                                render();
                            }
                        }
                    }
                }, topic, bean.getId(), "2", AuthHelper.getInstance().getUserId());
            } else if ("2".equals(bean.getIsLike())) {
                // The grow animation plays only on the unliked-to-liked path.
                playLikeAnim();
                bean.setIsLike("1");
                ApiClient.getApi().toggleCircleLike(new ApiCallbackAdapter() {
                    @Override
                    public void onApiStart(String tag) {
                        likeIcon.setClickable(false);
                    }

                    @Override
                    protected void onApiError(String error) {
                        likeIcon.setClickable(true);
                        listViewData.get(index).setIsLike("2");
                        if (index == position) {
                            render();
                        }
                    }

                    @Override
                    public void onApiSuccess(Result result, String tag) {
                        likeIcon.setClickable(true);
                        if (result.isNotOK()) {
                            listViewData.get(index).setIsLike("2");
                            if (index == position) {
                                render();
                            }
                        }
                    }
                }, topic, bean.getId(), "1", AuthHelper.getInstance().getUserId());
            }

            // Runs for both branches and also when isLike is neither "1" nor "2", in which case no
            // request is sent.
            render();
        }
    }

    /**
     * Scales the icon from 1x to 2x and back: repeat count 1 with REVERSE runs each animator twice
     * at 250 ms per pass, about 500 ms in all.
     */
    private void playLikeAnim() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(likeIcon, "scaleX", 1.0f, 2.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(likeIcon, "scaleY", 1.0f, 2.0f);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnimator.setRepeatCount(1);
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAnimator.setRepeatCount(1);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.setDuration(250).start();
    }

    /**
     * A tap on the row body opens the post detail without a login check and without the flag the
     * comment button passes.
     */
    @Override
    protected void onItemClick() {
        super.onItemClick();

        UIHelper.showPostDetail(_activity, bean);
    }

    /**
     * The preview image and the play button both open the player with the video name and its
     * preview picture URL.
     */
    @OnClick({R.id.previewImage, R.id.play})
    public void playVideo() {
        UIHelper.showVideoPlay(_activity, bean.getVideo().getVideoName(),
                ApiClient.getFileUrl(bean.getVideo().getVideoPicName()));
    }

    /**
     * When the deleted post's id matches, removes the entry at this row's current position and
     * refreshes the whole adapter.
     */
    public void onEventMainThread(CircleDeleteEvent event) {
        if (event.getId().equals(bean.getId())) {
            listViewData.remove(position);
            listViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the same "1" state that toggleLike uses, but redraws through the adapter rather than by
     * calling render directly.
     */
    public void onEventMainThread(AddCircleLikeEvent event) {
        if (event.getId().equals(bean.getId())) {
            bean.setIsLike("1");
            listViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counterpart of the add-like handler, setting "2" when the id matches.
     */
    public void onEventMainThread(CancelCircleLikeEvent event) {
        if (event.getId().equals(bean.getId())) {
            bean.setIsLike("2");
            listViewAdapter.notifyDataSetChanged();
        }
    }

}
