/*
 * Contract that opens PasswordRecoveryActivity, optionally prefilled with a login. When that
 * activity finishes with RESULT_OK, the contract reads back the recovered email and password as
 * Credentials; any other result code gives null.
 */
package com.fensanix.mobile.ui.auth.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fensanix.agentapp.app.password_recover.PasswordRecoveryActivity
import com.fensanix.mobile.support.extensions.getString

class RecoveryResult : ActivityResultContract<String, Credentials?>() {
    override fun createIntent(context: Context, login: String): Intent =
        Intent(context, PasswordRecoveryActivity::class.java).apply {
            // A blank login adds no arg_email extra, so the recovery screen receives nothing to
            // prefill.
            if (login.isNotBlank()) {
                putExtra("arg_email", login)
            }
        }

    override fun parseResult(resultCode: Int, result: Intent?): Credentials? =
        if (resultCode == Activity.RESULT_OK) {
            Credentials(
                result.getString("result_email"),
                result.getString("result_password")
            )
        } else {
            null
        }
}
