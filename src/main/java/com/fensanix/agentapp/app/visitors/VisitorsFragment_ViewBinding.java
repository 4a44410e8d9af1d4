/*
 * Looks up three optional views (the drawer, the right-hand navigation and the tabs) under the
 * fragment's root and assigns them to VisitorsFragment fields. Unbind later nulls those fields and
 * the binding's own target reference.
 */
package com.fensanix.agentapp.app.visitors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class VisitorsFragment_ViewBinding implements Unbinder {
	private VisitorsFragment target;

	@UiThread
	public VisitorsFragment_ViewBinding(VisitorsFragment target, View source) {
		this.target = target;

		// Optional lookups leave a field null when the layout lacks that id, so code using these
		// fields has to allow for null.
		target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
		target.mNavigation = Utils.findOptionalViewAsType(source, R.id.drawer_navigation_right, "field 'mNavigation'", NavigationView.class);
		target.tabLayout = Utils.findOptionalViewAsType(source, R.id.fragment_visitor_tabs, "field 'tabLayout'", TabLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VisitorsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first makes any later unbind call fail at the check above.
		this.target = null;

		target.drawerLayout = null;
		target.mNavigation = null;
		target.tabLayout = null;
	}
}
