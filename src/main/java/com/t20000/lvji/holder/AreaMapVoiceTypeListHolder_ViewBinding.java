/*
 * Binds AreaMapVoiceTypeListHolder's four views with ButterKnife and sends debounced clicks on the
 * dim background, the content card and the close button to the holder's onClick. Each of those
 * three clickable views is kept in a field so unbind can remove its listener.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapVoiceTypeListHolder_ViewBinding implements Unbinder {
    private AreaMapVoiceTypeListHolder target;

    private View view2131296723;
    private View view2131296655;
    private View view2131296603;

    @UiThread
    public AreaMapVoiceTypeListHolder_ViewBinding(final AreaMapVoiceTypeListHolder target, View source) {
        this.target = target;

        View view;
        target.list = Utils.findRequiredViewAsType(source, R.ViewIds.list, "field 'list'", ListView.class);
        // The view is looked up once, kept for the listener, then cast for the field. A missing or
        // wrongly typed view fails here, and the quoted text names the failing field.
        view = Utils.findRequiredView(source, R.ViewIds.dim, "field 'dim' and method 'onClick'");
        target.dim = Utils.castView(view, R.ViewIds.dim, "field 'dim'", ImageView.class);
        view2131296723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.contentLayout, "field 'contentLayout' and method 'onClick'");
        target.contentLayout = Utils.castView(view, R.ViewIds.contentLayout, "field 'contentLayout'", CardView.class);
        view2131296655 = view;
        // The card gets a listener even though onClick ignores it, so taps on the card are used up
        // there and never reach the dim view beneath.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view, R.ViewIds.close, "field 'close'", ImageView.class);
        view2131296603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaMapVoiceTypeListHolder target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.dim = null;
        target.contentLayout = null;
        target.close = null;

        // Listeners are removed before the fields are cleared, because those fields are the only
        // remaining handles to the views.
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296603.setOnClickListener(null);
        view2131296603 = null;
    }
}
