/*
 * Swaps the fragment in a container view for the one a subclass picks for the given state.
 */
package com.fensanix.agentapp.app.util.modeless;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseFragmentRouter<T> implements IFragmentRouter<T> {

    private static final long FADE_DEFAULT_TIME = 300;
    private static final long MOVE_DEFAULT_TIME = 1000;

    @Override
    public void route(FragmentManager fragmentManager, View view, T state, ViewModelOwner viewModelOwner) {
        Fragment nextFragment = getFragmentForState(state);
        // The swap is skipped when the manager already holds a fragment with the new fragment's
        // tag.
        if (fragmentManager.findFragmentByTag(nextFragment.getTag()) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(view.getId(), nextFragment);
            // commitAllowingStateLoss lets the swap run even after the host has saved its state,
            // though the change may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    protected abstract <V extends Fragment & ViewModelOwnerBind> V getFragmentForState(T state);
}
