/*
 * List row that shows one of three placeholder states for a comment list: loading, empty or error.
 * The state is chosen by the bound item's type, and a fresh layout is inflated into a single
 * container on each render.
 */
package com.t20000.lvji.ui.circle.tpl;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.BaseLoadViewData;
import com.t20000.lvji.util.TDevice;

public class CommentLoadViewTpl extends BaseTpl<BaseLoadViewData> {

    @BindView(R.id.container)
    FrameLayout container;

    @Override
    public int onLayoutId() {
        return R.layout.item_base_loadview;
    }

    @Override
    public void onLayoutAfter() {
        // Bottom padding is the screen height minus the status bar minus a fixed 237 dp, cast to
        // int. For example, 1920 − 60 − 711 (237 dp at density 3) gives 1149 px.
        container.setPadding(0, 0, 0, (int) (TDevice.getScreenHeight() - TDevice.getStatusBarHeight() - TDevice.dpToPixel(237)));
    }

    @Override
    public void render() {
        // Clearing first keeps a reused row to one placeholder. A type outside 0 to 2 leaves the
        // container empty.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // 0: loading, 1: empty, 2: error
        switch (bean.getType()) {
            case 0:
                View load = View.inflate(_activity, R.layout.base_list_loading, null);
                container.addView(load);
                break;
            case 1:
                View empty = View.inflate(_activity, R.layout.load_empty_comment_list, null);
                container.addView(empty);
                break;
            case 2:
                View error = View.inflate(_activity, R.layout.base_list_error, null);
                container.addView(error);
                break;
        }
    }
}
