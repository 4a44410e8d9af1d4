/*
 * Hosts navigation in navHostFragment and passes deep-link intents to SignInViewModel. The
 * launching intent and later intents both go through onNewIntent, which hands the intent to
 * signInByZaltaFen only when its URI has scheme jivo and host auth. Up navigation is left to the
 * nav controller.
 */
package com.fensanix.mobile.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.fensanix.mobile.R
import com.fensanix.mobile.support.viewmodel.ViewModelFactory
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import com.fensanix.mobile.ui.general.GeneralActivity
import javax.inject.Inject

class AuthActivity : GeneralActivity(R.layout.activity_auth) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SignInViewModel>

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.navHostFragment)
        return navController.navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routes the launching intent through the same handling as intents delivered later,
        // only on first creation so a recreated activity does not handle it again.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        // The provider returns the activity-scoped instance, so every intent reaches the same view
        // model; viewModelFactory must be set by then, or the lateinit access throws.
        val vm = ViewModelProvider(this, viewModelFactory)[SignInViewModel::class.java]
        // Both checks use safe calls, so an intent without data is ignored.
        if (intent.data?.host == "auth" && intent.data?.scheme == "jivo") {
            vm.signInByZaltaFen(intent)
        }
    }

}
