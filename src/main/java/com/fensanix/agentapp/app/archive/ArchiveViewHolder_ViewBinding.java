/*
 * Injects the six views of an archive list row into the fields of an ArchiveViewHolder, and clears
 * them again in unbind. Each lookup requires the view to exist and to have the stated type, so a
 * layout that does not match fails when the binding is built rather than later in bind. unbind may
 * be called only once.
 */
package com.fensanix.agentapp.app.archive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.MultiAgentViewLogo;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class ArchiveViewHolder_ViewBinding implements Unbinder {
    private ArchiveViewHolder target;

    @UiThread
    public ArchiveViewHolder_ViewBinding(ArchiveViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType checks both that the id is present and that the view can be cast,
        // and names the field in the error it raises.
        target.agentsTextView = Utils.findRequiredViewAsType(source, R.id.archive_agents, "field 'agentsTextView'", TextView.class);
        target.agentView = Utils.findRequiredViewAsType(source, R.id.archive_agent_image, "field 'agentView'", MultiAgentViewLogo.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.archive_image, "field 'imageView'", ViewLogo.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.archive_text, "field 'title'", TextView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.archive_name, "field 'nameView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.archive_time, "field 'timeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArchiveViewHolder target = this.target;
        // Clearing target at the end makes a repeated unbind throw here rather than clear the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.agentsTextView = null;
        target.agentView = null;
        target.imageView = null;
        target.title = null;
        target.nameView = null;
        target.timeView = null;

        this.target = null;
    }
}
