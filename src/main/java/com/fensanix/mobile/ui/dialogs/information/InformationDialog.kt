/*
 * Shows one message, given as a string resource id in the navigation arguments, in an alert dialog
 * with a single OK button.
 */
package com.fensanix.mobile.ui.dialogs.information

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.fensanix.mobile.R

class InformationDialog : DialogFragment() {

    private val args: InformationDialogArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(args.messageResId)
            .setPositiveButton(R.string.Common_Ok) { _, _ -> }
            .create()
    }
}
