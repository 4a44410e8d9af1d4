/*
 * Creates view models of a requested class for the views and fragments bound to it.
 */
package com.fensanix.agentapp.app.util.modeless;

import androidx.lifecycle.ViewModel;

public interface ViewModelOwner {

    <T extends ViewModel> T create(Class<T> viewModelClass);
}
