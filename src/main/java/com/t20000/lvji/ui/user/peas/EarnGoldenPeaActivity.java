/*
 * Shows the user's golden-pea earning tasks and the daily sign-in. onLayoutAfter sets up the top
 * bar and a load helper whose retry reruns loadData. The activity itself is the callback for the
 * info request, and a successful response is kept in info and drawn by render. The click handler
 * expands one task description at a time, tracking the open toggle in lastUnFold, while the
 * novice-task toggle folds on its own. Signing in sends a separate request, patches the cached
 * sign-in data in place, broadcasts a SignInEvent, re-renders and lays a smile-face view over the
 * window.
 */
package com.t20000.lvji.ui.user.peas;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.EarnGoldenPeaInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SignIn;
import com.t20000.lvji.event.SignInEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.SignInSmileFaceView;
import com.t20000.lvji.widget.TopBarView;

public class EarnGoldenPeaActivity extends BaseActivity {

    @BindView(ViewIds.topBar)
    TopBarView topBar;

    @BindView(ViewIds.contentLayout)
    View contentLayout;

    @BindView(ViewIds.doNoviceTask)
    TextView doNoviceTask;

    @BindView(ViewIds.noviceTaskDescLayout)
    View noviceTaskDescLayout;

    @BindView(ViewIds.noviceTaskDesc)
    TextView noviceTaskDesc;

    @BindView(ViewIds.noviceTaskState)
    TextView noviceTaskState;

    @BindView(ViewIds.postCommentTaskDesc)
    TextView postCommentTaskDesc;

    @BindView(ViewIds.postCommentTaskCount)
    TextView postCommentTaskCount;

    @BindView(ViewIds.postCommentReceivePeaCount)
    TextView postCommentReceivePeaCount;

    @BindView(ViewIds.postLikedTaskDesc)
    TextView postLikedTaskDesc;

    @BindView(ViewIds.postLikedTaskCount)
    TextView postLikedTaskCount;

    @BindView(ViewIds.postLikedReceivePeaCount)
    TextView postLikedReceivePeaCount;

    @BindView(ViewIds.postSharedTaskDesc)
    TextView postSharedTaskDesc;

    @BindView(ViewIds.postSharedTaskCount)
    TextView postSharedTaskCount;

    @BindView(ViewIds.postSharedReceivePeaCount)
    TextView postSharedReceivePeaCount;


    /**
     * Two-child switcher: render shows child 0 while today's sign-in is pending and child 1 once
     * it is done; tapping it starts signIn.
     */
    @BindView(ViewIds.signInLayout)
    ViewSwitcher signInLayout;

    @BindView(ViewIds.signInReceivePeaCount)
    TextView signInReceivePeaCount;

    @BindView(ViewIds.signInTaskDesc)
    TextView signInTaskDesc;

    @BindView(ViewIds.signInTaskCount)
    TextView signInTaskCount;

    @BindView(ViewIds.signInPeaCount)
    TextView signInPeaCount;

    @BindView(ViewIds.signInDayCount)
    TextView signInDayCount;

    @BindView(ViewIds.createPostTaskDesc)
    TextView createPostTaskDesc;

    @BindView(ViewIds.createPostTaskCount)
    TextView createPostTaskCount;

    @BindView(ViewIds.createPostReceivePeaCount)
    TextView createPostReceivePeaCount;


    /**
     * Created once in onLayoutAfter and reused for every load, including the retries started from
     * its failure view.
     */
    private SimpleLoadViewHelper loadViewHelper;
    /**
     * Null until the first successful load; signIn later edits its sign-in part in place so render
     * can show the new state without a reload.
     */
    private EarnGoldenPeaInfo info;
    // the task toggle whose description is currently expanded; folded again when another one opens
    private View lastUnFold;

    /**
     * Holds the overlay added after a successful sign-in; every successful sign-in creates and
     * attaches a new one.
     */
    private SignInSmileFaceView smileFaceView;


    @Override
    public int onLayoutId() {
        return R.layout.activity_earn_golden_pea;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("赚取金豆", true)
                .setRightText("金豆攻略", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showBrowser(_activity, "金豆攻略",
                                "https://app.peas-service.example/sysConf/bean_strategy", null, true, false);
                    }
                });

        loadViewHelper = new SimpleLoadViewHelper();
        // The listener passed here runs when the failure view is tapped, so a failed load is
        // retried through loadData.
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        loadData();
    }

    @OnClick({ViewIds.noviceTaskState, ViewIds.doNoviceTask, ViewIds.signInLayout, ViewIds.signInReceivePeaCount,
            ViewIds.createPostReceivePeaCount, ViewIds.postCommentReceivePeaCount, ViewIds.postLikedReceivePeaCount,
            ViewIds.postSharedReceivePeaCount})
    public void onClick(View v) {
        switch (v.getId()) {
            case ViewIds.signInLayout:
                signIn();
                break;

            case ViewIds.signInReceivePeaCount:

                // If another task toggle is open, calling onClick on it runs that view's own case,
                // which finds its description visible, folds it and clears lastUnFold. Inside that
                // nested call lastUnFold equals the view itself, so the recursion goes only one
                // level deep.
                if (lastUnFold != null && lastUnFold != v) {
                    onClick(lastUnFold);
                }

                // Folding puts back the label text that render stored in the view's tag. Expanding
                // swaps the label for the collapse text and records this view as the open one.
                if (signInTaskDesc.getVisibility() == View.VISIBLE) {
                    signInTaskDesc.setVisibility(View.GONE);
                    signInReceivePeaCount.setText((String) signInReceivePeaCount.getTag());
                    lastUnFold = null;
                } else {
                    signInTaskDesc.setVisibility(View.VISIBLE);
                    signInReceivePeaCount.setText("收起");
                    lastUnFold = v;
                }

                break;

            // This toggle never touches lastUnFold, so the novice description can stay open while
            // another task is expanded.
            case ViewIds.noviceTaskState:
                if (noviceTaskDesc.getVisibility() == View.VISIBLE) {
                    noviceTaskDescLayout.setVisibility(View.GONE);
                    noviceTaskDesc.setVisibility(View.GONE);
                    doNoviceTask.setVisibility(View.GONE);
                    // The tag holds the completion status that render set, so the folded label
                    // shows that status again.
                    noviceTaskState.setText((String) noviceTaskState.getTag());

                } else {
                    noviceTaskDescLayout.setVisibility(View.VISIBLE);
                    noviceTaskDesc.setVisibility(View.VISIBLE);
                    // render tags the view with the unfinished status only when the novice task is
                    // not done, so the do-task button reappears only in that case.
                    if ("未完成".equals(noviceTaskState.getTag())) {
                        doNoviceTask.setVisibility(View.VISIBLE);
                    }
                    noviceTaskState.setText("收起");
                }
                break;

            // Same one-open-at-a-time pattern as the sign-in toggle, applied to this task's
            // description and label.
            case ViewIds.postCommentReceivePeaCount:

                if (lastUnFold != null && lastUnFold != v) {
                    onClick(lastUnFold);
                }

                if (postCommentTaskDesc.getVisibility() == View.VISIBLE) {
                    postCommentTaskDesc.setVisibility(View.GONE);
                    postCommentReceivePeaCount.setText((String) postCommentReceivePeaCount.getTag());
                    lastUnFold = null;
                } else {
                    postCommentTaskDesc.setVisibility(View.VISIBLE);
                    postCommentReceivePeaCount.setText("收起");
                    lastUnFold = v;
                }
                break;

            case ViewIds.postLikedReceivePeaCount:

                if (lastUnFold != null && lastUnFold != v) {
                    onClick(lastUnFold);
                }

                if (postLikedTaskDesc.getVisibility() == View.VISIBLE) {
                    postLikedTaskDesc.setVisibility(View.GONE);
                    postLikedReceivePeaCount.setText((String) postLikedReceivePeaCount.getTag());
                    lastUnFold = null;
                } else {
                    postLikedTaskDesc.setVisibility(View.VISIBLE);
                    postLikedReceivePeaCount.setText("收起");
                    lastUnFold = v;
                }
                break;

            case ViewIds.postSharedReceivePeaCount:

                if (lastUnFold != null && lastUnFold != v) {
                    onClick(lastUnFold);
                }

                if (postSharedTaskDesc.getVisibility() == View.VISIBLE) {
                    postSharedTaskDesc.setVisibility(View.GONE);
                    postSharedReceivePeaCount.setText((String) postSharedReceivePeaCount.getTag());
                    lastUnFold = null;
                } else {
                    postSharedTaskDesc.setVisibility(View.VISIBLE);
                    postSharedReceivePeaCount.setText("收起");
                    lastUnFold = v;
                }
                break;

            case ViewIds.createPostReceivePeaCount:

                if (lastUnFold != null && lastUnFold != v) {
                    onClick(lastUnFold);
                }

                if (createPostTaskDesc.getVisibility() == View.VISIBLE) {
                    createPostTaskDesc.setVisibility(View.GONE);
                    createPostReceivePeaCount.setText((String) createPostReceivePeaCount.getTag());
                    lastUnFold = null;
                } else {
                    createPostTaskDesc.setVisibility(View.VISIBLE);
                    createPostReceivePeaCount.setText("收起");
                    lastUnFold = v;
                }
                break;


            case ViewIds.doNoviceTask:
                // The do-task button opens the account info screen through UIHelper.
                UIHelper.showAccountInfo(this);
                break;


        }

    }

    private void signIn() {
        // "1" marks today as already signed, so no request is sent and repeated taps on the signed
        // side do nothing.
        if ("1".equals(info.getContent().getSignMsg().getIsSignInToday())) {
            return;
        }

        ApiClient.getApi().signIn(new SimpleApiCallback() {
            @Override
            public void onApiStart(String vTag) {
                super.onApiStart(vTag);
                // Blocks further taps while the request is in flight; the success and error
                // callbacks both make the switcher clickable again and hide the progress bar.
                signInLayout.setClickable(false);
                topBar.showProgressBar();
            }

            @Override
            public void onApiSuccess(Result result, String vTag) {
                super.onApiSuccess(result, vTag);
                signInLayout.setClickable(true);
                topBar.hideProgressBar();

                if (result.isOK()) {
                    SignIn signIn = (SignIn) result;
                    EarnGoldenPeaInfo.SignMsg signMsg = info.getContent().getSignMsg();

                    // Updates the cached info instead of reloading. For example, sign-in days "9"
                    // becomes "10", and the bean count is taken from the response.
                    signMsg.setIsSignInToday("1");
                    signMsg.setSignInDays(String.valueOf(Func.toInt(signMsg.getSignInDays()) + 1));
                    signMsg.setSignInBeanCount(signIn.getContent().getSignInBeanCount());

                    // Passes the new bean count to other listeners of SignInEvent.
                    SignInEvent.send(signMsg.getSignInBeanCount());

                    render();

                    // The overlay is attached to the window's decor view so it draws above the
                    // activity content. It matches the parent's width and is 260 dp tall,
                    // converted to pixels by TDevice.
                    ViewGroup group = (ViewGroup) getWindow().getDecorView();
                    smileFaceView = new SignInSmileFaceView(_activity);
                    group.addView(smileFaceView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) TDevice.dpToPixel(260)
                    ));


                } else {
                    // Non-OK results go to the shared error handler with the server status and
                    // message, and the cached sign-in state is left unchanged.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String vTag) {
                super.onApiError(vTag);
                signInLayout.setClickable(true);
                topBar.hideProgressBar();
            }
        }, AuthHelper.getInstance().getUserId());
    }

    /**
     * Rebuilds every section from info, which must already be set. It runs after each successful
     * load and after each sign-in, and it overwrites texts, visibilities and tags each time.
     */
    private void render() {

        EarnGoldenPeaInfo.SignMsg signMsg = info.getContent().getSignMsg();

        // When signed in, the label shows the next day's reward and the switcher moves to child 1.
        if ("1".equals(signMsg.getIsSignInToday())) {
            signInPeaCount.setText("明日签到+" + signMsg.getSignInBeanCount());
            signInLayout.setDisplayedChild(1);

            int days = Func.toInt(signMsg.getSignInDays());
            // Pads to two digits: 7 days shows "07", and 12 shows "12".
            if (days < 10) {
                signInDayCount.setText("0" + days);
            } else {
                signInDayCount.setText(days + "");
            }
        } else {
            // Before signing in, the label shows today's reward, converted through Func.toInt, on
            // child 0.
            signInPeaCount.setText("今日签到+" + (Func.toInt(signMsg.getSignInBeanCount())));
            signInLayout.setDisplayedChild(0);
        }

        EarnGoldenPeaInfo.NewTask newTask = info.getContent().getTask().getNewTask();

        // Turns the server's markup into HTML: each color pair becomes a font tag with a fixed
        // color, and each newline becomes a br tag. Html.fromHtml would otherwise merge raw
        // newlines into spaces.
        String newTaskDesc = newTask.getDescription()
                .replace("<color>", "<font color='#f09141'>")
                .replace("</color>", "</font>")
                .replace("\n", "<br>");
        noviceTaskDesc.setText(Html.fromHtml(newTaskDesc));
        // "1" means the novice task is finished: its description and button are hidden, and both
        // label and tag show the finished status. Otherwise the section starts expanded, showing
        // the collapse label and the do-task button.
        if ("1".equals(newTask.getIsFinishUserMsg())) {
            doNoviceTask.setVisibility(View.GONE);
            noviceTaskDesc.setVisibility(View.GONE);
            noviceTaskDescLayout.setVisibility(View.GONE);
            noviceTaskState.setText("已完成");
            noviceTaskState.setTag("已完成");

        } else {
            doNoviceTask.setVisibility(View.VISIBLE);
            noviceTaskDesc.setVisibility(View.VISIBLE);
            noviceTaskDescLayout.setVisibility(View.VISIBLE);
            noviceTaskState.setText("收起");
            noviceTaskState.setTag("未完成");
        }


        EarnGoldenPeaInfo.SignIn signIn = info.getContent().getTask().getSignIn();
        // Sign-in counts once per day, so its progress is either "1/1" or "0/1".
        if ("1".equals(signMsg.getIsSignInToday())) {
            signInTaskCount.setText("1/1");
        } else {
            signInTaskCount.setText("0/1");
        }

        // render never sets this label's text, so its current text is saved as the tag that
        // onClick restores when folding.
        signInReceivePeaCount.setTag(signInReceivePeaCount.getText());

        String signInDesc = signIn.getDescription()
                .replace("<color>", "<font color='#f09141'>")
                .replace("</color>", "</font>")
                .replace("\n", "<br>");
        signInTaskDesc.setText(Html.fromHtml(signInDesc));


        EarnGoldenPeaInfo.Travel travel = info.getContent().getTask().getTravel();
        // Progress shows finished over limit; for example, finish count 2 and limit 5 give "2/5".
        createPostTaskCount.setText(travel.getFinishCount() + "/" + travel.getLimitCount());
        createPostReceivePeaCount.setText(travel.getReceiveBeanCount() + "颗/次");
        // The tag is saved after the text is set, so folding restores the per-use reward label
        // built just above.
        createPostReceivePeaCount.setTag(createPostReceivePeaCount.getText());
        String createPostDesc = travel.getDescription()
                .replace("<color>", "<font color='#f09141'>")
                .replace("</color>", "</font>")
                .replace("\n", "<br>");
        createPostTaskDesc.setText(Html.fromHtml(createPostDesc));


        EarnGoldenPeaInfo.TravelLiked liked = info.getContent().getTask().getTravelLiked();
        postLikedTaskCount.setText(liked.getFinishCount() + "/" + liked.getLimitCount());
        postLikedReceivePeaCount.setText(liked.getReceiveBeanCount() + "颗/次");
        postLikedReceivePeaCount.setTag(postLikedReceivePeaCount.getText());
        String likedDesc = liked.getDescription()
                .replace("<color>", "<font color='#f09141'>")
                .replace("</color>", "</font>")
                .replace("\n", "<br>");
        postLikedTaskDesc.setText(Html.fromHtml(likedDesc));


        EarnGoldenPeaInfo.TravelComment comment = info.getContent().getTask().getTravelComment();
        postCommentTaskCount.setText(comment.getFinishCount() + "/" + comment.getLimitCount());
        postCommentReceivePeaCount.setText(comment.getReceiveBeanCount() + "颗/次");
        postCommentReceivePeaCount.setTag(postCommentReceivePeaCount.getText());
        String commentDesc = comment.getDescription()
                .replace("<color>", "<font color='#f09141'>")
                .replace("</color>", "</font>")
                .replace("\n", "<br>");
        postCommentTaskDesc.setText(Html.fromHtml(commentDesc));

        EarnGoldenPeaInfo.TravelShare share = info.getContent().getTask().getTravelshare();
        postSharedTaskCount.setText(share.getFinishCount() + "/" + share.getLimitCount());
        postSharedReceivePeaCount.setText(share.getReceiveBeanCount() + "颗/次");
        postSharedReceivePeaCount.setTag(postSharedReceivePeaCount.getText());
        // replaceAll reads "\n" as a regex, and that regex matches a newline, so the result is the
        // same as the plain replace used in the other sections.
        String shareDesc = share.getDescription()
                .replace("<color>", "<font color='#f09141'>")
                .replace("</color>", "</font>")
                .replaceAll("\n", "<br>");
        postSharedTaskDesc.setText(Html.fromHtml(shareDesc));


    }

    /**
     * Passes the activity as the callback, so the onApiStart, onApiSuccess and onApiError
     * overrides below handle this response.
     */
    private void loadData() {
        ApiClient.getApi().getEarnGoldenPeaInfo(this, AuthHelper.getInstance().getUserId());
    }

    @Override
    public void onApiStart(String vTag) {
        super.onApiStart(vTag);
        // Covers the content with the loading view until the response arrives.
        loadViewHelper.showLoading();
    }

    @Override
    public void onApiSuccess(Result result, String vTag) {
        super.onApiSuccess(result, vTag);
        if (result.isOK()) {
            loadViewHelper.restore();
            // The cast relies on the info request returning an EarnGoldenPeaInfo result.
            info = (EarnGoldenPeaInfo) result;
            render();
        } else {
            // A non-OK response shows the failure view, which retries when tapped, and also goes
            // through the shared error-code handler.
            loadViewHelper.showFail();
            ac.handleErrorCode(this, result.status, result.msg);
        }

    }

    @Override
    protected void onApiError(String vTag) {
        super.onApiError(vTag);
        // A failed request leaves info unchanged and shows the failure view, so tapping it starts
        // loadData again.
        loadViewHelper.showFail();
    }
}
