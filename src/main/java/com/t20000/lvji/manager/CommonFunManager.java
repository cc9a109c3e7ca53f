/*
 * Singleton holding shared customer-service and contact actions that run against a
 * FragmentActivity. A service call goes through a confirm dialog, then a call-phone permission
 * request, then the dialer; contact upload runs only for a logged-in user who has agreed in
 * LocalContactConfig, and then only after the read-contacts permission is granted. Permission and
 * utility objects come from the ManagerFactory returned by getFactory, so init must have run
 * first.
 */
package com.t20000.lvji.manager;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.t20000.lvji.base.util.IntentUtil;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.user.LocalContactConfig;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.delegate.listener.PermissionCallback;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.util.ClickUtil;
import com.t20000.lvji.util.LocalContactHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.dialog.CallPhonePermRationaleDialog;
import com.t20000.lvji.widget.dialog.ReadContactPermRationaleDialog;

import java.util.List;

public class CommonFunManager extends BaseManager {
    public static CommonFunManager getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {

        private static final CommonFunManager instance = new CommonFunManager();
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        return getInstance();
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    private CommonFunManager() {

    }

    /**
     * Private, and reached only from the confirm dialog in callServicePhone, so the permission
     * prompt always follows the user's confirmation.
     */
    private void callCustomer(final FragmentActivity activity) {
        final ClickUtil clickUtil = getFactory().getUtilManager().getClickUtil();
        getFactory().getPermissionManager().requestCallPhone(activity, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The grant may arrive after the activity has gone; dialing is skipped when it is
                // null or finishing.
                if (activity != null && !activity.isFinishing()) {
                    IntentUtil.callPhoneNumber(activity, "400-555-0100");
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Both rationale buttons get the nothingClick listener from the ClickUtil fetched
                // before the request, so the callback can capture it.
                new CallPhonePermRationaleDialog(activity)
                        .setLeftButtonClick(clickUtil.nothingClick())
                        .setRightButtonClick(clickUtil.nothingClick());
            }
        });
    }

    public void connectCustomerService(final FragmentActivity activity) {
        UIHelper.showUDeskService(activity);
    }

    public void callServicePhone(final FragmentActivity activity) {
        new ConfirmDialog(activity)
                .render("400-555-0100", "呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callCustomer(activity);
                    }
                }).show();
    }

    /**
     * Returns without any feedback when the user is not logged in or has not agreed to contact
     * reading.
     */
    public void uploadContact(FragmentActivity activity) {
        UserInfoManager userInfoManager = getFactory().getUserInfoManager();
        if (userInfoManager.isLogin()) {
            LocalContactConfig config = ConfigFactory.create(LocalContactConfig.class);
            if (config.isAgreedReadContact()) {
                // Final copy so the anonymous permission callback can capture the activity.
                final FragmentActivity fActivity = activity;
                getFactory().getPermissionManager().requestReadContact(activity, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The helper returned here is not kept; the upload itself goes through the
                        // static LocalContactHelper.uploadContact.
                        getFactory().getUtilManager().getLocalContactHelper();
                        LocalContactHelper.uploadContact();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        new ReadContactPermRationaleDialog(fActivity)
                                .show();
                    }
                });
            }
        }

    }

}
