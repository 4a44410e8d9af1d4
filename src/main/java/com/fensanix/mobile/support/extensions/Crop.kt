/*
 * Activity result contract that opens uCrop on an input image. It crops the image to a square of
 * at most 200 by 200 pixels under a circular dimmed overlay and writes the result to a new
 * temporary JPEG in the cache directory. parseResult returns that output URI, or null when the
 * user cancels or no intent comes back.
 */
package com.fensanix.mobile.support.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.yalantis.ucrop.UCrop
import java.lang.ref.WeakReference
import kotlin.io.createTempFile

class Crop(context: Context) : ActivityResultContract<Uri, Uri?>() {

    /**
     * The context is held weakly so the contract does not keep it alive, and createIntent uses
     * this reference rather than its own context argument.
     */
    private val contextRef = WeakReference(context)

    @Suppress("DEPRECATION")
    override fun createIntent(context: Context, input: Uri): Intent {
        contextRef.get()?.let {
            UCrop.of(
                input,
                Uri.fromFile(
                    createTempFile(
                        "crop_${System.currentTimeMillis()}",
                        ".jpg",
                        it.cacheDir
                    )
                )
            ).withAspectRatio(1f, 1f)
                .withMaxResultSize(200, 200)
                .withOptions(
                    UCrop.Options().apply {
                        setCircleDimmedLayer(true)
                    }
                )
                .getIntent(it)?.let { intent -> return intent }
        }

        throw NullPointerException("Context is null for activity result contract")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return null
        }
        return UCrop.getOutput(intent)
    }
}
