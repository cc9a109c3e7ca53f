/*
 * Resolves an incoming link from its "dk" and "sk" intent extras: it closes the ad welcome screen
 * if open, registers the pair with the distributor service, and asks the API to resolve sk. The
 * API callbacks below show a wait dialog and disabled overlay while the request runs, open the
 * scenic named by the returned value on success, and finish the screen in every outcome.
 */
package com.t20000.lvji.ui.common;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.DeByKey;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.service.DistributorManagerService;
import com.t20000.lvji.util.UIHelper;

public class MLinksResolveActivity extends BaseActivity {

    @BindView(R.ViewIds.extraInfo)
    TextView extraInfo;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        String dk = getIntent().getStringExtra("dk");
        String sk = getIntent().getStringExtra("sk");
        LogUtil.d("dk=" + dk + "&sk=" + sk);

        // Both extras must be non-empty; otherwise the activity finishes at once without any
        // request.
        if (!TextUtils.isEmpty(dk) && !TextUtils.isEmpty(sk)) {
            Activity activity = AppManager.getActivity(AdWelcomeActivity.class);
            if (activity != null) {
                activity.finish();
                // Passing 0, 0 closes the welcome screen without an exit animation.
                activity.overridePendingTransition(0, 0);
            }
            DistributorManagerService.executeAdd(this,dk,sk,null);
            // Passing this as the callback routes the reply to onApiStart, onApiSuccess and
            // onApiError below.
            ApiClient.getApi().deByKey(this, sk);
        }
        else {
            finish();
        }
    }


    @Override
    public void onApiStart(String apiName) {
        super.onApiStart(apiName);
        showDisableView();
        showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String apiName) {
        super.onApiSuccess(result, apiName);
        hideWaitDialog();
        hideDisableView();
        if (result.isOK()) {
            DeByKey deByKey = (DeByKey) result;
            String value = deByKey.getValue();
            UIHelper.showScenic(_activity, value);
        } else {
            AppContext.getInstance().handleErrorCode(_activity, result.status,result.msg);
        }
        // Finishes whether or not the result was OK, after either opening the scenic or handling
        // the error code.
        finish();
    }

    @Override
    protected void onApiError(String apiName) {
        super.onApiError(apiName);
        hideWaitDialog();
        hideDisableView();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public int onLayoutId() {
        return R.layout.activity_magic_resolve;
    }
}
