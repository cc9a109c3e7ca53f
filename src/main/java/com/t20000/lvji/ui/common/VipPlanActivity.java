/*
 * Hosts VipFragment over the whole screen and passes it the title bar configuration that arrives
 * in the intent under "configWrapper".
 */
package com.t20000.lvji.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.ui.frag.VipFragment;
import com.t20000.lvji.wrapper.VipTitleBarConfigWrapper;

public class VipPlanActivity extends BaseActivity {
    private static final String TAG = "VipFragment";

    private VipTitleBarConfigWrapper config;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The extra is passed on as is, even if it is null.
        config = (VipTitleBarConfigWrapper) _intent.getSerializableExtra("configWrapper");
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // After the activity is recreated, the fragment manager restores the tagged fragment, so
        // adding it again would stack a duplicate.
        if (fm.findFragmentByTag(TAG) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle args = BaseFragment.createArgs();
            args.putSerializable("configWrapper", config);
            Fragment f = BaseFragment.newInstance(VipFragment.class, args);
            // The fragment goes into the activity's root content container rather than into a view
            // from activity_vip_plan.
            ft.add(android.R.id.content, f, TAG).commit();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_vip_plan;
    }
}
