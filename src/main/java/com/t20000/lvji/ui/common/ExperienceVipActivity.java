package com.t20000.lvji.ui.common;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.ui.frag.ExperienceVipUnderwayFragment;

// The experience VIP page (coupons and the count-down) while the experience period runs.
public class ExperienceVipActivity extends BaseActivity {

    @Override
    public int onLayoutId() {
        return R.layout.activity_experience_vip;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        if (fm.findFragmentById(R.id.container) == null) {
            fm.beginTransaction().add(R.id.container, new ExperienceVipUnderwayFragment()).commit();
        }
    }
}
