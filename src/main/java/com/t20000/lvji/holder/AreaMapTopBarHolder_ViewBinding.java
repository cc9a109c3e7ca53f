/*
 * Binds an AreaMapTopBarHolder's views with ButterKnife: the constructor finds the top bar and
 * triangle image in the source view and sends debounced clicks on the profile toggle to the
 * holder's click method, and unbind undoes all of it.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class AreaMapTopBarHolder_ViewBinding implements Unbinder {
    private AreaMapTopBarHolder target;

    private View view2131297679;

    @UiThread
    public AreaMapTopBarHolder_ViewBinding(final AreaMapTopBarHolder target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
        target.triangle = Utils.findRequiredViewAsType(source, R.ViewIds.triangle, "field 'triangle'", ImageView.class);
        // The toggle is kept in a field only so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.ViewIds.toggleProfile, "method 'click'");
        view2131297679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaMapTopBarHolder target = this.target;
        // unbind can run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.triangle = null;

        // Removing the listener stops the toggle view from holding a reference back to the holder.
        view2131297679.setOnClickListener(null);
        view2131297679 = null;
    }
}
