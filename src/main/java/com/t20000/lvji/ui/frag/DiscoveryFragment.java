/*
 * Inflates the discovery layout and, after layout, sets a fixed title on its top bar; it loads no
 * data of its own.
 */
package com.t20000.lvji.ui.frag;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.widget.TopBarView;

public class DiscoveryFragment extends BaseFragment {
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;

    @Override
    public int onLayoutId() {
        return R.layout.frag_main_discovery;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("旅行发现");
    }
}
