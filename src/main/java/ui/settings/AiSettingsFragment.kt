/*
 * Runs the AI assistant settings screen. Dependencies are injected on attach, and the view model
 * comes from the injected factory. The terms text is rendered from HTML with clickable links.
 * While the view is resumed, every state the view model emits redraws the enable switch, the EULA
 * checkbox and the progress indicators. User taps on those controls go back to the view model as
 * changeAiAssistantState or signEula.
 */
package ui.settings

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.mobile.features.ai.impl.R
import com.fensanix.mobile.features.ai.impl.databinding.FragmentAiSettingsBinding
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.IHasTitle
import timber.log.Timber

class AiSettingsFragment : Fragment(R.layout.fragment_ai_settings), IHasTitle, HasAndroidInjector {

    private val binding: FragmentAiSettingsBinding by viewBinding(CreateMethod.BIND)

    override val titleId: Int get() = R.string.Preferences_AiAssistant_Title

    @Inject
    internal lateinit var viewModelFactory: AiSettingsViewModelFactory
    private lateinit var viewModel: AiSettingsViewModel

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and androidInjector are
        // already set when onViewCreated and child fragments need them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the provider hands back the existing view model instance if
        // one is already stored for it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AiSettingsViewModel::class.java)

        val termsOfUse: TextView = binding.aiEulaCheckboxTitle
        // Without LinkMovementMethod, links in the HTML markup would display but not respond to
        // taps.
        termsOfUse.movementMethod = LinkMovementMethod.getInstance()
        termsOfUse.text = Html.fromHtml(getString(R.string.Preferences_AI_Terms_Markup), Html.FROM_HTML_MODE_COMPACT)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and starts again on resume, so states
            // are rendered only while the screen is in front.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { renderUiState(it) }
            }
        }
        // Called on every view creation, so returning to the screen fetches fresh settings.
        viewModel.reload()
    }

    private fun renderUiState(state: AiSettingsState) {
        Timber.d("=== State: $state")
        if (state.isLoading) {
            binding.fullProgress.visibility = View.VISIBLE
            binding.aiEulaProgress.visibility = View.GONE
            binding.allControls.visibility = View.GONE
        } else {
            binding.fullProgress.visibility = View.GONE
            binding.allControls.visibility = View.VISIBLE

            // The listener is removed before isChecked is set so that redrawing from state does
            // not report a user toggle; it is attached again afterwards.
            binding.aiEnableSwitch.setOnCheckedChangeListener(null)
            binding.aiEnableSwitch.isChecked = state.enabled
            // For example, with the EULA signed but a change still pending (allowChange false),
            // the switch stays disabled.
            binding.aiEnableSwitch.isEnabled = state.eulaSigned && state.allowChange
            // Skips the toggle animation so a redraw shows the new position at once.
            binding.aiEnableSwitch.jumpDrawablesToCurrentState()
            binding.aiEnableSwitch.setOnCheckedChangeListener { _, checked -> viewModel.changeAiAssistantState(checked) }

            binding.aiEulaProgress.visibility = if (state.eulaSigningInProgress) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.aiEulaCheckbox.setOnCheckedChangeListener(null)
            // INVISIBLE keeps the checkbox's space in the layout while the signing progress is
            // shown.
            binding.aiEulaCheckbox.visibility = if (state.eulaSigningInProgress) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            binding.aiEulaCheckbox.isChecked = state.eulaSigned
            binding.aiEulaCheckbox.jumpDrawablesToCurrentState()
            // Once signed, the checkbox can no longer be changed here; any check change before
            // that calls signEula whatever its new value.
            binding.aiEulaCheckbox.isEnabled = !state.eulaSigned
            binding.aiEulaCheckbox.setOnCheckedChangeListener { _, _ -> viewModel.signEula() }
        }
    }
}
