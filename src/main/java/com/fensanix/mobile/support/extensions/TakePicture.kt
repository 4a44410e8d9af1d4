/*
 * Activity-result contract that asks the camera to write a photo to a Uri the caller supplies, and
 * hands that Uri back on success.
 */
package com.fensanix.mobile.support.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import android.provider.MediaStore.EXTRA_OUTPUT
import androidx.activity.result.contract.ActivityResultContract

internal class TakePicture : ActivityResultContract<Uri, Uri?>() {

    /**
     * parseResult ignores the returned intent and relies on this value, so the same instance must
     * handle both calls.
     */
    private var outputUri: Uri? = null

    override fun createIntent(context: Context, input: Uri): Intent {
        outputUri = input
        return Intent(ACTION_IMAGE_CAPTURE).putExtra(EXTRA_OUTPUT, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        when {
            // A cancelled capture returns null.
            resultCode == Activity.RESULT_OK && outputUri != null -> outputUri!!
            else -> null
        }

}
