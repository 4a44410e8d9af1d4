/*
 * Implemented by routed views and fragments to receive the view-model owner they use.
 */
package com.fensanix.agentapp.app.util.modeless;

public interface ViewModelOwnerBind {

    void bind(ViewModelOwner viewModelOwner);
}
