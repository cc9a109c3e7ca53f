/*
 * Shows one prediction issue: a cover header, a detail header, the user's own bet, and a ranked
 * list of users who joined. All loading runs in the list data source's load(p). On page 1 it
 * fetches the detail into the shared detail field and builds the headers. Every page then fetches
 * ten joined users and turns the results into typed rows whose view types index the template list.
 * loadViewHelper switches contentLayout between loading, fail and content. The activity registers
 * on the event bus in onCreate and unregisters in onDestroy, and login, expiry and betting-success
 * events reload the list.
 */
package com.t20000.lvji.ui.prediction;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.PredictionDetail;
import com.t20000.lvji.bean.PredictionJionList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.event.ChangeStatusColorEvent;
import com.t20000.lvji.event.LoadPredictionDetailEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.PredictionDetailExpireEvent;
import com.t20000.lvji.event.ToggleBettingEvent;
import com.t20000.lvji.event.ToggleBettingSuccessEvent;
import com.t20000.lvji.holder.BettingHolder;
import com.t20000.lvji.holder.BettingSuccessHolder;
import com.t20000.lvji.holder.PredictionDetailCoverHeaderHolder;
import com.t20000.lvji.holder.PredictionDetailHeaderHolder;
import com.t20000.lvji.share.utils.ShareManager;
import com.t20000.lvji.tpl.PredictionBettingEmptyTpl;
import com.t20000.lvji.tpl.PredictionDetailMyBettingTpl;
import com.t20000.lvji.tpl.PredictionJoinRankingLabelTpl;
import com.t20000.lvji.tpl.PredictionJoinUserTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.PredictionDetailPullHandleView;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.wrapper.BottomActionTextWrapper;

import java.util.ArrayList;

public class PredictionDetailActivity extends BaseListActivity {

    /**
     * Intent extra keys read in onLayoutBefore; the result extra is passed unchanged to the cover
     * header and the LoadPredictionDetailEvent.
     */
    public static final String BUNDLE_KEY_PREDICTION_ID = "predictionId";
    public static final String BUNDLE_KEY_SHARED_URL = "sharedUrl";
    public static final String BUNDLE_KEY_RESULT = "result";

    /**
     * Row view types; each is also the index of its template class in onListViewTypeClassesReady,
     * so the values must stay 0 to 3 with no gaps.
     */
    public static final int TPL_MY_BETTING_RESULT = 0;
    public static final int TPL_RANKING_LABEL = 1;
    public static final int TPL_JOIN_USER = 2;
    public static final int TPL_BETTING_EMPTY = 3;

    @BindView(R.id.root)
    FrameLayout root;

    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;

    @BindView(R.id.pullWrapperView)
    PredictionDetailPullHandleView pullWrapperView;

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.more)
    ImageView more;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.backText)
    TextView backText;
    @BindView(R.id.titleBarLayout)
    RelativeLayout titleBarLayout;

    private String predictionId;
    private String sharedUrl;
    private String result;

    @Override
    public int onLayoutId() {
        return R.layout.activity_prediction_detail;
    }

    /**
     * Null until a page-1 load gets an OK response; after that it keeps the last good detail, even
     * if a later detail request fails.
     */
    private PredictionDetail detail;
    private PredictionDetailCoverHeaderHolder coverHeaderHolder;
    private PredictionDetailHeaderHolder headerHolder;
    /**
     * Created in onLayoutAfter over contentLayout; its retry click re-runs render and refreshes
     * the list.
     */
    private SimpleLoadViewHelper loadViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sticky events stay on the bus until removed, so this stops the last detail from reaching
        // subscribers after the screen is gone.
        EventBusUtil.removeStickyEvent(LoadPredictionDetailEvent.class);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        // Read before the layout step so predictionId is set before the first list load uses it.
        predictionId = intentStr(BUNDLE_KEY_PREDICTION_ID);
        sharedUrl = intentStr(BUNDLE_KEY_SHARED_URL);
        result = intentStr(BUNDLE_KEY_RESULT);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        loadViewHelper = new SimpleLoadViewHelper();
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                render();
                listViewHelper.refresh();
            }
        });
        // On first layout detail is still null, so this returns early; the title is filled later
        // by addBettingActionHolder.
        render();

        // Both holders are handed the root view and this class name and are not kept in fields.
        new BettingHolder(_activity, root, PredictionDetailActivity.class.getName());
        new BettingSuccessHolder(_activity, root, PredictionDetailActivity.class.getName());
    }

    /**
     * Sets the heading to the issue followed by "期预言" on both the plain title and the top bar, and
     * adds the more button to the top bar; it does nothing until detail holds an issue.
     */
    private void render() {
        if (detail == null || detail.getContent() == null
                || TextUtils.isEmpty(detail.getContent().getIssue())) {
            return;
        }

        final String titleText = detail.getContent().getIssue() + "期预言";
        title.setText(titleText);

        topBar.setTitle(titleText, true)
                .setRightImageButton(R.mipmap.ic_titlebar_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreAction();
                    }
                });
    }

    /**
     * Wired through the binding class's debounced listeners for the back and more views.
     */
    @OnClick({R.id.backLayout, R.id.more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.more:
                showMoreAction();
                break;
        }
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int p) throws Exception {
                ArrayList data = new ArrayList();

                // Only the very first load, when the list holds no rows, hides the custom title
                // bar and shows the loading view.
                if (listViewData.size() == 0) {
                    ac.post(new Runnable() {
                        @Override
                        public void run() {
                            titleBarLayout.setVisibility(View.GONE);
                            topBar.setTitle("", true);
                            topBar.setAlpha(1);
                            loadViewHelper.showLoading();
                        }
                    });
                }

                PredictionJionList joinList = null;

                // Page 1 resets the running rank and also fetches the detail.
                if (1 == p) {
                    rankingNum = 0;

                    Result detailResult = null;

                    // A thrown request leaves detailResult null, which is treated like a missing
                    // response and shows the fail view.
                    try {
                        detailResult = ApiClient.getApi().
                                getPredictionDetail(predictionId, AuthHelper.getInstance().getUserId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (null != detailResult) {
                        if (detailResult.isOK()) {
                            detail = (PredictionDetail) detailResult;

                            // The my-bet row is added only for a logged-in user whose bet has a
                            // non-empty id, count, time and answer name.
                            if (AuthHelper.getInstance().isLogin()
                                    && detail.getContent().getMyBet() != null
                                    && !TextUtils.isEmpty(detail.getContent().getMyBet().getId())
                                    && !TextUtils.isEmpty(detail.getContent().getMyBet().getBetCount())
                                    && !TextUtils.isEmpty(detail.getContent().getMyBet().getBetTime())
                                    && !TextUtils.isEmpty(detail.getContent().getMyBet().getAnswerName())) {
                                data.add(new ObjectWrapper(TPL_MY_BETTING_RESULT, detail));
                            }

                            // Runs only after an OK detail response, so the headers are filled
                            // only from a successful load.
                            addBettingActionHolder();
                        } else {
                            // A non-OK status goes to the error handler, and detail keeps whatever
                            // value it had before.
                            ac.handleErrorCode(_activity, detailResult.status, detailResult.msg);
                        }
                    } else {
                        ac.post(new Runnable() {
                            @Override
                            public void run() {
                                loadViewHelper.showFail();
                            }
                        });
                    }
                }

                // The join list is requested for every page, ten users per page, with the page
                // number sent as a string.
                try {
                    joinList = ApiClient.getApi()
                            .getPredictionJionList(predictionId, p + "", "10");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != joinList) {
                    if (joinList.isOK()) {
                        if (joinList.getContent() != null && !joinList.getContent().isEmpty()) {
                            // The ranking label comes before the first page's users and only when
                            // that page has at least one.
                            if (1 == p) {
                                data.add(new TplBase(TPL_RANKING_LABEL));
                            }

                            // The rank keeps counting across pages: page 1 gives ranks 1 to 10 and
                            // page 2 gives 11 to 20, because rankingNum is reset only on page 1.
                            for (int i = 0; i < joinList.getContent().size(); i++) {
                                rankingNum++;
                                data.add(new ObjectWrapper(TPL_JOIN_USER, joinList.getContent().get(i), rankingNum));
                            }
                        }
                    } else {
                        ac.handleErrorCode(_activity, joinList.status, joinList.msg);
                    }
                } else {
                    ac.post(new Runnable() {
                        @Override
                        public void run() {
                            loadViewHelper.showFail();
                        }
                    });
                }

                // The empty row is added when a load yields nothing and the list so far is empty
                // or holds only that empty row, so a load with no results keeps showing it.
                if (data.isEmpty() && (listViewData.size() == 0
                        || (listViewData.size() == 1 && ((TplBase) listViewData.get(0)).getViewType() == TPL_BETTING_EMPTY))) {
                    data.add(new TplBase(TPL_BETTING_EMPTY));
                }

                // Content is shown only when both detail and this page's join list are non-null;
                // on page 2 or later, detail is the one kept from an earlier load.
                if (null != detail && null != joinList) {
                    ac.post(new Runnable() {
                        @Override
                        public void run() {
                            titleBarLayout.setVisibility(View.VISIBLE);
                            topBar.setAlpha(0);
                            loadViewHelper.restore();
                        }
                    });
                } else {
                    ac.post(new Runnable() {
                        @Override
                        public void run() {
                            loadViewHelper.showFail();
                        }
                    });
                }

                page = p;
                // hasMore is true only when the page came back with exactly 10 rows. A null list
                // or null content ends paging.
                hasMore = joinList != null && joinList.getContent() != null
                        && joinList.getContent().size() == 10;

                return data;
            }
        };
    }

    /**
     * Each template class is inserted at its view-type index, so the adds must run in ascending
     * order 0 to 3.
     */
    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(TPL_MY_BETTING_RESULT, PredictionDetailMyBettingTpl.class);
        classes.add(TPL_RANKING_LABEL, PredictionJoinRankingLabelTpl.class);
        classes.add(TPL_JOIN_USER, PredictionJoinUserTpl.class);
        classes.add(TPL_BETTING_EMPTY, PredictionBettingEmptyTpl.class);
        return classes;
    }

    /**
     * Running rank across pages; it is reset on page 1 and incremented once for each joined user.
     */
    private int rankingNum = 0;

    @Override
    public void onListViewReady() {
        // Pull-to-refresh is turned off; the cover header, top bar and title views are handed to
        // pullWrapperView instead.
        pulltoRefreshListView.setPullRefreshEnabled(false);

        coverHeaderHolder = new PredictionDetailCoverHeaderHolder(_activity);
        listView.addHeaderView(coverHeaderHolder.getRoot());

        pullWrapperView.bindViews(
                coverHeaderHolder, listViewHelper, topBar, backImage, backText, title, more);

        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.parseColor("#F0F2F5"));

        super.onListViewReady();
    }

    /**
     * Sends the detail and result on the sticky LoadPredictionDetailEvent, then on the UI thread
     * loads the cover header, re-renders the title and loads the detail header.
     */
    private void addBettingActionHolder() {
        if (detail == null || detail.getContent() == null) {
            return;
        }

        LoadPredictionDetailEvent.send(detail, result);

        ac.post(new Runnable() {
            @Override
            public void run() {
                if (null != coverHeaderHolder) {
                    coverHeaderHolder.load(detail, result);
                }

                render();

                // The detail header is created and added once; later loads only reload it, so
                // repeated refreshes do not stack headers.
                if (headerHolder == null) {
                    headerHolder = new PredictionDetailHeaderHolder(_activity);
                    listView.addHeaderView(headerHolder.getRoot());
                }
                headerHolder.load(detail, predictionId);
            }
        });
    }

    /**
     * Needs both an issue and a main picture name, because the share option uses the picture as
     * its thumbnail.
     */
    private void showMoreAction() {
        if (detail == null || detail.getContent() == null
                || TextUtils.isEmpty(detail.getContent().getIssue())
                || TextUtils.isEmpty(detail.getContent().getMainPicName())) {
            return;
        }

        // Item 0 is the heading text and is styled by the single text wrapper; it has no case in
        // the switch, so tapping it does nothing, while 1 opens the rules page and 2 shares.
        new BottomActionDialog(_activity).
                render(new String[]{"第" + detail.getContent().getIssue() + "期预言，参与预言兑换VIP", "查看规则", "分享好友"},
                        new BottomActionDialog.OnBottomActionClickListener() {
                            @Override
                            public void onBottomActionClick(View v, int whichBtn) {
                                switch (whichBtn) {
                                    case 1:
                                        UIHelper.showBrowser(_activity, "预言规则",
                                                ApiClient.getUrl("/sysConf/prediction_rule"), null, false, false);
                                        break;
                                    case 2:
                                        // Without a shared URL the share does nothing and no wait
                                        // dialog is shown.
                                        if (TextUtils.isEmpty(sharedUrl)) {
                                            return;
                                        }

                                        _activity.showWaitDialog();
                                        // Loads the main picture at 200 by 200 for the share
                                        // thumbnail; the wait dialog is hidden both when it loads
                                        // and when it fails.
                                        ImageDisplayUtil.loadImage(_activity,
                                                ApiClient.getFileUrl(detail.getContent().getMainPicName()),
                                                200, 200, new ImageDisplayUtil.LoadCallback() {
                                                    @Override
                                                    public void onLoad(Bitmap resource) {
                                                        _activity.hideWaitDialog();

                                                        // The image arrives asynchronously, so sharing is
                                                        // skipped if the activity is finishing by then.
                                                        if (_activity == null || _activity.isFinishing()) {
                                                            return;
                                                        }

                                                        ShareManager.getInstance().share
                                                                (_activity,
                                                                        null,
                                                                        resource,
                                                                        "第" + detail.getContent().getIssue() + "期预言，参与预言兑换VIP",
                                                                        detail.getContent().getSubTitle(),
                                                                        sharedUrl);
                                                    }

                                                    @Override
                                                    public void onLoadFailed(Exception e) {
                                                        _activity.hideWaitDialog();
                                                    }
                                                });
                                        break;
                                }
                            }
                        })
                .setActionTextAttrs(new BottomActionTextWrapper[]{new BottomActionTextWrapper("#909090", 12, false)})
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the betting panel first, then the success panel, and leaves the screen only
        // when neither is showing.
        if (ToggleBettingEvent.getEvent().isShow()) {
            ToggleBettingEvent.getEvent()
                    .send(false);
            return;
        }

        if (ToggleBettingSuccessEvent.getEvent().isShow()) {
            ToggleBettingSuccessEvent.getEvent()
                    .send(false);
            return;
        }

        super.onBackPressed();
    }

    /**
     * Passes false only when the event names this class and is not black; any other event,
     * including one for another class, passes true.
     */
    public void onEventMainThread(ChangeStatusColorEvent event) {
        if (event.getClassName().equals(getClass().getName()) && !event.isBlack()) {
            TDevice.setStatusBarMode(_activity, false);
        } else {
            TDevice.setStatusBarMode(_activity, true);
        }
    }

    /**
     * Login, expiry and betting success all reload the list, so the my-bet row and rankings
     * reflect the new state.
     */
    public void onEventMainThread(LoginEvent event) {
        listViewHelper.refresh();
    }

    public void onEventMainThread(PredictionDetailExpireEvent event) {
        listViewHelper.refresh();
    }

    public void onEventMainThread(ToggleBettingSuccessEvent event) {
        listViewHelper.refresh();
    }

}
