/*
 * Shows a bottom sheet of actions for one message in one chat, set up from three arguments that
 * show() packs into a Bundle and onViewCreated copies into MessageMenuViewModel. Each list row
 * reports a numeric id to the click listener, which routes it to copy, reply, edit, delete or
 * download. Any other id hands the row's Bundle to handleBundle for reactions. Results leave
 * through the activity's fragment manager, an activity-scoped ChatViewModel, the clipboard or the
 * system DownloadManager. Edit and delete stop early with a feature toast when the account is not
 * pro.
 */
package com.fensanix.mobile.ui.dialogs.menu.mesage

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.chat.ChatViewModel
import com.fensanix.agentapp.app.databinding.DialogMessageMenuBinding
import com.fensanix.agentapp.app.ui.JivoDialog
import com.fensanix.agentapp.app.ui.app.Lib
import com.fensanix.agentapp.app.ui.shared.core.UIActivity
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.support.extensions.permissionIsGranted
import com.fensanix.mobile.ui.chat.edit.ChatEditMessageFragment
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerAdapter
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerProvider
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment
import com.fensanix.mobile.ui.general.GeneralBottomSheetDialogFragment

import javax.inject.Inject
import javax.inject.Provider

class MessageMenuDialog : GeneralBottomSheetDialogFragment<MessageMenuViewModel>(R.layout.dialog_message_menu, MessageMenuViewModel::class.java), DialogItemClickListenerProvider {

    /**
     * Read once per onViewCreated, and the object it returns becomes the list's adapter.
     */
    @Inject
    lateinit var adapterProvider: Provider<SimpleAdapterDeprecated<DialogItemData>>

    /**
     * Builds a new listener object on every call.
     */
    override fun getDialogItemClickListener(): DialogItemClickListener =
        object : DialogItemClickListenerAdapter() {
            // Ids 0 and 10 both copy. Any id not listed reaches handleBundle only when a bundle is
            // present, and it then dismisses either way.
            override fun onClick(id: Int, bundle: Bundle?) {
                when (id) {
                    0, 10 -> {
                        copy()
                    }
                    12 -> {
                        reply()
                    }
                    1 -> {
                        edit()
                    }
                    2 -> {
                        delete()
                    }
                    11 -> {
                        download()
                    }
                    else -> {
                        bundle?.let {
                            handleBundle(it)
                        }
                        dismiss()
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: DialogMessageMenuBinding = DialogMessageMenuBinding.bind(view)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        with(recyclerView) {
            adapter = adapterProvider.get()
        }
        with(viewModel) {
            // getBoolean yields false when the key is absent, so reactions default to off.
            availableReactions = arguments?.getBoolean(EXTRA_AVAILABLE_REACTIONS) ?: false
            // This throws only when arguments is null. A missing key makes getLong return 0L,
            // which would pass through as the id.
            chatId = arguments?.getLong(EXTRA_CHAT_ID) ?: throw IllegalArgumentException("There is no chat id")
            msgId = arguments?.getLong(EXTRA_MSG_ID) ?: throw IllegalArgumentException("There is no message id")
        }
    }

    private fun copy() {
        // The same view-model value serves as the download URI in download().
        Lib.get().toClipboard(viewModel.getDataToCopy())
        Toast.makeText(requireContext(), getString(R.string.Common_Copied), Toast.LENGTH_SHORT).show()
        dismiss()
    }

    private fun edit() {
        // The event is announced and the sheet closed before the pro check, so a non-pro tap is
        // still counted and the menu still closes.
        Herald.announce(Announcement.MESSAGE_EDIT)
        dismiss()

        if (!viewModel.isProAccount()) {
            JivoDialog.showFeatureToast(requireContext())
            return
        }

        // The editor replaces R.id.send inside the child manager of the fragment tagged "main". If
        // that fragment is absent, the null-safe chain does nothing, and the "edit" back-stack
        // entry lets Back restore the previous content.
        requireActivity().supportFragmentManager
            .let { _fm ->
                val fragment: Fragment = ChatEditMessageFragment.newInstance(viewModel.chatId, viewModel.msgId)
                _fm.findFragmentByTag("main")
                    ?.childFragmentManager
                    ?.beginTransaction()
                    ?.also { _t ->
                        _t.replace(R.id.send, fragment, "edit")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack("edit")
                            .commit()
                    }
            }
    }

    private fun reply() {
        dismiss()
        // Scoping to the activity shares this ChatViewModel with other fragments of the activity,
        // so the reply target outlives the dismissed sheet.
        val vm = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
        vm.replyTo(viewModel.msgId)
    }

    private fun delete() {
        Herald.announce(Announcement.MESSAGE_DELETE)
        dismiss()

        if (!viewModel.isProAccount()) {
            JivoDialog.showFeatureToast(requireContext())
            return
        }

        // The message is deleted only if the user confirms in the dialog.
        showConfirmation()
    }

    private fun download() {
        // A detached fragment returns here without dismissing.
        val context = this.context ?: return
        val uri = viewModel.getDataToCopy()

        // Without write permission nothing is saved, and the URI goes to Lib.openWeb only when the
        // context is a UIActivity.
        if (context.permissionIsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE).not()) {
            if (context is UIActivity) {
                Lib.openWeb(context, uri)
            }
        } else {
            // The file is saved in the public Downloads folder under the view model's file name,
            // with a notification once it completes.
            val request = DownloadManager.Request(Uri.parse(uri)).apply {
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, viewModel.getFileName())
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                allowScanningByMediaScanner()
            }

            (context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.let { manager ->
                if (uri.startsWith("https")) {
                    manager.enqueue(request)
                }
            }
        }

        // Both the permission and no-permission paths close the sheet here.
        dismiss()
    }

    private fun handleBundle(bundle: Bundle) {
        // An unknown or missing action does nothing.
        when (bundle.getString("action")) {
            "Reaction" -> {
                // A Reaction bundle without an icon is ignored.
                val icon = bundle.getString("icon") ?: return
                viewModel.changeReaction(icon)
            }
            "Add" -> {
                val fm: FragmentManager = requireActivity().supportFragmentManager
                // The activity's manager is used because this sheet is dismissed right after this
                // call.
                ChooseReactionFragment.show(fm, viewModel.chatId, viewModel.msgId)
            }
        }
    }


    private fun showConfirmation() {
        // Only the positive button deletes, and Cancel has no listener, so it just closes the
        // alert.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setMessage(R.string.Message_AskDeletion_Title)
                .setPositiveButton(R.string.Common_Delete) { _, _ -> viewModel.delete() }
                .setNegativeButton(R.string.Common_Cancel, null)
            .show()
    }

    companion object {
        /**
         * Tag under which show() adds the dialog.
         */
        const val TAG = "messageMenu"

        private const val EXTRA_CHAT_ID = "chatId"
        private const val EXTRA_MSG_ID = "msgId"
        private const val EXTRA_AVAILABLE_REACTIONS = "availableReactions"

        /**
         * With a null fragmentManager the dialog is built with its arguments but not shown, and
         * the caller still receives it.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager?, chatId: Long, msgId: Long, availableReactions: Boolean): MessageMenuDialog {
            val dialog = MessageMenuDialog().also {
                it.arguments = bundleOf(EXTRA_CHAT_ID to chatId, EXTRA_MSG_ID to msgId, EXTRA_AVAILABLE_REACTIONS to availableReactions)
            }

            fragmentManager?.let { dialog.show(it, TAG) }
            return dialog
        }
    }

}
