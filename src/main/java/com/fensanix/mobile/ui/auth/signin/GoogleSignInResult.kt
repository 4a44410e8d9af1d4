/*
 * Activity result contract that launches a Google sign-in client's intent. It turns the reply into
 * Credentials holding the account email and ID token, or into null on cancellation or failure.
 */
package com.fensanix.mobile.ui.auth.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.fensanix.mobile.support.log.Logs

class GoogleSignInResult : ActivityResultContract<GoogleSignInClient, Credentials?>() {

    override fun createIntent(context: Context, googleSignInClient: GoogleSignInClient): Intent {
        return googleSignInClient.signInIntent
    }

    override fun parseResult(resultCode: Int, result: Intent?): Credentials? {
        return if (resultCode == Activity.RESULT_OK) {
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result)
                // getResult throws ApiException when sign-in failed; the exception is logged and
                // mapped to null. A null account also yields null, while a missing email or token
                // becomes an empty string.
                task.getResult(ApiException::class.java)?.let {
                    Credentials(it.email ?: "", it.idToken ?: "")
                }
            } catch (e: ApiException) {
                Logs.auth.e(e)
                null
            }
        } else {
            null
        }
    }
}
