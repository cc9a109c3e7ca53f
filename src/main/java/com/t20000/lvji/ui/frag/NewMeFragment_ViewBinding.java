/*
 * Binds views from a fragment root layout into twelve NewMeFragment fields and sends clicks from
 * thirteen views to one of three handlers: onViewClicked, onViewClicked2 or onViewClicked3. The
 * constructor looks up every view and attaches a debouncing listener to each clickable one,
 * keeping its own reference to that view. unbind must be called exactly once, after the binding is
 * built. It nulls the fragment's fields and detaches every listener, so the views stop pointing
 * back at the fragment.
 */
package com.t20000.lvji.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class NewMeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs, and is then set to null; a null value marks the
     * binding as already cleared.
     */
    private NewMeFragment target;

    /**
     * One reference is kept for each clickable view, including views that have no fragment field
     * (share and the show* rows from showAuthActive on). This lets unbind reach every listener it
     * has to detach.
     */
    private View viewCompleteUserInfo;
    private View viewAvatarSwitcher;
    private View viewUserName;
    private View viewShowVipPlan;
    private View viewShowExperienceVip;
    private View viewShare;
    private View viewShowAuthActive;
    private View viewShowMyRights;
    private View viewShowOfflineManager;
    private View viewShowCustomerService;
    private View viewShowUserHelp;
    private View viewShowAddAdvice;
    private View viewShowSetting;

    @UiThread
    public NewMeFragment_ViewBinding(final NewMeFragment target, View source) {
        this.target = target;

        View view;
        // Fields with no click binding are looked up and cast in one call.
        target.topLayout = Utils.findRequiredViewAsType(source, R.ViewIds.topLayout, "field 'topLayout'", ViewGroup.class);
        // For views that have both a field and a click handler, the view is found once, then cast
        // for the field and reused for the listener, so both refer to the same instance.
        view = Utils.findRequiredView(source, R.ViewIds.completeUserInfo, "field 'completeUserInfo' and method 'onViewClicked'");
        target.completeUserInfo = Utils.castView(view, R.ViewIds.completeUserInfo, "field 'completeUserInfo'", TextView.class);
        viewCompleteUserInfo = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier
        // click is still pending, which keeps a double tap from running the handler twice. Each
        // anonymous listener captures the final target parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vipStateSwitcher = Utils.findRequiredViewAsType(source, R.ViewIds.vipStateSwitcher, "field 'vipStateSwitcher'", ViewSwitcher.class);
        view = Utils.findRequiredView(source, R.ViewIds.avatarSwitcher, "field 'avatarSwitcher' and method 'onViewClicked'");
        target.avatarSwitcher = Utils.castView(view, R.ViewIds.avatarSwitcher, "field 'avatarSwitcher'", ViewSwitcher.class);
        viewAvatarSwitcher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.avatar = Utils.findRequiredViewAsType(source, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.ViewIds.userName, "field 'userName' and method 'onViewClicked'");
        target.userName = Utils.castView(view, R.ViewIds.userName, "field 'userName'", TextView.class);
        viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vipTip = Utils.findRequiredViewAsType(source, R.ViewIds.vipTip, "field 'vipTip'", TextView.class);
        // The VIP plan row goes to onViewClicked3, not onViewClicked. Handlers are grouped by row,
        // not by the order of the fields.
        view = Utils.findRequiredView(source, R.ViewIds.showVipPlan, "field 'showVipPlan' and method 'onViewClicked3'");
        target.showVipPlan = Utils.castView(view, R.ViewIds.showVipPlan, "field 'showVipPlan'", LinearLayout.class);
        viewShowVipPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked3(v);
            }
        });
        target.showVipPlanLine = Utils.findRequiredViewAsType(source, R.ViewIds.showVipPlanLine, "field 'showVipPlanLine'", ImageView.class);
        target.experienceVipTip = Utils.findRequiredViewAsType(source, R.ViewIds.experienceVipTip, "field 'experienceVipTip'", TextView.class);
        target.experienceVipRedDot = Utils.findRequiredViewAsType(source, R.ViewIds.experienceVipRedDot, "field 'experienceVipRedDot'", ImageView.class);
        view = Utils.findRequiredView(source, R.ViewIds.showExperienceVip, "field 'showExperienceVip' and method 'onViewClicked3'");
        target.showExperienceVip = Utils.castView(view, R.ViewIds.showExperienceVip, "field 'showExperienceVip'", LinearLayout.class);
        viewShowExperienceVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked3(v);
            }
        });
        // share is bound for clicks only; viewShare is the binding's only reference to it.
        view = Utils.findRequiredView(source, R.ViewIds.share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four rows showAuthActive, showMyRights, showOfflineManager and showCustomerService
        // all go to onViewClicked2, which has to tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.ViewIds.showAuthActive, "method 'onViewClicked2'");
        viewShowAuthActive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.showMyRights, "method 'onViewClicked2'");
        viewShowMyRights = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.showOfflineManager, "method 'onViewClicked2'");
        viewShowOfflineManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.showCustomerService, "method 'onViewClicked2'");
        viewShowCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2(v);
            }
        });
        // showUserHelp, showAddAdvice and showSetting share onViewClicked3 with showVipPlan and
        // showExperienceVip, five views in all.
        view = Utils.findRequiredView(source, R.ViewIds.showUserHelp, "method 'onViewClicked3'");
        viewShowUserHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked3(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.showAddAdvice, "method 'onViewClicked3'");
        viewShowAddAdvice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked3(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.showSetting, "method 'onViewClicked3'");
        viewShowSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked3(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMeFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so the cleared state is recorded before any
        // field reset runs.
        this.target = null;

        // Nulls the same twelve fields the constructor assigned, so the fragment keeps no
        // references to views from a destroyed layout.
        target.topLayout = null;
        target.completeUserInfo = null;
        target.vipStateSwitcher = null;
        target.avatarSwitcher = null;
        target.avatar = null;
        target.userName = null;
        target.vipTip = null;
        target.showVipPlan = null;
        target.showVipPlanLine = null;
        target.experienceVipTip = null;
        target.experienceVipRedDot = null;
        target.showExperienceVip = null;

        // Removing each listener breaks the chain from view to listener to fragment that the
        // captured target created. Each view reference is then dropped as well.
        viewCompleteUserInfo.setOnClickListener(null);
        viewCompleteUserInfo = null;
        viewAvatarSwitcher.setOnClickListener(null);
        viewAvatarSwitcher = null;
        viewUserName.setOnClickListener(null);
        viewUserName = null;
        viewShowVipPlan.setOnClickListener(null);
        viewShowVipPlan = null;
        viewShowExperienceVip.setOnClickListener(null);
        viewShowExperienceVip = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewShowAuthActive.setOnClickListener(null);
        viewShowAuthActive = null;
        viewShowMyRights.setOnClickListener(null);
        viewShowMyRights = null;
        viewShowOfflineManager.setOnClickListener(null);
        viewShowOfflineManager = null;
        viewShowCustomerService.setOnClickListener(null);
        viewShowCustomerService = null;
        viewShowUserHelp.setOnClickListener(null);
        viewShowUserHelp = null;
        viewShowAddAdvice.setOnClickListener(null);
        viewShowAddAdvice = null;
        viewShowSetting.setOnClickListener(null);
        viewShowSetting = null;
    }
}
