/*
 * Connects UserInfoActivity's annotated fields and click handler to its layout for ButterKnife.
 * The constructor looks up each view by id in the source hierarchy and stores it in the matching
 * target field. It also attaches a DebouncingOnClickListener to each of the eight clickable rows,
 * forwarding every tap to target.onClick. The row views are kept in this object's own fields, so
 * unbind can detach their listeners after the target fields are cleared. unbind works only once:
 * it nulls target and throws on a second call.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private UserInfoActivity target;

    /**
     * Clickable rows are held here so unbind can remove their listeners without going through the
     * target, whose fields it clears first.
     */
    private View accountLlView;
    private View avatarLlView;
    private View nameLlView;
    private View sexLlView;
    private View ageLlView;
    private View addressLlView;
    private View qrCodeLlView;
    private View signLlView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the search root, so each id only has to exist somewhere
        // in the activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is missing or the view has another
        // type, with the quoted field name in the message. A layout edit that drops one of these
        // ids therefore fails at bind time instead of leaving a null field.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.accountArrow = Utils.findRequiredViewAsType(source, R.id.accountArrow, "field 'accountArrow'", ImageView.class);
        // account_ll is both a bound field and a click source, hence the combined description. The
        // same view object goes to the target field and to accountLlView.
        view = Utils.findRequiredView(source, R.id.account_ll, "field 'account_ll' and method 'onClick'");
        target.account_ll = view;
        accountLlView = view;
        // DebouncingOnClickListener filters rapid repeated taps and calls doClick only for the
        // ones it accepts. Every row forwards to the single onClick, which branches on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // phone_ll is bound as a field only and gets no click listener.
        target.phone_ll = Utils.findRequiredView(source, R.id.phone_ll, "field 'phone_ll'");
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
        // Rows bound only for clicks have no target field; the reference kept here is the only
        // handle unbind has to them.
        view = Utils.findRequiredView(source, R.id.avatar_ll, "method 'onClick'");
        avatarLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.name_ll, "method 'onClick'");
        nameLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex_ll, "method 'onClick'");
        sexLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.age_ll, "method 'onClick'");
        ageLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_ll, "method 'onClick'");
        addressLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qrCode_ll, "method 'onClick'");
        qrCodeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_ll, "method 'onClick'");
        signLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call fails fast rather than working on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the activity's references to its views once binding ends.
        target.topBar = null;
        target.avatar = null;
        target.name = null;
        target.account = null;
        target.phone = null;
        target.accountArrow = null;
        target.account_ll = null;
        target.phone_ll = null;
        target.sex = null;
        target.age = null;
        target.city = null;
        target.sign = null;

        // Removing each listener stops the views from holding the anonymous listeners, which
        // capture target.
        accountLlView.setOnClickListener(null);
        accountLlView = null;
        avatarLlView.setOnClickListener(null);
        avatarLlView = null;
        nameLlView.setOnClickListener(null);
        nameLlView = null;
        sexLlView.setOnClickListener(null);
        sexLlView = null;
        ageLlView.setOnClickListener(null);
        ageLlView = null;
        addressLlView.setOnClickListener(null);
        addressLlView = null;
        qrCodeLlView.setOnClickListener(null);
        qrCodeLlView = null;
        signLlView.setOnClickListener(null);
        signLlView = null;
    }
}
