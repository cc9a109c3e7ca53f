/*
 * Connects CircleTopicTpl to its item layout by looking up five required views by id and assigning
 * them, typed, to the template's fields. unbind() clears those fields and throws if it is called a
 * second time. No click listeners are set here; item clicks reach the template through
 * onItemClick.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CircleTopicTpl_ViewBinding implements Unbinder {
	private CircleTopicTpl target;
	
	@UiThread
	public CircleTopicTpl_ViewBinding(CircleTopicTpl target, View source) {
		this.target = target;
		
		// Each lookup fails with the quoted field name if the view is missing or has another type.
		target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", ImageView.class);
		target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
		target.topicTag = Utils.findRequiredViewAsType(source, R.id.topicTag, "field 'topicTag'", TextView.class);
		target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
		target.partiCount = Utils.findRequiredViewAsType(source, R.id.partiCount, "field 'partiCount'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		CircleTopicTpl target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.symbol = null;
		target.topic = null;
		target.topicTag = null;
		target.date = null;
		target.partiCount = null;
	}
}
