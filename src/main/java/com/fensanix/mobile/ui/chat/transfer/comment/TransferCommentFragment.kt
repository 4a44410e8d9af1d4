/*
 * Shows the transfer comment screen and binds its layout to the TransferViewModel owned by the
 * activity, so it shares that state with other fragments that pick the same owner. It turns on an
 * options menu filled from menu_transfer. It also watches inputState and, from the selected
 * TransferType, shows or hides the assign control and picks the comment hint.
 */
package com.fensanix.mobile.ui.chat.transfer.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelStoreOwner

import com.fensanix.agentapp.app.databinding.FragmentTransferCommentBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.chat.transfer.TransferType
import com.fensanix.mobile.ui.chat.transfer.TransferViewModel
import com.fensanix.mobile.ui.general.GeneralFragment

class TransferCommentFragment :
    GeneralFragment<TransferViewModel>(R.layout.fragment_transfer_comment, TransferViewModel::class.java) {

    /**
     * With the activity as the store owner, every fragment in it that does the same gets one
     * shared TransferViewModel instance.
     */
    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment never gets onCreateOptionsMenu, so menu_transfer would
        // not appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentTransferCommentBinding.bind(view)
        with(binding) {
            // The parameter `view` would shadow the binding property, so the setter is called directly
            setView(this@TransferCommentFragment)
            viewModel = this@TransferCommentFragment.viewModel
            // Tying bindings to the view lifecycle keeps LiveData in the layout updating, and it
            // stops once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        // The else branch only resets the hint, so assign keeps the visibility the previous state
        // gave it.
        viewModel.inputState.observe(viewLifecycleOwner) { state ->
            when (state.selected) {
                is TransferType.Agent -> {
                    binding.assign.visibility = View.VISIBLE
                    binding.commentEdit.setHint(R.string.Transfer_Comment_Hint_Agent)
                }
                is TransferType.Group -> {
                    binding.assign.visibility = View.GONE
                    binding.commentEdit.setHint(R.string.Transfer_Comment_Hint_Group)
                }
                else -> binding.commentEdit.setHint(R.string.Transfer_Comment_Hint)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_transfer, menu)
    }
}
