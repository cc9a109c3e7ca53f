/*
 * An IntentService that keeps a local store of distributor records per user and reports unbound
 * ones to the server. Callers use executeAdd, executeUpdate or executeBind, each of which packs
 * its arguments into an intent and starts the service. onHandleIntent runs on the IntentService
 * worker thread, reads every extra, checks the ones its action needs, and dispatches to add,
 * update or bind. Each of those hands its work to the shared AsyncExecutor instead of doing it on
 * the worker thread. bind is also called at the end of update, so after a bulk save the unbound
 * records are pushed to the server. Failures are only printed or logged, and nothing is reported
 * back to callers.
 */
package com.t20000.lvji.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.DistributorInfo;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.TDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description : 经销商服务
 */
public class DistributorManagerService extends IntentService {

    /**
     * The class name is used as a prefix so these actions cannot clash with actions from other
     * components.
     */
    public static final String ACTION_ADD = DistributorManagerService.class.getName() + ".add";
    public static final String ACTION_UPDATE = DistributorManagerService.class.getName() + ".update";
    public static final String ACTION_BIND = DistributorManagerService.class.getName() + ".bind";
    public static final String BUNDLE_KEY_USER_ID = "userId";
    public static final String BUNDLE_KEY_DISTRIBUTORS = "distributors";
    public static final String BUNDLE_KEY_DISTRIBUTOR_ID = "distributorId";
    public static final String BUNDLE_KEY_SCENIC_ID = "scenicId";

    public DistributorManagerService() {
        super("DistributorManager");
    }


    /**
     * userId may be empty; only distributorId and scenicId are checked before saving.
     */
    public static void executeAdd(Context context, String distributorId, String scenicId, String userId) {
        Intent intent = new Intent(context, DistributorManagerService.class);
        intent.setAction(ACTION_ADD);
        intent.putExtra(BUNDLE_KEY_DISTRIBUTOR_ID, distributorId);
        intent.putExtra(BUNDLE_KEY_SCENIC_ID, scenicId);
        intent.putExtra(BUNDLE_KEY_USER_ID, userId);
        context.startService(intent);
    }

    /**
     * The list must be an ArrayList so it can travel as a Serializable extra; onHandleIntent casts
     * it back to that type.
     */
    public static void executeUpdate(Context context, ArrayList<DistributorInfo> distributors, String userId) {
        Intent intent = new Intent(context, DistributorManagerService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(BUNDLE_KEY_DISTRIBUTORS, distributors);
        intent.putExtra(BUNDLE_KEY_USER_ID, userId);
        context.startService(intent);
    }

    public static void executeBind(Context context, String userId) {
        Intent intent = new Intent(context, DistributorManagerService.class);
        intent.setAction(ACTION_BIND);
        intent.putExtra(BUNDLE_KEY_USER_ID, userId);
        context.startService(intent);
    }

    /**
     * All extras are read up front whatever the action, and the unused ones are just null. An
     * intent with an unknown action or failed checks is dropped silently.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        String userId = intent.getStringExtra(BUNDLE_KEY_USER_ID);
        String scenicId = intent.getStringExtra(BUNDLE_KEY_SCENIC_ID);
        String distributorId = intent.getStringExtra(BUNDLE_KEY_DISTRIBUTOR_ID);
        Serializable distributors = intent.getSerializableExtra(BUNDLE_KEY_DISTRIBUTORS);
        if (ACTION_ADD.equals(action)) {
            if (TextUtils.isEmpty(distributorId) || TextUtils.isEmpty(scenicId)) {
                return;
            }
            add(distributorId, scenicId, userId);
        } else if (ACTION_UPDATE.equals(action)) {
            if (distributors == null || TextUtils.isEmpty(userId)) {
                return;
            }
            // The cast holds because executeUpdate is the only shown sender of this extra and it
            // always passes an ArrayList<DistributorInfo>.
            update((ArrayList<DistributorInfo>) distributors, userId);
        } else if (ACTION_BIND.equals(action)) {
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            bind(userId);
        }

    }

    /**
     * running() returns a status string for runAfter to log; an exception from the DAO is printed
     * and turns into the failure string.
     */
    private void add(final String distributorId, final String scenicId, final String userId) {
        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Object>() {
            @Override
            protected Object running() {
                try {
                    DaoOperate.getInstance().addDistributorInfo(distributorId, scenicId, userId);
                    return "更新成功";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "更新失败";
            }

            @Override
            protected void runAfter(Object o) {
                LogUtil.d(o);
            }
        });
    }

    private void update(final ArrayList<DistributorInfo> distributors, final String userId) {
        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Object>() {
            @Override
            protected Object running() {
                try {
                    // Builds two parallel arrays from the list, so index i of ids and index i of
                    // scenicIds come from the same record. For example, records (d1,s1) and
                    // (d2,s2) give ids [d1,d2] and scenicIds [s1,s2].
                    String[] ids = new String[distributors.size()];
                    String[] scenicIds = new String[distributors.size()];
                    if (distributors != null && distributors.size() > 0) {
                        for (int i = 0; i < distributors.size(); i++) {
                            DistributorInfo distributorInfo = distributors.get(i);
                            ids[i] = distributorInfo.getDistributorId();
                            scenicIds[i] = distributorInfo.getScenicId();
                        }
                    }
                    // All records are saved in one call before binding, so bind then sees them
                    // among the unbound records of this user.
                    DaoOperate.getInstance().addDistributorInfo(ids, scenicIds, userId);
                    // Runs only when the save did not throw; bind hands its own work to the
                    // executor.
                    bind(userId);
                    return "更新成功";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "更新失败";
            }

            @Override
            protected void runAfter(Object o) {
                LogUtil.d(o);
            }
        });

    }

    /**
     * For each unbound record of the user, calls the server with the device IMEI, distributor id,
     * scenic id and userId.
     */
    private void bind(final String userId) {
        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Object>() {
            @Override
            protected Object running() {
                List<com.t20000.lvji.db.DistributorInfo> unBindDistributorInfo = DaoOperate.getInstance().getUnBindDistributorInfo(userId);
                if (unBindDistributorInfo != null) {
                    for (int i = 0; i < unBindDistributorInfo.size(); i++) {
                        com.t20000.lvji.db.DistributorInfo distributorInfo = unBindDistributorInfo.get(i);
                        try {
                            // The record is saved again with userId only when the server answers
                            // OK. A failed or throwing call leaves it unbound for the next bind,
                            // and the try sits inside the loop so one failure does not stop the
                            // other records.
                            if (ApiClient.getApi().userBindDistributor(TDevice.getIMEI(), distributorInfo.getDistributorId(), distributorInfo.getScenicId(), userId).isOK()) {
                                DaoOperate.getInstance().addDistributorInfo(distributorInfo.getDistributorId(), distributorInfo.getScenicId(), userId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Nothing is reported, so runAfter has nothing to do.
                return null;
            }

            @Override
            protected void runAfter(Object o) {

            }
        });

    }
}
