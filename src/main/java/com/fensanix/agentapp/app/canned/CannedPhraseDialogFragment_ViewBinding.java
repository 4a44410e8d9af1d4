/*
 * Binds the canned-phrase dialog's tab layout, add placeholder, divider and edit button onto the
 * fragment's fields, and sends taps on the two buttons to onAddClick and onEditInit. It adds these
 * to whatever ListBottomSheetDialog_ViewBinding binds on the same fragment. Each required lookup
 * throws if the id is missing or the view has the wrong type. The two clickable views are kept
 * here so unbind can detach their listeners, and unbind may be called only once.
 */
package com.fensanix.agentapp.app.canned;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.filter.ListBottomSheetDialog_ViewBinding;

public class CannedPhraseDialogFragment_ViewBinding extends ListBottomSheetDialog_ViewBinding {

    private CannedPhraseDialogFragment target;

    private View addView;
    private View editView;

    @UiThread
    public CannedPhraseDialogFragment_ViewBinding(
            final CannedPhraseDialogFragment target, View source) {

        // The parent binding runs first on the same target and source, so its views are bound
        // before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.canned_tab, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.canned_add_placeholder, "field 'addButton' and method 'onAddClick'");
        target.addButton = Utils.castView(view, R.id.canned_add_placeholder, "field 'addButton'", TextView.class);
        // Kept only so unbind can remove the listener; it is the same object as target.addButton.
        addView = view;
        // The debounced listener drops a second tap that arrives before the first has been
        // handled, so onAddClick is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddClick();
            }
        });
        target.addDivider = Utils.findRequiredView(source, R.id.canned_add_placeholder_divider, "field 'addDivider'");
        // The id canned_add is bound to editButton and triggers onEditInit; the add action comes
        // from canned_add_placeholder above.
        view = Utils.findRequiredView(source, R.id.canned_add, "field 'editButton' and method 'onEditInit'");
        target.editButton = Utils.castView(view, R.id.canned_add, "field 'editButton'", ImageButton.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditInit();
            }
        });
    }

    @Override
    public void unbind() {
        CannedPhraseDialogFragment target = this.target;
        // A second call finds target already null and throws instead of clearing views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.addButton = null;
        target.addDivider = null;
        target.editButton = null;

        addView.setOnClickListener(null);
        addView = null;
        editView.setOnClickListener(null);
        editView = null;

        // The parent unbind runs last, after this class has dropped its own references and
        // listeners.
        super.unbind();
    }
}
