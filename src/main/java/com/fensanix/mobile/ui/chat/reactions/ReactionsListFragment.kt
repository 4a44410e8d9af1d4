/*
 * Shows the reactions on one chat message as a list. show() puts the message id in the arguments
 * and adds the fragment with a fade and a back-stack entry. onViewCreated binds the layout to the
 * view model and sets up the RecyclerView, then hands the id over, which starts the loading.
 */
package com.fensanix.mobile.ui.chat.reactions

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.FragmentReactionsListBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.ui.chat.reactions.items.ReactionsInfo
import com.fensanix.mobile.ui.general.GeneralFragment
import javax.inject.Inject
import javax.inject.Provider

class ReactionsListFragment : GeneralFragment<ReactionsListViewModel>(
    R.layout.fragment_reactions_list,
    ReactionsListViewModel::class.java
) {

    @Inject
    lateinit var adapterProvider: Provider<SimpleDiffAdapter<ReactionsInfo>>

    private var binding: FragmentReactionsListBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentReactionsListBinding.bind(view)
        binding.viewModel = viewModel
        // Using the view's lifecycle stops the layout's LiveData observers from outliving the view
        // while the fragment sits on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(ReactionsListItemDecoration(context))
            layoutManager = LinearLayoutManager(context)
            adapter = adapterProvider.get()
        }
        this.binding = binding
        // Missing arguments throw here; an argument bundle without the key yields 0, which the
        // view model treats as no message.
        viewModel.msgId = arguments?.getLong(EXTRA_MSG_ID)
            ?: throw IllegalArgumentException("You need to set msg id for reactions list screen")
    }

    companion object {

        private const val EXTRA_MSG_ID = "msgId"

        const val TAG = "reactionsList"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?, msgId: Long): ReactionsListFragment {
            return ReactionsListFragment().apply {
                arguments = bundleOf(EXTRA_MSG_ID to msgId)
                fragmentManager?.beginTransaction()
                    ?.add(R.id.fragment_container, this, TAG)
                    ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    ?.addToBackStack(TAG)
                    ?.commit()
            }
        }
    }
}
