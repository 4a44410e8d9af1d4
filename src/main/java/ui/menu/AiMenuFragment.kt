/*
 * Shows a non-scrollable list of menu items as an overlay fragment added into a container and
 * pushed onto the back stack. Dagger injects the fragment's dependencies in onAttach, before the
 * lazy view model is first read, so the factory is ready when onViewCreated builds the adapter
 * from the view model's item list. Tapping the backdrop or any option pops the fragment through
 * the activity's back press.
 */
package ui.menu

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter
import com.fensanix.mobile.features.ai.impl.R
import com.fensanix.mobile.features.ai.impl.databinding.FragmentAiMenuBinding
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import ui.menu.items.AiMenuItemData

class AiMenuFragment : Fragment(R.layout.fragment_ai_menu), HasAndroidInjector, OnOptionClickListener {

    @Inject
    internal lateinit var adapterProvider: Provider<SimpleAdapter<AiMenuItemData>>

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    internal lateinit var viewModelFactory: AiMenuViewModelFactory

    /**
     * Created on first access, which must come after injection in onAttach, because
     * viewModelFactory is a lateinit field and reading it earlier throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AiMenuViewModel::class.java)
    }

    private val binding by viewBinding<FragmentAiMenuBinding>(CreateMethod.BIND)

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach fills the lateinit fields before anything later in the
        // lifecycle reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.setOnClickListener {
            activity?.onBackPressed()
        }

        val adapter = adapterProvider.get()
        // The items are set once here; the fragment does not observe later changes to the view
        // model's state.
        adapter.setItems(viewModel.state.items)

        binding.menu.apply {
            setHasFixedSize(true)

            addItemDecoration(AiMenuDecorator(context = requireContext()))

            // Vertical scrolling is turned off, so rows beyond the list's height can't be reached
            // by scrolling.
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean = false
            }

            this.adapter = adapter
        }
    }

    /**
     * Only closes the menu; the clicked view is not used here.
     */
    override fun onOptionClicked(view: View) {
        activity?.onBackPressed()
    }

    companion object {

        internal const val TAG = "aiMenu"

        /**
         * Adds a new instance under TAG and records the transaction under TAG so a back press
         * removes it; with a null manager the instance is still returned but never shown.
         */
        @JvmStatic
        fun show(@IdRes containerResId: Int, fragmentManager: FragmentManager?) =
            AiMenuFragment().also {
                fragmentManager
                    ?.beginTransaction()
                    ?.add(containerResId, it, TAG)
                    ?.addToBackStack(TAG)
                    ?.commit()
            }
    }
}
