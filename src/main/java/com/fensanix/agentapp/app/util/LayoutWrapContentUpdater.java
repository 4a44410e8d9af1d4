package com.fensanix.agentapp.app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes a view tree measure its wrap_content sizes anew. A recycled row keeps the sizes measured
 * for its previous content; marking the tree dirty makes the next layout pass fit the new one.
 */
public class LayoutWrapContentUpdater {

    /**
     * Re-measures the containers of the tree; leaf views keep their cached measurement.
     */
    public static void wrapContentAgain(ViewGroup subTreeRoot) {
        wrapContentAgain(subTreeRoot, false);
    }

    /**
     * relayoutAllNodes also marks the leaf views, e.g. after their text has changed.
     */
    public static void wrapContentAgain(ViewGroup subTreeRoot, boolean relayoutAllNodes) {
        if (subTreeRoot == null) {
            return;
        }
        markDirty(subTreeRoot, relayoutAllNodes);
        subTreeRoot.requestLayout();
    }

    /**
     * Sets the view's height back to wrap_content, e.g. after its hint changed, so it fits the new
     * text instead of keeping the height it had.
     */
    public static void resetViewHeightToWrapContent(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        } else {
            view.requestLayout();
        }
    }

    private static void markDirty(ViewGroup group, boolean relayoutAllNodes) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                markDirty((ViewGroup) child, relayoutAllNodes);
            } else if (relayoutAllNodes) {
                child.forceLayout();
            }
        }
        group.forceLayout();
    }
}
