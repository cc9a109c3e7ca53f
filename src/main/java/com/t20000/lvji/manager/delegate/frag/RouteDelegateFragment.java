/*
 * Headless fragment that turns a RouteExtra into a screen jump. startJump dispatches on the
 * extra's type to one jump method, and each jump method wraps its work in a Runnable passed to
 * waitOnAttach. That Runnable runs immediately if the fragment is already added, otherwise on the
 * next attach callback from the inherited lifecycle. The activity captured in onAttach is what the
 * UIHelper calls receive, which is why every jump waits for attach. Null extras and unknown types
 * do nothing.
 */
package com.t20000.lvji.manager.delegate.frag;

import android.app.Activity;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.manager.config.RouteJumpType;
import com.t20000.lvji.manager.delegate.adapter.SimpleMyLifecycleAdapter;
import com.t20000.lvji.manager.delegate.base.BaseLifecycleFragment;
import com.t20000.lvji.manager.delegate.extra.RouteExtra;
import com.t20000.lvji.util.CheckProgressUtil;
import com.t20000.lvji.util.UIHelper;

public class RouteDelegateFragment extends BaseLifecycleFragment {

    private Activity _activity;

    @Override
    public void onAttach(Activity activity) {
        // Assigned before super.onAttach, so any attach listener that super triggers already sees
        // the activity.
        _activity = activity;
        super.onAttach(activity);
    }

    public static RouteDelegateFragment newInstance() {
        return new RouteDelegateFragment();
    }

    /**
     * Runs the task at once if the fragment is already attached; otherwise on the next attach
     * callback only, then unregisters itself.
     */
    private void waitOnAttach(final Runnable runnable) {
        if (isAdded()) {
            runnable.run();
            return;
        }
        getMyLifecycle().addListener(new SimpleMyLifecycleAdapter() {
            @Override
            public void onAttach() {
                runnable.run();
                // Unregistering keeps the task from running again on any later attach.
                getMyLifecycle().removeListener(this);
            }
        });
    }

    /**
     * Example: an extra of type TYPE_CHAT (5) goes to jumpChat, which reads username, nickname,
     * avatar and chatType. TYPE_FOREGROUND_NOTIFICATION_MAIN (7) and TYPE_SCENIC_VOICE_PLAY (8)
     * both call jumpApp and read nothing from the extra.
     */
    public void startJump(RouteExtra extra) {
        if (extra == null) {
            return;
        }

        int type = extra.getType();
        if (type == RouteJumpType.TYPE_LVJI_HEADLINE) {
            jumpLvjiHeadLine();
        } else if (type == RouteJumpType.TYPE_CIRCLE_DETAIL) {
            jumpCircleDetail(extra);
        } else if (type == RouteJumpType.TYPE_ORDER_MSG) {
            jumpOrderMsg(extra);
        } else if (type == RouteJumpType.TYPE_EXPERIENCE_VIP_EXPIRED) {
            jumpExperienceVip(extra);
        } else if (type == RouteJumpType.TYPE_CHAT) {
            jumpChat(extra);
        } else if (type == RouteJumpType.TYPE_ENTER_SCENIC) {
            jumpScenic(extra);
        } else if (type == RouteJumpType.TYPE_FOREGROUND_NOTIFICATION_MAIN) {
            jumpApp();
        } else if (type == RouteJumpType.TYPE_OFFICIAL_MSG) {
            jumpOfficialNotice();
        } else if (type == RouteJumpType.TYPE_SCENIC_VOICE_PLAY) {
            jumpApp();
        }
    }

    private void jumpApp() {
        waitOnAttach(new Runnable() {
            @Override
            public void run() {
                Activity currentActivity = AppManager.getAppManager().currentActivity();
                // The app is brought forward only when AppManager reports a live current activity;
                // it is moved using the application context, not the fragment's activity.
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    CheckProgressUtil checkProgress = AppContext.getInstance().getManagerFactory().getUtilManager().getCheckProgressUtil();
                    checkProgress.moveActivityToForeground(AppContext.getInstance());
                }
            }
        });
    }

    private void jumpScenic(final RouteExtra extra) {
        waitOnAttach(new Runnable() {
            @Override
            public void run() {
                // The cast assumes a String was stored; a value of another type throws
                // ClassCastException when the task runs, and an absent key passes null.
                String scenicId = (String) extra.get("scenicId");
                UIHelper.showScenic(_activity, scenicId);
            }
        });
    }

    private void jumpChat(final RouteExtra extra) {
        waitOnAttach(new Runnable() {
            @Override
            public void run() {
                String username = (String) extra.get("username");
                String nickName = (String) extra.get("nickname");
                String avatar = (String) extra.get("avatar");
                // chatType stays boxed, so a missing key passes null on to showChat.
                final Integer chatType = (Integer) extra.get("chatType");

                UIHelper.showChat(_activity, username, nickName, avatar, chatType);
            }
        });
    }

    private void jumpLvjiHeadLine() {
        waitOnAttach(new Runnable() {
            @Override
            public void run() {
                UIHelper.showLvjiHeadLine(_activity);
            }
        });
    }

    private void jumpCircleDetail(final RouteExtra extra) {
        waitOnAttach(new Runnable() {
            @Override
            public void run() {
                // An absent circleId is passed on as null.
                String circleId = (String) extra.get("circleId");
                UIHelper.showPostDetail(_activity, circleId);
            }
        });
    }

    /**
     * The extra is accepted but not read; the order message screen takes only the activity.
     */
    private void jumpOrderMsg(final RouteExtra extra) {
        waitOnAttach(new Runnable() {
            @Override
            public void run() {
                UIHelper.showNotifyMessage(_activity);
            }
        });
    }

    private void jumpExperienceVip(final RouteExtra extra) {
        waitOnAttach(new Runnable() {
            @Override
            public void run() {
                // Both values stay boxed or null, so a missing key reaches showExperienceVip as
                // null rather than a default.
                Boolean isExperience = (Boolean) extra.get("isExperience");
                String experienceTime = (String) extra.get("experienceTime");

                UIHelper.showExperienceVip(_activity, isExperience, experienceTime);
            }
        });
    }

    private void jumpOfficialNotice() {
        waitOnAttach(new Runnable() {
            @Override
            public void run() {
                // Takes only the activity; no extra data is passed to the official notice screen.
                UIHelper.showOfficialNotice(_activity);
            }
        });
    }
}
