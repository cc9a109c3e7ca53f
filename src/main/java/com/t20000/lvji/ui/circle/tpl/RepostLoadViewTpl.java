/*
 * Renders the placeholder row of the repost list, filling a frame with a loading, empty or error
 * layout chosen by the bean's type. After layout, the frame gets bottom padding equal to the
 * screen height minus the status bar and a 237dp band. Each render call replaces whatever child
 * the frame held before.
 */
package com.t20000.lvji.ui.circle.tpl;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.BaseLoadViewData;
import com.t20000.lvji.util.TDevice;

public class RepostLoadViewTpl extends BaseTpl<BaseLoadViewData>{
    @BindView(R.id.container)
    FrameLayout container;

    @Override
    public void onLayoutAfter() {
        // Padding is the screen height minus the status bar height minus 237dp converted to
        // pixels, truncated to int. RepostTpl sizes its last-row spacer with the same formula.
        container.setPadding(0, 0, 0, (int)(TDevice.getScreenHeight() - TDevice.getStatusBarHeight()
                - TDevice.dpToPixel(237.0F)));
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_base_loadview;
    }

    @Override
    public void render() {
        // Rows can be rendered again, so the previous state view is removed first; otherwise the
        // views would stack inside the frame.
        if(container.getChildCount()>0){
            container.removeAllViews();
        }
        // 0 = loading, 1 = empty, 2 = error
        switch (bean.getType()){
            case 0:
                View loading = View.inflate(_activity,R.layout.base_list_loading,null);
                container.addView(loading);
                break;
            case 1:
                View empty = View.inflate(_activity,R.layout.load_empty_repost_list,null);
                container.addView(empty);
                break;
            case 2:
                View error = View.inflate(_activity,R.layout.base_list_error,null);
                container.addView(error);
                break;
            // Any other type leaves the frame empty.
            default:
                break;
        }
    }
}
