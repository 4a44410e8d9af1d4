/*
 * Lets a layout be told, by view id, which child it should hide and show.
 */
package com.fensanix.agentapp.app.util;

public interface ConcealableViewGroup {
    void setConceleableViewId(int childId);
}
