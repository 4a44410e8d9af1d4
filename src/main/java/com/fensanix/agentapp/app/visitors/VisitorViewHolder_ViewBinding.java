/*
 * Fills a VisitorViewHolder's six view fields from a row view when the binding is constructed, and
 * clears them again on unbind so the holder drops its view references. The constructor must run
 * before unbind, and unbind may run only once for each binding.
 */
package com.fensanix.agentapp.app.visitors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.MultiAgentViewLogo;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class VisitorViewHolder_ViewBinding implements Unbinder {
	private VisitorViewHolder target;

	@UiThread
	public VisitorViewHolder_ViewBinding(VisitorViewHolder target, View source) {
		this.target = target;

		// Each required lookup throws if the id is absent or the view is not of the given type,
		// and the quoted field description goes into that error message.
		target.statusView = Utils.findRequiredViewAsType(source, R.id.visitor_agent_status, "field 'statusView'", ImageView.class);
		target.agentView = Utils.findRequiredViewAsType(source, R.id.visitor_agent_image, "field 'agentView'", MultiAgentViewLogo.class);
		target.imageView = Utils.findRequiredViewAsType(source, R.id.visitor_image, "field 'imageView'", ViewLogo.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.visitor_text, "field 'title'", TextView.class);
		target.nameView = Utils.findRequiredViewAsType(source, R.id.visitor_name, "field 'nameView'", TextView.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.visitor_time, "field 'time'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VisitorViewHolder target = this.target;
		// A second unbind throws here, because the first call has already nulled the target
		// reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.statusView = null;
		target.agentView = null;
		target.imageView = null;
		target.title = null;
		target.nameView = null;
		target.time = null;
	}
}
