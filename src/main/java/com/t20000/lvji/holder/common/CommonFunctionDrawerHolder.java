/*
 * Drives a collapsible drawer of shortcut entries. onLayoutAfter restores the expanded or
 * collapsed look from the persisted CommonFunctionDrawerConfig flag, and the show button flips
 * both the look and that flag. Each other entry opens a screen, a browser page, a phone call or a
 * share flow for the hosting activity, and the collection, golden-peas, prediction and feedback
 * entries open only after AuthHelper's login check passes. While attached to the window, the
 * holder listens on the event bus to show or hide the golden-peas badge.
 */
package com.t20000.lvji.holder.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.config.common.CommonFunctionDrawerConfig;
import com.t20000.lvji.event.HasGainGoldenPeasEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;

public class CommonFunctionDrawerHolder extends BaseHolder {

    /**
     * Badge is visible whenever the last HasGainGoldenPeasEvent carried a nonzero count.
     */
    @BindView(R.ViewIds.hasGoldenPeasBadge)
    ImageView hasGoldenPeasBadge;

    /**
     * Container of the shortcut entries; onClick reads its visibility as the current drawer state.
     */
    @BindView(R.ViewIds.commonFunctions)
    LinearLayout commonFunctions;
    @BindView(R.ViewIds.commonFunctionsState)
    TextView commonFunctionsState;
    @BindView(R.ViewIds.commonFunctionsStateArrow)
    ImageView commonFunctionsStateArrow;

    public CommonFunctionDrawerHolder(Context context) {
        super(context);
    }

    public CommonFunctionDrawerHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_common_function_drawer_holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Rendering from the persisted flag makes a rebuilt drawer reopen in the state the user
        // last left it.
        renderCommonFunctionDrawerState(CommonFunctionDrawerConfig.create().isExpand());
    }

    @OnClick({
            R.ViewIds.showCommonFunction,
            R.ViewIds.offlineLayout,
            R.ViewIds.myCollectLayout,
            R.ViewIds.myGoldenPeasLayout,
            R.ViewIds.myPredictionLayout,
            R.ViewIds.feedBackLayout,
            R.ViewIds.useHelpLayout,
            R.ViewIds.contactServiceLayout,
            R.ViewIds.inviteFriendLayout
    })

    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.showCommonFunction:
                // The visibility of commonFunctions decides the direction: VISIBLE collapses, and
                // anything else (GONE or INVISIBLE) expands.
                if (commonFunctions.getVisibility() == View.VISIBLE) {
                    toggleCommonFunctionDrawer(false);
                } else {
                    toggleCommonFunctionDrawer(true);
                }
                break;
            case R.ViewIds.offlineLayout:
                UIHelper.showOfflinePackageManage(_activity);
                break;
            case R.ViewIds.myCollectLayout:
                // checkIsLogin gates the screen; when it returns false nothing is opened here.
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showMyCollect(_activity);
                }
                break;
            case R.ViewIds.myGoldenPeasLayout:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showMyGoldenPeas(_activity);
                }
                break;
            case R.ViewIds.myPredictionLayout:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showMyPrediction(_activity);
                }
                break;
            case R.ViewIds.feedBackLayout:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showFeedback(_activity);
                }
                break;
            case R.ViewIds.useHelpLayout:
                // Opens the in-app browser on the help page under the usage-help title; the
                // trailing null and false arguments pass straight through to UIHelper.
                UIHelper.showBrowser(_activity, "使用帮助", "https://app.travel-guide.example/usingHelp", null, false, false);
                break;
            case R.ViewIds.contactServiceLayout:
                // The service call is delegated to the common-function manager obtained from
                // AppContext, with the activity passed along.
                AppContext.getInstance().getManagerFactory().getCommonFunManager().callServicePhone(_activity);
                break;
            case R.ViewIds.inviteFriendLayout:
                inviteFriend();
                break;
        }
    }

    private void inviteFriend() {
        AppContext.getInstance().getManagerFactory().getShareManager().inviteFriend(_activity);
    }

    //边栏的展开和折叠
    private void toggleCommonFunctionDrawer(boolean isExpand) {
        renderCommonFunctionDrawerState(isExpand);
        // toggleDrawerState flips the stored flag instead of setting it to isExpand, so the flag
        // and the view agree after a click only if they agreed before it; onLayoutAfter sets that
        // up by rendering from the flag.
        CommonFunctionDrawerConfig.create().toggleDrawerState();
    }

    //绘制边栏的展开和折叠
    private void renderCommonFunctionDrawerState(boolean isExpand) {
        // Expanded shows the entries, gives the button its collapse label and turns the arrow 180
        // degrees. Collapsed uses GONE so the entries take no space, with the "more" label and the
        // arrow at 0 degrees.
        if (isExpand) {
            commonFunctions.setVisibility(View.VISIBLE);
            commonFunctionsState.setText("收起");
            commonFunctionsStateArrow.setRotation(180);
        } else {
            commonFunctions.setVisibility(View.GONE);
            commonFunctionsState.setText("更多");
            commonFunctionsStateArrow.setRotation(0);
        }
    }

    public void onEventMainThread(HasGainGoldenPeasEvent event) {
        // Zero hides the badge; any other count, negative included, shows it.
        if (event.getCount() == 0) {
            hasGoldenPeasBadge.setVisibility(View.GONE);
        } else {
            hasGoldenPeasBadge.setVisibility(View.VISIBLE);
        }
    }

}
