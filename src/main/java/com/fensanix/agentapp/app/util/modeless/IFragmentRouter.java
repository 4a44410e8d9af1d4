/*
 * Routes a state to fragment content shown in the given container view, with a view-model owner.
 */
package com.fensanix.agentapp.app.util.modeless;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public interface IFragmentRouter<T> {

    void route(FragmentManager fragmentManager, View view, T state, ViewModelOwner viewModelOwner);
}
