/*
 * Shows one collected circle post. It reads the post and its collect record from the launching
 * intent, requests the latest post detail from the API, and renders author, date, text, image grid
 * and video preview once the response arrives. The top bar's more button opens a sheet to share
 * the post or, after confirmation, delete the collect. The load and delete requests both report
 * back through onApiStart, onApiSuccess and onApiError, told apart by tag. On success the circle
 * field is replaced by the server copy, so later sharing and video playback use that data.
 */
package com.t20000.lvji.ui.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.picker.ClickNineGridViewAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.CircleDetail;
import com.t20000.lvji.bean.Collect;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.DeleteCollectEvent;
import com.t20000.lvji.event.PostDetailHeightEvent;
import com.t20000.lvji.event.user.UpdateMyCollectCountEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.CircleShareDialog;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.picker.NineGridView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CircleCollectDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read in onLayoutBefore: the post and its collect record.
     */
    public static final String BUNDLE_KEY_CIRCLE = "circle";
    public static final String BUNDLE_COLLECT = "collect";

    @BindView(R.id.topBar)
    TopBarView topBar;

    @BindView(R.id.detailArea)
    View detailArea;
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
    @BindView(R.id.video)
    View video;
    @BindView(R.id.fromSource)
    TextView fromSource;
    @BindView(R.id.previewImage)
    ImageView previewImage;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.play)
    ImageView play;
    /**
     * Starts as the intent copy, whose id is used to request the detail, and is replaced by the
     * server content in onApiSuccess.
     */
    private Circle circle;
    private SimpleLoadViewHelper loadViewHelper;
    private Collect collect;
    /**
     * deleteCollects takes a list, so the single collect id is wrapped here; the contains check
     * keeps it to one entry.
     */
    private ArrayList<String> collectIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLayoutBefore() {
        circle = (Circle) getIntent().getSerializableExtra(BUNDLE_KEY_CIRCLE);
        collect = (Collect) _intent.getSerializableExtra(BUNDLE_COLLECT);
        // The collect extra must be present, or getId throws a NullPointerException before the
        // layout is built.
        if (!collectIds.contains(collect.getId()))
            collectIds.add(collect.getId());
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ViewGroup.LayoutParams videoViewParams = video.getLayoutParams();
        // Video box sized from screen width: on a 1080 px screen the width is 1080*225/360 = 675
        // and the height is 1080*168/360 = 504.
        videoViewParams.width = (int) (TDevice.getScreenWidth() * 225/360f);
        videoViewParams.height = (int) (TDevice.getScreenWidth() * 168/360f);
        video.setLayoutParams(videoViewParams);
        topBar.setTitle("详情", true)
                .setRightImageButton(R.mipmap.ic_titlebar_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new BottomActionDialog(_activity)
                                .render(new String[]{"转发", "删除"}, new boolean[]{false, false, false}, new BottomActionDialog.OnBottomActionClickListener() {
                                    @Override
                                    public void onBottomActionClick(View view, int which) {
                                        // Index 0 shares; index 1 asks for confirmation before
                                        // deleting.
                                        switch (which) {
                                            case 0: {
                                                addShare();
                                            }
                                            break;
                                            case 1: {
                                                new ConfirmDialog(_activity)
                                                        .render("你确定要删除收藏吗？", "确定", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                                // The response arrives in onApiSuccess under the
                                                                // "deleteCollects" tag, which shows a toast, sends
                                                                // the count and delete events and closes the screen.
                                                                ApiClient.getApi().deleteCollects(CircleCollectDetailActivity.this, collectIds, null, AuthHelper.getInstance().getUserId());

                                                            }
                                                        }).show();
                                            }
                                            break;
                                        }
                                    }
                                }).show();
                    }
                });

        loadViewHelper = new SimpleLoadViewHelper();
        // Tapping the failure view re-requests the detail.
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCircleDetail();
            }
        });
        // First request; onApiStart shows the loading view and hides the more button until a
        // successful response restores it.
        getCircleDetail();


    }


    @OnClick({R.id.avatar, R.id.previewImage})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.avatar) {

            // Uses the collect record's user id, and does nothing when it is empty.
            if (collect != null && !TextUtils.isEmpty(collect.getUserId())) {
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(collect.getUserId())
                        .build();
                UIHelper.showUserDetail(_activity, wrapper);
            }

        } else if (viewId == R.id.previewImage) {
            // Passes the video name and the full URL of its cover picture to the player screen.
            UIHelper.showVideoPlay(_activity, circle.getVideo().getVideoName(), ApiClient.getFileUrl(circle.getVideo().getVideoPicName()));
        }
    }

    /**
     * Returns early without a share URL. The image is chosen in this order: video cover, then
     * first picture, then a bundled bitmap. The share text is the post text only for text-only
     * posts; otherwise it is a single space.
     */
    private void addShare() {

        if (TextUtils.isEmpty(circle.getShare_url()))
            return;
        boolean haveText = !TextUtils.isEmpty(circle.getText());
        boolean haveImgs = circle.getPics() != null && !circle.getPics().isEmpty();
        boolean haveVideos = circle.getVideo() != null && !TextUtils.isEmpty(circle.getVideo().getVideoName());

        String shareContent = "";
        String shareImage = "";
        String shareTitle = getString(R.string.str_circle_share_title);
        Bitmap defaultPicture = null;

        if (haveVideos) {

            if (circle.getVideo() != null && !TextUtils.isEmpty(circle.getVideo().getVideoPicName())) {

                shareImage = ApiClient.getFileUrl(circle.getVideo().getVideoPicName());
            } else {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 decodes at half width and height, a quarter of the pixels.
                options.inSampleSize = 2; //设置它的大小
                defaultPicture = BitmapFactory.decodeResource(this.getResources(), R.mipmap._xxxhdpi, options);

            }

            shareContent = " ";
        } else if (haveImgs) {

            if (circle.getPics() != null && circle.getPics().size() > 0) {

                shareImage = ApiClient.getFileUrl(circle.getPics().get(0).getPicName());
            } else {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2; //设置它的大小
                defaultPicture = BitmapFactory.decodeResource(this.getResources(), R.mipmap._xxxhdpi, options);

            }

            shareContent = " ";
        } else if (haveText) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2; //设置它的大小
            defaultPicture = BitmapFactory.decodeResource(this.getResources(), R.mipmap._xxxhdpi, options);

            shareContent = circle.getText();
        } else {
            shareContent = " ";
        }

        // A remote image is first loaded as a 200x200 bitmap behind the top bar progress
        // indicator, and the dialog opens from the callback. Otherwise the dialog opens at once
        // with the default bitmap, which stays null for a post with neither text nor media.
        if (!TextUtils.isEmpty(shareImage)) {

            topBar.showProgressBar();
            String fShareContent = shareContent;
            ImageDisplayUtil.loadImage(_activity, shareImage, 200, 200, new ImageDisplayUtil.LoadCallback() {
                @Override
                public void onLoad(Bitmap resource) {

                    // The activity may have finished while the image loaded; the dialog is then
                    // not shown.
                    if (_activity == null || _activity.isFinishing())
                        return;

                    CircleShareDialog shareDialog = new CircleShareDialog(_activity);
                    shareDialog.initShareUtil(circle.getId(), circle.getTopicId(), null, resource, shareTitle, fShareContent,
                            "https://app.example" + circle.getShare_url());
                    shareDialog.show();

                    topBar.hideProgressBar();
                }

                @Override
                public void onLoadFailed(Exception errorDrawable) {
                    topBar.hideProgressBar();

                }
            });
        } else {

            CircleShareDialog shareDialog = new CircleShareDialog(_activity);
            shareDialog.initShareUtil(circle.getId(), circle.getTopicId(), shareImage, defaultPicture, shareTitle, shareContent,
                    "https://app.example" + circle.getShare_url());
            shareDialog.show();
        }
    }

    /**
     * Fills every view from circle, so it must run after circle has been set from the server
     * response.
     */
    private void render() {

        // One-shot listener: it removes itself on the first layout pass, then sends the measured
        // height of detailArea in a PostDetailHeightEvent.
        detailArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // removeOnGlobalLayoutListener exists from API 16; older versions only have the
                // removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    detailArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    detailArea.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                PostDetailHeightEvent.send(detailArea.getHeight());
            }
        });

        name.setText(circle.getNickname());
        // A missing create time is treated as a deleted post: show a toast, close the screen and
        // skip the rest of the rendering.
        if (circle.getCreateTime() == null || TextUtils.isEmpty(circle.getCreateTime())) {

            AppContext.showToast(R.string.tip_circle_deleted);
            finish();
            return;
        }

        date.setText(TimeUtil.getInstance().getTime(circle.getCreateTime()));

        expandableText.setText(circle.getText());

        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(circle.getHeadPicThumbName()), avatar);

        // Label text followed by the collect date as formatted by parseTime.
        fromSource.setText("收藏于  " + parseTime(collect.getCollectDate()));
        //九宫格图片需要点击放大看的查看大图
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) nineGrid.getLayoutParams();

        float screenWidth = TDevice.getScreenWidth();
        // Only screens wider than 720 px get a right margin, scaled from 200 at 1080 px; for
        // example 1440 px gives 1440*200/1080 = 266.
        if (screenWidth > 720) {

            int margin = (int) (screenWidth * 200 / 1080);
            params.rightMargin = margin;

        }

        List<ImageInfo> infos = new ArrayList<ImageInfo>();
        // The null check is in the loop condition, so a post with no picture list yields an empty
        // list.
        for (int i = 0; circle.getPics() != null && i < circle.getPics().size(); i++) {
            Circle.Pic pic = circle.getPics().get(i);
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(ApiClient.getFileUrl(pic.getPicThumbName()));
            info.setBigImageUrl(ApiClient.getFileUrl(pic.getPicName()));
            infos.add(info);
        }

        // For a single image the grid uses its own aspect ratio, for example 800x600 gives 1.333.
        // A zero width or height leaves the grid's ratio unchanged. Any other picture count uses
        // 1.
        if (circle.getPics() != null && circle.getPics().size() == 1) {

            int width = Func.toInt(circle.getPics().get(0).getWidth());
            int height = Func.toInt(circle.getPics().get(0).getHeight());
            if (width != 0 && height != 0)
                nineGrid.setSingleImageRatio(width * 1.0f / height);
        } else
            nineGrid.setSingleImageRatio(1.0f);

        nineGrid.setAdapter(new ClickNineGridViewAdapter(_activity, infos));

        // The video area and play icon appear only when a cover picture name exists.
        if (circle.getVideo() != null && !TextUtils.isEmpty(circle.getVideo().getVideoPicName())) {
            video.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(circle.getVideo().getVideoPicName()), previewImage);
        } else {
            play.setVisibility(View.INVISIBLE);
            video.setVisibility(View.GONE);
        }

    }


    private void getCircleDetail() {
        // The response is handled under the "getCircleDetail" tag.
        ApiClient.getApi().getCircleDetail(this, circle.getId(), AuthHelper.getInstance().getUserId());
    }

    @Override
    public void onApiStart(String tag) {
        if (tag.equals("getCircleDetail")) {
            loadViewHelper.showLoading();
            topBar.hideRight_ib();
        }
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
        if (tag.equals("getCircleDetail")) {
            if (res.isOK()) {

                topBar.showRight_ib();
                loadViewHelper.restore();
                // Replaces the intent copy, so share and playback use the server data.
                circle = ((CircleDetail) res).getContent();

                // A deleted post has no create time; the toast and finish are posted to run later,
                // and render below checks the same condition.
                if (TextUtils.isEmpty(circle.getCreateTime())) {

                    ac.post(new Runnable() {
                        @Override
                        public void run() {

                            AppContext.showToast(R.string.tip_circle_deleted);
                            finish();

                        }
                    });
                }
                render();
            } else {
                ac.handleErrorCode(_activity, res.status, res.msg);
            }
        } else if (tag.equals("deleteCollects")) {
            if (res.isOK()) {
                AppContext.showToastWithIcon(R.string.tip_delete_collect_success);
                // Lowers the collect count by one and broadcasts the deleted collect id.
                UpdateMyCollectCountEvent.send(-1);
                DeleteCollectEvent.send(collect.getId());
                finish();
            } else {
                ac.handleErrorCode(_activity, res.status, res.msg);
            }
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        // Every failing request, including the delete, switches the content area to the failure
        // view.
        loadViewHelper.showFail();
        LogUtil.d("onApiError tag: " + tag);
    }

    /**
     * Parses the date as yyyy-MM-dd and formats it with formatTime. Returns an empty string when
     * parsing throws ParseException.
     */
    private String parseTime(String time) {

        String lastTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            Date date = sdf.parse(time);
            lastTime = formatTime(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return lastTime;
    }

    /**
     * Returns "今天" only when the timestamp falls on today's calendar day. Every other branch
     * returns the collect record's date string unchanged, so the week, month and year comparisons
     * do not change the result.
     */
    public String formatTime(long targetTimestamp) {

        Calendar targetDate = Calendar.getInstance();
        Calendar nowDate = Calendar.getInstance();

        targetDate.setTimeInMillis(targetTimestamp);

        int targetYear = targetDate.get(Calendar.YEAR);
        int targetMonth = targetDate.get(Calendar.MONTH) + 1;
        int targetWeek = targetDate.get(Calendar.WEEK_OF_YEAR);
        int targetDay = targetDate.get(Calendar.DAY_OF_MONTH);

        int nowYear = nowDate.get(Calendar.YEAR);
        int nowMonth = nowDate.get(Calendar.MONTH) + 1;
        int nowWeek = nowDate.get(Calendar.WEEK_OF_YEAR);
        int nowDay = nowDate.get(Calendar.DAY_OF_MONTH);

        if (targetYear == nowYear && targetMonth == nowMonth && targetDay == nowDay) {

            return "今天";
        } else if (targetYear == nowYear && targetMonth == nowMonth && targetWeek == nowWeek) {
            return collect.getCollectDate();
        } else if (targetYear == nowYear) {
            return collect.getCollectDate();
        } else if (targetYear < nowYear) {
            return collect.getCollectDate();
        }
        return collect.getCollectDate();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_circle_collect_detail;
    }
}
