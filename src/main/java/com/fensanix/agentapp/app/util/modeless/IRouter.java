/*
 * Routes a state to content shown inside the given root view group.
 */
package com.fensanix.agentapp.app.util.modeless;

import android.view.ViewGroup;

public interface IRouter<T> {

    void route(ViewGroup root, T state, ViewModelOwner viewModelOwner);
}
