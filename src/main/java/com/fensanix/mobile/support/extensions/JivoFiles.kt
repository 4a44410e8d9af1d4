/*
 * Deletes a temporary content URI through the content resolver, given a Context or a Fragment.
 */
package com.fensanix.mobile.support.extensions

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment

fun removeTempUri(uri: Uri, context: Context) {
  context.contentResolver.delete(uri, null, null)
}

fun Fragment.removeTempUri(uri: Uri) {
  // requireContext throws if the fragment is not attached to a context.
  removeTempUri(uri, requireContext())
}
