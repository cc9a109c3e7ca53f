/*
 * Connects CircleImageTpl to its item layout. The constructor looks up each required view by id,
 * assigns it to the template's field and attaches debounced click listeners that forward to
 * onClick or clickShare. unbind() reverses this by clearing the template's fields and removing
 * every listener, and it can succeed only once per binding. After unbind the template's view
 * fields are null and its views no longer deliver clicks.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.picker.NineGridView;

public class CircleImageTpl_ViewBinding implements Unbinder {
	/**
	 * Holds the template until unbind; null afterwards marks the binding as cleared.
	 */
	private CircleImageTpl target;
	
	/**
	 * The clicked views are kept here, apart from the template's fields, so unbind can remove
	 * their listeners after those fields are nulled.
	 */
	private View avatarClickView;
	private View nameClickView;
	private View actionsLayoutClickView;
	private View commentClickView;
	private View likeClickView;
	private View likeIconClickView;
	private View shareClickView;
	
	@UiThread
	public CircleImageTpl_ViewBinding(final CircleImageTpl target, View source) {
		this.target = target;
		
		View view;
		// findRequiredView fails with the quoted description if the id is missing from the layout,
		// and castView checks the view's type. The debouncing listener keeps rapid repeated taps
		// from each running the handler.
		view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
		target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
		avatarClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
		target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
		nameClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// date, expandableText and nineGrid need only a typed lookup because they have no click
		// handler.
		target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
		target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandableText, "field 'expandableText'", ExpandableTextView.class);
		target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'", NineGridView.class);
		view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
		target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
		commentClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.likeIcon, "field 'likeIcon' and method 'onClick'");
		target.likeIcon = Utils.castView(view, R.id.likeIcon, "field 'likeIcon'", ImageView.class);
		likeIconClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onClick'");
		target.like = Utils.castView(view, R.id.like, "field 'like'", TextView.class);
		likeClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'clickShare'");
		target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
		shareClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickShare();
			}
		});
		// The template has no field for actionsLayout; only its listener is set, and it forwards
		// to onClick with the view's own id.
		view = Utils.findRequiredView(source, R.id.actionsLayout, "method 'onClick'");
		actionsLayoutClickView = view;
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
		CircleImageTpl target = this.target;
		// A second unbind call throws, since target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Clearing the fields drops the template's references to the views, and removing the
		// listeners stops the views from calling back into it.
		target.avatar = null;
		target.name = null;
		target.date = null;
		target.expandableText = null;
		target.nineGrid = null;
		target.comment = null;
		target.likeIcon = null;
		target.like = null;
		target.share = null;
		
		avatarClickView.setOnClickListener(null);
		avatarClickView = null;
		nameClickView.setOnClickListener(null);
		nameClickView = null;
		commentClickView.setOnClickListener(null);
		commentClickView = null;
		likeIconClickView.setOnClickListener(null);
		likeIconClickView = null;
		likeClickView.setOnClickListener(null);
		likeClickView = null;
		shareClickView.setOnClickListener(null);
		shareClickView = null;
		actionsLayoutClickView.setOnClickListener(null);
		actionsLayoutClickView = null;
	}
}
