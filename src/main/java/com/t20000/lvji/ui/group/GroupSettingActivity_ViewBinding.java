/*
 * Connects GroupSettingActivity's annotated fields and its onClick(View) handler to the views
 * under a given root. The constructor looks up each id and assigns the matching field. For the
 * seven clickable ids it also keeps the view in a private field and attaches a listener that
 * forwards to target.onClick(v). These are exactly the ids the activity's onClick switch handles.
 * unbind() later clears the activity's fields and those listeners in one pass.
 */
package com.t20000.lvji.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class GroupSettingActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind() can null the activity's fields; the first unbind sets it to null, which
     * marks the binding as cleared.
     */
    private GroupSettingActivity target;

    /**
     * Kept only so unbind() can detach their click listeners; changePwd, changePhone and
     * clearCache have no matching field in the activity.
     */
    private View viewAbout;
    private View viewAccountLl;
    private View viewChangeLanguage;
    private View viewChangePwd;
    private View viewChangePhone;
    private View viewClearCache;
    private View viewLogout;

    @UiThread
    public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout;
        // the content view must already be set for the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.account_ll, "field 'account_ll' and method 'onClick'");
        target.account_ll = view;
        viewAccountLl = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap does not open two dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
        target.accountArrow = Utils.findRequiredViewAsType(source, R.id.accountArrow, "field 'accountArrow'", ImageView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.isSetPwd = Utils.findRequiredViewAsType(source, R.id.isSetPwd, "field 'isSetPwd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about, "field 'mAbout' and method 'onClick'");
        // castView throws, naming the field, if the found view is not a TextView.
        target.mAbout = Utils.castView(view, R.id.about, "field 'mAbout'", TextView.class);
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
        view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.changeLanguage, "field 'changeLanguage' and method 'onClick'");
        target.changeLanguage = Utils.castView(view, R.id.changeLanguage, "field 'changeLanguage'", LinearLayout.class);
        viewChangeLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three ids are bound only for clicks; the activity declares no fields for them.
        view = Utils.findRequiredView(source, R.id.changePwd, "method 'onClick'");
        viewChangePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.changePhone, "method 'onClick'");
        viewChangePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearCache, "method 'onClick'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupSettingActivity target = this.target;
        // A second unbind() throws, because the first one nulls target before clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.account_ll = null;
        target.account = null;
        target.accountArrow = null;
        target.phone = null;
        target.isSetPwd = null;
        target.mAbout = null;
        target.language = null;
        target.logout = null;
        target.changeLanguage = null;

        // Removing the listeners drops their captured reference to the activity, since each
        // anonymous listener holds the final target.
        viewAccountLl.setOnClickListener(null);
        viewAccountLl = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewChangeLanguage.setOnClickListener(null);
        viewChangeLanguage = null;
        viewChangePwd.setOnClickListener(null);
        viewChangePwd = null;
        viewChangePhone.setOnClickListener(null);
        viewChangePhone = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
    }
}
