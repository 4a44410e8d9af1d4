/*
 * Lets a component expose a list of its views as shared elements.
 */
package com.fensanix.agentapp.app.util.modeless;

import android.view.View;

import java.util.List;

public interface HasSharedElements {

    List<View> getSharedElements();
}
