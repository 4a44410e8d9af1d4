/*
 * Lets a page view receive the view model that drives it through a single bind call.
 */
package com.fensanix.agentapp.app.password_recover;

public interface ViewModelBind<T> {
  void bind(T viewModel);
}
