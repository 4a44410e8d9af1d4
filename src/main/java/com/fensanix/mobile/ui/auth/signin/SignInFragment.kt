/*
 * Shows the sign-in form, hands every action to the activity-scoped SignInViewModel and renders
 * each SignInState it emits. Rendering shows or hides the provider buttons, locks the drawer while
 * a request runs, and leaves the screen on success or when a second factor is required. Recovery
 * and Google sign-in come back through activity-result launchers, and VK tokens arrive through
 * SilentTokenHandler while the fragment is started. The vendor sign-in is started here with
 * parameters the view model fetches first.
 */
package com.fensanix.mobile.ui.auth.signin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.FragmentSigninBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.hideSoftKeyboard
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.auth.signin.debug.DebugAdapter
import com.fensanix.mobile.ui.auth.signin.debug.DrawerManager
import com.fensanix.mobile.ui.general.GeneralFragment
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.mobile.vk.SilentTokenHandler
import com.fensanix.mobile.vk.SilentTokenReceiver
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import javax.inject.Inject
import javax.inject.Provider
import zaltafen.sdk.auth.login.ZaltaFenLoginManager

/**
 * E-mail and password sign-in, with Google, VK and the vendor sign-in, password recovery and a
 * debug drawer (server, endpoint, login history, logs, clear data) at the end edge.
 */
class SignInFragment :
    GeneralFragment<SignInViewModel>(R.layout.fragment_signin, SignInViewModel::class.java),
    DrawerManager,
    SilentTokenReceiver {

    /**
     * A provider, because the debug delegates need viewLifecycleOwner, which exists only once the
     * view has been created (injection happens in onAttach).
     */
    @Inject
    lateinit var debugAdapterProvider: Provider<DebugAdapter>

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var silentTokenHandler: SilentTokenHandler

    @Inject
    lateinit var zaltaFenLoginManager: ZaltaFenLoginManager

    private lateinit var binding: FragmentSigninBinding

    /**
     * Registered as a field, since launchers must be registered before the fragment is created. A
     * null result is ignored; otherwise the recovered credentials fill the form and sign in right
     * away.
     */
    private val recoveryLauncher = registerForActivityResult(RecoveryResult()) { credentials ->
        credentials ?: return@registerForActivityResult
        viewModel.login.value = credentials.login
        viewModel.password.value = credentials.secret
        viewModel.signIn()
    }

    /**
     * Likewise, a null Google result does nothing.
     */
    private val googleLauncher = registerForActivityResult(GoogleSignInResult()) { credentials ->
        credentials?.let { viewModel.signInByGoogle(it) }
    }

    /**
     * Returning the activity rather than this fragment keeps the view model alive when this
     * fragment is replaced or its view is destroyed.
     */
    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSigninBinding.inflate(inflater, container, false)
        binding.fragment = this
        binding.viewModel = viewModel
        // Without a lifecycle owner the layout would not observe the view model's LiveData, so the
        // two-way bound fields would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.debugRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.debugRecyclerView.adapter = debugAdapterProvider.get()
        observeInView(viewModel.observableState) { renderState(it) }
    }

    override fun onStart() {
        super.onStart()
        // VK tokens reach onSilentTokenReceived only between onStart and onStop.
        silentTokenHandler.subscribe(this)
    }

    override fun onStop() {
        silentTokenHandler.unsubscribe(this)
        super.onStop()
    }

    private fun renderState(state: SignInState) {
        binding.devServerView.isVisible = state.isDev
        // The binding declares this button nullable, as happens when not every layout variant
        // holds it, hence the safe call.
        binding.sberBtn?.isVisible = state.sberAvailable
        binding.googleBtn.isVisible = state.googleAvailable
        // A running request hides the keyboard and locks the debug drawer closed; every other
        // state unlocks it.
        if (state.inProgress) {
            hideSoftKeyboard()
            lockPanel()
        } else {
            unlockPanel()
        }
        when {
            state.success -> {
                val intent = Intent(context, MainActivity::class.java)
                // The new task replaces the current one, so back from the main screen does not
                // return to sign-in.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                activity?.finish()
            }
            state.mfaRequired -> findNavController().run {
                // A state with mfaRequired still set can be rendered again, e.g. after the view is
                // recreated. So navigation happens only while sign-in is the current destination,
                // and not a second time from the MFA screen.
                if (currentDestination?.id == R.id.signIn) {
                    navigate(SignInFragmentDirections.actionSignInToMfa())
                }
            }
        }
    }

    fun onBackClick(view: View) {
        findNavController().run {
            // popBackStack returns false when the options screen is not on the back stack, and the
            // options screen is then opened forward instead.
            if (currentDestination?.id == R.id.signIn && !popBackStack(R.id.options, false)) {
                navigate(SignInFragmentDirections.actionSignInToOptions())
            }
        }
    }

    fun onRecoverClick(view: View) {
        recoveryLauncher.launch(viewModel.login.value.orEmpty())
    }

    fun onGoogleClick(view: View) {
        googleLauncher.launch(googleSignInClient)
    }

    /** The service starts the vendor sign-in; its answer comes back to AuthActivity as jivo://auth. */
    fun onSberClick(view: View) {
        // The lambda runs only once the service has returned the parameters; their state and nonce
        // go to the vendor login manager.
        viewModel.startSignInByZaltaFen { init ->
            zaltaFenLoginManager.loginWithZaltaFen(requireActivity(), init.state, init.nonce)
        }
    }

    override fun onSilentTokenReceived(uuid: String, silentToken: String) {
        viewModel.signInByVk(uuid, silentToken)
    }

    override fun lockPanel() {
        binding.drawerView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun unlockPanel() {
        binding.drawerView.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun closePanel() {
        binding.drawerView.closeDrawer(GravityCompat.END)
    }
}
