package com.fensanix.mobile.support.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Returns false when the fragment has no context or no input method service. The fragment's own
 * view token is tried first; the focused view of the activity is tried only if that did not hide
 * the keyboard.
 */
fun Fragment.hideSoftKeyboard(): Boolean {
  val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
  return inputMethodManager?.let {
    it.hideSoftInputFromWindow(view?.windowToken, 0) ||
    it.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
  } ?: false
}

/**
 * Extension function for observing LiveData within Fragment
 *
 * Uses the Fragment itself as lifecycle owner and passes every value to the observer
 */
inline fun <T: Any> Fragment.observe(observable: LiveData<T>, crossinline observer: (T) -> Unit = {}) {
  // Bound to the fragment's lifecycle, not its view's, so the observer outlives view recreation
  // and each call adds another observer.
  observable.observe(this) { observer(it) }
}

/**
 * Extension function for observing LiveData of not null value within Fragment
 *
 * Uses the Fragment's view lifecycle owner and skips null values
 */
inline fun <T> Fragment.observeInView(observable: LiveData<T>, crossinline observer: (T) -> Unit = {}) {
  // viewLifecycleOwner throws when the fragment has no view, so call this only while the view
  // exists.
  observable.observe(viewLifecycleOwner) { observer(it ?: return@observe) }
}

/**
 * Delivers the first not null value to the observer, then stops observing
 */
inline fun <reified T : Any> Fragment.observeOnce(observable: LiveData<T>, crossinline observer: (T) -> Unit = {}) {
  observable.observe(viewLifecycleOwner, object : Observer<T?> {
    override fun onChanged(t: T?) {
      if (t != null) {
        // Removed before the callback runs, so a value set inside the callback is not delivered
        // here again.
        observable.removeObserver(this)
        return observer(t)
      }
    }
  })
}

/**
 * Extension function for observing LiveData of not null value within LifecycleOwner
 *
 * Skips null values and passes the rest to the observer
 */
inline fun <T: Any> LifecycleOwner.observe(observable: LiveData<T>, crossinline observer: (T) -> Unit = {}) {
  observable.observe(this) { observer(it ?: return@observe) }
}

/**
 * Extension function for observing LiveData of nullable value within LifecycleOwner
 *
 * Passes every value, null included, to the observer
 */
inline fun <T> LifecycleOwner.observeNullable(observable: LiveData<T>, crossinline observer: (T?) -> Unit = {}) {
  observable.observe(this) { observer(it) }
}
