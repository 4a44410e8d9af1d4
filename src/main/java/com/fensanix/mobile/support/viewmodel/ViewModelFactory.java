/*
 * Hands ViewModelProvider a view model taken from the injected Provider, whatever class is
 * requested.
 */
package com.fensanix.mobile.support.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;
import javax.inject.Provider;

public class ViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {

    private Provider<T> mViewModelProvider;

    @Inject
    public ViewModelFactory(Provider<T> viewModelProvider) {
        this.mViewModelProvider = viewModelProvider;
    }

    @Override
    public <VM extends ViewModel> VM create(Class<VM> modelClass) {
        // Unchecked cast: if modelClass is not T, the mismatch surfaces only where the result is
        // used.
        return (VM) mViewModelProvider.get();
    }

}
