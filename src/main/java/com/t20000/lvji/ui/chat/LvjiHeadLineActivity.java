/*
 * Sets the headline title on the top bar and hosts a LvjiMessageFragment in the container under a
 * fixed tag.
 */
package com.t20000.lvji.ui.chat;

import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.ui.chat.frag.LvjiMessageFragment;
import com.t20000.lvji.widget.TopBarView;

public class LvjiHeadLineActivity extends BaseActivity {

    private static final String TAG = "LvjiMessageFragment";

    @BindView(R.id.topBar) TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle(getString(R.string.str_app_headline), true);
        // The fragment is added only when none with this tag exists, so a recreated activity whose
        // fragment manager has already restored it does not get a second copy.
        if (fm.findFragmentByTag(TAG) == null) {
            FragmentTransaction trans = fm.beginTransaction();
            trans.add(R.id.container, BaseFragment.newInstance(LvjiMessageFragment.class), TAG);
            trans.commit();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_lvji_head_line;
    }

}
