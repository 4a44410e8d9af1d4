/*
 * Bottom sheet base like the full-screen variant, but sized to its content: subclasses supply a
 * layout, and when the dialog is shown the sheet keeps full width and content height. Its drag
 * behavior and outside-tap click handler are removed, and the surrounding containers turn
 * transparent. The changes run in the show listener because the fragment view is attached only by
 * then.
 */
package com.fensanix.agentapp.app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.JivoViewUtils;

public abstract class AbstractWrapBottomSheetDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Let the bottom sheet wrap its content in height and clear the backgrounds around it
                View coordinator = JivoViewUtils.findParent(getView(),R.id.container);
                // With no click listener on the outside-touch area, tapping beside the sheet does
                // not run the handler the dialog installed.
                coordinator.findViewById(R.id.touch_outside).setOnClickListener(null);
                View bottomSheetView = coordinator.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams();
                // WRAP_CONTENT lets the sheet height follow the layout, while width still spans
                // the screen.
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                // Dropping the behavior stops the bottom sheet logic from dragging or collapsing
                // the sheet.
                params.setBehavior(null);
                bottomSheetView.setLayoutParams(params);

                coordinator.setBackgroundColor(Color.TRANSPARENT);
                ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
            }
        });
        return dialog;
    }

    protected abstract int getLayoutRes();
}
