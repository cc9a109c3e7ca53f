/*
 * Shows one circle post: its author, text, pictures or video preview, and counts, with a
 * three-page pager of comment, like and repost lists and a bottom bar for liking, sharing and
 * commenting. The post comes either as a serialized Circle extra or is fetched by id; each API
 * reply returns through onApiStart, onApiSuccess and onApiError, which branch on the method name.
 * EventBus events connect the activity to the pager pages, and a shared PostDetailLoadStateEvent
 * gathers the load state of the detail and of the three lists. A global layout listener measures
 * the soft keyboard and resizes the content area and emoji panel to match.
 */
package com.t20000.lvji.ui.circle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleFragmentPagerAdapter;
import com.t20000.lvji.adapter.picker.ClickNineGridViewAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.AddCircleComment;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.CircleCommentList;
import com.t20000.lvji.bean.CircleDetail;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.circle.CircleDetailConfig;
import com.t20000.lvji.emoji.GlobalOnItemClickManagerUtils;
import com.t20000.lvji.event.AddCircleLikeEvent;
import com.t20000.lvji.event.CancelCircleLikeEvent;
import com.t20000.lvji.event.CircleDeleteEvent;
import com.t20000.lvji.event.HideAddCommentBarEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.PostDetailHeightEvent;
import com.t20000.lvji.event.PostDetailLoadStateEvent;
import com.t20000.lvji.event.PostDetailScrollEvent;
import com.t20000.lvji.event.RefreshPostDetailEvent;
import com.t20000.lvji.event.ShowAddCommentBarEvent;
import com.t20000.lvji.event.UpdateCircleShareCountEvent;
import com.t20000.lvji.event.user.UpdateMyCircleCountEvent;
import com.t20000.lvji.event.user.UpdateMyCollectCountEvent;
import com.t20000.lvji.ui.circle.frag.CommentListFragment;
import com.t20000.lvji.ui.circle.frag.LikeListFragment;
import com.t20000.lvji.ui.circle.frag.RepostListFragment;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.CircleShareDialog;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.picker.NineGridView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends BaseActivity {
    /**
     * Intent keys: the caller passes a circle id, a whole Circle, or both, and may set the comment
     * flag to open the comment bar right away.
     */
    public static final String BUNDLE_KEY_CIRCLE_ID = "circleId";
    public static final String BUNDLE_KEY_CIRCLE = "circle";
    public static final String BUNDLE_KEY_SHOW_COMMENT = "showComment";
    /**
     * Slid sideways under the three tab labels by the pager scroll listener in renderOtherList.
     */
    @BindView(R.ViewIds.indicator)
    ImageView tabIndicator;
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.contentLayout)
    View contentLayout;
    @BindView(R.ViewIds.emojiLayout)
    View emojiLayout;
    @BindView(R.ViewIds.bottomBar)
    View bottomBar;
    @BindView(R.ViewIds.addCommentBar)
    View addCommentBar;
    @BindView(R.ViewIds.detailArea)
    View detailArea;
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
    @BindView(R.ViewIds.video)
    View video;
    @BindView(R.ViewIds.previewImage)
    ImageView previewImage;
    @BindView(R.ViewIds.play)
    ImageView play;
    @BindView(R.ViewIds.comment)
    TextView comment;
    @BindView(R.ViewIds.like)
    TextView like;
    @BindView(R.ViewIds.repost)
    TextView repost;
    /**
     * Public, so code outside this class can read or move the pager.
     */
    @BindView(R.ViewIds.pager)
    public ViewPager pager;
    @BindView(R.ViewIds.addLikeIcon)
    ImageView addLikeIcon;
    @BindView(R.ViewIds.addLikeText)
    TextView addLikeText;
    @BindView(R.ViewIds.input)
    EditText input;
    @BindView(R.ViewIds.send)
    TextView send;
    @BindView(R.ViewIds.toggleEmoji)
    CheckBox toggleEmoji;
    @BindView(R.ViewIds.maskLayout)
    View maskLayout;
    @BindView(R.ViewIds.loadLayout)
    View loadLayout;

    /**
     * Id taken from the intent. When it is empty, the id of the circle extra is used for every
     * fetch instead.
     */
    private String circleId;
    /**
     * Filled from the intent and replaced by each successful getCircleDetail reply. Render, like,
     * share and menu code all read it, so most handlers need it to be non-null.
     */
    private Circle circle;
    private SimpleLoadViewHelper loadViewHelper;
    /**
     * When true, renderOtherList opens the comment bar 200 ms after building the pager.
     */
    private boolean showComment;

    /**
     * Target of the comment being written. It comes from ShowAddCommentBarEvent, and an empty id
     * and name mean a plain comment on the post.
     */
    private String repliedUserId;
    private String repliedUserName;

    /**
     * Bottom of the visible window frame when no keyboard is shown. It is recorded on the first
     * layout pass after changeLayout and never recomputed.
     */
    private int rootHeightNoKeyboard;
    private int rootHeightWithKeyboard;
    /**
     * Difference between the two frame bottoms above. For example, 2000 without a keyboard and
     * 1200 with one give 800. It stays 0 until the keyboard has shown once.
     */
    private int keyboardHeight;
    /**
     * Keyboard state as last seen by the layout listener. It is used to act only on the
     * shown/hidden transition, not on every layout pass.
     */
    private boolean isKeyboardShow;

    /**
     * The two heights the content area switches between: full height, and full height minus either
     * the keyboard or the emoji panel. The touch listener, toggleEmoji and the comment bar
     * handlers set the content height to one of these.
     */
    private int contentLayoutBigHeight;
    private int contentLayoutSmallHeight;
    /**
     * Persists the unsent comment text across instance-state saves. It is created in onCreate.
     */
    private CircleDetailConfig config;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (config == null) {
            ConfigFactory.create(CircleDetailConfig.class);
        }
        // Stores the comment draft, or an empty string before the views are bound, so
        // onRestoreInstanceState can put it back.
        config.saveInput(input == null ? "" : input.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore can run before the view binding has filled this field, so the view is looked up
        // directly.
        if (input == null) input = (EditText) findView(R.ViewIds.input);
        if (config == null) {
            ConfigFactory.create(CircleDetailConfig.class);
        }
        String inputStr = config.getInput();
        input.setText(inputStr);
        // Places the cursor after the restored text rather than at the start.
        input.setSelection(inputStr.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any event is posted to this activity, and it is paired
        // with the unregister in onDestroy.
        EventBusUtil.register(this);
        config = ConfigFactory.create(CircleDetailConfig.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // The load state is a process-wide singleton. Resetting it means the next detail screen
        // does not start with this screen's success or loading flags.
        PostDetailLoadStateEvent.getInstance().reset();
    }

    @Override
    public void onLayoutBefore() {
        circleId = intentStr(BUNDLE_KEY_CIRCLE_ID);
        circle = (Circle) getIntent().getSerializableExtra(BUNDLE_KEY_CIRCLE);
        showComment = getIntent().getBooleanExtra(BUNDLE_KEY_SHOW_COMMENT, false);
    }

    @Override
    public void onLayoutAfter() {
        // The load layout's retry click refetches the detail and sends RefreshPostDetailEvent with
        // the id, so other subscribers can reload their data too.
        loadViewHelper = new SimpleLoadViewHelper();
        loadViewHelper.init(loadLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCircleDetail();
                RefreshPostDetailEvent.send(circleId);
            }
        });
        // Any touch down on the content hides the keyboard and, if the area was shrunk, restores
        // full height and unchecks the emoji toggle, which closes the input panels. Returning
        // false lets the touch still reach the child views.
        contentLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    TDevice.hideSoftKeyboard(input);
                    if (contentLayout.getLayoutParams().height == contentLayoutSmallHeight) {
                        contentLayout.getLayoutParams().height = contentLayoutBigHeight;
                        contentLayout.requestLayout();
                        toggleEmoji.setChecked(false);
                    }
                }
                return false;
            }
        });
        // Lets taps in the shared emoji grid insert into this comment field.
        GlobalOnItemClickManagerUtils.getInstance(AppContext.getInstance()).attachToEditText(input);
        topBar.setTitle("动态正文", true).setRightImageButton(R.mipmap.ic_titlebar_more, getTopBarRightClickListener());
        // render then renderOtherList: with a circle extra the page fills at once, otherwise
        // render shows loading and starts a fetch. renderOtherList builds the pager only if it has
        // no pages yet.
        render();
        renderOtherList();
        // One-shot listener. It removes itself on the first layout pass, when the decor view has a
        // real height, and then hands over to changeLayout, which installs the lasting listener.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                changeLayout();
            }
        });
    }

    /**
     * Sizes the content area and video box once, then keeps watching window layout to detect the
     * keyboard and keep the content, emoji panel and toggle in step with it.
     */
    private void changeLayout() {
        final int rootheight = getWindow().getDecorView().getHeight();
        // Fixed pixel height: decor height minus status bar minus 44 dp. For example, 2340 − 72 −
        // 132 (44 dp at density 3) = 2136.
        contentLayout.getLayoutParams().height = (int) (rootheight - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
        contentLayout.requestLayout();

        ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
        // The video box follows screen width at a 225:168 ratio. On a 1080 px screen it is 675 ×
        // 504.
        layoutParams.width = (int) (TDevice.getScreenWidth() * 225f / 360f);
        layoutParams.height = (int) (TDevice.getScreenWidth() * 168f / 360f);
        video.setLayoutParams(layoutParams);

        // Runs on every layout pass for the life of the window, so each step below checks before
        // it calls requestLayout, to avoid setting values that are already in place.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // The visible frame's bottom shrinks when the keyboard covers the window, so
                // comparing it with the first value shows whether the keyboard is up.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int nowHeight = r.bottom;

                // The first value seen is taken as the no-keyboard baseline. This assumes the
                // keyboard is hidden on that first pass.
                if (rootHeightNoKeyboard == 0) {
                    rootHeightNoKeyboard = nowHeight;
                }
                // Any smaller bottom is treated as the keyboard being up, and the latest such
                // value is kept.
                if (rootHeightNoKeyboard != 0 && nowHeight < rootHeightNoKeyboard) {
                    rootHeightWithKeyboard = nowHeight;
                }
                if (rootHeightNoKeyboard != 0 && rootHeightWithKeyboard != 0) {
                    keyboardHeight = rootHeightNoKeyboard - rootHeightWithKeyboard;
                }
                // While the keyboard is hidden and its height is known, the small height and emoji
                // panel use the measured keyboard height. With a 2136 px full content height and
                // an 800 px keyboard, the small height is 1336.
                if (!isKeyboardShow && keyboardHeight != 0) {
                    contentLayoutBigHeight = (int) (rootheight - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                    contentLayoutSmallHeight = (int) (rootheight - keyboardHeight - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                    if (emojiLayout.getLayoutParams().height != keyboardHeight) {
                        emojiLayout.getLayoutParams().height = keyboardHeight;
                        emojiLayout.requestLayout();
                    }
                } else {
                    // Used when the keyboard height is still unknown or the keyboard is showing:
                    // the small height and emoji panel use a fixed 260 dp (780 px at density 3).
                    contentLayoutBigHeight = (int) (rootheight - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                    contentLayoutSmallHeight = (int) (rootheight - TDevice.dpToPixel(260) - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                    if (emojiLayout.getLayoutParams().height != (int) TDevice.dpToPixel(260)) {
                        emojiLayout.getLayoutParams().height = (int) TDevice.dpToPixel(260);
                        emojiLayout.requestLayout();
                    }
                }
                // Bottom is back at the baseline, so the keyboard is hidden.
                if (nowHeight == rootHeightNoKeyboard) {
                    // Full height is restored only on the shown-to-hidden transition, and only
                    // when the emoji toggle is unchecked. A checked toggle means the emoji panel
                    // now fills the space the keyboard left.
                    if (isKeyboardShow && !toggleEmoji.isChecked() && contentLayout.getLayoutParams().height != contentLayoutBigHeight) {
                        contentLayout.getLayoutParams().height = contentLayoutBigHeight;
                        contentLayout.requestLayout();
                    }
                    isKeyboardShow = false;
                } else {
                    // On the hidden-to-shown transition the content shrinks to make room and the
                    // emoji toggle is unchecked, because the keyboard has replaced the emoji
                    // panel.
                    if (!isKeyboardShow) {
                        if (contentLayout.getLayoutParams().height != contentLayoutSmallHeight) {
                            contentLayout.getLayoutParams().height = contentLayoutSmallHeight;
                            contentLayout.requestLayout();
                        }
                        toggleEmoji.setChecked(false);
                    }
                    isKeyboardShow = true;
                }
            }
        });
    }


    /**
     * Fills the views from circle, or starts a fetch when there is none. It is called again after
     * a fetch and after each like change to redraw counts and state.
     */
    private void render() {
        // Each call adds another listener. On every layout pass they send the detail area's height
        // as PostDetailHeightEvent for subscribers to use.
        detailArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                PostDetailHeightEvent.send(detailArea.getHeight());
            }
        });
        // renderOtherList returns early here once the pager already has pages.
        if (circle != null) {
            renderCircle();
            renderLike();
            renderComment();
            renderRepost();
            renderOtherList();
        } else {
            loadViewHelper.showLoading();
            getCircleDetail();
        }
    }

    /**
     * Builds the comment, like and repost pages once. The guard below makes later calls, such as
     * after a fetch, do nothing.
     */
    private void renderOtherList() {
        if (pager.getAdapter() != null && pager.getAdapter().getCount() != 0) {
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        // The adapter takes a title list of the same length as the fragments. These three titles
        // are just "0", "1" and "2", because the tab labels are the separate comment, like and
        // repost TextViews.
        for (int i = 0; i < 3; i++) {
            titles.add(i + "");
        }
        CommentListFragment commentListFragment = new CommentListFragment();
        LikeListFragment likeListFragment = new LikeListFragment();
        RepostListFragment repostListFragment = new RepostListFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(commentListFragment);
        fragments.add(likeListFragment);
        fragments.add(repostListFragment);
        // A limit of 2 keeps all three pages alive, so each list loads once and keeps its state
        // while the user swipes.
        pager.setOffscreenPageLimit(titles.size() - 1);
        pager.setAdapter(new SimpleFragmentPagerAdapter(fm, titles, fragments));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected tab's label becomes dark and 13 sp, and the other two become grey
                // and 12 sp. The order 0, 1, 2 matches the fragment list and onClick.
                switch (position) {
                    case 0:
                        comment.setTextColor(Color.parseColor("#202020"));
                        like.setTextColor(Color.parseColor("#909090"));
                        repost.setTextColor(Color.parseColor("#909090"));
                        comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        like.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        repost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        break;
                    case 1:
                        comment.setTextColor(Color.parseColor("#909090"));
                        like.setTextColor(Color.parseColor("#202020"));
                        repost.setTextColor(Color.parseColor("#909090"));
                        comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        like.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        repost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        break;
                    case 2:
                        comment.setTextColor(Color.parseColor("#909090"));
                        like.setTextColor(Color.parseColor("#909090"));
                        repost.setTextColor(Color.parseColor("#202020"));
                        comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        like.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        repost.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each tab is a third of the screen. The indicator moves by a third per page and
                // is offset to center a 65 dp span. At 1080 px and density 3, page 1 gives 360 +
                // (360 − 195) / 2 = 442.5 px.
                tabIndicator.setTranslationX(TDevice.getScreenWidth() / 3f * (position + positionOffset) + (TDevice.getScreenWidth() / 3f - TDevice.dpToPixel(65f)) / 2f);
            }
        });

        // With no intent id, the fetch goes by circle.getId(), so a circle extra is needed.
        if (TextUtils.isEmpty(circleId)) {
            getCircleDetail();
        }
        if (showComment) {
            // The 200 ms delay gives the layout time to settle before the comment bar opens with
            // an empty reply target.
            ac.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShowAddCommentBarEvent.send("", "");
                }
            }, 200L);
        }
    }


    /**
     * Needs a non-null circle. It sets the author, time, text and avatar, then the picture grid
     * and the video preview.
     */
    private void renderCircle() {
        name.setText(circle.getNickname());
        date.setText(TimeUtil.getInstance().getTime(circle.getCreateTime()));
        expandableText.setText(circle.getText());
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(circle.getHeadPicThumbName()), avatar);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) nineGrid.getLayoutParams();
        float screenWidth = TDevice.getScreenWidth();
        // Only screens wider than 720 px get a right margin of 200/1080 of the width: 200 px at
        // 1080, about 266 px at 1440.
        if (screenWidth > 720) {
            layoutParams.rightMargin = (int) (screenWidth * 200 / 1080);
        }

        List<ImageInfo> imageInfos = new ArrayList<>();
        // The null check is part of the loop condition, so a post without a picture list gets an
        // empty adapter.
        for (int i = 0; circle.getPics() != null && i < circle.getPics().size(); i++) {
            Circle.Pic pic = circle.getPics().get(i);
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbnailUrl(ApiClient.getFileUrl(pic.getPicThumbName()));
            imageInfo.setBigImageUrl(ApiClient.getFileUrl(pic.getPicName()));
            imageInfos.add(imageInfo);
        }

        // A single picture keeps its own aspect ratio. For example, 800 × 600 gives 1.333. If
        // either size parses to 0, the ratio is left as it was. Any other count uses 1.0.
        if (circle.getPics() != null && circle.getPics().size() == 1) {
            int picW = Func.toInt(circle.getPics().get(0).getWidth());
            int picH = Func.toInt(circle.getPics().get(0).getHeight());
            if (picW != 0 && picH != 0) {
                nineGrid.setSingleImageRatio(picW * 1.0f / picH);
            }
        } else {
            nineGrid.setSingleImageRatio(1.0f);
        }
        nineGrid.setAdapter(new ClickNineGridViewAdapter(_activity, imageInfos));

        // The video box shows only when the post has a video with a preview image name, and only
        // then are preview and play clicks available.
        if (circle.getVideo() != null && !TextUtils.isEmpty(circle.getVideo().getVideoPicName())) {
            video.setVisibility(View.VISIBLE);
            ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(circle.getVideo().getVideoPicName()), previewImage);
        } else {
            video.setVisibility(View.GONE);
        }
    }


    /**
     * An isLike of "1" means liked. Any other value, including null, shows the unliked icon and
     * label.
     */
    private void renderLike() {
        if ("1".equals(circle.getIsLike())) {
            addLikeIcon.setImageResource(R.mipmap.ic_circle_like);
            addLikeText.setText("已赞");
        } else {
            addLikeIcon.setImageResource(R.mipmap.ic_circle_unlike);
            addLikeText.setText("点赞");
        }

        // An empty count shows 0. Otherwise the server's string is shown as it is.
        if (TextUtils.isEmpty(circle.getLikeCount())) {
            like.setText("点赞(0)");
        } else {
            like.setText("点赞(".concat(circle.getLikeCount()).concat(")"));
        }
    }

    /**
     * Same rule as the like count: empty shows 0.
     */
    private void renderComment() {
        if (TextUtils.isEmpty(circle.getCommentCount())) {
            comment.setText("评论(0)");
        } else {
            comment.setText("评论(".concat(String.valueOf(circle.getCommentCount())).concat(")"));
        }
    }

    /**
     * Same rule for the forward count.
     */
    private void renderRepost() {
        if (TextUtils.isEmpty(circle.getForwardCount())) {
            repost.setText("转发(0)");
        } else {
            repost.setText("转发(".concat(circle.getForwardCount()).concat(")"));
        }
    }

    /**
     * Fetches by the intent id when present, otherwise by the loaded circle's id. It passes the
     * current user id, and the reply arrives in onApiSuccess under "getCircleDetail".
     */
    private void getCircleDetail() {
        if (!TextUtils.isEmpty(circleId)) {
            ApiClient.getApi().getCircleDetail(this, circleId, AuthHelper.getInstance().getUserId());
        } else {
            ApiClient.getApi().getCircleDetail(this, circle.getId(), AuthHelper.getInstance().getUserId());
        }
    }

    /**
     * The three tab labels select pager pages 0–2. Preview and play open the video player. The
     * emoji box toggles the emoji panel.
     */
    @OnClick({R.ViewIds.comment, R.ViewIds.like, R.ViewIds.repost, R.ViewIds.previewImage, R.ViewIds.play, R.ViewIds.toggleEmoji})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.comment:
                pager.setCurrentItem(0);
                break;
            case R.ViewIds.like:
                pager.setCurrentItem(1);
                break;
            case R.ViewIds.repost:
                pager.setCurrentItem(2);
                break;
            case R.ViewIds.previewImage:
            case R.ViewIds.play:
                // Reached only when the video box is visible, which requires circle.getVideo() to
                // be non-null.
                UIHelper.showVideoPlay(_activity, circle.getVideo().getVideoName(), ApiClient.getFileUrl(circle.getVideo().getVideoPicName()));
                break;
            case R.ViewIds.toggleEmoji:
                toggleEmoji();
                break;
            default:
                break;
        }
    }

    /**
     * Requires login and a share URL. The share image is chosen in this order: the video preview,
     * then the first picture, then the bundled bitmap for text-only posts. A post with none of
     * these shares with no image.
     */
    @OnClick(R.ViewIds.addShare)
    public void clickAddShare() {
        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
            // Without a share URL nothing happens.
            if (TextUtils.isEmpty(circle.getShare_url())) return;
            boolean hasContent = !TextUtils.isEmpty(circle.getText());
            boolean hasPic = circle.getPics() != null && !circle.getPics().isEmpty();
            boolean hasVideo = circle.getVideo() != null && !TextUtils.isEmpty(circle.getVideo().getVideoName());
            String imgUrl = "";
            String title = getString(R.string.str_circle_share_title);
            String content = " ";
            Bitmap imgBitmap = null;
            if (hasVideo) {
                content = " ";
                if (circle.getVideo() != null && !TextUtils.isEmpty(circle.getVideo().getVideoPicName())) {
                    imgUrl = ApiClient.getFileUrl(circle.getVideo().getVideoPicName());
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    // inSampleSize 2 decodes the bundled image at half width and half height, a
                    // quarter of the pixels.
                    imgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap._xxxhdpi, options);
                }
            } else if (hasPic) {
                content = " ";
                if (circle.getPics() != null && circle.getPics().size() > 0) {
                    imgUrl = ApiClient.getFileUrl(circle.getPics().get(0).getPicName());
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    imgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap._xxxhdpi, options);
                }
            } else if (hasContent) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                imgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap._xxxhdpi, options);
                content = circle.getText();
            }
            // Remote images are loaded first at 200 × 200, and the dialog opens only after the
            // bitmap arrives. The top bar spinner covers the wait, and a failed load only hides
            // it.
            if (!TextUtils.isEmpty(imgUrl)) {
                topBar.showProgressBar();
                final String fTitle = title;
                final String fContent = content;
                ImageDisplayUtil.loadImage(_activity, imgUrl, 200, 200, new ImageDisplayUtil.LoadCallback() {
                    @Override
                    public void onLoad(Bitmap sourceBitmap) {
                        // The load is asynchronous, so a dialog is not shown on an activity that
                        // has closed or is closing.
                        if (_activity == null || _activity.isFinishing()) return;
                        CircleShareDialog shareDialog = new CircleShareDialog(_activity);
                        shareDialog.initShareUtil(circle.getId(), circle.getTopicId(), null, sourceBitmap, fTitle, fContent, "https://app.travel-share.example" + circle.getShare_url());
                        shareDialog.show();
                        topBar.hideProgressBar();
                    }

                    @Override
                    public void onLoadFailed(Exception ex) {
                        topBar.hideProgressBar();
                    }
                });
            } else {
                // No remote image: the dialog opens at once with the decoded bitmap, which stays
                // null for a post with no text, picture or video.
                CircleShareDialog shareDialog = new CircleShareDialog(_activity);
                shareDialog.initShareUtil(circle.getId(), circle.getTopicId(), imgUrl, imgBitmap, title, content, "https://app.travel-share.example" + circle.getShare_url());
                shareDialog.show();
            }
        }
    }

    /**
     * Requires login. It opens the comment bar through the same event the lists use, with an empty
     * target so it is a plain comment.
     */
    @OnClick(R.ViewIds.addComment)
    public void clickAddComment() {
        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
            ShowAddCommentBarEvent.send("", "");
        }
    }

    /**
     * Optimistic like toggle: the flag and count change locally and redraw first, then the request
     * goes out. onApiSuccess and onApiError undo the change if the request fails.
     */
    @OnClick(R.ViewIds.addLike)
    public void clickAddLike() {
        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
            // An empty topic id is sent as null.
            String topicId = TextUtils.isEmpty(circle.getTopicId()) ? null : circle.getTopicId();
            // "1" means liked, so this branch unlikes: the flag becomes "2" and the count drops by
            // one, not below 0. For example, "0" or an unparsable count stays 0.
            if ("1".equals(circle.getIsLike())) {
                circle.setIsLike("2");
                int likeCount = Func.toInt(circle.getLikeCount()) - 1;
                if (likeCount < 0) {
                    likeCount = 0;
                }
                circle.setLikeCount(likeCount + "");
                // "2" is sent to unlike and "1" to like, the same values stored in isLike.
                ApiClient.getApi().toggleCircleLike(this, topicId, circle.getId(), "2", AuthHelper.getInstance().getUserId());
            } else {
                circle.setIsLike("1");
                int likeCount = Func.toInt(circle.getLikeCount()) + 1;
                circle.setLikeCount(likeCount + "");
                ApiClient.getApi().toggleCircleLike(this, topicId, circle.getId(), "1", AuthHelper.getInstance().getUserId());
            }
            // Redraws the like icon, label and count from the changed circle.
            render();
        }
    }

    @OnClick(R.ViewIds.send)
    public void clickSend() {
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AppContext.showToast(R.string.tip_please_input_comment);
            return;
        }
        String topicId = TextUtils.isEmpty(circle.getTopicId()) ? null : circle.getTopicId();
        ApiClient.getApi().addCircleComment(this, content, repliedUserId, topicId, circle.getId(), AuthHelper.getInstance().getUserId());
    }

    /**
     * The CheckBox has already flipped when this runs, so a checked box means the emoji panel is
     * wanted and the keyboard is hidden, while unchecked brings the keyboard back. The content is
     * shrunk first either way, so the panel or keyboard has room.
     */
    private void toggleEmoji() {
        contentLayout.getLayoutParams().height = contentLayoutSmallHeight;
        contentLayout.requestLayout();
        input.requestFocus();
        input.setCursorVisible(true);
        if (toggleEmoji.isChecked()) {
            TDevice.hideSoftKeyboard(input);
        } else {
            TDevice.showSoftKeyboard(input);
        }
    }

    /**
     * Builds the favorite request from the post's main media. The first picture wins over a video
     * when both exist. Picture width and height are sent only for posts with pictures and no text.
     * A post with none of text, picture or video sends all media fields as null.
     */
    private void addCollect() {
        boolean hasContent = !TextUtils.isEmpty(circle.getText());
        boolean hasPic = circle.getPics() != null && !circle.getPics().isEmpty();
        boolean hasVideo = circle.getVideo() != null && !TextUtils.isEmpty(circle.getVideo().getVideoName());
        String content = null;
        String picHeight = null;
        String picWidth = null;
        String pic = null;
        String picSuffix = null;
        String picThumb = null;
        String picThumbSuffix = null;
        String video = null;
        String videoSuffix = null;
        String videoPic = null;
        String videoPicSuffix = null;
        // Text only: no media fields are sent.
        if (hasContent && !hasPic && !hasVideo) {
            content = circle.getText();
        } else if (!hasContent && hasPic) {
            picHeight = circle.getPics().get(0).getHeight();
            picWidth = circle.getPics().get(0).getWidth();
            pic = circle.getPics().get(0).getPicName();
            picSuffix = circle.getPics().get(0).getPicSuffix();
            picThumb = circle.getPics().get(0).getPicThumbName();
            picThumbSuffix = circle.getPics().get(0).getPicThumbSuffix();
        } else if (hasContent && hasPic) {
            content = circle.getText();
            pic = circle.getPics().get(0).getPicName();
            picSuffix = circle.getPics().get(0).getPicSuffix();
            picThumb = circle.getPics().get(0).getPicThumbName();
            picThumbSuffix = circle.getPics().get(0).getPicThumbSuffix();
        } else if (!hasContent && hasVideo) {
            video = circle.getVideo().getVideoName();
            videoSuffix = circle.getVideo().getVideoSuffix();
            videoPic = circle.getVideo().getVideoPicName();
            videoPicSuffix = circle.getVideo().getVideoPicSuffix();
        } else if (hasContent && hasVideo) {
            content = circle.getText();
            video = circle.getVideo().getVideoName();
            videoSuffix = circle.getVideo().getVideoSuffix();
            videoPic = circle.getVideo().getVideoPicName();
            videoPicSuffix = circle.getVideo().getVideoPicSuffix();
        }
        ApiClient.getApi().addCircleCollect(this, circle.getCreateTime(), circle.getUserId(), AuthHelper.getInstance().getUserId(), circle.getId(), content, picHeight, picWidth, pic, picSuffix, picThumb, picThumbSuffix, video, videoSuffix, videoPic, videoPicSuffix);
    }

    /**
     * Back closes an open comment bar first and leaves the activity only on a second press.
     */
    @Override
    public void onBackPressed() {
        if (addCommentBar.getVisibility() == View.VISIBLE) {
            HideAddCommentBarEvent.send();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the top bar's more menu. The author sees delete and others see report. A favorite
     * entry shows add or remove depending on isCollect, and a copy entry comes first only when the
     * post has text.
     */
    public View.OnClickListener getTopBarRightClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (circle == null) {
                    return;
                }
                String[] items;
                boolean[] font;
                // Compares the post author with the current user id. It needs circle.getUserId()
                // to be non-null.
                if (circle.getUserId().equals(AuthHelper.getInstance().getUserId())) {
                    if ("1".equals(circle.getIsCollect())) {
                        if (TextUtils.isEmpty(circle.getText())) {
                            items = new String[]{"取消收藏", "删除"};
                            font = new boolean[]{false, false, true};
                        } else {
                            items = new String[]{"复制", "取消收藏", "删除"};
                            font = new boolean[]{false, false, true};
                        }
                    } else {
                        if (TextUtils.isEmpty(circle.getText())) {
                            items = new String[]{"收藏", "删除"};
                            font = new boolean[]{false, false, true};
                        } else {
                            items = new String[]{"复制", "收藏", "删除"};
                            font = new boolean[]{false, false, true};
                        }
                    }
                } else {
                    if ("1".equals(circle.getIsCollect())) {
                        if (TextUtils.isEmpty(circle.getText())) {
                            items = new String[]{"取消收藏", "举报"};
                            font = new boolean[]{false, false, true};
                        } else {
                            items = new String[]{"复制", "取消收藏", "举报"};
                            font = new boolean[]{false, false, true};
                        }
                    } else {
                        if (TextUtils.isEmpty(circle.getText())) {
                            items = new String[]{"收藏", "举报"};
                            font = new boolean[]{false, false, true};
                        } else {
                            items = new String[]{"复制", "收藏", "举报"};
                            font = new boolean[]{false, false, true};
                        }
                    }
                }
                // Positions are mapped by whether the post has text, matching the lists above.
                // Without text, 0 is favorite and 1 is delete/report. With text, 0 is copy, 1 is
                // favorite and 2 is delete/report.
                new BottomActionDialog(_activity).render(items, font, new BottomActionDialog.OnBottomActionClickListener() {
                    @Override
                    public void onBottomActionClick(View view, int position) {
                        // Removing a favorite sends no login check, while adding a favorite and
                        // reporting do. Deleting is offered only to the author.
                        if (TextUtils.isEmpty(circle.getText())) {
                            switch (position) {
                                case 0:
                                    if ("1".equals(circle.getIsCollect())) {
                                        ApiClient.getApi().deleteCollects(_activity, null, circle.getId(), AuthHelper.getInstance().getUserId());
                                    } else {
                                        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                                            addCollect();
                                        }
                                    }
                                    break;
                                case 1:
                                    if (circle.getUserId().equals(AuthHelper.getInstance().getUserId())) {
                                        ApiClient.getApi().deleteCircle(_activity, circle.getId(), AuthHelper.getInstance().getUserId());
                                    } else {
                                        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                                            UIHelper.showReportCircle(_activity, circle.getId());
                                        }
                                    }
                                    break;
                            }
                        } else {
                            switch (position) {
                                case 0:
                                    TDevice.copyTextToBoard(circle.getText());
                                    break;
                                case 1:
                                    if ("1".equals(circle.getIsCollect())) {
                                        ApiClient.getApi().deleteCollects(_activity, null, circle.getId(), AuthHelper.getInstance().getUserId());
                                    } else {
                                        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                                            addCollect();
                                        }
                                    }
                                    break;
                                case 2:
                                    if (circle.getUserId().equals(AuthHelper.getInstance().getUserId())) {
                                        ApiClient.getApi().deleteCircle(_activity, circle.getId(), AuthHelper.getInstance().getUserId());
                                    } else {
                                        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                                            UIHelper.showReportCircle(_activity, circle.getId());
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }).show();
            }
        };
    }

    /**
     * Opens the comment bar for a plain comment (empty nickname) or a reply, stores the target for
     * clickSend, swaps the bottom bar for the input bar and raises the keyboard.
     */
    public void onEventMainThread(ShowAddCommentBarEvent event) {
        repliedUserId = event.getId();
        repliedUserName = event.getNickname();
        if (TextUtils.isEmpty(repliedUserName)) {
            input.setHint("评论");
        } else {
            input.setHint("回复 ".concat(repliedUserName));
        }
        addCommentBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        input.requestFocus();
        input.setCursorVisible(true);
        TDevice.showSoftKeyboard(input);
    }

    /**
     * Does nothing unless the bar is open. When it is, it hides the keyboard, swaps the bars back
     * and restores the content area's full height.
     */
    public void onEventMainThread(HideAddCommentBarEvent event) {
        if (addCommentBar.getVisibility() == View.VISIBLE) {
            input.requestFocus();
            TDevice.hideSoftKeyboard(input);
            addCommentBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            contentLayout.getLayoutParams().height = contentLayoutBigHeight;
            contentLayout.requestLayout();
        }
    }

    /**
     * Moves the detail area by setting its top margin to the distance the event carries.
     */
    public void onEventMainThread(PostDetailScrollEvent event) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) detailArea.getLayoutParams();
        layoutParams.topMargin = event.getDistance();
        detailArea.requestLayout();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_post_detail;
    }

    /**
     * Four write calls show a wait dialog. Comment sending also disables the send button until a
     * reply or error, so the same comment is not sent twice. A detail fetch shows loading and
     * marks the shared load state as loading.
     */
    @Override
    public void onApiStart(String method) {
        if (method.equals("addCircleCollect") || method.equals("deleteCollects") || method.equals("deleteCircle") || method.equals("addCircleComment")) {
            if (method.equals("addCircleComment")) {
                send.setClickable(false);
            }
            showWaitDialog();
        }
        if (method.equals("getCircleDetail")) {
            loadViewHelper.showLoading();
            PostDetailLoadStateEvent.getInstance().setDetailLoading(true);
        }
    }

    @Override
    public void onApiSuccess(Result result, String method) {
        // The dialog is hidden for every method, including ones that never showed it.
        hideWaitDialog();
        if (method.equals("addCircleComment")) {
            send.setClickable(true);
        }
        // Load state is updated for every detail reply, successful or not, so the aggregate
        // handler can choose between content and the failure view.
        if (method.equals("getCircleDetail")) {
            PostDetailLoadStateEvent.getInstance().setDetailLoading(false);
            PostDetailLoadStateEvent.sendDetailLoad(result.isOK());
        }
        if (result.isOK()) {
            if (method.equals("getCircleDetail")) {
                loadViewHelper.restore();
                CircleDetail circleDetail = (CircleDetail) result;
                // A reply with an empty content id means the post is gone. The activity reports
                // the deletion by the intent id or the circle id, then closes.
                if (TextUtils.isEmpty(circleDetail.getContent().getId())) {
                    AppContext.showToast(R.string.tip_circle_deleted);
                    CircleDeleteEvent.send(TextUtils.isEmpty(circleId) ? circle.getId() : circleId);
                    finish();
                } else {
                    // The fetched post replaces the intent's copy and everything is redrawn.
                    // renderOtherList has no effect once the pager is built.
                    circle = circleDetail.getContent();
                    render();
                    renderOtherList();
                    PostDetailLoadStateEvent.sendDetailLoad(true);
                }
            } else if (method.equals("addCircleCollect")) {
                AppContext.showToastWithIcon(R.string.tip_add_collect_success);
                circle.setIsCollect("1");
                UpdateMyCollectCountEvent.send(1);
            } else if (method.equals("deleteCollects")) {
                AppContext.showToastWithIcon(R.string.tip_delete_collect_success);
                circle.setIsCollect("2");
                UpdateMyCollectCountEvent.send(-1);
            } else if (method.equals("deleteCircle")) {
                AppContext.showToastWithIcon(R.string.tip_delete_circle_success);
                UpdateMyCircleCountEvent.send(-1);
                CircleDeleteEvent.send(circle.getId());
                finish();
            } else if (method.equals("addCircleComment")) {
                AppContext.showToastWithIcon(R.string.tip_add_circle_comment_success);
                // The comment list is not refetched. A local CircleComment is built from the new
                // id, the typed text and the stored user profile, then posted on EventBus so
                // subscribers can add it.
                AddCircleComment addCircleComment = (AddCircleComment) result;
                CircleCommentList.CircleComment addSuccessComment = new CircleCommentList.CircleComment();
                addSuccessComment.setId(addCircleComment.getContent().getId());
                // The text is read here, before the input is cleared below, so the posted comment
                // has the typed content.
                addSuccessComment.setContent(input.getText().toString());
                addSuccessComment.setCreateTime(Func.getNow());
                addSuccessComment.setPostUserId(AuthHelper.getInstance().getUserId());
                addSuccessComment.setNickname(AppContext.getProperty("User.nickname", ""));
                addSuccessComment.setHeadPicThumbName(AppContext.getProperty("User.picName", ""));
                addSuccessComment.setHeadPicThumbSuffix(AppContext.getProperty("User.picsuffix", ""));
                addSuccessComment.setRepliedUserId(repliedUserId);
                addSuccessComment.setRepliedUserName(repliedUserName);
                EventBusUtil.post(addSuccessComment);
                // Only the id is cleared. The next ShowAddCommentBarEvent sets both the id and the
                // name again.
                repliedUserId = null;
                input.setText("");
                // The comment count goes up locally, since the post is not refetched. For example,
                // "4" becomes 5 and an empty count becomes 1.
                int commentCount = Func.toInt(circle.getCommentCount()) + 1;
                circle.setCommentCount(commentCount + "");
                comment.setText("评论(".concat(String.valueOf(commentCount)).concat(")"));
                HideAddCommentBarEvent.send();
            } else if (method.equals("toggleCircleLike")) {
                if (circle.getIsLike().equals("1")) {
                    AddCircleLikeEvent.send(circle.getId());
                } else if (circle.getIsLike().equals("2")) {
                    CancelCircleLikeEvent.send(circle.getId());
                }
            }
        } else {
            // A rejected like toggle undoes the optimistic change in onClick, flipping the flag
            // and adjusting the count the other way. Other rejected calls go to the shared error
            // handling.
            if (method.equals("toggleCircleLike")) {
                if (circle.getIsLike().equals("1")) {
                    circle.setIsLike("2");
                    int likeCount = Func.toInt(circle.getLikeCount()) - 1;
                    if (likeCount < 0) {
                        likeCount = 0;
                    }
                    circle.setLikeCount(likeCount + "");
                } else if (circle.getIsLike().equals("2")) {
                    circle.setIsLike("1");
                    int likeCount = Func.toInt(circle.getLikeCount()) + 1;
                    circle.setLikeCount(likeCount + "");
                }
                render();
            } else {
                ac.handleErrorCode(_activity, result.status, result.msg);
            }
        }
    }

    /**
     * On a transport error a like toggle flips only the flag back. A comment send re-enables the
     * button, and a detail fetch marks the load as failed.
     */
    @Override
    protected void onApiError(String method) {
        super.onApiError(method);
        hideWaitDialog();
        if (method.equals("toggleCircleLike")) {
            if (circle.getIsLike().equals("1")) {
                circle.setIsLike("2");
            } else if (circle.getIsLike().equals("2")) {
                circle.setIsLike("1");
            }
            render();
        } else if (method.equals("addCircleComment")) {
            send.setClickable(true);
        } else if (method.equals("getCircleDetail")) {
            PostDetailLoadStateEvent.getInstance().setDetailLoading(false);
            PostDetailLoadStateEvent.sendDetailLoad(false);
        }
    }

    /**
     * Opens the author's profile. It does nothing while the post has not loaded or has no user id.
     */
    @OnClick({R.ViewIds.avatar, R.ViewIds.name})
    public void showUserDetail(View view) {
        if (circle == null || TextUtils.isEmpty(circle.getUserId())) {
            return;
        }
        RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder().setOtherUserId(circle.getUserId()).build();
        UIHelper.showUserDetail(_activity, wrapper);
    }

    /**
     * Shows the stored forward count plus one without storing it, so each such event shows the
     * same stored value plus one.
     */
    public void onEventMainThread(UpdateCircleShareCountEvent event) {
        int forwardCount = Func.toInt(circle.getForwardCount());
        repost.setText("转发(".concat(String.valueOf(forwardCount + 1)).concat(")"));
    }

    /**
     * Login and logout both refetch, so the like and favorite state match the current user.
     */
    public void onEventMainThread(LoginEvent event) {
        getCircleDetail();
    }

    public void onEventMainThread(LogoutEvent event) {
        getCircleDetail();
    }

    /**
     * Content is revealed only when the detail and all three lists have loaded. If every part has
     * finished but at least one failed, the failure view with retry is shown. While any part is
     * still loading, nothing changes.
     */
    public void onEventMainThread(PostDetailLoadStateEvent event) {
        if (event.isDetailLoadSuccess() && event.isCommentLoadSuccess() && event.isLikeLoadSuccess() && event.isRepostLoadSuccess()) {
            emojiLayout.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.GONE);
            maskLayout.setVisibility(View.GONE);
            loadViewHelper.restore();
        } else if (!event.isDetailLoading() && !event.isCommentLoading() && !event.isLikeLoading() && !event.isRepostLoading()) {
            loadViewHelper.showFail();
        }
    }
}
