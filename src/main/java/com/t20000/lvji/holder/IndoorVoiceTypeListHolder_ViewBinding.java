/*
 * Butter Knife binding for IndoorVoiceTypeListHolder. It looks up the name label, list and panel
 * root in the inflated view and routes taps on the close button to the holder's onClick, then
 * undoes all of this in unbind.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;

public class IndoorVoiceTypeListHolder_ViewBinding implements Unbinder {
    private IndoorVoiceTypeListHolder target;

    private View closeListView;

    @UiThread
    public IndoorVoiceTypeListHolder_ViewBinding(final IndoorVoiceTypeListHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, ViewIds.listView, "field 'listView'", ListView.class);
        target.root = Utils.findRequiredViewAsType(source, ViewIds.root, "field 'root'", LinearLayout.class);
        closeListView = Utils.findRequiredView(source, ViewIds.closeList, "method 'onClick'");
        // The debouncing listener drops further taps until the main thread has finished handling
        // the first one.
        closeListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndoorVoiceTypeListHolder target = this.target;
        // Unbinding twice throws; the target is cleared first so later calls fail, and then the
        // fields and click listener are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.listView = null;
        target.root = null;

        closeListView.setOnClickListener(null);
        closeListView = null;
    }
}
