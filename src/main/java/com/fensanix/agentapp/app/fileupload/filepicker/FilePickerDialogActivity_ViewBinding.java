/*
 * Wires FilePickerDialogActivity's bound views and click handlers. The constructor finds five
 * views by id under the source view, assigns them to the activity's fields, and attaches click
 * listeners to four of them that call the matching activity methods. The view2131296601-style
 * fields keep those four views so that unbind can detach their listeners. unbind clears every
 * reference and can succeed only once.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class FilePickerDialogActivity_ViewBinding implements Unbinder {
    private FilePickerDialogActivity target;

    private View view2131296601;
    private View view2131296266;
    private View view2131296264;
    private View view2131296267;

    @UiThread
    public FilePickerDialogActivity_ViewBinding(FilePickerDialogActivity target) {
        // With no source given, the search starts at the window's decor view, which covers the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilePickerDialogActivity_ViewBinding(final FilePickerDialogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, using the description string to name the
        // field and method in the error.
        view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'rootClicked'");
        target.root = view;
        view2131296601 = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the current click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rootClicked();
            }
        });
        // imageRecycler has no click handler, so it needs no field here for unbinding.
        target.imageRecycler =
            Utils.findRequiredViewAsType(source, R.id.act_filepicker_image_recycler, "field 'imageRecycler'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.act_filepicker_photo_btn, "field 'btnPhoto' and method 'onCameraClicked'");
        target.btnPhoto = view;
        view2131296266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCameraClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.act_filepicker_document_txt, "field 'txtDocument' and method 'onDocumentClicked'");
        target.txtDocument = view;
        view2131296264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDocumentClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.act_filepicker_photo_txt, "field 'txtPhoto' and method 'onPhotoClicked'");
        target.txtPhoto = view;
        view2131296267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilePickerDialogActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.imageRecycler = null;
        target.btnPhoto = null;
        target.txtDocument = null;
        target.txtPhoto = null;

        // Detaching the listeners drops the anonymous listeners' references to the activity, so
        // the views no longer keep it reachable.
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
        view2131296266.setOnClickListener(null);
        view2131296266 = null;
        view2131296264.setOnClickListener(null);
        view2131296264 = null;
        view2131296267.setOnClickListener(null);
        view2131296267 = null;
    }
}
