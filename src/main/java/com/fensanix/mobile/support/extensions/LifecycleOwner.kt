/*
 * Picks a Fragment's view lifecycle owner, or the owner itself otherwise.
 */
package com.fensanix.mobile.support.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

val LifecycleOwner.validLifecycleOwner: LifecycleOwner
  get() = if (this is Fragment) this.viewLifecycleOwner else this
